/*
 * Declares a system service that reports the display device type for a given context.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IConfiguration extends ISystemService {
    int getDisplayDeviceType(Context context);
}
