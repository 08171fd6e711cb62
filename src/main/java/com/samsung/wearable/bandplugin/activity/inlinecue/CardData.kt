/*
 * Immutable holder for an inline cue card's content text, two button labels and optional icon,
 * with a one-line debug string.
 */
package com.samsung.wearable.bandplugin.activity.inlinecue

import android.graphics.drawable.Drawable

data class CardData(
    val contentText: String,
    val actionButtonText: String,
    val closeButtonText: String,
    val icon: Drawable?
) {
    override fun toString(): String {
        return "[Card Data] | Content : $contentText / actionBtn : $actionButtonText / closeBtn : $closeButtonText / icon : $icon"
    }
}
