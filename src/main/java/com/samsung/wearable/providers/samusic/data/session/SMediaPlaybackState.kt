/*
 * Encodes playback state, position, active item id and app id into a four-parameter message. It
 * logs the unmapped inputs and returns the built bytes.
 */
package com.samsung.wearable.providers.samusic.data.session

import android.util.Log
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaPlaybackState(
    val state: Int,
    val position: Long,
    val activeItemId: Long,
    val appId: String
) : SMediaMessageData {
    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaPlaybackState."

        private const val PARAMS: Byte = 4
    }

    override fun toMessageData(): ByteArray {
        // The app id is converted once, so its UTF-8 byte count can serve as the length of the
        // variable parameter.
        val appBytes = appId.toByteArray()

        // The state is reduced to two values: 3 is sent as 0x03, and anything else, such as 2 or
        // 0, as 0x02. Tag 0x04 is added before tag 0x03, so the parameters are not written in tag
        // order.
        val data = SAMessageData.Builder()
            .setMessageFormat(0x01.toByte())
            .setMessageType(0x01.toByte())
            .setMessageID(0x12.toByte())
            .setNumberOfParam(PARAMS)
            // state 3 is the playing state
            .addParam(0x01.toByte(), if (state == 3) 0x03.toByte() else 0x02.toByte())
            .addParam(0x02.toByte(), position)
            .addParam(0x04.toByte(), activeItemId)
            .addParamWithVariableValue(0x03.toByte(), appBytes.size.toByte(), appBytes)
            .build()

        Log.i(TAG, "${LOG_HEADER}toMessageData($state, $position, $activeItemId, $appId)")
        return data.bytes
    }
}
