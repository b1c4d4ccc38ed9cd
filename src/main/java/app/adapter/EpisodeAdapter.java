/*
 * Binds the shown season's episodes to rows; a click calls play with the row's current position.
 * play records that position on the host fragment and builds a playlist of every episode. It then
 * loads the series' watch history record or creates a new one, updates it with the clicked
 * episode, saves it and starts VodActivity at that position. It reads host's seasonSpinner,
 * seriesInfo, viewModel and id, so host must be set and loaded before any click.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.store.ForwardingStore;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Episode;
import com.britetro.aromatv.data.model.VodItem;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.data.model.series.SeriesInfoResponse;
import com.britetro.aromatv.ui.vod_exo.VodActivity;

import java.util.ArrayList;
import java.util.List;

import series.SeriesInfoFragment;

/** The episodes of the shown season; a click plays the season from that episode (stream URL = episode key). */
public final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.Holder> {
    public List<Episode> episodes = new ArrayList<>();
    public SeriesInfoFragment host;

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Episode episode = episodes.get(position);
        holder.number.setText(episode.getEpisodeNum());
        holder.name.setText(episode.getEpisodeName());
        holder.progress.setProgress(episode.getWatchPercent());
        // INVISIBLE keeps the bar's space, so rows line up whether or not the episode was watched.
        holder.progress.setVisibility(episode.isWatched() ? View.VISIBLE : View.INVISIBLE);
    }

    void play(int position) {
        host.scrollPosition = position;
        // With no spinner selection (position -1), the first season, index 0, is used.
        int season = Math.max(host.seasonSpinner.getSelectedItemPosition(), 0);
        String seasonId = String.valueOf(host.seriesInfo.getSeasons().get(season).getId());
        ArrayList<VodItem> items = new ArrayList<>();
        // Each item uses the stream URL both as its Uri and as its key, in the same order as
        // episodes, so the playlist index equals the row position.
        for (Episode e : episodes) items.add(new VodItem(Uri.parse(e.getStreamUrl()), e.getEpisodeName(), e.getStreamUrl()));
        Episode episode = episodes.get(position);
        ForwardingStore store = host.viewModel.store;
        SeriesInfoResponse.Info info = host.seriesInfo.getInfo();
        String group = "item_group_series_stream";
        // An existing record is fetched with blockingGet, which waits on the clicking thread until
        // the repository returns it.
        WatchHistory history = store.contentRepository.isInWatchHistory(host.id, group)
                ? (WatchHistory) store.contentRepository.getWatchHistory(host.id, group).blockingGet()
                : new WatchHistory(host.id, info.getTitle(), "", info.getBackdrop() != null && !info.getBackdrop().isEmpty()
                ? info.getBackdrop().get(0) : "", info.getIcon(), info.getRating(), info.getGenre(), group, 0, 0);
        // These fields are overwritten whether the record was found or created, so it always
        // points at the clicked episode.
        history.setSeasonId(seasonId);
        history.setEpisodeNum(episode.getEpisodeNum());
        history.setLastEpisodeId(episode.getStreamUrl());
        history.setWatchPercent(episode.getWatchPercent());
        history.setLastWatchedTimestamp(System.currentTimeMillis());
        store.saveWatchHistory(history);
        Intent intent = new Intent(host.requireContext(), VodActivity.class);
        intent.putParcelableArrayListExtra("stream_items", items);
        intent.putExtra("stream_position", position);
        intent.putExtra("selected_item_type", "item_type_episode_position");
        intent.putExtra("series_id", host.id);
        intent.putExtra("season_id", seasonId);
        host.startActivity(intent);
    }

    public final class Holder extends RecyclerView.ViewHolder {
        final TextView number, name;
        final ProgressBar progress;

        Holder(View view) {
            super(view);
            number = view.findViewById(R.id.episode_number);
            name = view.findViewById(R.id.episode_name);
            progress = view.findViewById(R.id.episode_progress);
            view.setOnClickListener(v -> play(getAdapterPosition()));
        }
    }
}
