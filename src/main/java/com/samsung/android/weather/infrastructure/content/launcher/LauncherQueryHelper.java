/*
 * Inspects the device's default home app. isSamsungLauncher and isDCMHomeScreen resolve the
 * ACTION_MAIN / CATEGORY_HOME intent and compare the resolved package name. getHomeMode asks the
 * launcher's settings provider for its home mode only after isSamsungLauncher returns true. It
 * maps the provider's string reply onto the Mode int constants, defaulting to HOME_AND_APPS.
 */
package com.samsung.android.weather.infrastructure.content.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.IntDef;

import com.samsung.android.weather.infrastructure.debug.SLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LauncherQueryHelper {

    public static final String WEATHER_SHORTCUT_ID = "weather-shortcut-static";
    private static final Uri LAUNCHER_SETTING_CONTENT_URI =
            Uri.parse("content://com.sec.android.app.launcher.settings/settings");
    private static final String SAMSUNG_LAUNCHER_PACKAGE_NAME = "com.sec.android.app.launcher";
    private static final String METHOD_GET_HOME_MODE = "get_home_mode";
    private static final String VALUE_EASY_MODE = "easy_mode";
    private static final String VALUE_HOME_ONLY_MODE = "home_only_mode";
    private static final String VALUE_HOME_AND_APPS_MODE = "home_apps_mode";
    private static final String ARG_HOME_MODE = "home_mode";

    public static int getHomeMode(Context context) {
        if (isSamsungLauncher(context)) {
            try {
                // ContentResolver.call sends ARG_HOME_MODE as the string argument, and the reply
                // is read back under the same key.
                Bundle bundle = context.getContentResolver().
                        call(LAUNCHER_SETTING_CONTENT_URI, METHOD_GET_HOME_MODE, ARG_HOME_MODE, null);
                String result = bundle.getString(ARG_HOME_MODE);
                // The constant is compared against result, so a null reply does not throw. Null or
                // unknown strings fall through to the default below.
                if (VALUE_EASY_MODE.equals(result)) {
                    return Mode.EASY;
                } else if (VALUE_HOME_ONLY_MODE.equals(result)) {
                    return Mode.HOME_ONLY;
                } else if (VALUE_HOME_AND_APPS_MODE.equals(result)) {
                    return Mode.HOME_AND_APPS;
                }
            } catch (SecurityException e) {
                // A SecurityException from the provider is logged, and the method still returns
                // HOME_AND_APPS.
                SLog.e("", "" + e.getLocalizedMessage());
            }

            // This default covers both an unrecognised reply and a failed call.
            return Mode.HOME_AND_APPS;
        }

        // Any other home app gives ANOTHER without querying the provider.
        return Mode.ANOTHER;
    }

    public static boolean isDCMHomeScreen(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        PackageManager manager = context.getPackageManager();
        // Flags 0 resolve to the default home activity. When no default is set, the platform may
        // resolve to its chooser, whose package matches none of the names below.
        ResolveInfo resolveInfo = manager.resolveActivity(intent, 0);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Only these three exact package names count. Any other package, or an unresolved
            // intent, gives false.
            if ("com.nttdocomo.android.dhome".equals(packageName)
                    || "com.nttdocomo.android.homezozo".equals(packageName)
                    || "com.kddi.android.auhomelauncher".equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isSamsungLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            // This is an exact package-name match, so any other home app, including a chooser,
            // yields false.
            return SAMSUNG_LAUNCHER_PACKAGE_NAME.equals(packageName);
        }

        return false;
    }

    /**
     * IntDef with SOURCE retention lets lint check that ints declared as Mode are one of the four
     * constants. The annotation is not kept in the compiled class.
     */
    @IntDef({
            LauncherQueryHelper.Mode.EASY,
            LauncherQueryHelper.Mode.HOME_ONLY,
            LauncherQueryHelper.Mode.HOME_AND_APPS,
            LauncherQueryHelper.Mode.ANOTHER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int EASY = 1;
        int HOME_ONLY = 2;
        int HOME_AND_APPS = 3;
        int ANOTHER = 4;
    }
}
