/*
 * Reports configuration without touching the Context, so getDisplayDeviceType returns 0 for every
 * context, null included; the service name is "configuration".
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.IConfiguration;

public class ConfigurationImpl implements IConfiguration {

    @Override
    public int getDisplayDeviceType(Context context) {
        return 0;
    }

    @Override
    public String getServiceName() {
        return "configuration";
    }
}
