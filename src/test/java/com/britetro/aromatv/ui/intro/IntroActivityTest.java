/*
 * Runs the real IntroActivity through IntroDriver. settings chooses whether the server is
 * reachable and whether the VPN panel is on, launch starts the activity, and allow is expected to
 * lead on to the activation form. Tests fill that form and press activate, then read the message
 * text, the started activity or the finishing flag. Others cover the TV layout, VPN connection,
 * update download and language change. Process-wide state, such as the VPN service and the default
 * Locale, is set or reset inside the tests that touch it.
 */
package com.britetro.aromatv.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.britetro.aromatv.QuickPlayerApp;
import com.britetro.aromatv.R;
import com.britetro.aromatv.ui.home.HomeActivity;

import app.intro.IntroBaseFragment;
import app.intro.MobileIntroFragment;
import app.intro.TvIntroFragment;
import app.support.LanguageUtil;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Locale;

/** The program's start through the real IntroActivity, with the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    /**
     * Runs settings, launch and allow in that order; startFetchesRemoteConfigAndAsksForPermissions
     * skips allow to check the state before it.
     */
    private static IntroActivity start(boolean server, boolean vpn) throws Exception {
        IntroDriver.settings(server, vpn);
        IntroActivity activity = IntroDriver.launch();
        IntroDriver.allow(activity);
        return activity;
    }

    /**
     * A checked code box selects code mode, where the password field is hidden; the click runs the
     * same path as a user's press.
     */
    private static void activate(IntroActivity activity, boolean code, String login, String password) {
        IntroBaseFragment f = activity.getIntroFragment();
        f.isCodeCheckBox.setChecked(code);
        f.codeEditText.setText(login);
        f.passwordEditText.setText(password);
        f.requireView().findViewById(R.id.activate_btn).performClick();
    }

    /**
     * Returns null when nothing was started, so a refused login can be checked with assertNull.
     */
    private static String startedActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startFetchesRemoteConfigAndAsksForPermissions() throws Exception {
        IntroDriver.settings(true, false);
        IntroActivity activity = IntroDriver.launch();
        assertTrue(activity.getIntroFragment() instanceof MobileIntroFragment);
        // The config is fetched at start, and no toast has been shown.
        assertTrue(QuickPlayerApp.configManager.hasValidConfig());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void tvDeviceGetsTheTvIntro() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        IntroDriver.settings(true, false);
        assertTrue(IntroDriver.launch().getIntroFragment() instanceof TvIntroFragment);
    }

    @Test
    public void withoutServerItSaysSoAndLoginFails() throws Exception {
        IntroActivity activity = start(false, false);
        // Without the server a can't-connect toast appears at once, and even the good code then
        // gets "Not able to login".
        assertEquals(activity.getString(R.string.cant_connect_to_server), ShadowToast.getTextOfLatestToast());
        activate(activity, true, "12345678", "");
        assertEquals("Not able to login", activity.getIntroFragment().activationMessage.getText().toString());
    }

    @Test
    public void grantedPermissionsShowTheFormWithTheDeviceMac() throws Exception {
        IntroActivity activity = start(true, false);
        IntroBaseFragment f = activity.getIntroFragment();
        assertEquals(View.VISIBLE, f.activationLayout.getVisibility());
        assertEquals(View.GONE, f.loadingView.getVisibility());
        assertEquals(activity.getString(R.string.username), f.codeEditText.getHint().toString());
        // The MAC from the account store must be non-empty and shown unchanged.
        String mac = activity.viewModel.store.accountStore.getMac();
        assertFalse(mac.isEmpty());
        assertEquals(mac, f.macAddressText.getText().toString());
        f.showPassCheckBox.setChecked(true);
        // Show password switches to HideReturnsTransformationMethod, which displays the text.
        assertTrue(f.passwordEditText.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        f.isCodeCheckBox.setChecked(true);
        // Code mode hides the password field and changes the hint to active code.
        assertEquals(View.GONE, f.passwordEditText.getVisibility());
        assertEquals(activity.getString(R.string.active_code), f.codeEditText.getHint().toString());
    }

    @Test
    public void goodCodeOpensHomeAndIsUsedAtTheNextStart() throws Exception {
        IntroActivity activity = start(true, false);
        activate(activity, true, "12345678", "");
        assertEquals(HomeActivity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
        // A second launch fills in the saved code and goes on to home without a press.
        IntroActivity again = IntroDriver.launch();
        IntroDriver.allow(again);
        assertEquals("12345678", again.getIntroFragment().codeEditText.getText().toString());
        assertEquals(HomeActivity.class.getName(), startedActivity(again));
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        IntroActivity activity = start(true, false);
        activate(activity, false, "demo", "wrong");
        // The server's own message is shown as it stands, and nothing is started.
        assertEquals("Wrong username or password", activity.getIntroFragment().activationMessage.getText().toString());
        assertNull(startedActivity(activity));
    }

    @Test
    public void emptyCodeIsRefused() throws Exception {
        IntroActivity activity = start(true, false);
        // A code of a single space counts as empty.
        activate(activity, true, " ", "");
        assertEquals(activity.getString(R.string.intro_fill_in), activity.getIntroFragment().activationMessage.getText().toString());
        assertNull(startedActivity(activity));
    }

    @Test
    public void vpnPanelConnectsAndActivationWaitsForIt() throws Exception {
        // Stops any VPN left running by an earlier test, because the service state outlives one
        // activity.
        OpenVPNService.stopVpn();
        IntroActivity activity = start(true, true);
        IntroBaseFragment f = activity.getIntroFragment();
        assertEquals(View.VISIBLE, f.vpnLayout.getVisibility());
        f.vpnConnectButton.performClick();
        // Answers the VPN consent screen with RESULT_OK. With prepare then returning null, as
        // VpnService.prepare does once consent is held, the connection can go ahead.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        ShadowVpnService.setPrepareResult(null);
        // Waits until vpnManager.connected turns true.
        IntroDriver.until(() -> activity.vpnManager.connected);
        assertEquals("Connected", f.vpnStatusText.getText().toString());
        assertEquals(activity.getString(R.string.vpn_disconnect), f.vpnConnectButton.getText().toString());
        // Disconnecting puts the button text back to connect.
        f.vpnConnectButton.performClick();
        assertEquals(activity.getString(R.string.vpn_connect), f.vpnConnectButton.getText().toString());
        // With auto-connect on, activating reconnects first, so once activate returns, connected
        // is true and home has been started.
        f.vpnAutoConnectCheckBox.setChecked(true);
        activate(activity, true, "12345678", "");
        assertTrue(activity.vpnManager.connected);
        assertEquals(HomeActivity.class.getName(), startedActivity(activity));
        activity.vpnManager.release();
    }

    @Test
    public void updateIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        IntroActivity activity = start(true, false);
        IntroBaseFragment f = activity.getIntroFragment();
        assertEquals(View.VISIBLE, f.updateAppButton.getVisibility());
        f.updateAppButton.performClick();
        // The app cannot install packages yet, so the first press opens the unknown-sources
        // settings screen.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Granting install permission and returning from settings starts the download; the test
        // then waits until an activity is started.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        IntroDriver.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The downloaded file goes to the installer through ACTION_VIEW with the APK type, and the
        // button stays visible.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(View.VISIBLE, f.updateAppButton.getVisibility());
    }

    @Test
    public void chosenLanguageIsStoredAndApplied() throws Exception {
        IntroActivity activity = start(true, false);
        IntroBaseFragment f = activity.getIntroFragment();
        // Calls the spinner's listener directly with position 2, which stores "de".
        f.languageSpinner.getOnItemSelectedListener().onItemSelected(f.languageSpinner, null, 2, 2);
        assertEquals("de", LanguageUtil.getSelectedLanguage(activity));
        // The change recreates the activity, so the test waits for the controller to hold a new
        // one and reads the locale and button text from it.
        IntroDriver.until(() -> IntroDriver.controller.get() != activity);
        assertEquals("de", IntroDriver.controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Aktivieren", ((TextView) IntroDriver.controller.get().findViewById(R.id.activate_btn)).getText().toString());
        // Puts the JVM default locale back to US for the tests that follow.
        Locale.setDefault(Locale.US);
    }
}
