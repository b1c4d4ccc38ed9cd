package com.britetro.aromatv.ui.live;

import android.view.MotionEvent;
import android.view.View;

/**
 * Id 0 feeds the touch to the fragment's gesture detector and consumes it. Any other id leaves
 * the touch to the view.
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
                return false;
        }
    }
}
