package com.britetro.aromatv.ui.series_info;

import androidx.lifecycle.b0_2;

import b1.f_2;
import b1.g_2;

import base.BaseViewModel;

import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.series.SeriesInfoResponse;

import data.AppStore;

import prefs.AppPreferences;

import u7.m_2;

public class SeriesInfoViewModel extends BaseViewModel {

    public final f_2 responseHolder = new f_2();
    public final b0_2 responseLiveData = new b0_2();

    public SeriesInfoViewModel(AppStore store, AppPreferences appPreferences) {
        super(store, appPreferences);
    }

    /**
     * A null string throws inside the try and so also just ends the loading state.
     */
    public void onSeriesInfoDataReceived(String jsonData) {
        try {
            // Only a JSON object is accepted; anything else just ends the loading state
            if (jsonData.isEmpty() ||
                    jsonData.equals("Null") ||
                    !jsonData.startsWith("{") ||
                    !jsonData.endsWith("}")) {

                setLoading(false);
                return;
            }

            SeriesInfoResponse data = (SeriesInfoResponse) new m_2().a(jsonData, new TypeToken<>(SeriesInfoResponse.class));

            // Store the response in the observable field and notify its callbacks when it changed
            f_2 holder = responseHolder;
            update: {
                // Compares by identity, so setting the same object again notifies nothing.
                if (data != holder.t) {
                    holder.t = data;
                    g_2 callbacks;
                    // The callbacks are read under the holder's lock but called outside it.
                    synchronized (holder) {
                        callbacks = holder.s;
                        if (callbacks == null) {
                            break update;
                        }
                    }
                    callbacks.c(holder, 0);
                }
            }

            // Observers of the live data get every parsed result, even an unchanged one.
            responseLiveData.f(data);
            setLoading(false);

        } catch (Exception e) {
            // A parse failure posts no data and only ends the loading state.
            if (e.getMessage() != null) {
                e.getMessage();
            }
            setLoading(false);
        }
    }

    public native void loadSeriesInfoData(String jsonData);
}
