/*
 * Process-wide holder for search caches: one lazily created BandSettingsAndConfigurationCache plus
 * two dictionaries supplied from outside. The dictionaries stay null until set and return to null
 * after their reset.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.cache

import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

import java.util.HashMap
import java.util.HashSet

object SearchCacheDataSource {

    private const val TAG = "SearchCacheDataSource"
    /**
     * Created on first request. After resetWatchSettingsAndConfigurationCache the next request
     * builds a new instance, discarding every memoized value and its action controller cache.
     */
    private var bandSettingsAndConfigurationCache: BandSettingsAndConfigurationCache? = null
    private var dictionaryData: HashSet<String>? = null
    private var noSpaceDictionaryData: HashMap<String, String>? = null

    fun getBandSettingsAndConfigurationCache(): BandSettingsAndConfigurationCache {
        return bandSettingsAndConfigurationCache ?: BandSettingsAndConfigurationCache().also {
            bandSettingsAndConfigurationCache = it
        }
    }

    fun setDictionaryData(data: HashSet<String>) {
        // Stores the caller's set itself, so later changes the caller makes to it are seen by
        // getDictionaryData.
        dictionaryData = data
    }

    fun setNoSpaceDictionaryData(data: HashMap<String, String>) {
        noSpaceDictionaryData = data
    }

    fun getDictionaryData(): HashSet<String>? = dictionaryData

    fun getNoSpaceDictionaryData(): HashMap<String, String>? = noSpaceDictionaryData

    fun resetDictionaryData() {
        SearchLog.d(TAG, "resetDictionaryData() enter.")
        dictionaryData = null
    }

    fun resetNoSpaceDictionaryData() {
        SearchLog.d(TAG, "resetSearchHomeCacheData() enter.")
        noSpaceDictionaryData = null
    }

    fun resetWatchSettingsAndConfigurationCache() {
        SearchLog.d(TAG, "resetWatchSettingsAndConfigurationCache() enter.")
        // Only the reference is dropped. Callers still holding the old instance keep reading its
        // stale values.
        bandSettingsAndConfigurationCache = null
    }
}
