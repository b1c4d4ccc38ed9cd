/*
 * Carries out the confirmed action of a yes or enter button. Ids 0, 1 and 2 lock a live, movie or
 * series category. Each dismisses the dialog, persists the lock through the owning fragment's view
 * model with an item group naming the kind, and flags the category as locked when its adapter
 * holds items. The second constructor fixes the id at 3, which falls to the default branch. There
 * the owner is a settings fragment and category holds the password field, and the reset-app dialog
 * opens only when the entry matches the stored parental password.
 */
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

public final class LiveLockConfirmListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final Fragment owner;
    public final AlertDialog dialog;
    /**
     * Either a category model or, from the settings constructor, an EditText; each branch casts it
     * to the type its id expects.
     */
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
                BaseLiveFragment liveFragment = (BaseLiveFragment)owner;
                LiveCategory liveCategory = (LiveCategory)category;
                dialog.dismiss();
                String id = liveCategory.getId();
                // Live ids -1 and -2 are skipped when persisting, but the in-memory lock below
                // still applies; the movie and series branches persist every getCatId with no such
                // check.
                if (!"-1".equals(id) && !"-2".equals(id)) {
                    liveFragment.viewModel.updateItemAction(id, "item_group_live_category", "item_type_lock", "item_action_true");
                }
                CategoryAdapter adapter = liveFragment.packageAdapter;
                List<?> list = adapter.items;
                // The flag is set and the list refreshed only for a non-null, non-empty adapter
                // list; otherwise the lock is only persisted.
                if (list != null && !list.isEmpty()) {
                    liveCategory.setLocked(Boolean.TRUE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                BaseMoviesFragment moviesFragment = (BaseMoviesFragment)owner;
                MovieCategory movieCategory = (MovieCategory)category;
                dialog.dismiss();
                moviesFragment.viewModel.updateItemAction(movieCategory.getCatId(), "item_group_movie_category", "item_type_lock", "item_action_true");
                CategoryAdapter adapter2 = moviesFragment.categoriesAdapter;
                List<?> list2 = adapter2.items;
                if (list2 != null && !list2.isEmpty()) {
                    movieCategory.setLocked(Boolean.TRUE);
                    adapter2.notifyDataSetChanged();
                }
                break;
            case 2:
                AbstractSeriesFragment seriesFragment = (AbstractSeriesFragment)owner;
                SeriesCategory seriesCategory = (SeriesCategory)category;
                dialog.dismiss();
                seriesFragment.viewModel.updateItemAction(seriesCategory.getCatId(), "item_group_series_category", "item_type_lock", "item_action_true");
                CategoryAdapter adapter3 = seriesFragment.categoryAdapter;
                List<?> list3 = adapter3.items;
                if (list3 != null && !list3.isEmpty()) {
                    seriesCategory.setLocked(Boolean.TRUE);
                    adapter3.notifyDataSetChanged();
                }
                break;
            default:
                // Opens the reset dialog only after the password is confirmed
                SettingsFragment settingsFragment = (SettingsFragment)owner;
                EditText input = (EditText)category;
                String enteredPassword = input.getText().toString();
                String correctPassword = settingsFragment.viewModel.store.accountStore.getParentalPassword();

                // An empty entry or a null stored password never matches. The dialog is dismissed
                // in both outcomes: before the reset dialog opens, or after the wrong-password
                // toast.
                if (!enteredPassword.isEmpty() && enteredPassword.equals(correctPassword)) {
                    dialog.dismiss();
                    settingsFragment.showResetAppDialog();
                } else {
                    settingsFragment.showToast(settingsFragment.getString(R.string.wrong_password));
                    dialog.dismiss();
                }
        }
    }

    /**
     * Settings-only constructor; keeping the EditText in category lets the default branch read the
     * typed password at click time rather than at construction.
     */
    public LiveLockConfirmListener(SettingsFragment owner, EditText passwordInput, AlertDialog dialog) {
        this.actionId = 3;
        this.owner = owner;
        this.category = passwordInput;
        this.dialog = dialog;
    }
}
