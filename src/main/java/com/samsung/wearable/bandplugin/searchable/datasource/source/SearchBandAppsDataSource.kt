/*
 * Supplies search data drawn from the band's app list, loading it from AppsUtils.getApps() into
 * one shared cache the first time any of the three reader methods finds the cache empty. The two
 * dictionary methods turn the cached app names into lowercase words or into whitespace-free keys,
 * while getSourceData returns the cached list itself. resetSourceData empties the cache, so the
 * next reader call loads the list again.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source

import android.text.TextUtils
import com.samsung.wearable.bandplugin.apps.AppItem
import com.samsung.wearable.bandplugin.apps.AppsUtils
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource
import com.samsung.wearable.bandplugin.searchable.model.SearchCandidateQuery
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData

/**
 * Band内部App搜索数据源具体实现类
 *
 */
object SearchBandAppsDataSource : ISearchableDataSource {
    private const val TAG = "SearchBandAppsDataSource"

    @Volatile
    private var appsData: List<AppItem>? = null

    override suspend fun getDictionaryWordList(): List<String> {
        SearchLog.d(TAG, "getDictionaryWordList() enter.")
        val dictionary: MutableList<String> = ArrayList()
        // The word list is built from the cached apps, which are loaded first when the cache
        // is empty.
        if (appsData == null) {
            var sourceData = AppsUtils.getApps()
            SearchLog.w(TAG, "getDictionaryWordList() source data is null.")
            appsData = sourceData
        }
        appsData?.forEach {
            // Splits on single spaces, so "My Music Player" gives "my", "music", "player";
            // repeated words stay, and double spaces add empty strings.
            dictionary.addAll(it.appName.lowercase().split(" "))
        }
        SearchLog.iw(TAG, "getDictionaryWordList() dictionary list size: ${dictionary.size}")
        return dictionary
    }

    override suspend fun getNoSpaceDictionaryWordList(): HashMap<String, String> {
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() enter.")
        val dictionary: HashMap<String, String> = HashMap()
        if (appsData == null) {
            var sourceAppData = AppsUtils.getApps()
            SearchLog.w(TAG, "getNoSpaceDictionaryWordList() source data is null.")
            appsData = sourceAppData
        }
        appsData?.forEach {
            if (!TextUtils.isEmpty(it.appName)) {
                // "My Music" becomes key "mymusic" mapped to "My Music"; names that collapse to
                // the same key keep only the last one.
                dictionary[it.appName.lowercase().replace("\\s".toRegex(), "")] = it.appName
            }
        }
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() dictionary: $dictionary")
        SearchLog.iw(TAG, "getNoSpaceDictionaryWordList() dictionary size: ${dictionary.size}")
        return dictionary
    }

    override fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData): List<T>? {
        if (appsData == null) {
            var qAppsData = AppsUtils.getApps()
            SearchLog.w(TAG, "getSourceData() source data is null.")
            appsData = qAppsData
        }
        // The element type isn't checked at runtime, so callers get AppItem elements whatever T
        // they name.
        return appsData as? List<T>?
    }

    override fun resetSourceData() {
        SearchLog.d(TAG, "resetSourceData() enter.")
        appsData = null
    }
}
