package com.britetro.aromatv.ui.series;

import static com.britetro.aromatv.ui.series.VodTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.SeriesCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The series screen from its activity against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeriesScreenTest {
    private SeriesActivity activity;
    private AbstractSeriesFragment fragment;

    private void open() throws Exception {
        VodTestSupport.signIn();
        activity = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        fragment = (AbstractSeriesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> fragment.seriesAdapter.getItemCount() == 2);
    }

    private String title(int i) {
        return ((Series) fragment.seriesAdapter.items.get(i)).getTitle();
    }

    private String category(int i) {
        return ((SeriesCategory) fragment.categoryAdapter.items.get(i)).getCatName();
    }

    private static void click(int id) {
        ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
    }

    @Test
    public void categoriesAreDownloadedOnceAndTheFirstOneShown() throws Exception {
        open();
        assertTrue(fragment instanceof MobileSeriesFragment);
        assertEquals("Crime", category(0));
        assertEquals("Cold Harbour", title(0));
        assertFalse(activity.viewModel.store.accountStore.isUpdateRequired("all", "series_categories"));
    }

    @Test
    public void tvLayoutShowsTheSameLists() throws Exception {
        VodTestSupport.tv();
        open();
        assertTrue(fragment instanceof TvSeriesFragment);
        assertEquals("The Ledger", title(1));
    }

    @Test
    public void lockedCategoryAsksForTheParentalPassword() throws Exception {
        open();
        activity.viewModel.store.accountStore.setParentalPassword("1234");
        ListView list = fragment.categoryList;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        click(R.id.button_lock);
        click(R.id.yes_button);
        assertTrue(activity.viewModel.isItemLocked("21", "item_group_series_category"));
        list.performItemClick(null, 1, 1);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.password)).setText("9999");
        click(R.id.enter_password);
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 1);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.password)).setText("1234");
        click(R.id.enter_password);
        await(() -> fragment.seriesAdapter.getItemCount() == 1 && title(0).equals("Deep Forests"));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        click(R.id.button_lock);
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.password)).setText("1234");
        click(R.id.enter_password);
        assertFalse(activity.viewModel.isItemLocked("21", "item_group_series_category"));
    }

    @Test
    public void movedCategoryKeepsItsPlace() throws Exception {
        open();
        ListView list = fragment.categoryList;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        click(R.id.button_move);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals("Category order saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Documentary", ((SeriesCategory) ((java.util.List) activity.viewModel.store.getSeriesCategories()
                .blockingGet()).get(0)).getCatName());
    }

    @Test
    public void searchShowsTheFoundSeriesCategory() throws Exception {
        open();
        fragment.searchView.setQuery("forest", false);
        await(() -> fragment.seriesAdapter.getItemCount() == 1);
        assertEquals("Deep Forests", title(0));
    }

    @Test
    public void withoutServerLoadingEndsWithNothingShown() throws Exception {
        System.clearProperty("app.server.url");
        SeriesActivity empty = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        await(() -> !empty.viewModel.isLoading.get());
        assertEquals(null, empty.viewModel.categoriesData.getValue());
    }
}
