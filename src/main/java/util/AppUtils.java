/*
 * Both methods start an ACTION_VIEW intent from the given activity.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Hand-offs to other apps. */
public final class AppUtils {
    /** Opens the store page of a missing app. */
    public static void requestInstall(Activity activity, String packageName) {
        // If no installed app handles the store URI, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /** Plays a stream in VLC. */
    public static void startVlc(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Pinning the package sends the intent only to that player; if it is not installed,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("org.videolan.vlc");
        intent.setDataAndType(uri, "video/*");
        activity.startActivity(intent);
    }
}
