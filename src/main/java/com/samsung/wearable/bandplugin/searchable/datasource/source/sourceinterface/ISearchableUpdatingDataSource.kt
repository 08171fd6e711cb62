package com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface

/**
 * This interface is used by classes which continuously updates its data and
 * classes implementing this interface should notify the domain object via the
 * implemented callback when the data is updated(so that domain layer can
 * get the updated data later from the data source).
 */
interface ISearchableUpdatingDataSource {
    /**
     * It initializes the data source object and invoke the interface function
     * in the implemented caller class when data on which objects of data source
     * layer depend on updates.
     */
    fun initialize(callback: ISourceDataUpdateListener)
}
