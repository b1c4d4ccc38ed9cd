/*
 * Immutable navigation menu entry that pairs a display title and an int icon resource id with a
 * MenuType naming its section; the constructor sets all three fields and nothing changes them
 * afterwards.
 */
package com.britetro.aromatv.data.model;

public class MenuItem {
    private String title;
    private int iconResId;
    private MenuType type;

    public enum MenuType {
        LIVE,MOVIES,SERIES,FAVOURITES,CONTINUE_WATCHING,SETTINGS
    }

    public MenuItem(String title, int iconResId, MenuType type) {
        this.title = title;
        this.iconResId = iconResId;
        this.type = type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public MenuType getType() {
        return type;
    }
}
