/*
 * Draws a horizontal divider in front of each visible list row except the last. Each divider is
 * inset 62 dp plus the row's start padding from the left, and 18 dp plus its end padding from the
 * right. The drawable is loaded once at construction and re-bounded for each row on every draw
 * pass.
 */
package com.samsung.wearable.bandplugin.activity.notification.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R

class DividerAppListItemDecorator(context: Context) : RecyclerView.ItemDecoration() {
    private var divider: Drawable
    private var leftMargin = 62

    companion object {
        /**
         * Scales dp by the display density and truncates toward zero; for example, 62 dp at
         * density 2.0 gives 124 px.
         */
        fun convertDpToPx(context: Context, dp: Int): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp.toFloat(), context.resources.displayMetrics).toInt()
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // No divider is drawn below the last child
        val childCount = parent.childCount - 1

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = convertDpToPx(parent.context, leftMargin) + child.paddingStart
            val right = parent.width - convertDpToPx(parent.context, 18) - child.paddingEnd
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }

    init {
        divider = context.resources.getDrawable(R.drawable.divider, null)
    }
}
