package app.serial;

/** The registry's value encoder for Date (a library internal no job reaches). */
public final class DateAdapter {
}
