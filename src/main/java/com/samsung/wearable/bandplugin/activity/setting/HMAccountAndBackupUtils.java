package com.samsung.wearable.bandplugin.activity.setting;

import android.content.Context;

import com.samsung.wearable.bandplugin.activity.ActivityStackManager;
import com.samsung.wearable.bandplugin.activity.ConnectionUtil;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.tUHMUtilities;
import com.samsung.wearable.providers.samsungaccount.utils.SaCommonUtils;

/**
 * Helpers of the account and backup screen: the signed-in account's login id, the band's name
 * kept in step with its Bluetooth alias, and leaving for the new-device screen once the band is
 * unpaired.
 */
public class HMAccountAndBackupUtils {
    private static final String TAG = "HMAccountAndBackupUtils";

    private HMAccountAndBackupUtils() {
    }

    /**
     * The login id of the account signed in on the phone, or "" when there is none.
     */
    public static String getSALoginId(Context context, String deviceId) {
        try {
            return SaCommonUtils.INSTANCE.getLoginId(context);
        } catch (Exception e) {
            Log.e(TAG, "getSALoginId: no account for " + deviceId + ": " + e);
            return "";
        }
    }

    /**
     * Writes the band's Bluetooth alias into the device registry when the two differ.
     */
    public static void updateDeviceName(Context context, String deviceId) {
        if (!HostManagerUtils.isBluetoothEnable()) {
            return;
        }
        String alias = HostManagerUtils.getAliasName(deviceId);
        if (alias != null) {
            ConnectionUtil.updateDeviceName(deviceId, alias, context);
        }
    }

    /**
     * A band that is no longer paired (Bluetooth on, no bond) leaves nothing to back up: the
     * new-device screen opens and the plug-in's screens close.
     */
    public static void handlePairedState(Context context, String deviceId) {
        if (HostManagerUtils.isPaired(deviceId) == HostManagerUtils.BT_UNPAIRED) {
            Log.i(TAG, "handlePairedState: band unpaired, to the new-device screen");
            tUHMUtilities.startNewDeviceActivity(context, false);
            ActivityStackManager.getInstance().finishAllActivity();
        }
    }
}
