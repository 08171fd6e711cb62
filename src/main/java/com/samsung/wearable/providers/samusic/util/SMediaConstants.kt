package com.samsung.wearable.providers.samusic.util

import android.graphics.Bitmap

/**
 * Values shared by the music provider's message builder and file helpers.
 */
object SMediaConstants {
    /** Album art files are photos: JPEG keeps them small. */
    val ALBUM_ART_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

    /** App icons keep their transparent corners. */
    val APP_ICON_FORMAT: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG

    /** A text field's length goes out in one byte, so a text keeps at most this many UTF-8 bytes. */
    const val MAX_TEXT_BYTES = 255

    /**
     * Cuts text to at most MAX_TEXT_BYTES UTF-8 bytes without splitting a character.
     */
    fun cutToMaxLength(text: String): String {
        if (text.toByteArray().size <= MAX_TEXT_BYTES) return text
        var bytes = 0
        var end = 0
        while (end < text.length) {
            val next = text.offsetByCodePoints(end, 1)
            val size = text.substring(end, next).toByteArray().size
            if (bytes + size > MAX_TEXT_BYTES) break
            bytes += size
            end = next
        }
        return text.substring(0, end)
    }
}
