/*
 * When run, finds the resize and search buttons inside the fragment's playerView and gives each a
 * LiveResizeSearchListener holding this task and a selector: 0 for resize, 1 for search.
 */
package app.fragment;

import android.view.View;

import com.britetro.aromatv.R;
import com.britetro.aromatv.ui.live.BaseLiveFragment;
import com.britetro.aromatv.ui.live.LiveResizeSearchListener;

/**
 * Runnable posted for a fragment; id 6 wires the live player's controller buttons (resize, search)
 * once the player is attached.
 */
public final class FragmentHolder implements Runnable {
    public final int id;
    public final Object fragment;

    public FragmentHolder(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment must be a BaseLiveFragment with playerView already set, or this cast or the
        // lookups below throw. run does not read id.
        View controls = ((BaseLiveFragment) fragment).playerView;
        controls.findViewById(R.id.btn_resize).setOnClickListener(new LiveResizeSearchListener(this, 0));
        controls.findViewById(R.id.btn_search).setOnClickListener(new LiveResizeSearchListener(this, 1));
    }
}
