package app.ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.behavior.BaseBehavior;
import app.fragment.FragmentHolder;

/**
 * Posts a pending state task for a side sheet or a bottom sheet on the sheet view's
 * next animation frame. {@code kind} selects which behavior is served.
 */
public final class SheetSettler {

    /**
     * Kind 0 serves SideSheetBehavior and 1 serves BottomSheetBehavior. postState treats every
     * nonzero kind as the bottom-sheet case, so its casts rely on the constructor that set the
     * kind.
     */
    public final int kind;
    public final BaseBehavior behavior;
    public final Runnable settleTask;
    public int pendingState;
    public boolean scheduled;

    public SheetSettler(SideSheetBehavior<?> behavior) {
        this.kind = 0;
        this.behavior = behavior;
        this.settleTask = new androidx.core.app.a_2(14, this);
    }

    public SheetSettler(BottomSheetBehavior<?> behavior) {
        this.kind = 1;
        this.behavior = behavior;
        this.settleTask = new FragmentHolder(25, this);
    }

    /** Stores {@code state} and posts the task on the next animation frame unless it is already posted. */
    public void postState(int state) {
        switch (kind) {
            case 0:
                SideSheetBehavior<?> side = (SideSheetBehavior<?>) behavior;
                // With no view to post on, the call returns before storing the state, and
                // pendingState keeps its previous value.
                if (side.H == null || side.H.get() == null) {
                    return;
                }
                pendingState = state;
                // While scheduled is true, later calls only overwrite pendingState, so no second
                // post is queued.
                if (!scheduled) {
                    ((View) side.H.get()).postOnAnimation((androidx.core.app.a_2) settleTask);
                    scheduled = true;
                }
                break;
            default:
                BottomSheetBehavior<?> bottom = (BottomSheetBehavior<?>) behavior;
                if (bottom.o0 == null || bottom.o0.get() == null) {
                    return;
                }
                pendingState = state;
                if (!scheduled) {
                    ((View) bottom.o0.get()).postOnAnimation((FragmentHolder) settleTask);
                    scheduled = true;
                }
                break;
        }
    }
}
