/*
 * The intent's items become an ExoPlayer playlist in the same order, so a playlist index always
 * names the matching entry of items. onCreate seeks to the chosen item and its saved position and
 * starts playback. A listener keeps the title in step with item changes. onPause calls
 * savePosition before pausing, and onDestroy releases the player.
 */
package com.britetro.aromatv.ui.vod_exo;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.VodItem;
import com.britetro.aromatv.data.model.WatchHistory;

import java.util.List;

import app.store.ForwardingStore;
import app.viewmodel.AppViewModelFactory;
import base.BaseActivity;
import base.BaseViewModel;

/**
 * Plays the "stream_items" list (VodItem) from "stream_position". "selected_item_type" is
 * "item_type_movie_position" for a movie (watch history row of the movie id) or
 * "item_type_episode_position" for a season's episodes (episode history under the item's stream id,
 * with the "series_id" and "season_id" extras). Resumes from the saved position, saves it on pause.
 */
public class VodActivity extends BaseActivity {
    public AppViewModelFactory viewModelFactory;
    public VodViewModel viewModel;
    public ExoPlayer player;
    public List<VodItem> items;
    /**
     * True only for the episode item type; any other or missing type is treated as a movie.
     */
    public boolean episodes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vod;
    }

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(VodViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must be present and non-empty and stream_position must be in range, or get
        // below throws.
        items = getIntent().getParcelableArrayListExtra("stream_items");
        episodes = "item_type_episode_position".equals(getIntent().getStringExtra("selected_item_type"));
        int position = getIntent().getIntExtra("stream_position", 0);
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        // The stream id becomes the media id, and items are added in list order to keep the
        // indexes aligned.
        for (VodItem item : items) {
            player.addMediaItem(new MediaItem.Builder().setUri(item.getUri()).setMediaId(item.getStreamId())
                    .setMediaMetadata(new MediaMetadata.Builder().setTitle(item.getTitle()).build()).build());
        }
        // Fires on each later item change; the first title is set directly below.
        player.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                ((TextView) findViewById(R.id.vod_title)).setText(mediaItem != null ? mediaItem.mediaMetadata.title : "");
            }
        });
        VodItem first = items.get(position);
        // Only the start item resumes from its saved position; later items start from 0.
        player.seekTo(position, viewModel.store.getWatchPosition(first.getStreamId(),
                episodes ? "item_group_series_episode" : "item_group_movie_stream"));
        ((TextView) findViewById(R.id.vod_title)).setText(first.getTitle());
        // prepare runs after the seek, so loading starts at the resumed position.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** Stores where the current item stopped, in ms and percent of its length. */
    public void savePosition() {
        ForwardingStore store = viewModel.store;
        VodItem item = items.get(player.getCurrentMediaItemIndex());
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // 30000 ms into a 120000 ms item gives 25. A length that is not yet known is not positive
        // and gives 0, which also avoids dividing by zero.
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        long now = System.currentTimeMillis();
        // Episodes are always saved; a movie's progress is only updated when a history row already
        // exists.
        if (episodes) {
            store.saveEpisodeWatchHistory(new EpisodeWatchHistory(item.getStreamId(), getIntent().getStringExtra("series_id"),
                    getIntent().getStringExtra("season_id"), percent, position, now));
        } else if (store.isInWatchHistory(item.getStreamId(), "item_group_movie_stream")) {
            // blockingGet waits for the stored row on the calling thread, which is the main thread
            // when called from onPause.
            WatchHistory history = (WatchHistory) store.getWatchHistory(item.getStreamId(), "item_group_movie_stream").blockingGet();
            history.setContentPosition(position);
            history.setWatchPercent(percent);
            history.setLastWatchedTimestamp(now);
            store.saveWatchHistory(history);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving runs before pause while the position is still current; onPause always precedes
        // onDestroy's release.
        savePosition();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.release();
    }
}
