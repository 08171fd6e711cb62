/*
 * Connects ItemTouchHelper to AppsDragDropRecyclerAdapter for vertical reordering only. Swiping is
 * off, and long-press drag is off too, so a drag starts only when startDrag is called on the
 * ItemTouchHelper. Each move during a drag passes the two adapter positions to onRowMoved and is
 * accepted. Selection and release are passed to onRowSelected and onRowClear, but only for the
 * adapter's ItemViewHolder type, and other holders are ignored. The nested Listener interface
 * declares those three callbacks.
 */
package com.samsung.wearable.bandplugin.apps

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.apps.Adapter.AppsDragDropRecyclerAdapter

class ItemMoveCallbackListener(val adapter: AppsDragDropRecyclerAdapter) :
    ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // ignore
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper the move happened, so it keeps tracking the holder
        // at its new position.
        adapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any non-idle state marks the row as selected, and with swipe off that state is a drag.
        // The release is handled in clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is AppsDragDropRecyclerAdapter.ItemViewHolder) {
                adapter.onRowSelected(viewHolder)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // super resets the default drag styling first, and the adapter then applies its own
        // cleared look.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is AppsDragDropRecyclerAdapter.ItemViewHolder) {
            adapter.onRowClear(viewHolder)
        }
    }

    interface Listener {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(itemViewHolder: AppsDragDropRecyclerAdapter.ItemViewHolder)
        fun onRowClear(itemViewHolder: AppsDragDropRecyclerAdapter.ItemViewHolder)
    }
}
