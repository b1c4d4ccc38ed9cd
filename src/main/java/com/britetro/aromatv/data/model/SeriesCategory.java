/*
 * Gson-mapped series category with the same fields and JSON keys as the movie category: id, name,
 * icon, lock flag, stream count, order and parent id, each with a getter and a setter. Id, order
 * and parent id are text, so numeric ordering needs parsing. A key missing from the listing leaves
 * its field null.
 */
package com.britetro.aromatv.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeriesCategory {

    @Expose
    @SerializedName("id")
    public String catId;

    @Expose
    @SerializedName("category_name")
    public String catName;

    @Expose
    @SerializedName("category_icon")
    public String catIcon;

    /**
     * isLocked is a boxed Boolean that stays null without an isLocked key, so getLocked may return
     * null, and using that result directly in an if statement throws NullPointerException during
     * unboxing.
     */
    @Expose
    @SerializedName("isLocked")
    private Boolean isLocked;

    /**
     * streamCount is a boxed Integer that is null when stream_count is absent, so guard it before
     * adding or comparing.
     */
    @Expose
    @SerializedName("stream_count")
    private Integer streamCount;

    @Expose
    @SerializedName("cat_order")
    public String catOrder;

    /**
     * parent_id is kept as a String and is null when the JSON omits it.
     */
    @Expose
    @SerializedName("parent_id")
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
