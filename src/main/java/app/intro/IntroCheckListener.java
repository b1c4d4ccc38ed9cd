/*
 * One OnCheckedChangeListener class serves three check boxes of IntroBaseFragment, chosen by the
 * mode given at construction. Mode 0 shows or masks the password text. Mode 1 switches between
 * active-code login and username/password login and saves that choice. Any other mode saves the
 * VPN auto-connect preference.
 */
package app.intro;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.britetro.aromatv.R;

public final class IntroCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int               mode;
    public final IntroBaseFragment fragment;

    public IntroCheckListener(IntroBaseFragment introBaseFragment, int i) {
        mode = i;
        fragment = introBaseFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0: {
                IntroBaseFragment frag = fragment;
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    frag.passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    return;
                } else {
                    frag.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return;
                }
            }
            case 1: {
                IntroBaseFragment frag = fragment;
                frag.viewModel.preferences.setUseActiveCode(isChecked);
                // In code mode only the code field remains, with its hint switched to the
                // active-code text; the password field and its toggle are hidden, and both come
                // back when the box is unchecked.
                if (isChecked) {
                    frag.passwordEditText.setVisibility(View.GONE);
                    frag.showPassCheckBox.setVisibility(View.GONE);
                    frag.codeEditText.setHint(frag.getString(R.string.active_code));
                } else {
                    frag.passwordEditText.setVisibility(View.VISIBLE);
                    frag.showPassCheckBox.setVisibility(View.VISIBLE);
                    frag.codeEditText.setHint(frag.getString(R.string.username));
                }
                return;
            }
            default: {
                fragment.viewModel.preferences.setVpnAutoConnect(isChecked);
                return;
            }
        }
    }
}
