/*
 * Answers a request-gear-connection-state broadcast by sending a broadcast that describes a
 * wearable. The receiver takes the id of the connected device of type "Gear" and reads that
 * device's records from DeviceDatabase, or reads every record when no id is returned. The reply
 * starts as a disconnection-info action carrying a default package name. When records exist, the
 * first record overwrites the extras, and the action becomes connection info only if that record's
 * state is 2. Every other incoming action is ignored.
 */
package com.samsung.wearable.hostmanager.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.utils.Log;

import java.util.ArrayList;

import registry.DeviceDatabase;
import registry.DeviceRecord;

public class GearConnInfoReceiver extends BroadcastReceiver {
    private static final String TAG = GearConnInfoReceiver.class.getSimpleName();

    /**
     * Builds the reply for every state: the intent is sent even when no record is found.
     */
    private void responseForRequestGearConnectionState(Context context) {
        String connectedWearableId = null;
        DeviceDatabase deviceDatabase = new DeviceDatabase();
        ArrayList<DeviceRecord> devices = null;
        connectedWearableId = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
        // Defaults that stay in place when the record list is empty; setIntentFromUhmDB replaces
        // both when it runs.
        Intent intent = new Intent("com.samsung.android.hostmanager.action.RESPONSE_GEAR_DISCONNECTION_INFO");
        intent.putExtra("wearable_package_name", "com.samsung.wearable.fit3plugin");
        if (!TextUtils.isEmpty(connectedWearableId)) {
            // Restricted to the connected device, so the first record in the list is that device's
            // record.
            devices = (ArrayList<DeviceRecord>) deviceDatabase.getDevicesById(connectedWearableId, context);
        } else {
            //Get AllDevices from UHM DB
            devices = (ArrayList<DeviceRecord>) deviceDatabase.getAllDevices(context);
        }

        // When the list is empty, the reply carries only the default action and package name.
        if (!devices.isEmpty()) {
            setIntentFromUhmDB(intent, devices);
        }
        BroadcastHelper.sendBroadcast(context, intent);
    }

    /**
     * Uses only the first record, so with several devices in the database the reply describes
     * whichever one comes first.
     */
    private void setIntentFromUhmDB(Intent intent, ArrayList<DeviceRecord> devices) {
        DeviceRecord record = devices.get(0);
        int connectType = -1;

        // 2 means connected; the connect type is 2 for SCS and 1 for BT
        if (record.connectionState == 2) {
            // Example: device "AA" connected over SCS gives "AA#2", over BT gives "AA#1", and in
            // any other state gives "AA#-1".
            connectType = SAPHolder.isSCSConnection(record.deviceId) ? 2 : 1;
            // Only this branch changes the action, so any state other than 2 keeps the
            // disconnection-info action.
            intent.setAction("com.samsung.android.hostmanager.action.RESPONSE_GEAR_CONNECTION_INFO");
        }

        intent.putExtra("wearable_connect_type", record.deviceId + "#" + connectType);
        intent.putExtra("wearable_package_name", record.packageName);
        intent.putExtra("connected_wearable_device_name", record.aliasName);
        intent.putExtra("wearable_device_name", record.deviceName);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case "com.samsung.android.hostmanager.action.REQUEST_GEAR_CONNECTION_STATE":
                responseForRequestGearConnectionState(context);
                // Logged after the broadcast has been sent.
                Log.d(TAG, "send broadcast for action : " + action);
                break;

            default:
                break;
        }
    }
}
