/*
 * Serializes a maximum volume and a warning volume into a two-parameter message through the
 * SAMessageData builder, logs both values and returns the built bytes. Both fields default to 0,
 * so an instance created with no arguments still encodes two parameters.
 */
package com.samsung.wearable.providers.samusic.data.device

import android.util.Log
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaCapabilityFeatureData(
    val maxVolume: Int = 0, val warningVolume: Int = 0
) : SMediaMessageData {

    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaCapabilityFeatureData."

        /**
         * Must equal the number of addParam calls in toMessageData: two, tagged 0x01 and 0x02.
         */
        private const val PARAMS: Byte = 2
    }

    override fun toMessageData(): ByteArray {
        val data = SAMessageData.Builder()
            .setMessageFormat(0x00.toByte())
            .setMessageType(0x01.toByte())
            .setMessageID(0x14.toByte())
            .setNumberOfParam(PARAMS)
            .addParam(0x01.toByte(), maxVolume)
            .addParam(0x02.toByte(), warningVolume)
            .build()

        Log.i(TAG, "${LOG_HEADER}toMessageData($maxVolume, $warningVolume)")
        return data.bytes
    }
}
