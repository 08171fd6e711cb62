/*
 * Behaviour flags for picking a city: type 2, select mode on, and the select locations title.
 * Search is kept, while drag and drop, multi-selection and the options menu are turned off.
 * WXLocationsModelFactory returns this model when the activity reports select-city mode.
 */
package com.samsung.android.weather.app.locations.model;

import com.samsung.android.weather.app.common.R;

public class WXLocationsTypeSelectModel implements WXLocationsTypeModel {
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isSelectMode() {
        return true;
    }

    @Override
    public int getDefaultTitle() {
        return R.string.title_select_locations;
    }

    @Override
    public boolean isSupportSearchMenu() {
        return true;
    }

    @Override
    public boolean isSupportDragNDrop() {
        return false;
    }

    @Override
    public boolean isSupportMultiSelection() {
        return false;
    }

    @Override
    public boolean isSupportOptionsMenu() {
        return false;
    }

    @Override
    public String toString() {
        return "WXLocationsTypeSelectModel";
    }
}
