package com.samsung.wearable.bandplugin.watchface.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

/**
 * A bitmap drawable that counts the image views showing it and recycles its bitmap once the last
 * one lets it go.
 */
class RecyclingBitmapDrawable(res: Resources?, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {

    private var displayRefCount = 0
    private var hasBeenDisplayed = false

    fun setIsDisplayed(isDisplayed: Boolean) {
        synchronized(this) {
            if (isDisplayed) {
                displayRefCount++
                hasBeenDisplayed = true
            } else {
                displayRefCount--
            }
        }
        checkState()
    }

    @Synchronized
    private fun checkState() {
        val b = bitmap
        if (displayRefCount <= 0 && hasBeenDisplayed && b != null && !b.isRecycled) {
            b.recycle()
        }
    }
}
