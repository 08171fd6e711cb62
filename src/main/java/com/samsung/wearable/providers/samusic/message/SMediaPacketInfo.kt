/*
 * Maps a one-byte message id to a fixed packet layout for the host manager's PacketInfo contract.
 * The layout is an array of two-byte arrays whose first entry is {0, id}, followed by up to two
 * more pairs, or null when the id is not handled. Each call builds new arrays and logs the name of
 * the case it matched.
 */
package com.samsung.wearable.providers.samusic.message

import android.util.Log

import com.samsung.wearable.hostmanager.message.PacketInfo

object SMediaPacketInfo : PacketInfo
{
    // Logging
    private const val TAG = "smedia"
    private const val LOG_HEADER = "SMediaPacketInfo."


    // Result length depends on the id: one entry for ids 2, 3, 5 and 6, two for 1, 8 and 9, and
    // three for 4, 7 and 16.
    override fun getPacketInfo(msgId: Byte): Array<ByteArray>? {
        // The byte is widened with sign extension, so only ids 1 to 9 and 16 match; 0, 10 to 15
        // and any negative byte (raw values 0x80 and up) fall to the else branch.
        when (msgId.toInt()) {
            1 -> {
                val byte01 = byteArrayOf(0, 1)
                val byte21 = byteArrayOf(2, 1)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_MEDIACHANGED")
                return arrayOf(byte01, byte21)
            }
            2 -> {
                val byte01 = byteArrayOf(0, 2)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_METADATA")
                return arrayOf(byte01)
            }
            3 -> {
                val byte01 = byteArrayOf(0, 3)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_PLAYBACKSTATE")
                return arrayOf(byte01)
            }
            4 -> {
                val byte01 = byteArrayOf(0, 4)
                val byte21 = byteArrayOf(2, 1)
                val byte22 = byteArrayOf(2, 1)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_REMOTE_CONTROL")
                return arrayOf(byte01, byte21, byte22)
            }
            5 -> {
                val byte01 = byteArrayOf(0, 5)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_CAPABILITY")
                return arrayOf(byte01)
            }
            6 -> {
                val byte01 = byteArrayOf(0, 6)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_VOLUME_REQ")
                return arrayOf(byte01)
            }
            7 -> {
                val byte01 = byteArrayOf(0, 7)
                val byte21 = byteArrayOf(2, 1)
                val byte22 = byteArrayOf(2, 1)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_VOLUME_CONTROL")
                return arrayOf(byte01, byte21, byte22)
            }
            8 -> {
                val byte01 = byteArrayOf(0, 8)
                val byte21 = byteArrayOf(3, 5)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_APP_INFO")
                return arrayOf(byte01, byte21)
            }
            9 -> {
                val byte01 = byteArrayOf(0, 9)
                val byte21 = byteArrayOf(3, 5)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_QUEUE")
                return arrayOf(byte01, byte21)
            }
            16 -> {
                val byte01 = byteArrayOf(0, 16)
                val byte21 = byteArrayOf(3, 5)
                val byte22 = byteArrayOf(3, 5)
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): MUSIC_SKIP_TO_ITEM")
                return arrayOf(byte01, byte21, byte22)
            }
            else -> {
                Log.i(TAG, "${LOG_HEADER}getPacketInfo($msgId): Unknown Request")
                // Callers get null rather than an empty array for unhandled ids, so they must
                // check before indexing.
                return null
            }
        }
    }
}
