/*
 * Fixed fallback for the system-setting service: theme and white-wallpaper checks always report
 * false and reduce-animation is always 0, whatever context is passed.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.ISystemSetting;

public class SystemSettingImpl implements ISystemSetting {

    @Override
    public String getServiceName() {
        return "system_setting";
    }

    @Override
    public boolean isApplyTheme(Context context) {
        return false;
    }

    @Override
    public boolean isWhiteWallpaper(Context context) {
        return false;
    }

    @Override
    public int getReduceAnimation(Context context) {
        return 0;
    }
}
