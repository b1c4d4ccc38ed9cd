/*
 * Gson model of a series-info reply, read once the JSON is parsed: getInfo gives the series
 * details and getSeasons the season list. Info's fields carry no @SerializedName, so the JSON keys
 * must match the Java field names exactly.
 */
package com.britetro.aromatv.data.model.series;

import com.britetro.aromatv.data.model.Season;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The series-info reply: the series details and its seasons with their episodes. */
public class SeriesInfoResponse {
    @SerializedName("info")
    private Info info;
    @SerializedName("seasons")
    private List<Season> seasons;

    public Info getInfo() {
        return info;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public static class Info {
        /**
         * Matched by field name: the JSON key must be, for example, "releaseDate" and not
         * "release_date", or the field stays null.
         */
        private String title, plot, genre, releaseDate, rating, cast, icon;
        /**
         * The initializer runs through Info's implicit no-arg constructor, so trailer stays ""
         * when the key is absent.
         */
        private String trailer = "";
        private List<String> backdrop;

        public String getTitle() { return title; }
        public String getPlot() { return plot; }
        public String getGenre() { return genre; }
        public String getReleaseDate() { return releaseDate; }
        public String getRating() { return rating; }
        public String getCast() { return cast; }
        public String getTrailer() { return trailer; }
        public String getIcon() { return icon; }
        public List<String> getBackdrop() { return backdrop; }
    }
}
