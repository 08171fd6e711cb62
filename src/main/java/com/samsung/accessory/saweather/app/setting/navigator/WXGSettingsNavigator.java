/*
 * Declares three callbacks for opening the current-location, locations and settings screens.
 */
package com.samsung.accessory.saweather.app.setting.navigator;

public interface WXGSettingsNavigator {
    void onStartUseCurrentLocation();

    void onStartLocations();

    void onStartSettings();
}
