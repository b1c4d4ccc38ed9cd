/*
 * Tests the movies screen, signing in through VodTestSupport before each test. open() builds
 * MoviesActivity, takes the fragment in the container and waits until movies are listed and
 * loading has ended. Tests cover categories that are downloaded once and then read from storage,
 * the leanback layout on TV, locking, moving, searching, and opening a movie's info screen.
 */
package com.britetro.aromatv.ui.movies;

import static com.britetro.aromatv.ui.series.VodTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.leanback.widget.VerticalGridView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.ui.movie_info.MovieInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.britetro.aromatv.ui.series.VodTestSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountStoreImpl;
import wiring.AppModule;

@RunWith(RobolectricTestRunner.class)
public class MoviesActivityTest {
    @Before
    public void signIn() throws Exception {
        VodTestSupport.signIn();
    }

    static BaseMoviesFragment open() throws Exception {
        MoviesActivity activity = Robolectric.buildActivity(MoviesActivity.class).setup().get();
        BaseMoviesFragment f = (BaseMoviesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The test waits for both a non-empty movie list and isLoading false, so it never reads
        // the adapter in the middle of a load.
        await(() -> f.moviesAdapter.items != null && !f.moviesAdapter.items.isEmpty() && !f.viewModel.isLoading.get());
        return f;
    }

    static String title(BaseMoviesFragment f, int i) {
        return ((Movie) f.moviesAdapter.items.get(i)).getTitle();
    }

    @Test
    public void categoriesDownloadOnceThenShowFromTheDatabase() throws Exception {
        BaseMoviesFragment f = open();
        // Without the leanback feature the grid fragment is chosen.
        assertTrue(f instanceof GridMoviesFragment);
        assertEquals(3, f.categoriesAdapter.items.size());
        assertEquals("Harbour Run", title(f, 0));
        // With no server URL, the second open reads categories and movies from the database;
        // Action comes first and lists two movies.
        System.clearProperty("app.server.url");
        BaseMoviesFragment again = open();
        assertEquals("Action", ((MovieCategory) again.categoriesAdapter.items.get(0)).getCatName());
        assertEquals(2, again.moviesAdapter.items.size());
        again.viewModel.setLoading(true);
        // Invalid JSON arriving while loading must still end loading.
        again.viewModel.onMovieCategoriesDataReceived("[{]");
        assertFalse(again.viewModel.isLoading.get());
    }

    @Test
    public void tvLayoutUsesTheLeanbackGrid() throws Exception {
        // Declaring FEATURE_LEANBACK makes the activity pick TvMoviesFragment with a
        // VerticalGridView.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        BaseMoviesFragment f = open();
        assertTrue(f instanceof TvMoviesFragment && f.recyclerView instanceof VerticalGridView);
    }

    @Test
    public void lockedCategoryAsksForThePassword() throws Exception {
        new AccountStoreImpl(RuntimeEnvironment.getApplication(), AppModule.PREFERENCES_NAME).setParentalPassword("0000");
        BaseMoviesFragment f = open();
        // Row 1 (category id 11) is locked with lock and yes. Opening it then asks for the
        // parental password: a wrong one gives a toast and Harbour Run stays listed, while the
        // right one shows Quiet Rooms.
        f.listView.getOnItemLongClickListener().onItemLongClick(f.listView, null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.button_lock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        assertTrue(f.viewModel.isItemLocked("11", "item_group_movie_category"));
        f.listView.performItemClick(null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("1234");
        dialog.findViewById(R.id.enter_password).performClick();
        assertEquals(f.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertEquals("Harbour Run", title(f, 0));
        f.listView.performItemClick(null, 1, 1);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("0000");
        dialog.findViewById(R.id.enter_password).performClick();
        await(() -> "Quiet Rooms".equals(title(f, 0)));
    }

    @Test
    public void movedCategoryKeepsItsPlace() throws Exception {
        BaseMoviesFragment f = open();
        // Move mode on row 0, one press down, then Enter. Reorder mode ends at once, the new order
        // shows after 1 s of looper time, and a fresh open lists Drama first, so the order was
        // stored.
        f.listView.getOnItemLongClickListener().onItemLongClick(f.listView, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_move).performClick();
        MoviesActivity activity = (MoviesActivity) f.requireActivity();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(f.reorderMode);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        await(() -> "Action".equals(((MovieCategory) f.categoriesAdapter.items.get(1)).getCatName()));
        assertEquals("Drama", ((MovieCategory) open().categoriesAdapter.items.get(0)).getCatName());
    }

    @Test
    public void searchShowsTheFoundMovie() throws Exception {
        BaseMoviesFragment f = open();
        // The lowercase query still finds Quiet Rooms.
        f.searchView.setQuery("quiet", false);
        await(() -> "Quiet Rooms".equals(title(f, 0)));
    }

    @Test
    public void movieOpensItsInfoScreen() throws Exception {
        BaseMoviesFragment f = open();
        // Measuring and laying out make the RecyclerView bind its rows; otherwise
        // findViewHolderForAdapterPosition(1) would return null.
        f.recyclerView.measure(0, 0);
        f.recyclerView.layout(0, 0, 1000, 1000);
        // Position 1 is movie 1002; the started intent targets MovieInfoActivity with that id.
        f.onMovieClick(1, f.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(MovieInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("id"));
    }
}
