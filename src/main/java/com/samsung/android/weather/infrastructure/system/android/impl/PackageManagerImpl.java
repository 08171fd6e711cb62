/*
 * Wraps PackageManager lookups for version codes and names, component enable state and
 * installation checks. Each method that takes a Context fetches the package manager from it on
 * every call and keeps nothing between calls. A missing package is not an error here:
 * NameNotFoundException is logged under the "[WEATHER]" tag and turned into 0, an empty string or
 * false. The secure-folder, rotation-version and feature-level queries return constants without a
 * lookup.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.IPackageManager;

public class PackageManagerImpl implements IPackageManager {
    @Override
    public String getServiceName() {
        return "package_manager";
    }

    /**
     * An installed package yields its versionCode. An absent package is logged and yields 0, which
     * callers cannot tell apart from a real code of 0.
     */
    @Override
    public int getVersionCode(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg,
                    PackageManager.GET_META_DATA);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e("[WEATHER]", "" + exception.getLocalizedMessage());
        }
        return 0;
    }

    /**
     * An absent package gives "" instead of null.
     */
    @Override
    public String getVersionName(Context context, String pkg) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg,
                    0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e("[WEATHER]", "" + exception.getLocalizedMessage());
        }
        return "";
    }

    @Override
    public boolean isSecureFolderEnabled(int userId) {
        return false;
    }

    /**
     * The platform state is returned unmapped, so callers must handle
     * COMPONENT_ENABLED_STATE_DEFAULT as well as the enabled and disabled states.
     */
    @Override
    public int getComponentEnabled(Context context, ComponentName componentName) {
        int state = context.getPackageManager().getComponentEnabledSetting(componentName);
        Log.d("[WEATHER]", "component enable state is "+state);
        return state;
    }

    @Override
    public void setComponentEnable(Context context, ComponentName componentName, boolean isEnable, int flag) {
        PackageManager packageManager = context.getPackageManager();
        // Only enabled or disabled is ever set, so this method cannot restore the default state.
        int state = isEnable ?  PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        Log.d("[WEATHER]", "change component enable state to : "+state);
        // flag goes straight to the platform. For example, PackageManager.DONT_KILL_APP keeps the
        // app process alive while the change is applied.
        packageManager.setComponentEnabledSetting(componentName, state, flag);
    }

    /**
     * Available means installed with versionCode of at least 170001000. A versionCode of 170001000
     * passes, 170000999 fails, and a missing package gives false.
     */
    @Override
    public boolean isContactUsAvailable(Context context, String name) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(name,
                    PackageManager.GET_ACTIVITIES);
            Log.d("[WEATHER]", "contactUs "+packageInfo.versionCode);
            return packageInfo.versionCode >= 170001000;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e("[WEATHER]", "NameNotFoundException : "+exception.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Returns true for any context and package name; nothing is looked up.
     */
    @Override
    public boolean isBixbyRotationVersion(Context context, String pkgName) {
        return true;
    }

    /**
     * Checks one fixed package name: installed gives true, and NameNotFoundException gives false.
     */
    @Override
    public boolean isGalaxyStoreAvailable(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps",
                    PackageManager.GET_ACTIVITIES);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e("[WEATHER]", "NameNotFoundException : "+exception.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Returns level 0 for any feature, without consulting the PackageManager argument.
     */
    @Override
    public int getSystemFeatureLevel(PackageManager packageManager, String feature) {
        return 0;
    }
}
