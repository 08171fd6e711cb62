/*
 * Declares package-manager helpers: component enabled state and enabling, version name and code,
 * system feature levels, and availability checks for several apps and the secure folder.
 */
package com.samsung.android.weather.infrastructure.system.libinterface;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.weather.infrastructure.system.ISystemService;

public interface IPackageManager extends ISystemService {
    int getComponentEnabled(Context context, ComponentName name);
    boolean isContactUsAvailable(Context context, String packageName);
    String getVersionName(Context context, String packageName);
    int getVersionCode(Context context, String packageName);
    int getSystemFeatureLevel(PackageManager packageManager, String feature);
    /**
     * Takes a display id in addition to the component and its enable flag.
     */
    void setComponentEnable(Context context, ComponentName name, boolean enable, int displayId);
    boolean isGalaxyStoreAvailable(Context context);
    boolean isSecureFolderEnabled(int userID);
    boolean isBixbyRotationVersion(Context context, String key);
}
