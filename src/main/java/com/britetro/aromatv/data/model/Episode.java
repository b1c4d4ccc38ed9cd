/*
 * Represents one episode parsed by Gson: number, name and stream URL come from JSON keys, while
 * watch state lives only in memory and is filled in through setters.
 */
package com.britetro.aromatv.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Episode {
    /**
     * The episode number stays a String as the JSON gives it, so sorting by it is lexical: "10"
     * comes before "2".
     */
    @SerializedName("episode_num")
    @Expose
    public String episodeNum;

    @SerializedName("episode_name")
    @Expose
    public String episodeName;

    @SerializedName("stream_url")
    @Expose
    public String streamUrl; // The URL of the stream for the episode

    /**
     * transient makes Gson skip these three fields when parsing and when serializing. They keep
     * their defaults (false, 0, 0) until a setter is called.
     */
    private transient boolean isWatched;
    private transient int watchPercent;
    private transient long contentPosition;

    public Episode(String episodeNum, String episodeName, String streamUrl) {
        this.episodeNum = episodeNum;
        this.episodeName = episodeName;
        this.streamUrl = streamUrl;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public int getWatchPercent() {
        return watchPercent;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public void setWatchPercent(int watchPercent) {
        this.watchPercent = watchPercent;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }
}
