/*
 * Accumulates one screen buffer transfer's image bytes in arrival order, plus the packet total
 * announced at its start.
 */
package com.samsung.wearable.providers.debug.Screenbuffer

class ScreenBufferTransferData {
    var totalNumberOfPackets: Int = 0
    val imageByteData: MutableList<Byte> = mutableListOf()

    fun addBytesToImageByteData(imageData: ByteArray) {
        for (singleByte in imageData) {
            imageByteData.add(singleByte)
        }
    }
}
