/*
 * Routes wearable connect and disconnect broadcasts and the reminder alarm to UseGearAgainManager.
 * A disconnect starts the timed series and a connect resets it. Any other intent, including the
 * alarm's action-less one, shows the next reminder and schedules the following one.
 */
package com.samsung.wearable.bandplugin.pm.usegearagain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.bandplugin.util.Log;

public class UseGearAgainReceiver extends BroadcastReceiver {
    private static final String TAG = "PM:" + UseGearAgainReceiver.class.getSimpleName();
    private static final String CONNECT_ACTION = "com.samsung.android.wearable.action.WEARABLE_DEVICE_CONNECTED";
    private static final String DISCONNECT_ACTION = "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED";
    private static final String wearable_id = "device_address";

    public UseGearAgainReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        UseGearAgainManager manager = new UseGearAgainManager();
        if (intent != null) {
            Log.d(TAG, "action : " + intent.getAction());
            String action = intent.getAction();

            // Restores the alarm from the stored trigger time instead of recomputing it.
            if ("com.samsung.gearplugin.action.ALARM_CHANGED".equals(intent.getAction())) {
                manager.setTimerAfterBootCompleted(context);
            } else if (CONNECT_ACTION.equals(action)) {
                manager.cancelNotification(context);
                manager.cancelTimer(context);
                manager.setType(context, 1);
                // Resetting to step 1 and clearing the address makes the next disconnect start a
                // fresh 15-day series.
                manager.setDisconnectedDeviceId(context, null);
            } else if (DISCONNECT_ACTION.equals(action)) {
                // Without a reconnect in between, the series continues from the current step.
                manager.setTimer(context);
                manager.setDisconnectedDeviceId(context, intent.getStringExtra(wearable_id));
            } else {
                Log.d(TAG, "alarm~!alarm~!!");
                // Must come before setTimer, since showNotification advances the step that
                // setTimer reads.
                manager.showNotification(context);
                manager.setTimer(context);
            }
        } else {
            Log.d(TAG, "intent is null");
        }
    }
}
