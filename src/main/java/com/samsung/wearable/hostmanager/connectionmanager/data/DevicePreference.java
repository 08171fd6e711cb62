/*
 * Persists device addresses as strings in a private SharedPreferences file, opened through the
 * context returned by FileEncryptionUtils.getEncryptionContext. Three keys hold the current
 * address, the last-used address and the address connected before an update. Reads return null for
 * an absent key. Writes and removes go through apply(), so the change is visible in memory at once
 * while the disk write happens in the background. setConnectDeviceAddress stores the same address
 * under both the current and last-used keys.
 */
package com.samsung.wearable.hostmanager.connectionmanager.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;

public class DevicePreference {
    private static final String TAG = DevicePreference.class.getName();

    /**
     * These strings are the stored key names; renaming one leaves values saved under the old name
     * unreadable.
     */
    static final String KEY_DEVICE_ADDR = "ble_addr";
    static final String KEY_LAST_USED_DEVICE_ADDR = "ble_last_used_addr";
    static final String KEY_CONNECTED_DEVICE_BEFORE_UPDATE = "KEY_CONNECTED_DEVICE_BEFORE_UPDATE";
    static final String FILE_NAME = "device_information";

    /**
     * Null when the key was never set or has been removed.
     */
    public static String getConnectedDeviceAddressBeforeUpdate(Context context) {
        DLog.d(TAG, "getConnectedDeviceAddressBeforeUpdate");
        return getPreference(context, KEY_CONNECTED_DEVICE_BEFORE_UPDATE);
    }

    public static String getDeviceAddress(Context context) {
        DLog.d(TAG, "getDeviceAddress");
        return getPreference(context, KEY_DEVICE_ADDR);
    }

    public static String getLastUsedDeviceAddress(Context context) {
        DLog.d(TAG, "getLastUsedDeviceAddress");
        return getPreference(context, KEY_LAST_USED_DEVICE_ADDR);
    }

    /**
     * Every getter opens the same file through the encryption context and falls back to null.
     */
    private static String getPreference(Context context, String key) {
        Context securityContext = FileEncryptionUtils.getEncryptionContext(context);
        SharedPreferences deviceInfo = securityContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return deviceInfo.getString(key, null);
    }

    public static boolean removeConnectedDeviceAddressBeforeUpdate(Context context) {
        DLog.d(TAG, "removeConnectedDeviceAddressBeforeUpdate");
        return removePreference(context, KEY_CONNECTED_DEVICE_BEFORE_UPDATE);
    }

    public static boolean removeDeviceAddress(Context context) {
        DLog.d(TAG, "removeDeviceAddress");
        return removePreference(context, KEY_DEVICE_ADDR);
    }

    /**
     * Returns true once the removal is queued by apply(), not when it reaches disk.
     */
    private static boolean removePreference(Context context, String key) {
        Context securityContext = FileEncryptionUtils.getEncryptionContext(context);
        SharedPreferences deviceInfo = securityContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (deviceInfo != null) {
            SharedPreferences.Editor editor = deviceInfo.edit();
            editor.remove(key);
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * Because && short-circuits, the last-used key is not written if writing the current key
     * returns false. In the shown code that happens only when getSharedPreferences returns null.
     */
    public static boolean setConnectDeviceAddress(Context context, String deviceAddress) {
        DLog.p(TAG, "setConnectDeviceAddress", deviceAddress);
        return setDeviceAddress(context, deviceAddress) && setLastUsedDeviceAddress(context, deviceAddress);
    }

    private static boolean setDeviceAddress(Context context, String deviceAddress) {
        DLog.p(TAG, "setDeviceAddress", deviceAddress);
        return setPreference(context, deviceAddress, KEY_DEVICE_ADDR);
    }

    /**
     * Uses its own key and leaves the current and last-used addresses untouched.
     */
    public static boolean setDeviceAddressBeforeUpdate(Context context, String deviceAddress) {
        DLog.p(TAG, "setDeviceAddressBeforeUpdate", deviceAddress);
        return setPreference(context, deviceAddress, KEY_CONNECTED_DEVICE_BEFORE_UPDATE);
    }

    private static boolean setLastUsedDeviceAddress(Context context, String deviceAddress) {
        DLog.p(TAG, "setLastUsedDeviceAddress", deviceAddress);
        return setPreference(context, deviceAddress, KEY_LAST_USED_DEVICE_ADDR);
    }

    /**
     * The value comes before the key in this parameter list. Returns true as soon as apply() has
     * queued the write.
     */
    private static boolean setPreference(Context context, String deviceAddress, String key) {
        Context securityContext = FileEncryptionUtils.getEncryptionContext(context);
        SharedPreferences deviceInfo = securityContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (deviceInfo != null) {
            SharedPreferences.Editor editor = deviceInfo.edit();
            editor.putString(key, deviceAddress);
            editor.apply();
            return true;
        }
        return false;
    }
}
