package com.samsung.wearable.providers.sahealthdataprovider.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.util.HealthConnectivityLaunch;
import com.samsung.wearable.providers.sahealthdataprovider.constants.Constants;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.utils.CommonUtils;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * The health provider's helpers: the connected band's info (kept in memory and saved through
 * SharedPreferencesHelper), the negotiated health protocol version, this plugin's identity, the
 * health app's install state and version, and little-endian byte packing for band messages.
 */
public class FunctionUtil {
    public static final String TAG = "FunctionUtil";

    /** The highest health protocol version this plugin speaks; the band's is capped to it. */
    private static final int SUPPORTED_HEALTH_PROTOCOL_VERSION = 301;
    private static final int LOG_CHUNK = 3000;

    private static ConnectedDeviceInfo sConnectedDeviceInfo;

    private FunctionUtil() {
    }

    private static Context context() {
        return CommonUtils.INSTANCE.getApplicationContext();
    }

    public static synchronized ConnectedDeviceInfo getConnectedDeviceInfo() {
        if (sConnectedDeviceInfo == null) {
            sConnectedDeviceInfo = SharedPreferencesHelper.getDeviceInfo();
            if (sConnectedDeviceInfo == null) {
                sConnectedDeviceInfo = new ConnectedDeviceInfo();
            }
        }
        return sConnectedDeviceInfo;
    }

    public static synchronized void setConnectedDeviceInfo(boolean connected, String modelName, String modelNumber,
                                                           String btAddress, String btName, Integer deviceType) {
        ConnectedDeviceInfo info = new ConnectedDeviceInfo();
        info.setConnected(connected);
        info.setModelName(modelName);
        info.setModelNumber(modelNumber);
        info.setBtAddress(btAddress);
        info.setBtName(btName);
        info.setDeviceType(deviceType == null ? 0 : deviceType);
        setConnectedDeviceInfo(connected, info);
    }

    public static synchronized void setConnectedDeviceInfo(boolean connected, ConnectedDeviceInfo info) {
        info.setConnected(connected);
        sConnectedDeviceInfo = info;
        SharedPreferencesHelper.setDeviceInfo(info);
    }

    /** Marks the band at the address connected or not, keeping what is known of it. */
    public static synchronized void setConnectedDeviceInfo(boolean connected, String btAddress) {
        ConnectedDeviceInfo info = getConnectedDeviceInfo();
        if (btAddress != null && !btAddress.equalsIgnoreCase(info.getBtAddress())) {
            info = new ConnectedDeviceInfo();
            info.setBtAddress(btAddress);
        }
        setConnectedDeviceInfo(connected, info);
    }

    public static int getHealthProtocolVersion() {
        return SharedPreferencesHelper.getHealthProtocolVersion();
    }

    public static void setHealthProtocolVersion(int version) {
        SharedPreferencesHelper.setHealthProtocolVersion(version);
    }

    public static int getSupportedHealthProtocolVersion() {
        return SUPPORTED_HEALTH_PROTOCOL_VERSION;
    }

    public static String getCurrentApplicationName() {
        return Constants.GalaxyFit3.getApplicationName();
    }

    public static int getCurrentApplicationType() {
        return Constants.GalaxyFit3.getHealthApplicationType();
    }

    public static String getCurrentPluginPackageName() {
        return Constants.GalaxyFit3.getPackageName();
    }

    public static String getPLUGINVersionName() {
        Context context = context();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            WLOG.i(TAG, "plugin version : " + info.versionName);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            WLOG.e(TAG, e);
            return null;
        }
    }

    /** Device type of a band by its model name, 0 for a model this provider doesn't know. */
    public static int getDeviceTypeByModelName(String modelName) {
        if (modelName == null) {
            return 0;
        }
        switch (modelName.trim()) {
            case Constants.MODEL_NAME_FIT3:
                return Constants.DEVICE_TYPE_FIT3;
            case "Galaxy Fit2":
                return Constants.DEVICE_TYPE_FIT2;
            case "Galaxy Fit e":
                return Constants.DEVICE_TYPE_FIT_e;
            case "Galaxy Fit":
                return Constants.DEVICE_TYPE_FIT;
            default:
                return 0;
        }
    }

    /** A stable UUID for the connected band, named from its Bluetooth address; null without one. */
    public static String generateDeviceUUID() {
        String address = getConnectedDeviceInfo().getBtAddress();
        if (address == null) {
            return null;
        }
        return UUID.nameUUIDFromBytes(address.toUpperCase().getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static boolean isSHealthInstalled(Context context) {
        return context != null && HealthConnectivityLaunch.isShealthInstalled(context);
    }

    /** The health app's version code, or Constants.SHEALTH_VERSION_NAME_EMPTY when it is absent. */
    public static int getSHealthVersionCode() {
        try {
            return context().getPackageManager().getPackageInfo(Constants.SHEALTH_PACKAGE_NAME, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Constants.SHEALTH_VERSION_NAME_EMPTY;
        }
    }

    /** The health app that serves this band carries the health connectivity library. */
    public static boolean isSupportHealthConnectivity() {
        return getSHealthVersionCode() >= Constants.SHEALTH_VERSION_FOR_GALAXY_FIT3;
    }

    public static boolean isSupportRegisterAndSuspendedState() {
        return isSupportHealthConnectivity();
    }

    public static boolean isSupportHealthVersionForModen() {
        return isSupportHealthConnectivity();
    }

    /**
     * Bands older than MODEN_REQUEST_CAPA_SUPPORT_VERSION don't answer a capability request; every
     * Fit3 firmware is newer, so the request goes to the connected Fit3 at that address.
     */
    public static boolean isSupportModenRequestCapaFromApp(String address) {
        ConnectedDeviceInfo info = getConnectedDeviceInfo();
        return address != null && address.equalsIgnoreCase(info.getBtAddress())
                && info.getDeviceType() == Constants.DEVICE_TYPE_FIT3;
    }

    /** The phone's CSC country code, null when it has none. */
    public static String getCountryCode(Context context) {
        String code = SystemProperties.get("ro.csc.countryiso_code");
        return TextUtils.isEmpty(code) ? null : code;
    }

    /** Local midnight of the day holding the given time, in epoch milliseconds. */
    public static long getStartOfDay(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static void addTwoBytes(List<Byte> list, int value) {
        list.add((byte) (value & 0xFF));
        list.add((byte) ((value >> 8) & 0xFF));
    }

    public static void addFourBytesForInteger(List<Byte> list, int value) {
        for (int i = 0; i < 4; i++) {
            list.add((byte) ((value >> (8 * i)) & 0xFF));
        }
    }

    public static byte[] getByteArrayFromList(List<Byte> list) {
        byte[] data = new byte[list.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = list.get(i);
        }
        return data;
    }

    public static String byteToHexString(byte value) {
        return String.format("%02X", value & 0xFF);
    }

    /** Bytes of a hex string, two digits each, first pair first. */
    public static byte[] hexStringToByteArray(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    public static void printByteArrayToHexString(String prefix, byte[] data) {
        if (data == null) {
            WLOG.d(TAG, prefix + "null");
            return;
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            sb.append(byteToHexString(b)).append(' ');
        }
        printLargeString(prefix + sb);
    }

    /** Logs a long text in pieces, so the log doesn't cut it off. */
    public static void printLargeString(String text) {
        if (text == null) {
            return;
        }
        for (int start = 0; start < text.length(); start += LOG_CHUNK) {
            WLOG.del(TAG, text.substring(start, Math.min(text.length(), start + LOG_CHUNK)));
        }
    }
}
