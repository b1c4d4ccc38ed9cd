/*
 * Callback fired on the UI thread when an APK download ends, whether it succeeded or failed.
 */
package app.support;

/** Told when an APK download has ended. */
public interface DownloadListener {
    void onDownloadFinished();
}
