/*
 * Behaviour flags for the normal manage-locations list: type 1, not a select mode, and the manage
 * locations title. Search, drag and drop, multi-selection and the options menu are all enabled.
 * WXLocationsModelFactory.getTypeModel returns this model unless the activity is in select-city
 * mode.
 */
package com.samsung.android.weather.app.locations.model;

import com.samsung.android.weather.app.common.R;

public class WXLocationsTypeDefaultModel implements WXLocationsTypeModel {
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isSelectMode() {
        return false;
    }

    @Override
    public int getDefaultTitle() {
        return R.string.manage_locations;
    }

    @Override
    public boolean isSupportSearchMenu() {
        return true;
    }

    @Override
    public boolean isSupportDragNDrop() {
        return true;
    }

    @Override
    public boolean isSupportMultiSelection() {
        return true;
    }

    @Override
    public boolean isSupportOptionsMenu() {
        return true;
    }

    @Override
    public String toString() {
        return "WXLocationsTypeDefaultModel";
    }
}
