/*
 * Receives a broadcast and asks PackageUtil to set this package's components, in the background,
 * to either the default or the disabled state, depending on a boolean extra.
 */
package com.samsung.wearable.hostmanager.pluginenabler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.samsung.wearable.hostmanager.pluginenabler.log.PLog

/**
 * Enables or disables all components of this package according to the "request_enable" extra.
 */
class MyPackageControlReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PLog.enter(TAG, "onReceive")

        // An intent without an action is dropped before the extra is read, so senders must set
        // some action.
        if (intent.action == null) {
            PLog.e(TAG, "onReceive", "intent or action is null")
            return
        }

        // A missing extra counts as true, so only an explicit false disables; the enable path
        // restores the default state instead of forcing enabled.
        if(intent.getBooleanExtra("request_enable", true)) {
            PackageUtil.setComponentAllBackground(context, context.packageName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT)
        } else {
            PackageUtil.setComponentAllBackground(context, context.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
        }
    }
    companion object {
        private const val TAG = "MyPackageControlReceiver"
    }
}
