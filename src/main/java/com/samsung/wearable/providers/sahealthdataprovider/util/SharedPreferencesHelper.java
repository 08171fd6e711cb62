/*
 * Reads and writes app settings in the default SharedPreferences, held in one static field that
 * every caller shares. Static methods cover device info (as Gson JSON), protocol version and
 * log-dump status. Instance methods, reached through getInstance, cover per-module capability
 * strings and flags. Saving a capability also records the app's current versionCode, which
 * isVersionUpdated later compares with the installed one.
 */
package com.samsung.wearable.providers.sahealthdataprovider.util;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.samsung.wearable.providers.utils.CommonUtils;

public class SharedPreferencesHelper {
    public static final String BLUETOOTH_ADDRESS_KEY = "shp_moden_bluetooth_address";
    /**
     * Per-module keys are this prefix plus the module name, so module "hr" gives
     * "shp_mobile_samsung_health_capability_hr".
     */
    public static final String MOBILE_SAMSUNG_HEALTH_CAPABILITY = "shp_mobile_samsung_health_capability_";
    public static final String CONNECTION_STATUS = "connection_Status_";

    public static final String DEVICE_CAPA_LOW_HR_ALERT = "low_hr_alert_";
    public static final String DEVICE_CAPA_PACESETTER = "low_pacesetter_";
    public static final String DEVICE_CAPA_UPDATED = "device_capability_";

    public static final String VERSION_INFO = "version_info_";

    public static final String DEFAULT_STRING = "";
    public static final int DEFAULT_INT = Integer.MIN_VALUE;
    public static final long DEFAULT_LONG = Long.MIN_VALUE;
    private static final String PREF_GM_HEALTH_PROTOCOL_VERSION = "pref_gm_health_protocol_version";
    public static final String DEVICE_INFO = "device_info_";
    private static final String LOG_DUMP_STATUS = "log_dump_status";


    /**
     * Resolved when the class loads, so the application context from CommonUtils must already
     * exist before any member here is first touched.
     */
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(CommonUtils.INSTANCE.getApplicationContext());
    private static SharedPreferencesHelper mSharedHelper = null;

    private SharedPreferencesHelper() {
    }

    @Deprecated
    public static SharedPreferencesHelper getSharedHelper() {
        if (mSharedHelper == null) {
            mSharedHelper = new SharedPreferencesHelper();
        }
        return mSharedHelper;
    }

    /**
     * Both accessors return the same lazily created instance, which holds no state of its own.
     */
    public static SharedPreferencesHelper getInstance() {
        if (mSharedHelper == null) {
            mSharedHelper = new SharedPreferencesHelper();
        }
        return mSharedHelper;
    }

    /**
     * Returns null when nothing has been saved, since Gson maps a null string to null. It also
     * returns null when parsing fails, after printing the stack trace.
     */
    public static ConnectedDeviceInfo getDeviceInfo() {
        String json = prefs.getString(DEVICE_INFO, null);
        Gson gson = new Gson();
        ConnectedDeviceInfo deviceInfo = null;
        try {
            deviceInfo = gson.fromJson(json, ConnectedDeviceInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    public static void setDeviceInfo(ConnectedDeviceInfo deviceInfo) {
        Gson gson = new Gson();
        String json = gson.toJson(deviceInfo);
        prefs.edit().putString(DEVICE_INFO, json).apply();
    }

    public static int getHealthProtocolVersion() {
        // Gives 300 until a version has been set.
        return prefs.getInt(PREF_GM_HEALTH_PROTOCOL_VERSION, 300);
    }

    public static void setHealthProtocolVersion(int protocolVersion) {
        prefs.edit().putInt(PREF_GM_HEALTH_PROTOCOL_VERSION, protocolVersion).apply();
    }

    public static boolean getLogDumpStatus() {
        return prefs.getBoolean(LOG_DUMP_STATUS, false);
    }

    public static void setLogDumpStatus(Boolean status) {
        prefs.edit().putBoolean(LOG_DUMP_STATUS, status).apply();
    }

    public String getMobileSamsungHealthCapability(String moduleName) {
        return prefs.getString(MOBILE_SAMSUNG_HEALTH_CAPABILITY + moduleName, DEFAULT_STRING);
    }

    /**
     * Writes the value and then stamps the current versionCode, so isVersionUpdated reads false
     * until the app is upgraded again.
     */
    public void setMobileSamsungHealthCapability(String moduleName, String value) {
        prefs.edit().putString(MOBILE_SAMSUNG_HEALTH_CAPABILITY + moduleName, value).apply();
        setVersionInfo();
    }

    public boolean getHealthCapaUpdate(String moduleName) {
        return prefs.getBoolean(DEVICE_CAPA_UPDATED + moduleName, false);
    }

    public void setHealthCapaUpdate(String moduleName, boolean value) {
        prefs.edit().putBoolean(DEVICE_CAPA_UPDATED + moduleName, value).apply();
    }

    public void setVersionInfo() {
        PackageManager manager = CommonUtils.INSTANCE.getApplicationContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(CommonUtils.INSTANCE.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            prefs.edit().putInt(VERSION_INFO, info.versionCode).apply();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the installed versionCode with the saved one, which defaults to 0 when never
     * stored, so any positive versionCode counts as updated before the first save. For example,
     * saved 5 and installed 6 gives true. A failed package lookup gives false.
     */
    public static boolean isVersionUpdated() {
        int savedVersioncode = prefs.getInt(VERSION_INFO, 0);

        PackageManager pm = CommonUtils.INSTANCE.getApplicationContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(CommonUtils.INSTANCE.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return false;
        } else {
            return info.versionCode > savedVersioncode;
        }
    }
}
