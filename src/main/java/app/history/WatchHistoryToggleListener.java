/*
 * Applies one toggle to the fragment's movie or series filter and re-filters the shown list
 * immediately.
 */
package app.history;

import android.widget.CompoundButton;

public final class WatchHistoryToggleListener implements CompoundButton.OnCheckedChangeListener {
    // 0 toggles movies, any other value toggles series
    public final int type;
    public final WatchHistoryFragment fragment;

    public WatchHistoryToggleListener(WatchHistoryFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                // The flag is set before refreshList so that the rebuild sees the new value.
                this.fragment.showMovies = isChecked;
                this.fragment.refreshList();
                return;
            default:
                // Unchecking series also hides entries of any unknown type, since refreshList
                // treats every non-movie entry as a series.
                this.fragment.showSeries = isChecked;
                this.fragment.refreshList();
                return;
        }
    }
}
