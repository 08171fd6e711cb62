/*
 * Reads the display device type from the current resource configuration, falling back to 0 when
 * the platform level is too low or the field cannot be read.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.content.Context;
import android.os.Build;

import com.samsung.android.weather.infrastructure.system.libinterface.IConfiguration;

public class ConfigurationImpl implements IConfiguration {
    @Override
    public int getDisplayDeviceType(Context context) {
        int displayDeviceType = 0;
        try {
            // Below SEM_INT 2802 the field is never touched and 0 is returned; the catch turns a
            // NoSuchMethodError into the same 0 result.
            if (Build.VERSION.SEM_INT >= 2802) {
                displayDeviceType = context.getResources().getConfiguration().semDisplayDeviceType;
            }
        } catch (NoSuchMethodError e) {
            displayDeviceType = 0;
        }
        return displayDeviceType;
    }

    @Override
    public String getServiceName() {
        return "configuration";
    }
}
