/*
 * An ImageView that tells RecyclingBitmapDrawable instances when they start and stop being shown.
 * Every image change marks the incoming drawable as displayed and the outgoing one as not
 * displayed. Detaching from the window clears the image, so the last drawable held is also marked
 * not displayed. Layer drawables are walked so that each of their layers gets the same notice.
 */
package com.samsung.wearable.bandplugin.watchface.layout

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.samsung.wearable.bandplugin.watchface.util.RecyclingBitmapDrawable

class RecyclingImageView : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDetachedFromWindow() {
        // This goes through the overridden setImageDrawable, so the current drawable is flagged as
        // no longer displayed before the view detaches.
        setImageDrawable(null)
        super.onDetachedFromWindow()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val previousDrawable = getDrawable()
        super.setImageDrawable(drawable)
        notifyDrawable(drawable, true)
        notifyDrawable(previousDrawable, false)
    }

    companion object {

        /**
         * Only RecyclingBitmapDrawable and LayerDrawable react; null and any other drawable type
         * are ignored. Layers are visited recursively, so bitmap layers nested inside further
         * LayerDrawables are reached too.
         */
        private fun notifyDrawable(drawable: Drawable?, isDisplayed: Boolean) {
            if (drawable is RecyclingBitmapDrawable) {
                (drawable as RecyclingBitmapDrawable).setIsDisplayed(isDisplayed)
            } else if (drawable is LayerDrawable) {
                val layerDrawable = drawable as LayerDrawable
                for (i in 0 until layerDrawable.numberOfLayers) {
                    notifyDrawable(layerDrawable.getDrawable(i), isDisplayed)
                }
            }
        }
    }
}
