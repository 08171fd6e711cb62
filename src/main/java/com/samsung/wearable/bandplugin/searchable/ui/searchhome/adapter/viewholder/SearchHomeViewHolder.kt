/*
 * Common holder type for the search-home adapter; subclasses fill themselves from a position.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SearchHomeViewHolder(

    view: View

) : RecyclerView.ViewHolder(view) {

    abstract fun bindView(position: Int)
}
