package app.binding;

import android.view.View;

import b1.l_2;

/**
 * Abstract base whose constructor forwards all three arguments unchanged.
 */
public abstract class FragmentBinding extends l_2 {
    public FragmentBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
