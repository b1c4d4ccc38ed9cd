package series;

import activity.BaseActivity;

import adapter.EpisodesAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.x0_2;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseViewModel;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Season;
import com.britetro.aromatv.data.model.series.SeriesInfoResponse;
import com.britetro.aromatv.ui.series_info.SeriesInfoViewModel;

import errors.ErrorHelper;

import extras.ViewModelExtras;

import fragment.ListHostContract;

import java.util.List;

import observers.CallbackObserver;

import operators.SchedulingObserver;

import preferences.AppPreferences;

import runtime.ClassRef;
import runtime.ClassRefs;
import runtime.NullChecks;

import rx.TaskScheduler;

import schedulers.SchedulerPool;

import app.store.ForwardingStore;

import app.ui.ActionDispatcher;
import ui.ViewModelResolver;
import ui.ViewModelTask;

public abstract class SeriesInfoFragment extends ListHostContract {
    public EpisodesAdapter adapter;
    public ConstraintLayout episodesContainer;
    public RecyclerView episodesList;
    public Button favButton;
    public String id;
    public int scrollPosition = 0;
    public SeriesInfoResponse seriesInfo;
    public Spinner seasonSpinner;
    public SeriesInfoViewModel viewModel;
    public Button trailerButton;

    public SeriesInfoFragment() {
    }

    @Override
    public final void onResume() {
        this.called = true;
        Object value = this.viewModel.seriesInfoData.d();
        int position = 0;
        if (value != null) {
            this.viewModel.setLoading(false);
        }
        SeriesInfoResponse seriesInfoResponse = this.seriesInfo;
        // Without loaded seasons there is nothing to reload on resume.
        if (seriesInfoResponse == null || seriesInfoResponse.getSeasons().size() <= 0) {
            return;
        }
        // getSelectedItemPosition returns -1 when nothing is selected, so the first season is used
        // instead.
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
        BaseActivity activity = requireActivity();
        x0_2 store = activity.getViewModelStore();
        v0_2 factory = activity.getDefaultViewModelProviderFactory();
        ViewModelExtras extras = activity.getDefaultViewModelCreationExtras();
        NullChecks.checkParameter(store, "store");
        NullChecks.checkParameter(factory, "factory");
        ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
        ClassRef classRef = ClassRefs.of(SeriesInfoViewModel.class);
        String qualifiedName = classRef.getQualifiedName();
        // Local and anonymous classes have no qualified name and so cannot form a key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key matches ViewModelProvider's default key, so this fragment shares the view model
        // instance held in the activity's store.
        this.viewModel = (SeriesInfoViewModel) resolver.get(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName);
        this.favButton = (Button) view.findViewById(R.id.md_fav_btn);
        this.trailerButton = (Button) view.findViewById(R.id.md_trailer_btn);
        this.seasonSpinner = (Spinner) view.findViewById(R.id.spinner_season);
        this.episodesList = (RecyclerView) view.findViewById(R.id.episodes_list);
        this.episodesContainer = (ConstraintLayout) view.findViewById(R.id.episodes);
        this.favButton.setOnClickListener(new SeriesInfoClickListener(this, 0));
        this.trailerButton.setOnClickListener(new SeriesInfoClickListener(this, 1));
        if (requireActivity().getIntent() != null) {
            this.id = requireActivity().getIntent().getStringExtra("id");
        }
        // Without an "id" extra, no observer is attached, nothing is fetched and the favourite
        // text is left unchanged.
        if (this.id != null) {
            this.viewModel.seriesInfoData.e(getViewLifecycleOwner(), new ActionDispatcher(21, this));
            // Fetches only when no data is held yet, so a recreated view reuses already loaded
            // info.
            if (this.viewModel.seriesInfoData.d() == null) {
                BaseViewModel baseViewModel = this.viewModel;
                String seriesId = this.id;
                baseViewModel.setLoading(true);
                // Series info is fetched off the main thread
                new Thread(new ViewModelTask(baseViewModel, 23, seriesId)).start();
            } else {
                this.viewModel.setLoading(false);
            }
            boolean isSeriesFavourite = this.viewModel.repository.settingsStore.isSeriesFavourite(this.id);
            // The text names the action a tap will take, not the current state.
            this.favButton.setText(getString(isSeriesFavourite ? R.string.remove_fav : R.string.add_fav));
        }
    }

    /**
     * Queries episodes for the selected season of the current series and delivers the result on
     * the main scheduler. The list argument is handed to both callbacks.
     */
    public final void loadEpisodes(List list) {
        // Falls back to season id 1 when no season can be resolved from seriesInfo.
        int seasonId = 1;
        int selectedItemPosition = this.seasonSpinner.getSelectedItemPosition();
        if (selectedItemPosition < 0) {
            SeriesInfoResponse seriesInfoResponse = this.seriesInfo;
            if (seriesInfoResponse != null && seriesInfoResponse.getSeasons().size() > 0) {
                selectedItemPosition = 0;
            }
        }
        SeriesInfoResponse seriesInfoResponse2 = this.seriesInfo;
        if (seriesInfoResponse2 != null && selectedItemPosition >= 0 && selectedItemPosition < seriesInfoResponse2.getSeasons().size()) {
            seasonId = ((Season) this.seriesInfo.getSeasons().get(selectedItemPosition)).getId();
        }
        ForwardingStore forwardingStore = this.viewModel.repository;
        String str = this.id;
        String valueOf = String.valueOf(seasonId);
        com.bumptech.glide.f_2 episodesSource = forwardingStore.settingsStore.getEpisodeByIds(str, valueOf);
        this.viewModel.schedulerProvider.getClass();
        // The query runs on the background pool and is observed on mainScheduler.
        com.bumptech.glide.f_2 subscribedSource = episodesSource.D(SchedulerPool.background);
        this.viewModel.schedulerProvider.getClass();
        TaskScheduler mainScheduler = AppPreferences.mainScheduler();
        CallbackObserver observer = new CallbackObserver(new androidx.media3.common.o_2(seasonId, 2, this, list), 1, new androidx.media3.exoplayer.analytics.b_2(this, 24, list));
        try {
            subscribedSource.B(new SchedulingObserver(observer, mainScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            throw ErrorHelper.wrap(th, "subscribeActual failed", th);
        }
    }

    public final void showEpisodes(List list) {
        EpisodesAdapter episodesAdapter = this.adapter;
        if (list != null) {
            episodesAdapter.episodes = list;
        }
        episodesAdapter.notifyDataSetChanged();
        int position = this.scrollPosition;
        // scrollPosition is restored only when it lies inside the new list. Otherwise focus goes
        // to the list itself.
        if (position >= 0 && position < list.size()) {
            this.episodesList.h0(this.scrollPosition);
            this.episodesList.post(new androidx.media3.exoplayer.audio.f_2(this.scrollPosition, 3, this));
        } else {
            this.episodesList.requestFocus();
        }
    }
}
