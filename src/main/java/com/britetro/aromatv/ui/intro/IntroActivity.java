/*
 * Drives the intro screen. It places a TV or mobile intro fragment and fetches remote config in
 * parallel with a wait thread. After the permission result it fills the activation form, works out
 * a device MAC on first run, and either starts an automatic activation or waits for input.
 * IntroViewModel reaches this activity through its navigator: it calls showStatusMessage on
 * failure and startVpnOrNavigateHome on success, which may connect a VPN before opening
 * HomeActivity. The VpnManager is created in onRequestPermissionsResult when config enables VPN,
 * and it is registered, bound and released with the activity lifecycle.
 */
package com.britetro.aromatv.ui.intro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.britetro.aromatv.QuickPlayerApp;
import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.AppUpdateConfig;
import com.britetro.aromatv.ui.home.HomeActivity;
import com.britetro.aromatv.utils.FirebaseConfigManager;
import com.britetro.aromatv.utils.NativeConfig;
import com.britetro.aromatv.utils.NativeDecryption;
import com.britetro.aromatv.utils.VpnManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.blinkt.openvpn.core.OpenVPNService;

import app.holder.TaggedHolder;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

import base.BaseActivity;
import base.BaseViewModel;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.intro.ActivateClickListener;
import app.intro.IntroBaseFragment;
import app.intro.IntroCheckListener;
import app.intro.IntroClickListener;
import app.intro.IntroView;
import app.intro.MobileIntroFragment;
import app.intro.TvIntroFragment;
import app.intro.VpnStartTask;

import app.store.ForwardingStore;
import app.account.AccountStore;
import device.MacAddresses;
import app.viewmodel.AppViewModelFactory;
import app.ui.ActionDispatcher;
import actions.ConfigWaitTask;
import app.support.IntroConfigConsumer;
import app.support.IntroConfigFunction;
import app.support.CompletableFutureCallback;

/**
 * Serves as the IntroView the view model holds as navigator, and every method that touches the
 * fragment first checks getIntroFragment for null.
 */
public class IntroActivity extends BaseActivity implements IntroView {

    /**
     * Null until permissions are granted with VPN enabled in config, which is why the lifecycle
     * methods below check it before use.
     */
    public VpnManager vpnManager;
    /**
     * Set when startVpnOrNavigateHome begins a connect, so a later denial of the VPN permission in
     * onActivityResult still leads home; navigateToHome clears it.
     */
    public boolean vpnConnectPending = false;

    /**
     * Assigned in createViewModel; onCreate dereferences it right after super.onCreate, so it must
     * already be set by then.
     */
    public IntroViewModel viewModel;

    /**
     * Passed to ViewModelProvider in createViewModel, so it must be set before that call.
     */
    public AppViewModelFactory viewModelFactory;

