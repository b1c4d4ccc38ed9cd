/*
 * Drives the favourites and continue-watching screens through their real activities under
 * Robolectric. Each test takes the fragment out of the activity's container and writes rows
 * through that fragment's own view model store. It then cycles the activity lifecycle so the
 * fragment picks the rows up, and checks the adapter contents and the screen that a click starts.
 * The click helper turns navigation into one short string of started class and "id" extra.
 */
package app.history;

import static com.britetro.aromatv.ui.series.VodTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.store.ForwardingStore;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.ui.series.VodTestSupport;
import com.britetro.aromatv.ui.continue_watching.ContinueWatchingActivity;
import com.britetro.aromatv.ui.favourite.FavouriteActivity;

import favourites.FavouriteFragment;
import favourites.FavouriteTvFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Favourites and continue watching from their activities, with data made through the app's store. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndHistoryTest {

    /**
     * Whatever fragment the activity placed in R.id.fragment_container; casting to
     * FragmentActivity lets one helper serve both activities.
     */
    private static Fragment shown(ActivityController<?> c) {
        return ((androidx.fragment.app.FragmentActivity) c.get()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Gives the started screen as short class name plus "id" extra, for example
     * ".ui.series_info.SeriesInfoActivity 2001". The list is measured and laid out by hand first
     * because a RecyclerView that was never laid out has no view holders, and
     * findViewHolderForAdapterPosition would return null.
     */
    private static String clicked(ActivityController<?> c, RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("id");
    }

    /**
     * A history row titled "t" + id, with the given group as its type and a timestamp taken at
     * call time.
     */
    private static WatchHistory history(String id, String type) {
        return new WatchHistory(id, "t" + id, "", "", "", "7.0", "", type, 10, System.currentTimeMillis());
    }

    @Test
    public void favouritesNewestFirstOpenTheirInfoScreen() throws Exception {
        ActivityController<FavouriteActivity> c = Robolectric.buildActivity(FavouriteActivity.class).setup();
        FavouriteFragment f = (FavouriteFragment) shown(c);
        ForwardingStore store = f.viewModel.store;
        store.saveSeries(List.of(new Series("2001", "Cold Harbour", "", "20", "", "", "", "", "", "8.4", "", "", 1, false, false)));
        store.saveMovies(List.of(new Movie("1001", "Harbour Run", "10", "", "", "1", "", "7.2", "", "", "", "", false, false)));
        f.viewModel.updateItemAction("2001", "item_group_series_stream", "item_type_favourite", "item_action_true");
        // Keeps the two favourite updates off the same millisecond, since the newest-first check
        // at index 0 needs the movie to be strictly later.
        Thread.sleep(5);
        f.viewModel.updateItemAction("1001", "item_group_movie_stream", "item_type_favourite", "item_action_true");
        // The rows were written after setup, so the test relies on the resume to make the fragment
        // load them.
        c.pause().resume();
        await(() -> f.adapter.getItemCount() == 2);
        assertEquals("Harbour Run", f.adapter.items.get(0).getTitle());
        // The series was favourited first and is now second, so position 1 must open its info
        // screen with id 2001.
        assertEquals(".ui.series_info.SeriesInfoActivity 2001", clicked(c, f.getRecyclerView(), 1));
    }

    @Test
    public void tvScreensStayEmptyWithoutData() throws Exception {
        // Called before either activity is built, so both are expected to choose their TV
        // fragments, as the instanceof checks assert.
        VodTestSupport.tv();
        ActivityController<FavouriteActivity> fav = Robolectric.buildActivity(FavouriteActivity.class).setup();
        FavouriteFragment f = (FavouriteFragment) shown(fav);
        // Waits for the first load to end, so a count of 0 means an empty result and not a load
        // still running.
        await(() -> !f.viewModel.isLoading.get());
        assertTrue(f instanceof FavouriteTvFragment);
        assertEquals(0, f.adapter.getItemCount());
        ActivityController<ContinueWatchingActivity> c = Robolectric.buildActivity(ContinueWatchingActivity.class).setup();
        WatchHistoryFragment h = (WatchHistoryFragment) shown(c);
        await(() -> h.watchHistory != null);
        assertTrue(h instanceof ContinueWatchingTvFragment);
        assertEquals(0, h.adapter.getItemCount());
    }

    @Test
    public void continueWatchingFiltersOpensAndRefreshes() throws Exception {
        ActivityController<ContinueWatchingActivity> c = Robolectric.buildActivity(ContinueWatchingActivity.class).setup();
        WatchHistoryFragment f = (WatchHistoryFragment) shown(c);
        ForwardingStore store = f.viewModel.store;
        await(() -> f.watchHistory != null);
        store.saveWatchHistory(history("1001", "item_group_movie_stream"));
        store.saveWatchHistory(history("2001", "item_group_series_stream"));
        c.pause().stop().restart().start().resume();
        await(() -> f.adapter.getItemCount() == 2);
        ((ToggleButton) f.requireView().findViewById(R.id.toggle_movies)).setChecked(false);
        // Unchecking the movies toggle drops the movie row at once, with no wait, leaving only the
        // series entry that position 0 opens.
        assertEquals(1, f.adapter.getItemCount());
        assertEquals(".ui.series_info.SeriesInfoActivity 2001", clicked(c, f.getRecyclerView(), 0));
    }
}
