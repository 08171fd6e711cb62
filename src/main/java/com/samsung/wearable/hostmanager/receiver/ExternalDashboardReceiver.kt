/*
 * Handles dashboard connect and disconnect broadcasts for the device address taken from the
 * intent's device_address extra. It asks IUHostManager to change the connection only when the
 * current state differs: each branch checks isConnected first, then calls manageConnectionInfo
 * with a code that depends on the action.
 */
package com.samsung.wearable.hostmanager.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.samsung.wearable.hostmanager.log.Log
import com.samsung.wearable.hostmanager.service.IUHostManager

class ExternalDashboardReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = ExternalRequestReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent may be null; then action and address are both null and no branch runs.
        val action = intent?.action
        val address = intent?.getStringExtra("device_address")
        Log.i(TAG, "onReceive() : $action - $address")

        when (action) {
            "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST" -> {
                // Without an address nothing happens, and any exception from the host manager is
                // printed rather than rethrown.
                address?.let {
                    try {
                        if (!IUHostManager.getInstance().isConnected(it)) {
                            IUHostManager.getInstance().manageConnectionInfo(it, 7)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST" -> {
                address?.let {
                    try {
                        if (IUHostManager.getInstance().isConnected(it)) {
                            IUHostManager.getInstance().manageConnectionInfo(it, 8)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
