/*
 * Reads the trailer link from the intent, reduces it to a video id, and plays that id once the
 * YouTube player view is ready. The view is registered as a lifecycle observer and released in
 * onDestroy.
 */
package com.britetro.aromatv.ui.youtube;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.britetro.aromatv.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** Plays the trailer named by "trailer_link": a YouTube watch or youtu.be URL, or a bare video id. */
public class YouTubePlayerActivity extends AppCompatActivity {
    public YouTubePlayerView playerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        String link = getIntent().getStringExtra("trailer_link");
        // A missing extra becomes "", which the parsing below leaves unchanged.
        String videoId = link == null ? "" : link;
        Uri uri = Uri.parse(videoId);
        // A watch link with the query "v=abc123" gives "abc123".
        if (uri.getQueryParameter("v") != null) {
            videoId = uri.getQueryParameter("v");
        } else if (uri.getHost() != null && uri.getLastPathSegment() != null) {
            videoId = uri.getLastPathSegment();
        }
        // An effectively final copy, needed by the anonymous listener below.
        String id = videoId;
        playerView = findViewById(R.id.youtube_player_view);
        // The view follows the activity lifecycle as an observer.
        getLifecycle().addObserver(playerView);
        playerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // Starts from 0 seconds once the player reports ready.
                youTubePlayer.loadVideo(id, 0f);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playerView.release();
    }
}
