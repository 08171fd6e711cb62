/*
 * Declares one int value plus device-policy queries; most take a DevicePolicyManager, and one
 * takes a Context instead.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.devicepolicy;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

public interface DevicePolicyManagerInterface {

    /**
     * Exposed as a method rather than a constant field, so the value comes from each
     * implementation.
     */
    int PASSWORD_QUALITY_SMARTUNLOCK();

    int getAllowBluetoothMode(DevicePolicyManager devicePolicyManager);

    /**
     * This query and the next also take a ComponentName, unlike getAllowBluetoothMode, which needs
     * only the manager.
     */
    boolean getRequireStorageCardEncryption(DevicePolicyManager devicePolicyManager, ComponentName componentName);

    boolean getAllowTextMessaging(DevicePolicyManager devicePolicyManager, ComponentName componentName);

    boolean supportSdPolicies(Context context);

}
