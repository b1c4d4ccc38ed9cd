/*
 * Media3 DownloadService that shares DownloadUtil's DownloadManager. On each getDownloadManager
 * call it first initialises that manager, then attaches a listener that posts done and failed
 * notifications. The foreground notification shows progress for the current downloads.
 */
package com.britetro.aromatv.utils;

import android.app.Notification;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.Scheduler;

import com.britetro.aromatv.R;

import app.support.DownloadNotificationListener;
import app.support.DownloadUtil;

import java.util.List;

/** The media download service: DownloadUtil's manager, a progress notification, done/failed notifications. */
public class DemoDownloadService extends DownloadService {
    public DemoDownloadService() {
        // Notification id 1, the default update interval, channel "download_channel" named by
        // app_name, and 0 for no channel description.
        super(1, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, "download_channel", R.string.app_name, 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // Initialisation must come first, because the static downloadManager field is read right
        // after.
        DownloadUtil.initDownloadManager(this);
        DownloadManager manager = DownloadUtil.downloadManager;
        manager.addListener(new DownloadNotificationListener(this, DownloadUtil.getNotificationHelper(this)));
        return manager;
    }

    @Override
    protected Scheduler getScheduler() {
        // With no scheduler, the system does not restart the service when download requirements
        // become met.
        return null;
    }

    @Override
    protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
        // Uses the done icon and passes null for both the content intent and the message.
        return DownloadUtil.getNotificationHelper(this).buildProgressNotification(this, R.drawable.ic_download_done,
                null, null, downloads, notMetRequirements);
    }
}
