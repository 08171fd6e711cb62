/*
 * Reads and saves search suggestion items through SearchContentProviderOperationHelper, behind the
 * ISearchHomeDataSource calls.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist

import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchHomeDataSource
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.SearchSuggestionTAGItem

object SearchSuggestionDataSource : ISearchHomeDataSource {

    private const val TAG = "SearchSuggestionDataSource"
    override fun <T> getDataItems(): List<T> {
        SearchLog.i(TAG, "getDataItems() enter.")
        // The cast checks only for a List, and the elements are not checked against T, so callers
        // must ask for the type the helper returns. A null or non-list result becomes null.
        val items = SearchContentProviderOperationHelper.getInstance().fetchWMSearchSuggestionItems() as? List<T>
        SearchLog.i(TAG, "getDataItems() item count: ${items?.size}")
        // Falls back to an empty list, so callers never get null.
        return items ?: ArrayList<T>()
    }

    override fun <T> saveDataItem(itemValue: T) {
        SearchLog.i(TAG, "saveDataItem() item: $itemValue")
        // An item of any type other than SearchSuggestionTAGItem is passed on as null.
        SearchContentProviderOperationHelper.getInstance().insertIntoTableWMSuggestionListIndex(
            itemValue as? SearchSuggestionTAGItem
        )
    }

    override fun <T> eraseDataItem(itemValue: T?, isAllDataRemove: Boolean) {
        SearchLog.i(TAG, "eraseDataItem() all: $isAllDataRemove")
    }


}
