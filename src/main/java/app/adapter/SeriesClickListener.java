/*
 * Callback for series clicks, receiving the clicked adapter position and the item view.
 */
package app.adapter;

import android.view.View;

public interface SeriesClickListener {

    void onItemClick(int pos, View view);
}
