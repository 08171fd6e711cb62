/*
 * Wraps the platform package manager behind IPackageManager: it reads and sets component enabled
 * states, reads a system feature level, and looks up installed packages for their version code or
 * name, or to test them against fixed version thresholds. Each version or presence lookup catches
 * a missing package and a null pointer and turns them into a neutral value such as 0, an empty
 * string or false. The class keeps no state, so its methods can be called in any order.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.knox.SemPersonaManager;
import com.samsung.android.weather.infrastructure.system.libinterface.IPackageManager;

public class PackageManagerImpl implements IPackageManager {

    /**
     * Returns the raw COMPONENT_ENABLED_STATE_* value from the package manager and logs it; no
     * exception is caught here.
     */
    public int getComponentEnabled(@NonNull Context context, @NonNull ComponentName componentName) {
        int state = context.getPackageManager().getComponentEnabledSetting(componentName);
        Log.d("[WEATHER]", "component enable state is " + state);
        return state;
    }

    public String getServiceName() {
        return "package_manager";
    }

    public int getSystemFeatureLevel(@NonNull PackageManager packageManager, @NonNull String feature) {
        return packageManager.semGetSystemFeatureLevel(feature);
    }

    public int getVersionCode(@NonNull Context context, String packageName) {
        try {
            // A missing package gives 0, so callers cannot tell it apart from a real version code
            // of 0.
            return context.getPackageManager().getPackageInfo(packageName, 128).versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
            return 0;
        }
    }

    public String getVersionName(@NonNull Context context, String packageName) {
        try {
            // An empty string stands for a missing package; the flags argument is 0 because only
            // the version name is read.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
            return "";
        }
    }

    /**
     * True only when the package is installed and its version code is at least the fixed
     * threshold, e.g. 210906999 gives false and 210907000 gives true; a null package manager or a
     * missing package gives false.
     */
    public boolean isBixbyRotationVersion(@NonNull Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                return (packageInfo != null) && (packageInfo.versionCode >= 210907000);
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                Log.e("[WEATHER]", "Bixby Home does not exist");
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean isContactUsAvailable(@NonNull Context context, @NonNull String packageName) {
        boolean result = false;

        try {
            PackageInfo pm = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            Log.d("[WEATHER]", "contactUs " + pm.versionCode);

            // Version codes at or above 170001000 count as available; lower ones, and any lookup
            // failure, leave result false.
            if (pm.versionCode >= 170001000) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Log.e("[WEATHER]", "NameNotFoundException : " + e.getLocalizedMessage());
        }

        return result;
    }

    @Override
    public boolean isGalaxyStoreAvailable(@NonNull Context context) {
        boolean result = false;

        try {
            // Availability means only that the fixed package is installed; any version passes, and
            // a missing package leaves result false.
            PackageInfo pm = context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", PackageManager.GET_ACTIVITIES);
            if (pm != null) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        return result;
    }

    @Override
    public boolean isSecureFolderEnabled(int userID) {
        // The user id check goes straight to SemPersonaManager; no package lookup is involved.
        return SemPersonaManager.isSecureFolderId(userID);
    }

    @Override
    public void setComponentEnable(@NonNull Context context, @NonNull ComponentName componentName, boolean enabled, int flag) {
        PackageManager packageManager = context.getPackageManager();
        int componentState;
        // The boolean maps onto the two explicit states only, so this method cannot restore the
        // default state.
        if (enabled) {
            componentState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } else {
            componentState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }
        Log.d("[WEATHER]", "change component enable state to : " + componentState);
        // flag is passed unchanged as the platform's flags argument.
        packageManager.setComponentEnabledSetting(componentName, componentState, flag);
    }
}
