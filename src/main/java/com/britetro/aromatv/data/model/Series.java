/*
 * Gson-mapped series entry that carries display metadata, a category id from the catid key, a
 * normal and a big icon, and an int view order. It also has local favorite and watched flags
 * without @Expose. Unlike Movie it has no stream URL, and only the two flags have setters, though
 * the public fields can still be assigned directly.
 */
package com.britetro.aromatv.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Series {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("catid")
    public String categoryId;

    @Expose
    @SerializedName("icon_big")
    public String iconBig;

    @Expose
    @SerializedName("backdrop")
    public String backdrop;

    @Expose
    @SerializedName("genre")
    public String genre;

    @Expose
    @SerializedName("plot")
    public String plot;

    @Expose
    @SerializedName("cast")
    public String cast;

    @Expose
    @SerializedName("rating")
    public String rating;

    @Expose
    @SerializedName("director")
    public String director;

    /**
     * Read from the camel-case releaseDate key, unlike the snake_case keys such as view_order and
     * icon_big used for other fields in this class.
     */
    @Expose
    @SerializedName("releaseDate")
    public String releaseDate;

    /**
     * A primitive int, so Gson fills it from a JSON number or a numeric string and fails the whole
     * parse on non-numeric text. If the key is absent it stays 0, because Gson creates the object
     * without running the constructor.
     */
    @Expose
    @SerializedName("view_order")
    public int viewOrder;

    private boolean favorite;

    private boolean watched;

    /**
     * Takes fifteen arguments in declaration order. icon comes before categoryId here, the reverse
     * of Movie's constructor, so check the order when converting between the two.
     */
    public Series(String id, String title, String icon, String categoryId, String iconBig, String backdrop, String genre, String plot, String cast, String rating, String director, String releaseDate, int viewOrder, boolean favorite, boolean watched) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.categoryId = categoryId;
        this.iconBig = iconBig;
        this.backdrop = backdrop;
        this.genre = genre;
        this.plot = plot;
        this.cast = cast;
        this.rating = rating;
        this.director = director;
        this.releaseDate = releaseDate;
        this.viewOrder = viewOrder;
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

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconBig() {
        return iconBig;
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

    public String getTitle() {
        return title;
    }

    public int getViewOrder() {
        return viewOrder;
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
