package com.britetro.aromatv.ui.live;

import android.os.SystemClock;
import android.view.View;

/**
 * Runnable posted on the owner's handler. actionId picks the job, and ids 0, 2 and 3 all just hide
 * the player controller.
 */
public final class LiveDelayedTask implements Runnable {

    public final BaseLiveFragment owner;
    public final int actionId;

    public LiveDelayedTask(BaseLiveFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseLiveFragment fragment = owner;
        switch (actionId) {
            case 0:
                fragment.playerView.hideController();
                break;
            case 1:
                // Plays the typed channel number once the input has been idle long enough
                if (fragment.numberEntryTicks > 3) {
                    // Typed numbers are 1-based, so input "12" selects index 11. parseInt runs
                    // only when the text is non-empty; empty text (a rejected number) selects none.
                    int index = fragment.channelNumberInput.isEmpty() ? -1 : Integer.parseInt(fragment.channelNumberInput) - 1;
                    if (index >= 0 && index < fragment.channelAdapter.getCount()) {
                        fragment.inputKeyView.setVisibility(View.GONE);
                        fragment.channelFocusIndex = index;
                        fragment.playStream(index);
                    } else {
                        // When the number is 0, past the end of the list or rejected, the typed
                        // text is cleared and the input view hidden.
                        fragment.channelNumberInput = "";
                        fragment.inputKeyView.setVisibility(View.GONE);
                    }
                } else {
                    // postAtTime uses the uptimeMillis clock, so the target time is built from it:
                    // one second from now.
                    fragment.numberEntryTicks++;
                    final long nextTime = SystemClock.uptimeMillis() + 1000L;
                    fragment.handler.postAtTime(fragment.numberEntryTask, nextTime);
                }
                break;
            case 2:
                fragment.playerView.hideController();
                break;
            case 3:
                fragment.playerView.hideController();
                break;
            case 4:
                fragment.viewModel.loadCategories();
                break;
            default:
                // The system drops HIDE_NAVIGATION on user interaction, so both flags are set
                // again here.
                fragment.channelDetailsLayout.setVisibility(View.GONE);
                fragment.requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
