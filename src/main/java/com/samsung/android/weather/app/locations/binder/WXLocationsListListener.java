/*
 * Callbacks the locations list raises to its host: item clicks and long clicks, finding the
 * current location, context-menu delete of an item, and favorite-location help.
 */
package com.samsung.android.weather.app.locations.binder;

import android.view.View;

import com.samsung.android.weather.app.locations.entity.WXLocationsEntity;

public interface WXLocationsListListener {
    void onClick(View view, WXLocationsEntity entity);

    boolean onLongClick(View view, WXLocationsEntity entity);

    void onFindCurrentLocation();

    void onDeleteContextMenuClick(WXLocationsEntity entity);

    void onStartHelpFavoriteLocation();
}
