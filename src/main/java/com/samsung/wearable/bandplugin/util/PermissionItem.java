package com.samsung.wearable.bandplugin.util;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * One row of a permission dialog: a permission group's label and, when the platform gives one,
 * its icon. Items with the same label are equal, so a set keeps one row per group.
 */
public class PermissionItem {
    private final Drawable mIcon;
    private final String mLabel;

    public PermissionItem(Drawable icon, String label) {
        mIcon = icon;
        mLabel = label;
    }

    public PermissionItem(String label) {
        this(null, label);
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PermissionItem && Objects.equals(mLabel, ((PermissionItem) o).mLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mLabel);
    }
}
