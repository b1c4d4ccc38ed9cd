/*
 * Hands the store and preferences to BaseViewModel and adds nothing else.
 */
package app.download;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class DownloadViewModel extends BaseViewModel {
    public DownloadViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }
}
