/*
 * Adds one action to BaseViewModel. The constructor hands up the same two arguments, store and
 * preferences, that AppViewModelFactory is built from.
 */
package settings;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class SettingsViewModel extends BaseViewModel {

    public SettingsViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    /** Deletes every stored table (clearAll runs the full reset) and marks the account logged out. */
    public void resetApp() {
        store.clearAll();
        store.setLoggedIn(false);
    }
}
