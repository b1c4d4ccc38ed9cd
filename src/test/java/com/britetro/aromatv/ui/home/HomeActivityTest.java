/*
 * Runs HomeActivity end to end against ContentServer while logged in with an active code. It
 * checks which home fragment the device gets, the row order in the fragment's ConcatAdapter, the
 * screen each card opens and the continue-watching row with its limit. It also covers the
 * background image and exiting on a second back press. System properties set before open() choose
 * the server, background URL and history limit; the last two are cleared after each test. Waiting
 * mixes real sleeps for background work with advancing the paused main looper so posted results
 * run.
 */
package com.britetro.aromatv.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.SectionAdapter;
import app.account.AccountStoreImpl;
import app.binding.HomeBinding;
import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.Trend;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.ui.continue_watching.ContinueWatchingActivity;
import com.britetro.aromatv.ui.favourite.FavouriteActivity;
import com.britetro.aromatv.ui.live.LiveActivity;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;
import com.britetro.aromatv.ui.movies.MoviesActivity;
import com.britetro.aromatv.ui.series.SeriesActivity;
import com.britetro.aromatv.ui.series_info.SeriesInfoActivity;
import com.britetro.aromatv.ui.settings.SettingsActivity;
import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import contentserver.ContentServer;
import prefs.AppPreferences;
import wiring.AppModule;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Home through the real HomeActivity against the content server stand-in (account 12345678). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h2000dp")
public class HomeActivityTest {
    /**
     * Set by open() and kept so tests can drive pause and resume.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * The fragment in R.id.fragment_container; the tests treat a null section field on it as a row
     * not yet shown.
     */
    private BaseHomeFragment fragment;

    @Before
    public void account() throws Exception {
        // ContentServer.start() returns the base URL that goes into app.server.url before any
        // activity is built.
        System.setProperty("app.server.url", ContentServer.start());
        Application app = RuntimeEnvironment.getApplication();
        // Active-code mode plus the stored code 12345678 make home load as that account.
        new AppPreferences(app, AppModule.PREFERENCES_NAME).setUseActiveCode(true);
        new AccountStoreImpl(app, AppModule.PREFERENCES_NAME).setCode("12345678");
    }

    @After
    public void settings() {
        System.clearProperty("app.background.url");
        System.clearProperty("app.live.history.limit");
    }

