/*
 * Holds the log tag, image naming and storage values, and the message IDs, parameter keys and
 * acknowledgement codes used by the screen buffer transfer.
 */
package com.samsung.wearable.providers.debug.Screenbuffer

object ScreenBufferConstants {
    const val SC_COMMON_TAG: String = "ScreenCaptureDebug "
    const val SC_IMAGE_NAME_PREFIX: String = "ScreenBufferImage"
    const val SC_IMAGE_MIME_TYPE: String = "image/png"
    const val SC_IMAGE_DIRECTORY_PATH: String = "/Pictures/Band"
    /**
     * Timestamp pattern appended to saved image names, giving 14 digits from year down to second.
     */
    const val SC_DATE_TIME_FORMAT: String = "yyyyMMddHHmmss"

    /**
     * ACK and NACK are values sent under the ACKNOWLEDGEMENT parameter key.
     */
    const val ACK: Byte = 0x00
    const val NACK: Byte = 0x01
    const val ACKNOWLEDGEMENT: Byte = 0x02

    // Message IDs and parameter keys of the screen buffer transfer
    const val SC_INIT_TRANSFER_IMAGE_DATA: Byte = 14
    const val SC_TRANSFER_CAPTURED_IMAGE: Byte = 15
    const val SC_IMAGE_PACKET_NO: Byte = 17
    const val SC_IMAGE_DATA: Byte = 18
    const val SC_IMAGE_TOTAL_NUM_OF_PACKET: Byte = 19
}
