/*
 * Starts reorder mode for one entry of a category list after the user picks move in a dialog. Id 0
 * targets the live fragment, 1 the movies fragment and any other id the series fragment. Each
 * branch dismisses the dialog, sets that fragment's pending-move flag, and stores position as the
 * source index. It then shows the same instruction toast and focuses the list with position
 * selected. The flag and index are then read by the fragment's own key handling; on the live
 * screen the flag also makes LiveKeyListener ignore up and down channel zapping.
 */
package com.britetro.aromatv.ui.live;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.britetro.aromatv.ui.movies.BaseMoviesFragment;
import com.britetro.aromatv.ui.series.AbstractSeriesFragment;

public final class LiveMoveModeListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final Fragment owner;
    public final AlertDialog dialog;
    /**
     * Index of the entry being moved; it becomes both the source index and the initial selection.
     */
    public final int position;

    public LiveMoveModeListener(Fragment owner, AlertDialog dialog, int position, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Fragment owner = this.owner;
        final int position = this.position;
        final AlertDialog dialog = this.dialog;
        switch (actionId) {
            case 0:
                BaseLiveFragment liveFragment = (BaseLiveFragment)owner;
                dialog.dismiss();
                liveFragment.isMovePending = true;
                liveFragment.moveFromIndex = position;
                liveFragment.showToast("Move mode: Use UP/DOWN to move, OK to save, BACK to cancel");
                liveFragment.packageList.requestFocus();
                liveFragment.packageList.setSelection(position);
                break;
            case 1:
                BaseMoviesFragment moviesFragment = (BaseMoviesFragment)owner;
                dialog.dismiss();
                moviesFragment.reorderMode = true;
                moviesFragment.reorderPosition = position;
                moviesFragment.showToast("Move mode: Use UP/DOWN to move, OK to save, BACK to cancel");
                moviesFragment.listView.requestFocus();
                moviesFragment.listView.setSelection(position);
                break;
            default:
                AbstractSeriesFragment seriesFragment = (AbstractSeriesFragment)owner;
                dialog.dismiss();
                seriesFragment.reorderPending = true;
                seriesFragment.movedIndex = position;
                seriesFragment.showToast("Move mode: Use UP/DOWN to move, OK to save, BACK to cancel");
                seriesFragment.categoryList.requestFocus();
                seriesFragment.categoryList.setSelection(position);
        }
    }
}
