/*
 * Supplies provider branding for the isAccuWeather setting. Logo and web jump are both supported,
 * getCPTextId returns 0, and the logo uses the standard status indicator height.
 * WXLocationsModelFactory returns this model when that flag is the first one set.
 */
package com.samsung.android.weather.app.locations.model;

import com.samsung.android.weather.app.common.R;

public class WXLocationsACCModel implements WXLocationsModel {
    @Override
    public boolean isSupportLogo() {
        return true;
    }

    @Override
    public boolean isSupportWebJump() {
        return true;
    }

    @Override
    public int getCPTextId() {
        return 0;
    }

    @Override
    public int getLogoResourceId() {
        return R.drawable.weather_detail_ic_accuweather_mtrl;
    }

    @Override
    public int getLogoResourceHeight() {
        return R.dimen.status_indicator_logo_height;
    }

    @Override
    public int getLogoDescriptionId() {
        return R.string.accu_logo;
    }

    @Override
    public String toString() {
        return "WXLocationsACCModel";
    }
}
