/*
 * Base for the series detail screens; subclasses only inflate a layout. onViewCreated takes the
 * activity-scoped SeriesInfoViewModel, binds the buttons, season spinner and episode list, and
 * reads the series id from the activity intent. It then registers an observer on seriesInfoData
 * and starts a background fetch only when nothing is cached. loadEpisodes queries watch histories
 * for the selected season, copies progress into the Episode objects and passes the list to
 * showEpisodes, which refreshes the adapter and moves focus. onResume reloads the episodes of the
 * selected season.
 */
package series;

import androidx.fragment.app.FragmentActivity;

import app.adapter.EpisodeAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseViewModel;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Episode;
import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.Season;
import com.britetro.aromatv.data.model.series.SeriesInfoResponse;
import com.britetro.aromatv.ui.series_info.SeriesInfoViewModel;

import util.ErrorHelper;

import androidx.lifecycle.viewmodel.CreationExtras;

import androidx.fragment.app.Fragment;

import java.util.List;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.Single;

import prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import io.reactivex.Scheduler;

import io.reactivex.schedulers.Schedulers;

import app.store.ForwardingStore;

import app.ui.ActionDispatcher;
import tasks.ViewModelTask;

public abstract class SeriesInfoFragment extends Fragment {
    /**
     * showEpisodes uses this adapter without a null check, so it must be assigned before any
     * episode load completes.
     */
    public EpisodeAdapter episodeAdapter;
    public ConstraintLayout episodesContainer;
    public RecyclerView episodesList;
    public Button favButton;
    /**
     * Taken from the intent's "id" extra; when it is null, nothing is observed or fetched and the
     * favourite click does nothing.
     */
    public String id;
    public int scrollPosition = 0;
    /**
     * Picks the season in onResume and loadEpisodes; while it is null, onResume loads nothing and
     * loadEpisodes falls back to season id 1.
     */
    public SeriesInfoResponse seriesInfo;
    public Spinner seasonSpinner;
    public View episodesHeader;
    public View seasonAnchor;
    public SeriesInfoViewModel viewModel;
    public Button trailerButton;

    public SeriesInfoFragment() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        Object value = this.viewModel.seriesInfoData.getValue();
        int position = 0;
        if (value != null) {
            this.viewModel.setLoading(false);
        }
        SeriesInfoResponse seriesInfoResponse = this.seriesInfo;
        if (seriesInfoResponse == null || seriesInfoResponse.getSeasons().size() <= 0) {
            return;
        }
        // A negative position means nothing is selected, which falls back to the first season.
        int selectedItemPosition = this.seasonSpinner.getSelectedItemPosition();
        if (selectedItemPosition >= 0) {
            position = selectedItemPosition;
        }
        if (position < this.seriesInfo.getSeasons().size()) {
            loadEpisodes(((Season) this.seriesInfo.getSeasons().get(position)).getEpisodes());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Built on the activity's ViewModelStore, so fragments of the same activity share one
        // SeriesInfoViewModel under the default key.
        ViewModelProvider resolver = new ViewModelProvider(store, factory, extras);
        KClass classRef = Reflection.getOrCreateKotlinClass(SeriesInfoViewModel.class);
        String qualifiedName = classRef.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (SeriesInfoViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, SeriesInfoViewModel.class);
        this.favButton = (Button) view.findViewById(R.id.md_fav_btn);
        this.trailerButton = (Button) view.findViewById(R.id.md_trailer_btn);
        this.seasonSpinner = (Spinner) view.findViewById(R.id.spinner_season);
        this.episodesList = (RecyclerView) view.findViewById(R.id.episodes_list);
        this.episodesContainer = (ConstraintLayout) view.findViewById(R.id.episodes);
        this.episodesHeader = episodesContainer;
        this.seasonAnchor = seasonSpinner;
        this.favButton.setOnClickListener(new SeriesInfoClickListener(this, 0));
        this.trailerButton.setOnClickListener(new SeriesInfoClickListener(this, 1));
        if (requireActivity().getIntent() != null) {
            this.id = requireActivity().getIntent().getStringExtra("id");
        }
        if (this.id != null) {
            this.viewModel.seriesInfoData.observe(getViewLifecycleOwner(), new ActionDispatcher(21, this));
            // Fetches only when no value is cached, so recreating the view reuses earlier data
            // instead of reloading.
            if (this.viewModel.seriesInfoData.getValue() == null) {
                BaseViewModel baseViewModel = this.viewModel;
                String seriesId = this.id;
                baseViewModel.setLoading(true);
                // Series info is fetched off the main thread
                new Thread(new ViewModelTask(baseViewModel, 23, seriesId)).start();
            } else {
                this.viewModel.setLoading(false);
            }
            // Sets the initial text from the stored favourite state; SeriesInfoClickListener
            // updates it after each toggle.
            boolean isSeriesFavourite = this.viewModel.store.contentRepository.isSeriesFavourite(this.id);
            this.favButton.setText(getString(isSeriesFavourite ? R.string.remove_fav : R.string.add_fav));
        }
    }

