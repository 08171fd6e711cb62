/*
 * A CardView that takes its background colour from a custom theme attribute once, at construction,
 * and then sets its elevation to zero and its corner radius from a dimension resource. Values set
 * in XML for elevation or radius are overwritten here, because this block runs after the CardView
 * constructor.
 */
package com.samsung.wearable.bandplugin.watchface.layout

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.hostmanager.bandface.log.BFLOG

private const val TAG = "CardFrameLayout"

class CardFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        // The typed array is recycled in the finally block, so it is released on both the success
        // path and the failure path.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PluginCustomsAttributes,
            0, 0)
        // Falls back to white when the attribute cannot be read
        val color = try {
            // If the attribute is absent from attrs, getColor returns the card background colour
            // resource, so the catch branch runs only when the read itself fails.
            typedArray.getColor(
                R.styleable.PluginCustomsAttributes_backgroundColor,
                resources.getColor(R.color.cardview_background_color))
        } catch (e: Exception) {
            BFLOG.e(TAG, "Error while accessing TypedArray")
            e.printStackTrace()
            -1
        } finally {
            typedArray.recycle()
        }
        setCardBackgroundColor(color)

        elevation = 0f
        radius = resources.getDimension(R.dimen.rounded_corner_radius)
    }
}
