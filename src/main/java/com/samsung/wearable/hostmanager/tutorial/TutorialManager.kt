/*
 * Opens the tips and user manual screen for the connected wearable by launching a fixed activity
 * in this app's own package, with extras naming the device. It stops with a log line when there is
 * no app context or no connected device. A failed launch is logged rather than thrown.
 */
package com.samsung.wearable.hostmanager.tutorial

import android.content.ComponentName
import android.content.Intent
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.utils.Log

private const val TAG = "TutorialManager"
/**
 * Extra keys sent with the intent. This caller always sends tips_open as true and tips_from_oobe
 * as false.
 */
private const val TIPS_OPEN = "tips_open"
private const val TIPS_DEV_ID = "tips_device_id"
private const val TIPS_FROM_OOBE = "tips_from_oobe"

object TutorialManager {
    /**
     * Opens Tips and user manual page for the current wearable device
     */
    fun openTipsAndUserManual() {
        val context = HMApplication.getAppContext()
        if (null == context) {
            Log.i(TAG, "openTipsAndUserManual() context is null")
            return
        }

        // read the device id from connection mgr
        val deviceId = HMApplication.getWearableConnectionMgr().connectedBTAddress
        // The connected Bluetooth address serves as the device id passed to the tips page.
        if (deviceId.isNullOrEmpty()) {
            Log.i(TAG, "openTipsAndUserManual() deviceId is null or empty")
            return
        } else {
            Log.i(TAG, "openTipsAndUserManual() for $deviceId")
        }

        // use the context to obtain the package name
        val packageName = context.packageName
        Log.i(TAG, "openTipsAndUserManual() package $packageName")

        // Build the intent for tips page
        val intent = Intent()
        packageName?.let {
            // NEW_TASK is required to start an activity from a non-activity context such as the
            // application context. Together with CLEAR_TASK, it clears any existing task for the
            // activity before launch.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.setComponent(
                ComponentName(
                    packageName,
                    "com.samsung.wearable.bandplugin.maininfo.MainInfoActivity"
                )
            )
            intent.putExtra(TIPS_DEV_ID, deviceId)
            intent.putExtra(TIPS_OPEN, true)
            intent.putExtra(TIPS_FROM_OOBE, false)
        }

        // startActivity can throw, for instance when the component is not found, so the error is
        // caught and logged.
        try {
            context.startActivity(intent)
            Log.i(TAG, "openTipsAndUserManual() startActivity called")
        } catch (e: Exception) {
            Log.i(TAG, "openTipsAndUserManual() error ${e.localizedMessage}")
            e.printStackTrace()
        }
    }
}
