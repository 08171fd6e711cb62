/*
 * Reports connection changes by sending a connection message with EXTRA_VALUE_ON on connect and
 * EXTRA_VALUE_OFF on disconnect, with the device id passed along as data; onOobeCompleted sends
 * nothing.
 */
package com.samsung.wearable.providers.runestone.receivers

import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.connection.ConnectionCallbackCustomer
import com.samsung.wearable.providers.runestone.utils.MessageUtil
import com.samsung.wearable.providers.runestone.utils.RstLog

class ConnectionListener : ConnectionCallbackCustomer {

    private val TAG = "ConnectionListener"

    override fun onConnected(deviceId: String) {
        RstLog.i(TAG, "onConnected")
        // If the application context is null, MessageUtil logs the problem and drops the message.
        MessageUtil.sendConnectionStatusMessageToRunestoneApp(ProvidersApplication.context, MessageUtil.EXTRA_VALUE_ON, deviceId)
    }

    override fun onDisconnected(deviceId: String) {
        RstLog.i(TAG, "onDisconnected")
        MessageUtil.sendConnectionStatusMessageToRunestoneApp(ProvidersApplication.context, MessageUtil.EXTRA_VALUE_OFF, deviceId)
    }

    override fun onOobeCompleted(deviceId: String) {
        // no-op
    }
}
