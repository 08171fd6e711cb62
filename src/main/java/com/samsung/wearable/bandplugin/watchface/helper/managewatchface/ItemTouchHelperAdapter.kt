package com.samsung.wearable.bandplugin.watchface.helper.managewatchface

import androidx.recyclerview.widget.RecyclerView

/**
 * The list adapter's side of drag-to-reorder: BandFaceItemTouchHelperCallback hands it each
 * move, the drop and the selection changes.
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemDismiss(position: Int)

    fun drop(from: Int, to: Int)

    fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)

    fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int)
}
