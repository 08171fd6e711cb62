package com.samsung.wearable.hostmanager.otatransfer.message

import com.samsung.wearable.hostmanager.otatransfer.log.ftLogE
import com.samsung.wearable.hostmanager.otatransfer.log.ftLogI
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnFailedCallBack
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.OnSuccessCallBack

/**
 * The send callbacks only log. No result, retry or error reaches the caller of these methods.
 */
internal class FTMessageSender(private val senderApi: SenderApi, private val messageBuilder: FTMessageBuilder) {
    private val mTag = "FTMessageSender";

    /**
     * Send BT close Request to watch
     *
     * @param deviceId Device Id to which data needs to be sent
     */
    fun sendBTCloseReq(deviceId: String, msgId: Int) {
        // The bytes depend only on msgId. An id other than BT open or close builds a file-info
        // request with appId -1, empty name and size -1. The log text stays fixed whatever id is
        // passed.
        senderApi.sendMessage(
            deviceId,
            messageBuilder.buildMessage(msgId),
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    ftLogI("[$mTag] send MGR_BT_CLOSE_REQ success")
                }
            }, object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    ftLogE("[$mTag] send MGR_BT_CLOSE_REQ failed")
                }
            })
    }

    /**
     * Send BT Open Request to watch
     *
     * @param deviceId Device Id to which data needs to be sent
     */
    fun sendBTOpenReq(deviceId: String, msgId: Int) {
        // The same msgId rule applies here: the log text always names MGR_BT_OPEN_REQ.
        senderApi.sendMessage(
            deviceId,
            messageBuilder.buildMessage(msgId),
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    ftLogI("[$mTag] send MGR_BT_OPEN_REQ success")
                }
            }, object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    ftLogE("[$mTag] send MGR_BT_OPEN_REQ failed")
                }
            })
    }

    /**
     * Send File info data to watch
     *
     * @param deviceId Device Id to which data needs to be sent
     */
    fun sendFileInfoReq(deviceId: String, msgId: Int, appId: Int, fileName: String, fileSize: Int) {
        // If msgId is BT open or close, the builder drops appId, fileName and fileSize.
        senderApi.sendMessage(
            deviceId,
            messageBuilder.buildMessage(msgId, appId, fileName, fileSize),
            object : OnSuccessCallBack {
                override fun onMessageSendSuccessful() {
                    ftLogI("[$mTag] send MGR_SEND_FILE_INFO_REQ success")
                }
            }, object : OnFailedCallBack {
                override fun onMessageSendFailed() {
                    ftLogE("[$mTag] send MGR_SEND_FILE_INFO_REQ failed")
                }
            })
    }

    /**
     * byteArr may be null here, though the senders in this class always pass built bytes.
     */
    internal interface SenderApi {
        fun sendMessage(deviceId: String, byteArr: ByteArray, successListener: OnSuccessCallBack?, failedListener: OnFailedCallBack?)
    }
}
