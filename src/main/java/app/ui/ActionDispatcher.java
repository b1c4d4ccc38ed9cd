package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import app.intro.VpnStatusTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EpisodeAdapter;
import app.history.WatchHistoryFragment;
import base.BaseViewModel;
import com.bumptech.glide.Glide;
import io.reactivex.functions.Consumer;
import loading.LoadCallback;
import messages.MessageCallback;
import series.SeasonSelectedListener;
import series.SeriesInfoFragment;
import settings.SettingsFragment;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.EpisodeWatchHistory;
import com.britetro.aromatv.data.model.Season;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.data.model.series.SeriesInfoResponse;
import com.britetro.aromatv.ui.home.HomeViewModel;
import com.britetro.aromatv.ui.intro.IntroActivity;
import com.britetro.aromatv.ui.movie_info.MovieInfoViewModel;
import com.britetro.aromatv.ui.series_info.SeriesInfoViewModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements several callback interfaces in one class; {@link #kind} selects what a call does
 * and {@link #target} is the object the call works on.
 */
public final class ActionDispatcher implements
        Consumer,
        LoadCallback,
        Observer, MessageCallback {

    /**
     * Every interface method casts target to a fixed type, chosen by kind where the method
     * switches. A target of another type fails with ClassCastException only when that method runs.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The views are changed only while the fragment's view is active, so a load that finishes
     * after the view is gone does nothing.
     */
    @Override
    public void onLoaded() {
        SettingsFragment settingsFragment = ((SettingsFragment) target);
        if (settingsFragment.isViewActive()) {
            settingsFragment.binding.loadingView.setVisibility(View.GONE);
            settingsFragment.binding.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void accept(Object cues) {
        // Unlisted kinds, including 12 and 13, fall to the default branch, which expects a
        // SeriesInfoViewModel and an EpisodeWatchHistory.
        switch (kind) {
            case 10: {
                HomeViewModel homeViewModel = (HomeViewModel) target;
                List myFavorites = (List) cues;
                homeViewModel.pendingLiveData.setValue(myFavorites);
                return;
            }
            case 11: {
                BaseViewModel movieInfoViewModel = (MovieInfoViewModel) target;
                WatchHistory history = (WatchHistory) cues;
                // The stored timestamp is the time of saving, in milliseconds since the epoch.
                history.setLastWatchedTimestamp(System.currentTimeMillis());
                movieInfoViewModel.repository.saveWatchHistory(history);
                return;
            }
            case 14: {
                BaseViewModel viewModel = (BaseViewModel) target;
                // The error only ends the loading state; it is not shown or logged here.
                Throwable error = (Throwable) cues;
                viewModel.setLoading(false);
                return;
            }
            default: {
                BaseViewModel seriesInfoViewModel = (SeriesInfoViewModel) target;
                EpisodeWatchHistory history = (EpisodeWatchHistory) cues;
                history.setLastWatchedTimestamp(System.currentTimeMillis());
                seriesInfoViewModel.repository.saveEpisodeWatchHistory(history);
                return;
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        // Kinds 16 and 17 replace the fragment's list and refresh it. Every other kind binds a
        // SeriesInfoResponse to a SeriesInfoFragment.
        switch (kind) {
            case 16: {
                WatchHistoryFragment watchHistoryFragment = (WatchHistoryFragment) target;
                watchHistoryFragment.watchHistory = (List) obj;
                watchHistoryFragment.refreshList();
                return;
            }
            default: {
                SeriesInfoFragment fragment = (SeriesInfoFragment) target;
                SeriesInfoResponse response = (SeriesInfoResponse) obj;
                fragment.seriesInfo = response;
                ImageView backgroundView = (ImageView) fragment.requireView().findViewById(R.id.background_image);
                TextView nameView = (TextView) fragment.requireView().findViewById(R.id.md_movie_name);
                TextView plotView = (TextView) fragment.requireView().findViewById(R.id.md_movie_plot);
                TextView detailsView = (TextView) fragment.requireView().findViewById(R.id.md_movie_age_year_genre);
                RatingBar ratingBar = (MaterialRatingBar) fragment.requireView().findViewById(R.id.md_movie_rating);
                TextView castView = (TextView) fragment.requireView().findViewById(R.id.md_movie_cast);
                String imageUrl;
                // The first backdrop is preferred, with the icon used when the backdrop list is
                // null or empty. Nothing is loaded when the chosen URL is null or empty.
                if (response.getInfo().getBackdrop() != null && response.getInfo().getBackdrop().size() > 0) {
                    imageUrl = (String) response.getInfo().getBackdrop().get(0);
                } else {
                    imageUrl = response.getInfo().getIcon();
                }
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    Glide.with(fragment.requireContext()).load(imageUrl).into(backgroundView);
                }
                nameView.setText(response.getInfo().getTitle());
                plotView.setText(response.getInfo().getPlot());
                // Genre and release date come from the view model's current response, not from the
                // response passed in. When there is none, the details line is empty.
                SeriesInfoResponse current = (SeriesInfoResponse) fragment.viewModel.seriesData.t;
                String details;
                if (current == null) {
                    details = "";
                } else {
                    ArrayList parts = new ArrayList<>();
                    if (current.getInfo().getGenre() != null && !current.getInfo().getGenre().isEmpty()
                            && !current.getInfo().getGenre().equalsIgnoreCase("N/A")) {
                        parts.add(current.getInfo().getGenre());
                    }
                    if (current.getInfo().getReleaseDate() != null && !current.getInfo().getReleaseDate().isEmpty()
                            && !current.getInfo().getReleaseDate().equalsIgnoreCase("N/A")) {
                        parts.add(current.getInfo().getReleaseDate());
                    }
                    // Values that are null, empty or "N/A" in any letter case are skipped. Genre A
                    // and date B give "A • B", and a single value appears alone.
                    details = TextUtils.join(" \u2022 ", parts);
                }
                detailsView.setText(details);
                String rating = response.getInfo().getRating();
                // A null or empty rating shows 0. A non-numeric string throws
                // NumberFormatException.
                ratingBar.setRating(rating != null && !rating.isEmpty() ? Float.parseFloat(rating) : 0.0F);
                // The cast line is only ever made visible here, never hidden, so with empty cast
                // it keeps its earlier visibility.
                if (response.getInfo().getCast() != null && !response.getInfo().getCast().isEmpty()) {
                    castView.setText("Cast: " + response.getInfo().getCast());
                    castView.setVisibility(View.VISIBLE);
                }
                // The trailer must not be null here. The button is only ever shown by this code,
                // never hidden.
                if (!response.getInfo().getTrailer().isEmpty()) {
                    fragment.trailerButton.setVisibility(View.VISIBLE);
                }
                EpisodeAdapter episodeAdapter = new EpisodeAdapter();
                episodeAdapter.host = fragment;
                fragment.episodeAdapter = episodeAdapter;
                LinearLayoutManager manager = new LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false);
                fragment.episodesList.setLayoutManager(manager);
                fragment.episodesList.setAdapter(fragment.episodeAdapter);
                // With one season or none, the spinner is hidden and the episodes header is
                // re-anchored after seasonAnchor with no start margin.
                if (response.getSeasons().size() <= 1) {
                    fragment.seasonSpinner.setVisibility(View.GONE);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragment.episodesHeader.getLayoutParams();
                    layoutParams.setMarginStart(0);
                    layoutParams.startToStart = -1;
                    layoutParams.startToEnd = fragment.seasonAnchor.getId();
                    fragment.episodesHeader.setLayoutParams(layoutParams);
                } else {
                    fragment.seasonSpinner.setVisibility(View.VISIBLE);
                    ArrayList seasonNames = new ArrayList<>();
                    Iterator<Season> iterator = response.getSeasons().iterator();
                    while (iterator.hasNext()) {
                        // Labels use each season's id, not its list position. Ids 1 and 3 give the
                        // season_number string formatted with 1 and 3.
                        seasonNames.add(fragment.getString(R.string.season_number, Integer.valueOf(iterator.next().getId())));
                    }
                    Context context = fragment.requireContext();
                    ArrayAdapter spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, seasonNames);
                    fragment.seasonSpinner.setAdapter(spinnerAdapter);
                    fragment.seasonSpinner.setOnItemSelectedListener(new SeasonSelectedListener(fragment, response));
                    if (response.getSeasons().size() > 0) {
                        fragment.seasonSpinner.setSelection(0);
                    }
                }
                // Starts on the first season's episodes. With no seasons, showEpisodes is not
                // called.
                if (response.getSeasons().size() > 0) {
                    fragment.showEpisodes(((Season) response.getSeasons().get(0)).getEpisodes());
                }
                return;
            }
        }
    }

    public void showOnUiThread(String title, String message) {
        // Kind 20 posts to the IntroActivity.
        switch (kind) {
            case 20: {
                Activity activity = (IntroActivity) target;
                activity.runOnUiThread(new VpnStatusTask(activity, title, message));
                return;
            }
        }
    }

}
