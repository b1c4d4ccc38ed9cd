/*
 * A lazily created singleton whose getters are JNI methods.
 */
package com.britetro.aromatv.utils;

/** App settings held by the native layer (lib "app"). */
public class NativeConfig {
    private static NativeConfig instance;

    /**
     * synchronized ensures concurrent first calls still create just one instance.
     */
    public static synchronized NativeConfig getInstance() {
        if (instance == null) instance = new NativeConfig();
        return instance;
    }

    public native String getBackgroundUrl();

    public native boolean isVpnEnabled();

    public native int getLiveStreamHistoryLimit();
}
