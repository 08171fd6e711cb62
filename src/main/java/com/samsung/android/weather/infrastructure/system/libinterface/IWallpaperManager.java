/*
 * Declares one lookup that returns a font colour for a given wallpaper flag.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IWallpaperManager extends ISystemService {
    int getFontColor(Context context, int wallpaperFlag);
}
