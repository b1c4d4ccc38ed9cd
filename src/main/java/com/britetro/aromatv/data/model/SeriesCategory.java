package com.britetro.aromatv.data.model;

import v7.a_2;
import v7.c_2;

/**
 * Mirrors MovieCategory field for field. A change to one usually needs the same change in the
 * other.
 */
public class SeriesCategory {

    @a_2
    @c_2("id")
    public String catId;

    @a_2
    @c_2("category_name")
    public String catName;

    @a_2
    @c_2("category_icon")
    public String catIcon;

    /**
     * Boxed and private. getLocked() may return null, and unboxing it in a condition throws.
     */
    @a_2
    @c_2("isLocked")
    private Boolean isLocked;

    @a_2
    @c_2("stream_count")
    private Integer streamCount;

    /**
     * Textual order: "10" sorts before "9" unless the caller parses it first.
     */
    @a_2
    @c_2("cat_order")
    public String catOrder;

    @a_2
    @c_2("parent_id")
    public String parentId;




    public SeriesCategory(String catId, String catName, String catIcon, Boolean isLocked, Integer streamCount, String catOrder, String parentId) {
        this.catId = catId;
        this.catName = catName;
        this.catIcon = catIcon;
        this.isLocked = isLocked;
        this.streamCount = streamCount;
        this.catOrder = catOrder;
        this.parentId = parentId;
    }

    public String getCatIcon() {
        return catIcon;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public String getCatOrder() {
        return catOrder;
    }

    public Boolean getLocked() {
        return isLocked;
    }

    public String getParentId() {
        return parentId;
    }

    public Integer getStreamCount() {
        return streamCount;
    }

    public void setCatIcon(String catIcon) {
        this.catIcon = catIcon;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCatOrder(String catOrder) {
        this.catOrder = catOrder;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setStreamCount(Integer streamCount) {
        this.streamCount = streamCount;
    }
}
