/*
 * Names the configuration service and reports display device type 0 for every Context, including
 * null, because the argument is never read.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.IConfiguration;

public class ConfigurationImpl implements IConfiguration {
    @Override
    public String getServiceName() {
        return "configuration";
    }

    @Override
    public int getDisplayDeviceType(Context context) {
        return 0;
    }
}
