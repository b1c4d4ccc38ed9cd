package com.britetro.aromatv.data.model;

import v7.a_2;
import v7.c_2;

/**
 * One live channel. The external key "id" maps to channelId.
 */
public class LiveStream {

    @a_2
    @c_2("id")
    public Integer channelId;

    @a_2
    @c_2("stream_display_name")
    public String streamDisplayName;

    @a_2
    @c_2("category_id")
    public Integer categoryId;

    @a_2
    @c_2("stream_icon")
    public String streamIcon;

    @a_2
    @c_2("view_order")
    public Integer viewOrder;

    /**
     * tvArchive and hasEPG are primitive ints, so they are never null. The boxed channelId,
     * categoryId and viewOrder can be null.
     */
    @a_2
    @c_2("tv_archive")
    public int tvArchive;

    @a_2
    @c_2("has_epg")
    public int hasEPG;

    @a_2
    @c_2("stream_url")
    public String streamUrl;

    /**
     * This field carries neither annotation, unlike the fields above; it is set only through the
     * constructor or setIsFavorite.
     */
    public int isFavorite;


    /**
     * The last nine-argument positions mix three ints (tvArchive, hasEPG, isFavorite) next to one
     * another; swapping them still compiles without error.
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
