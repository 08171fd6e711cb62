/*
 * Declares a system service that reports whether the screen is on.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IPowerManager extends ISystemService {
    boolean isScreenOn(Context context);
}
