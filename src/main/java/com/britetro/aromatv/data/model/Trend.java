package com.britetro.aromatv.data.model;

import java.util.List;

import v7.a_2;
import v7.c_2;

/**
 * streamType is free text from the data, not an enum. backdrop may be null or empty, so check it
 * before indexing.
 */
public class Trend {
    @a_2
    @c_2("id")
    public String id;

    @a_2
    @c_2("type")
    public String streamType;

    @a_2
    @c_2("title")
    public String title;

    @a_2
    @c_2("icon")
    public String streamIcon;

    @a_2
    @c_2("backdrop")
    public List<String> backdrop;

    /**
     * There are no setters, but every field is public and can still be reassigned.
     */
    public Trend(String id, String streamType, String title, String streamIcon, List<String> backdrop) {
        this.id = id;
        this.streamType = streamType;
        this.title = title;
        this.streamIcon = streamIcon;
        this.backdrop = backdrop;
    }

    public List<String> getBackdrop() {
        return backdrop;
    }

    public String getId() {
        return id;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getTitle() {
        return title;
    }
}
