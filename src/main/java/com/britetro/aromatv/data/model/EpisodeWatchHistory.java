/*
 * Holds mutable playback progress for one episode, identified by episode, series and season ids,
 * with a watch percentage, a content position and a last-watched time. Values are stored exactly
 * as passed, with no checks on range or null.
 */
package com.britetro.aromatv.data.model;

public class EpisodeWatchHistory {

    private String episodeId;

    private String seriesId;

    private String seasonId;

    /**
     * Nothing limits this to 0–100; the constructor and the setter accept any int.
     */
    private int watchPercent;

    private long contentPosition;

    /**
     * Only the constructor argument or the setter fills this; nothing here reads the current time,
     * unlike ItemSettings.
     */
    private long lastWatchedTimestamp;

    public EpisodeWatchHistory(String episodeId, String seriesId, String seasonId, int watchPercent, long contentPosition, long lastWatchedTimestamp) {
        this.episodeId = episodeId;
        this.seriesId = seriesId;
        this.seasonId = seasonId;
        this.watchPercent = watchPercent;
        this.contentPosition = contentPosition;
        this.lastWatchedTimestamp = lastWatchedTimestamp;
    }

    // Getters and Setters

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public int getWatchPercent() {
        return watchPercent;
    }

    public void setWatchPercent(int watchPercent) {
        this.watchPercent = watchPercent;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public long getLastWatchedTimestamp() {
        return lastWatchedTimestamp;
    }

    public void setLastWatchedTimestamp(long lastWatchedTimestamp) {
        this.lastWatchedTimestamp = lastWatchedTimestamp;
    }
}
