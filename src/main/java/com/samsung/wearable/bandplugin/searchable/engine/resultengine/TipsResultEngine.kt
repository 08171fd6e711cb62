/*
 * Supplies tips for regular search and tips suggestions for suggestion search, both read from the
 * settings data sources with the TIPS key. getSearchResult loads the tip items and, for fuzzy
 * queries, passes them to getFuzzySearchResultList, which fuzzy-matches the query against each
 * item's title and subtitle. Non-fuzzy queries get the loaded list unchanged. In both paths a null
 * answer from a data source becomes an empty list, so callers never receive null.
 */
package com.samsung.wearable.bandplugin.searchable.engine.resultengine

import android.text.TextUtils

import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchDataSources
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist.SearchSuggestionDataSources
import com.samsung.wearable.bandplugin.searchable.engine.algorithm.FuzzySearch
import com.samsung.wearable.bandplugin.searchable.engine.datainterface.SearchResultAdapter
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableResultEngine
import com.samsung.wearable.bandplugin.searchable.engine.resultengine.engineinterface.ISearchableSuggestionResultEngine
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem


/**
 *tips引擎
 */
object TipsResultEngine : ISearchableResultEngine, ISearchableSuggestionResultEngine {
    /**
     * 打印TAG
     */
    private const val TAG = "TipsResultEngine"

    /**
     * getFuzzySearchResultList() 用于获取模糊搜索结果数据
     * @param searchQuery 传入的搜索词
     * @param unfilteredList 传入的未过滤列表
     * @return 返回的模糊搜索结果列表
     */
    private fun getFuzzySearchResultList(
        searchQuery: String,
        unfilteredList: List<SearchSettingsAndTipsCommonItem>
    ): List<ISearchViewData> {
        // Results are added in the order searchUnordered returns them, and an empty source list
        // leaves this list empty.
        val filteredList = mutableListOf<ISearchViewData>()
        // Fuzzy matching runs only when the source list is not empty. Otherwise the
        // empty list from above is returned.
        if (!unfilteredList.isNullOrEmpty()) {
            // Items are matched by the text the adapter builds, not by the objects themselves. The
            // matched item is read back from each wrapper's mainObject.
            val fuzzySearchResult = FuzzySearch.searchUnordered(
                searchQuery,
                unfilteredList,
                object :
                    SearchResultAdapter<SearchSettingsAndTipsCommonItem> {
                    /**
                     * convertToString() 用于将设置与提示项转换为字符串对象
                     * @param item 传入的设置与提示项
                     * @return 返回的转换字符串对象
                     */
                    override fun convertToString(item: SearchSettingsAndTipsCommonItem): String {
                        val stringBuilder = StringBuilder()
                        // TextUtils.isEmpty treats null and "" alike. Title "Battery" with no
                        // subtitle gives "Battery", while title "Battery" with subtitle "Saving"
                        // gives "Battery Saving", so words in either field can match.
                        if (TextUtils.isEmpty(item.subtitle)) {
                            stringBuilder.append(item.title)
                        } else {
                            stringBuilder.append(item.title)
                                .append(" ")
                                .append(item.subtitle)
                        }
                        return stringBuilder.toString()
                    }
                }
            )
            // A null or empty fuzzy result adds nothing, and the empty list is returned.
            if (!fuzzySearchResult.isNullOrEmpty()) {
                fuzzySearchResult.forEach { resultWrapper ->
                    filteredList.add(resultWrapper.mainObject)
                }
            }
        }
        SearchLog.iw(TAG, "getSearchResult() filteredList size: ${filteredList.size}")
        return filteredList
    }

    /**
     * 获取搜索结果
     */
    override suspend fun getSearchResult(searchQuery: SearchCandidateQuery): List<ISearchViewData> {
        SearchLog.d(TAG, "getSearchResult() enter.")
        // A null answer from the source becomes an empty list, which the fuzzy path then turns
        // into an empty result.
        val unfilteredList =
            SearchDataSources.WM_SETTINGS_DATA_SOURCE.source.getSourceData<SearchSettingsAndTipsCommonItem>(searchQuery, SearchSourceData.TIPS)
                ?: mutableListOf()
        // Only fuzzy queries are filtered here. Otherwise every item the source returned for the
        // query is passed on unchanged.
        val filteredList = if (searchQuery.isFuzzySearch) {
            getFuzzySearchResultList(
                searchQuery = searchQuery.queryText, unfilteredList = unfilteredList
            )
        } else {
            unfilteredList
        }
        return filteredList
    }

    /**
     * 获取搜索建议
     */
    override suspend fun getSuggestionResult(searchQuery: String): List<ISearchViewData> {
        // When called from SearchEngine, the string has already lost its first character. A null
        // answer becomes an empty list.
        val suggestionList =
            SearchSuggestionDataSources.WM_SETTINGS_DATA_SOURCE.source.getSuggestionData<ISearchViewData>(searchQuery, SearchSourceData.TIPS)
                ?: mutableListOf()
        return suggestionList
    }
}
