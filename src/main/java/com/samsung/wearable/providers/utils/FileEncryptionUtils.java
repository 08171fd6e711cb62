/*
 * Picks storage that can be used during direct boot: on devices with per-user (file-based)
 * encryption it returns a device-protected storage context, readable before the user unlocks, and
 * otherwise the given context unchanged. isUserUnlocked tells whether credential-protected storage
 * is available yet.
 */
package com.samsung.wearable.providers.utils;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.UserManager;
import android.util.Log;

public class FileEncryptionUtils {

    private static final String TAG = FileEncryptionUtils.class.getSimpleName();

    /**
     * A null context returns null, so callers must check the result.
     */
    public static Context getEncryptionContext(Context context) {

        if (context == null) {
            Log.i(TAG, "encryptionContext is null. so return");
            return null;
        }
        Context encryptionContext = null;

        if (isFBEDevice(context)) {
            Log.i(TAG, "call the createDeviceProtectedStorageContext");
            encryptionContext = context.createDeviceProtectedStorageContext();
        } else {
            encryptionContext = context;
            Log.i(TAG, "can't call the createDeviceProtectedStorageContext");
        }

        return encryptionContext;
    }

    public static boolean isFBEDevice(Context context) {
        // ENCRYPTION_STATUS_ACTIVE_PER_USER is the status Android reports for file-based
        // encryption; any other status returns false.
        return DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER == ((DevicePolicyManager) context
                .getSystemService(Context.DEVICE_POLICY_SERVICE)).getStorageEncryptionStatus();
    }

    public static boolean isUserUnlocked(Context context) {
        final UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // False means the device is in direct boot and only device-protected storage can be read.
        boolean isUserUnlocked = um.isUserUnlocked();
        Log.i(TAG, "Current isUserUnlocked = " + isUserUnlocked);

        if (isUserUnlocked) {
            Log.i(TAG, "isUserUnlocked is true : unlocked.");
        } else {
            Log.i(TAG, "isUserUnlocked is false : on direct boot mode.");
        }
        return isUserUnlocked;
    }
}
