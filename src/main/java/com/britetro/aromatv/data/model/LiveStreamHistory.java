/*
 * Room entity for the recently_live_streams table, holding one row per live stream id with the
 * stream's display data and the time it was last opened. A row is built either field by field or
 * from a LiveStream plus a timestamp. toLiveStream turns a row back into a LiveStream but does not
 * pass the opened time along.
 */
package com.britetro.aromatv.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "recently_live_streams")
public class LiveStreamHistory {
    @ColumnInfo(name = "category_id")
    private Integer categoryId;
    /**
     * channelId is the primary key, stored in the stream_id column, so the table holds at most one
     * row per channel. Saving the same channel again conflicts with its existing row, and the
     * insert call decides whether that row is replaced or the insert fails.
     */
    @PrimaryKey
    @ColumnInfo(name = "stream_id")
    private Integer channelId;

    @ColumnInfo(name = "stream_display_name")
    private String streamDisplayName;

    /**
     * The column is named last_watched_timestamp although the field is lastOpenedTimestamp, so
     * queries and ordering clauses must use the column name.
     */
    @ColumnInfo(name = "last_watched_timestamp")
    private long lastOpenedTimestamp;

    @ColumnInfo(name = "stream_icon")
    private String streamIcon;

    @ColumnInfo(name = "view_order")
    private Integer viewOrder;

    /**
     * hasEPG and tvArchive are stored as plain ints and are copied unchanged to and from
     * LiveStream.
     */
    @ColumnInfo(name = "has_epg")
    private int hasEPG;

    @ColumnInfo(name = "tv_archive")
    private int tvArchive;

    @ColumnInfo(name = "stream_url")
    private String streamUrl;


    // Constructor
    public LiveStreamHistory(Integer channelId, String streamDisplayName, Integer categoryId,
                             String streamIcon, Integer viewOrder, int tvArchive, int hasEPG,
                             String streamUrl, long lastOpenedTimestamp) {
        // Room fills this constructor's parameters by matching their names to the fields, so
        // renaming a parameter or a field without the other breaks how stored rows are read back.
        this.channelId = channelId;
        this.streamDisplayName = streamDisplayName;
        this.categoryId = categoryId;
        this.streamIcon = streamIcon;
        this.viewOrder = viewOrder;
        this.tvArchive = tvArchive;
        this.hasEPG = hasEPG;
        this.streamUrl = streamUrl;
        this.lastOpenedTimestamp = lastOpenedTimestamp;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public int getHasEPG() {
        return hasEPG;
    }

    public long getLastOpenedTimestamp() {
        return lastOpenedTimestamp;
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

    public void setLastOpenedTimestamp(long lastOpenedTimestamp) {
        this.lastOpenedTimestamp = lastOpenedTimestamp;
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

    /**
     * Passes the fields in LiveStream's constructor order with a literal 0 as the last argument,
     * so the stored lastOpenedTimestamp does not reach the returned object.
     */
    public LiveStream toLiveStream() {
        return new LiveStream(
                channelId,
                streamDisplayName,
                categoryId,
                streamIcon,
                viewOrder,
                tvArchive,
                hasEPG,
                streamUrl,
                0
        );
    }
     /**
      * Copies every display field from the stream through its getters and takes the opened time
      * from the caller. stream must not be null, because its getters are called directly.
      */
     public LiveStreamHistory(LiveStream stream, long lastOpenedTimestamp) {
         this.channelId=stream.getChannelId();
         this.streamDisplayName=stream.getStreamDisplayName();
         this.categoryId=stream.getCategoryId();
         this.streamIcon=stream.getStreamIcon();
         this.viewOrder=stream.getViewOrder();
         this.tvArchive=stream.getTvArchive();
         this.hasEPG=stream.getHasEPG();
         this.streamUrl=stream.getStreamUrl();
         this.lastOpenedTimestamp=lastOpenedTimestamp;
    }
}
