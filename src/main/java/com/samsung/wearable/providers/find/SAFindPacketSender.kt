/*
 * Process-wide holder of the SAMessage and peer that FindProviderImpl supplies. sendMsg sends raw
 * bytes to that peer only when the peer's accessory address supports feature 14. A missing peer or
 * provider leads to an error log instead of a send.
 */
package com.samsung.wearable.providers.find

import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.find.utils.FindByteArrayUtil
import com.samsung.wearable.providers.find.utils.FindLog
import com.samsung.wearable.providers.find.utils.FindUtils
import com.samsung.wearable.providers.saalarm.Utils.ALog
import java.io.IOException

class SAFindPacketSender {
    private var saMessage: SAMessage? = null
    private var saPeerAgent: SAPeerAgent? = null
    /**
     * After clear, sendMsg goes to the error branch until init is called again.
     */
    fun clear() {
        saMessage = null
        saPeerAgent = null
    }

    fun init(saMessage: SAMessage, saPeerAgent: SAPeerAgent) {
        this.saMessage = saMessage
        this.saPeerAgent = saPeerAgent
    }

    fun sendMsg(msg: ByteArray) {
        FindLog.i(TAG, "sendMsg - " + FindUtils.takeF4(FindByteArrayUtil.toHexString(msg)))
        // Feature id 14 is the Find feature
        if (saPeerAgent?.accessory?.address?.let {
                    ProvidersApplication.bandInfoProviderInstance?.isSupported(
                            it,
                            14
                    )
                } == true) {
            try {
                // A null saMessage skips the send without a log.
                saMessage?.send(saPeerAgent, msg)
            } catch (e: IOException) {
                ALog.e(TAG, "sendMsg - $e")
            }
        } else {
            FindLog.e(TAG, "Should not send message - Fit3 Firmware does not support Find feature")
        }
    }

    companion object {
        private const val TAG = "SAFindPacketSender"

        @Volatile
        private var _INSTANCE: SAFindPacketSender? = null
        fun getInstance(): SAFindPacketSender {
            // Double-checked locking: the volatile field lets threads see a published instance,
            // and the second null check inside the lock stops a second instance being made.
            return _INSTANCE ?: synchronized(this) {
                _INSTANCE ?: SAFindPacketSender().also { _INSTANCE = it }
            }
        }
    }
}
