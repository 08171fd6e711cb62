package com.samsung.wearable.bandplugin.activity.notification.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/**
 * Draws an app icon at the size of its bounds: once bounds are set, they are also its intrinsic
 * size, so an image view shows a large icon scaled down to those bounds.
 */
class NotificationCustomDrawable(drawable: Drawable) : DrawableWrapper(drawable) {

    override fun getIntrinsicWidth(): Int =
        if (bounds.isEmpty) super.getIntrinsicWidth() else bounds.width()

    override fun getIntrinsicHeight(): Int =
        if (bounds.isEmpty) super.getIntrinsicHeight() else bounds.height()
}
