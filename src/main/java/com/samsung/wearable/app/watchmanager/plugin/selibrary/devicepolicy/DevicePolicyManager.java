/*
 * Reads device policy values by calling sem-prefixed methods reflectively on a platform
 * DevicePolicyManager, and supplies a fixed password quality constant. The two getAllow methods
 * fall back to a default when the manager is null, while getRequireStorageCardEncryption has no
 * such guard.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.devicepolicy;

import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.samsung.android.security.SemSdCardEncryption;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.devicepolicy.DevicePolicyManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class DevicePolicyManager implements DevicePolicyManagerInterface {
    @Override
    public int PASSWORD_QUALITY_SMARTUNLOCK() {
        return 589824;
    }

    @Override
    public int getAllowBluetoothMode(android.app.admin.DevicePolicyManager devicePolicyManager) {
        // -1 is returned unchanged when devicePolicyManager is null.
        int btMode = -1;
        if(devicePolicyManager != null) {
            // The cast makes null one argument value for the helper, and a null result would throw
            // on unboxing.
            btMode = (int) ReflectUtil.callMethodThrowsException(devicePolicyManager, "semGetAllowBluetoothMode", (Object) null);
            Log.d("semDevicePolicyManager", "btMode : " + btMode);
        }
        return btMode;
    }

    @Override
    public boolean getAllowTextMessaging(android.app.admin.DevicePolicyManager devicePolicyManager, ComponentName admin) {

        // Text messaging is reported as allowed when no manager is supplied.
        boolean isEnabled = true;

        if(devicePolicyManager != null) {
            isEnabled = (boolean) ReflectUtil.callMethodThrowsException(devicePolicyManager, "semGetAllowTextMessaging", admin);
        }
        return isEnabled;
    }

    @Override
    public boolean getRequireStorageCardEncryption(android.app.admin.DevicePolicyManager devicePolicyManager, ComponentName admin) {
        return (boolean) ReflectUtil.callMethodThrowsException(devicePolicyManager, "semGetRequireStorageCardEncryption", admin);
    }

    @Override
    public boolean supportSdPolicies(Context context) {
        // The constructor runs before the return, so an exception it throws reaches the caller;
        // otherwise the result is always false.
        SemSdCardEncryption semSdCardEncryption = new SemSdCardEncryption(context);
        return false;
    }
}
