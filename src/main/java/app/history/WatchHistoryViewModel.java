/*
 * Keeps the watch history for the history screens. Each call to load asks the store for the
 * history on the io scheduler and delivers the outcome on the UI scheduler. A type 0
 * WatchHistoryConsumer receives a loaded list and a type 1 consumer receives a failure. Fragments
 * read the result from historyLiveData.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import util.ErrorHelper;
import io.reactivex.schedulers.Schedulers;
import prefs.AppPreferences;
import io.reactivex.Scheduler;
import app.store.ForwardingStore;

public final class WatchHistoryViewModel extends BaseViewModel {
    public final MutableLiveData historyLiveData;

    /**
     * Loading starts in the constructor, so the history is requested once per view model, not once
     * per fragment view.
     * The screen calls load again when it is returned to.
     */
    public WatchHistoryViewModel(ForwardingStore forwardingStore, AppPreferences appPreferences) {
        super(forwardingStore, appPreferences);
        MutableLiveData liveData = new MutableLiveData();
        this.historyLiveData = liveData;
        load();
    }

    public final void load() {
        CompositeDisposable disposables = this.disposables;
        Single source = store.getWatchHistory(5000);
        Single scheduledSource = source.subscribeOn(Schedulers.io());
        Scheduler deliveryScheduler = AppPreferences.uiScheduler();
        WatchHistoryConsumer onLoaded = new WatchHistoryConsumer(this, 0);
        WatchHistoryConsumer onFailed = new WatchHistoryConsumer(this, 1);
        // One observer routes success to the list consumer and errors to the failure consumer.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onLoaded, onFailed);
        try {
            // The store query runs on the io scheduler, and the consumers run on the UI scheduler,
            // where they call setValue.
            scheduledSource.observeOn(deliveryScheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorHelper.wrap(e, "subscribeActual failed", e);
        }
        // Each call adds its own observer to disposables and does not cancel an earlier request,
        // so loads can overlap.
        disposables.add(observer);
    }
}
