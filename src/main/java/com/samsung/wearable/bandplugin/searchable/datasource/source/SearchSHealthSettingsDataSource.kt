/*
 * Serves S Health settings items for search, both as dictionary words and as query results. The
 * items come from a list loaded once from the content provider and kept in sHealthSourceData.
 * Whichever of the three read methods runs first fills that cache, and later calls reuse it until
 * resetSourceData clears it, so the next read fetches again. The two dictionary methods load and
 * build words only when both the S Health package check and the search support check pass, and
 * otherwise return an empty result. getSourceData loads without those checks.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source

import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.activity.hometab.SHealthCardUtils
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SHealthSearchUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem

// S Health 搜索数据源接口实现类
object SearchSHealthSettingsDataSource : ISearchableDataSource {

    private const val TAG = "SearchSHealthSettingsDataSource"

    // S Health搜索Settings类别数据源
    @Volatile
    private var sHealthSourceData: List<SearchSettingsAndTipsCommonItem>? = null

    // 获取词库
    override suspend fun getDictionaryWordList(): List<String> {
        SearchLog.d(TAG, "getDictionaryWordList() enter.")
        val targetWordList = ArrayList<String>()
        if (SHealthCardUtils.getShealthPackageStatus(HostManagerApplication.getAppContext()) && SHealthSearchUtil.isSHealthSearchSupported(
                HostManagerApplication.getAppContext()
            )
        ) {
            // The local val shadows the field. The also block, which logs and stores the fetched
            // list, runs only when the cache was null.
            val sHealthSourceData =
                sHealthSourceData ?: SearchContentProviderOperationHelper.getInstance()
                    .fetchAllSHealthSearchSettingsItems().also {
                        SearchLog.w(
                            TAG,
                            "getDictionaryWordList()  source data is null."
                        )
                        sHealthSourceData = it
                    }
            // The word list is rebuilt from the cached items on every call. Only the item list
            // itself is cached.
            targetWordList.addAll(
                SHealthSearchUtil.makeUniqueWordListFromSHealthSearchItems(
                    sHealthSourceData
                )
            )
        }
        SearchLog.iw(TAG, "getDictionaryWordList() dictionary size: ${targetWordList.size}")
        return targetWordList
    }

    // 获取无空格的词库
    override suspend fun getNoSpaceDictionaryWordList(): HashMap<String, String> {
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() enter.")
        val wordMap = HashMap<String, String>()
        if (SHealthCardUtils.getShealthPackageStatus(HostManagerApplication.getAppContext()) && SHealthSearchUtil.isSHealthSearchSupported(
                HostManagerApplication.getAppContext()
            )
        ) {
            val sHealthSourceData =
                sHealthSourceData ?: SearchContentProviderOperationHelper.getInstance()
                    .fetchAllSHealthSearchSettingsItems().also {
                        SearchLog.w(
                            TAG,
                            "getNoSpaceDictionaryWordList() source data is null."
                        )
                        sHealthSourceData = it
                    }
            // The helper's entries are merged into wordMap, which starts empty on each call.
            wordMap += SHealthSearchUtil.makeNoSpaceWordListFromSHealthSearchItems(
                sHealthSourceData
            )
        }
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() dictionary: $wordMap")
        SearchLog.iw(TAG, "getNoSpaceDictionaryWordList() dictionary size: ${wordMap.size}")
        return wordMap
    }

    /**
     * sourceData is not used here. The query is matched against the cached list alone.
     */
    override fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData): List<T>? {
        val sHealthSourceData = sHealthSourceData ?: SearchContentProviderOperationHelper.getInstance()
            .fetchAllSHealthSearchSettingsItems().also {
                SearchLog.w(
                    TAG,
                    "getSourceData() source data is null."
                )
            }.also { sHealthSourceData = it }
        // Fuzzy queries get the whole cached list unfiltered. Other queries get only what
        // getSHealthSettingsSearchResult returns for queryText.
        if (query.isFuzzySearch) {
            return sHealthSourceData as? List<T>
        } else {
            val result = SHealthSearchUtil.getSHealthSettingsSearchResult(
                query.queryText,
                sHealthSourceData
            )
            return result as? List<T>
        }

    }

    override fun resetSourceData() {
        SearchLog.d(TAG, "resetSourceData() enter.")
        // Only the cache is dropped, so the next read method call fetches all items again.
        sHealthSourceData = null
    }
}
