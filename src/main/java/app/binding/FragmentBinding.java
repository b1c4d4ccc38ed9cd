/*
 * Abstract base that forwards all three constructor arguments unchanged to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import databinding.ViewDataBinding;

public abstract class FragmentBinding extends ViewDataBinding {
    public FragmentBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
