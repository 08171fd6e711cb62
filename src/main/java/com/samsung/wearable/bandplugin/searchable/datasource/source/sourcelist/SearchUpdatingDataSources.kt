/*
 * Lists the sources that push update callbacks after initialize. SearchBandFaceDataSource is the
 * same object that SearchDataSources uses as a search source.
 */
package com.samsung.wearable.bandplugin.searchable.datasource.source.sourcelist

import com.samsung.wearable.bandplugin.searchable.datasource.source.SearchBandFaceDataSource
import com.samsung.wearable.bandplugin.searchable.datasource.source.sourceinterface.ISearchableUpdatingDataSource

enum class SearchUpdatingDataSources(val source : ISearchableUpdatingDataSource) {

    WM_BAND_FACE_DATA_SOURCE(SearchBandFaceDataSource)
}
