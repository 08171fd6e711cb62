/*
 * Draws a horizontal divider drawable under each visible row of a RecyclerView except the last,
 * inset by start and end margins read from dimension resources.
 */
package com.samsung.wearable.bandplugin.maininfo.view.settings.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R

class SettingsDividerItemDecoration : RecyclerView.ItemDecoration {

    private lateinit var mDrawable: Drawable
    private var mLeftPadding: Int = 0
    private var mRightPadding: Int = 0

    constructor(context: Context) : super() {
        mLeftPadding = context.resources.getDimensionPixelSize(R.dimen.settings_item_divider_start_margin)
        mRightPadding = context.resources.getDimensionPixelSize(R.dimen.settings_item_divider_end_margin)
        mDrawable = context.resources.getDrawable(R.drawable.settings_item_divider_drawable, null)
    }

    /**
     * Works like the one-argument form but takes the margin dimension ids from the caller; the
     * drawable is always the shared divider resource.
     */
    constructor(context: Context, startMarginResId: Int, endMarginResId: Int) : super() {
        mLeftPadding = context.resources.getDimensionPixelSize(startMarginResId)
        mRightPadding = context.resources.getDimensionPixelSize(endMarginResId)
        mDrawable = context.resources.getDrawable(R.drawable.settings_item_divider_drawable, null)
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        canvas.save()
        val left = mLeftPadding
        // The right edge is inset from the parent width. For example, a 1080 px wide list with a
        // 48 px end margin ends the divider at 1032.
        val right = parent.width - mRightPadding
        val childCount = parent.childCount
        // Stops one short of childCount so that no divider follows the last visible row; with zero
        // or one child nothing is drawn.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val bounds = Rect()
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider on the row's bottom edge while the row is
            // being animated.
            val bottom = bounds.bottom + Math.round(child.translationY)
            val top = bottom - mDrawable.intrinsicHeight
            mDrawable.setBounds(left, top, right, bottom)
            mDrawable.draw(canvas)
        }
        canvas.restore()
    }
}
