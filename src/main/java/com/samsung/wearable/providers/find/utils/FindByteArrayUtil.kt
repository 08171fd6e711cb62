package com.samsung.wearable.providers.find.utils

import java.nio.ByteBuffer

object FindByteArrayUtil {

    /**
     * Big-endian: 0x01020304 gives [1, 2, 3, 4].
     */
    fun convert4ByteArray(value: Int): ArrayList<Byte> {
        val arrayList: ArrayList<Byte> = ArrayList()
        arrayList.add(((value shr 24).toByte()))
        arrayList.add(((value shr 16).toByte()))
        arrayList.add(((value shr 8).toByte()))
        arrayList.add((value).toByte())
        return arrayList
    }

    /**
     * Convert a 2-byte or 4-byte array input to integer
     * @return the integer representation of the input, 0 if conversion failed
     */
    fun convertToInt(byteArray: ByteArray): Int {
        return when(byteArray.size){
            2 -> {
                // Big-endian and signed: [0xFF, 0xFF] gives -1, not 65535.
                ByteBuffer.wrap(byteArray).short.toInt()
            }
            4 -> {
                ByteBuffer.wrap(byteArray).int
            }
            else -> {
                FindLog.e("ByteArrayUtil", "convertToInt failed")
                0
            }
        }
    }

    /**
     * Convert byte array to hex string
     */
    fun toHexString(byteArray: ByteArray): String {
        val stringBuilder = StringBuilder()
        for (i in byteArray.indices) {
            // Two lowercase hex digits and a space per byte, so -1 prints "ff " and the output
            // ends in a space.
            stringBuilder.append(String.format("%02x ", byteArray[i]))
        }
        return stringBuilder.toString()
    }
}
