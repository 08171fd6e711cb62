/*
 * Logs one byte packet exchanged with a named source. It logs the direction and length first, then
 * header fields decoded from the first byte, then a hex dump of every byte. Each line is tagged
 * with the source name.
 */
package com.samsung.wearable.hostmanager.service.basecompanion.utils

import com.samsung.wearable.hostmanager.log.Log

object CompanionUtils {

    fun printByteArray(source: String, byteArr: ByteArray, isReceived: Boolean) {
        if (isReceived) {
            Log.e("Data_In_Out_$source",
                    ">>>> Data Received from: $source packetLen: ${byteArr.size}")
        } else {
            Log.e("Data_In_Out_$source",
                    ">>>> Data send to: $source packetLen: ${byteArr.size}")
        }
        if (byteArr.isEmpty()) {
            Log.i("Data_In_Out_$source", "printByteArray: --> emptyData")
            return
        }
        // The header bits are masked from the first byte. Sign extension of a negative byte does
        // not affect the low eight bits. Example: 0x45 has bit 7 clear, so isFixed is true; bit 6
        // is set, so isRequest is false; its low six bits give messageId 5.
        val MIDInt = byteArr[0].toInt()

        // extract messageId, fixed and request flags from the first byte
        val isFixed = (MIDInt and 0x80) == 0
        val isRequest = (MIDInt and 0x40) == 0
        val messageId = MIDInt and 0x3F

        Log.i("Data_In_Out_$source", "printByteArray: --> for data size: ${byteArr.size}")
        Log.i("Data_In_Out_$source", "isFixed: $isFixed")
        Log.i("Data_In_Out_$source", "isRequest: $isRequest")
        Log.i("Data_In_Out_$source", "messageId: $messageId")


        val bufferString = StringBuffer("")
        for (i in byteArr.indices) {
            val data = String.format("%02X ", byteArr[i])
            bufferString.append(data)
            // A newline follows indices 0, 100, 200 and so on, so the first dump line holds one
            // byte.
            if (i % 100 == 0) {
                bufferString.append("\n")
            }
        }



        Log.i("Data_In_Out_$source", bufferString.toString())
    }

}
