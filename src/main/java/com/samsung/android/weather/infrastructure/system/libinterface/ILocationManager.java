/*
 * Declares a system service that reads and writes the device location mode as an integer.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface ILocationManager extends ISystemService {
    int getLocationMode(Context context);
    void setLocationMode(Context context, int mode);
}
