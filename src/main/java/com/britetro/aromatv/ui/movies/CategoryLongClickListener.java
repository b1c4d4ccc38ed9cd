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

/**
 * A long press on a category row opens an options dialog with lock or unlock, move, and cancel.
 */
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
        // The two branches differ only in fragment type, lock group key and the tags passed to the
        // shared listeners: 1 and 6 for movies, 2 and 10 for series.
        switch (this.kind) {
            case 0:
                BaseMoviesFragment baseMoviesFragment = (BaseMoviesFragment) this.owner;
                MovieCategory movieCategory = baseMoviesFragment.categoriesAdapter.getMovieCategory(i);
                AlertDialog.Builder builder = new AlertDialog.Builder(baseMoviesFragment.requireContext());
                View inflate = baseMoviesFragment.requireActivity().getLayoutInflater().inflate(R.layout.category_options_dialog, null);
                Button button = (Button) inflate.findViewById(R.id.button_lock);
                Button button2 = (Button) inflate.findViewById(R.id.button_move);
                Button button3 = (Button) inflate.findViewById(R.id.button_cancel);
                // The label follows the current lock state, so a locked category offers
                // remove_lock.
                boolean isItemLocked = baseMoviesFragment.viewModel.isItemLocked(movieCategory.getCatId(), "item_group_movie_category");
                button.setText(baseMoviesFragment.getString(isItemLocked ? R.string.remove_lock : R.string.add_lock));
                builder.setView(inflate);
                AlertDialog create = builder.create();
                // A transparent window background means only the inflated layout is drawn.
                create.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                create.show();
                button.setOnClickListener(new LiveCategoryLockClickListener(baseMoviesFragment, create, isItemLocked, movieCategory, 1));
                // Move receives the pressed row's position i.
                button2.setOnClickListener(new LiveMoveModeListener(baseMoviesFragment, create, i, 1));
                button3.setOnClickListener(new LiveDialogDismissListener(create, 6));
                break;
            default:
                AbstractSeriesFragment seriesFragment = (AbstractSeriesFragment) this.owner;
                SeriesCategory seriesCategory = seriesFragment.categoryAdapter.getSeriesCategory(i);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(seriesFragment.requireContext());
                View inflate2 = seriesFragment.requireActivity().getLayoutInflater().inflate(R.layout.category_options_dialog, null);
                Button button4 = (Button) inflate2.findViewById(R.id.button_lock);
                Button button5 = (Button) inflate2.findViewById(R.id.button_move);
                Button button6 = (Button) inflate2.findViewById(R.id.button_cancel);
                boolean isItemLocked2 = seriesFragment.viewModel.isItemLocked(seriesCategory.getCatId(), "item_group_series_category");
                button4.setText(seriesFragment.getString(isItemLocked2 ? R.string.remove_lock : R.string.add_lock));
                builder2.setView(inflate2);
                AlertDialog create2 = builder2.create();
                create2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                create2.show();
                button4.setOnClickListener(new LiveCategoryLockClickListener(seriesFragment, create2, isItemLocked2, seriesCategory, 2));
                button5.setOnClickListener(new LiveMoveModeListener(seriesFragment, create2, i, 2));
                button6.setOnClickListener(new LiveDialogDismissListener(create2, 10));
                break;
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
