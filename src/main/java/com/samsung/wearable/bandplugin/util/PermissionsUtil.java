package com.samsung.wearable.bandplugin.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.bandplugin.HostManagerApplication;

/**
 * Remembers, per permission request code, that the user chose not to be asked again, and builds
 * the intent that opens this app's location permission page.
 */
public class PermissionsUtil {
    private static final String PREF_NAME = "permissions_never_show";
    private static final String KEY_PREFIX = "never_show_";

    /** Stored in this app's preferences; does nothing before the application context is set. */
    public static void setNeverShow(int requestCode, boolean neverShow) {
        Context context = HostManagerApplication.getAppContext();
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_PREFIX + requestCode, neverShow).apply();
    }

    /** The platform's permission page for this package, opened at the location group. */
    public static Intent getIntentForStartLocationPermissionPage(Context context) {
        Intent intent = new Intent("android.intent.action.MANAGE_APP_PERMISSION");
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, context.getPackageName());
        intent.putExtra("android.intent.extra.PERMISSION_GROUP_NAME", Manifest.permission_group.LOCATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
