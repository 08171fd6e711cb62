/*
 * Lets a caller ask a row to refresh what it already shows.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview

interface ISearchResultRenderView {
    fun reRenderView()
}
