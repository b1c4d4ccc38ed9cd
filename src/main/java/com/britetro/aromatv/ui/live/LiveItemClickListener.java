/*
 * Handles item clicks for the live screen's two lists, chosen by type: 0 for the category list,
 * any other value for the channel list. A category click loads that category's channels and stores
 * its position as pendingCategoryIndex. A later channel click copies that position into
 * categoryIndex and plays the channel, so a category becomes current only once one of its channels
 * is picked. Locked categories first open a password dialog: an entry dialog when a parental
 * password is stored, else a create-password dialog; the listeners on the dialog buttons handle
 * the result.
 */
package com.britetro.aromatv.ui.live;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;

public final class LiveItemClickListener implements AdapterView.OnItemClickListener {

    public final int type;

    public final BaseLiveFragment fragment;

    public LiveItemClickListener(BaseLiveFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.type) {
            default:
                // The clicked position becomes the focus index used by key navigation, so Up and
                // Down continue from this channel.
                fragment.channelFocusIndex = position;
                // -1 means no browsed category is waiting; any other value is committed as
                // categoryIndex before playback.
                if (fragment.pendingCategoryIndex != -1) {
                    fragment.categoryIndex = fragment.pendingCategoryIndex;
                }
                fragment.playStream(fragment.channelFocusIndex);
                break;
            case 0:
                LiveCategory category = fragment.packageAdapter.getLiveCategory(position);
                if (!category.getLocked()) {
                    fragment.loadCategory(category.getId());
                    fragment.pendingCategoryIndex = position;
                } else {
                    // An empty stored password means none has been set, so the create-password
                    // dialog is shown instead of asking for one.
                    if (!fragment.viewModel.store.accountStore.getParentalPassword().isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                        LayoutInflater inflater = fragment.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.dialog_enter_password, null);

                        EditText password = dialogView.findViewById(R.id.password);
                        // The system keyboard is kept away twice, by
                        // setShowSoftInputOnFocus(false) on the field and
                        // SOFT_INPUT_STATE_ALWAYS_HIDDEN on the window; taps on the field go to
                        // LiveClickListener type 0.
                        password.setShowSoftInputOnFocus(false);
                        password.setOnClickListener(new LiveClickListener(fragment, 0));
                        Button enterPasswordButton = dialogView.findViewById(R.id.enter_password);
                        Button cancelButton = dialogView.findViewById(R.id.cancel_button);

                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        // A transparent window background leaves only the inflated layout's own
                        // background visible.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        dialog.show();
                        // The buttons get their listeners after show(); they come from the
                        // inflated layout, so they already exist.
                        cancelButton.setOnClickListener(new LiveDialogDismissListener(dialog, 0));

                        // LivePasswordCheckListener receives the field, the clicked position, the
                        // category and the dialog; the check and any later step take place there.
                        enterPasswordButton.setOnClickListener(new LivePasswordCheckListener(fragment, password, position, category, dialog));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                        LayoutInflater inflater = fragment.getLayoutInflater();
                        View dialogView = inflater.inflate(R.layout.dialog_new_password, null);

                        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
                        dialogTitle.setText(R.string.create_pass);

                        EditText newPassword = dialogView.findViewById(R.id.password);
                        EditText confirmPassword = dialogView.findViewById(R.id.confirm_password);
                        newPassword.setShowSoftInputOnFocus(false);
                        confirmPassword.setShowSoftInputOnFocus(false);


                        // Each field gets its own LiveClickListener type, 1 and 2, since the
                        // system keyboard is kept from opening for them.
                        newPassword.setOnClickListener(new LiveClickListener(fragment, 1));
                        confirmPassword.setOnClickListener(new LiveClickListener(fragment, 2));

                        Button savePasswordButton = dialogView.findViewById(R.id.save_password);

                        builder.setView(dialogView);
                        final AlertDialog dialog = builder.create();
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        dialog.show();
                        // Focus starts on the new-password field once the dialog is visible.
                        newPassword.requestFocus();

                        savePasswordButton.setOnClickListener(new LiveDialogConfirmListener(fragment, newPassword, confirmPassword, dialog, 0));
                    }
                }
        }
    }

}
