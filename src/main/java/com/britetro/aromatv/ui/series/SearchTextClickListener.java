/*
 * The type field has no effect: every branch calls the fragment's showKeyboard with the clicked
 * view, whatever int was passed in.
 */
package com.britetro.aromatv.ui.series;

import android.view.View;

/**
 * Pops the on-screen keyboard for the clicked view.
 */
public final class SearchTextClickListener implements View.OnClickListener {

    public final int type;
    public final AbstractSeriesFragment fragment;

    public SearchTextClickListener(AbstractSeriesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0 -> fragment.showKeyboard(it);
            case 1 -> fragment.showKeyboard(it);
            default -> fragment.showKeyboard(it);
        }
    }
}
