/*
 * Binds the favourites layout to a FavouriteViewModel by showing either the fragment container or
 * the loading view, never both at once. The constructor maps the three views and queues a first
 * pass. setVariable stores the model and raises bit 1. onFieldChange raises bit 0 for field id 0.
 * executeBindings takes and clears the flags under the binding's monitor, registers the current
 * isLoading field and writes both visibilities.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.favorites.FavouriteViewModel;
import databinding.ObservableBoolean;
import databinding.ViewDataBinding;

/**
 * Shows either fragmentContainer or loadingView, chosen by the guide view model's isLoading state. The
 * two are never both visible.
 */
public final class FavouriteBinding extends ViewDataBinding {
    /**
     * Holds the screen's content. It is VISIBLE when isLoading is false or cannot be read, and
     * GONE while loading.
     */
    public final FrameLayout fragmentContainer;
    /**
     * Bit set of changes still waiting for a pass. Any nonzero value means hasPendingBindings
     * reports true.
     */
    public long dirtyFlags;
    /**
     * After every pass this view has the opposite visibility of fragmentContainer: VISIBLE while
     * loading, GONE otherwise.
     */
    public final ConstraintLayout loadingView;
    /**
     * Written only by setVariable, which stores it before raising bit 1. It may be null.
     */
    public FavouriteViewModel viewModel;

    public FavouriteBinding(View view) {
        super(null, view, 1);
        // Slots 0 and 1 must be FrameLayouts and slot 2 a ConstraintLayout, or these casts throw
        // ClassCastException.
        Object[] components = ViewDataBinding.mapBindings(view, 3, null);
        // Slot 1 is the content container and slot 2 is the loading view.
        FrameLayout frameLayout = (FrameLayout) components[1];
        this.fragmentContainer = frameLayout;
        // -1 marks every bit dirty until the locked write below narrows it to 4.
        this.dirtyFlags = -1L;
        frameLayout.setTag(null);
        ((FrameLayout) components[0]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) components[2];
        this.loadingView = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
        // Leaves only bit 2 set, so the first pass writes visibility with no view model bound.
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        long flagged;
        long extraFlag;
        // bit 0: observed field changed, bit 1: view model set, bit 2: initial binding
        synchronized (this) {
            // Snapshot and clear under the lock, so flags raised by onFieldChange or setVariable mid-pass carry over to
            // the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        FavouriteViewModel favouriteViewModel = viewModel;
        int loadingVisibility = 0;
        long maskedDirty = dirty & 7;
        int frameVisibility = 0;
        if (maskedDirty != 0) {
            ObservableBoolean visibilityState = favouriteViewModel != null ? favouriteViewModel.isLoading : null;
            // The registration is redone on every pass with the current model's field, or with
            // null when no model is bound, so a replaced model's field is no longer followed.
            updateRegistration(visibilityState);
            boolean loading = visibilityState != null ? visibilityState.mValue : false;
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
            loadingVisibility = loading ? 0 : 8;
            if (loading) {
                frameVisibility = 8;
            }
        }
        // Only bits 0–2 gate the view writes. The higher bits set above never pass this mask.
        if ((dirty & 7) != 0) {
            // frameVisibility keeps its initial 0 (VISIBLE) unless loading is true.
            this.fragmentContainer.setVisibility(frameVisibility);
            this.loadingView.setVisibility(loadingVisibility);
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The read is taken under the same monitor as the flag writes, so it sees their latest
            // value.
            return this.dirtyFlags != 0;
        }
    }

    @Override // databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj) {
        // The cast precedes the id check, so an object that is not an ObservableBoolean throws for any id.
        ObservableBoolean changedField = (ObservableBoolean) obj;
        // Id 0 is the only observed field. Any other id returns false and marks nothing.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Returning true reports that the change was recorded and a pass is owed.
        return true;
    }

    @Override // databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Id 1 is the view model variable, the id BaseActivity passes. Every other id is rejected
        // without touching state.
        if (1 != i) {
            return false;
        }
        // Stored before the flag is raised, so any pass that sees bit 1 reads this model. Null is
        // accepted.
        this.viewModel = (FavouriteViewModel) obj;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // The rebind request schedules the pass that reads the newly stored model.
        notifyPropertyChanged();
        requestRebind();
        return true;
    }
}
