/*
 * Hooks that the drag callback calls on a view holder when its drag starts and when its view is
 * cleared.
 */
package com.samsung.wearable.bandplugin.tiles.itemTouchHelper

import androidx.recyclerview.widget.RecyclerView

interface ItemTouchHelperViewHolder {
    fun onItemSelected(viewHolder: RecyclerView.ViewHolder)
    fun onItemClear(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
}
