/*
 * Turns a start or stop alert request into bytes with FMBMessageBuilder. It then passes them to a
 * SenderApi, together with the target device ID and the caller's listeners. FMDCompanion supplies
 * that SenderApi, which forwards to its sendData.
 */
package com.samsung.wearable.hostmanager.fmb.message

import com.samsung.wearable.hostmanager.fmb.manager.FMBLogManager
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack

class FMBMessageSender(private val senderApi: SenderApi, private val fmbMessageBuilder: FMBMessageBuilder) {

    private val mTag = FMBMessageSender::class.java.simpleName

    /**
     * This is the only transport hook; the listeners are passed through unchanged and may be null.
     */
    interface SenderApi {
        fun sendMessage(deviceId: String, byteArr: ByteArray, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?)
    }

    fun sendFmbStartAlertReq(deviceId: String, callState: Boolean, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?) {
        val byteMessage = fmbMessageBuilder.fmbStartAlertReqBuilder(callState)
        FMBLogManager.i(mTag, "sending sendFmbStartAlertReq")
        // Success or failure is reported only through the listeners, since nothing is returned.
        senderApi.sendMessage(deviceId, byteMessage, successListener, failedListener)
    }

    fun sendFmbStopAlertReq(deviceId: String, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?)  {
        val byteMessage = fmbMessageBuilder.fmbStopAlertReqBuilder()
        FMBLogManager.i(mTag, "sending sendFmbStopAlertReq")
        senderApi.sendMessage(deviceId, byteMessage, successListener, failedListener)
    }

}
