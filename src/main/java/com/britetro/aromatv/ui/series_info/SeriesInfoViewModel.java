/*
 * Turns a series-info JSON string into a SeriesInfoResponse and publishes it two ways: through the
 * ObservableField seriesData and through the seriesInfoData LiveData. The loading state is cleared
 * on every path, including rejected input and exceptions.
 */
package com.britetro.aromatv.ui.series_info;

import androidx.lifecycle.MutableLiveData;

import databinding.ObservableField;
import databinding.PropertyChangeRegistry;

import base.BaseViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.series.SeriesInfoResponse;

import app.store.ForwardingStore;

import prefs.AppPreferences;

public class SeriesInfoViewModel extends BaseViewModel {

    public final ObservableField seriesData = new ObservableField();
    public final MutableLiveData seriesInfoData = new MutableLiveData();

    public SeriesInfoViewModel(ForwardingStore store, AppPreferences appPreferences) {
        super(store, appPreferences);
    }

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

            SeriesInfoResponse data = new Gson().fromJson(jsonData, TypeToken.get(SeriesInfoResponse.class));

            // Store the response in the observable field and notify its callbacks when it changed
            ObservableField holder = seriesData;
            update: {
                // Compared by reference, so callbacks fire only when a different object, or null
                // in place of a value, is stored.
                if (data != holder.mValue) {
                    holder.mValue = data;
                    PropertyChangeRegistry callbacks;
                    // Callbacks are read under the holder's lock, and notification runs outside
                    // it.
                    synchronized (holder) {
                        callbacks = holder.mCallbacks;
                        if (callbacks == null) {
                            break update;
                        }
                    }
                    callbacks.notifyCallbacks(holder, 0);
                }
            }

            // postValue delivers to LiveData observers on the main thread later, while the field
            // callbacks above have already run on the calling thread.
            seriesInfoData.postValue(data);
            setLoading(false);

        } catch (Exception e) {
            // Any exception, including a Gson parse error, only ends the loading state.
            if (e.getMessage() != null) {
                e.getMessage();
            }
            setLoading(false);
        }
    }

    public native void loadSeriesInfoData(String request);
}
