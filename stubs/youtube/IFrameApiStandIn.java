package youtube;

import android.view.View;
import android.view.ViewGroup;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

/**
 * Stands in for YouTube's web player backend (the iframe API page from youtube.com that the
 * android-youtube-player WebView loads; it cannot be reached here). Once the page would have
 * loaded, it answers the library's JavaScript bridge as the page does: API ready, player ready.
 */
public final class IFrameApiStandIn {
    /** Serves every player WebView under root; returns how many it served. */
    public static int serve(View root) {
        if (root instanceof WebViewYouTubePlayer) {
            // Sends API ready, then player ready, at once with no page load, where the real page
            // sends them only after it loads.
            YouTubePlayerBridge bridge = new YouTubePlayerBridge((WebViewYouTubePlayer) root);
            bridge.sendYouTubeIFrameAPIReady();
            bridge.sendReady();
            return 1;
        }
        int served = 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) served += serve(((ViewGroup) root).getChildAt(i));
        }
        return served;
    }
}
