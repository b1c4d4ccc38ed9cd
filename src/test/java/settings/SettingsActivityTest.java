package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.britetro.aromatv.QuickPlayerApp;
import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.WatchHistory;
import com.britetro.aromatv.ui.intro.IntroActivity;
import com.britetro.aromatv.ui.settings.SettingsActivity;
import com.britetro.aromatv.utils.FirebaseConfigManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.store.ForwardingStore;
import contentserver.ContentServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings through the real SettingsActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;
    private SettingsFragment fragment;
    private ForwardingStore store;

    @Before
    public void open() throws Exception {
        System.setProperty("app.server.url", ContentServer.start());
        FirebaseConfigManager config = new FirebaseConfigManager();
        config.remoteConfig = FirebaseRemoteConfig.getInstance();
        Task<Boolean> fetch = config.remoteConfig.fetchAndActivate();
        while (!fetch.isComplete()) Thread.sleep(10);
        QuickPlayerApp.configManager = config;
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        idle();
        store = fragment.viewModel.store;
    }

    @After
    public void forgetConfig() throws Exception {
        QuickPlayerApp.configManager = null;
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map) paths.get(null)).clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void opensWithContentOnceLoaded() {
        assertEquals(View.GONE, fragment.binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.contentView.getVisibility());
    }

    @Test
    public void languageChoiceIsSavedAndAsksForRestart() {
        Spinner spinner = (Spinner) view(R.id.language_spinner);
        spinner.setSelection(2);
        idle();
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(activity).getString("selected_language", ""));
        assertEquals("Starte die App neu, um die Sprache zu \u00fcbernehmen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerChoiceIsWhatMovieInfoReads() {
        ((Spinner) view(R.id.player_spinner)).setSelection(2);
        idle();
        assertEquals(2, store.accountStore.getPlayerType());
    }

    private void newPassword(String pass, String confirm) {
        view(R.id.parental_password_btn).performClick();
        ((EditText) dialogView(R.id.password)).setText(pass);
        ((EditText) dialogView(R.id.confirm_password)).setText(confirm);
        dialogView(R.id.save_password).performClick();
    }

    @Test
    public void parentalPasswordIsCheckedThenSaved() {
        newPassword("12345", "12346");
        assertEquals(activity.getString(R.string.pass_must_be_same), ShadowToast.getTextOfLatestToast());
        newPassword("1234", "1234");
        assertEquals(activity.getString(R.string.pass_only_5_digits), ShadowToast.getTextOfLatestToast());
        newPassword("54321", "54321");
        assertEquals("54321", store.getParentalPassword());
    }

    private void enterPassword(String pass) {
        view(R.id.reset_app_btn).performClick();
        ((EditText) dialogView(R.id.password)).setText(pass);
        dialogView(R.id.enter_password).performClick();
    }

    @Test
    public void resetBehindTheParentalPasswordClearsDataAndReturnsToActivation() throws Exception {
        fragment.viewModel.preferences.setUseActiveCode(true);
        store.setCode("12345678");
        store.setCredentials("demo", "demo");
        store.setLastUpdate("all", "live_streams");
        store.setParentalPassword("97531");
        store.saveWatchHistory(new WatchHistory("1001", "Harbour Run", "10", "", "", "7.2", "Action", "item_group_movie_stream", 0, 1L));
        enterPassword("97531");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((List) store.getWatchHistory(10).blockingGet()).isEmpty());
        assertFalse(store.isCodeLogin());
        assertNull(store.getCode());
        assertNull(store.getUser());
        assertTrue(store.isUpdateRequired("all", "live_streams"));
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        for (int i = 0; i < 2000 && shadowOf(intro).getLastRequestedPermission() == null; i++) { Thread.sleep(10); idle(); }
        PermissionsRequest request = shadowOf(intro).getLastRequestedPermission();
        shadowOf(intro).getNextStartedActivity();
        intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        idle();
        assertEquals(View.VISIBLE, intro.getIntroFragment().activationLayout.getVisibility());
        assertEquals(View.GONE, intro.getIntroFragment().loadingView.getVisibility());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordKeepsTheData() {
        store.setParentalPassword("54321");
        enterPassword("99999");
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateAsksForInstallPermissionThenDownloads() throws Exception {
        Button update = (Button) view(R.id.update_app_btn);
        assertEquals(View.VISIBLE, update.getVisibility());
        update.performClick();
        Intent permission = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.getAction());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        fragment.onActivityResult(9001, 0, null);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(20);
            idle();
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
    }
}
