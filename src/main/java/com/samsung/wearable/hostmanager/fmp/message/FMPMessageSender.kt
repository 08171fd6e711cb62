/*
 * Sends the three outgoing find-my-phone messages. Each method has FMPMessageBuilder encode the
 * bytes, logs a line, then hands the bytes, the device id and both optional callbacks to the
 * injected SenderApi. No state is kept between calls. Delivery and callback invocation are left to
 * the SenderApi implementation.
 */
package com.samsung.wearable.hostmanager.fmp.message

import com.samsung.wearable.hostmanager.fmp.manager.FMPLogManager
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack

class FMPMessageSender(
        private val senderApi: SenderApi,
        private val fmpMessageBuilder: FMPMessageBuilder
    ) {

    private val mTag = "FMPMessageSender"

    fun sendFmpFoundDeviceReq(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        // The result is fixed at 0, so this request always reports OK.
        val send = fmpMessageBuilder.fmpFoundDeviceReqBuilder(0)
        FMPLogManager.i(mTag, "sending sendFmpFoundDeviceReq")
        senderApi.sendMessage(deviceId, send, successListener, failedListener)
    }

    fun sendFmpStartAlertRes(deviceId: String, result: Int, reason: Int, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val send = fmpMessageBuilder.fmpStartAlertResBuilder(result, reason)
        FMPLogManager.i(mTag, "sending sendFmpStartAlertRes")
        senderApi.sendMessage(deviceId, send, successListener, failedListener)
    }

    fun sendFmpStopAlertRes(deviceId: String, result: Int, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val send = fmpMessageBuilder.fmpStopAlertResBuilder(result)
        FMPLogManager.i(mTag, "sending sendFmpStopAlertRes")
        senderApi.sendMessage(deviceId, send, successListener, failedListener)
    }

    /**
     * Implementations receive the encoded bytes for one device, and either listener may be null.
     */
    interface SenderApi {
        fun sendMessage(deviceId: String, byteArr: ByteArray, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?)
    }
}
