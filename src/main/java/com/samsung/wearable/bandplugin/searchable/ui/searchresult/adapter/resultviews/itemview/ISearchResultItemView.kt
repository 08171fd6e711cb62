/*
 * Contract for a search-result row: callers read view and fill it through createView, where the
 * view model may be null.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.view.View
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel

interface ISearchResultItemView {
    fun createView(viewModel: SearchResultViewModel?, viewData: SearchResultViewData)
    val view: View
}
