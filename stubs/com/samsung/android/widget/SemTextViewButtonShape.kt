// Stand-in for the vendor platform's TextView.semSetButtonShapeEnabled ("show button shapes"), absent from stock Android.
@file:JvmName("SemTextViewButtonShape")

package com.samsung.android.widget

import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/** Draws a rounded shape behind the text button in [color] (the text colour when none is given); off clears it. */
fun TextView.semSetButtonShapeEnabled(enabled: Boolean, color: Int = currentTextColor) {
    background = if (enabled) {
        GradientDrawable().apply {
            cornerRadius = 8 * resources.displayMetrics.density
            setColor(color and 0x00FFFFFF or 0x33000000)
        }
    } else {
        null
    }
}
