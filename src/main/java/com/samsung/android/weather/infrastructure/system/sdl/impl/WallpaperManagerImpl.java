/*
 * Supplies a wallpaper-manager service named "wallpaper_manager" whose font-color lookup does not
 * query the wallpaper.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.IWallpaperManager;

public class WallpaperManagerImpl implements IWallpaperManager {

    @Override
    public int getFontColor(Context context, int defaultColor) {
        // Ignores defaultColor and returns 0, so callers receive 0 rather than their own fallback.
        return 0;
    }

    @Override
    public String getServiceName() {
        return "wallpaper_manager";
    }
}
