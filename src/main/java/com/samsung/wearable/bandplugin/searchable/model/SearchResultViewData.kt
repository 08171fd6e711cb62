/*
 * Pairs one result section type with its view data and an item count; ordering, equality and
 * hashing all come from the section type.
 */
package com.samsung.wearable.bandplugin.searchable.model

import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData

/**
 * Wrapper data like model to represent viewTypes and respective list of items.
 */
data class SearchResultViewData(
    var resultItem: SearchResultItem = SearchResultItem.FINISHED_EMITTING,
    var resultViewData: List<ISearchViewData> = arrayListOf(),
    var itemCount: Int = 0
) : Comparable<SearchResultViewData> {
    override fun compareTo(other: SearchResultViewData): Int {
        // The result is the difference of positions, so APPS(3) against TIPS(4) gives -1 and
        // sorting follows the enum positions.
        return this.resultItem.itemPosition.minus(other.resultItem.itemPosition)
    }

    override fun equals(other: Any?): Boolean {
        other as SearchResultViewData
        return resultItem.itemPosition == other.resultItem.itemPosition
    }

    /**
     * Each enum constant has a distinct itemPosition, so hashing the constant agrees with equals.
     */
    override fun hashCode(): Int {
        return resultItem.hashCode()
    }

    override fun toString(): String {
        return "item = $resultItem resultSize: ${resultViewData.size}"
    }
}
