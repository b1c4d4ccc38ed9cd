/*
 * Handles a tap on a row of either the movie or the series category list, chosen by kind. It
 * stores the tapped position and category on the owning fragment. It then either asks the view
 * model to load that category's items right away, or, when the category is locked, opens a
 * password dialog whose Enter button receives the category and the dialog. Either way it observes
 * the fragment's items LiveData for the view lifecycle. For kind 0 the owner must be a
 * BaseMoviesFragment, and for any other kind an AbstractSeriesFragment, or the cast at click time
 * fails.
 */
package com.britetro.aromatv.ui.movies;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.britetro.aromatv.R;
import com.britetro.aromatv.data.model.MovieCategory;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.live.LiveDialogDismissListener;
import com.britetro.aromatv.ui.series.AbstractSeriesFragment;
import com.britetro.aromatv.ui.series.PasswordDialogListener;
import com.britetro.aromatv.ui.series.SearchTextClickListener;
import com.britetro.aromatv.ui.series.SeriesObserver;

import androidx.fragment.app.Fragment;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    // 0: movie categories, otherwise series categories
    public final int kind;
    /**
     * Held as a plain Fragment and cast inside onItemClick, so the class passed in must match
     * kind.
     */
    public final Fragment owner;

    public CategoryItemClickListener(int i, Fragment owner) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Only 0 is tested, so any other value, such as 1 or 7, takes the series branch.
        switch (this.kind) {
            case 0:
                BaseMoviesFragment baseMoviesFragment = (BaseMoviesFragment) this.owner;
                // Keeping the position lets CategoryListObserver reselect this row when a new
                // category list is delivered, as long as the index is still within the list.
                baseMoviesFragment.selectedIndex = i;
                // The chained assignment stores the category on the fragment and keeps the same
                // object in a local.
                MovieCategory movieCategory = baseMoviesFragment.selectedCategory = baseMoviesFragment.categoriesAdapter.getMovieCategory(i);
                // Lock state is looked up by category id under the group key
                // "item_group_movie_category", the same key that the long-press dialog and
                // PasswordConfirmClickListener use.
                if (!baseMoviesFragment.viewModel.isItemLocked(movieCategory.getCatId(), "item_group_movie_category")) {
                    baseMoviesFragment.viewModel.loadMovies(baseMoviesFragment.selectedCategory.getCatId());
                } else {
                    // Locked category: ask for the parent password first
                    MovieCategory movieCategory2 = baseMoviesFragment.selectedCategory;
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseMoviesFragment.requireContext());
                    View dialogView = baseMoviesFragment.requireActivity().getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
                    EditText editText = (EditText) dialogView.findViewById(R.id.password);
                    // Focus no longer raises the keyboard; the listener on the next line calls the
                    // fragment's showKeyboard, so the keyboard opens only when the field is
                    // clicked.
                    editText.setShowSoftInputOnFocus(false);
                    editText.setOnClickListener(new ForwardingClickListener(baseMoviesFragment, 0));
                    Button enterButton = (Button) dialogView.findViewById(R.id.enter_password);
                    Button cancelButton = (Button) dialogView.findViewById(R.id.cancel_button);
                    builder.setView(dialogView);
                    AlertDialog dialog = builder.create();
                    // A ColorDrawable of color 0 is fully transparent, so only the inflated layout
                    // is drawn and the default dialog frame is not.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard down when the
                    // dialog opens.
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog.show();
                    cancelButton.setOnClickListener(new LiveDialogDismissListener(dialog, 5));
                    // Kind 1 makes PasswordConfirmClickListener load the category's movies on a
                    // correct password instead of removing the lock.
                    enterButton.setOnClickListener(new PasswordConfirmClickListener(baseMoviesFragment, editText, movieCategory2, dialog, 1));
                }
                // Observer kind 0 puts the received list into the movies adapter. scrollToPosition(0) runs only
                // when the list has rows.
                baseMoviesFragment.viewModel.moviesData.observe(baseMoviesFragment.getViewLifecycleOwner(), new CategoryListObserver(baseMoviesFragment, 0));
                return;
            default:
                // The series branch does the same steps with series types, the key
                // "item_group_series_category" and loadSeriesByCategory.
                AbstractSeriesFragment seriesFragment = (AbstractSeriesFragment) this.owner;
                seriesFragment.selectedPosition = i;
                SeriesCategory seriesCategory = seriesFragment.selectedCategory = seriesFragment.categoryAdapter.getSeriesCategory(i);
                if (!seriesFragment.viewModel.isItemLocked(seriesCategory.getCatId(), "item_group_series_category")) {
                    seriesFragment.viewModel.loadSeriesByCategory(seriesFragment.selectedCategory.getCatId());
                } else {
                    // Locked category: ask for the parent password first
                    SeriesCategory seriesCategory2 = seriesFragment.selectedCategory;
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(seriesFragment.requireContext());
                    View dialogView2 = seriesFragment.requireActivity().getLayoutInflater().inflate(R.layout.dialog_enter_password, null);
                    EditText editText2 = (EditText) dialogView2.findViewById(R.id.password);
                    editText2.setShowSoftInputOnFocus(false);
                    editText2.setOnClickListener(new SearchTextClickListener(seriesFragment, 1));
                    Button enterButton2 = (Button) dialogView2.findViewById(R.id.enter_password);
                    Button cancelButton2 = (Button) dialogView2.findViewById(R.id.cancel_button);
                    builder2.setView(dialogView2);
                    AlertDialog dialog2 = builder2.create();
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    dialog2.show();
                    cancelButton2.setOnClickListener(new LiveDialogDismissListener(dialog2, 9));
                    enterButton2.setOnClickListener(new PasswordDialogListener(seriesFragment, editText2, seriesCategory2, dialog2, 1));
                }
                // The observer is registered on both paths, locked or not, so it is already in
                // place when items arrive after the password is accepted.
                seriesFragment.viewModel.seriesData.observe(seriesFragment.getViewLifecycleOwner(), new SeriesObserver(seriesFragment, 0));
                return;
        }
    }
}
