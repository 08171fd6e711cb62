/*
 * Checks whether the package named by PKG_NAME is installed and whether its installed versionCode
 * meets a fixed minimum.
 */
package com.samsung.wearable.bandplugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;

public final class SamsungMemberAppUtil {
    private static final String PKG_NAME = "com.samsung.android.voc";

    public static boolean isInstalled(Context context) {
        return Utilities.isPackageInstalled(context, PKG_NAME);
    }

    /**
     * Returns false both when the package is absent, which raises NameNotFoundException, and when
     * its versionCode is below the threshold.
     */
    public static boolean isSupportedVersion(Context context) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(PKG_NAME, 0);
            if (pkgInfo.versionCode >= 170001000) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // NOP.
        }
        return false;
    }
}
