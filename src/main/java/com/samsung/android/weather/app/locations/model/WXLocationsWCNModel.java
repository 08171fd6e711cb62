/*
 * Supplies provider branding for the isWeatherNewsChina setting, with logo and web jump supported
 * and getCPTextId returning 0. It uses the same logo drawable, the separate jp logo height
 * dimension and the same description string as WXLocationsWJPModel.
 */
package com.samsung.android.weather.app.locations.model;

import com.samsung.android.weather.app.common.R;

public class WXLocationsWCNModel implements WXLocationsModel {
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
        return R.drawable.weather_detail_ic_japan_logo;
    }

    @Override
    public int getLogoResourceHeight() {
        return R.dimen.status_indicator_logo_jp_height;
    }

    @Override
    public int getLogoDescriptionId() {
        return R.string.source_weathernews_inc;
    }

    @Override
    public String toString() {
        return "WXLocationsWCNModel";
    }
}
