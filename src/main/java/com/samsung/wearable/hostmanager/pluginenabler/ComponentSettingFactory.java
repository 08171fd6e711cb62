/*
 * Wraps the constructor of PackageManager.ComponentEnabledSetting, which PackageUtil uses only on
 * Android 13 and later to batch component state changes into a single call.
 */
package com.samsung.wearable.hostmanager.pluginenabler;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public abstract class ComponentSettingFactory {

    public static PackageManager.ComponentEnabledSetting createEnabledSetting(ComponentName componentName, int newState, int flags) {
        return new PackageManager.ComponentEnabledSetting(componentName, newState, flags);
    }
}
