/*
 * Describes one favourite entry as type, id, title, icon, rating and timestamp, all fixed by the
 * constructor with no setters.
 */
package com.britetro.aromatv.data.model;

public class FavModel {
    private String id;
    private String title; // Title of the content
    private String type;
    private String icon;
    private String rating;
    /**
     * Boxed Long, so it can be null; unboxing a null getTimestamp result into a long throws
     * NullPointerException.
     */
    private Long timestamp;

    /**
     * type comes before id in the parameters; both are Strings, so swapping them still compiles
     * without any warning.
     */
    public FavModel(String type, String id, String title, String icon, String rating, Long timestamp) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.rating = rating;
        this.timestamp = timestamp;
    }

    // Getters
    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getRating() {
        return rating;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
