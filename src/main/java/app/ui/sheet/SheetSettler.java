package app.ui.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior;

import java.lang.ref.WeakReference;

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
    public final Behavior behavior;
    public final Runnable settleTask;
    public int pendingState;
    public boolean scheduled;

    public SheetSettler(SideSheetBehavior<?> behavior) {
        this.kind = 0;
        this.behavior = behavior;
        this.settleTask = this::settle;
    }

    public SheetSettler(BottomSheetBehavior<?> behavior) {
        this.kind = 1;
        this.behavior = behavior;
        this.settleTask = this::settle;
    }

    /** Stores {@code state} and posts the task on the next animation frame unless it is already posted. */
    public void postState(int state) {
        switch (kind) {
            case 0:
                SideSheetBehavior<?> side = (SideSheetBehavior<?>) behavior;
                // With no view to post on, the call returns before storing the state, and
                // pendingState keeps its previous value.
                if (viewRef(side) == null || viewRef(side).get() == null) {
                    return;
                }
                pendingState = state;
                // While scheduled is true, later calls only overwrite pendingState, so no second
                // post is queued.
                if (!scheduled) {
                    ((View) viewRef(side).get()).postOnAnimation(settleTask);
                    scheduled = true;
                }
                break;
            default:
                BottomSheetBehavior<?> bottom = (BottomSheetBehavior<?>) behavior;
                if (viewRef(bottom) == null || viewRef(bottom).get() == null) {
                    return;
                }
                pendingState = state;
                if (!scheduled) {
                    ((View) viewRef(bottom).get()).postOnAnimation(settleTask);
                    scheduled = true;
                }
                break;
        }
    }

    /** Stands for the behaviors' private viewRef (the sheet view): Material offers no public getter. */
    static WeakReference<?> viewRef(Object behavior) {
        try {
            java.lang.reflect.Field f = (behavior instanceof SideSheetBehavior ? SideSheetBehavior.class : BottomSheetBehavior.class).getDeclaredField("viewRef");
            f.setAccessible(true);
            return (WeakReference<?>) f.get(behavior);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The posted task (Material's StateSettlingTracker step): hands the pending state to the public setState. */
    private void settle() {
        scheduled = false;
        if (kind == 0) ((SideSheetBehavior<?>) behavior).setState(pendingState);
        else ((BottomSheetBehavior<?>) behavior).setState(pendingState);
    }
}
