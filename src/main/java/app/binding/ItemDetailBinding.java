package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.favorites.FavouriteViewModel;
import b1.e_2;
import b1.l_2;

/**
 * Shows either frameContainer or rootLayout, chosen by the guide view model's isLoading state. The
 * two are never both visible.
 */
public final class ItemDetailBinding extends l_2 {
    public final FrameLayout frameContainer;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    public FavouriteViewModel viewModel;

    public ItemDetailBinding(View view) {
        super(null, view, 1);
        // Slots 0 and 1 must be FrameLayouts and slot 2 a ConstraintLayout, or these casts throw
        // ClassCastException.
        Object[] components = l_2.f(view, 3, null);
        FrameLayout frameLayout = (FrameLayout) components[1];
        this.frameContainer = frameLayout;
        this.dirtyFlags = -1L;
        frameLayout.setTag(null);
        ((FrameLayout) components[0]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) components[2];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        j(view);
        // Leaves only bit 2 set, so the first pass writes visibility with no view model bound.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        i();
    }

    @Override // b1.l_2
    public final void b() {
        long dirty;
        long flagged;
        long extraFlag;
        // bit 0: observed field changed, bit 1: view model set, bit 2: initial binding
        synchronized (this) {
            // Snapshot and clear under the lock, so flags raised by g or k mid-pass carry over to
            // the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        FavouriteViewModel guideViewModel = viewModel;
        int rootVisibility = 0;
        long maskedDirty = dirty & 7;
        int frameVisibility = 0;
        if (maskedDirty != 0) {
            e_2 visibilityState = guideViewModel != null ? guideViewModel.isLoading : null;
            l(visibilityState);
            boolean loading = visibilityState != null ? visibilityState.t : false;
            if (maskedDirty != 0) {
                if (loading) {
                    flagged = dirty | 16;
                    extraFlag = 64;
                } else {
                    flagged = dirty | 8;
                    extraFlag = 32;
                }
                // For example, dirty 4 when not loading becomes 4|8|32 = 44, and 44 & 7 is still
                // 4.
                dirty = flagged | extraFlag;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. A null model or null isLoading reads as not
            // loading.
            rootVisibility = loading ? 0 : 8;
            if (loading) {
                frameVisibility = 8;
            }
        }
        // Only bits 0–2 gate the view writes. The higher bits set above never pass this mask.
        if ((dirty & 7) != 0) {
            this.frameContainer.setVisibility(frameVisibility);
            this.rootLayout.setVisibility(rootVisibility);
        }
    }

    @Override // b1.l_2
    public final boolean d() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // b1.l_2
    public final boolean g(int i, Object obj) {
        // The cast precedes the id check, so an object that is not an e_2 throws for any id.
        e_2 changedField = (e_2) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // b1.l_2
    public final boolean k(int i, Object obj) {
        if (1 != i) {
            return false;
        }
        // Stored before the flag is raised, so any pass that sees bit 1 reads this model. Null is
        // accepted.
        this.viewModel = (FavouriteViewModel) obj;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        a();
        i();
        return true;
    }
}
