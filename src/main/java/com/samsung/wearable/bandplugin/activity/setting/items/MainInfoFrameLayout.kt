/*
 * Styles a CardView as a flat rounded card. Both shorter constructors delegate to the
 * three-argument one, which sets the background color, zero elevation and the corner radius from
 * resources.
 */
package com.samsung.wearable.bandplugin.activity.setting.items

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.samsung.wearable.bandplugin.R

class MainInfoFrameLayout : CardView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val theme = context.theme
        val typedArray = theme.obtainStyledAttributes(attrs, R.styleable.PluginCustomsAttributes, 0, 0)

        // Set default card background color from resources or from attributes
        val defaultColor = resources.getColor(R.color.app_background, null)
        // Uses the backgroundColor attribute when it is given, and app_background otherwise.
        val backgroundColor = typedArray.getColor(
            R.styleable.PluginCustomsAttributes_backgroundColor,
            defaultColor
        )

        typedArray.recycle()

        setCardBackgroundColor(backgroundColor)
        elevation = 0f
        radius = resources.getDimension(R.dimen.rounded_corner_radius)
    }
}
