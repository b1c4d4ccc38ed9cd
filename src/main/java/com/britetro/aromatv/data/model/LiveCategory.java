/*
 * Represents one live category parsed by Gson. Every field is public and of a String or boxed
 * type, so any key missing from the JSON leaves the field null. The fields are reachable directly
 * and also through getters and setters that add no checks.
 */
package com.britetro.aromatv.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveCategory {

    /**
     * id is a String while parent is an Integer, so linking a child to its parent needs a type
     * conversion before comparing the two.
     */
    @Expose
    @SerializedName("id")
    public String id; // Unique identifier for the category

    @Expose
    @SerializedName("category_name")
    public String categoryName; // Name of the category

    /**
     * Boxed, so a missing category_type leaves null, and unboxing it to an int throws.
     */
    @Expose
    @SerializedName("category_type")
    public Integer categoryType; // Type of category

    @Expose
    @SerializedName("category_icon")
    public String categoryIcon; // Icon of the category

    /**
     * A String, so ordering by it is lexical: "10" sorts before "9". LiveStream keeps its view
     * order as an Integer instead.
     */
    @Expose
    @SerializedName("view_order")
    public String viewOrder; // Order in which the category is displayed

    @Expose
    @SerializedName("ch_count")
    public Integer chCount; // Count of channels, can be null

    /**
     * Can be null; writing if (getLocked()) with a null value throws NullPointerException on
     * unboxing.
     */
    @Expose
    @SerializedName("isLocked")
    public Boolean isLocked; // Indicates if the category is locked

    @Expose
    @SerializedName("parent")
    public Integer parent; // Parent category ID, can be null

    // Constructor
    public LiveCategory(String id, String categoryName, Integer categoryType, String categoryIcon,
                        String viewOrder, Integer chCount, Boolean isLocked, Integer parent) {
        this.id = id;
        this.categoryName = categoryName;
        this.categoryType = categoryType;
        this.categoryIcon = categoryIcon;
        this.viewOrder = viewOrder;
        this.chCount = chCount;
        this.isLocked = isLocked;
        this.parent = parent;
    }

    // Getters and Setters
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getViewOrder() {
        return viewOrder;
    }

    public void setViewOrder(String viewOrder) {
        this.viewOrder = viewOrder;
    }

    public Integer getChCount() {
        return chCount;
    }

    public void setChCount(Integer chCount) {
        this.chCount = chCount;
    }

    /**
     * The getter and setter drop the "is" prefix of the field but read and write isLocked
     * directly.
     */
    public Boolean getLocked() {
        return isLocked;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    public Integer getParent() {
        return parent;
    }

    public void setParent(Integer parent) {
        this.parent = parent;
    }
}
