package com.britetro.aromatv.data.model;

import v7.a_2;
import v7.c_2;

/**
 * Every field is a String, ids, rating and year included. Numeric sorting or comparison needs
 * parsing by the caller, where "10" sorts before "9" as text.
 */
public class Movie {
    @a_2
    @c_2("id")
    public String id;

    @a_2
    @c_2("stream_display_name")
    public String title;

    @a_2
    @c_2("category_id")
    public String categoryId;

    @a_2
    @c_2("stream_icon")
    public String icon;

    @a_2
    @c_2("backdrop")
    public String backdrop;

    @a_2
    @c_2("view_order")
    public String viewOrder;

    @a_2
    @c_2("plot")
    public String plot;

    @a_2
    @c_2("rating")
    public String rating;

    @a_2
    @c_2("genre")
    public String genre;

    @a_2
    @c_2("cast")
    public String cast;

    @a_2
    @c_2("year")
    public String year;

    @a_2
    @c_2("stream_url")
    public String streamUrl;

    /**
     * favorite and watched carry no annotations, unlike the fields above. They are the only fields
     * with setters.
     */
    private boolean favorite;

    private boolean watched;


    /**
     * Stores each argument as given, with no null or format checks. The public fields and the
     * getters read the same values.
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
