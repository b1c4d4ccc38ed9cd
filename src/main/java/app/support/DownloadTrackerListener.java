/*
 * Keeps the owning DownloadTracker's URI map in step with the DownloadManager. A change stores the
 * new record and a removal drops its URI. After each update, the tracker's listener set is
 * checked, and the callback returns normally only when that set is empty.
 */
package app.support;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import app.common.IteratorErrors;

import java.util.Iterator;

public final class DownloadTrackerListener implements DownloadManager.Listener {
    public final DownloadTracker tracker;

    public DownloadTrackerListener(DownloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onDownloadChanged(DownloadManager manager, Download download, Exception exception)
    {
        // put replaces any earlier record for the same URI, so the map always holds the newest
        // state.
        tracker.downloads.put(download.request.uri, download);
        // The set holds no usable listeners; any element fails here.
        Iterator iterator = tracker.listeners.iterator();
        if (iterator.hasNext()) {
            throw IteratorErrors.fromNext(iterator);
        }
    }

    @Override
    public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        // Removal goes by request URI, so a different download that shares that URI is also
        // dropped from the map.
        tracker.downloads.remove(download.request.uri);
        Iterator iterator = tracker.listeners.iterator();
        if (iterator.hasNext()) {
            throw IteratorErrors.fromNext(iterator);
        }
    }
}
