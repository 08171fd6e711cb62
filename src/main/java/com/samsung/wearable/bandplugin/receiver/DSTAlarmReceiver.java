/*
 * Turns a DST alarm broadcast or boot completion into a DST_SEND_TIME_TO_BAND broadcast sent from
 * the application context, and ignores every other action.
 */
package com.samsung.wearable.bandplugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.wearable.bandplugin.HostManagerApplication;

/**
 * Receiver that asks for the time details to be sent to the band on the DST alarm or on boot.
 */
public class DSTAlarmReceiver extends BroadcastReceiver {

    public static final String TAG = DSTAlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.d(TAG,"onReceive: intent is null");
            return;
        }

        String action = intent.getAction();
        Log.d(TAG, "onReceive: "+action);

        // Both triggers send the same broadcast, which carries no extras.
        if ("com.samsung.android.modenplugin.DST_ALARM_TRIGGERRED".equals(action) || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            Log.d(TAG, "sending time details to band");
            final Intent intent1 = new Intent("com.samsung.android.modenplugin.DST_SEND_TIME_TO_BAND");
            HostManagerApplication.getAppContext().sendBroadcast(intent1);
        }
    }
}
