package com.samsung.wearable.hostmanager.dirRequest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the heartbeat alarm that AccessoryManager sets: asks for a heartbeat report of each
 * registered band (SOAgentServiceUtil lets through only those already added and not yet reported
 * for their last connection).
 */
public class DeviceHeartBeatBroadCastReceiver extends BroadcastReceiver {
    private static final String TAG = "DeviceHeartBeatBroadCastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !AccessoryConstants.ACTION_SEND_DEVICE_HEARTBEAT_TO_DIR.equals(intent.getAction())) {
            return;
        }
        DirLog.i(TAG, "onReceive: heartbeat alarm");
        AccessoryManager accessoryManager = AccessoryManager.getInstance();
        for (String deviceId : AccessoryUtil.getRegisteredDeviceList(context)) {
            accessoryManager.sendDirRequest(new DirRequest(deviceId, AccessoryUtil.DirApi.DEVICE_HEART_BEAT,
                    accessoryManager.getDirServerUrl(deviceId)));
        }
    }
}
