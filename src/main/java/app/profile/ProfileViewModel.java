/*
 * Passes the store and preferences to BaseViewModel and adds no state or behaviour.
 */
package app.profile;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class ProfileViewModel extends BaseViewModel {
    public ProfileViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }
}
