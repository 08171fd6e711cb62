/*
 * Reads the device location mode from the enabled state of the network and GPS providers, folding
 * the two flags into one integer. It also writes a mode directly to the "location_mode" secure
 * setting. The getter and setter share no state; the setter stores the given value unchanged.
 */
package com.samsung.android.weather.infrastructure.system.lib.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.ILocationManager;

public class LocationManagerImpl implements ILocationManager {
    @Override
    public String getServiceName() {
        return "location_manager";
    }

    @Override
    @TargetApi(19)
    public int getLocationMode(Context context) {
        int mode;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Providers are looked up by their literal names "network" and "gps".
        boolean isNetworkProviderEnabled = lm.isProviderEnabled("network");
        boolean isGPSProviderEnabled = lm.isProviderEnabled("gps");
        Log.d("[Weather]", "[LocationManager] NLP : " + isNetworkProviderEnabled + " / GPS : " + isGPSProviderEnabled);
        // Both enabled gives 3, GPS only gives 1, network only gives 2, and neither gives 0.
        if (isGPSProviderEnabled && isNetworkProviderEnabled) {
            mode = 3;
        } else if (isGPSProviderEnabled && !isNetworkProviderEnabled) {
            mode = 1;
        } else if (isGPSProviderEnabled || !isNetworkProviderEnabled) {
            mode = 0;
        } else {
            mode = 2;
        }
        return mode;
    }

    @Override
    @TargetApi(19)
    public void setLocationMode(Context context, int mode) {
        // Writing a secure setting needs a system-level permission; without it the platform
        // rejects the write with an exception.
        Settings.Secure.putInt(context.getContentResolver(), "location_mode", mode);
    }
}
