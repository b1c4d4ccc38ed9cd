/*
 * Callback for movie clicks, receiving the clicked adapter position and the item view.
 */
package app.adapter;

import android.view.View;

public interface MovieClickListener {

    void onMovieClick(int pos, View view);
}
