package app.history;

import androidx.lifecycle.b0_2;

import app.base.BaseViewModel;
import app.callbacks.CallbackObserver;
import app.data.ReactiveSources;
import app.disposable.CompositeDisposable;
import app.errors.IteratorExceptionFactory;
import app.executors.SchedulerRegistry;
import app.observers.SchedulingObserver;
import app.prefs.AppPreferences;
import app.schedulers.DeliveryScheduler;
import app.store.ForwardingStore;

public final class WatchHistoryViewModel extends BaseViewModel {
    public final b0_2 historyLiveData;

    /**
     * Loading starts in the constructor, so the history is requested once per view model, not once
     * per fragment view.
     */
    public WatchHistoryViewModel(ForwardingStore forwardingStore, AppPreferences appPreferences) {
        super(forwardingStore, appPreferences);
        b0_2 liveData = new b0_2();
        this.historyLiveData = liveData;
        CompositeDisposable disposables = this.disposables;
        com.bumptech.glide.f_2 source = ReactiveSources.load(5000);
        com.bumptech.glide.f_2 scheduledSource = source.D(SchedulerRegistry.shared);
        DeliveryScheduler deliveryScheduler = AppPreferences.deliveryScheduler();
        WatchHistoryConsumer onLoaded = new WatchHistoryConsumer(this, 0);
        WatchHistoryConsumer onFailed = new WatchHistoryConsumer(this, 1);
        // Both consumers call back into this view model: type 0 for the list, type 1 for the
        // error.
        CallbackObserver observer = new CallbackObserver(onLoaded, 1, onFailed);
        try {
            scheduledSource.B(new SchedulingObserver(observer, deliveryScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw IteratorExceptionFactory.wrap(e, "subscribeActual failed", e);
        }
        // Kept in disposables so it is disposed along with the view model's other subscriptions.
        disposables.add(observer);
    }
}
