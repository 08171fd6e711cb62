package com.samsung.wearable.bandplugin.watchface.helper.uihelper

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.watchface.helper.managewatchface.ItemTouchHelperAdapter

/**
 * Drag-to-reorder for the manage grid: items move in every direction while dragging is allowed,
 * and the drop reports the first and last positions of the drag.
 */
class BandFaceItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) :
    ItemTouchHelper.Callback() {

    private var draggable = false
    private var dragFrom = -1
    private var dragTo = -1

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    override fun isLongPressDragEnabled(): Boolean = draggable

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (dragFrom == -1) {
            dragFrom = from
        }
        dragTo = to
        return adapter.onItemMove(from, to)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        adapter.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            adapter.drop(dragFrom, dragTo)
        }
        dragFrom = -1
        dragTo = -1
        adapter.clearView(recyclerView, viewHolder)
    }
}
