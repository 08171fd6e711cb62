/*
 * Interface through which the drag callback forwards moves, dismissals, final drops and selection
 * changes to the list adapter.
 */
package com.samsung.wearable.bandplugin.tiles.itemTouchHelper

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperAdapter {
    fun onItemMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
    /**
     * TilesItemTouchHelperCallback calls this once per gesture from clearView, with the first
     * source and the last target position.
     */
    fun drop(from: Int, to: Int)
    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
}
