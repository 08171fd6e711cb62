/*
 * Base for the search result view holders. It exposes the item view's context and two binding
 * hooks: a generic bindView, which each subclass implements by casting item to its own data type,
 * and bindFooterView, which only logs unless overridden.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

abstract class SearchResultViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context

    abstract fun <T> bindView(
        viewModel: SearchResultViewModel?,
        item: T,
        resultItem: SearchResultItem
    )

    open fun bindFooterView(viewModel: SearchResultViewModel?, isExpanded: Boolean) {
        SearchLog.d(TAG, "bindFooterView() enter.")
    }

    companion object {
        private const val TAG = "SearchResultViewHolder"
    }
}
