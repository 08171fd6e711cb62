/*
 * Callback raised when the list header asks to find the current location.
 */
package com.samsung.android.weather.app.locations.binder;

public interface WXLocationsHeaderActionsListener {
    void onFindCurrentLocation();
}
