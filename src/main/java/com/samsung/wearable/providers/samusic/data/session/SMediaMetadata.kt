/*
 * Packs track metadata into a five-parameter message. Duration goes in as a plain parameter, and
 * title, artist, album art name and app id go in as variable-length byte parameters, each preceded
 * by its length. Every string is converted to bytes before the builder runs so that its size is
 * known when the parameter is added.
 */
package com.samsung.wearable.providers.samusic.data.session

import android.graphics.Bitmap
import android.util.Log
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.providers.samusic.data.SMediaMessageData

data class SMediaMetadata(
    val duration: Long,
    val title: String,
    val artist: String,
    val appId: String,
    val albumArtName: String,
    val albumArt: Bitmap? = null,
) : SMediaMessageData {

    companion object {
        private const val TAG = "smedia"
        private const val LOG_HEADER = "SMediaMetadata."

        private const val PARAMS: Byte = 5
    }

    override fun toMessageData(): ByteArray {
        // Kotlin's toByteArray encodes as UTF-8, so the lengths count bytes, not characters. For
        // example, "Café" has 4 characters but 5 bytes.
        val titleBytes = title.toByteArray()
        val artistBytes = artist.toByteArray()
        val appBytes = appId.toByteArray()
        val albumArtBytes = albumArtName.toByteArray()

        // PARAMS must stay 5 to match the one addParam and four addParamWithVariableValue calls.
        // Tag 0x04 carries the album art name and tag 0x05 the app id, which is not the order in
        // which the strings were converted above.
        val data = SAMessageData.Builder()
            .setMessageFormat(0x01.toByte())
            .setMessageType(0x01.toByte())
            .setMessageID(0x11.toByte())
            .setNumberOfParam(PARAMS)
            .addParam(0x01.toByte(), duration)
            .addParamWithVariableValue(0x02.toByte(), titleBytes.size.toByte(), titleBytes)
            .addParamWithVariableValue(0x03.toByte(), artistBytes.size.toByte(), artistBytes)
            .addParamWithVariableValue(0x04.toByte(), albumArtBytes.size.toByte(), albumArtBytes)
            .addParamWithVariableValue(0x05.toByte(), appBytes.size.toByte(), appBytes)
            .build()

        Log.i(TAG, "${LOG_HEADER}toMessageData($duration, $title, $artist, $appId, $albumArtName)")
        return data.bytes
    }
}
