/*
 * A service that starts with the app and stops when the user removes the app's task. On creation
 * it registers a receiver for the device-plugin start broadcast; senders must hold the host
 * manager permission. Each matching broadcast passes its package name to
 * MainInfoUtils.selfTerminateApplication. When the task is removed it finishes all activities,
 * unregisters the receiver and stops itself. The receiver field also marks whether the receiver is
 * registered, so both teardown paths check it and then set it to null.
 */
package com.samsung.wearable.bandplugin.maininfo.util

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder

import com.samsung.wearable.bandplugin.activity.ActivityStackManager

class RemoveTaskMonitor : Service() {

    private var selfTerminateAppReceiver: BroadcastReceiver? = null
    private val TAG = RemoveTaskMonitor::class.java.simpleName

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // The null check stops a repeated onCreate from registering a second receiver.
        if (selfTerminateAppReceiver == null) {
            HomeLog.w(TAG, "start service :: RemoveTaskMonitor")
            selfTerminateAppReceiver = getRemoveTaskReceiver()
            // From API 33 a receiver registered at runtime must declare whether it is exported;
            // RECEIVER_EXPORTED lets other apps that hold the permission reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    selfTerminateAppReceiver,
                    IntentFilter("com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN"),
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag")
                registerReceiver(
                    selfTerminateAppReceiver,
                    IntentFilter("com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN"),
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null
                )
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and registers the receiver again.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // Only the first teardown finishes activities and unregisters; nulling the field
        // afterwards keeps onDestroy from unregistering a second time.
        if (selfTerminateAppReceiver != null) {
            HomeLog.e(TAG, "This task removed from task list!")

            ActivityStackManager.getInstance().finishAllActivity()

            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; it is caught so teardown carries on.
            try {
                unregisterReceiver(selfTerminateAppReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            selfTerminateAppReceiver = null
        }
        // stopSelf runs even when the receiver was already gone, and it leads to onDestroy.
        stopSelf()
    }

    override fun onDestroy() {
        if (selfTerminateAppReceiver != null) {
            try {
                unregisterReceiver(selfTerminateAppReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            selfTerminateAppReceiver = null
        }
        super.onDestroy()
    }

    private fun getRemoveTaskReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val action = intent?.action
                HomeLog.d(TAG, "RemoveTaskReceiver(): action = $action")

                // A null intent or another action gives no match, so nothing is terminated.
                if (action == "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN") {
                    val startTargetApp = intent?.getStringExtra("package_name")
                    HomeLog.w(TAG, "selfTerminateApplication() :: startTargetApp >> $startTargetApp")
                    // The broadcast must carry a package_name extra, because the !! throws when it
                    // is missing.
                    MainInfoUtils.selfTerminateApplication(applicationContext, startTargetApp!!)
                }
            }
        }
    }


}
