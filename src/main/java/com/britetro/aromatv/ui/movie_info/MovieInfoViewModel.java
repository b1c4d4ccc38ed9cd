/*
 * Holds the screen's movie info in two forms. movieInfoState is an observable field whose
 * callbacks run at once, and movieInfoData is LiveData that the fragments observe.
 * loadMovieInfoData is native. onMovieInfoDataReceived parses a JSON array string, publishes its
 * first element, and clears the loading flag on every path, including failures.
 */
package com.britetro.aromatv.ui.movie_info;

import androidx.lifecycle.MutableLiveData;

import databinding.ObservableField;
import databinding.PropertyChangeRegistry;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.MovieInfoResponse;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


public class MovieInfoViewModel extends BaseViewModel {
    public final ObservableField movieInfoState = new ObservableField();
    public final MutableLiveData movieInfoData = new MutableLiveData();

    public MovieInfoViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    public native void loadMovieInfoData(String request);

    public void onMovieInfoDataReceived(String jsonData) {
        try {
            // Only a non-empty string that is not the literal "Null" and is wrapped in brackets is
            // parsed. An input of "[]" passes this check, but get(0) then throws, and the catch
            // below still clears loading.
            if (!jsonData.isEmpty() && !jsonData.equals("Null") &&
                    jsonData.startsWith("[") && jsonData.endsWith("]")) {
                Type listType = new TypeToken<ArrayList<MovieInfoResponse>>() {
                }.getType();
                Gson gson = new Gson();
                List<MovieInfoResponse> movieInfoResponseList = gson.fromJson(jsonData, listType);

                MovieInfoResponse info = movieInfoResponseList.get(0);
                // Callbacks are notified only when the parsed object is a different reference from
                // the held one.
                if (info != movieInfoState.mValue) {
                    movieInfoState.mValue = info;
                    PropertyChangeRegistry registry;
                    // The callback registry is read under the field's lock, while notification
                    // happens outside it.
                    synchronized (movieInfoState) {
                        registry = movieInfoState.mCallbacks;
                    }
                    if (registry != null) {
                        registry.notifyCallbacks(movieInfoState, 0);
                    }
                }
                // postValue is used because it may be called from any thread, and observers
                // receive the value on the main thread.
                movieInfoData.postValue(movieInfoResponseList.get(0));
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                e.getMessage();
            }
            setLoading(false);
        }
    }
}
