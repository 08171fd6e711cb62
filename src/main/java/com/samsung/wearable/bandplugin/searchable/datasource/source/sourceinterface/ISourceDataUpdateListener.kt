package com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface

import com.samsung.wearable.bandplugin.searchable.utils.SearchSourceData

/**
 * This interface is implemented by class which owns objects of all updating
 * source data layer data source objects and it propagates update callback from
 * the source data object to the search repository.
 */
interface ISourceDataUpdateListener {
    /**
     * Called when source data operation is complete.
     */
    fun onDataOperationCompleted(sourceData : SearchSourceData)
}
