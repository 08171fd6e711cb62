/*
 * Announces a newly connected device with two broadcasts, sent through BroadcastHelper with the
 * application context. The first carries the action SAPCONNECT, the connection type from
 * SAPHolder, the address, the model name "Fit3" and, when one is found, the Bluetooth name; the
 * second carries only the action MGR_APPS_ICON_RES and is sent after the first.
 */
package com.samsung.wearable.hostmanager.connection;

import android.content.Intent;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.service.SAPHolder;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

public class ConnectionDataHandler {
    private static final String TAG = "ConnectionDataHandler";

    public static void handleConnection(String deviceAddress) {
        Log.d(TAG, "handleConnection(deviceId: " + deviceAddress + " )");

        Intent intentSapConnectModel = new Intent();
        intentSapConnectModel.setAction("com.samsung.android.app.watchmanager.widget.SAPCONNECT");
        intentSapConnectModel.putExtra("ConnectedType", SAPHolder.getConnectedType(deviceAddress));
        intentSapConnectModel.putExtra("deviceAddress", deviceAddress);
        intentSapConnectModel.putExtra("gear_model_name", "Fit3");
        String deviceName = CommonUtils.getBTName(deviceAddress);
        // The deviceName extra is left out when no Bluetooth name is found, so receivers must cope
        // with it being absent.
        if (deviceName != null) {
            intentSapConnectModel.putExtra("deviceName", deviceName);
        }

        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intentSapConnectModel);
        Intent fixContent = new Intent("MGR_APPS_ICON_RES");
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), fixContent);

        Log.FUNC_END(TAG, "fixInvalidPreviewContents");

    }

}
