package com.samsung.android.weather.ui.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.samsung.android.weather.ui.common.content.WeatherContext;

/**
 * Addresses of the active forecast provider's web pages, built for this app's package and version.
 */
public class WXUriUtil {

    public static Uri getPrivacyPolicyUri(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the running app always finds its own package
        }
        return WeatherContext.getActiveProvider().getPrivacyUri(context.getPackageName(), version);
    }
}
