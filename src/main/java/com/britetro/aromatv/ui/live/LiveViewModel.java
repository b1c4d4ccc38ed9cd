/*
 * Holds the live screen's data in three LiveData fields (categories, streams and the short EPG)
 * and runs the loads that fill them. A refresh runs as a chain. Stream JSON passed to
 * onLiveDataReceived is saved and stamped, then fetchCategories either starts LiveLoadTask type 1
 * on a new thread when an update is due or queries the local repository. Category JSON passed to
 * onLiveCategoriesDataReceived is then saved and stamped, and loadCategories reads the stored
 * categories. Repository queries run on the io scheduler, report to LiveResultConsumer on the UI
 * scheduler, and are added to disposables.
 */
package com.britetro.aromatv.ui.live;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.epg.LiveShortEpgResponse;

import java.util.ArrayList;
import java.util.List;

import base.BaseViewModel;
import app.store.ForwardingStore;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import prefs.AppPreferences;

public class LiveViewModel extends BaseViewModel {

    public final MutableLiveData<List<LiveCategory>> categoriesData = new MutableLiveData<>();
    public final MutableLiveData<List<LiveStream>> streamsData = new MutableLiveData<>();
    public final MutableLiveData<LiveShortEpgResponse> epgData = new MutableLiveData<>();

    public LiveViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    public final void loadCategories() {
        setLoading(true);
        Single observable = store.contentRepository.getLiveCategories();
        Single scheduled = observable.subscribeOn(Schedulers.io());
        Scheduler scheduler = AppPreferences.uiScheduler();

        // LiveResultConsumer 8 receives the categories and 9 the error, both on the UI scheduler.
        ConsumerSingleObserver subscriber = new ConsumerSingleObserver(new LiveResultConsumer(this, 8),
                new LiveResultConsumer(this, 9));
        // Subscribe with delivery on the main thread
        try {
            scheduled.observeOn(scheduler).subscribe(subscriber);
        } catch (NullPointerException ex) {
            // A NullPointerException passes through unchanged; any other Throwable from
            // subscribing is wrapped by ErrorHelper.wrap and thrown.
            throw ex;
        } catch (Throwable ex) {
            throw util.ErrorHelper.wrap(ex, "subscribeActual failed", ex);
        }
        // Adding the observer to disposables lets the model cancel a pending read when the
        // composite is disposed.
        disposables.add(subscriber);
    }

    /**
     * Unlike loadCategories, this does not turn loading on; consumers 0 and 3 take the channel
     * list and the error.
     */
    public final void loadCategoryStreams(String categoryId) {
        Single observable = store.contentRepository.getLiveStreamsByCategory(categoryId);
        Single scheduled = observable.subscribeOn(Schedulers.io());
        Scheduler scheduler = AppPreferences.uiScheduler();

        ConsumerSingleObserver subscriber = new ConsumerSingleObserver(new LiveResultConsumer(this, 0),
                new LiveResultConsumer(this, 3));
        // Subscribe with delivery on the main thread
        try {
            scheduled.observeOn(scheduler).subscribe(subscriber);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw util.ErrorHelper.wrap(ex, "subscribeActual failed", ex);
        }
        disposables.add(subscriber);
    }

    public final void fetchCategories() {
        setLoading(true);

        ForwardingStore store = this.store;
        // A due update for live_categories starts LiveLoadTask type 1 on a new thread; otherwise
        // hasAtMostOneLiveCategory runs on io and reports to consumers 4 and 5.
        if (store.accountStore.isUpdateRequired("all", "live_categories")) {
            setLoading(true);
            new Thread(new LiveLoadTask(this, 1)).start();
        } else {
            CompositeDisposable composite = this.disposables;
            Observable observable = store.contentRepository.hasAtMostOneLiveCategory();
            Observable scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AppPreferences.uiScheduler());

            LambdaObserver subscriber = new LambdaObserver(new LiveResultConsumer(this, 4), new LiveResultConsumer(this, 5),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            scheduled.subscribe(subscriber);
            composite.add(subscriber);
        }
    }

    public void onLiveCategoriesDataReceived(String json) {
        try {
            // Only text shaped like a JSON array is parsed; empty text, the literal Null, or an
            // object such as {} just ends loading.
            if (json.isEmpty() || json.equals("Null") || !json.startsWith("[") || !json.endsWith("]")) {
                setLoading(false);
            } else {
                // The anonymous TypeToken subclass keeps the ArrayList<LiveCategory> element type
                // available to Gson at runtime.
                List<LiveCategory> list = new Gson().fromJson(json, new TypeToken<ArrayList<LiveCategory>>() {}.getType());
                if (list != null) {
                    ForwardingStore store = this.store;
                    store.saveLiveCategories(list);
                    // The update time is recorded only after a successful save; every failure path
                    // skips it, so the update state seen by fetchCategories stays as before.
                    store.setLastUpdate("all", "live_categories");
                    loadCategories();
                } else {
                    setLoading(false);
                }
            }
        } catch (JsonSyntaxException exc) {
            // Malformed JSON that passes the bracket check ends loading here without saving
            // anything.
            setLoading(false);
        }
    }

    public void onLiveDataReceived(String json) {
        // Loading stays on through the success path, since fetchCategories continues the chain and
        // ends in loadCategories.
        setLoading(true);
        try {
            if (json.isEmpty() || json.equals("Null") || !json.startsWith("[") || !json.endsWith("]")) {
                setLoading(false);
            } else {
                List<LiveStream> list = new Gson().fromJson(json, new TypeToken<ArrayList<LiveStream>>() {}.getType());
                if (list != null) {
                    ForwardingStore store = this.store;
                    store.saveLiveStreams(list);
                    store.setLastUpdate("all", "live_streams");
                    // Streams are followed by categories, whose path ends in loadCategories, so one
                    // refresh brings in both lists.
                    fetchCategories();
                } else {
                    setLoading(false);
                }
            }
        } catch (JsonSyntaxException exc) {
            setLoading(false);
        }
    }

    public void onLiveEPGDataReceived(String json) {
        try {
            // The EPG reply must be a JSON object; postValue may be called from any thread and
            // delivers the value on the main thread.
            if (!json.isEmpty() && !json.equals("Null") && json.startsWith("{") && json.endsWith("}")) {
                LiveShortEpgResponse epg = new Gson().fromJson(json, TypeToken.get(LiveShortEpgResponse.class));
                epgData.postValue(epg);
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (JsonSyntaxException ignored) {
        }
    }

    public native void loadLiveCategoriesData(String data);

    public native void loadLiveData(String data);

    public native void loadLiveEPGData(String data);
}
