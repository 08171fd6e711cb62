/*
 * Sizes the drag shadow ten percent larger than the dragged view, with the touch point at the
 * horizontal middle and 60% of the height down.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view

import android.graphics.Point
import android.view.View

import kotlin.math.roundToInt

class QuickPanelItemShadowBuilder(view: View) : View.DragShadowBuilder(view) {

    override fun onProvideShadowMetrics(outShadowSize: Point?, outShadowTouchPoint: Point?) {

        // For example, a 200x100 view gives a 220x110 shadow with its touch point at (110, 66).
        val x = view.width + (view.width / SCALE_PERCENTAGE).roundToInt()
        val y = view.height + (view.height / SCALE_PERCENTAGE).roundToInt()


        outShadowSize?.set(x, y)
        outShadowTouchPoint?.set(x * 5 / 10, y * 6 / 10)

    }

    companion object {
        const val SCALE_PERCENTAGE = 10.0f
    }
}
