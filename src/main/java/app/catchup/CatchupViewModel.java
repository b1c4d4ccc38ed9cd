/*
 * Passes the store and preferences to BaseViewModel and adds no state or behaviour of its own.
 */
package app.catchup;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class CatchupViewModel extends BaseViewModel {
    public CatchupViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }
}
