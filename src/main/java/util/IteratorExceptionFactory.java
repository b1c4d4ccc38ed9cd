package util;

/** The string-joining helper the merged classes call. */
public final class IteratorExceptionFactory {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
