/*
 * Handles raw bytes from a device by parsing them with FMBMessageParser and reacting to the two
 * known message types. Reacting means clearing that device's stored searching state and notifying
 * the callbacks held by FMBService. Unrecognized messages are dropped without any effect.
 */
package com.samsung.wearable.hostmanager.fmb.message

import com.samsung.wearable.hostmanager.fmb.FMBService
import com.samsung.wearable.hostmanager.fmb.manager.FMBLogManager

class FMBReceivedMessageHandler (private val fmdService: FMBService) {

    private val mTag = FMBReceivedMessageHandler::class.java.simpleName

    private fun handleFmbStartAlertRes(msgObject: FMBStartAlertRes, device_id: String) {
        val reason = msgObject.reason
        val result = msgObject.result
        FMBLogManager.i2(mTag, "handleFmbStartAlertRes, deviceId:[${device_id}], reason:[${reason}], result:[${result}]")

        // A start response with result 0 and reason 0 leaves the searching state alone. Any
        // non-zero value marks searching as over; for example, result 1 with reason 0 does.
        if (result != 0 || reason != 0) {
            fmdService.preferences.storeFmbSearchingState(device_id, false)
            fmdService.callbacks.notifySearchingStateChanged(device_id, false)
        }
    }

    private fun handleFmbStopAlertReq(msgObject: FMBStopAlertReq, device_id: String) {
        val reason = msgObject.reason
        FMBLogManager.i2(mTag, "handleFmbStopAlertReq, deviceId:[${device_id}], reason:[${reason}]")

        // A stop request always clears the state, whatever its reason value. The stored state is
        // written before the callbacks are notified.
        fmdService.preferences.storeFmbSearchingState(device_id, false)
        fmdService.callbacks.notifySearchingStateChanged(device_id, false)
    }

    fun handleOnDataReceived(byteArray: ByteArray, deviceId: String)  {
        val message = FMBMessageParser.parse(byteArray)
        if (message is FMBStartAlertRes) {
            handleFmbStartAlertRes(message, deviceId)
        } else if (message is FMBStopAlertReq) {
            handleFmbStopAlertReq(message, deviceId)
        }
    }
}
