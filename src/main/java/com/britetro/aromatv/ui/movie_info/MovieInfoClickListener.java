/*
 * Handles every button on the movie info screen in one class, where action selects the branch: 0
 * plays the movie, 1 toggles the favourite, and any other value opens the trailer. Each branch
 * reaches the MovieInfoActivity through the fragment view model's navigator. Play and trailer do
 * nothing until the activity's view model holds a MovieInfoResponse. The play branch picks a
 * stream URL, marks the movie watched, refreshes or creates its watch history entry, and then
 * hands a one-item list to the player chosen by the account's player type.
 */
package com.britetro.aromatv.ui.movie_info;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MovieInfoResponse;
import com.britetro.aromatv.data.model.StreamUrl;
import com.britetro.aromatv.data.model.VodItem;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.ui.vod_exo.VodActivity;
import com.britetro.aromatv.ui.youtube.YouTubePlayerActivity;

import app.store.ForwardingStore;
import base.BaseViewModel;
import prefs.AppPreferences;
import app.ui.ActionDispatcher;
import util.AppUtils;

import java.util.ArrayList;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class MovieInfoClickListener implements View.OnClickListener {
    /**
     * 0 means play, 1 means favourite, and any other value means trailer, matching the codes set
     * in MovieInfoBaseFragment.
     */
    public final int action;
    public final MovieInfoBaseFragment fragment;

    public MovieInfoClickListener(MovieInfoBaseFragment movieInfoBaseFragment, int i) {
        this.action = i;
        this.fragment = movieInfoBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MovieInfoBaseFragment movieInfoBaseFragment = this.fragment;
                // The cast holds only while the navigator is the MovieInfoActivity registered in
                // its onCreate.
                MovieInfoActivity activity = (MovieInfoActivity) movieInfoBaseFragment.viewModel.navigator.get();
                MovieInfoResponse info = (MovieInfoResponse) activity.viewModel.movieInfoData.getValue();
                if (info != null) {
                    String streamId = activity.getIntent().getStringExtra("id");
                    String url = "";
                    // An empty placeholder stands in for a missing StreamUrl, so the checks below
                    // still run, and url stays "" if none of them passes.
                    StreamUrl s = info.getStreamUrl() != null ? info.getStreamUrl() : new StreamUrl("", "", "", "");
                    // Quality is chosen from highest to lowest, and null or empty entries are
                    // skipped. For example, with 4k "" and 1080p "u1", url becomes "u1".
                    if (s.get_4k() != null && !s.get_4k().equals("")) {
                        url = info.getStreamUrl().get_4k();
                    } else if (s.get_1080p() != null && !s.get_1080p().equals("")) {
                        url = info.getStreamUrl().get_1080p();
                    } else if (s.get_720p() != null && !s.get_720p().equals("")) {
                        url = info.getStreamUrl().get_720p();
                    } else if (s.get_480p() != null && !s.get_480p().equals("")) {
                        url = info.getStreamUrl().get_480p();
                    }

                    activity.viewModel.updateItemAction(streamId, "item_group_movie_stream", "item_type_movies_watched", "item_action_true");

                    // Refresh an existing history entry, otherwise store a new one at position 0
                    BaseViewModel baseViewModel = activity.viewModel;
                    ForwardingStore store = baseViewModel.store;
                    // An existing entry is read on the io scheduler, and the result is delivered
                    // on AppPreferences.uiScheduler to the ActionDispatcher.
                    if (store.contentRepository.isInWatchHistory(streamId, "item_group_movie_stream")) {
                        CompositeDisposable disposables = baseViewModel.disposables;
                        Single historySource = store.contentRepository.getWatchHistory(streamId, "item_group_movie_stream");
                        Single historyOnIo = historySource.subscribeOn(Schedulers.io());
                        Scheduler uiScheduler = AppPreferences.uiScheduler();
                        ActionDispatcher onSuccess = new ActionDispatcher(11, baseViewModel);
                        androidx.media3.extractor.ts.SelectorCallbacks onError = new androidx.media3.extractor.ts.SelectorCallbacks(8);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
                        try {
                            // A NullPointerException is rethrown as is, and any other throwable is
                            // rethrown through util.ErrorHelper.wrap.
                            historyOnIo.observeOn(uiScheduler).subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            throw util.ErrorHelper.wrap(e, "subscribeActual failed", e);
                        }
                        // The observer is also a disposable, and it is added to the view model's
                        // disposables so the subscription is tracked with the view model.
                        disposables.add(observer);
                    } else {
                        // Every nullable field of info is replaced by "", and only the first
                        // backdrop is kept, so the stored entry receives no nulls from the
                        // response.
                        String backdrop = info.getBackdrop() != null && !info.getBackdrop().isEmpty()
                                ? info.getBackdrop().get(0) : "";
                        String categoryId = info.getCatid() != null ? String.valueOf(info.getCatid()) : "";
                        WatchHistory history = new WatchHistory(streamId,
                                info.getTitle() != null ? info.getTitle() : "", categoryId, backdrop,
                                info.getIcon() != null ? info.getIcon() : "",
                                info.getRating() != null ? info.getRating() : "",
                                info.getGenre() != null ? info.getGenre() : "", "item_group_movie_stream",
                                0, System.currentTimeMillis());
                        history.setContentPosition(0L);
                        store.saveWatchHistory(history);
                    }

                    // The list holds one item, so stream_position 0 selects it.
                    ArrayList<VodItem> streamList = new ArrayList<>();
                    streamList.add(new VodItem(Uri.parse(url), info.getTitle(), streamId));
                    // Player type 0 uses the built-in VodActivity, 1 uses the first external
                    // package, and any other value uses the second.
                    int playerType = activity.viewModel.store.accountStore.getPlayerType();

                    if (playerType == 0) {
                        Intent intent = new Intent(activity,  VodActivity.class);
                        intent.putParcelableArrayListExtra("stream_items", streamList);
                        intent.putExtra("stream_position", 0);
                        intent.putExtra("selected_item_type","item_type_movie_position");
                        activity.startActivity(intent);
                    } else if (playerType == 1) {
                        PackageManager packageManager = activity.getPackageManager();
                        try {
                        // A lookup fails with NameNotFoundException when the package is absent. In
                        // that case an install is requested and the method returns, because an
                        // intent bound to a missing package could not be started.
                        packageManager.getPackageInfo("com.mxtech.videoplayer.ad", PackageManager.GET_ACTIVITIES);
                        } catch (PackageManager.NameNotFoundException e) {
                            AppUtils.requestInstall(activity, "com.mxtech.videoplayer.ad");
                            return;
                        }
                    Uri videoUri = Uri.parse(url);
                    // This is the HLS playlist MIME type, so the external player treats the URL as
                    // an HLS stream.
                    String videoMimeType = "application/x-mpegURL";
                    Intent launch = new Intent(Intent.ACTION_VIEW);
                    launch.setDataAndType(videoUri, videoMimeType);
                    launch.setPackage("com.mxtech.videoplayer.ad");
                    activity.startActivity(launch);
                    } else {
                        PackageManager packageManager = activity.getPackageManager();
                        int flags = PackageManager.GET_ACTIVITIES;
                        try {
                            packageManager.getPackageInfo("org.videolan.vlc", flags);
                        } catch (PackageManager.NameNotFoundException e) {
                            AppUtils.requestInstall(activity, "org.videolan.vlc");
                            return;
                        }
                        Uri videoUri = Uri.parse(url);
                        AppUtils.startVlc(activity, videoUri);
                    }
                }
                // Returning here keeps the play case from falling into the favourite case.
                return;
            case 1:
                MovieInfoBaseFragment movieInfoBaseFragment2 = this.fragment;
                MovieInfoActivity activity2 = (MovieInfoActivity) movieInfoBaseFragment2.viewModel.navigator.get();
                // The label is changed on whichever fragment currently fills the container.
                MovieInfoBaseFragment f = (MovieInfoBaseFragment) activity2.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (f != null) {
                    String streamId = f.requireActivity().getIntent().getStringExtra("id");
                    if (streamId != null) {
                        // The favourite state is toggled, and the label then shows the next
                        // action. A favourite is removed and the button reads add_fav; otherwise
                        // it is added and reads remove_fav.
                        if (f.viewModel.store.contentRepository.isMovieFavourite(streamId)) {
                            f.viewModel.updateItemAction(streamId, "item_group_movie_stream", "item_type_favourite", "item_action_false");
                            f.favButton.setText(f.getString(R.string.add_fav));
                        } else {
                            f.viewModel.updateItemAction(streamId, "item_group_movie_stream", "item_type_favourite", "item_action_true");
                            f.favButton.setText(f.getString(R.string.remove_fav));
                        }
                    }
                }
                return;
            default:
                MovieInfoBaseFragment movieInfoBaseFragment3 = this.fragment;
                MovieInfoActivity activity3 = (MovieInfoActivity) movieInfoBaseFragment3.viewModel.navigator.get();
                MovieInfoResponse info2 = (MovieInfoResponse) activity3.viewModel.movieInfoData.getValue();
                if (info2 != null) {
                    Intent intent = new Intent(activity3, YouTubePlayerActivity.class);
                    // The trailer link is passed unchanged, even when it is null.
                    intent.putExtra("trailer_link", info2.getTrailer());
                    activity3.startActivity(intent);
                }
        }
    }
}
