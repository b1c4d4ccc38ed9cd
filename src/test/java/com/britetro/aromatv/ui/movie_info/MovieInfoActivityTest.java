/*
 * Tests the movie info screen under Robolectric against the content server, signing in through
 * VodTestSupport before each test. info() opens MovieInfoActivity for a movie id and waits until
 * the view model stops loading. click() presses a view and returns the intent it started, or null.
 * Tests follow these intents into VodActivity, an external player or YouTubePlayerActivity, and
 * they check favourite and watch-position storage.
 */
package com.britetro.aromatv.ui.movie_info;

import static com.britetro.aromatv.ui.series.VodTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.VodItem;
import com.britetro.aromatv.ui.vod_exo.VodActivity;
import com.britetro.aromatv.ui.youtube.YouTubePlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.britetro.aromatv.ui.series.VodTestSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.account.AccountStoreImpl;
import wiring.AppModule;
import youtube.IFrameApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MovieInfoActivityTest {
    @Before
    public void signIn() throws Exception {
        VodTestSupport.signIn();
    }

    /**
     * The "id" extra selects the movie; await from VodTestSupport does the polling.
     */
    static MovieInfoBaseFragment info(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieInfoActivity.class).putExtra("id", id);
        MovieInfoActivity activity = Robolectric.buildActivity(MovieInfoActivity.class, intent).setup().get();
        MovieInfoBaseFragment f = (MovieInfoBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> !f.viewModel.isLoading.get());
        return f;
    }

    static Intent click(MovieInfoBaseFragment f, int id) {
        f.requireView().findViewById(id).performClick();
        // getNextStartedActivity consumes the intent, so each click is read once; the result is
        // null when the click started nothing.
        return shadowOf(f.requireActivity()).getNextStartedActivity();
    }

    @Test
    public void infoScreenShowsTheMovie() throws Exception {
        MovieInfoBaseFragment f = info("1101");
        assertEquals("Quiet Rooms", ((TextView) f.requireView().findViewById(R.id.md_movie_name)).getText().toString());
        assertEquals("PG \u2022 2022 \u2022 Drama", ((TextView) f.requireView().findViewById(R.id.md_movie_age_year_genre)).getText().toString());
    }

    @Test
    public void playResumesWhereTheMovieStopped() throws Exception {
        MovieInfoBaseFragment f = info("1101");
        // The play intent carries the items under "stream_items"; this movie's first item points
        // at its 4k.wav file.
        Intent play = click(f, R.id.md_play_btn);
        ArrayList<VodItem> items = play.getParcelableArrayListExtra("stream_items");
        assertTrue(items.get(0).getUri().toString().endsWith("/1101/4k.wav"));
        ActivityController<VodActivity> vod = Robolectric.buildActivity(VodActivity.class, play).setup();
        await(() -> vod.get().player.getDuration() > 0);
        // Seeks to half the duration; destroying the player activity must store that position
        // under the movie id and group, and a second play starts at or after it.
        vod.get().player.seekTo(vod.get().player.getDuration() / 2);
        long at = vod.get().player.getCurrentPosition();
        vod.pause().stop().destroy();
        assertEquals(at, (long) f.viewModel.store.getWatchPosition("1101", "item_group_movie_stream"));
        VodActivity again = Robolectric.buildActivity(VodActivity.class, click(f, R.id.md_play_btn)).setup().get();
        assertTrue(again.player.getCurrentPosition() >= at);
    }

    @Test
    public void otherPlayersGetTheUrl() throws Exception {
        // Player type "2" with VLC installed sends playback to VLC through an intent for that
        // package, with the stream as its data.
        new AccountStoreImpl(RuntimeEnvironment.getApplication(), AppModule.PREFERENCES_NAME).setPlayerType("2");
        PackageInfo vlc = new PackageInfo();
        vlc.packageName = "org.videolan.vlc";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vlc);
        MovieInfoBaseFragment f = info("1201");
        // Movie 1201 shows a rating of zero.
        assertEquals(0f, ((RatingBar) f.requireView().findViewById(R.id.md_movie_rating)).getRating(), 0f);
        Intent intent = click(f, R.id.md_play_btn);
        assertEquals("org.videolan.vlc", intent.getPackage());
        assertTrue(intent.getData().toString().endsWith("/1201/720p.wav"));
    }

    @Test
    public void favouriteButtonFollowsTheState() throws Exception {
        MovieInfoBaseFragment f = info("1001");
        Button fav = f.favButton;
        assertEquals(f.getString(R.string.add_fav), fav.getText().toString());
        fav.performClick();
        assertEquals(f.getString(R.string.remove_fav), fav.getText().toString());
        assertTrue(f.viewModel.store.isMovieFavourite("1001"));
        fav.performClick();
        assertFalse(f.viewModel.store.isMovieFavourite("1001"));
    }

    @Test
    public void trailerPlaysOnTheYouTubePlayer() throws Exception {
        // The trailer intent opens YouTubePlayerActivity. The test fires onAvailable on every
        // registered network callback and idles, expects IFrameApiStandIn.serve to handle one
        // request, and then checks that the player's web view was told to load the trailer id at
        // time 0.
        Intent trailer = click(info("1001"), R.id.md_trailer_btn);
        YouTubePlayerActivity activity = Robolectric.buildActivity(YouTubePlayerActivity.class, trailer).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(cm.getActiveNetwork());
        ShadowLooper.idleMainLooper();
        assertEquals(1, IFrameApiStandIn.serve(activity.playerView));
        ShadowLooper.idleMainLooper();
        // The web view is the first child of the player view's first child.
        WebView web = (WebView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.playerView).getChildAt(0)).getChildAt(0);
        assertEquals("javascript:loadVideo('hbrRun01',0.0)", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void movieWithoutStreamUrlStillReachesThePlayer() throws Exception {
        MovieInfoBaseFragment f = info("1001");
        // Info with no stream URL still yields a play intent, whose item has an empty URI.
        f.viewModel.onMovieInfoDataReceived("[{\"id\":\"1001\",\"title\":\"Harbour Run\"}]");
        await(() -> f.viewModel.movieInfoData.getValue() != null && ((com.britetro.aromatv.data.model.MovieInfoResponse) f.viewModel.movieInfoData.getValue()).getStreamUrl() == null);
        ArrayList<VodItem> items = click(f, R.id.md_play_btn).getParcelableArrayListExtra("stream_items");
        assertEquals("", items.get(0).getUri().toString());
    }

    @Test
    public void noInfoFromTheServerLeavesTheScreenEmpty() throws Exception {
        // With no server URL and nothing stored for this movie, no info arrives and the play
        // button starts nothing.
        System.clearProperty("app.server.url");
        MovieInfoBaseFragment f = info("1001");
        assertNull(f.viewModel.movieInfoData.getValue());
        assertNull(click(f, R.id.md_play_btn));
    }
}
