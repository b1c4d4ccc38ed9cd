/*
 * One callback that takes two strings and returns nothing.
 */
package messages;

/** Receives a title and a message to show on the UI thread. */
public interface MessageCallback {
    void showOnUiThread(String title, String message);
}
