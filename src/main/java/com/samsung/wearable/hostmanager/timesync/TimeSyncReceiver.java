/*
 * Handles the alarm broadcast that TimeSyncAlarmHandler schedules. On the matching action it
 * starts a worker thread, which sends time details to the connected device only when a Bluetooth
 * address is known.
 */
package com.samsung.wearable.hostmanager.timesync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.service.IUHostManager;

public class TimeSyncReceiver extends BroadcastReceiver {

    private static final String TAG = "TimeSyncReceiver";

    public TimeSyncReceiver() {
    }

    /**
     * Runs off the main thread, and any exception from the connection manager or host manager is
     * caught and printed, so a failed send is simply dropped.
     */
    private void handleIntent() {
        try {
            String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
            if (deviceId == null || deviceId.isEmpty()) {
                Log.i(TAG, "device id is invalid, return");
                return;
            }
            IUHostManager.getInstance().sendTimeDetailstoBand(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.i(TAG, "onReceive: ");
        if (intent != null) {
            if (intent.getAction() == null) {
                Log.i(TAG, "intent is null, return");
                return;
            }
            if (intent.getAction().equals("com.samsung.android.modenplugin.ACTION_TIME_SYNC_WITH_MODEN")) {
                // onReceive runs on the main thread, so the work goes to a new thread, and the
                // receiver returns without waiting for it.
                new Thread(() -> handleIntent()).start();
            }
        } else {
            Log.i(TAG, "intent is null, return");
        }
    }
}
