/*
 * Handles two buttons of the live fragment reached through holder.fragment. Id 0 steps the
 * player's resize mode forward. Any other id opens channel search: it shows the menu if hidden,
 * shows and focuses the search view and hides the package list. It then asks the input method to
 * show the keyboard for the view with id search_src_text inside the search view.
 */
package com.britetro.aromatv.ui.live;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.ui.AspectRatioFrameLayout;

import com.britetro.aromatv.R;

import app.fragment.FragmentHolder;

public final class LiveResizeSearchListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final FragmentHolder holder;

    public LiveResizeSearchListener(FragmentHolder holder, int actionId) {
        this.actionId = actionId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0:
                // Cycles through the resize modes, wrapping back to FIT after ZOOM
                BaseLiveFragment fragment = (BaseLiveFragment) holder.fragment;
                int currentMode = fragment.playerView.getResizeMode();
                // Media3 numbers the modes FIT 0, FIXED_WIDTH 1, FIXED_HEIGHT 2, FILL 3 and ZOOM
                // 4, so repeated clicks run 0 to 4 and then back to 0.
                if (currentMode == AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                    fragment.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                } else {
                    fragment.playerView.setResizeMode(currentMode + 1);
                }
                break;
            default:
                BaseLiveFragment owner = (BaseLiveFragment) holder.fragment;
                boolean isVisible = owner.isMenuShown();
                if (!isVisible) {
                    owner.showMenu();
                }
                owner.channelSearchView.setVisibility(View.VISIBLE);
                owner.channelSearchView.requestFocus();

                owner.packageList.setVisibility(View.GONE);
                View editText = owner.channelSearchView.findViewById(R.id.search_src_text);
                InputMethodManager imm = (InputMethodManager) owner.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, in which case the search view is still shown
                // but no keyboard is requested.
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
        }
    }
}
