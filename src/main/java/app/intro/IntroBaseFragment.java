/*
 * Base for the intro screen fragments: subclasses only supply the layout, while this class binds
 * the views, attaches the activity-scoped IntroViewModel and runs the in-app update flow. When the
 * view model publishes an update URL, IntroStateObserver shows the update button. Clicking it
 * either starts the download or first opens the unknown-sources settings, keeping the URL in
 * pendingInstallUrl. onActivityResult resumes the download when the user comes back with install
 * permission, and during a download the progress bar replaces the button.
 */
package app.intro;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.britetro.aromatv.R;
import com.britetro.aromatv.ui.intro.IntroViewModel;

import app.download.ApkDownloader;
import base.BaseFragment;
import app.support.LanguageUtil;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class IntroBaseFragment extends BaseFragment {

    public IntroViewModel viewModel;
    public EditText       codeEditText;
    public EditText       passwordEditText;
    public CheckBox       showPassCheckBox;
    public CheckBox       isCodeCheckBox;
    public TextView       activationMessage;
    public TextView       macAddressText;
    public View           activationLayout;
    public Spinner        languageSpinner;
    public View           loadingView;
    public View           logoView;
    public View           vpnLayout;
    public TextView       vpnStatusText;
    public ImageView      vpnStatusImage;
    public Button         vpnConnectButton;
    public CheckBox       vpnAutoConnectCheckBox;
    public Button         updateAppButton;
    public ProgressBar    downloadProgress;
    /**
     * Set only while the unknown-sources settings screen is open; onActivityResult reads it once
     * and clears it.
     */
    public String pendingInstallUrl = null;

    /**
     * Swaps the update button for the progress bar. The same observer is passed to ApkDownloader
     * as its DownloadListener and brings the button back when the download ends.
     */
    public final void startDownload(String url) {
        updateAppButton.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.VISIBLE);
        IntroStateObserver observer = new IntroStateObserver(this);
        new ApkDownloader(requireActivity(), observer).download(url);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Obtain the activity-scoped IntroViewModel
        FragmentActivity activity = requireActivity();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        CreationExtras extras = activity.getDefaultViewModelCreationExtras();
        // Built from the activity's own store, so every fragment of that activity gets the same
        // IntroViewModel instance.
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClass modelClass = Reflection.getOrCreateKotlinClass(IntroViewModel.class);
        String className = modelClass.getQualifiedName();
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows ViewModelProvider's default key format, so it resolves to the same
        // instance a plain provider.get(class) call would return.
        viewModel = (IntroViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), JvmClassMappingKt.getJavaClass(modelClass));

        codeEditText = (EditText) view.findViewById(R.id.code_editText);
        passwordEditText = (EditText) view.findViewById(R.id.password_editText);
        showPassCheckBox = (CheckBox) view.findViewById(R.id.show_pass_checkbox);
        isCodeCheckBox = (CheckBox) view.findViewById(R.id.is_code_checkbox);
        activationMessage = (TextView) view.findViewById(R.id.activation_message);
        macAddressText = (TextView) view.findViewById(R.id.mac_address);
        activationLayout = view.findViewById(R.id.activation_layout);
        languageSpinner = (Spinner) view.findViewById(R.id.language_spinner);
        loadingView = view.findViewById(R.id.loading);
        logoView = view.findViewById(R.id.logo);
        vpnLayout = view.findViewById(R.id.vpn_layout);
        vpnStatusText = (TextView) view.findViewById(R.id.vpn_status_text);
        vpnStatusImage = (ImageView) view.findViewById(R.id.vpn_status_image);
        vpnConnectButton = (Button) view.findViewById(R.id.vpn_connect_btn);
        vpnAutoConnectCheckBox = (CheckBox) view.findViewById(R.id.vpn_auto_connect_checkbox);
        updateAppButton = (Button) view.findViewById(R.id.update_app_btn);
        downloadProgress = (ProgressBar) view.findViewById(R.id.download_progress);
        TextView versionText = (TextView) view.findViewById(R.id.app_version_text);
        // This is the only lookup that is null-checked, so a layout may leave the version text
        // out.
        if (versionText != null) {
            versionText.setText("v1.1");
        }

        // Bound to the view lifecycle owner, so updates stop when the view is destroyed even while
        // the fragment itself lives on.
        viewModel.appUpdateUrlLiveData.observe(getViewLifecycleOwner(), new IntroStateObserver(this));
        LanguageUtil.setupLanguageSpinner(requireContext(), languageSpinner, requireActivity(), true);
    }

    public final void updateVpnButton(boolean isConnected) {
        // Shows the disconnect label while connected and the connect label otherwise.
        vpnConnectButton.setText(isConnected ? R.string.vpn_disconnect : R.string.vpn_connect);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the request code IntroClickListener uses when it opens the unknown-sources
        // settings, so only a return from that screen resumes an install.
        if (requestCode == 9001 && pendingInstallUrl != null) {
            String urlToInstall = pendingInstallUrl;
            // Clear the pending URL before installing
            pendingInstallUrl = null;
            // If the user returns without granting permission, the URL has already been dropped
            // and the button must be pressed again. Below API 26 there is no per-app install
            // permission, so the download always proceeds.
            if (Build.VERSION.SDK_INT < 26 || requireActivity().getPackageManager().canRequestPackageInstalls()) {
                startDownload(urlToInstall);
            }
        }
    }
}
