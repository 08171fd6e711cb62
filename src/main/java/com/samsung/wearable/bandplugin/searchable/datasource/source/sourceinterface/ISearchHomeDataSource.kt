package com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface

/**
 * Shared contract for the search home lists; SearchHomeDataSources binds one singleton
 * implementation to each entry.
 */
interface ISearchHomeDataSource {

    fun <T> getDataItems(): List<T>
    /**
     * Save data item to the data source.
     */
    fun <T> saveDataItem(itemValue: T)
    /**
     * Erase all data items from the data source.
     * If this flag is false then delete only the passed item.
     */
    fun <T> eraseDataItem(itemValue: T? = null, isAllDataRemove: Boolean = false)
}
