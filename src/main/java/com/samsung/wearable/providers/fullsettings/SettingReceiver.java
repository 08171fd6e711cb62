/*
 * Handles the two broadcasts that SettingNotificationUtils aims at it. The turn-off action writes
 * settings through SettingManager, clears the notification and shows a toast. The notification tap
 * relays a launch request as a broadcast that only permission holders receive.
 */
package com.samsung.wearable.providers.fullsettings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cj.SettingManager;

public class SettingReceiver extends BroadcastReceiver {
    private static final String TAG = "SettingReceiver";

    @Override
    public void onReceive(final Context finalContext, Intent intent) {
        if(intent != null){
            Log.d(TAG, "onReceive: action: " + intent.getAction());
            if (SettingNotificationUtils.ACTION_SYNC_DND_TURN_OFF.equals((intent.getAction()))){
                // Sets syncDNDWithPhone under advancedFeatures to the string "false".
                SettingManager.getInstance().updateXml(finalContext, 21, "syncDNDWithPhone",
                        "advancedFeatures", null, String.valueOf(false), 2);
                // The cancel, the toast and the dndTurnOnNow write happen only when
                // getAdvancedFeatures is non-null. Otherwise only the first write is made.
                if(SettingManager.getInstance().getAdvancedFeatures() != null){
                    Log.d(TAG,  "onReceive() turn on now is enabled");
                    SettingNotificationUtils.cancel(finalContext);
                    SettingNotificationUtils.showToast(finalContext);
                    // Runs 500 ms later on the main thread, so the dndTurnOnNow write lands after
                    // the syncDNDWithPhone write, the cancel and the toast request.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SettingManager.getInstance().updateXml(finalContext,
                                    21,
                                    "enabled",
                                    "dndTurnOnNow", null,
                                    String.valueOf(false), 2);
                        }
                    }, 500);
                }
            } //START_SYNC_DND
            else if(SettingNotificationUtils.START_SYNC_DND.equals((intent.getAction()))){
                // Only receivers holding the named permission get the relayed launch request.
                finalContext.sendBroadcast(new Intent("com.samsung.android.hostmanager.ACTION_LAUNCH_SYNC_DND"),
                        "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
            }
        }else {
            // A null intent is only logged; nothing else happens.
            Log.d(TAG, "onReceive: intent is null: ");
        }
    }
}
