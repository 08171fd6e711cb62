/*
 * Reads and changes package and component information through the Android PackageManager. Each
 * lookup by package name turns a missing package into a neutral result instead of an exception,
 * logging the error: 0 for a version code, an empty string for a version name and false for the
 * availability checks. Component state is read and written directly, and isSecureFolderEnabled and
 * getSystemFeatureLevel return fixed values whatever their arguments.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.IPackageManager;

public class PackageManagerImpl implements IPackageManager {

    @Override
    public int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_META_DATA).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
            // Callers cannot tell a missing package from one whose version code really is 0.
            return 0;
        }
    }

    @Override
    public int getComponentEnabled(Context context, ComponentName c) {
        PackageManager pm = context.getPackageManager();
        // The PackageManager constant is returned unchanged, for example
        // COMPONENT_ENABLED_STATE_DEFAULT when the state was never set.
        int enableState = pm.getComponentEnabledSetting(c);
        Log.d("[WEATHER]", "component enable state is " + enableState);
        return enableState;
    }

    @Override
    public void setComponentEnable(Context context, ComponentName c, boolean enable, int flag) {
        PackageManager pm = context.getPackageManager();
        // Only ENABLED or DISABLED is written, never DEFAULT, so after any call the manifest's own
        // enabled state no longer decides.
        int disableState = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

        Log.d("[WEATHER]", "change component enable state to : " + disableState);

        // The flag is passed straight through, for example PackageManager.DONT_KILL_APP to keep
        // the app process alive.
        pm.setComponentEnabledSetting(c, disableState, flag);
    }

    @Override
    public String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
            return "";
        }
    }

    @Override
    public boolean isContactUsAvailable(Context context, String packageName) {
        try {
            PackageInfo packinfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            Log.d("[WEATHER]", "contactUs " + packinfo.versionCode);
            // Version 170001000 or higher gives true, so 170000999 gives false; a missing package
            // also gives false.
            if (packinfo.versionCode >= 170001000) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("[WEATHER]", "NameNotFoundException : " + e.getLocalizedMessage());
        }

        return false;
    }

    @Override
    public boolean isGalaxyStoreAvailable(Context context) {
        try {
            // A missing package reaches the catch block as NameNotFoundException, so the null
            // check only guards an unexpected null result.
            return context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps",
                    PackageManager.GET_ACTIVITIES) != null;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("[WEATHER]", "NameNotFoundException : " + e.getLocalizedMessage());
        }

        return false;
    }

    @Override
    public boolean isBixbyRotationVersion(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // With no PackageManager the method falls through to false.
        if (pm != null) {
            try {
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                // Same threshold rule: 210906999 gives false, 210907000 gives true.
                return info != null && info.versionCode >= 210907000;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("[WEATHER]", "Bixby Home does not exist");
            }
        }
        return false;
    }

    @Override
    public boolean isSecureFolderEnabled(int userId) {
        // Always false, for every user id.
        return false;
    }

    @Override
    public int getSystemFeatureLevel(PackageManager pm, String PACKAGE_SAMSUNG_SMARTSUGGESTIONS_BIXBYVISION) {
        // Always 0; neither argument is read.
        return 0;
    }

    @Override
    public String getServiceName() {
        return "package_manager";
    }
}
