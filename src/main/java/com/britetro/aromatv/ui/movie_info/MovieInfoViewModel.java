package com.britetro.aromatv.ui.movie_info;

import androidx.lifecycle.MutableLiveData;

import b1.f_2;
import b1.g_2;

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
    public final f_2 movieInfoState = new f_2();
    public final MutableLiveData movieInfoData = new MutableLiveData();

    public MovieInfoViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    public native void loadMovieInfoData(String request);

    /**
     * Only a non-empty JSON array that is not the text "Null" is parsed, and its first element
     * becomes the shown movie. Every path, including a parse failure, switches loading off.
     */
    public void onMovieInfoDataReceived(String jsonData) {
        try {
            if (!jsonData.isEmpty() && !jsonData.equals("Null") &&
                    jsonData.startsWith("[") && jsonData.endsWith("]")) {
                Type listType = new TypeToken<ArrayList<MovieInfoResponse>>() {
                }.getType();
                Gson gson = new Gson();
                List<MovieInfoResponse> movieInfoResponseList = gson.fromJson(jsonData, listType);

                // An empty array makes get(0) throw, which the catch below turns into loading
                // stopped with no data set.
                MovieInfoResponse info = movieInfoResponseList.get(0);
                // Compared by reference, so the state changes only when a different instance
                // arrives.
                if (info != movieInfoState.t) {
                    movieInfoState.t = info;
                    g_2 registry;
                    synchronized (movieInfoState) {
                        registry = movieInfoState.s;
                    }
                    if (registry != null) {
                        registry.c(movieInfoState, 0);
                    }
                }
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
