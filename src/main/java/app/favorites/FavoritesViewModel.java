package app.favorites;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class FavoritesViewModel extends BaseViewModel {
    public FavoritesViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }
}
