/*
 * Declares Context-based reads of system settings: wallpaper whiteness, theme use and the
 * reduce-animation value.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface ISystemSetting extends ISystemService {
    boolean isWhiteWallpaper(Context context);
    boolean isApplyTheme(Context context);
    int getReduceAnimation(Context context);
}
