/*
 * Encodes one changed-request code as a single-parameter message. It logs the raw code and returns
 * the built bytes.
 */
package com.samsung.wearable.providers.samusic.data.session

import android.util.Log
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaChangedData(
    val changedRequest: Int
) : SMediaMessageData {
    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaChangedData."

        private const val PARAMS: Byte = 1
    }

    override fun toMessageData(): ByteArray {
        val data = SAMessageData.Builder()
            .setMessageFormat(0x00.toByte())
            .setMessageType(0x01.toByte())
            .setMessageID(0x17.toByte())
            .setNumberOfParam(PARAMS)
            .addParam(0x01.toByte(), when(changedRequest) {
                // Only codes 1 and 2 pass through as they are. Any other value, such as 0, -1 or
                // 7, becomes 0x00, while the log still shows the raw code.
                1 -> 0x01.toByte()
                2 -> 0x02.toByte()
                else -> 0x00.toByte()
            })
            .build()

        Log.i(TAG, "${LOG_HEADER}toMessageData($changedRequest)")
        return data.bytes
    }
}
