/*
 * Serializes the current volume and a headset connection flag into a two-parameter message via
 * SAMessageData, logs the inputs and returns the built bytes.
 */
package com.samsung.wearable.providers.samusic.data.device

import android.util.Log
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaVolumeData(
    val volume: Int = 0,
    val headsetConnected: Boolean = false
) : SMediaMessageData {
    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaVolumeData."

        private const val PARAMS: Byte = 2
    }

    override fun toMessageData(): ByteArray {
        // The boolean is sent as a byte, true as 0x02 and false as 0x01, so this parameter is
        // never 0. The volume Int is passed through unchanged.
        val data = SAMessageData.Builder()
            .setMessageFormat(0x00.toByte())
            .setMessageType(0x01.toByte())
            .setMessageID(0x15.toByte())
            .setNumberOfParam(PARAMS)
            .addParam(0x01.toByte(), volume)
            .addParam(0x02.toByte(), if (headsetConnected) 0x02.toByte() else 0x01.toByte())
            .build()

        Log.i(TAG, "${LOG_HEADER}toMessageData($volume, $headsetConnected)")
        return data.bytes
    }
}
