package com.britetro.aromatv.ui.series;

import androidx.lifecycle.b0_2;

import base.BaseViewModel;

import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.SeriesCategory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import prefs.AppPreferences;
import app.store.ForwardingStore;
import u7.m_2;
import u7.t_2;

/**
 * Loads series categories and series. The native methods take a request string, and
 * onSeriesCategoriesDataReceived and onSeriesDataReceived take the raw reply.
 */
public class SeriesViewModel extends BaseViewModel {

    public final b0_2 categoriesData = new b0_2();
    public final b0_2 seriesData = new b0_2();

    public SeriesViewModel(ForwardingStore accountStore, AppPreferences appPreferences) {
        super(accountStore, appPreferences);
    }

    /**
     * SeriesResultHandler types 0 and 1 take the result and the error. The observer joins
     * disposables only after subscribing succeeds.
     */
    public final void loadCategories() {
        setLoading(true);
        com.bumptech.glide.f_2 source = dataManager.settingsStore.getSeriesCategories();
        com.bumptech.glide.f_2 sourceOn = source.D(ea.f_2.a);
        o9.e_2 scheduler = AppPreferences.mainThread();
        SeriesResultHandler onSuccess = new SeriesResultHandler(this, 0);
        SeriesResultHandler onError = new SeriesResultHandler(this, 1);
        v9.c_2 observer = new v9.c_2(onSuccess, 1, onError);
        // A NullPointerException is rethrown as is. Any other failure during subscription is
        // wrapped with the message "subscribeActual failed".
        try {
            sourceOn.B(new z9.d_2(observer, scheduler));
        } catch (NullPointerException e2) {
            throw e2;
        } catch (Throwable throwable) {
            throw a2.a_2.h(throwable, "subscribeActual failed", throwable);
        }
        disposables.a(observer);
    }

    public final void loadSeries(String str) {
        setLoading(true);
        com.bumptech.glide.f_2 source = dataManager.settingsStore.getSeriesByCategory(str);
        com.bumptech.glide.f_2 sourceOn = source.D(ea.f_2.a);
        o9.e_2 scheduler = AppPreferences.mainThread();
        SeriesResultHandler onSuccess = new SeriesResultHandler(this, 2);
        SeriesResultHandler onError = new SeriesResultHandler(this, 3);
        v9.c_2 observer = new v9.c_2(onSuccess, 1, onError);
        try {
            sourceOn.B(new z9.d_2(observer, scheduler));
        } catch (NullPointerException e2) {
            throw e2;
        } catch (Throwable throwable) {
            throw a2.a_2.h(throwable, "subscribeActual failed", throwable);
        }
        disposables.a(observer);
    }

    /**
     * When this category needsUpdate, a SeriesLoadTask thread is started and the method returns.
     * Otherwise the list is read from the store, with errors going to SeriesResultHandler type 6.
     */
    public final void loadSeriesByCategory(String str) {
        setLoading(true);
        ForwardingStore accountStore = this.dataManager;
        if (accountStore.accountStore.needsUpdate(str, "series")) {
            setLoading(true);
            new Thread(new SeriesLoadTask(this, str, 1)).start();
            return;
        }
        n9.c_2 observable = accountStore.settingsStore.getSeriesListByCategory(str);
        n9.c_2 dataSource = observable.d(ea.f_2.a).a(AppPreferences.mainThread());
        androidx.media3.exoplayer.analytics.b_2 action = new androidx.media3.exoplayer.analytics.b_2(this, 13, str);
        SeriesResultHandler errorConsumer = new SeriesResultHandler(this, 6);
        v9.d_2 seriesSubscription = new v9.d_2(action, errorConsumer);
        dataSource.b(seriesSubscription);
        disposables.a(seriesSubscription);
    }

    public native void loadSeriesCategoriesData(String request);

    public native void loadSeriesData(String request);

    public void onSeriesCategoriesDataReceived(String rawData) {
        ForwardingStore settings = this.dataManager;
        try {
            // Only text shaped like a JSON array is parsed. Empty text, the literal "Null" and
            // anything not wrapped in brackets clear loading and stop here.
            if (rawData.isEmpty() || rawData.equals("Null") || !rawData.startsWith("[") || !rawData.endsWith("]")) {
                setLoading(false);
                return;
            }
            // The anonymous TypeToken subclass keeps the generic ArrayList<SeriesCategory> type
            // available to Gson.
            Type type = new TypeToken<ArrayList<SeriesCategory>>() {}.b;
            m_2 gson = new m_2();
            List<SeriesCategory> seriesCategoryList = gson.b(rawData, type);
            if (seriesCategoryList != null) {
                // Saves first, then marks "all"/"series_categories", which is the same key pair
                // SeriesActivity.onCreate passes to needsUpdate. After that it reloads from the
                // store.
                settings.saveSeriesCategories(seriesCategoryList);
                settings.setUpdated("all", "series_categories");
                loadCategories();
            }
            setLoading(false);
        } catch (t_2 e) {
            e.getMessage();
            setLoading(false);
        }
    }

    public void onSeriesDataReceived(String rawData) {
        ForwardingStore settings = this.dataManager;
        try {
            if (rawData.isEmpty() || rawData.equals("Null") || !rawData.startsWith("[") || !rawData.endsWith("]")) {
                setLoading(false);
                return;
            }
            Type type = new TypeToken<ArrayList<Series>>() {}.b;
            m_2 gson = new m_2();
            List<Series> seriesList = gson.b(rawData, type);
            if (seriesList != null) {
                settings.saveSeries(seriesList);
                // Only the first item's category is marked updated and reloaded. An empty array
                // marks nothing.
                if (seriesList.size() > 0) {
                    String catId = seriesList.get(0).getCategoryId();
                    settings.setUpdated(catId, "series");
                    loadSeries(catId);
                } else {
                    setLoading(false);
                }
            } else {
                setLoading(false);
            }
        } catch (t_2 e) {
            e.getMessage();
            setLoading(false);
        }
    }
}
