package com.britetro.aromatv.ui.live;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Id 0 feeds the touch to the fragment's gesture detector and consumes it. Any other id casts
 * target to i6.k_2.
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
                i6.k_2 delegate = (i6.k_2) target;
                // Two ACTION_UP events within 300 ms leave m set when t() runs. A longer or
                // negative gap clears m first. Returning false lets the view still handle the
                // event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long delta = SystemClock.uptimeMillis() - delegate.o;
                    if (delta < 0L || delta > 300L) {
                        delegate.m = false;
                    }
                    delegate.t();
                    delegate.m = true;
                    delegate.o = SystemClock.uptimeMillis();
                }
                return false;
        }
    }
}
