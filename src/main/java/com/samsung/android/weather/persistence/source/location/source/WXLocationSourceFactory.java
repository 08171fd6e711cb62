/*
 * Picks a WXLocationSource implementation in a fixed priority order: a fake source whenever
 * WXDevOpts has a debug location set, then WXSLocationSource when isSLocationSupport passes,
 * otherwise WXCriteriaLocationSource. Each call returns a new instance.
 */
package com.samsung.android.weather.persistence.source.location.source;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.weather.infrastructure.debug.WXDevOpts;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.infrastructure.system.lib.WXPackageInterface;
import com.samsung.android.weather.infrastructure.system.location.source.WXCriteriaLocationSource;
import com.samsung.android.weather.infrastructure.system.location.source.WXFakeLocationSource;
import com.samsung.android.weather.infrastructure.system.location.source.WXLocationSource;
import com.samsung.android.weather.infrastructure.system.location.source.WXSLocationSource;

public class WXLocationSourceFactory {
    public static final WXLocationSource getSource(Context context) {
        if (WXDevOpts.getDebugLocation() != null) {
            return new WXFakeLocationSource();
        }

        if (isSLocationSupport(context)) {
            return new WXSLocationSource();
        }

        return new WXCriteriaLocationSource();
    }

    /**
     * Needs a Samsung device with a "sec_location" system service. SDK 28 or later then suffices;
     * on older SDKs the device must also be a SEP device with SEP version at least 2403 that
     * reports the "com.sec.feature.slocation" system feature at level exactly 3.
     */
    private static boolean isSLocationSupport(Context context) {
        if (!WXSystemFeature.isSamsungDevice()) {
            return false;
        }

        if (context.getSystemService("sec_location") == null) {
            return false;
        }

        if (WXSystemFeature.getSDKVersion() >= 28) {
            return true;
        }

        if (!WXSystemFeature.isSepDevice(context)) {
            return false;
        }

        if (WXSystemFeature.getSepVersion() < 2403) {
            return false;
        }

        PackageManager packageManager = context.getPackageManager();
        if (!packageManager.hasSystemFeature("com.sec.feature.slocation")) {
            return false;
        }

        int level = WXPackageInterface.get().getSystemFeatureLevel(packageManager, "com.sec.feature.slocation");
        if (level != 3) {
            return false;
        }

        return true;
    }
}
