/*
 * Turns D-pad up and down presses on the live screen into channel zapping. The focused index moves
 * with wraparound, that channel plays, and the controller is hidden at once and again 150 ms later
 * through LiveDelayedTask id 0. Presses are ignored while the menu is shown, while a move is
 * pending, or when the channel adapter is null or empty.
 */
package com.britetro.aromatv.ui.live;

import android.view.KeyEvent;
import android.view.View;

import app.adapter.CategoryAdapter;

public final class LiveKeyListener implements android.view.View.OnKeyListener {
    public final BaseLiveFragment owner;

    public LiveKeyListener(BaseLiveFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        BaseLiveFragment fragment = owner;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean isChannelNavKey = (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN);
            if (isChannelNavKey && !fragment.isMenuShown() && !fragment.isMovePending) {
                CategoryAdapter categoryAdapter = fragment.channelAdapter;
                if (categoryAdapter != null && categoryAdapter.getCount() > 0) {

                    fragment.playerView.hideController();

                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        int index = fragment.channelFocusIndex;
                        // DOWN steps back and wraps: with 5 channels, index 0 becomes 5 and then
                        // 4, the last one; UP steps forward and wraps from 4 to 0.
                        if (index == 0) index = fragment.channelAdapter.getCount();
                        fragment.channelFocusIndex = index - 1;
                    } else {
                        int index = fragment.channelFocusIndex;
                        index = (index == fragment.channelAdapter.getCount() - 1) ? 0 : index + 1;
                        fragment.channelFocusIndex = index;
                    }

                    fragment.playStream(fragment.channelFocusIndex);
                    fragment.handler.postDelayed(new LiveDelayedTask(fragment, 0), 150);
                    // Returning true consumes the press; other keys, key-up events and blocked
                    // cases return false so default handling continues.
                    return true;
                }
            }
        }
        return false;
    }
}
