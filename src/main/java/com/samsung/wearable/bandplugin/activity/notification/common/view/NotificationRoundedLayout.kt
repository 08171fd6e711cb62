/*
 * A CardView with the notification background colour, no elevation and 26dp rounded corners, all
 * set once when it is constructed.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.view

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.samsung.wearable.bandplugin.R

class NotificationRoundedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Multiplies by the screen density and adds 0.5, but the result is not truncated. For example,
     * 26dp at density 2.0 gives 52.5.
     */
    fun convertDpToPx(context: Context, dips: Int): Float {
        return dips * (context.resources.displayMetrics.density) + 0.5f
    }

    init {
        this.setCardBackgroundColor(resources.getColor(R.color.notifications_view_background, null))
        this.elevation = 0f
        this.radius =  convertDpToPx(context, 26) //26dp
    }
}
