/*
 * Reads device policy settings by calling methods on a framework DevicePolicyManager through
 * ReflectUtil, and checks SD card encryption preferences through DirEncryptionManager. Each policy
 * getter takes its manager instance from the caller, and the null checks decide what comes back
 * when none is given.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.devicepolicy;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.devicepolicy.DevicePolicyManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class DevicePolicyManager implements DevicePolicyManagerInterface {

    public boolean getAllowTextMessaging(android.app.admin.DevicePolicyManager instance, ComponentName admin) {
        if (instance != null) {
            return (boolean) ReflectUtil.callMethodThrowsException(instance, "getAllowTextMessaging", admin);
        }
        // With no manager instance, text messaging is reported as allowed.
        return true;
    }

    public int getAllowBluetoothMode(android.app.admin.DevicePolicyManager instance) {
        // -1 is returned when no instance is given; otherwise the result of the reflective call
        // replaces it.
        int result = -1;
        if (instance != null) {
            result = (int) ReflectUtil.callMethodThrowsException(instance, "getAllowBluetoothMode", (Object) null);
            Log.d("sdlDevicePolicyManager", "btMode : " + result);
        }
        return result;
    }

    public int PASSWORD_QUALITY_SMARTUNLOCK() {
        return 0x90000;
    }

    public boolean getRequireStorageCardEncryption(android.app.admin.DevicePolicyManager instance, ComponentName admin) {

        return (boolean) ReflectUtil.callMethodThrowsException(instance, "getRequireStorageCardEncryption", admin);
    }

    @SuppressWarnings("deprecation")
    public boolean supportSdPolicies(Context c) {
        android.dirEncryption.DirEncryptionManager mDirEncryptionManager = new android.dirEncryption.DirEncryptionManager(c);

        android.dirEncryption.SDCardEncryptionPolicies sdCardPolicies = mDirEncryptionManager.getSDCardEncryptionPrefs();

        Boolean ret = false;
        // Only an mEnc of exactly 2 gives true; a null policies object or any other value gives
        // false.
        if ((sdCardPolicies != null) && (2 == sdCardPolicies.mEnc)) {
            ret = true;
        }

        return ret;
    }
}
