/*
 * Reads the active remote-config values. getUpdateConfig returns an AppUpdateConfig only when both
 * update keys are non-empty, and null otherwise. remoteConfig must be set before either method is
 * called.
 */
package com.britetro.aromatv.utils;

import com.britetro.aromatv.data.model.AppUpdateConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** The app's remote config: the update entry (keys "app_version" and "app_url") of the active values. */
public class FirebaseConfigManager {
    public FirebaseRemoteConfig remoteConfig;
    public NativeDecryption decryption;

    public boolean hasValidConfig() {
        // Both keys must be non-empty.
        return !remoteConfig.getString("app_version").isEmpty() && !remoteConfig.getString("app_url").isEmpty();
    }

    public AppUpdateConfig getUpdateConfig() {
        if (!hasValidConfig()) return null;
        // The version is trimmed and parsed as an int; a non-numeric value throws
        // NumberFormatException.
        return new AppUpdateConfig(Integer.parseInt(remoteConfig.getString("app_version").trim()),
                remoteConfig.getString("app_url"));
    }
}
