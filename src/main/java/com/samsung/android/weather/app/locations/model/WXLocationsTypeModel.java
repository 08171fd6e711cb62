/*
 * Contract describing how the locations list behaves: its type number, its title resource and
 * which menus and gestures it enables.
 */
package com.samsung.android.weather.app.locations.model;

import androidx.annotation.StringRes;

public interface WXLocationsTypeModel {
    int getType();

    boolean isSelectMode();

    @StringRes
    int getDefaultTitle();

    boolean isSupportSearchMenu();

    boolean isSupportDragNDrop();

    boolean isSupportMultiSelection();

    boolean isSupportOptionsMenu();
}
