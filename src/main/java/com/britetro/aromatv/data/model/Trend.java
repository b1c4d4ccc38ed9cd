/*
 * Gson-mapped trending item with an id, a type string, a title, an icon and a list of backdrops;
 * the constructor sets them and the getters read them, with no setters.
 */
package com.britetro.aromatv.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trend {
    @Expose
    @SerializedName("id")
    public String id;

    /**
     * streamType holds the JSON type value as a plain String, and nothing here checks its
     * contents.
     */
    @Expose
    @SerializedName("type")
    public String streamType;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("icon")
    public String streamIcon;

    /**
     * backdrop is null when the key is absent, and getBackdrop returns this same list rather than
     * a copy.
     */
    @Expose
    @SerializedName("backdrop")
    public List<String> backdrop;

    public Trend(String id, String streamType, String title, String streamIcon, List<String> backdrop) {
        this.id = id;
        this.streamType = streamType;
        this.title = title;
        this.streamIcon = streamIcon;
        this.backdrop = backdrop;
    }

    public List<String> getBackdrop() {
        return backdrop;
    }

    public String getId() {
        return id;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getTitle() {
        return title;
    }
}
