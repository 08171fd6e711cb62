/*
 * Decides whether the phone's cell-broadcast app should be offered for notification sync and, when
 * it should, builds a NotificationApp for it. getCmasApp first rejects devices whose sales code is
 * in the U.S. list. It then looks up the cell-broadcast package, preferring the Google variant,
 * and requires that package to be installed on the phone. Any failure logs the reason and returns
 * null.
 */
package com.samsung.wearable.hostmanager.notification.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;

public class NotiAppListUtil {
    private static final String TAG = "NotiAppListUtil";

    private static String sBuildcarrier;
    private static final String GOOGLE_CELLBROADCASTRECEIVER = "com.google.android.cellbroadcastreceiver";
    private static final String ANDROID_CELLBROADCASTRECEIVER = "com.android.cellbroadcastreceiver";
    public static String getCellBroadCastPackage(){
        Context appContext = HMApplication.getAppContext();
        // Below Android 11 no lookup is done and the empty string is returned, which getCmasApp
        // treats as not installed.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (checkApkExist(appContext, GOOGLE_CELLBROADCASTRECEIVER)){
                return GOOGLE_CELLBROADCASTRECEIVER;
            } else if (checkApkExist(appContext, ANDROID_CELLBROADCASTRECEIVER)){
                return ANDROID_CELLBROADCASTRECEIVER;
            }
        }
        return "";
    }

    public static NotificationApp getCmasApp(Context context) {
        if (isSupportCmasNotiSync()) {
            String cmasPackage = getCellBroadCastPackage();
            if (!TextUtils.isEmpty(cmasPackage) &&
                    Utils.isPackageInstalledOnPhone(context, cmasPackage, 0)) {
                // The label falls back to an empty string when none is found.
                NotificationApp cmasApp = new NotificationApp(0, cmasPackage,
                        Utils.emptyIfNull(Utils.getPackageLabel(context, cmasPackage)),
                        2);
                return cmasApp;
            } else {
                NSHMLog.i(TAG, "getCmasApp() - not installed: " + cmasPackage);
            }
        } else {
            NSHMLog.i(TAG, "getCmasApp() - device not supported");
        }
        return null;
    }

    /**
     * Compares each code against the sales code last stored by isUSA, so isUSA must run first. A
     * null sales code matches nothing, because equals is called on the code rather than on the
     * stored value.
     */
    private static boolean is(String... rhs) {
        if (rhs != null && rhs.length > 0) {
            for (String code : rhs) {
                if (code.equals(sBuildcarrier)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isSupportCmasNotiSync() {
        return !isUSA();
    }

    // Checks the device's sales code against the U.S. carrier codes
    private static boolean isUSA() {
        // The property is re-read on every call and kept in the shared static that is reads.
        sBuildcarrier = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.sales_code");
        return is("VZW", "ATT", "TMB", "SPR", "BST", "VMU","XAS","USC","ACG","AIO","LRA","TFN","TMK",
                "XAR", "GUM", "XAA", "XAG", "CCT", "TFO", "TFA", "TFV", "TFC", "CHA", "ATC");
    }

    private static boolean checkApkExist(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only existence matters here: the returned info is discarded, and a
            // NameNotFoundException means the package is absent.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
