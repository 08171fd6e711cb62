/*
 * Helpers that check whether the plugin process is running and tell the accessory package's
 * receiver about the plugin's enabled state.
 */
package com.samsung.wearable.hostmanager.pluginenabler

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.samsung.wearable.hostmanager.pluginenabler.log.PLog

object ServiceUtil {
    private const val FIT3_PLUGIN_PACKAGE_NAME = "com.samsung.wearable.fit3plugin"
    private const val TAG = "PluginEnablerUtils"

    /**
     * Process names must match exactly, so a process name with a suffix after the package name
     * does not count; with no match the result is false.
     */
    fun isFit3ProcessRunning(context: Context): Boolean {
        val runningAppProcessInfoList = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        runningAppProcessInfoList.forEach {
            if (it.processName == FIT3_PLUGIN_PACKAGE_NAME) {
                return true
            }
        }
        return false
    }

    /**
     * The broadcast is explicit, sent to one named receiver component, and carries the plugin
     * package name under "package" and the given state under "enabled_state".
     */
    fun sendComponentEnableDisableBroadcast(state: Int, mContext: Context) {
        PLog.i(TAG, "sendComponentEnableDisableBroadcast with state = $state")
        val intent = Intent()
        intent.action = "cam.samsung.accessory.action.SAP_PACKAGE_CHANGED"
        intent.component = ComponentName("com.samsung.accessory", "com.samsung.accessory.receivers.SASAPPackageEventReceiver")
        intent.putExtra("package", FIT3_PLUGIN_PACKAGE_NAME)
        intent.putExtra("enabled_state", state)
        mContext.sendBroadcast(intent)
    }
}
