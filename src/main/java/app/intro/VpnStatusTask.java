/*
 * Writes the message into the intro fragment's VPN status views and navigates home when a connect
 * is pending and the manager reports connected. The title is stored but never read.
 */
package app.intro;

import android.app.Activity;

import com.britetro.aromatv.ui.intro.IntroActivity;

/** Shows a VPN state on the intro: status text, status light and button; goes home once a pending connect is up. */
public final class VpnStatusTask implements Runnable {
    public final IntroActivity activity;
    public final String title;
    public final String message;

    public VpnStatusTask(Activity activity, String title, String message) {
        // The activity must be an IntroActivity, or construction throws ClassCastException.
        this.activity = (IntroActivity) activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // A missing manager counts as disconnected.
        boolean connected = activity.vpnManager != null && activity.vpnManager.connected;
        IntroBaseFragment fragment = activity.getIntroFragment();
        // The views are skipped when there is no fragment or no status text view, but the
        // navigation check below still runs.
        if (fragment != null && fragment.vpnStatusText != null) {
            fragment.vpnStatusText.setText(message);
            fragment.vpnStatusImage.setActivated(connected);
            fragment.updateVpnButton(connected);
        }
        if (activity.vpnConnectPending && connected) activity.navigateToHome();
    }
}
