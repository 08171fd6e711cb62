/*
 * Handles long-press drag reordering of items in a RecyclerView and forwards the results to an
 * ItemTouchHelperAdapter. During a gesture, onMove passes each accepted step to the adapter and
 * records the first source and the latest target; clearView then reports that span once through
 * drop and resets it. onSelectedChanged and clearView also notify the view holder when it
 * implements ItemTouchHelperViewHolder. While an item is drawn, a background drawable is painted
 * inset from its slot, and autoscroll at the edges moves by a fixed step.
 */
package com.samsung.wearable.bandplugin.tiles.itemTouchHelper

import android.graphics.Canvas
import android.graphics.drawable.ScaleDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.tiles.util.TilesConstant
import com.samsung.wearable.hostmanager.sharedlib.SharedUIUtils
import kotlin.math.abs
import androidx.core.content.ContextCompat

class TilesItemTouchHelperCallback(private val mAdapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {
    /**
     * -1 means no move has been accepted yet in the current gesture. Both fields are reset
     * together in clearView.
     */
    private var dragFrom = -1
    private var dragTo = -1
    companion object {
        private const val TAG = "TileItemTouchHelperCallback"
    }
    override fun getMovementFlags(rv: RecyclerView, vh: RecyclerView.ViewHolder): Int {
        // view type 1 items cannot be dragged
        return if (vh.itemViewType == 1) {
            makeMovementFlags(0, 0)
        } else {
            // Only horizontal drag is allowed, and the swipe flags are 0.
            makeMovementFlags(
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        }
    }

    /**
     * Truncates toward zero: a value of 7 with a factor of 1.5 gives 10.
     */
    private fun getUpdatedMultipliedValue(value: Int, multplier: Float): Int{
        return (value * multplier).toInt()
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        val context = recyclerView.context
        // If the resource yields no drawable, the safe calls below skip both setting bounds and
        // drawing.
        val tilesReorderBG = ContextCompat.getDrawable(context, R.drawable.tiles_reorder_bg_circle)
        val defaultSize = SharedUIUtils.convertDpToPixel(context, TilesConstant.TILE_ICON_SIZE_MIN)
        val compensationAmount = SharedUIUtils.convertDpToPixel(context, TilesConstant.ICON_SIZE_SHRINK_AMOUNT)

        val multiplierDrawable = ScaleDrawable(tilesReorderBG, 0, defaultSize.toFloat(), defaultSize.toFloat()).drawable

        // Bounds come from the item's layout edges, which do not include the dX/dY translation
        // that super applies. With height 300, width 100 and compensation 20, |200| - 100 = 100 >
        // 20, so the first branch is taken. A square 120×120 item gives -100 and falls to the
        // second branch.
        if (abs(itemView.height - itemView.width) - 100 > compensationAmount) {
            multiplierDrawable?.setBounds(
                itemView.left + compensationAmount,
                itemView.top + getUpdatedMultipliedValue(compensationAmount, TilesConstant.DOUBLE_MULTIPLIER_FACTOR),
                itemView.right - compensationAmount,
                itemView.bottom - getUpdatedMultipliedValue(compensationAmount, TilesConstant.DOUBLE_MULTIPLIER_FACTOR)
            )
        } else {
            multiplierDrawable?.setBounds(
                itemView.left + getUpdatedMultipliedValue(compensationAmount, TilesConstant.MULTIPLIER_FACTOR),
                itemView.top + getUpdatedMultipliedValue(compensationAmount, TilesConstant.DOUBLE_MULTIPLIER_FACTOR),
                itemView.right - getUpdatedMultipliedValue(compensationAmount, TilesConstant.MULTIPLIER_FACTOR),
                itemView.bottom - getUpdatedMultipliedValue(compensationAmount, TilesConstant.DOUBLE_MULTIPLIER_FACTOR)
            )
        }
        // The background is painted on the RecyclerView canvas before super positions the dragged
        // item.
        multiplierDrawable?.draw(c)
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun isLongPressDragEnabled() = true
    override fun isItemViewSwipeEnabled() = false
    override fun onMove(rv: RecyclerView, src: RecyclerView.ViewHolder, trg: RecyclerView.ViewHolder): Boolean {
        // Returning false rejects a move across view types, so no position is recorded and the
        // adapter is not called.
        if (src.itemViewType!= trg.itemViewType){
            return false
        }
        val start = src.adapterPosition
        val end = trg.adapterPosition
        // store the from position of dragging
        if (dragFrom == -1) {
            dragFrom = start
        }
        // store the to position of drop
        dragTo = end
        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the dragged
        // holder at its new position.
        mAdapter.onItemMove(rv, src, trg, src.adapterPosition, trg.adapterPosition)
        return true
    }

    override fun onSwiped(vh: RecyclerView.ViewHolder, dir: Int) {
        mAdapter.onItemDismiss(vh.adapterPosition)
    }

    override fun clearView(rv: RecyclerView, vh: RecyclerView.ViewHolder) {
        super.clearView(rv, vh)
        if (vh is ItemTouchHelperViewHolder) {
            vh.onItemClear(rv, vh)
        }
        // A gesture with no accepted move skips drop. A drag that returns to its start (2→3→2)
        // still calls drop(2, 2).
        if (dragFrom != -1 && dragTo != -1 ) {
            mAdapter.drop(dragFrom, dragTo)
        }
        // The reset lets the next gesture record a fresh start position.
        dragTo = -1
        dragFrom = -1
    }

    override fun onSelectedChanged(vh: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(vh, actionState)
        // The adapter is told about every state change, including idle, when vh is null. The view
        // holder is notified only for active states, and a null vh fails the type check.
        mAdapter.onSelectedChanged(vh, actionState)
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (vh is ItemTouchHelperViewHolder) {
                vh.onItemSelected(vh)
            }
        }
    }

    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        // Size and elapsed time are ignored: overflow of -30 scrolls by -5, 40 scrolls by 5, and 0
        // gives no scroll.
        val direction = Math.signum(viewSizeOutOfBounds.toFloat()).toInt()
        return direction * 5
    }

}