    private void open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        fragment = (BaseHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Polls at most 250 times, each round sleeping 20 ms of real time for background threads and
     * advancing the main looper 20 ms so their posted results run, about 5 seconds in all. The
     * final assertTrue turns a timeout into a failure.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private void openWithRows() throws InterruptedException {
        open();
        await(() -> fragment.moviesSection != null && fragment.seriesSection != null && fragment.trendsSection != null);
        // Extra looper time lets the outer and inner RecyclerViews lay out, so card() can find
        // view holders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The card at {@code item} of the home row at {@code row}. */
    private View card(int row, int item) {
        // Outer position 0 is the menu row and the later positions follow the section adapters in
        // ConcatAdapter order; each row holder carries its own inner list.
        RecyclerView list = ((SectionAdapter.RowHolder) fragment.getRecyclerView().findViewHolderForAdapterPosition(row)).list;
        return list.findViewHolderForAdapterPosition(item).itemView;
    }

    private Intent click(int row, int item) {
        card(row, item).performClick();
        // Null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void phoneHomeHidesLoadingOnceRowsArrive() throws Exception {
        open();
        assertTrue(fragment instanceof MobileHomeFragment);
        await(() -> fragment.moviesSection != null);
        HomeBinding binding = (HomeBinding) home.homeBinding;
        assertEquals(View.GONE, binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, binding.fragmentContainer.getVisibility());
    }

    @Test
    public void tvHomeUsesTheGrid() {
        // Declaring the leanback feature before open() makes the activity pick TvHomeFragment.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        open();
        assertTrue(fragment instanceof TvHomeFragment);
    }

    @Test
    public void menuOpensEveryScreen() throws Exception {
        openWithRows();
        List<Class<?>> screens = Arrays.asList(LiveActivity.class, MoviesActivity.class, SeriesActivity.class,
                FavouriteActivity.class, ContinueWatchingActivity.class, SettingsActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            // Menu item i must open screens.get(i). Only the first, Live, carries an "id" extra
            // ("EXOPlayer"); all the others carry none.
            Intent intent = click(0, i);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            assertEquals(i == 0 ? "EXOPlayer" : null, intent.getStringExtra("id"));
        }
    }

    @Test
    public void latestRowsAndTrendsOpenTheirInfoScreens() throws Exception {
        openWithRows();
        List adapters = fragment.concatAdapter.getAdapters();
        // Adapter 0 is the menu, so movies, series and trends sit at 1 to 3, which are also the
        // row numbers click() takes.
        assertEquals(Arrays.asList(fragment.moviesSection, fragment.seriesSection, fragment.trendsSection), adapters.subList(1, 4));
        Intent movie = click(1, 0);
        assertEquals(MovieInfoActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals(((Movie) fragment.movieAdapter.items.get(0)).getId(), movie.getStringExtra("id"));
        Intent series = click(2, 0);
        assertEquals(SeriesInfoActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(((Series) fragment.seriesAdapter.items.get(0)).getId(), series.getStringExtra("id"));
        List trends = fragment.trendsAdapter.items;
        for (int i = 0; i < trends.size(); i++) {
            Trend trend = (Trend) trends.get(i);
            Intent intent = click(3, i);
            // Trends choose their screen by stream type: "series" opens series info and anything
            // else opens movie info.
            Class<?> screen = "series".equals(trend.getStreamType()) ? SeriesInfoActivity.class : MovieInfoActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            assertEquals(trend.getId(), intent.getStringExtra("id"));
        }
    }

    @Test
    public void continueWatchingShowsNewestWithinLimitAndRefreshesOnResume() throws Exception {
        // A limit of 1 means only one of the two entries saved below may show.
        System.setProperty("app.live.history.limit", "1");
        openWithRows();
        // No history exists yet, so there is no continue-watching row.
        assertNull(fragment.historySection);
        fragment.viewModel.store.saveWatchHistory(new WatchHistory("1001", "Harbour Run", "10", "", "", "7.2", "Action", "item_group_movie_stream", 0, 1000L));
        fragment.viewModel.store.saveWatchHistory(new WatchHistory("2001", "Cold Harbour", "20", "", "", "8.4", "Crime", "item_group_series_stream", 0, 2000L));
        // Both entries were saved after the first load; the resume is what brings them in.
        controller.pause().resume();
        await(() -> fragment.historySection != null);
        // The history row goes between series and trends at adapter index 3, which moves trends to
        // 4.
        assertEquals(fragment.historySection, fragment.concatAdapter.getAdapters().get(3));
        assertEquals(1, fragment.historyAdapter.items.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The one entry kept is the newer one (time 2000, series 2001), not the movie at 1000, so
        // the click opens series info for 2001.
        Intent intent = click(3, 0);
        assertEquals(SeriesInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2001", intent.getStringExtra("id"));
    }

    @Test
    public void rowsKeepTheirOrderWhateverOrderTheyArriveIn() throws Exception {
        // The server URL is cleared and the rows are then fed straight into the view model's
        // LiveData.
        System.clearProperty("app.server.url");
        open();
        HomeViewModel vm = fragment.viewModel;
        // Values arrive in a scrambled order, with history set twice. The rows must still come out
        // as movies, series, history, trends, with a single history section.
        vm.trendsLiveData.setValue(Collections.singletonList(new Trend("1", "movie", "T", "", null)));
        vm.historyLiveData.setValue(Collections.singletonList(new WatchHistory("1", "W", "", "", "", "", "", "item_group_movie_stream", 0, 1L)));
        // Gson builds a Series and a Movie from "{}" with every field at its default, enough to
        // fill a one-item row.
        vm.seriesLiveData.setValue(Collections.singletonList(new Gson().fromJson("{}", Series.class)));
        vm.moviesLiveData.setValue(Collections.singletonList(new Gson().fromJson("{}", Movie.class)));
        vm.historyLiveData.setValue(Collections.singletonList(new WatchHistory("1", "W", "", "", "", "", "", "item_group_movie_stream", 0, 1L)));
        assertEquals(Arrays.asList(fragment.moviesSection, fragment.seriesSection, fragment.historySection, fragment.trendsSection),
                fragment.concatAdapter.getAdapters().subList(1, 5));
        // An empty list removes the history row, leaving the menu plus three sections, four
        // adapters in all.
        vm.historyLiveData.setValue(Collections.emptyList());
        assertNull(fragment.historySection);
        assertEquals(4, fragment.concatAdapter.getAdapters().size());
    }

    @Test
    public void backgroundImageFromTheConfiguredUrl() throws Exception {
        // Points the background at an image path on the same server.
        System.setProperty("app.background.url", System.getProperty("app.server.url") + "/img/backdrop/1001.png");
        open();
        View background = home.homeBinding.backgroundImage;
        // Glide keeps its request in the view's tag; a completed request and a non-null drawable
        // mean the image loaded.
        await(() -> ((Request) background.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
        assertNotNull(((android.widget.ImageView) background).getDrawable());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        open();
        // The first press only shows the press-again toast. The second comes at once, inside the
        // window, and finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
