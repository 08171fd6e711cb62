/*
 * Provider branding for the isWeatherNewsKorea setting that shows no logo and supplies a CP text
 * string instead. The logo drawable and description ids are 0 and the height is -1, none of which
 * are real resources, so they only make sense together with isSupportLogo returning false.
 */
package com.samsung.android.weather.app.locations.model;

import com.samsung.android.weather.app.common.R;

public class WXLocationsWNIModel implements WXLocationsModel {
    @Override
    public boolean isSupportLogo() {
        return false;
    }

    @Override
    public boolean isSupportWebJump() {
        return true;
    }

    @Override
    public int getCPTextId() {
        return R.string.source_weathernews_inc;
    }

    @Override
    public int getLogoResourceId() {
        return 0;
    }

    @Override
    public int getLogoResourceHeight() {
        return -1;
    }

    @Override
    public int getLogoDescriptionId() {
        return 0;
    }

    @Override
    public String toString() {
        return "WXLocationsWNIModel";
    }
}
