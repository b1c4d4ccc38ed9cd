/*
 * GestureDetector callbacks for the live player that act directly on the shared BaseLiveFragment
 * state. A confirmed single tap toggles the menu layout. A mostly vertical fling moves
 * channelFocusIndex one step with wrap-around and plays that channel.
 */
package com.britetro.aromatv.ui.live;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on the player: a tap opens or closes the menu, a vertical fling zaps (up = next channel,
 * down = previous), wrapping like the remote's up and down keys.
 */
public final class LiveGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BaseLiveFragment fragment;

    public LiveGestureListener(BaseLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (fragment.isMenuShown()) {
            fragment.menuLayout.setVisibility(View.GONE);
        } else {
            fragment.showMenu();
        }
        // Returning true consumes the tap, so no other handler acts on it.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int count = fragment.channelAdapter.getCount();
        // An empty list is refused before the modulo below would divide by zero; flings are also
        // ignored while the menu is shown, or when the horizontal speed is greater.
        if (count == 0 || fragment.isMenuShown() || Math.abs(velocityY) < Math.abs(velocityX)) {
            return false;
        }
        // Adding count-1 steps back one place without going negative. With count 10: an up fling
        // from 9 gives (9+1)%10 = 0, and a down fling from 0 gives (0+9)%10 = 9.
        fragment.channelFocusIndex = (fragment.channelFocusIndex + (velocityY < 0 ? 1 : count - 1)) % count;
        fragment.playStream(fragment.channelFocusIndex);
        return true;
    }
}
