package com.britetro.aromatv.ui.live;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.movies.BaseMoviesFragment;
import com.britetro.aromatv.ui.series.AbstractSeriesFragment;

import java.util.List;

import app.adapter.CategoryAdapter;
import settings.SettingsFragment;

/**
 * Confirms a lock: ids 0, 1 and 2 lock a live, movie or series category. Id 3 comes only from the
 * SettingsFragment constructor and checks the password before opening the reset dialog.
 */
public final class LiveLockConfirmListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final Fragment owner;
    public final AlertDialog dialog;
    public final Object category;

    public LiveLockConfirmListener(Fragment owner, AlertDialog dialog, Object category, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.dialog = dialog;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dialog = this.dialog;
        final Object category = this.category;
        final Fragment owner = this.owner;
        switch (actionId) {
            case 0:
                BaseLiveFragment f = (BaseLiveFragment)owner;
                LiveCategory liveCategory = (LiveCategory)category;
                dialog.dismiss();
                String id = liveCategory.getId();
                // Live ids "-1" and "-2" are not persisted, yet they still show as locked in the
                // adapter below.
                if (!"-1".equals(id) && !"-2".equals(id)) {
                    f.viewModel.updateItemAction(id, "item_group_live_category", "item_type_lock", "item_action_true");
                }
                CategoryAdapter adapter = f.packageAdapter;
                List<?> list = adapter.items;
                // The flag and refresh apply only when the adapter has items. The stored lock is
                // written regardless.
                if (list != null && !list.isEmpty()) {
                    liveCategory.setLocked(Boolean.TRUE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                BaseMoviesFragment f2 = (BaseMoviesFragment)owner;
                MovieCategory category2 = (MovieCategory)category;
                dialog.dismiss();
                // Movie and series categories are persisted by getCatId() with no id exclusions.
                f2.viewModel.updateItemAction(category2.getCatId(), "item_group_movie_category", "item_type_lock", "item_action_true");
                CategoryAdapter adapter2 = f2.categoriesAdapter;
                List<?> list2 = adapter2.items;
                if (list2 != null && !list2.isEmpty()) {
                    category2.setLocked(Boolean.TRUE);
                    adapter2.notifyDataSetChanged();
                }
                break;
            case 2:
                AbstractSeriesFragment f3 = (AbstractSeriesFragment)owner;
                SeriesCategory category3 = (SeriesCategory)category;
                dialog.dismiss();
                f3.viewModel.updateItemAction(category3.getCatId(), "item_group_series_category", "item_type_lock", "item_action_true");
                CategoryAdapter adapter3 = f3.categoryAdapter;
                List<?> list3 = adapter3.items;
                if (list3 != null && !list3.isEmpty()) {
                    category3.setLocked(Boolean.TRUE);
                    adapter3.notifyDataSetChanged();
                }
                break;
            default:
                // Opens the reset dialog only after the password is confirmed
                SettingsFragment frag = (SettingsFragment)owner;
                // In this mode, category holds the password EditText.
                EditText input = (EditText)category;
                AlertDialog dialog2 = dialog;
                String enteredPassword = input.getText().toString();
                String correctPassword = frag.viewModel.dataManager.accountStore.getParentalPassword();

                // An empty entry never matches. The dialog closes on both paths, and the reset
                // dialog opens only after a match, once the dialog is dismissed.
                if (!enteredPassword.isEmpty() && enteredPassword.equals(correctPassword)) {
                    dialog2.dismiss();
                    frag.showResetAppDialog();
                } else {
                    frag.showToast(frag.getString(R.string.wrong_password));
                    dialog2.dismiss();
                }
        }
    }

    /**
     * Builds the id 3 settings variant. The EditText is kept in the category field.
     */
    public LiveLockConfirmListener(SettingsFragment owner, EditText passwordInput, AlertDialog dialog) {
        this.actionId = 3;
        this.owner = owner;
        this.category = passwordInput;
        this.dialog = dialog;
    }
}
