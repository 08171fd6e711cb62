/*
 * Fallback wallpaper service that reports font color 0 for any context and flag, under the name
 * wallpaper_manager.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.IWallpaperManager;

public class WallpaperManagerImpl implements IWallpaperManager {

    @Override
    public String getServiceName() {
        return "wallpaper_manager";
    }

    @Override
    public int getFontColor(Context context, int flag) {
        return 0;
    }
}
