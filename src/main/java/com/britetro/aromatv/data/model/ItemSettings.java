/*
 * Holds a mutable per-item setting: item id, group, type and value strings, plus an int id and a
 * boxed timestamp. The two constructors differ in how they treat id and timestamp.
 */
package com.britetro.aromatv.data.model;

public class ItemSettings {

    /**
     * Stays 0 with the four-argument constructor; only the five-argument constructor or setId
     * assigns it.
     */
    private int id;
    private String itemId; // ID of the content
    private String itemGroup; // Group the content belongs to
    private String itemType; // Type of settings
    private String itemValue; // Value of the settings
    private Long timestamp;

    public ItemSettings(String itemId, String itemGroup, String itemType, String itemValue) {
        this.itemId = itemId;
        this.itemGroup = itemGroup;
        this.itemType = itemType;
        this.itemValue = itemValue;
        // Only this constructor stamps the creation time.
        this.timestamp = System.currentTimeMillis(); // Set the current time as timestamp
    }

    // Getters and Setters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(String itemGroup) {
        this.itemGroup = itemGroup;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This constructor leaves timestamp null. getTimestamp then returns null, and unboxing it
     * fails until setTimestamp is called.
     */
    public ItemSettings(int id, String itemId, String itemGroup, String itemType, String itemValue) {
        this.id = id;
        this.itemId = itemId;
        this.itemGroup = itemGroup;
        this.itemType = itemType;
        this.itemValue = itemValue;
    }
}
