/*
 * Reads the intro form and rejects it with a status message when the login is empty, or when the
 * password is empty in user/password mode. Otherwise it saves the entry in the store and asks the
 * view model to send the request. The checkbox chooses between code activation, sent as mode
 * "active", and credential login, sent as "login".
 */
package app.intro;

import android.view.View;

import com.britetro.aromatv.R;
import com.britetro.aromatv.ui.intro.IntroActivity;
import com.britetro.aromatv.ui.intro.IntroViewModel;

import app.store.ForwardingStore;

/** Activate: stores the typed code, or user and password, and sends the activation or login request. */
public final class ActivateClickListener implements View.OnClickListener {
    public final IntroBaseFragment fragment;

    public ActivateClickListener(IntroBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        IntroViewModel model = fragment.viewModel;
        ForwardingStore store = model.store;
        // The login is trimmed but the password is not, so spaces in a password are kept.
        String login = fragment.codeEditText.getText().toString().trim();
        String password = fragment.passwordEditText.getText().toString();
        boolean codeLogin = fragment.isCodeCheckBox.isChecked();
        // For example, in code mode a login of spaces trims to empty and is rejected, while an
        // empty password passes because it is not checked in that mode.
        if (login.isEmpty() || (!codeLogin && password.isEmpty())) {
            ((IntroActivity) fragment.requireActivity()).showStatusMessage(fragment.getString(R.string.intro_fill_in));
            return;
        }
        if (codeLogin) {
            store.setCode(login);
        } else {
            store.setCredentials(login, password);
        }
        // Any earlier activation message is hidden before the new request starts.
        fragment.activationMessage.setVisibility(View.GONE);
        model.setLoading(true);
        // The request body is the JSON the store builds for the chosen mode after the entry has
        // been saved.
        model.loadActivation(store.buildModeJson(codeLogin ? "active" : "login").toString());
    }
}
