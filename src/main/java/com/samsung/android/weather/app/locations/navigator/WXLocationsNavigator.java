/*
 * Navigation callbacks for the locations screen: open a location's detail or home, favorite help,
 * action mode, search, or a web URL.
 */
package com.samsung.android.weather.app.locations.navigator;

import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;

public interface WXLocationsNavigator {
    void onStartDetailOrHome(WXLocationsEntity detailLocation);

    void onStartHelpFavoriteLocation();

    void onStartActionMode();

    void onStartSearch(boolean isMap);

    void onStartWebPage(String url);
}
