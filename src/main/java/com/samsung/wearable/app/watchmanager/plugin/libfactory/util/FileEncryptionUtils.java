/*
 * Helpers for file-based encryption. isFBEDevice reads the storage encryption status,
 * getEncryptionContext uses it to swap in a device-protected storage context, and isUserUnlocked
 * reports whether the user is unlocked or still in direct boot mode.
 */
package com.samsung.wearable.app.watchmanager.plugin.libfactory.util;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.UserManager;
import android.util.Log;

public final class FileEncryptionUtils {
    private static final String TAG = "FileEncryptionUtils";

    public static Context getEncryptionContext(final Context context) {
        Context encryptionContext = context;
		 // A null context yields null rather than a context, so callers must check the result
		 // before using it.
		 if(encryptionContext == null){
			Log.i(TAG, "encryptionContext is null. so return");
            return null;
        }
        if (isFBEDevice(encryptionContext)) {
            Log.i(TAG, "call the createDeviceProtectedStorageContext");
            // Only per-user encryption gets the device-protected context; on other devices the
            // context comes back as given.
            encryptionContext = context.createDeviceProtectedStorageContext();
        } else {
            Log.i(TAG, "can't call the createDeviceProtectedStorageContext");
        }
        return encryptionContext;
    }

    public static boolean isUserUnlocked(Context context) {
        // The context must be non-null here, unlike in getEncryptionContext; the result is only
        // logged before it is returned.
        boolean isUnlocked = ((UserManager) context.getSystemService(Context.USER_SERVICE)).isUserUnlocked();
        Log.i(TAG, "Current isUserUnlocked = " + isUnlocked);
        if (isUnlocked) Log.i(TAG, "isUserUnlocked is true : unlocked.");
        else Log.i(TAG, "isUserUnlocked is false : on direct boot mode.");
        return isUnlocked;
    }

    public static boolean isFBEDevice(Context context) {
        // Starts false so that any exception below, including one from a missing policy service,
        // reports the device as not per-user encrypted.
        boolean isFileBasedEncryption = false;
        DevicePolicyManager deviceManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        try {
            if(DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER == deviceManager.getStorageEncryptionStatus()){
                isFileBasedEncryption = true;
            }else{
                isFileBasedEncryption = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception in isFBEDevice:"+e.getMessage());
        }
        return isFileBasedEncryption;
    }

}
