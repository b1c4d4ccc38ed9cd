/*
 * Binding for a container layout with a root and one FrameLayout and no bound expressions. The
 * constructor marks bit 2 pending and requests a pass, and executeBindings only clears the flags.
 * onFieldChange handles no field, and setVariable answers true for id 1 without changing the
 * flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.britetro.aromatv.R;

import com.britetro.aromatv.ui.vod_exo.VodViewModel;
import databinding.ViewDataBinding;

public final class PlayerContainerBinding extends FragmentBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1 and is set to 2 in the constructor. Within this class only a pass resets it, to
     * 0, so hasPendingBindings turns false after the first pass.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.fragment_container, 1);
    }

    public PlayerContainerBinding(View view) {
        super((Object) null, view, 0);
        Object[] components = ViewDataBinding.mapBindings(view, 2, viewIdMap);
        FrameLayout frameLayout = (FrameLayout) components[1];
        ((FrameLayout) components[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
        // Null or a VodViewModel passes; any other object throws ClassCastException.
        VodViewModel model = (VodViewModel) obj;
        return true;
    }
}
