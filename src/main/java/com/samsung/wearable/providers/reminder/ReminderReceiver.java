/*
 * Forwards each received broadcast to ReminderProviderImpl by scheduling a job that carries a copy
 * of the intent.
 */
package com.samsung.wearable.providers.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.providers.reminder.utils.RMLog;

public class ReminderReceiver extends BroadcastReceiver {
    public static final String TAG = "ReminderReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        RMLog.i(TAG, "onReceive() action : " + action);
        Intent intentService = new Intent(context, ReminderProviderImpl.class);
        // fillIn copies the broadcast's extras and data into the new intent, and the action is
        // then set on it explicitly.
        intentService.fillIn(intent, 2);
        intentService.setAction(action);

        ReminderJobService.scheduleJob(context, intentService);
    }
}
