/*
 * Forwards the store and preferences to BaseViewModel and defines nothing more.
 */
package app.search;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class SearchViewModel extends BaseViewModel {
    public SearchViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }
}
