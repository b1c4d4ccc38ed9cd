/*
 * Binding for a layout whose root and one FrameLayout are mapped but never updated afterwards.
 * executeBindings only clears the pending flag and onFieldChange accepts nothing. setVariable
 * answers true for variable id 1 and leaves the flags untouched.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.britetro.aromatv.R;
import com.britetro.aromatv.ui.intro.IntroViewModel;

import databinding.ViewDataBinding;

public final class IntroBinding extends FragmentBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.fragment_container, 1);
    }

    public IntroBinding(View view) {
        super((Object) null, view, 0);
        Object[] components = ViewDataBinding.mapBindings(view, 2, viewIdMap);
        FrameLayout frameLayout = (FrameLayout) components[1];
        // Replaced by 2 under the lock a few steps later. Within this class only the constructor
        // sets a nonzero value, so hasPendingBindings is true only until the first pass.
        this.dirtyFlags = -1L;
        ((FrameLayout) components[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj) {
        return false;
    }

    @Override // databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        // A non-null value that is not an IntroViewModel throws ClassCastException here; null and
        // any IntroViewModel yield true.
        IntroViewModel model = (IntroViewModel) obj;
        return true;
    }
}
