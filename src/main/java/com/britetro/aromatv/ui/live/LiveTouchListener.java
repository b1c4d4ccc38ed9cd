package com.britetro.aromatv.ui.live;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Id 0 feeds the touch to the fragment's gesture detector and consumes it. Any other id casts
 * target to textfield.DropdownMenuEndIconDelegate.
 */
public final class LiveTouchListener implements android.view.View.OnTouchListener {
    public final int actionId;
    public final Object target;

    public LiveTouchListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (actionId) {
            case 0:
                ((BaseLiveFragment) target).gestureDetector.onTouchEvent(event);
                return true;
            default:
                textfield.DropdownMenuEndIconDelegate delegate = (textfield.DropdownMenuEndIconDelegate) target;
                // Two ACTION_UP events within 300 ms leave dropdownPopupDirty set when showHideDropdown() runs. A longer or
                // negative gap clears dropdownPopupDirty first. Returning false lets the view still handle the
                // event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long delta = SystemClock.uptimeMillis() - delegate.dropdownPopupActivatedAt;
                    if (delta < 0L || delta > 300L) {
                        delegate.dropdownPopupDirty = false;
                    }
                    delegate.showHideDropdown();
                    delegate.dropdownPopupDirty = true;
                    delegate.dropdownPopupActivatedAt = SystemClock.uptimeMillis();
                }
                return false;
        }
    }
}
