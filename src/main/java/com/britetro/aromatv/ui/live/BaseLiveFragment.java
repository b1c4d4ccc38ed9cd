/*
 * Runs a live-TV screen that shows channel packages and their channels beside an ExoPlayer view,
 * and leaves only onCreateView to subclasses. onViewCreated binds the views, takes the
 * activity-scoped LiveViewModel and observes its categories, streams and EPG data. The listener
 * and task objects it creates call back into the public fields and methods here. playStream is the
 * central path: it builds a new player for one channel, records history, shows a timed details
 * panel and, after a search pick, loads that channel's category. All delayed work runs on one
 * shared Handler, which is cleared when the view is destroyed.
 */
package com.britetro.aromatv.ui.live;

import app.adapter.CategoryAdapter;
import app.fragment.FragmentHolder;
import prefs.AppPreferences;
import search.SearchQueryListener;
import app.support.DownloadUtil;
import app.support.MimeTypeResolver;
import tasks.EpgUpdateTask;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.utils.NativeConfig;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class BaseLiveFragment extends Fragment {
    /**
     * Taken from the activity's ViewModelStore in onViewCreated, so other fragments of the same
     * activity share this instance and a recreated fragment keeps its loaded data.
     */
    public LiveViewModel viewModel;

    public PlayerView playerView;
    public ExoPlayer player;

    public View rootView;
    public View menuLayout;
    public ListView channelList;
    public ListView packageList;

    public CategoryAdapter channelAdapter;
    public CategoryAdapter packageAdapter;

    public SearchView channelSearchView;

    public boolean isControllerVisible;
    public GestureDetector gestureDetector;

    public View channelDetailsLayout;
    public TextView channelNumberView,
            channelNameView,
            channelGroupView,
            epgNowView,
            epgNextView,
            inputKeyView;

    public DataSource.Factory dataSourceFactory;
    public ImageView channelImage, resolutionIcon;
    public EditText searchText;
    /**
     * Index into mimeTypes; playStream sets it back to 0 for each new channel.
     */
    public int mimeTypeIndex = 0;
    public List<MediaItem> mediaItems;


    public Tracks tracks;
    public TrackSelectionParameters trackSelectionParameters;
    /**
     * The no-argument constructor binds to the looper of the thread that builds the fragment.
     * Every delayed task uses this handler, so onDestroyView can cancel them all in one call.
     */
    public final Handler handler = new Handler();

    /**
     * Digits typed so far for a channel number; playStream clears it after tuning.
     */
    public String channelNumberInput = "";
    public int channelFocusIndex = 0;
    public int categoryIndex = 0; //package
    public int pendingCategoryIndex = -1;
    public boolean isMovePending = false;
    /**
     * -1 means no move is under way; finishCategoryMove treats any negative value as a cancel.
     */
    public int moveFromIndex = -1;
    /**
     * Set by finishCategoryMove to the ID of the category at the move's starting index.
     */
    public String selectedCategoryId = null;
    /** Channel picked from search results, to be found in its category's list once loaded. */
    public Integer searchPickId;
    public boolean isFirstLoad = true;
    public int numberEntryTicks;

    public Runnable hideDetailsTask;
    public Runnable numberEntryTask;
    public EpgUpdateTask epgUpdateTask;
    /**
     * One process-wide cookie store. The static block makes it accept cookies only from the server
     * that set them, and onViewCreated installs it as the default CookieHandler.
     */
    public static final CookieManager cookieManager = new CookieManager();
    /**
     * Entry 0 is null, which leaves a media item's MIME type unset so Media3 infers it from the
     * URI; the other two force HLS or DASH.
     */
    public static final String[] mimeTypes = new String[]{null,
            MimeTypes.APPLICATION_M3U8,
            MimeTypes.APPLICATION_MPD
    };

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Restarts the current item with only its MIME type changed, keeping its URI and other
     * settings. Nothing happens when there is no player, no current item, or an item without a
     * local configuration to load. stop comes first so the old source is torn down before the
     * rebuilt item is prepared.
     */
    public static void reloadWithMimeType(BaseLiveFragment fragment, String mimeType) {
        Player player = fragment.player;
        if (player != null) {
            MediaItem currentMediaItem = player.getCurrentMediaItem();
            if (currentMediaItem != null && currentMediaItem.localConfiguration != null) {
                fragment.player.stop();
                fragment.player.setMediaItem(currentMediaItem.buildUpon().setMimeType(mimeType).build());
                fragment.player.prepare();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(factory, "factory");
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        // The key is the same prefix plus qualified class name that ViewModelProvider.get(Class)
        // uses by default, so both ways of asking find one instance. Local and anonymous classes
        // have no qualified name and are rejected here.
        KClass modelClass = Reflection.getOrCreateKotlinClass(LiveViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), LiveViewModel.class);

        rootView = view;

        playerView = view.findViewById(R.id.player_view);

        menuLayout = view.findViewById(R.id.menu_layout);
        channelList = view.findViewById(R.id.rv_channels);
        packageList = view.findViewById(R.id.rv_packages);
        channelSearchView = view.findViewById(R.id.channel_search_view);

        channelDetailsLayout = view.findViewById(R.id.channel_details_layout);
        channelNumberView = view.findViewById(R.id.channelNumber);
        channelNameView = view.findViewById(R.id.channelName);
        channelGroupView = view.findViewById(R.id.channelGroup);
        channelImage = view.findViewById(R.id.iv_channel_image);
        resolutionIcon = view.findViewById(R.id.channelResolution);
        epgNowView = view.findViewById(R.id.epg_now);
        epgNextView = view.findViewById(R.id.epg_next);
        inputKeyView = view.findViewById(R.id.input_key);

        // Set only when another handler is the default. From then on it serves every java.net
        // connection in the process that consults the default handler.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);

        }

        playerView.setVisibility(View.VISIBLE);
        playerView.setShowSubtitleButton(true);
        // The controller stays hidden when playback starts, pauses or ends, and appears only when
        // asked for.
        playerView.setControllerAutoShow(false);
        playerView.setOnTouchListener(new LiveTouchListener(0, this));
        playerView.setControllerVisibilityListener(new LiveFragmentObserver(this, 3));

        // Focusable in touch mode so the root can hold focus and get key events; playStream gives
        // it focus again after closing the menu.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new LiveKeyListener(this));

        gestureDetector = new GestureDetector(requireContext(), new LiveGestureListener(this));

        channelAdapter = new CategoryAdapter(0);
        channelAdapter.context = requireContext();
        packageAdapter = new CategoryAdapter(1);
        packageAdapter.context = requireContext();
        channelList.setAdapter(channelAdapter);
        packageList.setAdapter(packageAdapter);
        // search_src_text, search_close_btn and search_button are internal view IDs of the
        // AppCompat SearchView; its text colours and icons are restyled here.
        searchText = channelSearchView.findViewById(R.id.search_src_text);
        searchText.setTextColor(requireContext().getResources().getColor(R.color.white_color));
        searchText.setHintTextColor(requireContext().getResources().getColor(R.color.grey_light));

        searchText.setOnClickListener(new LiveClickListener(this, 3));

        ImageView closeBtn = channelSearchView.findViewById(R.id.search_close_btn);
        closeBtn.setImageResource(R.drawable.ic_close_white_24dp);

        ImageView searchButton = channelSearchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.ic_search_white);

        // Expanded but then unfocused, so the field shows without taking focus at once.
        channelSearchView.setIconified(false);
        channelSearchView.clearFocus();

        channelSearchView.setOnQueryTextListener(new SearchQueryListener(4, this));

        channelList.setOnItemClickListener(new LiveItemClickListener(this, 1));
        channelList.setOnItemLongClickListener(new LiveItemLongClickListener(this, 0));

        packageList.setOnItemClickListener(new LiveItemClickListener(this, 0));
        packageList.setOnItemLongClickListener(new LiveItemLongClickListener(this, 1));

        // The observers are bound to the view lifecycle, so they detach in onDestroyView and a new
        // view registers fresh ones without duplicates.
        viewModel.categoriesData.observe(getViewLifecycleOwner(), new LiveFragmentObserver(this, 2));
        viewModel.streamsData.observe(getViewLifecycleOwner(), new LiveFragmentObserver(this, 0));
        viewModel.epgData.observe(getViewLifecycleOwner(), new LiveFragmentObserver(this, 1));
    }

    @Override
    public final void onDestroyView() {
        // A null token removes every pending runnable, including the details-hide and EPG tasks,
        // so none of them runs against views that are gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Release is split by API level. Up to API 23 it happens here, and above that in onStop, so
        // each level releases in exactly one place.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs only above API 23, matching the release in onStop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onResume();
            }
            // A player released there is built again for the focused channel.
            if (player == null && channelAdapter != null && channelAdapter.getCount() > 0) {
                playStream(channelFocusIndex);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }


    public final void showMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        // Focus goes to the channel list before the selection is set, so key navigation starts at
        // the channel last played.
        channelList.requestFocus();
        channelList.setSelection(channelFocusIndex);
        channelList.smoothScrollToPosition(channelFocusIndex);
    }


    public final void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    public final void hideSearch() {
        channelSearchView.setVisibility(View.GONE);
        // Clearing the text leaves an empty query for the next search; the package list is then
        // made visible again.
        searchText.setText("");
        channelSearchView.clearFocus();
        packageList.setVisibility(View.VISIBLE);
    }

    public final boolean isMenuShown() {
        return menuLayout.getVisibility() == View.VISIBLE;
    }

    public final void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * index is a position in channelAdapter. When there is no stream at that position, the method
     * returns before anything changes.
     */
    public final void playStream(int index) {
        LiveStream stream = channelAdapter.getStream(index);
        if (stream == null) return;

        mimeTypeIndex = 0;
        // releasePlayer leaves player null, so the branch below builds a new player on every call.
        releasePlayer();


        if (player == null) {
            tracks = Tracks.EMPTY;

            // Pattern.quote is needed because braces are regex syntax. Example:
            // ".../{user}/{pass}/7.ts" with u1 and p1 becomes ".../u1/p1/7.ts".
            // Matcher.quoteReplacement keeps a "$" or "\\" in a user or password as typed.
            Uri uri = Uri.parse(stream.getStreamUrl()
                    .replaceAll(Pattern.quote("{user}"), Matcher.quoteReplacement(viewModel.store.accountStore.getUser()))
                    .replaceAll(Pattern.quote("{pass}"), Matcher.quoteReplacement(viewModel.store.accountStore.getPassword())));
            List<MediaItem> mediaItems = new ArrayList<>();
            String mimeType = MimeTypeResolver.getMimeType(uri);

            MediaItem mediaItem = new MediaItem.Builder()
                    .setUri(uri)
                    .setMimeType(mimeType)
                    .setMediaMetadata(new MediaMetadata.Builder()
                            .build())
                    .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder()
                            .setStartPositionMs(0)
                            .build())
                    .build();
            mediaItems.add(mediaItem);

            this.mediaItems = mediaItems;
            dataSourceFactory = DownloadUtil.getDataSourceFactory(requireContext());
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(requireContext())
                    .setDataSourceFactory(dataSourceFactory);

            // EXTENSION_RENDERER_MODE_PREFER puts bundled extension decoders ahead of the platform
            // decoders.
            ExoPlayer.Builder builder = new ExoPlayer.Builder(requireContext())
                    .setMediaSourceFactory(mediaSourceFactory)
                    .setRenderersFactory(new DefaultRenderersFactory(/* context= */ requireContext().getApplicationContext())
                            .setExtensionRendererMode(
                                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER));
            trackSelectionParameters = new TrackSelectionParameters.Builder(requireContext()).build();
            player = builder.build();
            player.setTrackSelectionParameters(trackSelectionParameters);
            player.addListener(new PlayerListener(this));
            player.addAnalyticsListener(new EventLogger());
            // true lets the player manage audio focus, so it reacts when another app takes focus.
            player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            player.setPlayWhenReady(true);

            playerView.setPlayer(player);
            playerView.setErrorMessageProvider(new PlayerErrorMessageProvider(this));
            playerView.setKeepScreenOn(true);
            // RESIZE_MODE_FILL stretches the video to the whole view and ignores its aspect ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);


            player.setMediaItems(mediaItems);
            player.prepare();

            playerView.post(new FragmentHolder(6, this));
        }

        // record the stream in the history on the io scheduler, observed on the ui scheduler
        LiveViewModel model = viewModel;
        // Both callbacks are empty, so a failed history insert goes unnoticed. The observer is
        // added to the view model's disposables, which ties it to that object rather than to this
        // view.
        CompositeDisposable compositeDisposable = model.disposables;
        Completable historyInsert = model.store.contentRepository.addLiveStreamHistory(stream);
        Scheduler ioScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        Scheduler uiScheduler = AppPreferences.uiScheduler();
        Consumer<Throwable> errorConsumer = error -> { };
        Action completeAction = () -> { };
        CallbackCompletableObserver resultObserver = new CallbackCompletableObserver(errorConsumer, completeAction);
        // The catch blocks follow RxJava's subscribe contract: a NullPointerException passes
        // through, fatal errors are rethrown, and any other throwable is reported to RxJavaPlugins
        // and rethrown wrapped in a NullPointerException.
        try {
            historyInsert.subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe(resultObserver);
        } catch (NullPointerException nPE) {
            throw nPE;
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            wrapped.initCause(th);
            throw wrapped;
        }
        compositeDisposable.add(resultObserver);
        // The last channel played is opened again on the next visit.
        model.store.accountStore.setLastChannelPosition(index);


        LiveStream currentStream = channelAdapter.getStream(index);
        channelDetailsLayout.setVisibility(View.GONE);
        // Both pending tasks are removed before new ones are posted. Quick zapping therefore
        // restarts the 8-second hide timer and drops the previous channel's EPG lookup.
        handler.removeCallbacks(hideDetailsTask);
        handler.removeCallbacks(epgUpdateTask);

        // Positions are zero-based but shown one-based and padded to three digits: index 6 becomes
        // "007 |".
        channelNumberView.setText(String.format(Locale.ENGLISH, "%03d |", index + 1));
        channelNameView.setText(currentStream.getStreamDisplayName());
        // The group label comes from the selected package, not from the stream's own category.
        // A search pick selects the package of its own category first.
        for (int i = 0; channelSearchView.getVisibility() == View.VISIBLE && i < packageAdapter.getCount(); i++) {
            if (packageAdapter.getLiveCategory(i).getId().equals(stream.getCategoryId().toString())) categoryIndex = i;
        }
        // Outside search, categoryIndex is the package already selected.
        channelGroupView.setText(packageAdapter.getLiveCategory(categoryIndex).getCategoryName());

        Glide.with(requireContext())
                .load(currentStream.getStreamIcon())
                .placeholder(R.drawable.app_logo)
                .error(R.drawable.app_logo)
                .into(channelImage);

        channelDetailsLayout.setVisibility(View.VISIBLE);

        hideDetailsTask = new LiveDelayedTask(this, 5);

        epgNowView.setText("");
        epgNextView.setText("");
        // Only streams with hasEPG equal to 1 schedule a lookup, 1.5 seconds after tuning; the
        // others keep both EPG lines blank.
        if (currentStream.hasEPG == 1) {
            epgUpdateTask = new EpgUpdateTask(this, 16, currentStream);
            handler.postDelayed(epgUpdateTask, 1500);
        }
        handler.postDelayed(hideDetailsTask, 8000);
        menuLayout.setVisibility(View.GONE);
        rootView.requestFocus();
        channelNumberInput = "";
        // This must run after the package loop and before anything else hides the search view,
        // because both depend on the view still being visible.
        if (channelSearchView.getVisibility() == View.VISIBLE) {
            hideSearch();
            searchPickId = stream.getChannelId();
            loadCategory(stream.getCategoryId().toString());
        }
    }

    /**
     * timestamp is Unix time in seconds as a decimal string, and non-numeric text throws
     * NumberFormatException. Example: "3600" with zone "UTC" gives "01:00". With no stored zone
     * the device default applies, and an unknown zone ID falls back to GMT.
     */
    public final String formatTime(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        if (viewModel.store.accountStore.getTimeZone() != null) {
            //noinspection ConstantConditions
            sdf.setTimeZone(TimeZone.getTimeZone(viewModel.store.accountStore.getTimeZone()));
        }
        return sdf.format(new Date(Long.parseLong(timestamp) * 1000));
    }

    public final void releasePlayer() {
        if (player != null) {
            // The track selection is kept before release. Afterwards player is null, which is what
            // onStart checks before it builds a new one.
            trackSelectionParameters = player.getTrackSelectionParameters();
            player.release();
            player = null;
            mediaItems = Collections.emptyList();
        }
    }

    /**
     * "-1" loads favourites and "-2" the watch history, both read from the database off the main
     * thread. Any other ID goes to loadCategoryStreams. The streams observer, registered once in
     * onViewCreated, shows the result.
     */
    public final void loadCategory(String categoryId) {
        if (categoryId.equals("-1")) {
            LiveViewModel viewModel = this.viewModel;
            CompositeDisposable compositeDisposable = viewModel.disposables;
            Single favoriteStreams = viewModel.store.contentRepository.getFavoriteLiveStreams();
            Single subscribedStreams = favoriteStreams.subscribeOn(Schedulers.io());
            Scheduler uiScheduler = AppPreferences.uiScheduler();
            // LiveResultConsumer case 6 puts the favourites into streamsData; the empty error
            // callback leaves the current list on screen if the read fails.
            ConsumerSingleObserver resultObserver = new ConsumerSingleObserver(new LiveResultConsumer(viewModel, 6),
                    error -> { });
            try {
                subscribedStreams.observeOn(uiScheduler).subscribe(resultObserver);
            } catch (NullPointerException nPE) {
                throw nPE;
            } catch (Throwable th) {
                throw util.ErrorHelper.wrap(th, "subscribeActual failed", th);
            }
            compositeDisposable.add(resultObserver);
        } else if (categoryId.equals("-2")) {
            LiveViewModel viewModel = this.viewModel;
            // The number of history entries read comes from NativeConfig. LiveResultConsumer case
            // 7 turns each row into a LiveStream.
            int limit = NativeConfig.getInstance().getLiveStreamHistoryLimit();

            CompositeDisposable compositeDisposable = viewModel.disposables;
            Single historyStreams = viewModel.store.contentRepository.getLiveStreamHistory(limit);
            Single subscribedHistory = historyStreams.subscribeOn(Schedulers.io());
            Scheduler uiScheduler = AppPreferences.uiScheduler();
            ConsumerSingleObserver resultObserver = new ConsumerSingleObserver(new LiveResultConsumer(viewModel, 7),
                    error -> { });

            try {
                subscribedHistory.observeOn(uiScheduler).subscribe(resultObserver);
            } catch (NullPointerException nPE) {
                throw nPE;
            } catch (Throwable th) {
                throw util.ErrorHelper.wrap(th, "subscribeActual failed", th);
            }
            compositeDisposable.add(resultObserver);
        } else {
            viewModel.loadCategoryStreams(categoryId);
        }
    }

    /**
     * Ends a category move by clearing the move state first, then either reloading the stored
     * order or saving the adapter's current order.
     */
    public final void finishCategoryMove(boolean confirm) {
        isMovePending = false;

        // The start index is read and reset together, so the move state is clear even when a later
        // step returns early.
        int from = moveFromIndex;
        moveFromIndex = -1;

        // A cancel, or a move that never started, saves nothing and loads the categories again.
        if (!confirm || from < 0) {
            viewModel.loadCategories();
            showToast("Move cancelled");
            return;
        }

        // An empty adapter list returns without saving anything.
        List<LiveCategory> categories = packageAdapter.items.isEmpty() ? null : packageAdapter.items;

        if (categories == null || categories.isEmpty()) return;

        selectedCategoryId = categories.get(from).getId();

        // Each category's order value is its 1-based position in the adapter. With three
        // categories the first saves "1" and the last "3", all under the
        // "item_group_live_category" group.
        for (int i = 0; i < categories.size(); i++) {
            String id = categories.get(i).getId();
            String order = String.valueOf(i + 1);
            viewModel.store.saveCustomOrder(id, "item_group_live_category", order);
        }

        // refresh the lists shortly after saving the new order
        LiveDelayedTask task = new LiveDelayedTask(this, 4);
        handler.postDelayed(task, 800);

        // The selected package becomes the one at the move's starting index.
        if (from < categories.size()) {
            categoryIndex = from;
        }

        showToast("Category order saved");
    }

}
