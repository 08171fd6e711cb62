/*
 * Answers WM settings and tips searches by passing each request straight to
 * SearchContentProviderOperationHelper. It covers dictionary words, query results and suggestions.
 * Nothing is cached, so every call reads the provider again and resetSourceData has nothing to
 * clear.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source

import android.text.TextUtils
import com.samsung.wearable.bandplugin.searchable.datasource.db.SearchContentProviderOperationHelper
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableSuggestionDataSource
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData
import java.util.Locale

// WM Settings 搜索数据源接口实现类
object SearchWMSettingsDataSource : ISearchableDataSource,
        ISearchableSuggestionDataSource {

    private const val TAG = "SearchWMSettingsDataSource"

    // 获取词库
    override suspend fun getDictionaryWordList(): List<String> {
        SearchLog.d(TAG, "getDictionaryWordList() enter.")
        val settingsDictionaryList =
            SearchContentProviderOperationHelper.getInstance().fetchSearchActivityWMDictionaryWordList()
        SearchLog.iw(TAG, "getDictionaryWordList() settingsDictionaryList size: ${settingsDictionaryList.size}")
        // The list is returned as fetched, with no filtering or trimming.
        return settingsDictionaryList
    }

    // 获取无空格的词库
    override suspend fun getNoSpaceDictionaryWordList(): HashMap<String, String> {
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() enter.")
        val result = HashMap<String, String>()
        // 键为去除空格的小写词语,值为原词语
        SearchContentProviderOperationHelper.getInstance().fetchWMSettingsAndTipsItemNoSpaceUniqueList()
            .forEach {
                // Null and empty strings are skipped. Two words that collapse to the same key keep
                // only the later one.
                if (!TextUtils.isEmpty(it)) {
                    // The key is lowercase with all whitespace removed, and the value is the
                    // original word. For example, "Wake Up" gives the key "wakeup". Locale.ROOT
                    // keeps the lowercasing the same whatever the device locale.
                    result[it.lowercase(Locale.ROOT).replace("\\s".toRegex(), "")] = it
                }
            }
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() dictionary: $result")
        SearchLog.iw(TAG, "getNoSpaceDictionaryWordList() word list size: ${result.size}")
        return result
    }

    // 数据库中搜索Settings项
    override fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData): List<T>? {
        return SearchContentProviderOperationHelper.getInstance()
            .fetchWMSettingsAndTipsItems(query, sourceData) as List<T>
    }

    override fun resetSourceData() {
        SearchLog.d(TAG, "resetSourceData() enter.")
    }

    override fun <T> getSuggestionData(query: String, sourceData: SearchSourceData): List<T>? {
        return SearchContentProviderOperationHelper.getInstance()
            .fetchWMSettingsAndTipsSuggestionListItems(query, sourceData) as? List<T>
    }

}
