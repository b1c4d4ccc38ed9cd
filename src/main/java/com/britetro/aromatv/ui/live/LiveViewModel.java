package com.britetro.aromatv.ui.live;

import androidx.lifecycle.b0_2;

import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.LiveCategory;
import com.britetro.aromatv.data.model.LiveStream;
import com.britetro.aromatv.data.model.epg.LiveShortEpgResponse;

import java.util.ArrayList;
import java.util.List;

import base.BaseViewModel;
import app.store.ForwardingStore;
import util.AppPreferences;

/**
 * Loads live categories, streams and short EPG. Downloads are cached in the store, and every
 * subscription is added to disposables.
 */
public class LiveViewModel extends BaseViewModel {

    public final b0_2<List<LiveCategory>> categoriesData = new b0_2<>();
    public final b0_2<List<LiveStream>> streamsData = new b0_2<>();
    public final b0_2<LiveShortEpgResponse> epgData = new b0_2<>();

    public LiveViewModel(ForwardingStore store, AppPreferences preferences) {
        super(store, preferences);
    }

    public final void fetchStreams() {
        setLoading(true);
        com.bumptech.glide.f_2 observable = store.dbHelper.observeMovieFavourites();
        com.bumptech.glide.f_2 compose = observable.D(ea.f_2.a);
        o9.e_2 scheduler = AppPreferences.ui();

        v9.c_2 subscriber = new v9.c_2(new LiveResultConsumer(this, 8), 1,
                new LiveResultConsumer(this, 9));
        // Subscribe with delivery on the main thread
        try {
            compose.B(new z9.d_2(subscriber, scheduler));
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw a2.a_2.h(ex, "subscribeActual failed", ex);
        }
        disposables.a(subscriber);
    }

    public final void fetchEpg(String id) {
        com.bumptech.glide.f_2 observable = store.dbHelper.getLiveCategoryByName(id);
        com.bumptech.glide.f_2 compose = observable.D(ea.f_2.a);
        o9.e_2 scheduler = AppPreferences.ui();

        v9.c_2 subscriber = new v9.c_2(new LiveResultConsumer(this, 0), 1,
                new LiveResultConsumer(this, 3));
        // Subscribe with delivery on the main thread
        try {
            compose.B(new z9.d_2(subscriber, scheduler));
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw a2.a_2.h(ex, "subscribeActual failed", ex);
        }
        disposables.a(subscriber);
    }

    public final void fetchCategories() {
        setLoading(true);

        ForwardingStore store = this.store;
        // Downloads only when the "all"/"live_categories" update is due; otherwise it reads stored
        // categories.
        if (store.prefsHelper.isUpdateRequired("all", "live_categories")) {
            setLoading(true);
            new Thread(new LiveLoadTask(this, 1)).start();
        } else {
            p9.a_2 composite = this.disposables;
            n9.c_2 observable = store.dbHelper.observeMovieCategories();
            n9.c_2 compose = observable.d(ea.f_2.a).a(AppPreferences.ui());

            v9.d_2 subscriber = new v9.d_2(new LiveResultConsumer(this, 4), new LiveResultConsumer(this, 5));
            compose.b(subscriber);
            composite.a(subscriber);
        }
    }

    /**
     * Accepts only a body shaped like a JSON array; an empty body, "Null" or anything else just
     * clears loading. The timestamp is written after the save, so a failed save leaves the update
     * due.
     */
    public void onLiveCategoriesDataReceived(String json) {
        try {
            if (json.isEmpty() || json.equals("Null") || !json.startsWith("[") || !json.endsWith("]")) {
                setLoading(false);
            } else {
                List<LiveCategory> list = (List<LiveCategory>) new u7.m_2().b(json, new TypeToken<ArrayList<LiveCategory>>() {}.b);
                if (list != null) {
                    ForwardingStore store = this.store;
                    store.saveLiveCategories(list);
                    store.setLastUpdate("all", "live_categories");
                    fetchStreams();
                }
            }
        } catch (u7.t_2 exc) {
            exc.getMessage();
        }
    }

    public void onLiveDataReceived(String json) {
        setLoading(true);
        try {
            // Same array check as for categories. A parse failure or a null result also clears
            // loading.
            if (json.isEmpty() || json.equals("Null") || !json.startsWith("[") || !json.endsWith("]")) {
                setLoading(false);
            } else {
                List<LiveStream> list = (List<LiveStream>) new u7.m_2().b(json, new TypeToken<ArrayList<LiveStream>>() {}.b);
                if (list != null) {
                    ForwardingStore store = this.store;
                    store.saveLiveStreams(list);
                    store.setLastUpdate("all", "live_streams");
                    // Streams are followed by categories, whose path ends in fetchStreams, so one
                    // refresh brings in both lists.
                    fetchCategories();
                } else {
                    setLoading(false);
                }
            }
        } catch (u7.t_2 exc) {
            exc.getMessage();
            setLoading(false);
        }
    }

    public void onLiveEPGDataReceived(String json) {
        try {
            // EPG must be a JSON object. The result is posted to epgData before loading is
            // cleared.
            if (!json.isEmpty() && !json.equals("Null") && json.startsWith("{") && json.endsWith("}")) {
                LiveShortEpgResponse epg = (LiveShortEpgResponse) new u7.m_2().a(json, new TypeToken<>(LiveShortEpgResponse.class));
                epgData.f(epg);
                setLoading(false);
            } else {
                setLoading(false);
            }
        } catch (u7.t_2 exc) {
            exc.getMessage();
        }
    }

    /**
     * Implemented in native code, not in Java.
     */
    public native void loadLiveCategoriesData(String data);

    public native void loadLiveData(String data);

    public native void loadLiveEPGData(String data);
}
