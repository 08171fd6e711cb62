/*
 * Static helpers that find out whether the health app with package SAMSUNG_HEALTH_PKG_NAME is
 * installed and at what version code, then send the user either into that app or to an app store.
 * launchSHealthOrStore and launchSHealthSettingOrStore compare the installed version code with a
 * minimum looked up by device type. A supported version opens the dashboard through
 * HealthConnectivityLaunch or a settings action intent. Anything else goes to launchStore, which
 * asks ShealthUpdateUtil for a store intent. openSamsungHealthSettings uses a deep-link VIEW
 * intent instead and skips the version check. No state is kept beyond constants.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.connectivity.HealthConnectivityLaunch;

import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.providers.sahealthdataprovider.shealth.update.ShealthUpdateUtil;

import java.util.HashMap;

public class SHealthCardUtils {

    private static final String TAG = "SHealthCardUtils";
    private static final String SAMSUNG_HEALTH_PKG_NAME = "com.sec.android.app.shealth";

    /**
     * Maps the integer device type from HostManagerUtils.getDeviceTypeInt to the lowest app
     * version code that supports it. A device type missing from this map is treated as
     * unsupported, so both launch-or-store methods go to the store for it.
     */
    private static final HashMap<Integer, Integer> DEVICE_TYPE_TO_SUPPORTED_SHEALTH_VERSION_CODE = new HashMap<Integer, Integer>() {
        {
            put(390, 6110017);
        }
    };

    private static final String SETTINGS_HELATH_DEEP_LINK = "https://shealth.samsung.com/deepLink?sc_id=app.main&action=view&destination=settings.fit&v_s=6.25&navigation_from_search=";

    public static int getSHealthVersionCode(Context context) {
        // -1 is the sentinel for a null context or an app that is not installed.
        // getShealthPackageStatus and the version comparison both depend on it.
        int versionCode = -1;
        if (context == null) {
            Log.e(TAG, "getSHealthVersionCode() : Context is Null");
            return versionCode;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(SAMSUNG_HEALTH_PKG_NAME, 0);
            Log.d(TAG, "getSHealthVersionCode() : Version Code = " + packageInfo.versionCode);
            Log.d(TAG, "getSHealthVersionCode() : Version Name = " + packageInfo.versionName);

            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getSHealthVersionCode() : NameNotFoundException = ", e);
        }
        return versionCode;
    }

    public static boolean getShealthPackageStatus(Context context) {
        Log.d(TAG, "getShealthPackageStatus()");
        int sHealthVersionCode = getSHealthVersionCode(context);
        Log.i(TAG, "getShealthPackageStatus(): sHealthVersionCode: " + sHealthVersionCode);
        // True only when a real version code was found, which means the package is installed.
        return sHealthVersionCode != -1;
    }

    /**
     * Checks for the app through its application info rather than its version. Every exception,
     * including the NullPointerException from a null context, is caught and reported as not
     * installed.
     */
    public static boolean isSHealthInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo(SAMSUNG_HEALTH_PKG_NAME, PackageManager.GET_META_DATA);
            Log.i(TAG, "S Health is installed");
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.i(TAG, ex.getMessage());
            Log.i(TAG, "S Health is not installed");
            return false;
        }
    }

    /**
     * Worked example: a device type in the map with minimum M and the app absent gives -1 < M, so
     * the result is false. An installed version code of M or higher gives true.
     * getSHealthVersionCode handles a null context, but getDeviceTypeInt receives it as is.
     */
    private static boolean isShealthVersionSupportedForDeviceType(Context context) {
        int shealthVersionCode = getSHealthVersionCode(context);
        int deviceTypeInt = HostManagerUtils.getDeviceTypeInt(context);

        Log.d(TAG, "isShealthVersionSupportedForDeviceType: shealth version code: " + shealthVersionCode + ", deviceType: " + deviceTypeInt);

        if (!DEVICE_TYPE_TO_SUPPORTED_SHEALTH_VERSION_CODE.containsKey(deviceTypeInt)) {
            Log.d(TAG, "isShealthVersionSupportedForDeviceType: Unknown device type!");
            return false;
        }

        Integer supportedShealthVersionForDeviceType = DEVICE_TYPE_TO_SUPPORTED_SHEALTH_VERSION_CODE.get(deviceTypeInt);

        Log.d(TAG, "isShealthVersionSupportedForDeviceType: supported shealth version code for deviceType: " + supportedShealthVersionForDeviceType);

        // The map value is auto-unboxed. This is reached only after containsKey, so a value is
        // always found.
        return supportedShealthVersionForDeviceType <= shealthVersionCode;
    }

    public static void launchSHealthOrStore(Context context) {
        Log.d(TAG, "launchSHealthOrStore: ");
        if (context == null) {
            Log.d(TAG, "launchSHealthOrStore: context null!");
            return;
        }

        // When the version is supported, the app's dashboard opens. Otherwise the store opens, so
        // an old app gets updated and a missing app gets installed.
        if (isShealthVersionSupportedForDeviceType(context)) {
            launchShealth(context);
        } else {
            launchStore(context);
        }
    }

    /**
     * deviceType is used only for logging; the model-type extra is always the fixed value below.
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. Any failure, such as no
     * activity handling the action, is logged and swallowed.
     */
    private static void launchSHealthSetting(Context context, int deviceType) {
        try {
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.app.shealth.intent.action.BAND_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Log.d(TAG, "SHEALTH settings card launching - deviceType: " + deviceType);
            intent.putExtra("band_settings_intent_extra_key_band_model_type", 10060);
            intent.putExtra("from_outside", true);
            context.startActivity(intent);
            Log.d(TAG, "SHEALTH settings launched successfully");
        } catch (Exception e) {
            Log.e(TAG, "SHEALTH settings launch error: ", e);
        }
    }

    public static void launchSHealthSettingOrStore(Context context) {
        Log.d(TAG, "launchSHealthSettingOrStore: ");
        if (context == null) {
            Log.d(TAG, "launchSHealthSettingOrStore: context null!");
            return;
        }

        if (isShealthVersionSupportedForDeviceType(context)) {
            Log.d(TAG, "launchSHealthSettingOrStore: shealth version supported");
            // Reads the device type again only to pass it along for logging.
            int deviceTypeInt = HostManagerUtils.getDeviceTypeInt(context);
            launchSHealthSetting(context, deviceTypeInt);
        } else {
            Log.d(TAG, "launchSHealthSettingOrStore: shealth version supported");
            launchStore(context);
        }
    }

    public static void launchShealth(Context context) {
        Log.i(TAG, "launchShealth()");

        if (context == null) {
            Log.d(TAG, "launchShealth: context null!");
            return;
        }

        // The plugin's package name and this card class's simple name identify the caller to
        // launchSamsungHealth, which is asked to open its dashboard view.
        String packageName = context.getPackageName();
        String simpleName = ShealthCard.class.getSimpleName();
        String deviceId = HostManagerUtils.getCurrentDeviceID(context);

        Log.d(TAG, "packageName: " + packageName + " componentName: " + simpleName + " deviceId: " + deviceId);

        HealthConnectivityLaunch.launchSamsungHealth(context,
                packageName,
                simpleName, // component name
                "app.main",
                deviceId,
                "view", // action
                "dashboard"); // destination
    }


    /**
     * getInstalledStore(0) picks which store's intent ShealthUpdateUtil builds. startActivity here
     * is not guarded, so a launch failure propagates to the caller.
     */
    private static void launchStore(Context context) {
        if (context == null) {
            Log.d(TAG, "launchStore: context null!");
            return;
        }
        ShealthUpdateUtil shealthUpdateUtil = new ShealthUpdateUtil(context);
        int store = shealthUpdateUtil.getInstalledStore(0);
        context.startActivity(shealthUpdateUtil.getIntent(store));
    }

    /**
     * Builds the deep link intent that opens the Samsung Health settings screen.
     */
    private static Intent makeHealthLaunchIntent(boolean fromCard) {
        // The boolean is appended as text, so fromCard=true makes the link end in
        // "navigation_from_search=true".
        final String data = SETTINGS_HELATH_DEEP_LINK + fromCard;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(data));
        return intent;
    }

    public static void openSamsungHealthSettings(Context mContext, boolean fromCard) {
        Log.i(TAG, "openSamsungHealthSettings");
        try {
            final Intent intent = makeHealthLaunchIntent(fromCard);
            // The intent is pinned to the app's package only when the app is installed. Otherwise
            // the https link resolves to whatever handles it, such as a browser.
            if (isSHealthInstalled(mContext)) {
                intent.setPackage(SAMSUNG_HEALTH_PKG_NAME);
            }
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "openSamsungHealthSettings error: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
