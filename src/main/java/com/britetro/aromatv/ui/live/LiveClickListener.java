/*
 * Routes a click on a text field to the owning live fragment's showKeyboard with the clicked view,
 * whatever the id. Id 3 first lets searchText raise the soft keyboard on focus, so later focus on
 * that field also shows it.
 */
package com.britetro.aromatv.ui.live;

import android.view.View;

public final class LiveClickListener implements android.view.View.OnClickListener {
    public final BaseLiveFragment owner;
    public final int actionId;

    public LiveClickListener(BaseLiveFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final BaseLiveFragment fragment = owner;
        switch (actionId) {
            case 0:
                fragment.showKeyboard(v);
                break;
            case 1:
                fragment.showKeyboard(v);
                break;
            case 2:
                fragment.showKeyboard(v);
                break;
            case 3:
                fragment.searchText.setShowSoftInputOnFocus(true);
                fragment.showKeyboard(v);
                break;
            default:
                fragment.showKeyboard(v);
                break;
        }
    }
}
