/*
 * Gson-mapped detail response for a single movie. It differs from the Movie list entry in three
 * ways: backdrop is a list of strings rather than one string, the stream address is a nested
 * StreamUrl with one entry per resolution, and the category id is an Integer under the catid key.
 * The constructor sets every field, and every field except backdrop also has a setter.
 */
package com.britetro.aromatv.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieInfoResponse {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("trailer")
    public String trailer;

    /**
     * catid is a boxed Integer, so it is null when the key is absent, and unboxing it without a
     * check throws NullPointerException. Movie keeps its category id as a String, so matching the
     * two needs a conversion such as Integer.toString.
     */
    @Expose
    @SerializedName("catid")
    public Integer catid;

    @Expose
    @SerializedName("icon")
    public String icon;

    /**
     * backdrop is private and has no setter. getBackdrop returns this same list, so a caller's
     * changes to it show up here, and it is null when the response has no backdrop key. Gson fails
     * the whole parse if backdrop arrives as a plain string instead of an array.
     */
    @Expose
    @SerializedName("backdrop")
    private List<String> backdrop;

    /**
     * Gson reads the nested stream_url JSON object into a StreamUrl. The field is null when that
     * object is absent, so callers must check it before asking for any resolution.
     */
    @Expose
    @SerializedName("stream_url")
    public StreamUrl streamUrl;

    @Expose
    @SerializedName("genre")
    public String genre;

    /**
     * Read from the upper-case MPAA key; the accessors keep a lower-case m, as getmPAA and
     * setmPAA.
     */
    @Expose
    @SerializedName("MPAA")
    public String mPAA;

    @Expose
    @SerializedName("release_date")
    public String releaseDate;

    @Expose
    @SerializedName("plot")
    public String plot;

    @Expose
    @SerializedName("cast")
    public String cast;

    @Expose
    @SerializedName("duration")
    public String duration;

    @Expose
    @SerializedName("rating")
    public String rating;

    @Expose
    @SerializedName("director")
    public String director;

    @Expose
    @SerializedName("year")
    public String year;


    /**
     * Takes sixteen arguments in field declaration order. It stores the backdrop list and the
     * StreamUrl as the same references it receives, without copying them, so later changes by the
     * caller show up in this object.
     */
    public MovieInfoResponse(String id, String title, String trailer, Integer catid, String icon, List<String> backdrop
            , StreamUrl streamUrl, String genre, String mPAA, String releaseDate, String plot, String cast, String duration
            , String rating, String director, String year) {
        this.id = id;
        this.title = title;
        this.trailer = trailer;
        this.catid = catid;
        this.icon = icon;
        this.backdrop = backdrop;
        this.streamUrl = streamUrl;
        this.genre = genre;
        this.mPAA = mPAA;
        this.releaseDate = releaseDate;
        this.plot = plot;
        this.cast = cast;
        this.duration = duration;
        this.rating = rating;
        this.director = director;
        this.year = year;
    }

    public List<String> getBackdrop() {
        return backdrop;
    }

    public String getCast() {
        return cast;
    }

    public Integer getCatid() {
        return catid;
    }

    public String getDirector() {
        return director;
    }

    public String getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getPlot() {
        return plot;
    }

    public String getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public StreamUrl getStreamUrl() {
        return streamUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getYear() {
        return year;
    }

    public String getmPAA() {
        return mPAA;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setCatid(Integer catid) {
        this.catid = catid;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setStreamUrl(StreamUrl streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setmPAA(String mPAA) {
        this.mPAA = mPAA;
    }
}
