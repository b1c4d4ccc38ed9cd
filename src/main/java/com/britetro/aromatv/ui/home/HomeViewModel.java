package com.britetro.aromatv.ui.home;

import androidx.lifecycle.b0_2;

import base.BaseViewModel;

import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.Trend;
import com.britetro.aromatv.utils.NativeConfig;

import consumers.CallbackObserver;

import errors.IteratorExceptionFactory;

import json.JsonFormatException;
import json.JsonMapper;

import observing.SchedulingObserver;

import prefs.AppPreferences;

import scheduling.TaskScheduler;

import app.store.ForwardingStore;

import workers.WorkerPools;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends BaseViewModel {

    public final b0_2 moviesLiveData = new b0_2();
    public final b0_2 seriesLiveData = new b0_2();
    public final b0_2 trendsLiveData = new b0_2();
    public final b0_2 pendingLiveData = new b0_2();

    public HomeViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    /**
     * Asks for at most the configured number of history entries. The query is set up with
     * WorkerPools.io and observed through the UI scheduler, and each result list goes to
     * pendingLiveData.
     */
    public final void loadWatchHistory() {
        int limit = NativeConfig.getInstance().getLiveStreamHistoryLimit();

        com.bumptech.glide.f_2 historySource = store.dataSource.getWatchHistory(limit)
                .D(WorkerPools.io);
        TaskScheduler uiScheduler = AppPreferences.uiScheduler();
        CallbackObserver observer = new CallbackObserver(
                historyList -> pendingLiveData.f(historyList),
                1,
                new androidx.media3.extractor.ts.a_2(8)
        );
        try {
            // A NullPointerException is rethrown as is. Any other failure while subscribing is
            // wrapped with the same message.
            historySource.B(new SchedulingObserver(observer, uiScheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw IteratorExceptionFactory.wrap(e, "subscribeActual failed", e);
        }
        // Kept with the model's other subscriptions in disposables.
        disposables.add(observer);
    }

    // Native methods
    public native void loadLatestMoviesData(String deviceJson);

    /**
     * Each native load takes the JSON from store.buildModeJson and answers through the matching
     * callback below.
     */
    public native void loadLatestSeriesData(String deviceJson);

    public native void loadTrendsData(String deviceJson);

    // Callbacks from native code
    public void onLatestMoviesDataReceived(String jsonArray) {
        // Only text shaped like a JSON array is parsed. Empty text, the literal "Null", or text
        // not wrapped in [ ] just clears loading.
        try {
            if (!jsonArray.isEmpty() && !jsonArray.equals("Null") && jsonArray.startsWith("[") && jsonArray.endsWith("]")) {
                // TypeToken keeps the generic element type, so each item is built as a Movie.
                java.lang.reflect.Type sType = new TypeToken<ArrayList<Movie>>() {
                }.b;
                JsonMapper gson = new JsonMapper();
                List<Movie> moviesArray = gson.fromJson(jsonArray, sType);

                moviesLiveData.f(moviesArray);
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (JsonFormatException e) {
            e.getMessage();
        }
    }

    public void onLatestSeriesDataReceived(String jsonArray) {
        try {
            if (!jsonArray.isEmpty() && !jsonArray.equals("Null") && jsonArray.startsWith("[") && jsonArray.endsWith("]")) {
                java.lang.reflect.Type sType = new TypeToken<ArrayList<Series>>() {
                }.b;
                JsonMapper gson = new JsonMapper();
                List<Series> seriesArray = gson.fromJson(jsonArray, sType);

                seriesLiveData.f(seriesArray);
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (JsonFormatException e) {
            e.getMessage();
        }
    }

    public void onTrendsDataReceived(String jsonArray) {
        try {
            if (!jsonArray.isEmpty() && !jsonArray.equals("Null") && jsonArray.startsWith("[") && jsonArray.endsWith("]")) {
                java.lang.reflect.Type sType = new TypeToken<ArrayList<Trend>>() {
                }.b;
                JsonMapper gson = new JsonMapper();
                List<Trend> trends = gson.fromJson(jsonArray, sType);
                // A null parse result leaves trendsLiveData untouched, but loading is still
                // cleared.
                if (trends != null) {
                    trendsLiveData.f(trends);
                }
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (JsonFormatException e) {
            e.getMessage();
        }
    }
}
