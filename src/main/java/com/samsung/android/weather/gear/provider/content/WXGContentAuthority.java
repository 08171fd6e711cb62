/*
 * Picks the content-provider authority the watch plugin should talk to. In standalone mode the
 * authority is looked up by plugin package name in AUTH_MAP. Otherwise it depends on whether the
 * installed daemon app's version code reaches the minimum set for the running Android SDK level.
 */
package com.samsung.android.weather.gear.provider.content;

import android.content.Context;
import android.os.Build;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXPackageInterface;

import java.util.HashMap;

public class WXGContentAuthority {

    /**
     * Maps each plugin package name to its own content-provider authority; it is filled once in
     * the static block and only read afterwards.
     */
    private static HashMap<String, String> AUTH_MAP = new HashMap<>();

    static {
        AUTH_MAP.put("com.samsung.android.gearoplugin", "com.samsung.android.weather.gear.o.content.provider");
        AUTH_MAP.put("com.samsung.android.gearpplugin", "com.samsung.android.weather.gear.p.content.provider");
        AUTH_MAP.put("com.samsung.android.geargplugin", "com.samsung.android.weather.gear.g.content.provider");
        AUTH_MAP.put("com.samsung.android.gearrplugin", "com.samsung.android.weather.gear.r.content.provider");
        AUTH_MAP.put("com.samsung.android.gearnplugin", "com.samsung.android.weather.gear.n.content.provider");
        AUTH_MAP.put("com.samsung.android.modenplugin", "com.samsung.android.weather.moden.content.provider");
        AUTH_MAP.put("com.samsung.android.gearfit2plugin", "com.samsung.android.weather.fit2.content.provider");
        AUTH_MAP.put("com.samsung.wearable.fit3plugin", "com.samsung.android.weather.fit3.content.provider");
        AUTH_MAP.put("com.samsung.android.weather.gear.plugin", "com.samsung.android.weather.gear.test.plugin.content.provider");
    }

    public static String getAuth(Context context, boolean isStandAlone, String pkg) {
        if (isStandAlone) {
            // An unlisted package yields null, since HashMap.get returns null for missing keys.
            return AUTH_MAP.get(pkg);
        }

        String authority;

        // A new-enough daemon gets the system-level provider authority, and an older one falls
        // back to the accuweather daemon authority.
        if (isSystemContentProvider(context)) {
            authority = "com.samsung.android.weather.content.provider.level.system";
        } else {
            authority = "com.sec.android.daemonapp.ap.accuweather.provider";
        }
        return authority;
    }

    // Whether the installed daemon app is new enough for this SDK level
    private static boolean isSystemContentProvider(Context context) {
        boolean isSystemApk = true;
        int versionCode = WXPackageInterface.get().getVersionCode(context, "com.sec.android.daemonapp");

        // Each branch sets false when the version code is below the threshold for that SDK. Q
        // needs 162516000, R needs 163253000, and S and every other level, including those below
        // Q, need 164104000. For example, on R a version code of 163000000 is below 163253000, so
        // false is returned.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (versionCode < 162516000) {
                isSystemApk = false;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            if (versionCode < 163253000) {
                isSystemApk = false;
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
            if (versionCode < 164104000) {
                isSystemApk = false;
            }
        } else {
            if (versionCode < 164104000) {
                isSystemApk = false;
            }
        }
        SLog.d("", "isSystemContentProvider - " + isSystemApk);
        return isSystemApk;
    }
}
