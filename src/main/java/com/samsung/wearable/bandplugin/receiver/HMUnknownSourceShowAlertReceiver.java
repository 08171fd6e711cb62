/*
 * Opens UnknownSourceInstallDialog as a new task on SHOW_UNKNOWN_SOURCE_ALERT and forwards the
 * broadcast's extras to it. First it looks up the package named by the "h_packageName" extra. It
 * stops if that package shares the wmanager user id or is not installed.
 */
package com.samsung.wearable.bandplugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.samsung.wearable.bandplugin.commonui.UnknownSourceInstallDialog;
import com.samsung.wearable.bandplugin.util.Log;

public class HMUnknownSourceShowAlertReceiver extends BroadcastReceiver {
    private static final String TAG = "PM:" + HMUnknownSourceShowAlertReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Unknown source show alert dialog request received");
        if (intent == null || context == null) {
            Log.d(TAG, "Received broadcast with invalid intent (null).");
            return;
        }

        final String action = intent.getAction();

        if (action == null) {
            Log.d(TAG, "Action is null.");
            return;
        }

        if (action.equals("com.samsung.android.gearoplugin.SHOW_UNKNOWN_SOURCE_ALERT")) {
            Log.d(TAG, "Showing Unknown source show alert dialog...");
            Intent gearPluginIntent = new Intent(context.getApplicationContext(), UnknownSourceInstallDialog.class);
            Bundle unknownExtras = intent.getExtras();
             PackageManager packageManager = context.getPackageManager();
             PackageInfo info = null;

             try {
                 if(unknownExtras != null) {
                    // Only sharedUserId is read from the result, although GET_PERMISSIONS is
                    // requested.
                    info = packageManager.getPackageInfo(unknownExtras.getString("h_packageName"), PackageManager.GET_PERMISSIONS);
                 }

                // A package with this shared user id counts as a plugin or manager app, so no
                // dialog is shown for it.
                if (info != null && "com.samsung.accessory.wmanager"
                        .equalsIgnoreCase(info.sharedUserId)) {
                    Log.d(TAG, "HMUnknownSourceShowAlertReceiver : this packaged is a plugin or another manager app. don't remove!");
                    return;
                }
            } catch (PackageManager.NameNotFoundException notFoundE) {
                Log.d(TAG, "HMUnknownSourceShowAlertReceiver : app not found!");
                return;
            }

            // Without extras the lookup is skipped, and the dialog starts with no extras.
            if (unknownExtras != null) {
                gearPluginIntent.putExtras(intent.getExtras());
            }

            // NEW_TASK is needed to start an activity from the application context;
            // EXCLUDE_FROM_RECENTS keeps the dialog out of the recent-apps list.
            gearPluginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.getApplicationContext().startActivity(gearPluginIntent);
        } else {
            Log.d(TAG, "Invalid action.");
        }
    }
}
