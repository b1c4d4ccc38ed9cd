/*
 * View model for series data. loadCategories and loadSeries read from the content repository on
 * the io scheduler and deliver on the UI scheduler to SeriesResultHandler types 0 to 3;
 * loadSeriesByCategory first asks the account store whether a refresh is due. The native methods
 * take a request string. The two on...Received methods parse a JSON array with Gson, save it to
 * the store, stamp the update time and reload through the matching load method. Subscriptions are
 * kept in disposables, and loading state is toggled through setLoading.
 */
package com.britetro.aromatv.ui.series;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.SeriesCategory;
import com.britetro.aromatv.ui.movies.CategoryItemsConsumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import prefs.AppPreferences;
import app.store.ForwardingStore;

public class SeriesViewModel extends BaseViewModel {

    public final MutableLiveData seriesData = new MutableLiveData();
    public final MutableLiveData categoriesData = new MutableLiveData();

    public SeriesViewModel(ForwardingStore store, AppPreferences appPreferences) {
        super(store, appPreferences);
    }

    public final void loadCategories() {
        setLoading(true);
        Single source = store.contentRepository.getSeriesCategories();
        Single sourceOn = source.subscribeOn(Schedulers.io());
        Scheduler scheduler = AppPreferences.uiScheduler();
        SeriesResultHandler onSuccess = new SeriesResultHandler(this, 0);
        SeriesResultHandler onError = new SeriesResultHandler(this, 1);
        // Success goes to handler type 0 and errors to type 1; loadSeries uses 2 and 3 the same
        // way.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
        try {
            sourceOn.observeOn(scheduler).subscribe(observer);
        } catch (NullPointerException e2) {
            throw e2;
        } catch (Throwable throwable) {
            throw util.ErrorHelper.wrap(throwable, "subscribeActual failed", throwable);
        }
        // Added after subscribing so the subscription can be disposed along with the view model's
        // other subscriptions.
        disposables.add(observer);
    }

    public final void loadSeries(String categoryId) {
        setLoading(true);
        Single source = store.contentRepository.getSeriesByCategory(categoryId);
        Single sourceOn = source.subscribeOn(Schedulers.io());
        Scheduler scheduler = AppPreferences.uiScheduler();
        SeriesResultHandler onSuccess = new SeriesResultHandler(this, 2);
        SeriesResultHandler onError = new SeriesResultHandler(this, 3);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSuccess, onError);
        try {
            sourceOn.observeOn(scheduler).subscribe(observer);
        } catch (NullPointerException e2) {
            throw e2;
        } catch (Throwable throwable) {
            throw util.ErrorHelper.wrap(throwable, "subscribeActual failed", throwable);
        }
        disposables.add(observer);
    }

    /**
     * When this category isUpdateRequired, a SeriesLoadTask thread is started and the method returns.
     * Otherwise the list is read from the store, with errors going to SeriesResultHandler type 6.
     */
    public final void loadSeriesByCategory(String categoryId) {
        setLoading(true);
        ForwardingStore store = this.store;
        if (store.accountStore.isUpdateRequired(categoryId, "series")) {
            setLoading(true);
            new Thread(new SeriesLoadTask(this, categoryId, 1)).start();
            return;
        }
        Observable observable = store.contentRepository.hasNoSeries(categoryId);
        Observable dataSource = observable.subscribeOn(Schedulers.io()).observeOn(AppPreferences.uiScheduler());
        // Type 13 and the category id go to CategoryItemsConsumer, which receives what hasNoSeries
        // emits.
        CategoryItemsConsumer action = new CategoryItemsConsumer(this, 13, categoryId);
        SeriesResultHandler errorConsumer = new SeriesResultHandler(this, 6);
        LambdaObserver seriesSubscription = new LambdaObserver(action, errorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        dataSource.subscribe(seriesSubscription);
        disposables.add(seriesSubscription);
    }

    /**
     * Declared native, so the implementation comes from native code loaded at run time; this class
     * only passes it the request string.
     */
    public native void loadSeriesCategoriesData(String request);

    public native void loadSeriesData(String request);

    public void onSeriesCategoriesDataReceived(String rawData) {
        ForwardingStore store = this.store;
        try {
            // Only text that starts with "[" and ends with "]" is parsed; an empty string, "Null"
            // or an object such as "{}" just clears loading. "[]" passes and yields an empty list,
            // which is still saved and stamped.
            if (rawData.isEmpty() || rawData.equals("Null") || !rawData.startsWith("[") || !rawData.endsWith("]")) {
                setLoading(false);
                return;
            }
            Type type = new TypeToken<ArrayList<SeriesCategory>>() {}.getType();
            Gson gson = new Gson();
            List<SeriesCategory> seriesCategoryList = gson.fromJson(rawData, type);
            if (seriesCategoryList != null) {
                // Saves first, then marks "all"/"series_categories", which is the same key pair
                // SeriesActivity.onCreate passes to isUpdateRequired. After that it reloads from the
                // store.
                store.saveSeriesCategories(seriesCategoryList);
                store.setLastUpdate("all", "series_categories");
                loadCategories();
            }
            setLoading(false);
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }

    public void onSeriesDataReceived(String rawData) {
        ForwardingStore store = this.store;
        try {
            if (rawData.isEmpty() || rawData.equals("Null") || !rawData.startsWith("[") || !rawData.endsWith("]")) {
                setLoading(false);
                return;
            }
            Type type = new TypeToken<ArrayList<Series>>() {}.getType();
            Gson gson = new Gson();
            List<Series> seriesList = gson.fromJson(rawData, type);
            if (seriesList != null) {
                store.saveSeries(seriesList);
                // The category id for the timestamp comes from the first series: if it belongs to
                // category "12", the pair ("12", "series") is stamped, matching the pair
                // loadSeriesByCategory checks, and loadSeries("12") reloads it from the store. An
                // empty list is saved but neither stamped nor reloaded.
                if (seriesList.size() > 0) {
                    String catId = seriesList.get(0).getCategoryId();
                    store.setLastUpdate(catId, "series");
                    loadSeries(catId);
                } else {
                    setLoading(false);
                }
            } else {
                setLoading(false);
            }
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }
}
