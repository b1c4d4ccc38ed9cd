package app.history;

import androidx.lifecycle.MutableLiveData;

import app.store.ForwardingStore;

import base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import prefs.AppPreferences;

public final class WatchHistoryViewModel extends BaseViewModel {
    public final MutableLiveData historyLiveData;

    /**
     * Loading starts in the constructor, so the history is requested once per view model, not once
     * per fragment view; the screen calls load again when it is returned to.
     */
    public WatchHistoryViewModel(ForwardingStore forwardingStore, AppPreferences appPreferences) {
        super(forwardingStore, appPreferences);
        this.historyLiveData = new MutableLiveData();
        load();
    }

    public final void load() {
        // Both consumers call back into this view model: type 0 for the list, type 1 for the
        // error.
        Disposable observer = store.getWatchHistory(5000).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WatchHistoryConsumer(this, 0), new WatchHistoryConsumer(this, 1));
        // Kept in disposables so it is disposed along with the view model's other subscriptions.
        disposables.add(observer);
    }
}
