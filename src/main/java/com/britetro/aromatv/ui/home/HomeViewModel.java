/*
 * Holds the home screen data as four LiveData lists that the home fragments observe. Movies,
 * series and trends come from native load methods that take a mode JSON string. They answer
 * through the matching on...DataReceived callbacks, which parse a JSON array with Gson and post
 * the list. Watch history comes from the content repository as an RxJava Single. postValue is used
 * throughout, so results can be delivered from any thread.
 */
package com.britetro.aromatv.ui.home;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.Movie;
import com.britetro.aromatv.data.model.Series;
import com.britetro.aromatv.data.model.Trend;
import com.britetro.aromatv.utils.NativeConfig;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import util.ErrorHelper;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import prefs.AppPreferences;

import io.reactivex.Scheduler;

import app.store.ForwardingStore;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends BaseViewModel {

    /**
     * These are raw-typed holders for lists of Movie, Series and Trend and for the history list.
     * HomeSectionObserver casts each value to List.
     */
    public final MutableLiveData moviesLiveData = new MutableLiveData();
    public final MutableLiveData seriesLiveData = new MutableLiveData();
    public final MutableLiveData trendsLiveData = new MutableLiveData();
    public final MutableLiveData historyLiveData = new MutableLiveData();

    public HomeViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    /**
     * Asks for at most the configured number of history entries. The query is set up with
     * Schedulers.io() and observed through the UI scheduler, and each result list goes to
     * historyLiveData.
     */
    public final void loadWatchHistory() {
        // The maximum number of entries is read from the native configuration on every call.
        int limit = NativeConfig.getInstance().getLiveStreamHistoryLimit();

        Single historySource = store.contentRepository.getWatchHistory(limit)
                .subscribeOn(Schedulers.io());
        Scheduler uiScheduler = AppPreferences.uiScheduler();
        ConsumerSingleObserver observer = new ConsumerSingleObserver(
                historyList -> historyLiveData.postValue(historyList),
                new androidx.media3.extractor.ts.SelectorCallbacks(8)
        );
        try {
            // A NullPointerException passes through unchanged. Any other failure during subscribe
            // is wrapped by ErrorHelper before it is rethrown.
            historySource.observeOn(uiScheduler).subscribe(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            throw ErrorHelper.wrap(e, "subscribeActual failed", e);
        }
        // Adding the observer to disposables lets it be disposed with the others. Each call adds
        // another subscription.
        disposables.add(observer);
    }

    // Native methods
    public native void loadLatestMoviesData(String deviceJson);

    /**
     * DataLoadTask calls these loads with the mode JSON from store.buildModeJson.
     */
    public native void loadLatestSeriesData(String deviceJson);

    public native void loadTrendsData(String deviceJson);

    // Callbacks from native code
    public void onLatestMoviesDataReceived(String jsonArray) {
        // Only text that is non-empty, not the literal "Null", and bracketed as a JSON array is
        // parsed; anything else just clears loading. For example, "[]" passes and posts an empty
        // list, which HomeSectionObserver then ignores.
        try {
            if (!jsonArray.isEmpty() && !jsonArray.equals("Null") && jsonArray.startsWith("[") && jsonArray.endsWith("]")) {
                java.lang.reflect.Type listType = new TypeToken<ArrayList<Movie>>() {
                }.getType();
                Gson gson = new Gson();
                List<Movie> moviesArray = gson.fromJson(jsonArray, listType);

                moviesLiveData.postValue(moviesArray);
                // Each of the three callbacks clears the loading flag, so it goes off as soon as
                // the first load answers.
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }

    public void onLatestSeriesDataReceived(String jsonArray) {
        try {
            // Same checks and parsing as the movies callback, typed for Series.
            if (!jsonArray.isEmpty() && !jsonArray.equals("Null") && jsonArray.startsWith("[") && jsonArray.endsWith("]")) {
                java.lang.reflect.Type listType = new TypeToken<ArrayList<Series>>() {
                }.getType();
                Gson gson = new Gson();
                List<Series> seriesArray = gson.fromJson(jsonArray, listType);

                seriesLiveData.postValue(seriesArray);
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }

    public void onTrendsDataReceived(String jsonArray) {
        try {
            if (!jsonArray.isEmpty() && !jsonArray.equals("Null") && jsonArray.startsWith("[") && jsonArray.endsWith("]")) {
                java.lang.reflect.Type listType = new TypeToken<ArrayList<Trend>>() {
                }.getType();
                Gson gson = new Gson();
                List<Trend> trends = gson.fromJson(jsonArray, listType);
                // Only a non-null list is posted.
                if (trends != null) {
                    trendsLiveData.postValue(trends);
                }
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (JsonSyntaxException e) {
            e.getMessage();
            setLoading(false);
        }
    }
}
