package com.britetro.aromatv.data.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

// ========== Modèle de données ==========
@Entity(tableName = "watch_history")
public class WatchHistory {
    /**
     * A new object's id is 0 until it is inserted, and with autoGenerate Room treats 0 as unset
     * and assigns the next id. setId lets Room write the stored id back when it reads a row.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * contentId is an ordinary column, not a key, so nothing in the entity stops two rows from
     * sharing a contentId. Keeping one row per item depends on how rows are inserted and updated.
     */
    private String contentId;
    private String seasonId;
    private String episodeNum;
    private String title;
    private String categoryId;
    private String backdrop;
    private String lastEpisodeId;
    private String icon;
    private String rating;
    private String genre;
    private String contentType;
    /**
     * watchPercent and contentPosition are stored separately, and the entity neither links them
     * nor limits the percent to 0 through 100.
     */
    private int watchPercent;
    private long contentPosition;
    private long lastWatchedTimestamp;

    /**
     * Room builds rows through this constructor by matching parameter names to fields. It then
     * sets id, seasonId, episodeNum, lastEpisodeId and contentPosition through their setters,
     * because the constructor does not take them.
     */
    public WatchHistory(String contentId, String title,String categoryId, String backdrop, String icon
            , String rating, String genre,String contentType, int watchPercent, long lastWatchedTimestamp) {
        this.contentId = contentId;
        this.title = title;
        this.categoryId = categoryId;
        this.backdrop = backdrop;
        this.icon = icon;
        this.rating = rating;
        this.genre = genre;
        this.contentType = contentType;
        this.watchPercent = watchPercent;
        // A new record starts at position 0; setContentPosition records the resume point
        // afterwards.
        this.contentPosition = 0;
        this.lastWatchedTimestamp = lastWatchedTimestamp;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getContentId() {
        return contentId;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    public String getGenre() {
        return genre;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getLastEpisodeId() {
        return lastEpisodeId;
    }

    public long getLastWatchedTimestamp() {
        return lastWatchedTimestamp;
    }

    public String getRating() {
        return rating;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getTitle() {
        return title;
    }

    public int getWatchPercent() {
        return watchPercent;
    }

    public void setBackdrop(String backdrop) {
        this.backdrop = backdrop;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEpisodeNum(String episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastEpisodeId(String lastEpisodeId) {
        this.lastEpisodeId = lastEpisodeId;
    }

    public void setLastWatchedTimestamp(long lastWatchedTimestamp) {
        this.lastWatchedTimestamp = lastWatchedTimestamp;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchPercent(int watchPercent) {
        this.watchPercent = watchPercent;
    }
}
