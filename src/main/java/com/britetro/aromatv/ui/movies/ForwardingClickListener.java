/*
 * Click listener that asks the fragment to show the soft keyboard for the clicked view; kind 0,
 * kind 1 and any other kind all do this.
 */
package com.britetro.aromatv.ui.movies;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseMoviesFragment fragment;

    public ForwardingClickListener(BaseMoviesFragment baseMoviesFragment, int i) {
        this.kind = i;
        this.fragment = baseMoviesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The movie password field uses kind 0, because that field's keyboard does not
                // open on focus.
                this.fragment.showKeyboard(view);
                return;
            case 1:
                this.fragment.showKeyboard(view);
                return;
            default:
                this.fragment.showKeyboard(view);
                return;
        }
    }
}
