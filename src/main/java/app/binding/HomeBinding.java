/*
 * Keeps fragmentContainer and loadingView in step with the view model's isLoading flag. The
 * constructor maps the layout views, stores dirty bit 2 and requests a first pass. Later,
 * setVariable and onFieldChange raise bits 1 and 0 under the binding's lock. executeBindings
 * consumes those bits and reads isLoading from whichever view model is current, treating a missing
 * model or field as not loading.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.britetro.aromatv.R;
import com.britetro.aromatv.ui.home.HomeViewModel;

import databinding.ObservableBoolean;
import databinding.ViewDataBinding;

/**
 * Toggles fragmentContainer and loadingView from HomeViewModel.isLoading. Exactly one of the two is
 * visible after each pass.
 */
public final class HomeBinding extends BaseHomeBinding {
    /**
     * Pairs the id background_image with slot 3 of the array that mapBindings fills; the
     * constructor casts that slot to ImageView.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final ConstraintLayout loadingView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.background_image, 3);
    }

    public HomeBinding(View view) {
        this(view, ViewDataBinding.mapBindings(view, 4, viewIdMap));
    }

    private HomeBinding(View view, Object[] components) {
        super(view, (ImageView) components[3], (FrameLayout) components[1]);
        // The -1 is overwritten with 4 before the constructor returns, so the first pass always
        // finds at least the initial-binding bit.
        this.dirtyFlags = -1L;
        this.fragmentContainer.setTag(null);
        ((ConstraintLayout) components[0]).setTag(null);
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
            // Take and clear the flags under the lock, so flags set concurrently by onFieldChange or setVariable wait
            // for the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        HomeViewModel homeViewModel = viewModel;
        int loadingVisibility = 0;
        long maskedDirty = dirty & 7;
        int frameVisibility = 0;
        if (maskedDirty != 0) {
            ObservableBoolean visibilityState = homeViewModel != null ? homeViewModel.isLoading : null;
            updateRegistration(visibilityState);
            boolean loading = visibilityState != null ? visibilityState.mValue : false;
            if (maskedDirty != 0) {
                if (loading) {
                    // These bits lie above the mask 7 tested below and leave its result unchanged:
                    // dirty 4 with loading true becomes 4 | 16 | 64 = 84, and 84 & 7 is still 4.
                    flagged = dirty | 16;
                    extraFlag = 64;
                } else {
                    flagged = dirty | 8;
                    extraFlag = 32;
                }
                dirty = flagged | extraFlag;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so while loading only loadingView shows and
            // fragmentContainer takes no space.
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
        // The cast comes before the id test, so any argument other than null or an
        // ObservableBoolean throws ClassCastException, even for ids that are then rejected.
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
        if (1 != i) {
            return false;
        }
        // The model is stored before bit 1 is raised under the lock, so any pass that consumes bit
        // 1 reads this model, not the one it replaced.
        this.viewModel = (HomeViewModel) obj;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged();
        requestRebind();
        return true;
    }
}
