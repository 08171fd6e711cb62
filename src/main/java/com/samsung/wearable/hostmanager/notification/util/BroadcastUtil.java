/*
 * Sends the app's notification-list events as broadcasts to its own package. Each public notify
 * method logs its entry, builds an Intent with one fixed action string and no extras, and hands it
 * to the private sendBroadcast, which pins the intent to this app's package and swallows any
 * exception. The alert-settings message differs: it carries an AlertSettings extra and goes
 * through BroadcastHelper instead.
 */
package com.samsung.wearable.hostmanager.notification.util;

import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.hostmanager.aidl.AlertSettings;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;

public class BroadcastUtil {
    private static final String TAG = "BroadcastUtil";

    public static void notifyAppNameUpdated(Context context) {
        NSHMLog.FUNC_BEGIN(TAG, "notifyAppNameUpdated");
        Intent intent = new Intent("android.intent.hostmanager.action.NOTIFICATION_APP_NAME_UPDATE");
        sendBroadcast(context, intent);
    }

    public static void notifyListCreated(Context context) {
        NSHMLog.FUNC_BEGIN(TAG, "notifyListCreated");
        Intent intent = new Intent("android.intent.hostmanager.action.NOTIFICATION_LIST_CREATED");
        sendBroadcast(context, intent);
    }

    public static void notifyListUpdated(Context context) {
        NSHMLog.FUNC_BEGIN(TAG, "notifyListUpdated");
        Intent intent = new Intent("android.intent.hostmanager.action.NOTIFICATION_LIST_UPDATE");
        sendBroadcast(context, intent);
    }

    public static void notifyRestoreFinished(Context context) {
        NSHMLog.FUNC_BEGIN(TAG, "notifyRestoreFinished");
        Intent intent = new Intent("android.intent.hostmanager.action.ACTION_NOTIFICATION_RESTORE_FINISHED");
        sendBroadcast(context, intent);
    }

    public static void notifySettingChanged(Context context) {
        NSHMLog.FUNC_BEGIN(TAG, "notifySettingChanged");
        Intent intent = new Intent("android.intent.hostmanager.action.NOTIFICATION_SETTTING_UPDATE");
        sendBroadcast(context, intent);
    }

    public static void notifyStatisticsChanged(Context context) {
        NSHMLog.FUNC_BEGIN(TAG, "notifyStatisticsChanged");
        Intent intent = new Intent("android.intent.hostmanager.action.ACTION_NOTIFICATION_STATISTICS_UPDATE");
        sendBroadcast(context, intent);
    }

    private static void sendBroadcast(Context context, Intent intent) {
        try {
            // No copy is made: newIntent is the caller's object, so setPackage below also changes
            // the intent that was passed in.
            Intent newIntent = intent;
            // Setting the package limits delivery to receivers inside this app, so other apps
            // registered for the same action do not get it.
            newIntent.setPackage(context.getPackageName());
            context.sendBroadcast(newIntent);
        } catch (Exception e) {
            // Errors stop here as a log line, so callers get no signal that the broadcast failed.
            NSHMLog.e(TAG, "sendBroadcast() - Failed action: " + intent.getAction(), e);
        }
    }

    public static void sendAppAlertSettingSetMessage(Context context, AlertSettings alertSettings) {
        Intent i = new Intent("android.intent.action.ACTION_NOTIFICATION_ALERT_SETTINGS");
        i.putExtra("alertSettings", alertSettings);
        // Goes through BroadcastHelper rather than the private sendBroadcast, so this class
        // neither pins the package nor catches exceptions for this message.
        BroadcastHelper.sendBroadcast(context, i);
    }
}
