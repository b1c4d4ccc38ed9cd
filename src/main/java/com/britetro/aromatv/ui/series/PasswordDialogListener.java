/*
 * Click handler for the parental password dialog of a locked series category. Both types compare
 * the typed text with the account's parental password and dismiss the dialog whatever the result.
 * Type 0 then unlocks the category, and any other type opens it by loading its series. A wrong
 * entry only shows the wrong_password toast.
 */
package com.britetro.aromatv.ui.series;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.SeriesCategory;

import app.adapter.CategoryAdapter;
import base.BaseViewModel;
import app.store.ForwardingStore;

import java.util.List;

public final class PasswordDialogListener implements View.OnClickListener {

    public final int type;
    public final AbstractSeriesFragment fragment;
    public final EditText passwordField;
    public final SeriesCategory category;
    public final AlertDialog dialog;

    public PasswordDialogListener(AbstractSeriesFragment fragment, EditText passwordField,
                           SeriesCategory category, AlertDialog dialog, int type) {
        this.type = type;
        this.fragment = fragment;
        this.passwordField = passwordField;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0 -> {
                String password = passwordField.getText().toString();
                AbstractSeriesFragment seriesFragment = fragment;
                ForwardingStore store = seriesFragment.viewModel.store;
                String storedPassword = store.accountStore.getParentalPassword();
                // Empty input never matches, even when the stored password is empty.
                boolean matches = !password.isEmpty() && password.equals(storedPassword);
                if (matches) {
                    BaseViewModel vm = seriesFragment.viewModel;
                    // The unlock is persisted through updateItemAction with the lock action set to
                    // false for this series category.
                    vm.updateItemAction(category.getCatId(),
                            "item_group_series_category",
                            "item_type_lock", "item_action_false");
                    CategoryAdapter adapter = seriesFragment.categoryAdapter;
                    List<SeriesCategory> categories = adapter.items;
                    // The in-memory flag is flipped only when the adapter holds a non-empty list;
                    // notifyDataSetChanged then redraws the rows with the new flag.
                    if (categories != null && !categories.isEmpty()) {
                        category.setLocked(false);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    String msg = seriesFragment.getString(R.string.wrong_password);
                    seriesFragment.showToast(msg);
                }
                // Reached after both outcomes, so a wrong password closes the dialog too.
                dialog.dismiss();
            }
            default -> {
                AbstractSeriesFragment seriesFragment = fragment;
                String password = passwordField.getText().toString();
                ForwardingStore store = seriesFragment.viewModel.store;
                String storedPassword = store.accountStore.getParentalPassword();
                boolean matches = !password.isEmpty() && password.equals(storedPassword);
                if (matches) {
                    SeriesViewModel vm = seriesFragment.viewModel;
                    // Access is granted for this load only; the category's lock state is not
                    // changed.
                    vm.loadSeriesByCategory(category.getCatId());
                } else {
                    String msg = seriesFragment.getString(R.string.wrong_password);
                    seriesFragment.showToast(msg);
                }
                dialog.dismiss();
            }
        }
    }
}
