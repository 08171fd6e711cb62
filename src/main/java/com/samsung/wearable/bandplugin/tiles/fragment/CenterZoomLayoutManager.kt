/*
 * Resizes the children of a horizontal list according to how far each one sits from the list's
 * horizontal center. It does this after every completed layout and every horizontal scroll.
 * Instead of applying a view scale, it rewrites layout parameters: the item width, the height of
 * its scaleView and the size of its imgDelete icon. The adapter supplies the full-size width and
 * height and a drag flag that pauses resizing, so it must be set before any layout or scroll runs.
 * In vertical orientation no scaling happens and horizontal scrolls consume nothing.
 */
package com.samsung.wearable.bandplugin.tiles.fragment

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.tiles.util.TLSLog
import com.samsung.wearable.bandplugin.tiles.util.TilesConstant
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import kotlin.math.abs
import kotlin.math.min

class CenterZoomLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    adapter: TilesActiveListAdapter?
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private val TAG = "CenterZoomLayoutManager"

    private lateinit var adapter: TilesActiveListAdapter
    /**
     * Fraction of size removed at the greatest distance, giving minScale = 1 - 0.31034482 ≈
     * 0.6897.
     */
    private val mShrinkAmount = 0.31034482f
    /**
     * Overwritten at the start of every scaleChildItems call, so the starting 0.5 is never used
     * for scaling.
     */
    private var mShrinkDistance = 0.5f
    /**
     * Pixel edge length of the delete icon at scale 1, converted from dp once.
     */
    private var deleteIconSize: Int = 0

    init {
        deleteIconSize =
            SharedUIUtils.convertDpToPixel(context, TilesConstant.TILE_DELETE_ICON_SIZE)
        // Only a non-null adapter is stored, and scaleChildItems reads this field on every pass.
        if (adapter != null) {
            this.adapter = adapter
        }
    }

    /**
     * Walks only the currently attached children and sets each one's size from the distance
     * between its center and the list's midpoint.
     */
    private fun scaleChildItems() {
        val midpoint = this.width / 2.0f
        // maxOffset works out to the adapter's default width, so full shrink is reached one
        // item width from the center.
        mShrinkDistance = adapter!!.defaultWidth / midpoint
        val maxOffset = mShrinkDistance * midpoint
        val minScale = 1.0f - mShrinkAmount
        val last = childCount
        for (i in 0 until last) {
            val child = getChildAt(i)
            if (child != null) {
                // Only items of view type 0 are resized; other item types keep their own layout.
                if (getItemViewType(child) == 0) {
                    try {
                        // Children shrink linearly with their distance from the horizontal center
                        val childOffset = min(
                            maxOffset,
                            abs(midpoint - (child!!.getX() + child!!.getWidth() / 2.0f))
                        )
                        // Linear from 1 at the center down to minScale at maxOffset; e.g. width
                        // 400 and defaultWidth 200 give midpoint 200 and maxOffset 200, so a child
                        // centered at x 300 has offset 100, scale ≈ 0.845 and width 168.
                        val scale =
                            (minScale - 1.0f) * (childOffset - 0.0f) / (maxOffset - 0.0f) + 1.0f

                        // Sizes are left untouched while the adapter reports a drag in progress,
                        // and a child already at its size is not laid out again (a request on
                        // every pass would lay the list out again on every frame).
                        if (!adapter!!.getDragStartedStatus() && child.layoutParams.width != (scale * adapter!!.defaultWidth).toInt()) {
                            val scaleView = child!!.findViewById(R.id.scaleView) as View
                            val imgdel = child!!.findViewById(R.id.imgDelete) as View
                            val childLayoutParams = child.layoutParams
                            childLayoutParams.width = (scale * adapter!!.defaultWidth).toInt()
                            val scaleViewLayoutParams = scaleView.layoutParams
                            scaleViewLayoutParams.height =
                                (scale * adapter!!.defaultHeight).toInt()
                            imgdel.layoutParams.height = (deleteIconSize * scale).toInt()
                            imgdel.layoutParams.width = (deleteIconSize * scale).toInt()
                            // The new parameters apply on the next layout pass, whose
                            // onLayoutCompleted scales again; the width check then stops the
                            // repeat.
                            child!!.invalidate()
                            child!!.requestLayout()
                        }
                    } catch (e: Exception) {
                        TLSLog.i(TAG, "[scaleChildItems] exception details: [" + e.message + "]")
                    }
                }
            }
        }
    }

    /**
     * Scaling here gives first-shown children and children laid out after data changes their sizes
     * without waiting for a scroll.
     */
    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        if (orientation == LinearLayout.HORIZONTAL) {
            scaleChildItems()
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        return if (orientation == LinearLayout.HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            // Runs after the super call so sizes follow the positions the scroll just produced.
            scaleChildItems()
            scrolled
        } else {
            // Returning 0 reports that no horizontal distance was consumed.
            0
        }
    }


}
