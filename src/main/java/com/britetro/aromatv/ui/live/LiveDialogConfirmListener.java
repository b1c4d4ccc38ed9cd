/*
 * Handles the confirm button of two password dialogs on the live screen. Id 0 saves a new parental
 * password after validating two entries; there the payload is the confirmation field. Any other id
 * unlocks a live category, with that category as the payload, once the typed text matches the
 * stored parental password. Saving keeps the dialog open on each validation failure so the user
 * can retry, while unlocking closes it whether or not the password matched.
 */
package com.britetro.aromatv.ui.live;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;

import java.util.List;

import app.adapter.CategoryAdapter;

public final class LiveDialogConfirmListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final BaseLiveFragment owner;
    public final EditText passwordInput;
    public final Object payload;
    public final AlertDialog dialog;

    public LiveDialogConfirmListener(BaseLiveFragment owner, EditText passwordInput, Object payload, AlertDialog dialog, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.passwordInput = passwordInput;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = this.dialog;
        final Object payload = this.payload;
        final EditText input = this.passwordInput;
        final BaseLiveFragment fragment = owner;
        switch (actionId) {
            case 0:
                // Saves a new password once both entries are valid and equal
                EditText confirmInput = (EditText) payload;
                String pass = input.getText().toString();
                String confirm = confirmInput.getText().toString();

                // Checks run in this order and stop at the first failure: "" and "12345" reports
                // empty, "1234" twice reports too short, "12345" and "12346" reports a mismatch;
                // only "12345" entered twice is saved.
                if (pass.isEmpty() || confirm.isEmpty()) {
                    fragment.showToast(fragment.getString(R.string.pass_not_empty));
                } else if (pass.length() < 5 || confirm.length() < 5) {
                    fragment.showToast(fragment.getString(R.string.pass_only_5_digits));
                } else if (!pass.equals(confirm)) {
                    fragment.showToast(fragment.getString(R.string.pass_must_be_same));
                } else {
                    fragment.showToast(fragment.getString(R.string.password_saved));
                    fragment.viewModel.store.setParentalPassword(pass);
                    dialog.dismiss();
                }
                break;
            default:
                // Removes the lock from a category after the password is confirmed
                LiveCategory liveCategory = (LiveCategory) payload;
                String enteredPassword = input.getText().toString();
                String correctPassword = fragment.viewModel.store.accountStore.getParentalPassword();

                // An empty entry never unlocks, and a null stored password never equals the entry,
                // so both cases end in the wrong-password toast.
                if (!enteredPassword.isEmpty() && enteredPassword.equals(correctPassword)) {
                    String id = liveCategory.getId();
                    // Ids -1 and -2 are not persisted through updateItemAction, but their
                    // in-memory lock is still cleared below.
                    if (!"-1".equals(id) && !"-2".equals(id)) {
                        fragment.viewModel.updateItemAction(id, "item_group_live_category", "item_type_lock", "item_action_false");
                    }
                    CategoryAdapter adapter = fragment.packageAdapter;
                    List<?> list = adapter.items;
                    // The category is only marked unlocked and the list refreshed when the package
                    // adapter holds items; with a null or empty list neither happens.
                    if (list != null && !list.isEmpty()) {
                        liveCategory.setLocked(Boolean.FALSE);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.showToast(fragment.getString(R.string.wrong_password));
                }
                dialog.dismiss();
        }
    }
}
