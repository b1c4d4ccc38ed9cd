/*
 * Forwards the store and preferences to BaseViewModel and defines nothing beyond that constructor.
 */
package app.channel;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class ChannelViewModel extends BaseViewModel {
    public ChannelViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }
}
