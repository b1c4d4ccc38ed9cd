/*
 * Holds no state of its own; it only passes the store and preferences to BaseViewModel for
 * VodActivity.
 */
package com.britetro.aromatv.ui.vod_exo;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class VodViewModel extends BaseViewModel {
    public VodViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }
}
