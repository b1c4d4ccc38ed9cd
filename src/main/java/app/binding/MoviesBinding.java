/*
 * Drives the visibility of a fragment container and a loading view from the view model's isLoading
 * value. The constructor and setVariable store dirty bits and call requestRebind. onFieldChange
 * only raises bit 0 and reports whether it handled the field. executeBindings clears the bits in
 * one locked step, then sets both visibilities when bits 0 to 2 were pending.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.britetro.aromatv.ui.movies.MoviesViewModel;

import databinding.ObservableBoolean;
import databinding.ViewDataBinding;

/**
 * Shows either fragmentContainer or loadingView, chosen by MoviesViewModel.isLoading. Exactly one is
 * visible after a pass.
 */
public final class MoviesBinding extends ViewDataBinding {
    public final FrameLayout fragmentContainer;
    public long dirtyFlags;
    public final ConstraintLayout loadingView;
    public MoviesViewModel viewModel;

    public MoviesBinding(View view) {
        super(null, view, 1);
        Object[] components = ViewDataBinding.mapBindings(view, 3, null);
        FrameLayout frameLayout = (FrameLayout) components[1];
        this.fragmentContainer = frameLayout;
        // Overwritten with 4 under the lock before the constructor returns, so the first pass
        // always carries the initial-binding bit.
        this.dirtyFlags = -1L;
        frameLayout.setTag(null);
        ((FrameLayout) components[0]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) components[2];
        this.loadingView = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(view);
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
            // Snapshot and clear under the lock, so flags raised mid-pass by onFieldChange or setVariable survive to the
            // next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        MoviesViewModel moviesViewModel = viewModel;
        long maskedDirty = dirty & 7;
        int loadingVisibility = 0;
        int frameVisibility = 0;
        if (maskedDirty != 0) {
            ObservableBoolean visibilityState = moviesViewModel != null ? moviesViewModel.isLoading : null;
            updateRegistration(visibilityState);
            // A missing model or field yields false, so with no view model set the pass shows
            // fragmentContainer (0, View.VISIBLE) and hides loadingView (8, View.GONE).
            boolean loading = visibilityState != null ? visibilityState.mValue : false;
            if (maskedDirty != 0) {
                if (loading) {
                    flagged = dirty | 16;
                    extraFlag = 64;
                } else {
                    flagged = dirty | 8;
                    extraFlag = 32;
                }
                // With dirty 4 and loading false this gives 4 | 8 | 32 = 44, and 44 & 7 = 4, so
                // the extra bits do not change the check below.
                dirty = flagged | extraFlag;
            }
            loadingVisibility = loading ? 0 : 8;
            frameVisibility = loading ? 8 : 0;
        }
        if ((dirty & 7) != 0) {
            this.fragmentContainer.setVisibility(frameVisibility);
            this.loadingView.setVisibility(loadingVisibility);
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
        // Casting first makes any non-null argument other than an ObservableBoolean throw
        // ClassCastException, whatever i is.
        ObservableBoolean changedField = (ObservableBoolean) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Rejects every id but 1 without touching the flags; a non-null object that is not a
        // MoviesViewModel throws ClassCastException after this test.
        if (1 != i) {
            return false;
        }
        this.viewModel = (MoviesViewModel) obj;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged();
        requestRebind();
        return true;
    }
}
