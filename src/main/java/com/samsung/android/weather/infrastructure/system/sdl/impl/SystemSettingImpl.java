/*
 * Reads display-related values from the system settings provider through the given context's
 * content resolver: a reduce-animations flag, whether a theme package is active, and whether the
 * wallpaper asks for dark font. Missing settings become 0 or false rather than being passed up as
 * errors.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.ISystemSetting;

public class SystemSettingImpl implements ISystemSetting {

    public final static String REDUCE_ANIMATIONS = "reduce_animations";

    @Override
    public int getReduceAnimation(Context context) {
        int result = 0;
        try {
            // getInt without a default throws when the setting is absent; that case is logged and
            // 0 is returned.
            result = Settings.System.getInt(context.getContentResolver(), REDUCE_ANIMATIONS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        return result;
    }

    @Override
    public String getServiceName() {
        return "system_setting";
    }

    @Override
    public boolean isApplyTheme(Context context) {
        boolean result = false;
        try {
            String currentTheme = Settings.System.getString(context.getContentResolver(),
                    "current_sec_active_themepackage");
            // Any non-null value counts as an applied theme, including an empty string.
            if (null != currentTheme) {
                result = true;
            }
        } catch (Exception e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        Log.d("[WEATHER]", "isApplyTheme = " + result);
        return result;
    }

    @Override
    public boolean isWhiteWallpaper(Context context) {
        // Falls back to 0 when absent, so only a stored value of exactly 1 reports a white
        // wallpaper.
        int wpType = Settings.System.getInt(context.getContentResolver(), "need_dark_font", 0);
        Log.d("[WEATHER]", "isWhiteWallpaper : " + wpType);
        return wpType == 1;
    }
}
