/*
 * Stands in for many one-method callbacks (media, keyboard content, Gson, Tasks, LiveData and
 * screen code): each instance holds a kind and a target, and whichever interface method is called
 * casts target to the type that method needs and acts on it. Several methods also switch on kind
 * to choose between targets, while the rest ignore kind. The creator must therefore pair each
 * instance's target with the callback it is registered for, or the cast throws ClassCastException.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;
import androidx.lifecycle.Observer;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.CeaUtil;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import app.intro.VpnStatusTask;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EpisodeAdapter;
import app.history.WatchHistoryFragment;
import base.BaseViewModel;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList.Builder;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps.EntryTransformer;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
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
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements several callback interfaces in one class; {@link #kind} selects what a call does
 * and {@link #target} is the object the call works on.
 */
public final class ActionDispatcher implements
        ListenerSet.IterationFinishedEvent,
        OnCommitContentListener,
        ByteArrayDataSource.UriResolver,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        ReorderingBufferQueue.OutputConsumer,
        Consumer,
        io.reactivex.functions.Consumer,
        LoadCallback, EntryTransformer,
        Observer, SuccessContinuation,
        MessageCallback, ObjectConstructor {

    /**
     * Checked only by accept, construct, onChanged and showOnUiThread; values that no case matches
     * go to each method's default branch, and showOnUiThread does nothing for them.
     */
    public final int kind;
    /**
     * Cast differently per method, for example to a TrackOutput array in consume, a byte array in
     * resolve and a Random in createAdaptiveTrackSelection.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLoaded() {
        SettingsFragment settingsFragment = ((SettingsFragment) target);
        // Views are switched only while isViewActive reports true, so a load that finishes after
        // the view is gone leaves the binding alone.
        if (settingsFragment.isViewActive()) {
            settingsFragment.binding.loadingView.setVisibility(View.GONE);
            settingsFragment.binding.contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 9:
                ((Builder) target).add((CuesWithTiming) value);
                return;
            case 10: {
                HomeViewModel homeViewModel = (HomeViewModel) target;
                List historyList = (List) value;
                // Kind 10 publishes the loaded history list to observers of the view model.
                homeViewModel.historyLiveData.setValue(historyList);
                return;
            }
            case 11: {
                BaseViewModel movieInfoViewModel = (MovieInfoViewModel) target;
                WatchHistory history = (WatchHistory) value;
                // The record is stamped with the current time before saving, so the stored entry
                // shows when it was last watched.
                history.setLastWatchedTimestamp(System.currentTimeMillis());
                movieInfoViewModel.store.saveWatchHistory(history);
                return;
            }
            case 14: {
                BaseViewModel viewModel = (BaseViewModel) target;
                // Kind 14 takes an error, ignores its details and only clears the loading flag.
                Throwable error = (Throwable) value;
                viewModel.setLoading(false);
                return;
            }
            default: {
                // Any other kind treats target as a SeriesInfoViewModel and value as an
                // EpisodeWatchHistory, stamped and saved the same way as kind 11.
                BaseViewModel seriesInfoViewModel = (SeriesInfoViewModel) target;
                EpisodeWatchHistory history = (EpisodeWatchHistory) value;
                history.setLastWatchedTimestamp(System.currentTimeMillis());
                seriesInfoViewModel.store.saveEpisodeWatchHistory(history);
                return;
            }
        }
    }

    /**
     * Hands the sample on to the target's caption outputs.
     */
    @Override
    public void consume(long pts, ParsableByteArray sampleData) {
        CeaUtil.consume(pts, sampleData, (TrackOutput[]) target);
    }

    @Override
    public Object transformEntry(Object key, Object value) {
        EntryTransformer transformer = (EntryTransformer) target;
        List values = (List) value;
        // Lists.transform returns a lazy view, so the target transformer runs on each access; key
        // k with list [a, b] reads as [t(k, a), t(k, b)].
        return Lists.transform(values, element -> transformer.transformEntry(key, element));
    }

    @Override
    public byte[] resolve(Uri uri) {
        // Every uri resolves to the same byte array.
        return (byte[]) target;
    }

    public Object provide(Object key) {
        // The key is ignored; every call returns the same target.
        return target;
    }

    /**
     * Each selection picks its tracks at random with the target's generator.
     */
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, (Random) target);
    }

    public long timeUsToTargetTime(long positionUs) {
        // Converts a position in microseconds to a FLAC sample number using the stream's metadata.
        return ((FlacStreamMetadata) target).getSampleNumber(positionUs);
    }

    @Override
    public Task then(Object key) {
        // The previous result is ignored and the new task is already complete with target as its
        // value.
        return com.google.android.gms.tasks.Tasks.forResult(target);
    }

    public boolean onCommitContent(InputContentInfoCompat content, int flags, Bundle extras) {
        // Passes content that a keyboard commits into the view's receive-content chain. On API 25
        // and up, when the read-permission flag is set, it requests the permission first and
        // returns false if that fails.
        AppCompatEditText view = (AppCompatEditText) target;
        if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                content.requestPermission();
            } catch (Exception e) {
                return false;
            }

            // The platform content info goes into a copy of extras under the compat key, so the
            // caller's Bundle is left unchanged and receivers can read it from there.
            Parcelable info = (Parcelable) content.unwrap();
            Bundle copy;
            if (extras == null) {
                copy = new Bundle();
            } else {
                copy = new Bundle(extras);
            }

            copy.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            extras = copy;
        }

        // The clip holds a single item, the content URI, labelled with the content's description.
        ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        ContentInfoCompat.Builder builder;
        // Both branches end with the same clip and source; the second branch only sets them again.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            ContentInfoCompat.Builder compatBuilder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);
            builder = compatBuilder;
            compatBuilder.setClip(clip);
            compatBuilder.setSource(ContentInfoCompat.SOURCE_INPUT_METHOD);
        }

        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(extras);
        // performReceiveContent returns the part no receiver consumed, so true means all of it was
        // taken.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public Object construct() {
        switch (kind) {
            case 27: {
                // Kind 27 runs a no-argument constructor by reflection; InvocationTargetException
                // is unwrapped so the thrown error's cause is the constructor's own exception.
                Constructor<?> constructor = (Constructor<?>) target;
                try {
                    return constructor.newInstance(new Object[0]);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                            + "' with no args", e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                            + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
            }
            default: {
                // Other kinds allocate the raw class through UnsafeAllocator without running any
                // constructor, so every field starts at 0, null or false.
                Class<?> rawType = (Class<?>) target;
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(rawType);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + rawType
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e);
                }
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        // Kind 16 replaces the fragment's list and refreshes it. Every other kind binds a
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
                // Each lookup goes through requireView, which throws IllegalStateException if the
                // fragment has no view yet.
                ImageView backgroundView = (ImageView) fragment.requireView().findViewById(R.id.background_image);
                TextView nameView = (TextView) fragment.requireView().findViewById(R.id.md_movie_name);
                TextView plotView = (TextView) fragment.requireView().findViewById(R.id.md_movie_plot);
                TextView detailsView = (TextView) fragment.requireView().findViewById(R.id.md_movie_age_year_genre);
                RatingBar ratingBar = (MaterialRatingBar) fragment.requireView().findViewById(R.id.md_movie_rating);
                TextView castView = (TextView) fragment.requireView().findViewById(R.id.md_movie_cast);
                String imageUrl;
                // The first backdrop image is preferred, then the icon; an empty backdrop list
                // falls back to the icon, and a null or empty URL loads nothing.
                if (response.getInfo().getBackdrop() != null && response.getInfo().getBackdrop().size() > 0) {
                    imageUrl = (String) response.getInfo().getBackdrop().get(0);
                } else {
                    imageUrl = response.getInfo().getIcon();
                }
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    com.bumptech.glide.Glide.with(fragment.requireContext()).load(imageUrl).into(backgroundView);
                }
                nameView.setText(response.getInfo().getTitle());
                plotView.setText(response.getInfo().getPlot());
                // The details line comes from the view model's current seriesData value, not from
                // the response given here. Values equal to N/A in any case are skipped, so genre
                // Drama with release date N/A shows just Drama, and a null value shows an empty
                // line.
                SeriesInfoResponse current = (SeriesInfoResponse) fragment.viewModel.seriesData.mValue;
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
                    details = TextUtils.join(" \u2022 ", parts);
                }
                detailsView.setText(details);
                String rating = response.getInfo().getRating();
                // A null, empty or non-numeric rating (such as "N/A") shows 0.
                try {
                    ratingBar.setRating(rating != null && !rating.isEmpty() ? Float.parseFloat(rating) : 0.0F);
                } catch (NumberFormatException e) {
                    ratingBar.setRating(0.0F);
                }
                // The cast line is only ever made visible; an empty cast leaves whatever
                // visibility the layout gave it.
                if (response.getInfo().getCast() != null && !response.getInfo().getCast().isEmpty()) {
                    castView.setText("Cast: " + response.getInfo().getCast());
                    castView.setVisibility(View.VISIBLE);
                }
                if (!response.getInfo().getTrailer().isEmpty()) {
                    fragment.trailerButton.setVisibility(View.VISIBLE);
                }
                // Each call makes a new adapter with the fragment as host and installs it on a
                // horizontal list, replacing the previous one.
                EpisodeAdapter episodeAdapter = new EpisodeAdapter();
                episodeAdapter.host = fragment;
                fragment.episodeAdapter = episodeAdapter;
                LinearLayoutManager manager = new LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false);
                fragment.episodesList.setLayoutManager(manager);
                fragment.episodesList.setAdapter(fragment.episodeAdapter);
                // With zero or one season the spinner is hidden and the header is re-anchored to
                // the end of seasonAnchor with no start margin, taking the spinner's place.
                if (response.getSeasons().size() <= 1) {
                    fragment.seasonSpinner.setVisibility(View.GONE);
                    LayoutParams layoutParams = (LayoutParams) fragment.episodesHeader.getLayoutParams();
                    layoutParams.setMarginStart(0);
                    layoutParams.startToStart = LayoutParams.UNSET;
                    layoutParams.startToEnd = fragment.seasonAnchor.getId();
                    fragment.episodesHeader.setLayoutParams(layoutParams);
                } else {
                    fragment.seasonSpinner.setVisibility(View.VISIBLE);
                    ArrayList seasonNames = new ArrayList<>();
                    Iterator<Season> iterator = response.getSeasons().iterator();
                    while (iterator.hasNext()) {
                        // One label per season, in list order, formatted from the season's id.
                        seasonNames.add(fragment.getString(R.string.season_number, Integer.valueOf(iterator.next().getId())));
                    }
                    Context context = fragment.requireContext();
                    ArrayAdapter spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, seasonNames);
                    fragment.seasonSpinner.setAdapter(spinnerAdapter);
                    // The listener gets the fragment and this response, so later choices work from
                    // the same data.
                    fragment.seasonSpinner.setOnItemSelectedListener(new SeasonSelectedListener(fragment, response));
                    if (response.getSeasons().size() > 0) {
                        fragment.seasonSpinner.setSelection(0);
                    }
                }
                // The first season's episodes are shown right away in both branches; a response
                // with no seasons shows none.
                if (response.getSeasons().size() > 0) {
                    fragment.showEpisodes(((Season) response.getSeasons().get(0)).getEpisodes());
                }
                return;
            }
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        ((Player.Listener) listener).onEvents((SimpleBasePlayer) target, new Player.Events(flags));
    }

    public void showOnUiThread(String title, String message) {
        // Kind 20 posts to the IntroActivity.
        switch (kind) {
            case 20: {
                Activity activity = (IntroActivity) target;
                // runOnUiThread runs the task at once if already on the UI thread and otherwise
                // posts it there.
                activity.runOnUiThread(new VpnStatusTask(activity, title, message));
                return;
            }
        }
    }

}
