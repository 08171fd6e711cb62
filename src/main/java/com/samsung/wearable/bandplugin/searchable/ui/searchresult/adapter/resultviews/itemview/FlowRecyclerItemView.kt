/*
 * Builds one search result card whose content is a nested RecyclerView that lays out its items in
 * wrapping rows with FlexboxLayoutManager. The layout is inflated at construction, while
 * createView attaches a SearchResultRecyclerAdapter built from the view model and view data, so
 * the list shows nothing until createView has run.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerAdapter
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

class FlowRecyclerItemView(parent: ViewGroup): ISearchResultItemView {
    companion object {
        private const val TAG = "FlowRecyclerItemView"
    }

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    private val context: Context = parent.context
    /**
     * Inflated without attaching to parent; the caller adds it to the hierarchy.
     */
    override val view: View = LayoutInflater.from(context).inflate(R.layout.w_m_search_result_flow_recycler_item_view, parent, false)
    /**
     * Property initializers run in declaration order, so context and view are ready before this
     * lookup.
     */
    private val recyclerView = view.findViewById<View>(R.id.recycler_view) as RecyclerView

    override fun createView(
        viewModel: SearchResultViewModel?,
        viewData: SearchResultViewData
    ) {
        SearchLog.d(TAG, "createView() enter.")
        // Each call replaces any earlier adapter and layout manager with new ones.
        recyclerView.adapter = SearchResultRecyclerAdapter(viewModel, viewData)
        recyclerView.layoutManager = FlexboxLayoutManager(context)
    }
}
