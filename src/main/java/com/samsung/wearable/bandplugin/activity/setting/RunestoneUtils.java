/*
 * Static helpers for probing the Rubin client package and its state provider. They report whether
 * the package is installed and enabled, whether an installed package reaches a given version code,
 * and which of three usage cases the provider reports, and they launch the Rubin settings screen
 * by intent action. getRubinState asks the provider at AUTHORITY_URI through ContentResolver.call
 * and maps the returned state string and flag to CASE_ACTIVE, CASE_PAUSED or CASE_UNUSED.
 * checkRunestoneAvailability caches its last answer in a static field that every call overwrites.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class RunestoneUtils {
    public static final String AUTHORITY = "com.samsung.android.rubin.state";
    public static final String BUNDLE_IS_ENABLED_IN_SUPPORTED_APPS = "isEnabledInSupportedApps";
    public static final String BUNDLE_CURRENT_RUBIN_STATE = "currentRubinState";
    public static final String RESULT_OK = "OK";
    public static final String CRITICAL_UPDATE_NEEDED = "CRITICAL_UPDATE_NEEDED";
    public static final String USER_NOT_ENABLE_RUBIN_IN_DEVICE = "USER_NOT_ENABLE_RUBIN_IN_DEVICE";
    public static final String ACCOUNT_NOT_SIGNED_IN = "ACCOUNT_NOT_SIGNED_IN";
    public static final String USER_NOT_CONSENT_TO_COLLECT_DATA = "USER_NOT_CONSENT_TO_COLLECT_DATA";
    public static final int CASE_ACTIVE = 4;
    public static final int CASE_PAUSED = 5;
    public static final int CASE_UNUSED = 6;
    public static final String RUBIN_CLIENT_PACKAGE = "com.samsung.android.rubin.app";
    public static final String METHOD_GET_RUBIN_STATE = "getRubinState";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    public static final long RUBIN_PKG_VERSION_1_5 = 150000000;
    public static final long RUBIN_PKG_VERSION_2_3 = 230000006;
   public static final int TARGET_PAGE_MAIN = 1;
    public static final int TARGET_PAGE_APPS = 2;
    public static final int TARGET_PAGE_SI = 4;
    public static final String TAG = "RunestoneUtils";
    /**
     * Holds only the result of the latest checkRunestoneAvailability call; no other method in this
     * class reads it.
     */
    private static boolean isRubinAvailable = false;
    private String RUBIN_PKG_NAME = RUBIN_CLIENT_PACKAGE;

    public static boolean checkRunestoneAvailability(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            // Throws NameNotFoundException when the package is absent, which sends control to the
            // catch and makes the result false before the enabled setting is read.
            pm.getPackageInfo(RUBIN_CLIENT_PACKAGE, 0);
            int setting = pm.getApplicationEnabledSetting(RUBIN_CLIENT_PACKAGE);
            // DEFAULT counts as available because it means the manifest's own enabled state
            // applies; any explicit disabled state gives false.
            isRubinAvailable = (setting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
                    setting == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isRubinAvailable = false;
        }
        Log.d(TAG, "checkRunestoneAvailability: " + isRubinAvailable);
        return isRubinAvailable;
    }

    public static int getRubinState(Context context) {
        int retValue = 0;
        try {
            // A null bundle or a missing state string throws inside the try, and the catch leaves
            // the result at 0, the same as an unrecognised state.
            Bundle result = context.getContentResolver().call(AUTHORITY_URI, METHOD_GET_RUBIN_STATE, null, null);
            String userCase = result.getString(BUNDLE_CURRENT_RUBIN_STATE);
            boolean isEnabledSupportedApps = result.getBoolean(BUNDLE_IS_ENABLED_IN_SUPPORTED_APPS);
            Log.d(TAG, "getRubinState userCase " + userCase + " ,isEnabledSupportedApps " + isEnabledSupportedApps);
            // Example: state "OK" with the flag true gives CASE_ACTIVE (4); "OK" with the flag
            // false falls to the next branch and gives CASE_PAUSED (5).
            if (userCase.equals(RESULT_OK) && isEnabledSupportedApps) {
                retValue = CASE_ACTIVE;
            } else if (userCase.equals(USER_NOT_ENABLE_RUBIN_IN_DEVICE)
                    || userCase.equals(CRITICAL_UPDATE_NEEDED)
                    || (userCase.equals(RESULT_OK) && !isEnabledSupportedApps)) {
                retValue = CASE_PAUSED;
            } else if (userCase.equals(ACCOUNT_NOT_SIGNED_IN)
                    || userCase.equals(USER_NOT_CONSENT_TO_COLLECT_DATA)) {
                retValue = CASE_UNUSED;
            }

        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }
        Log.d(TAG, "getRubinState: " + retValue);
        return retValue;
    }
    
   /**
    * True only when the package exists, is enabled and its versionCode is at least the given
    * value; for example 230000005 against RUBIN_PKG_VERSION_2_3 (230000006) gives false, and a
    * missing package also gives false.
    */
   public static boolean isSupportVersion(Context context, String pkgName, long versionCode) {
        boolean isSupportVersion = false;
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (pkgInfo != null && pkgInfo.applicationInfo.enabled && pkgInfo.versionCode >= versionCode) {
                isSupportVersion = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing.
        }
        return isSupportVersion;
    }

    public static void launchRunestoneSettings(Context ctx, int target) {
        Log.d(TAG, "launchRunestoneSettings: ");
        Intent intent = new Intent();
        // Targets whatever activity handles this action rather than a named component; targetPage
        // carries the caller's target argument, such as a TARGET_PAGE value.
        intent.setAction("com.samsung.android.rubin.CS_SETTINGS");
        intent.putExtra("targetPage", target);
        ctx.startActivity(intent);
    }
}
