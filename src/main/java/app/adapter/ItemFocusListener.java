/*
 * Each focus change starts a 150 ms scale animation, to 1.1 when focused and back to 1.0 when
 * focus leaves, from whatever scale the view currently has.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** D-pad focus effect of the home rows (kind 2 menu, 3 movie, 4 series): the focused card grows. */
public final class ItemFocusListener implements View.OnFocusChangeListener {

    public ItemFocusListener(int kind, RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.1f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }
}
