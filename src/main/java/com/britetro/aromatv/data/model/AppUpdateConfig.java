/*
 * Holds an integer app version and a URL string, both fixed once in the constructor.
 */
package com.britetro.aromatv.data.model;

public class AppUpdateConfig {
    public final int appVersion;
    public final String appUrl;

    public AppUpdateConfig(int appVersion, String appUrl) {
        this.appVersion = appVersion;
        this.appUrl = appUrl;
    }
}
