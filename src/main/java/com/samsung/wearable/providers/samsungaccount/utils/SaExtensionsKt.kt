/*
 * Converts a dp value to pixels by multiplying it by the display density. For example, 10 at
 * density 2.0 gives 20f. By default it uses the system display metrics.
 */
@file:JvmName("SaExtensionsKt")

package com.samsung.wearable.providers.samsungaccount.utils

import android.content.res.Resources
import android.util.DisplayMetrics

fun Number.dpToPx(metrics: DisplayMetrics = Resources.getSystem().displayMetrics): Float {
    return (toFloat() * metrics.density)
}
