/*
 * Builds a fresh list of top-level search suggestions on each call. Every entry is a localized
 * string resource wrapped in SearchSuggestionTAGItem with an empty second argument and 1001. The
 * backup entry is added only when BNRUtil reports backup and restore support. The list is sorted
 * by suggestion text before it is returned, so the final order follows the translated strings and
 * not the order of the add calls.
 */
package com.samsung.wearable.bandplugin.searchable.datasource

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.SearchSuggestionTAGItem

/**
 * 创建搜索主列表
 */
object SearchAllSuggestionsCreator {

    private const val TAG = "SearchAllSuggestionsCreator"

    /**
     * Resolves through the application context, so it needs no Activity and returns the text for
     * the locale active at call time.
     */
    private fun getString(resourceId: Int): String {
        return HostManagerApplication.getAppContext().getString(resourceId)
    }

    /**
     * Returns 10 items, or 11 when backup is supported.
     */
    fun getAllSuggestionList(): List<SearchSuggestionTAGItem> {
        SearchLog.d(TAG, "createAllSuggestionList() enter.")
        val resultList: ArrayList<SearchSuggestionTAGItem> = ArrayList()

        // All entries pass the same empty string and 1001.
        val item = SearchSuggestionTAGItem(getString(R.string.search_advanced),"", 1001)
        resultList.add(item)
        val item2 = SearchSuggestionTAGItem(getString(R.string.search_buttons),"", 1001)
        resultList.add(item2)
        val item3 = SearchSuggestionTAGItem(getString(R.string.search_connected_devices),"", 1001)
        resultList.add(item3)
        val item4 = SearchSuggestionTAGItem(getString(R.string.search_emergency),"", 1001)
        resultList.add(item4)
        val item5 = SearchSuggestionTAGItem(getString(R.string.search_eyecomfort),"", 1001)
        resultList.add(item5)
        val item6 = SearchSuggestionTAGItem(getString(R.string.search_notification),"", 1001)
        resultList.add(item6)
        val item7 = SearchSuggestionTAGItem(getString(R.string.search_personalization),"", 1001)
        resultList.add(item7)
        val item8 = SearchSuggestionTAGItem(getString(R.string.search_screen_protection),"", 1001)
        resultList.add(item8)
        val item9 = SearchSuggestionTAGItem(getString(R.string.search_security),"", 1001)
        resultList.add(item9)
        val item10 = SearchSuggestionTAGItem(getString(R.string.search_something_wrong),"", 1001)
        resultList.add(item10)

        // Example: when supported, the count logged below is 11; otherwise it is 10.
        if (BNRUtil.isBNRSupported()) {
            val item11 = SearchSuggestionTAGItem(getString(R.string.search_back_up),"", 1001)
            resultList.add(item11)
        }

        // sortBy is stable and compares Strings by their natural order, which is case-sensitive
        // UTF-16 order rather than locale collation.
        resultList.sortBy { it.suggestion }
        SearchLog.i(TAG, "getAllSuggestionList() item size: ${resultList.size}")
        return resultList
    }
}
