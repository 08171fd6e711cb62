package com.samsung.wearable.bandplugin.watchface.helper.customize

import android.graphics.drawable.Drawable

/**
 * One photo filter: its name and icon, its level (-100..100, 0 = unchanged) and whether it is
 * the one selected for editing.
 */
data class FilterData(
    val name: String,
    val resource: Drawable,
    var level: Int,
    var isActivated: Boolean
)
