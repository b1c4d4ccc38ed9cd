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
    public final ForwardingStore dataManager;
    public final ForwardingStore repository;
    public final ForwardingStore appStore;
    public final AppPreferences preferences;
    public final AppPreferences appPreferences;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CompositeDisposable compositeDisposable = disposables;
    public final ObservableBoolean isLoading = new ObservableBoolean();
    public WeakReference<Object> navigator;
    public WeakReference<Object> navigatorRef;
    public WeakReference<Object> activityRef;
    public WeakReference<Object> viewRef;
    public WeakReference<Object> host;

    public BaseViewModel(ForwardingStore store, AppPreferences preferences) {
        this.store = dataManager = repository = appStore = store;
        this.preferences = appPreferences = preferences;
    }

    public void setLoading(boolean loading) {
        isLoading.set(loading);
    }

    public void attach(Object screen) {
        navigator = navigatorRef = activityRef = viewRef = host = new WeakReference<>(screen);
    }

    public void setNavigator(Object screen) {
        attach(screen);
    }

    public void updateItemAction(String id, String group, String type, String value) {
        store.insertItemSettings(new ItemSettings(id, group, type, value));
    }

    public void updateItem(String id, String group, String type, String value) {
        updateItemAction(id, group, type, value);
    }

    public void updateWatchHistory(String id, String group, String type, String value) {
        updateItemAction(id, group, type, value);
    }

    public void saveItemAction(String id, String group, String type, String value) {
        updateItemAction(id, group, type, value);
    }

    public void updateItemState(String id, String group, String type, String value) {
        updateItemAction(id, group, type, value);
    }

    public boolean isItemLocked(String id, String group) {
        return Boolean.TRUE.equals(store.hasSetting(id, group, "item_type_lock"));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
