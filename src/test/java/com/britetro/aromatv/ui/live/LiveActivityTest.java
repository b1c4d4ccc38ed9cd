/*
 * Exercises LiveActivity under Robolectric against a content server started once per class. Before
 * each test the server URL and account credentials are stored, the activity is built, and the test
 * waits until the fragment has a player. Tests drive the fragment's adapters, lists, dialogs and
 * keys, then check views, toasts and store state. The helpers idle the main looper after each
 * input so posted work runs before the asserts. waitFor polls in real time for background loads,
 * while later advances the looper's virtual clock for timed UI behaviour.
 */
package com.britetro.aromatv.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.Player;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.account.AccountStoreImpl;
import contentserver.ContentServer;
import wiring.AppModule;

/** The live TV jobs through the real LiveActivity against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    /**
     * Set once by startServer and shared by every test in the class.
     */
    static String url;
    ActivityController<LiveActivity> controller;
    LiveActivity activity;
    /**
     * The fragment in R.id.fragment_container; every launch() reassigns it.
     */
    BaseLiveFragment f;

    @BeforeClass
    public static void startServer() throws Exception {
        url = ContentServer.start();
    }

    @Before
    public void open() {
        // Reset before every test because opensFromDownloadThenFromCache sets it to an empty
        // string.
        System.setProperty("app.server.url", url);
        // Stored before launch; the stream URIs checked in playsChannelWithBannerAndHistory
        // contain the user and password as path segments.
        new AccountStoreImpl(RuntimeEnvironment.getApplication(), AppModule.PREFERENCES_NAME)
                .setCredentials("demo", "demo1234");
        launch();
        // Setup returns only once the fragment has created its player, so every test starts with
        // playback under way.
        waitFor(() -> f.player != null);
    }

    void launch() {
        controller = Robolectric.buildActivity(LiveActivity.class).setup();
        activity = controller.get();
        // The cast assumes the container holds a BaseLiveFragment.
        f = (BaseLiveFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Checks the condition first, then idles the main looper and sleeps 20 ms on each pass,
     * failing with "timed out" after 60 seconds of wall time. A condition that is already true
     * returns without idling. InterruptedException is rethrown unchecked, so callers need no
     * throws clause.
     */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Moves the looper clock forward and runs the tasks due in that span without real waiting; the
     * tests use it for delays such as the 5000 ms after a typed number.
     */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns category ids or channel ids as text, in display order. A null item list gives an
     * empty list, so waits can poll before the first load ends.
     */
    List<String> ids(boolean categories) {
        List<String> out = new ArrayList<>();
        List<?> items = (categories ? f.packageAdapter : f.channelAdapter).items;
        for (Object o : items == null ? List.of() : items) {
            out.add(categories ? ((LiveCategory) o).getId() : ((LiveStream) o).getChannelId().toString());
        }
        return out;
    }

    /**
     * Sends only ACTION_DOWN, then idles so that focus and view changes are visible to the next
     * assert.
     */
    void key(int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the latest AlertDialog the shadow recorded; any click that opens a new dialog
     * changes the result, so tests call this again after each step.
     */
    AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void type(AlertDialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    void click(AlertDialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls the listener directly with a null view and id 0, so the handler has to work from the
     * row position alone.
     */
    void longPressCategory(int row) {
        f.packageList.getOnItemLongClickListener().onItemLongClick(f.packageList, null, row, 0);
    }

    @Test
    public void opensFromDownloadThenFromCache() {
        // Two negative-id categories come before the server's three: -1 lists favourites
        // (longPressTogglesFavourite) and -2 lists played channels
        // (playsChannelWithBannerAndHistory).
        assertEquals(List.of("-1", "-2", "1", "2", "3"), ids(true));
        assertEquals(List.of("101", "102"), ids(false));
        // After the download the store reports no update needed, which lets the second launch
        // below load without a server.
        assertFalse(activity.viewModel.store.isUpdateRequired("all", "live_streams"));
        activity.viewModel.setLoading(true);
        // Invalid JSON arriving while loading must still clear isLoading.
        activity.viewModel.onLiveCategoriesDataReceived("[{]");
        assertFalse(activity.viewModel.isLoading.get());
        // Marks channel 102 in row 1 as a favourite and saves row 1 as the last channel, so the
        // relaunch should show News 24 on the banner.
        f.channelList.getOnItemLongClickListener().onItemLongClick(f.channelList, null, 1, 0);
        activity.viewModel.store.accountStore.setLastChannelPosition(1);
        activity.finish();
        // An empty URL leaves nothing to download from, so the relaunch has to come from stored
        // data.
        System.setProperty("app.server.url", "");
        launch();
        waitFor(() -> f.packageAdapter.getCount() == 5);
        waitFor(() -> f.player != null);
        assertEquals("News 24", f.channelNameView.getText().toString());
        // Row 2 is category "1"; its channels 101 and 102 come back from storage.
        f.packageList.performItemClick(null, 2, 0);
        waitFor(() -> ids(false).equals(List.of("101", "102")));
    }

    @Test
    public void categoryOpensItsChannels() {
        // Row 3 is category "2", whose channels are 201 and 202.
        f.packageList.performItemClick(null, 3, 0);
        waitFor(() -> ids(false).equals(List.of("201", "202")));
    }

    @Test
    public void playsChannelWithBannerAndHistory() {
        // Row 1 is channel 102; its URI has the form server URL/live/user/password/channel id.wav.
        f.channelList.performItemClick(null, 1, 0);
        assertEquals(url + "/live/demo/demo1234/102.wav",
                f.player.getCurrentMediaItem().localConfiguration.uri.toString());
        waitFor(() -> f.player.getPlaybackState() == Player.STATE_READY);
        // The banner pads the channel number to three digits and ends it with " |".
        assertEquals("002 |", f.channelNumberView.getText().toString());
        assertEquals("News 24", f.channelNameView.getText().toString());
        assertEquals("News", f.channelGroupView.getText().toString());
        // The new password's $ and backslash appear verbatim in the next URI, which also shows
        // that playStream reads the credentials when it plays.
        new AccountStoreImpl(RuntimeEnvironment.getApplication(), AppModule.PREFERENCES_NAME).setCredentials("demo", "a$1\\b");
        f.playStream(0);
        assertEquals(url + "/live/demo/a$1\\b/101.wav", f.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Category -2 now includes 102, the channel just played.
        f.loadCategory("-2");
        waitFor(() -> ids(false).contains("102"));
    }

    @Test
    public void playerReleasedOnStopComesBackOnStart() {
        // Stopping sets player to null; start() creates a new player that again has an http media
        // item.
        controller.pause().stop();
        assertEquals(null, f.player);
        controller.start();
        assertEquals("http", f.player.getCurrentMediaItem().localConfiguration.uri.getScheme());
    }

    @Test
    public void bannerShowsEpgNowAndNext() {
        later(1600);
        waitFor(() -> f.epgNextView.length() > 0);
        // Expects "Now: HH:MM - HH:MM:- " followed by a title that starts with a word character.
        assertTrue(f.epgNowView.getText().toString().matches("Now: \\d\\d:\\d\\d - \\d\\d:\\d\\d:- \\w.*"));
        assertTrue(f.epgNextView.getText().toString().startsWith("Next: "));
    }

    @Test
    public void zapsTypesNumbersLayersMenuAndResizes() {
        // Down and then up move the focus between rows 0 and 1.
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, f.channelFocusIndex);
        key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, f.channelFocusIndex);
        // The digit shows at once; after 5000 ms of looper time the focus jumps to index 1,
        // channel 2, and the input view hides.
        key(KeyEvent.KEYCODE_2);
        assertEquals("2", f.inputKeyView.getText().toString());
        later(5000);
        assertEquals(1, f.channelFocusIndex);
        assertEquals(View.GONE, f.inputKeyView.getVisibility());
        key(KeyEvent.KEYCODE_9);
        // A number that matches no channel shows "No exist data".
        assertEquals("No exist data", f.inputKeyView.getText().toString());
        // Ten more nines make a much longer number and the message stays the same; after the delay
        // the typed number is cleared and the view hides.
        for (int i = 0; i < 10; i++) key(KeyEvent.KEYCODE_9);
        assertEquals("No exist data", f.inputKeyView.getText().toString());
        later(5000);
        assertEquals("", f.channelNumberInput);
        assertEquals(View.GONE, f.inputKeyView.getVisibility());
        // After 0 and the delay, the focus stays on index 1 and the input view hides.
        key(KeyEvent.KEYCODE_0);
        later(5000);
        assertEquals(1, f.channelFocusIndex);
        assertEquals(View.GONE, f.inputKeyView.getVisibility());
        // Enter opens the menu and Back closes it; right shows the player controller, which Back
        // also hides.
        key(KeyEvent.KEYCODE_ENTER);
        assertTrue(f.isMenuShown());
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(f.isMenuShown());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(f.isControllerVisible);
        key(KeyEvent.KEYCODE_BACK);
        assertFalse(f.isControllerVisible);
        // Each press of the resize button toggles between zoom and fit.
        f.playerView.findViewById(R.id.btn_resize).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, f.playerView.getResizeMode());
        f.playerView.findViewById(R.id.btn_resize).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, f.playerView.getResizeMode());
    }

    @Test
    public void searchesChannelsAndPlaysPick() {
        // Opening search hides the category list; the lowercase query "sport t" matches only Sport
        // Two (202).
        f.playerView.findViewById(R.id.btn_search).performClick();
        assertEquals(View.GONE, f.packageList.getVisibility());
        f.channelSearchView.setQuery("sport t", false);
        waitFor(() -> ids(false).equals(List.of("202")));
        // Picking a result plays it, closes search and returns to the channel's own category with
        // the focus on its row, index 1.
        f.channelList.performItemClick(null, 0, 0);
        assertEquals("Sport Two", f.channelNameView.getText().toString());
        assertEquals("Sports", f.channelGroupView.getText().toString());
        assertEquals(View.GONE, f.channelSearchView.getVisibility());
        waitFor(() -> ids(false).equals(List.of("201", "202")));
        assertEquals(1, f.channelFocusIndex);
    }

    @Test
    public void longPressTogglesFavourite() {
        // A long press on row 1 (102) marks it favourite; in category -1, where it is row 0,
        // another long press clears it.
        f.channelList.getOnItemLongClickListener().onItemLongClick(f.channelList, null, 1, 0);
        assertEquals(1, f.channelAdapter.getStream(1).getIsFavorite());
        f.loadCategory("-1");
        waitFor(() -> ids(false).equals(List.of("102")));
        f.channelList.getOnItemLongClickListener().onItemLongClick(f.channelList, null, 0, 0);
        assertEquals(0, f.channelAdapter.getStream(0).getIsFavorite());
    }

    @Test
    public void pseudoCategoryCannotBeLockedOrMoved() {
        // Row 1 is pseudo category -2, which refuses lock and move with a toast.
        longPressCategory(1);
        assertEquals(activity.getString(R.string.category_cannot_be_moved_or_locked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locksCategoryCreatesPasswordAndOpensIt() {
        // Row 3 (category "2") is locked with the lock button and a yes confirmation; the lock is
        // written asynchronously, hence the wait.
        longPressCategory(3);
        click(dialog(), R.id.button_lock);
        click(dialog(), R.id.yes_button);
        waitFor(() -> activity.viewModel.isItemLocked("2", "item_group_live_category"));
        f.packageList.performItemClick(null, 3, 0);
        AlertDialog create = dialog();
        // Each try pairs a password and its confirmation with the expected toast: empty, too
        // short, mismatched, then five matching digits saved. The same dialog stays open across
        // the failed tries.
        String[][] tries = {{"", ""}, {"123", "123"}, {"12345", "12346"}, {"12345", "12345"}};
        int[] toasts = {R.string.pass_not_empty, R.string.pass_only_5_digits, R.string.pass_must_be_same, R.string.password_saved};
        for (int i = 0; i < tries.length; i++) {
            type(create, R.id.password, tries[i][0]);
            type(create, R.id.confirm_password, tries[i][1]);
            click(create, R.id.save_password);
            assertEquals(activity.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        // Opening the locked category now asks for the saved password; a wrong one gives a toast
        // and the right one shows channels 201 and 202.
        f.packageList.performItemClick(null, 3, 0);
        type(dialog(), R.id.password, "99999");
        click(dialog(), R.id.enter_password);
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        f.packageList.performItemClick(null, 3, 0);
        type(dialog(), R.id.password, "12345");
        click(dialog(), R.id.enter_password);
        waitFor(() -> ids(false).equals(List.of("201", "202")));
    }

    @Test
    public void unlockAsksForParentalPassword() {
        // With a parental password set, unlocking needs that password: the account password is
        // refused and the lock stays, while the parental one removes it.
        activity.viewModel.store.setParentalPassword("24680");
        // Row 2 is category "1"; locking it needs only the yes confirmation.
        longPressCategory(2);
        click(dialog(), R.id.button_lock);
        click(dialog(), R.id.yes_button);
        waitFor(() -> activity.viewModel.isItemLocked("1", "item_group_live_category"));
        longPressCategory(2);
        click(dialog(), R.id.button_lock);
        type(dialog(), R.id.password, "demo1234");
        click(dialog(), R.id.enter_password);
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.viewModel.isItemLocked("1", "item_group_live_category"));
        longPressCategory(2);
        click(dialog(), R.id.button_lock);
        type(dialog(), R.id.password, "24680");
        click(dialog(), R.id.enter_password);
        waitFor(() -> !activity.viewModel.isItemLocked("1", "item_group_live_category"));
    }

    @Test
    public void movesCategoryAndKeepsOrder() {
        // Move mode on row 2 (category "1"): up leaves it below the pseudo categories, the two
        // downs place it last, and Enter saves.
        longPressCategory(2);
        click(dialog(), R.id.button_move);
        key(KeyEvent.KEYCODE_DPAD_UP);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_DPAD_DOWN);
        key(KeyEvent.KEYCODE_ENTER);
        assertEquals("Category order saved", ShadowToast.getTextOfLatestToast());
        // The order is saved asynchronously, so the test moves the looper clock 1 s forward and
        // waits for categoriesData to hold a new object before checking the order.
        Object before = activity.viewModel.categoriesData.getValue();
        later(1000);
        waitFor(() -> activity.viewModel.categoriesData.getValue() != before);
        assertEquals(List.of("-1", "-2", "2", "3", "1"), ids(true));
    }
}