    // =========================================================================
    // Lifecycle
    // =========================================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the navigator the view model later casts back to
        // IntroActivity.
        viewModel.setNavigator(this);

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container,
                    isTvDevice() ? new TvIntroFragment() : new MobileIntroFragment());
            transaction.commit();
        }

        // One holder object is shared by the wait thread and both future handlers below.
        TaggedHolder onConfigReady = new TaggedHolder(28, this);
        // The manager lives in a static field, so it is built and configured once per process and
        // reused on later launches.
        if (QuickPlayerApp.configManager == null) {
            FirebaseConfigManager manager = new FirebaseConfigManager();
            FirebaseRemoteConfig client = FirebaseRemoteConfig.getInstance();
            manager.remoteConfig = client;
            manager.decryption = new NativeDecryption();
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            // The settings carry a 60-second interval.
            builder.setMinimumFetchIntervalInSeconds(60L);
            FirebaseRemoteConfigSettings settings = builder.build();
            // This settings task is not awaited; the fetch below starts right away.
            client.setConfigSettingsAsync(settings);
            QuickPlayerApp.configManager = manager;
        }

        // Fetch and activate the remote config; the result completes the future below.
        FirebaseConfigManager configManager = QuickPlayerApp.configManager;
        // Completed by CompletableFutureCallback when the fetch-and-activate task finishes, with
        // its listener running on the main thread.
        CompletableFuture future = new CompletableFuture();
        FirebaseRemoteConfig client = configManager.remoteConfig;
        Task<Boolean> activateTask = client.fetchAndActivate();
        CompletableFutureCallback futureCallback = new CompletableFutureCallback(future);
        activateTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, futureCallback);

        // A one-element array gives the wait thread and the future handlers a mutable flag they
        // can all see.
        boolean[] finished = {false};
        // Runs alongside the fetch; the handlers below also receive this thread object.
        Thread thread = new Thread(new ConfigWaitTask(finished, 26, onConfigReady));
        thread.start();
        // Success goes to IntroConfigConsumer and failure to IntroConfigFunction, each with the
        // same manager, flag, thread and holder.
        future.thenAccept(new IntroConfigConsumer(configManager, finished, thread, onConfigReady))
                .exceptionally(new IntroConfigFunction(configManager, finished, thread, onConfigReady));
    }

    @Override
    public final int getLayoutId() { return R.layout.activity_intro; }

    @Override
    public final BaseViewModel createViewModel() {
        // Stores the instance in the field as it returns it; the provider hands back the same view
        // model for this activity across configuration changes.
        return viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(IntroViewModel.class);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Before permissions are granted there is no manager, so early resumes register nothing.
        if (vpnManager != null) {
            vpnManager.register();
            vpnManager.bind(OpenVPNService.START_SERVICE);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pairs with the register and bind done in onResume.
        if (vpnManager != null) vpnManager.release();
    }

    @Override
    public final void onDestroy() {
        // Released before the base class tears down.
        if (vpnManager != null) vpnManager.release();
        super.onDestroy();
    }

    /**
     * Returns null when the container holds no fragment.
     */
    public final IntroBaseFragment getIntroFragment() {
        return (IntroBaseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
    }

    /**
     * Does nothing when no fragment is attached.
     */
    public final void showStatusMessage(String message) {
        IntroBaseFragment fragment = getIntroFragment();
        if (fragment != null) {
            fragment.activationMessage.setText(message);
            fragment.activationMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called after activation succeeds. Starts VPN if enabled, otherwise go home.
     */
    public final void startVpnOrNavigateHome() {
        // The VPN path needs an existing manager, VPN enabled in config, auto-connect on in the
        // account store and manager.connected false; otherwise navigation is immediate.
        boolean vpnEnabled = vpnManager != null
                && NativeConfig.getInstance().isVpnEnabled();

        if (vpnEnabled && viewModel.store.accountStore.isVpnAutoConnect() && !vpnManager.connected) {
            // Navigation now waits on the VPN outcome instead of happening here.
            vpnConnectPending = true;
            IntroBaseFragment fragment = getIntroFragment();
            if (fragment != null) fragment.vpnStatusText.setText(R.string.vpn_connecting);
            vpnManager.connect(this);
        } else {
            navigateToHome();
        }
    }

    /**
     * Clears the pending flag, opens HomeActivity and finishes this activity so back does not
     * return to the intro.
     */
    public final void navigateToHome() {
        vpnConnectPending = false;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 here is the activity result path; requestAppPermissions also uses 1, but its
        // answer arrives through onRequestPermissionsResult, so the two do not mix.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (vpnManager != null) {
                    // On approval the VPN is started on a background thread, off the main thread.
                    new Thread(new VpnStartTask(vpnManager)).start();
                }
            } else {
                Toast.makeText(this, "VPN permission denied", Toast.LENGTH_SHORT).show();
                // Only a connect begun from activation moves on; with nothing pending the user
                // stays here.
                if (vpnConnectPending) navigateToHome();
            }
        }
    }

    public static final int DEFAULT_STATE = 0;

    /**
     * Asks for all six permissions in one request with code 1; the answer is handled by
     * onRequestPermissionsResult.
     */
    public static void requestAppPermissions(IntroActivity activity) {
        final String[] permissions = new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES
        };
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first permission's result decides; an empty array, as when the request is
            // cancelled, goes to finish.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                IntroBaseFragment fragment = getIntroFragment();
                if (fragment != null) {
                    // Created at most once, and the callback is attached before registering.
                    if (NativeConfig.getInstance().isVpnEnabled() && vpnManager == null) {
                        vpnManager = new VpnManager(this);
                        vpnManager.callback = new ActionDispatcher(20, this);
                        vpnManager.register();
                    }

                    IntroViewModel model = fragment.viewModel;
                    ForwardingStore store = model.store;
                    AccountStore accountStore = store.accountStore;

                    // Swaps the loading view for the form.
                    fragment.loadingView.setVisibility(View.GONE);
                    fragment.activationLayout.setVisibility(View.VISIBLE);
                    fragment.showPassCheckBox.setOnCheckedChangeListener(new IntroCheckListener(fragment, 0));
                    fragment.isCodeCheckBox.setOnCheckedChangeListener(new IntroCheckListener(fragment, 1));
                    // Restores the saved login mode; code mode hides the password and relabels the
                    // single input as the activation code, otherwise it is the username.
                    fragment.isCodeCheckBox.setChecked(accountStore.isCodeLogin());
                    if (fragment.isCodeCheckBox.isChecked()) {
                        fragment.passwordEditText.setVisibility(View.GONE);
                        fragment.showPassCheckBox.setVisibility(View.GONE);
                        fragment.codeEditText.setHint(fragment.getString(R.string.active_code));
                    } else {
                        fragment.passwordEditText.setVisibility(View.VISIBLE);
                        fragment.showPassCheckBox.setVisibility(View.VISIBLE);
                        fragment.codeEditText.setHint(fragment.getString(R.string.username));
                    }
                    // Only non-null saved values are written, so the hints stay visible for empty
                    // fields.
                    if (accountStore.isCodeLogin()) {
                        if (accountStore.getCode() != null) {
                            fragment.codeEditText.setText(accountStore.getCode());
                        }
                    } else {
                        if (accountStore.getUser() != null) {
                            fragment.codeEditText.setText(accountStore.getUser());
                        }
                        if (accountStore.getPassword() != null) {
                            fragment.passwordEditText.setText(accountStore.getPassword());
                        }
                    }
                    // Null on first run; the label is refreshed again after the MAC is derived
                    // below.
                    fragment.macAddressText.setText(accountStore.getMac());
                    fragment.codeEditText.requestFocus();
                    fragment.requireView().findViewById(R.id.activate_btn).setOnClickListener(new ActivateClickListener(fragment));
                    // The VPN controls appear only when config enables VPN; the button shows
                    // whether the manager is connected.
                    if (!NativeConfig.getInstance().isVpnEnabled()) {
                        fragment.vpnLayout.setVisibility(View.GONE);
                    } else {
                        fragment.vpnLayout.setVisibility(View.VISIBLE);
                        VpnManager manager = ((IntroActivity) fragment.requireActivity()).vpnManager;
                        fragment.updateVpnButton(manager != null && manager.connected);
                        fragment.vpnAutoConnectCheckBox.setChecked(accountStore.isVpnAutoConnect());
                        fragment.vpnConnectButton.setOnClickListener(new IntroClickListener(fragment, manager, 0));
                        fragment.vpnAutoConnectCheckBox.setOnCheckedChangeListener(new IntroCheckListener(fragment, 2));
                    }

                    /* ================= DEVICE MAC ================= */

                    if (accountStore.getMac() == null) {
                        // The MAC is worked out only when none is saved; once stored, later
                        // launches reuse it.
                        String wifiAddress = "";
                        String mac;
                        try {
                            Reader reader = new FileReader("/sys/class/net/eth0/address");
                            StringBuilder builder = new StringBuilder();
                            char[] buffer = new char[4096];
                            for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                                builder.append(buffer, 0, read);
                            }
                            String content = builder.toString();
                            reader.close();
                            // Keeps the first 17 characters, the length of AA:BB:CC:DD:EE:FF,
                            // uppercased; shorter content throws and leaves mac empty.
                            mac = content.toUpperCase().substring(0, 17);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mac = "";
                        }

                        // Each fallback runs only while MacAddresses.isInvalid rejects the
                        // current value: the eth0 file, cat, the eth0 interface, WifiManager, then
                        // wlan0.
                        if (MacAddresses.isInvalid(mac)) {
                            try {
                                // Second attempt reads the same file through a shell process,
                                // using only its trimmed first line.
                                Process process = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address ");
                                InputStreamReader streamReader = new InputStreamReader(process.getInputStream());
                                LineNumberReader lineReader = new LineNumberReader(streamReader);
                                String line = lineReader.readLine();
                                lineReader.close();
                                process.destroy();
                                if (line != null) {
                                    mac = line.trim();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (MacAddresses.isInvalid(mac)) {
                            mac = MacAddresses.readInterfaceMac("eth0");
                        }

                        if (MacAddresses.isInvalid(mac)) {
                            // If Wi-Fi is off it is switched on first, then the connection's
                            // address is read.
                            WifiManager wifiManager = (WifiManager) QuickPlayerApp.instance.getApplicationContext()
                                    .getSystemService(Context.WIFI_SERVICE);
                            if (wifiManager.isWifiEnabled()) {
                                mac = wifiManager.getConnectionInfo().getMacAddress();
                            } else {
                                wifiManager.setWifiEnabled(true);
                                mac = wifiManager.getConnectionInfo().getMacAddress();
                            }
                        }

                        if (MacAddresses.isInvalid(mac)) {
                            mac = MacAddresses.readInterfaceMac("wlan0");
                        }

                        // Hardware address of eth0; "" if it has none, the placeholder if not found.
                        String ethernetAddress = "02:00:00:00:00:00";
                        try {
                            // Scans every interface for eth0, ignoring case, and stops at the
                            // first match.
                            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                                if (!networkInterface.getName().equalsIgnoreCase("eth0")) {
                                    continue;
                                }
                                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                                if (hardwareAddress == null) {
                                    ethernetAddress = "";
                                    break;
                                }
                                StringBuilder builder = new StringBuilder();
                                for (byte part : hardwareAddress) {
                                    // Masking keeps each byte in 0..255 and short values are
                                    // zero-padded, so 0x0A gives 0a and -1 gives ff.
                                    String hex = Integer.toHexString(part & 0xff);
                                    if (hex.length() == 1) {
                                        hex = "0" + hex;
                                    }
                                    builder.append(hex + ":");
                                }
                                if (builder.length() > 0) {
                                    // Drops the trailing colon, e.g. 00:1a:2b:3c:4d:5e: becomes
                                    // 00:1a:2b:3c:4d:5e.
                                    builder.deleteCharAt(builder.length() - 1);
                                }
                                ethernetAddress = builder.toString();
                                break;
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // Same lookup for wlan0.
                        wifiAddress = "02:00:00:00:00:00";
                        try {
                            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                                    continue;
                                }
                                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                                if (hardwareAddress == null) {
                                    wifiAddress = "";
                                    break;
                                }
                                StringBuilder builder = new StringBuilder();
                                for (byte part : hardwareAddress) {
                                    String hex = Integer.toHexString(part & 0xff);
                                    if (hex.length() == 1) {
                                        hex = "0" + hex;
                                    }
                                    builder.append(hex + ":");
                                }
                                if (builder.length() > 0) {
                                    builder.deleteCharAt(builder.length() - 1);
                                }
                                wifiAddress = builder.toString();
                                break;
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }

                        // A real eth0 interface address wins over everything found above, in
                        // lowercase; otherwise the earlier result stays unless it is null, empty
                        // or the 02:00:00:00:00:00 placeholder, in which case wlan0 and then the
                        // Android ID are tried.
                        if (ethernetAddress != null && !ethernetAddress.isEmpty()
                                && !ethernetAddress.equals("02:00:00:00:00:00")) {
                            mac = ethernetAddress;
                        } else if (mac == null || mac.isEmpty() || mac.equals("02:00:00:00:00:00")) {
                            if (wifiAddress != null && !wifiAddress.isEmpty()
                                    && !wifiAddress.equals("02:00:00:00:00:00")) {
                                mac = wifiAddress;
                            } else {
                                Context applicationContext = QuickPlayerApp.instance.getApplicationContext();
                                try {
                                    String androidId = Settings.Secure.getString(applicationContext.getContentResolver(),
                                            "android_id");
                                    if (androidId != null && !androidId.isEmpty()) {
                                        // Hashing the Android ID with SHA-256 gives the same
                                        // address every time on the same device.
                                        byte[] digest = MessageDigest.getInstance("SHA-256")
                                                .digest(androidId.getBytes("UTF-8"));
                                        // Mark the derived address as unicast and locally administered.
                                        digest[0] = (byte) ((digest[0] & 0xfe) | 2);
                                        StringBuilder builder = new StringBuilder();
                                        // The first six digest bytes become the address, each as
                                        // two lowercase hex digits, so a byte of -85 prints as ab.
                                        for (int i = 0; i < 6; i++) {
                                            if (i > 0) {
                                                builder.append(":");
                                            }
                                            builder.append(String.format("%02x", digest[i]));
                                        }
                                        mac = builder.toString();
                                    } else {
                                        // Used when no Android ID is available.
                                        mac = MacAddresses.fallbackMac();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mac = MacAddresses.fallbackMac();
                                }
                            }
                        }

                        // The MAC also serves as the device ID.
                        store.setMac(mac);
                        store.setDeviceId(mac);
                    }

                    // Refreshes the label with what the account store now returns, since the
                    // earlier setText ran before the MAC was derived.
                    IntroActivity activity = (IntroActivity) model.navigator.get();
                    IntroBaseFragment introFragment = activity.getIntroFragment();
                    if (introFragment != null) {
                        String deviceMac = activity.viewModel.store.accountStore.getMac();
                        introFragment.macAddressText.setText(deviceMac);
                    }

                    /* ================= ACTIVATION ================= */

                    if (accountStore.isCodeLogin()) {
                        if (accountStore.getCode() != null) {
                            // A saved code triggers an automatic request built in active mode.
                            model.setLoading(true);
                            model.loadActivation(store.buildModeJson("active").toString());
                        } else {
                            // Nothing saved, so loading ends and the form waits for the user.
                            model.setLoading(false);
                        }
                    } else {
                        String username = accountStore.getUser();
                        String password = accountStore.getPassword();
                        if (username != null && password != null) {
                            model.setLoading(true);
                            // Saved username and password trigger an automatic request built in
                            // login mode.
                            model.loadActivation(store.buildModeJson("login").toString());
                        } else {
                            model.setLoading(false);
                        }
                    }

                    /* ================= APP UPDATE ================= */

                    try {
                        // The update check runs last, so its early returns skip nothing else; any
                        // exception is swallowed.
                        FirebaseConfigManager configManager = QuickPlayerApp.configManager;
                        if (configManager == null) {
                            return;
                        }
                        AppUpdateConfig info = configManager.getUpdateConfig();
                        // Only appVersion above 2 publishes the URL: 3 posts it, 2 does not.
                        if (info == null || info.appVersion <= 2) {
                            return;
                        }
                        model.appUpdateUrlLiveData.setValue(info.appUrl);
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // Without the first permission the intro cannot continue, so the activity closes.
                finish();
            }
        }
    }
}
