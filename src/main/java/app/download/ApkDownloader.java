/*
 * Copies a URL into update.apk in the activity's cache directory on a new thread. It then switches
 * to the UI thread to tell the listener and, only if the copy completed without an exception,
 * offers the file to the package installer through a FileProvider content URI. Every download call
 * starts its own thread and writes the same file.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.support.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads an update APK off the UI thread and hands it to the package installer. */
public final class ApkDownloader {
    public final Activity activity;
    public final DownloadListener listener;

    public ApkDownloader(Activity activity, DownloadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void download(String url) {
        new Thread(() -> {
            File apk = new File(activity.getCacheDir(), "update.apk");
            boolean done;
            // Try-with-resources closes both streams. Any exception, including one partway through
            // the copy, counts as failure.
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                in.transferTo(out);
                done = true;
            } catch (Exception e) {
                e.printStackTrace();
                done = false;
            }
            // The result is copied into an effectively final local so the UI-thread lambda can
            // capture it.
            boolean install = done;
            activity.runOnUiThread(() -> {
                // The listener is told on success and on failure alike, and before the installer
                // opens.
                listener.onDownloadFinished();
                if (install) install(apk);
            });
        }).start();
    }

    public void install(File apk) {
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException when the file lies outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        activity.startActivity(intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
