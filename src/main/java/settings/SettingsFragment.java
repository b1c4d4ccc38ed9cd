/*
 * Injection in onAttach supplies the view model factory before onViewCreated builds the
 * fragment-scoped view model and binds the controls. The player spinner reads and writes the
 * account store's player type, the two password buttons open dialogs, and a posted task checks the
 * remote update config before signalling that loading is done. Resetting sits behind the
 * enter-password dialog, whose check is left to LiveLockConfirmListener. App updates finish in
 * onActivityResult once the install permission is known.
 */
package settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.download.ApkDownloader;
import app.holder.TaggedHolder;
import base.BaseFragment;
import app.intro.IntroClickListener;
import app.support.LanguageUtil;
import app.ui.ActionDispatcher;
import app.viewmodel.AppViewModelFactory;

import com.britetro.aromatv.QuickPlayerApp;
import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.AppUpdateConfig;
import com.britetro.aromatv.ui.intro.IntroActivity;
import com.britetro.aromatv.ui.live.LiveLockConfirmListener;
import com.britetro.aromatv.ui.settings.SettingsActivity;
import com.britetro.aromatv.utils.FirebaseConfigManager;

import component.ProviderFactory;

import java.util.Map;

/** Settings: language, player, parental password, reset behind that password, app update. */
public class SettingsFragment extends BaseFragment {

    /**
     * Set by the injector in onAttach and null until then; onViewCreated needs it.
     */
    public AppViewModelFactory viewModelFactory;
    public SettingsViewModel viewModel;
    public Binding binding;
    /**
     * A download URL waiting for the install-permission result; it is read and cleared only in
     * onActivityResult.
     */
    public String pendingInstallUrl;

    /** The two views the update-config load switches between. */
    public static final class Binding {
        public final View loadingView;
        public final View contentView;

        /**
         * A view is null here if the layout lacks its id.
         */
        Binding(View root) {
            loadingView = root.findViewById(R.id.loading_view);
            contentView = root.findViewById(R.id.content_view);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The fragment's injector (TaggedHolder's default kind) on the providers the settings activity was injected from.
        ProviderFactory activityInjector = (ProviderFactory) ((Map) QuickPlayerApp.instance.appComponent.target).get(SettingsActivity.class);
        // Injection comes before super.onAttach, and so before onViewCreated, which needs
        // viewModelFactory. If the map has no entry for the settings activity, the cast yields
        // null and reading registry fails.
        new TaggedHolder(0, activityInjector.registry).inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model survives configuration changes of the
        // fragment but is not shared with the activity.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SettingsViewModel.class);
        binding = new Binding(view);
        LanguageUtil.setupLanguageSpinner(requireContext(), view.findViewById(R.id.language_spinner), requireActivity(), false);
        Spinner playerSpinner = view.findViewById(R.id.player_spinner);
        // The stored player type is used directly as the spinner index, so the order of the
        // entries must match the stored values.
        playerSpinner.setSelection(viewModel.store.accountStore.getPlayerType());
        playerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // The choice is stored as the decimal string of the index: the third entry is
                // saved as "2".
                viewModel.store.setPlayerType(String.valueOf(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        view.findViewById(R.id.parental_password_btn).setOnClickListener(v -> showNewPasswordDialog());
        view.findViewById(R.id.reset_app_btn).setOnClickListener(v -> showEnterPasswordDialog());
        // Posted so that the config check and the load signal run later on the main thread, after
        // the current setup pass over the view.
        view.post(() -> {
            FirebaseConfigManager configManager = QuickPlayerApp.configManager;
            AppUpdateConfig config = configManager != null ? configManager.getUpdateConfig() : null;
            // Offered on the same rule as the intro: a configured appVersion above 2.
            if (config != null && config.appVersion > 2) {
                Button updateButton = view.findViewById(R.id.update_app_btn);
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setOnClickListener(new IntroClickListener(this, config, 2));
            }
            // Runs whether or not the update button was shown, so the load always ends.
            new ActionDispatcher(0, this).onLoaded();
        });
    }

    public boolean isViewActive() {
        // getView is null before onCreateView and after onDestroyView, so late callbacks can check
        // this before touching views.
        return getView() != null;
    }

    public void showToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** Creates or replaces the parental password, with the checks of the live screen's dialog. */
    public void showNewPasswordDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_new_password, null);
        ((TextView) dialogView.findViewById(R.id.dialog_title)).setText(R.string.create_pass);
        EditText password = dialogView.findViewById(R.id.password);
        EditText confirmPassword = dialogView.findViewById(R.id.confirm_password);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(dialogView).create();
        dialog.show();
        dialogView.findViewById(R.id.save_password).setOnClickListener(v -> {
            String pass = password.getText().toString();
            String confirm = confirmPassword.getText().toString();
            // The checks run in order and only the first failure is shown: empty, then shorter
            // than 5 characters, then mismatch. "1234" twice fails on length, and "12345" against
            // "12346" fails on mismatch. Only the length is checked, not which characters are
            // used.
            if (pass.isEmpty() || confirm.isEmpty()) {
                showToast(getString(R.string.pass_not_empty));
            } else if (pass.length() < 5 || confirm.length() < 5) {
                showToast(getString(R.string.pass_only_5_digits));
            } else if (!pass.equals(confirm)) {
                showToast(getString(R.string.pass_must_be_same));
            } else {
                showToast(getString(R.string.password_saved));
                viewModel.store.setParentalPassword(pass);
                // The dialog closes only on success, so a rejected entry can be corrected in
                // place.
                dialog.dismiss();
            }
        });
    }

    public void showEnterPasswordDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
        EditText password = dialogView.findViewById(R.id.password);
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(dialogView).create();
        dialog.show();
        dialogView.findViewById(R.id.cancel_button).setOnClickListener(v -> dialog.dismiss());
        // The entered password is checked by LiveLockConfirmListener, which is given this
        // fragment, the field and the dialog.
        dialogView.findViewById(R.id.enter_password).setOnClickListener(new LiveLockConfirmListener(this, password, dialog));
    }

    /** Asks once more, then deletes the stored data and goes back to activation. */
    public void showResetAppDialog() {
        // The cancel button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(requireActivity()).setMessage(R.string.reset_app_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The data is wiped before the intro starts. NEW_TASK with CLEAR_TASK drops
                    // every existing activity, so the back button cannot return to the cleared
                    // screens.
                    viewModel.resetApp();
                    startActivity(new Intent(requireContext(), IntroActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }).show();
    }

    public void installUpdate(String url) {
        // Passes an empty completion callback, so nothing happens here when the download ends.
        new ApkDownloader(requireActivity(), () -> { }).download(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9001 with a waiting URL is handled. The URL is cleared first, so a
        // repeated result cannot start a second download.
        if (requestCode == 9001 && pendingInstallUrl != null) {
            String url = pendingInstallUrl;
            pendingInstallUrl = null;
            // Below Android 8.0 there is no per-app install permission, so the download starts.
            // From 8.0 on it starts only if the user granted that permission; otherwise the URL is
            // dropped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || requireActivity().getPackageManager().canRequestPackageInstalls()) {
                installUpdate(url);
            }
        }
    }
}
