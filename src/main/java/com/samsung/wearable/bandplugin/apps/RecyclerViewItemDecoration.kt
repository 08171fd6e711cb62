/*
 * Draws a divider drawable under every visible row of a `RecyclerView`. The left and right insets
 * are given in dp and converted to pixels with the context's display density on each draw.
 */
package com.samsung.wearable.bandplugin.apps

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R

class RecyclerViewItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    private var mDivider: Drawable? = null
    private var mContext: Context? = context
    /**
     * Values in dp, not pixels; `onDraw` converts them with `convertDpToPixel`.
     */
    private var leftPadding: Int = 62
    private var rightPadding: Int = 16

    init {
        mDivider = context?.getDrawable(R.drawable.divider)
    }

    /**
     * Rounds to the nearest pixel; with density 2.0, 62 dp gives (124 + 0.5) truncated to 124.
     * Returns 0 when there is no context, which removes the insets.
     */
    fun convertDpToPixel(dpValue: Int): Int {
        mContext?.resources?.displayMetrics?.density?.let {
            return (dpValue * it + 0.5f).toInt()
        } ?: kotlin.run {
            return 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        var dividerTop = 0
        val dividerLeft: Int = parent.paddingLeft + convertDpToPixel(leftPadding)
        val dividerRight: Int = parent.width - convertDpToPixel(rightPadding)
        val childCount = parent.childCount

        // Only the children currently laid out are visited, so the last visible row also gets a
        // divider below it.
        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            val layoutParams: RecyclerView.LayoutParams? =
                child.layoutParams as? RecyclerView.LayoutParams
            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height; with no drawable, nothing is drawn.
            dividerTop = child.bottom + (layoutParams?.bottomMargin ?: 0)
            val dividerBottom: Int = dividerTop + (mDivider?.intrinsicHeight ?: 0)
            mDivider?.let {
                it.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                it.draw(c)
            }
        }
    }
}
