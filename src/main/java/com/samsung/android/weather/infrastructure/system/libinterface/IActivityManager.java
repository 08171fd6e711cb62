/*
 * Declares a system service that returns the name of the process the given context runs in.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IActivityManager extends ISystemService {
    String getProcessName(Context context);
}
