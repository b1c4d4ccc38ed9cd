/*
 * Represents one live channel parsed by Gson, with display data, category, ordering, archive and
 * EPG flags and a stream URL. It also carries an isFavorite field that has no Gson annotations.
 * Getters and setters pass values through unchanged.
 */
package com.britetro.aromatv.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveStream {

    /**
     * The JSON key "id" fills channelId, so code that builds JSON by hand must use "id", not the
     * field name.
     */
    @Expose
    @SerializedName("id")
    public Integer channelId;

    @Expose
    @SerializedName("stream_display_name")
    public String streamDisplayName;

    @Expose
    @SerializedName("category_id")
    public Integer categoryId;

    @Expose
    @SerializedName("stream_icon")
    public String streamIcon;

    /**
     * An Integer, so ordering by it is numeric (9 before 10), unlike LiveCategory's String view
     * order.
     */
    @Expose
    @SerializedName("view_order")
    public Integer viewOrder;

    /**
     * tvArchive and hasEPG are primitive ints, so a missing or null JSON value leaves them 0.
     */
    @Expose
    @SerializedName("tv_archive")
    public int tvArchive;

    @Expose
    @SerializedName("has_epg")
    public int hasEPG;

    @Expose
    @SerializedName("stream_url")
    public String streamUrl;

    public int isFavorite;


    /**
     * Takes all nine values, isFavorite included, in the order the fields are declared.
     */
    public LiveStream(Integer channelId, String streamDisplayName,
                      Integer categoryId, String streamIcon,
                      Integer viewOrder, int tvArchive,
                      int hasEPG, String streamUrl, int isFavorite) {
        this.channelId = channelId;
        this.streamDisplayName = streamDisplayName;
        this.categoryId = categoryId;
        this.streamIcon = streamIcon;
        this.viewOrder = viewOrder;
        this.tvArchive = tvArchive;
        this.hasEPG = hasEPG;
        this.streamUrl = streamUrl;
        this.isFavorite = isFavorite;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    // Getters and Setters
    public Integer getChannelId() {
        return channelId;
    }

    public int getHasEPG() {
        return hasEPG;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public String getStreamDisplayName() {
        return streamDisplayName;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getTvArchive() {
        return tvArchive;
    }

    public Integer getViewOrder() {
        return viewOrder;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public void setHasEPG(int hasEPG) {
        this.hasEPG = hasEPG;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setStreamDisplayName(String streamDisplayName) {
        this.streamDisplayName = streamDisplayName;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setTvArchive(int tvArchive) {
        this.tvArchive = tvArchive;
    }

    public void setViewOrder(Integer viewOrder) {
        this.viewOrder = viewOrder;
    }
}
