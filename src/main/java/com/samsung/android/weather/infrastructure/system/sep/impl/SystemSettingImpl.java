/*
 * Reads three system settings through the content resolver: the reduce-animations level, whether a
 * theme package is active, and whether the wallpaper asks for a dark font. A missing setting gives
 * 0 or false.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.weather.infrastructure.system.libinterface.ISystemSetting;

public class SystemSettingImpl implements ISystemSetting {
    public static final String REDUCE_ANIMATIONS = "reduce_animations";

    public int getReduceAnimation(@NonNull Context context) {
        int reduceAnimations = 0;

        try {
            // This getInt overload has no default and throws when the setting is absent; the catch
            // turns that into 0.
            reduceAnimations = Settings.System.getInt(context.getContentResolver(), REDUCE_ANIMATIONS);
        } catch (Settings.SettingNotFoundException exception) {
            Log.e("[WEATHER]", "" + exception.getLocalizedMessage());
        }

        return reduceAnimations;
    }

    public String getServiceName() {
        return "system_setting";
    }

    public boolean isApplyTheme(@NonNull Context context) {
        boolean applyTheme = false;
        try {
            String themecode = Settings.System.getString(context.getContentResolver(), "current_sec_active_themepackage");
            // Any non-null value, even an empty one, counts as a theme being applied.
            if (themecode != null) {
                applyTheme = true;
            }
        } catch (Exception e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }

        Log.d("[WEATHER]", "isApplyTheme = " + applyTheme);
        return applyTheme;
    }

    @Override
    public boolean isWhiteWallpaper(@NonNull Context context) {
        // An absent setting defaults to 0; only the exact value 1 means a white wallpaper, e.g. 2
        // gives false.
        int whiteWallpaper = Settings.System.getInt(context.getContentResolver(), "need_dark_font", 0);
        Log.d("[WEATHER]", "isWhiteWallpaper : " + whiteWallpaper);
        return (whiteWallpaper == 1);
    }
}
