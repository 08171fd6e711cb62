/*
 * Persists the notification capabilities exchanged with a wearable into a per-device
 * SharedPreferences file, opened through FileEncryptionUtils.getEncryptionContext, and loads them
 * back into a cached NotiCapabilities object. setNotiCapabilities walks each capability index
 * below the count given by NotiPacketConstants. It writes type-0 (boolean) entries as 1/0 under
 * the bare index key and type-1 (byte array) entries as a count key plus one key per element. It
 * then commits, and only on success caches the object and notifies. getNotiCapabilities returns
 * the cache when present; otherwise it reads the same keys, builds a new object and caches it.
 */
package com.samsung.wearable.hostmanager.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.notification.util.Utils;
import com.samsung.wearable.providers.notification.define.NotiPacketConstants;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

/**
 * Manager that handles setting and getting the exchanged Notification capabilities.
 */
public class NotificationCapabilityManager {
    private static final String TAG = "NotificationCapabilityManager";
    /**
     * Keys are built as "<index>_size" for an array's element count and "<index>_<n>" for element
     * n counted from 1, while type-0 values use the bare index such as "0".
     */
    private final String PREF_KEY_SIZE  = "size";
    private final String PREF_KEY_UNDERSCORE = "_";
    /**
     * Cache shared by loads and saves; volatile so a value written on one thread is visible to
     * others. Once non-null, getNotiCapabilities returns it without opening the preferences file.
     */
    private volatile NotiCapabilities mNotiCapabilities = null;

    /**
     * Create a byte[] from NOTI_CAPABILITY_TYPE_BYTE settings, obtained from shared preferences.
     */
    private byte[] getByteArrayFromPrefForCapabilityTypeByte(final SharedPreferences sharedPref, final int capabilityIndex) {
        // A missing count key gives size 0 and an empty array. Example: "3_size"=2, "3_1"=5,
        // "3_2"=7 yields {5, 7}.
        int size = sharedPref.getInt(capabilityIndex + PREF_KEY_UNDERSCORE + PREF_KEY_SIZE, 0);
        byte[] value = new byte[size];
        for (int i = 1; i <= size; i++) {
            // A missing element key falls back to the int under the bare index key, then to 0; the
            // byte cast keeps only the low 8 bits.
            value[i - 1] = (byte) sharedPref.getInt(capabilityIndex + PREF_KEY_UNDERSCORE + i,
                    sharedPref.getInt(String.valueOf(capabilityIndex), 0));
        }
        return value;
    }

    /**
     * Create a byte[] from NOTI_ICON_SIZES setting, obtained from shared preferences.
     */
    private byte[] getByteArrayFromPrefForIconSizes(final SharedPreferences sharedPref, final int capabilityIndex) {
        // Unlike the generic reader, a missing element becomes 0 directly, with no fallback to the
        // bare index key.
        int size = sharedPref.getInt(capabilityIndex + PREF_KEY_UNDERSCORE + PREF_KEY_SIZE, 0);
        byte[] value = new byte[size];
        for (int i = 1; i <= size; i++) {
            value[i - 1] = (byte) sharedPref.getInt(capabilityIndex + PREF_KEY_UNDERSCORE + i, 0);
        }
        return value;
    }

    /**
     * Save the NOTI_CAPABILITY_TYPE_BYTE setting in shared preferences.
     */
    private void saveNotiCapabilityForByteType(final SharedPreferences.Editor editor, final int capabilityIndex,
                                               final NotiCapabilities exchangedCapabilities) {
        // Expected layout: element 0 is the count and elements 1..count are the values, so {2, 5,
        // 7} for index 3 stores "3_size"=2, "3_1"=5, "3_2"=7. An array shorter than count + 1
        // throws ArrayIndexOutOfBoundsException.
        byte[] capabilityParams = exchangedCapabilities.getCapabilityValues((byte) capabilityIndex);
        // length minus length is 0, so this reads the count byte; a count above 127 is negative as
        // a Java byte, so no elements are written and the stored size is negative.
        byte capabilitySize = capabilityParams[capabilityParams.length - capabilityParams.length];
        editor.putInt(capabilityIndex + PREF_KEY_UNDERSCORE + PREF_KEY_SIZE, (int) capabilitySize);

        for (int i = 1; i <= capabilitySize; i++) {
            editor.putInt(capabilityIndex + PREF_KEY_UNDERSCORE + i, capabilityParams[i]);
        }
    }

    /**
     * Save the NOTI_ICON_SIZE type setting in shared preferences.
     */
    private void saveNotiIconSizesInPref(final SharedPreferences.Editor editor, final int capabilityIndex,
                                         final NotiCapabilities exchangedCapabilities) {
        // Same layout and keys as saveNotiCapabilityForByteType; the explicit int cast on each
        // element changes nothing.
        byte[] capabilityParams = exchangedCapabilities.getCapabilityValues((byte) capabilityIndex);
        byte capabilitySize = capabilityParams[capabilityParams.length - capabilityParams.length];
        editor.putInt(capabilityIndex + PREF_KEY_UNDERSCORE + PREF_KEY_SIZE, (int) capabilitySize);

        for (int i = 1; i <= capabilitySize; i++) {
            editor.putInt(capabilityIndex + PREF_KEY_UNDERSCORE + i, (int) capabilityParams[i]);
        }
    }

