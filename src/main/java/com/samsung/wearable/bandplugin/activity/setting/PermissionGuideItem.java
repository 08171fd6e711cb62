/*
 * Holds the drawable, title and description for one permission guide row; the fields are
 * package-private so the adapter's view holder reads them directly.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.graphics.drawable.Drawable;

public class PermissionGuideItem {
    /**
     * May be null; the adapter then hides the row's image.
     */
    Drawable image;
    String title;
    String description;

    public PermissionGuideItem(Drawable image, String title, String description) {
        this.image = image;
        this.title = title;
        this.description = description;
    }

    @Override
    public String toString() {
        return "PermissionGuideItem{" +
                "image=" + image +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
