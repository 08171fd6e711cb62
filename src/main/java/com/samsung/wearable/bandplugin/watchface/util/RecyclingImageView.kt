package com.samsung.wearable.bandplugin.watchface.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RecyclingImageView : AppCompatImageView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Clearing the drawable marks any RecyclingBitmapDrawable it holds as no longer displayed once
     * the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        // This has been detached from Window, so clear the drawable
        setImageDrawable(null)

        super.onDetachedFromWindow()
    }

    /**
     * The new drawable is marked displayed before the old one is released, so setting the same
     * drawable again never leaves it marked as not displayed in between.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        // Keep hold of previous Drawable
        val previousDrawable = this.drawable

        // Call super to set new Drawable
        super.setImageDrawable(drawable)

        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true)

        // Notify old Drawable so it is no longer being
        // displayed and can be recycled
        notifyDrawable(previousDrawable, false)
    }

    companion object {
        /**
         * @param drawable Drawable to check
         * @param isDisplayed Whether the Drawable is being displayed or not
         */
        private fun notifyDrawable(drawable: Drawable?, isDisplayed: Boolean) {
            // LayerDrawable layers are walked recursively, so nested layers are reached too. Any
            // other drawable type is ignored.
            if (drawable is RecyclingBitmapDrawable) {
                drawable.setIsDisplayed(isDisplayed)
            } else if (drawable is LayerDrawable) {
                // Iterate layers to find any Recycling
                // BitmapDrawables
                for (i in 0 until drawable.numberOfLayers)
                    notifyDrawable(drawable.getDrawable(i), isDisplayed)
            }
        }
    }
}
