/*
 * Picks and builds the section view for one group of search results, choosing a horizontal,
 * vertical or flow list by viewData.resultItem.
 */
package com.samsung.wearable.bandplugin.searchable.domain

import android.view.ViewGroup

import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview.FlowRecyclerItemView
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview.HorizontalRecyclerItemView
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview.ISearchResultItemView
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview.VerticalRecyclerItemView
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel

object SearchResultViewCreator {

    fun create(
        viewGroup: ViewGroup,
        viewModel: SearchResultViewModel?,
        viewData: SearchResultViewData
    ): ISearchResultItemView? {
        // Each branch runs createView inside apply, so the caller gets a view already bound to
        // viewModel and viewData. viewModel may be null and is passed on as it is. Any item kind
        // not listed falls to null, so callers must handle a missing view.
        return when (viewData.resultItem) {
            SearchResultItem.BAND_FACE -> {
                HorizontalRecyclerItemView(viewGroup).apply {
                    createView(viewModel, viewData)
                }
            }
            // Four item kinds share the vertical list. For example, TIPS yields a
            // VerticalRecyclerItemView.
            SearchResultItem.BAND_SETTINGS,
            SearchResultItem.APPS,
            SearchResultItem.TIPS, SearchResultItem.GALAXY_WEARABLE_SETTINGS -> {
                VerticalRecyclerItemView(viewGroup).apply {
                    createView(viewModel, viewData)
                }
            }
            SearchResultItem.TRY_SEARCHING_FOR -> {
                FlowRecyclerItemView(viewGroup).apply {
                    createView(viewModel, viewData)
                }
            }
            else -> null
        }
    }
}
