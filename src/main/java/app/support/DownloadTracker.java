/*
 * Keeps an in-memory map from media URI to its latest Download record. The constructor attaches a
 * DownloadTrackerListener so later changes and removals update the map, then fills the map from
 * the download index that is already stored.
 */
package app.support;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.util.Log;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tracks media that has been downloaded. */
public final class DownloadTracker {

    public final DataSource.Factory dataSourceFactory;
    public final CopyOnWriteArraySet listeners;
    /**
     * Keyed by the request URI, so two downloads with the same URI keep only the last record
     * stored. The listener writes to this map as well.
     */
    public final HashMap<Uri, Download> downloads;
    public final DownloadIndex downloadIndex;
  public DownloadTracker(
          Context context,
          DataSource.Factory dataSourceFactory,
          DownloadManager downloadManager) {
      context.getApplicationContext();
      this.dataSourceFactory = dataSourceFactory;
      listeners = new CopyOnWriteArraySet<>();
      downloads = new HashMap<>();
    downloadIndex = downloadManager.getDownloadIndex();
    // Registered before the stored index is read, so changes reported after registration also
    // reach the map. If one arrives during the read, the cursor's older record may overwrite it.
    downloadManager.addListener(
        new DownloadTrackerListener(this));
        try {
            // try-with-resources closes the cursor even if reading a row throws.
            try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
                while (loadedDownloads.moveToNext()) {
                    Download download = loadedDownloads.getDownload();
                    downloads.put(download.request.uri, download);
                }
            }
        } catch (IOException e) {
            // On a read failure the error is only logged. The map keeps whatever rows were read
            // before it, and construction still succeeds.
            Log.w("DownloadTracker", "Failed to query downloads", e);
        }
  }
}
