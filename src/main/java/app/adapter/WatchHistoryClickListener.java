/*
 * Callback through which WatchHistoryViewHolder reports clicks on watch history rows.
 */
package app.adapter;

import android.view.View;

public interface WatchHistoryClickListener {

    /** Receives the adapter position and the clicked view of a watch history row. */
    void onHistoryClick(int pos, View view);
}
