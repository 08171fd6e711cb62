/*
 * Reports that pinned shortcuts are unavailable in the SDL build: isRequestPinShortcutSupported
 * and hasShortcut return false whatever they are given, and addShortcut accepts its arguments
 * without doing anything.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.content.ComponentName;
import android.content.Context;

import com.samsung.android.weather.infrastructure.system.libinterface.IShortcutManager;

public class ShortcutManagerImpl implements IShortcutManager  {

    /**
     * Public identifier string for the static weather shortcut, readable by other classes.
     */
    public static final String WEATHER_SHORTCUT_ID = "weather-shortcut-static";

    @Override
    public boolean isRequestPinShortcutSupported(Context context, boolean enabled) {
        return false;
    }

    @Override
    public boolean hasShortcut(Context context) {
        return false;
    }

    @Override
    public void addShortcut(Context context, ComponentName componentName, int id, int labelRes, boolean customized) {
    }

    @Override
    public String getServiceName() {
        return "shortcut_manager";
    }
}
