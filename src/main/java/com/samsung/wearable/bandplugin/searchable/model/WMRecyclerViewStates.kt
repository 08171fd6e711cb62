/*
 * RecyclerView state events; the one case shown says whether scrolling is enabled.
 */
package com.samsung.wearable.bandplugin.searchable.model

/**
 * RecyclerView state models.
 */
sealed class WMRecyclerViewStates {
    data class ScrollState(val isScrollEnabled: Boolean) : WMRecyclerViewStates()
}
