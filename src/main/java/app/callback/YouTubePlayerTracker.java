package app.callback;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

public final class YouTubePlayerTracker extends AbstractYouTubePlayerListener {
    /**
     * These fields change only through the callbacks below. Until then they hold 0, false and
     * null.
     */
    public float currentSecond;
    public boolean isPlaying;
    public boolean isReady;
    public PlayerError error;
    public String videoId;

    @Override
    public final void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        // The second is stored as reported, without clamping.
        currentSecond = second;
    }

    @Override
    public final void onError(YouTubePlayer youTubePlayer, PlayerError error) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        // Only HTML_5_PLAYER is recorded. Other errors leave the previous value, so error
        // stays null until that error is reported.
        if (error == PlayerError.HTML_5_PLAYER) {
            this.error = error;
        }
    }

    @Override
    public final void onStateChange(YouTubePlayer youTubePlayer, PlayerState playerState) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        // Only ENDED, PLAYING and PAUSED change the playing flag.
        int ordinal = playerState.ordinal();
        // ENDED and PAUSED fall through to clear the flag, and PLAYING sets it. All other states keep
        // the previous value.
        if (ordinal != PlayerState.ENDED.ordinal()) {
            if (ordinal == PlayerState.PLAYING.ordinal()) {
                isPlaying = true;
                return;
            }
            if (ordinal != PlayerState.PAUSED.ordinal()) {
                return;
            }
        }
        isPlaying = false;
    }

    @Override
    public final void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
        this.videoId = videoId;
    }
}
