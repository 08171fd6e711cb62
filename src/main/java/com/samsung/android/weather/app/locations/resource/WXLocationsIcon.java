/*
 * Picks the locations screen's drawables and bottom navigation menu resource, choosing either a
 * legacy set or a current set. Every getter calls isLegacy when it runs, so the choice is never
 * cached. The drawable getters return null when the object was built with a null context. The menu
 * getter returns only a resource id and needs no context.
 */
package com.samsung.android.weather.app.locations.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.samsung.android.weather.app.common.R;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.ui.common.content.WeatherContext;

public class WXLocationsIcon {
    private Context mContext;

    public WXLocationsIcon(Context context) {
        mContext = context;
    }

    /**
     * Legacy applies when the device is not a Samsung device, or when the configured Android
     * version is below M (API 23); for example, API 22 on a Samsung device still gets the legacy
     * set.
     */
    private boolean isLegacy() {
        return !WXSystemFeature.isSamsungDevice() ||
                WeatherContext.getConfiguration().getAndroidVersion() < Build.VERSION_CODES.M;
    }

    public Drawable getReorderIcon() {
        return (mContext != null) ? mContext.getDrawable(isLegacy() ?
                R.drawable.wx_legacy_locations_reorder : R.drawable.wx_locations_reorder) : null;
    }

    public Drawable getRefreshIcon() {
        return (mContext != null) ? mContext.getDrawable(isLegacy() ?
                R.drawable.weather_legacy_citylist_ic_updated_mtrl : R.drawable.weather_citylist_ic_updated_mtrl) : null;
    }

    public Drawable getGPSIcon() {
        return (mContext != null) ? mContext.getDrawable(isLegacy() ?
                R.drawable.weather_legacy_citylist_map_ic_location_mtrl : R.drawable.weather_citylist_map_ic_location_mtrl) : null;
    }

    public Drawable getGPSDisabledIcon() {
        return (mContext != null) ? mContext.getDrawable(isLegacy() ?
                R.drawable.weather_legacy_citylist_map_ic_location_no_mtrl : R.drawable.weather_citylist_map_ic_location_no_mtrl) : null;
    }

    public Drawable getBottomCheckIcon() {
        return (mContext != null) ? mContext.getDrawable(isLegacy() ?
                R.drawable.weather_legacy_citylist_ic_check_mtrl : R.drawable.weather_citylist_ic_check_mtrl) : null;
    }

    public Drawable getBottomDeleteIcon() {
        return (mContext != null) ? mContext.getDrawable(isLegacy() ?
                R.drawable.weather_legacy_citylist_ic_delete_mtrl : R.drawable.weather_citylist_ic_delete_mtrl) : null;
    }

    /**
     * Returns a menu resource id for the caller to inflate, not an inflated menu.
     */
    public int getBottomNavigationMenu() {
        return isLegacy() ? R.menu.wx_legacy_menu_locations_navigation : R.menu.wx_menu_locations_navigation;
    }
}
