/*
 * Posts a system notification when a download finishes or fails, and ignores every other state
 * change. The title text comes from the download request's data bytes, and each notification gets
 * a fresh id.
 */
package app.support;

import android.app.Notification;
import android.content.Context;

import androidx.media3.common.util.NotificationUtil;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;

import com.britetro.aromatv.R;
import com.britetro.aromatv.utils.DemoDownloadService;

public final class DownloadNotificationListener implements DownloadManager.Listener {
  public final Context appContext;
  public final DownloadNotificationHelper notificationHelper;

  /**
   * Starts at 2 and goes up by one for each notification posted, so later notifications are added
   * beside earlier ones instead of replacing them.
   */
  public int nextNotificationId;

  public DownloadNotificationListener(
      DemoDownloadService demoDownloadService, DownloadNotificationHelper downloadNotificationHelper) {
    appContext = demoDownloadService.getApplicationContext();
    notificationHelper = downloadNotificationHelper;
    nextNotificationId = 2;
  }

  @Override
  public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
    Notification notification;
    // Only the COMPLETED and FAILED states build a notification. Queued, downloading, stopped,
    // removing and restarting changes return before anything is posted.
    int downloadState = download.state;
    Context context = appContext;

    if (downloadState == Download.STATE_COMPLETED) {
      // The request's custom data is decoded as UTF-8 and used as the message text, so each
      // request must carry its title in its data bytes. Both outcomes use the same icon.
      notification = notificationHelper.buildDownloadCompletedNotification(context, 
          R.drawable.ic_download_done, null, Util.fromUtf8Bytes(download.request.data));
    } else if (downloadState == Download.STATE_FAILED) {
      notification = notificationHelper.buildDownloadFailedNotification(context, 
          R.drawable.ic_download_done, null, Util.fromUtf8Bytes(download.request.data));
    } else {
      return;
    }

    // Post-increment: the first notification uses id 2, and the field becomes 3 for the next one.
    NotificationUtil.setNotification(context, nextNotificationId++, notification);
  }

}
