/*
 * Stores recent search queries in the history table behind SearchContentProviderOperationHelper
 * and returns them through ISearchHomeDataSource. It keeps no state of its own, and each call goes
 * straight to the helper.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source

import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchHomeDataSource
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.SearchRecentQueryItem

// 搜索历史数据源接口实现单例类
object SearchHistoryDataSource : ISearchHomeDataSource {

    private const val TAG = "SearchHistoryDataSource"

    override fun <T> saveDataItem(item: T) {
        SearchLog.i(TAG, "saveDataItem() item: $item")
        SearchContentProviderOperationHelper.getInstance()
            .insertIntoTableWMRecentHistoryIndex(if (item is SearchRecentQueryItem) item else null)


        // 限制保存搜索历史记录数
        val items =
            SearchContentProviderOperationHelper.getInstance().fetchWMRecentHistoryIndexItems()
        // This check runs after the insert, so the new row counts. With 7 rows fetched, only
        // items[5] (the sixth in fetch order) is deleted on this save.
        if (items.size > 5) {
            SearchLog.i(
                TAG,
                "saveDataItem() deleting last query item: ${items[5]}"
            )
            SearchContentProviderOperationHelper.getInstance()
                .deleteFromWMRecentHistoryIndex((items[5] as SearchRecentQueryItem).query)
        }
    }

    override fun <T> getDataItems(): List<T> {
        SearchLog.i(TAG, "getDataItems() enter")
        val items =
            SearchContentProviderOperationHelper.getInstance().fetchWMRecentHistoryIndexItems()
        SearchLog.d(TAG, "getDataItems() items: $items")
        // A null fetch result becomes an empty list.
        return items as List<T>? ?: ArrayList()
    }

    override fun <T> eraseDataItem(query: T?, all: Boolean) {
        SearchLog.i(TAG, "eraseDataItem() query: $query all: $all")
        if (all) {
            SearchContentProviderOperationHelper.getInstance().deleteFromWMRecentHistoryIndex(null)
        } else {
            SearchContentProviderOperationHelper.getInstance()
                .deleteFromWMRecentHistoryIndex(if (query is String) query else null)
        }
    }
}