    public final void loadEpisodes(List list) {
        int seasonId = 1;
        int selectedItemPosition = this.seasonSpinner.getSelectedItemPosition();
        // Nothing selected: the first season is used when any exist; otherwise the position stays
        // negative and season id 1 is kept.
        if (selectedItemPosition < 0) {
            SeriesInfoResponse seriesInfoResponse = this.seriesInfo;
            if (seriesInfoResponse != null && seriesInfoResponse.getSeasons().size() > 0) {
                selectedItemPosition = 0;
            }
        }
        SeriesInfoResponse info = this.seriesInfo;
        // With seasons of ids 3 and 4 and position 1, histories are requested for season "4".
        if (info != null && selectedItemPosition >= 0 && selectedItemPosition < info.getSeasons().size()) {
            seasonId = ((Season) this.seriesInfo.getSeasons().get(selectedItemPosition)).getId();
        }
        ForwardingStore forwardingStore = this.viewModel.store;
        String seriesId = this.id;
        String season = String.valueOf(seasonId);
        Single episodesSource = forwardingStore.contentRepository.getEpisodeWatchHistories(seriesId, season);
        // The query runs on the io scheduler and its result is delivered on
        // AppPreferences.uiScheduler(), where the merge and showEpisodes run. On error, the
        // episodes are shown without progress.
        Single subscribedSource = episodesSource.subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AppPreferences.uiScheduler();
        // Each episode takes the progress stored under its key, the stream URL.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(histories -> {
            // A null list is merged as empty but is still passed to showEpisodes, which then keeps
            // the adapter's current episodes.
            for (Object o : list != null ? (List) list : List.of()) {
                Episode episode = (Episode) o;
                // Every matching history is applied, so when several share an episode's key the
                // last one in the list wins.
                for (Object h : (List) histories) {
                    EpisodeWatchHistory history = (EpisodeWatchHistory) h;
                    if (history.getEpisodeId().equals(episode.getStreamUrl())) {
                        episode.setWatched(true);
                        episode.setWatchPercent(history.getWatchPercent());
                        episode.setContentPosition(history.getContentPosition());
                    }
                }
            }
            showEpisodes(list);
        }, error -> showEpisodes(list));
        try {
            subscribedSource.observeOn(mainScheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            throw ErrorHelper.wrap(th, "subscribeActual failed", th);
        }
    }

    public final void showEpisodes(List list) {
        EpisodeAdapter episodesAdapter = this.episodeAdapter;
        // A null list keeps the adapter's episodes, yet the adapter is still told that its data
        // changed.
        if (list != null) {
            episodesAdapter.episodes = list;
        }
        episodesAdapter.notifyDataSetChanged();
        int position = this.scrollPosition;
        // scrollPosition is restored only when it lies inside the new list. Otherwise, or with no
        // new list, focus goes to the list itself.
        if (list != null && position >= 0 && position < list.size()) {
            this.episodesList.scrollToPosition(this.scrollPosition);
            // Posted so the lookup runs after the scroll. findViewHolderForAdapterPosition returns
            // null for a row not yet laid out, and then focus is not moved.
            this.episodesList.post(() -> {
                RecyclerView.ViewHolder holder = episodesList.findViewHolderForAdapterPosition(position);
                if (holder != null) holder.itemView.requestFocus();
            });
        } else {
            this.episodesList.requestFocus();
        }
    }
}