    public NotiCapabilities getNotiCapabilities(final String deviceId, final String deviceType) {
        // Only a cache miss reads the file; after that deviceId and deviceType are not consulted.
        if (mNotiCapabilities == null) {
            try {
                String sharedPreferenceName = Utils.getNotiCapabilitiesSharedPrefName(deviceType, deviceId);
                NSHMLog.i(TAG, "getNotiCapabilities() - checking capabilities from file: " + sharedPreferenceName);
                Context encryptionContext = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext());
                SharedPreferences capabilityPrefs = encryptionContext.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
                // Without the stored flag, null is returned and nothing is cached, so a later call
                // tries the file again.
                if ((capabilityPrefs == null) || !capabilityPrefs.getBoolean("capabilityStrored", false)) {
                    NSHMLog.e(TAG, "getNotiCapabilities() - capabilities not found");
                    return null;
                }
                byte maxCapabilities = NotiPacketConstants.CapabilityParameters.getCapabilityCount();
                NSHMLog.i(TAG, "maxCapabilities: " + maxCapabilities);
                NotiCapabilities capabilities = new NotiCapabilities();
                for (int capabilityIndex = 0; capabilityIndex < maxCapabilities; capabilityIndex++) {
                    int capabilityType = NotiPacketConstants.CapabilityParameters.getCapabilityType((byte) capabilityIndex);
                    // -1 marks an index with no stored value, which is left at the NotiCapabilities
                    // default. Byte-type indices are checked through their count key.
                    int capabilityValue = capabilityPrefs.getInt(capabilityType == 1
                            ? capabilityIndex + PREF_KEY_UNDERSCORE + PREF_KEY_SIZE : String.valueOf(capabilityIndex), -1);
                    if (capabilityValue != -1) {
                        switch (capabilityType) {
                            case 0: {
                                // Stored 1 means supported; any other stored value means not
                                // supported.
                                capabilities.setCapability(capabilityIndex, (capabilityValue == 1));
                                break;
                            }
                            case 1: {
                                // index 6 holds the notification icon sizes
                                if (capabilityIndex == 6) {
                                    // The count is read again so setCapabilityValues receives the
                                    // array together with its length.
                                    int capabilitySize = capabilityPrefs.getInt(capabilityIndex + PREF_KEY_UNDERSCORE + PREF_KEY_SIZE, 0);
                                    byte[] values = getByteArrayFromPrefForIconSizes(capabilityPrefs, capabilityIndex);
                                    capabilities.setCapabilityValues(capabilityIndex, values, capabilitySize);
                                } else {
                                    int capabilitySize = capabilityPrefs.getInt(capabilityIndex + PREF_KEY_UNDERSCORE + PREF_KEY_SIZE, 0);
                                    byte[] values = getByteArrayFromPrefForCapabilityTypeByte(capabilityPrefs, capabilityIndex);
                                    capabilities.setCapabilityValues(capabilityIndex, values, capabilitySize);
                                }
                            }
                        }
                    }
                }
                // The cache is set only after every index has been read; a failure part-way leaves
                // it null.
                mNotiCapabilities = capabilities;
            } catch (Exception e) {
                // Any exception, including NegativeArraySizeException from a negative stored
                // count, returns null and leaves the cache unset.
                NSHMLog.e(TAG, "getNotiCapabilities() - exception: " + e.toString());
                e.printStackTrace();
                return null;
            }
        }
        NSHMLog.i(TAG, "getNotiCapabilities() - " + mNotiCapabilities.toString());
        return mNotiCapabilities;
    }

    /**
     * Save the notification capabilities obtained from the exchange operation.
     *
     * @param exchangedCapabilities exchanged capabilities
     */
    public void setNotiCapabilities(final NotiCapabilities exchangedCapabilities, final String deviceId, final String deviceType) {
        NSHMLog.i(TAG, "setNotiCapabilities() - " + exchangedCapabilities.toString());
        byte maxCapabilities = NotiPacketConstants.CapabilityParameters.getCapabilityCount();
        Context encryptionContext = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext());
        SharedPreferences capabilityPrefs = encryptionContext.getSharedPreferences(
                Utils.getNotiCapabilitiesSharedPrefName(deviceType, deviceId), Context.MODE_PRIVATE);
        SharedPreferences.Editor capabilityEditor = capabilityPrefs.edit();
        // The flag goes into the same editor as the values, so commit writes them together;
        // getNotiCapabilities treats a missing flag as no data.
        capabilityEditor.putBoolean("capabilityStrored", true);
        for (int capabilityIndex = 0; capabilityIndex < maxCapabilities; capabilityIndex++) {
            int capabilityType = NotiPacketConstants.CapabilityParameters.getCapabilityType((byte) capabilityIndex);
            NSHMLog.i(TAG, "saving capability: " + NotiPacketConstants.CapabilityParameters.toString((byte) capabilityIndex)
                    + ", type: " + capabilityType);
            switch (capabilityType) {

                case 0: {
                    // Written as 1 or 0, the form that case 0 of getNotiCapabilities reads back.
                    capabilityEditor.putInt(String.valueOf(capabilityIndex),
                            (exchangedCapabilities.isCapabilitySupported((byte) capabilityIndex) ? 1 : 0));
                    break;
                }
                case 1: {
                    // index 6 holds the notification icon sizes
                    if (capabilityIndex == 6) {
                        saveNotiIconSizesInPref(capabilityEditor, capabilityIndex, exchangedCapabilities);
                    } else {
                        saveNotiCapabilityForByteType(capabilityEditor, capabilityIndex, exchangedCapabilities);
                    }
                    break;
                }
            }
        }

        // commit() writes synchronously and reports success. On failure the previous cache stays
        // and no exchange-done notification is sent.
        boolean ret = capabilityEditor.commit();
        NSHMLog.i(TAG, "setNotiCapabilities() shared pref saveRet: " + ret);
        if (ret) {
            // The caller's object itself becomes the cache, so later reads return it rather than
            // one rebuilt from preferences.
            mNotiCapabilities = exchangedCapabilities;
            Utils.notifyNotiCapaExchangeDone(HMApplication.getAppContext());
        }
    }

}
