/*
 * Holds the intro screen's activation state and turns an activation reply into stored account
 * settings. The native loadActivation takes the JSON request the activity builds;
 * onActivationDataReceived checks and parses a reply, saves the account fields on status 100 or
 * 101 and hands control to the activity through navigator, and otherwise shows a message.
 * appUpdateUrlLiveData carries the update URL the activity posts.
 */
package com.britetro.aromatv.ui.intro;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.britetro.aromatv.data.model.activation.ActivationResponse;

import app.store.ForwardingStore;

import base.BaseViewModel;

import prefs.AppPreferences;

public class IntroViewModel extends BaseViewModel {

    public IntroViewModel(ForwardingStore store,
                          AppPreferences appPrefs) {
        super(store, appPrefs);
    }

    public native void loadActivation(String loginData);
    public final MutableLiveData<String> appUpdateUrlLiveData = new MutableLiveData<>();

    public void onActivationDataReceived(String data) {
        try {

            // Anything not wrapped in braces, including the literal Null, is rejected before Gson
            // sees it; data must not be null, as isEmpty would throw outside the catch.
            if (data.isEmpty() || data.equals("Null")
                    || !data.startsWith("{") || !data.endsWith("}")) {

                setLoading(false);
                ((IntroActivity) navigator.get()).showStatusMessage("Not able to login");
                return;
            }

            ActivationResponse result =
                    new Gson().fromJson(data, TypeToken.get(ActivationResponse.class));

            int status = result.getStatus();
            String message = result.getMessage();

            // Both 100 and 101 count as success; any other status shows the server's message and
            // ends loading.
            if (status == 100 || status == 101) {

                store.saveMessage(result.getMessage());

                store.setExpire(result.getExpire());
                store.setUserAgent(result.getUserAgent());
                store.setUser(result.getUsername());
                store.setPassword(result.getPassword());
                store.setPlayerApi(result.getPlayerApi());
                store.setHost(result.getHost());
                store.setEpgApi(result.getEpgApi());
                store.setTimezone(result.getTimezone());
                store.setToken(result.getToken());
                ((IntroActivity) navigator.get()).startVpnOrNavigateHome();

            } else {
                setLoading(false);
                ((IntroActivity) navigator.get()).showStatusMessage(message);
            }

        } catch (JsonParseException e) {
            setLoading(false);
            ((IntroActivity) navigator.get()).showStatusMessage("Not able to login");
            e.getMessage();
        }
    }
}
