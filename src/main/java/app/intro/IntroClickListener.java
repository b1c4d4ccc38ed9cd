/*
 * One click listener class handles three buttons, chosen by mode, and its data argument has a
 * different type in each mode: a VpnManager for mode 0, an update URL string for mode 1, and an
 * AppUpdateConfig for other modes. Mode 0 toggles the VPN connection. Modes 1 and 2 start an APK
 * update, first sending the user to the unknown-sources settings when, on API 26 or newer, the app
 * may not yet install packages. The owner is cast to IntroBaseFragment or SettingsFragment
 * depending on mode, so the mode must match the fragment passed in.
 */
package app.intro;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.britetro.aromatv.utils.VpnManager;
import com.britetro.aromatv.data.model.AppUpdateConfig;

import base.BaseFragment;

import settings.SettingsFragment;

public final class IntroClickListener implements View.OnClickListener {

    public final int              mode;
    public final BaseFragment owner;
    public final Object           data;

    public IntroClickListener(BaseFragment holder, Object data, int i) {
        mode = i;
        owner = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                IntroBaseFragment frag = (IntroBaseFragment) owner;
                VpnManager vpnManager = (VpnManager) data;
                // A null manager makes the click do nothing.
                if (vpnManager != null) {
                    if (vpnManager.connected) {
                        vpnManager.disconnect();
                    } else {
                        vpnManager.connect(frag.requireActivity());
                    }
                }
                return;
            }
            case 1: {
                IntroBaseFragment frag = (IntroBaseFragment) owner;
                String url = (String) data;
                // The URL is stored in pendingInstallUrl so the fragment's onActivityResult for
                // request code 9001 can resume the download after the user returns.
                if (Build.VERSION.SDK_INT >= 26 && !frag.requireActivity().getPackageManager().canRequestPackageInstalls()) {
                    frag.pendingInstallUrl = url;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + frag.requireActivity().getPackageName()));
                    frag.startActivityForResult(intent, 9001);
                } else {
                    frag.startDownload(url);
                }
                return;
            }
            default: {
                // Same permission flow as mode 1, but it uses SettingsFragment and its
                // installUpdate, with the URL read from the config's appUrl.
                SettingsFragment frag = (SettingsFragment) owner;
                String url = ((AppUpdateConfig) data).appUrl;
                if (Build.VERSION.SDK_INT >= 26 && !frag.requireActivity().getPackageManager().canRequestPackageInstalls()) {
                    frag.pendingInstallUrl = url;
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + frag.requireActivity().getPackageName()));
                    frag.startActivityForResult(intent, 9001);
                } else {
                    frag.installUpdate(url);
                }
                return;
            }
        }
    }
}
