/*
 * Gson-mapped movie list entry in which every server field is a String, filled by matching JSON
 * keys. It also has two local flags, favorite and watched, which carry no @Expose and which
 * callers change through setters. The constructor builds entries directly in code.
 */
package com.britetro.aromatv.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Movie {
    @Expose
    @SerializedName("id")
    public String id;

    /**
     * title is read from the stream_display_name key, not from a title key.
     */
    @Expose
    @SerializedName("stream_display_name")
    public String title;

    @Expose
    @SerializedName("category_id")
    public String categoryId;

    @Expose
    @SerializedName("stream_icon")
    public String icon;

    @Expose
    @SerializedName("backdrop")
    public String backdrop;

    /**
     * view_order arrives as a String here but as an int in Series, so code that compares orders
     * numerically must parse this value first and deal with null or non-numeric text.
     */
    @Expose
    @SerializedName("view_order")
    public String viewOrder;

    @Expose
    @SerializedName("plot")
    public String plot;

    @Expose
    @SerializedName("rating")
    public String rating;

    @Expose
    @SerializedName("genre")
    public String genre;

    @Expose
    @SerializedName("cast")
    public String cast;

    @Expose
    @SerializedName("year")
    public String year;

    @Expose
    @SerializedName("stream_url")
    public String streamUrl;

    private boolean favorite;

    private boolean watched;


    /**
     * Takes the twelve server fields in declaration order, then the two flags. Swapping two
     * adjacent String arguments still compiles, so call sites must follow this order exactly.
     */
    public Movie(String id, String title, String categoryId, String icon, String backdrop, String viewOrder, String plot
            , String rating, String genre, String cast, String year, String streamUrl, boolean favorite, boolean watched) {
        this.id = id;
        this.title = title;
        this.categoryId = categoryId;
        this.icon = icon;
        this.backdrop = backdrop;
        this.viewOrder = viewOrder;
        this.plot = plot;
        this.rating = rating;
        this.genre = genre;
        this.cast = cast;
        this.year = year;
        this.streamUrl = streamUrl;
        this.favorite = favorite;
        this.watched = watched;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getCast() {
        return cast;
    }

    public String getCategoryId() {
        return categoryId;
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

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getViewOrder() {
        return viewOrder;
    }

    public String getYear() {
        return year;
    }


    public boolean isFavorite() {
        return favorite;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }
}
