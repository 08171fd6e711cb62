/*
 * Search view data holding one suggested query string, always reported as view type 1001.
 */
package com.samsung.wearable.bandplugin.searchable.model

import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

data class SearchQuerySuggestionViewItemData(
    val query: String?
) : ISearchViewData {
    override fun getDataItemViewType(): Int = 1001
}
