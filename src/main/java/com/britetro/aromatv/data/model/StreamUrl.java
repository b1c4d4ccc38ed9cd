/*
 * Holds one stream address per resolution, which Gson reads from the 480p, 720p, 1080p and 4k keys
 * of a stream_url object. Any resolution the server omits stays null, so callers must choose among
 * the getters that return non-null values.
 */
package com.britetro.aromatv.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamUrl {
    @Expose
    @SerializedName("480p")
    public String _480p;

    @Expose
    @SerializedName("720p")
    public String _720p;

    @Expose
    @SerializedName("1080p")
    public String _1080p;

    @Expose
    @SerializedName("4k")
    public String _4k;

    public StreamUrl(String res480p, String res720p, String res1080p, String res4k) {
        this._480p = res480p;
        this._720p = res720p;
        this._1080p = res1080p;
        this._4k = res4k;
    }

    public String get_1080p() {
        return _1080p;
    }

    public String get_480p() {
        return _480p;
    }

    public String get_4k() {
        return _4k;
    }

    public String get_720p() {
        return _720p;
    }

    public void set_1080p(String res1080p) {
        this._1080p = res1080p;
    }

    public void set_480p(String res480p) {
        this._480p = res480p;
    }

    public void set_4k(String res4k) {
        this._4k = res4k;
    }

    public void set_720p(String res720p) {
        this._720p = res720p;
    }
}
