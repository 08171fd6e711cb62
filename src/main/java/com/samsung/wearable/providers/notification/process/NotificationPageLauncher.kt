/*
 * Opens the app's main info activity, flagged to show the notification page for the currently
 * connected band. It needs the application context and a non-empty connected Bluetooth address;
 * without either it logs and returns before any intent is built. Failures while starting the
 * activity are caught and logged instead of being thrown.
 */
package com.samsung.wearable.providers.notification.process

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.connection.IWConnectionManager
import com.samsung.wearable.providers.notification.log.NSLog

object NotificationPageLauncher {
    /**
     * Tag for Log messages
     */
    private val TAG: String = "NotiPageLaunchManager"
    private const val MAIN_INFO_ACTIVITY_FULLY_QUALIFIED_CLASS_NAME =
        "com.samsung.wearable.bandplugin.maininfo.MainInfoActivity"

    fun launchAppNotificationPage() {
        val context: Context? = HMApplication.getAppContext()
        if (context == null) {
            NSLog.e(TAG, "launchAppNotificationPage", "context is null, return")
            return
        }

        val connectionManager: IWConnectionManager = HMApplication.getWearableConnectionMgr()
        val deviceId = connectionManager.connectedBTAddress
        // An empty address is treated the same as a missing one.
        if (deviceId == null || deviceId.isEmpty()) {
            NSLog.e(TAG, "launchAppNotificationPage", "deviceId is null or empty, return")
            return
        }

        val packageContext: String? = context.getPackageName()
        val intent = Intent()

        if (packageContext != null) {
            // Starting an activity from a non-Activity context requires NEW_TASK; CLEAR_TASK
            // replaces any existing task for the activity and NO_ANIMATION skips the transition.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.setComponent(ComponentName(packageContext, MAIN_INFO_ACTIVITY_FULLY_QUALIFIED_CLASS_NAME))
            // The activity receives a true flag and the connected address under these two keys.
            intent.putExtra(
                "ACTION_LAUNCH_NOTIFICATION_INTENT_KEY", true
            )
            intent.putExtra("deviceid", deviceId)
        }

        try {
            NSLog.i(TAG, "launchAppNotificationPage", "calling activity")
            context.startActivity(intent)
        } catch (e: Exception) {
            NSLog.e(TAG, "launchAppNotificationPage", "error when calling activity: " + e.message)
            e.printStackTrace()
        }
    }
}
