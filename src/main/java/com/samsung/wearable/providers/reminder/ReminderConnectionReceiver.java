/*
 * Handles the wearable-disconnected broadcast by passing the device address to the reminder app's
 * content provider through a provider call, but only when that app's package is found. Any other
 * action is ignored.
 */
package com.samsung.wearable.providers.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.samsung.wearable.providers.reminder.define.ReminderConstants;
import com.samsung.wearable.providers.reminder.utils.RMLog;

public class ReminderConnectionReceiver extends BroadcastReceiver {

    private static final String TAG = "ReminderConnectionReceiver";
    private static final String HM_ACTION_GEAR_DISCONNECTED =
            "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This log line runs before the null check, so it is written even for intents with no
        // action.
        RMLog.dev(TAG, "[" + intent.getStringExtra("device_name") + "] " + action);

        if (null == action) {
            return;
        }

        if (action.equals(HM_ACTION_GEAR_DISCONNECTED)) {
            try {
                PackageManager manager = context.getPackageManager();
                // If the package is not installed, getPackageInfo throws NameNotFoundException,
                // which the catch below logs.
                if (manager.getPackageInfo("com.samsung.android.app.reminder", 0) == null) {
                    return;
                }

                String address = intent.getStringExtra("device_address");
                Bundle bundle = new Bundle();
                bundle.putString("device_address", address);
                // The address is passed as given, so it is null when the broadcast has no
                // device_address extra.
                context.getContentResolver().call(ReminderConstants.AUTHORITY_URI_REMINDER, "gear-method-command",
                        "gear-update-connection-info", bundle);
            } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
                RMLog.e(TAG, "onReceive e: " + e);
            }
        }
    }


}
