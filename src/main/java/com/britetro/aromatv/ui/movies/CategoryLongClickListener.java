/*
 * Handles a long press on a movie category row (kind 0) or a series category row (any other kind)
 * by opening an options dialog with lock, move and cancel buttons. The lock state is read once,
 * when the dialog opens. It picks the lock button's label and is passed to the lock listener, so
 * that listener knows which way to toggle. The pressed position goes to the move listener, and
 * every listener receives the dialog so it can close it. The owner is cast by kind, as in
 * CategoryItemClickListener.
 */
package com.britetro.aromatv.ui.movies;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.live.LiveCategoryLockClickListener;
import com.britetro.aromatv.ui.live.LiveDialogDismissListener;
import com.britetro.aromatv.ui.live.LiveMoveModeListener;
import com.britetro.aromatv.ui.series.AbstractSeriesFragment;

import androidx.fragment.app.Fragment;

public final class CategoryLongClickListener implements AdapterView.OnItemLongClickListener {
    // 0: movie categories, otherwise series categories
    public final int kind;
    public final Fragment owner;

    public CategoryLongClickListener(int i, Fragment owner) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        // Any kind other than 0 takes the series branch.
        switch (this.kind) {
            case 0:
                BaseMoviesFragment baseMoviesFragment = (BaseMoviesFragment) this.owner;
                // The category is read from the adapter at press time, and this same object is
                // handed to the lock listener.
                MovieCategory movieCategory = baseMoviesFragment.categoriesAdapter.getMovieCategory(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(baseMoviesFragment.requireContext());
                View dialogView = baseMoviesFragment.requireActivity().getLayoutInflater().inflate(R.layout.category_options_dialog, null);
                Button lockButton = (Button) dialogView.findViewById(R.id.button_lock);
                Button moveButton = (Button) dialogView.findViewById(R.id.button_move);
                Button cancelButton = (Button) dialogView.findViewById(R.id.button_cancel);
                // Read once. If the lock changes elsewhere while the dialog is open, neither the
                // label nor the flag passed below is refreshed.
                boolean isItemLocked = baseMoviesFragment.viewModel.isItemLocked(movieCategory.getCatId(), "item_group_movie_category");
                // For example, a locked category shows remove_lock and an unlocked one shows
                // add_lock.
                lockButton.setText(baseMoviesFragment.getString(isItemLocked ? R.string.remove_lock : R.string.add_lock));
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                // Color 0 gives a fully transparent window background behind the custom layout.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                // The movie branch passes 1 as the last argument to both the lock and move
                // listeners, and the series branch passes 2.
                lockButton.setOnClickListener(new LiveCategoryLockClickListener(baseMoviesFragment, dialog, isItemLocked, movieCategory, 1));
                // Position i is the row that was long-pressed; the move listener receives it
                // together with the dialog.
                moveButton.setOnClickListener(new LiveMoveModeListener(baseMoviesFragment, dialog, i, 1));
                cancelButton.setOnClickListener(new LiveDialogDismissListener(dialog, 6));
                break;
            default:
                AbstractSeriesFragment seriesFragment = (AbstractSeriesFragment) this.owner;
                SeriesCategory seriesCategory = seriesFragment.categoryAdapter.getSeriesCategory(i);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(seriesFragment.requireContext());
                View dialogView2 = seriesFragment.requireActivity().getLayoutInflater().inflate(R.layout.category_options_dialog, null);
                Button lockButton2 = (Button) dialogView2.findViewById(R.id.button_lock);
                Button moveButton2 = (Button) dialogView2.findViewById(R.id.button_move);
                Button cancelButton2 = (Button) dialogView2.findViewById(R.id.button_cancel);
                boolean isItemLocked2 = seriesFragment.viewModel.isItemLocked(seriesCategory.getCatId(), "item_group_series_category");
                lockButton2.setText(seriesFragment.getString(isItemLocked2 ? R.string.remove_lock : R.string.add_lock));
                builder2.setView(dialogView2);
                AlertDialog dialog2 = builder2.create();
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog2.show();
                lockButton2.setOnClickListener(new LiveCategoryLockClickListener(seriesFragment, dialog2, isItemLocked2, seriesCategory, 2));
                moveButton2.setOnClickListener(new LiveMoveModeListener(seriesFragment, dialog2, i, 2));
                cancelButton2.setOnClickListener(new LiveDialogDismissListener(dialog2, 10));
                break;
        }
        // Returning true marks the long press as consumed, so the list view does not also treat it
        // as a normal click on the row.
        return true;
    }
}
