/*
 * Confirms the parental password before opening a locked live category. When the entry is
 * non-empty and equals the stored password, it records categoryIndex, resets channelFocusIndex to
 * 0 and loads the category by id. It then focuses the first row of the channel list. Otherwise it
 * shows the wrong-password toast. The dialog is dismissed in both cases.
 */
package com.britetro.aromatv.ui.live;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;

public final class LivePasswordCheckListener implements android.view.View.OnClickListener {
    public final BaseLiveFragment owner;
    public final EditText passwordInput;
    public final int categoryIndex;
    public final LiveCategory category;
    public final AlertDialog dialog;

    public LivePasswordCheckListener(BaseLiveFragment owner, EditText passwordInput, int categoryIndex, LiveCategory category, AlertDialog dialog) {
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.categoryIndex = categoryIndex;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BaseLiveFragment fragment = owner;
        String inputPassword = passwordInput.getText().toString();
        String savedPassword = fragment.viewModel.store.accountStore.getParentalPassword();

        if (!inputPassword.isEmpty() && inputPassword.equals(savedPassword)) {
            fragment.categoryIndex = categoryIndex;
            // The old focus index belonged to the previous category, so it restarts at the first
            // row, the index LiveKeyListener steps from.
            fragment.channelFocusIndex = 0;
            fragment.loadCategory(category.getId());
            fragment.channelList.requestFocus();
            fragment.channelList.setSelection(0);
        } else {
            fragment.showToast(fragment.getString(R.string.wrong_password));
        }
        dialog.dismiss();
    }
}
