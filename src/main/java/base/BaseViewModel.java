/*
 * Holds what every view model shares: the store and preferences passed in, the isLoading flag that
 * bindings read, a CompositeDisposable of subscriptions disposed in onCleared, and a weak
 * reference to its screen. Item settings go through the store: updateItemAction writes one, and
 * isItemLocked asks whether a lock setting exists.
 */
package base;

import androidx.lifecycle.ViewModel;

import app.store.ForwardingStore;

import databinding.ObservableBoolean;

import com.britetro.aromatv.data.model.ItemSettings;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;

import prefs.AppPreferences;

/** Base of the view models: the store and preferences, the loading flag the layouts show, the screen it reports to. */
public abstract class BaseViewModel extends ViewModel {
    public final ForwardingStore store;
    public final AppPreferences preferences;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ObservableBoolean isLoading = new ObservableBoolean();
    /**
     * Weak, so the model never keeps a finished screen alive. It is null until setNavigator is
     * called.
     */
    public WeakReference<Object> navigator;

    public BaseViewModel(ForwardingStore store, AppPreferences preferences) {
        this.store = store;
        this.preferences = preferences;
    }

    public void setLoading(boolean loading) {
        isLoading.set(loading);
    }

    public void setNavigator(Object screen) {
        navigator = new WeakReference<>(screen);
    }

    public void updateItemAction(String id, String group, String type, String value) {
        store.insertItemSettings(new ItemSettings(id, group, type, value));
    }

    public boolean isItemLocked(String id, String group) {
        // A null answer from the store counts as not locked.
        return Boolean.TRUE.equals(store.hasSetting(id, group, "item_type_lock"));
    }

    @Override
    protected void onCleared() {
        // Once disposed, the CompositeDisposable disposes anything added later straight away, so
        // subscriptions started after clearing do not run on.
        disposables.dispose();
    }
}
