/*
 * Confirms that the accessory framework package is installed on the device, failing with an
 * unsupported-SDK exception if not, and reports the SDK version string.
 */
package com.samsung.android.sdk.accessorymanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.accessory.api.SAManagerConfig;

public class SdkVersionChecker
{
    public String getVersion()
    {
        // The string concatenation yields "2.5.2".
        return "2.5." + 2;
    }

    public void checkFrameworkInstalled(Context context) throws com.samsung.android.sdk.SsdkUnsupportedException
    {
        if (context == null) {
            throw new IllegalArgumentException("Illegal argument: context");
        }
        String pkgName = SAManagerConfig.ACCESSORY_FRAMEWORK_PACKAGE;
        try
        {
            // Only whether this lookup throws matters; the returned package info is discarded, so
            // flags of 0 request nothing extra.
            context.getPackageManager().getPackageInfo(pkgName, 0);
        }
        catch (PackageManager.NameNotFoundException ne) {
            Log.e("Samsung Accessory SDK", "Samsung Accessory Framework not installed");
            throw new com.samsung.android.sdk.SsdkUnsupportedException("Samsung Accessory Framework not installed", 2);
        }
        // Reached only after a successful lookup, so the version is logged only when the framework
        // is present.
        Log.i("[SA_SDK]", "Samsung AccessoryManager SDK version: " + getVersion());
    }
}
