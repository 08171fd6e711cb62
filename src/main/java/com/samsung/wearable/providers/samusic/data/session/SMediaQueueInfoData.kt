/*
 * Builds a compact binary summary of a queue that leaves out the items: app id, title and count go
 * out as params 1 to 3 under message ID 32. It uses SAMessageData.Builder with format 1 and type
 * 1, and toMessageData is its only method.
 */
package com.samsung.wearable.providers.samusic.data.session

import android.util.Log
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaQueueInfoData(val appId: String,
                               val queueTitle: String,
                               val queueCount: Int)
    : SMediaMessageData {

    // Companion properties:

    companion object {
        private const val LOG_HEADER = "SMediaQueueInfoData."

        private const val TAG = "smedia"

        /**
         * Must equal the number of params added in toMessageData, which are ids 1 to 3.
         */
        private const val PARAMS = 3.toByte()
    }

    override fun toMessageData(): ByteArray? {

        // Helper values:

        val appId = appId.toByteArray(Charsets.UTF_8)

        val queueTitle = queueTitle.toByteArray(Charsets.UTF_8)

        // Lengths come from the UTF-8 byte arrays above, so they count bytes rather than
        // characters.
        val message = SAMessageData.Builder()
                .setMessageFormat(1.toByte())
                .setMessageType(1.toByte())
                .setMessageID(32.toByte())
                .setNumberOfParam(PARAMS)
                .addParamWithVariableValue(1.toByte(), appId.size.toByte(), appId)
                .addParamWithVariableValue(2.toByte(), queueTitle.size.toByte(), queueTitle)
                .addParam(3.toByte(), queueCount.toInt())
                .build()

        Log.i(TAG, "${SMediaQueueInfoData.LOG_HEADER}toMessageData(${this.appId}, $queueCount, ${this.queueTitle})")

        return message.bytes
    }
}
