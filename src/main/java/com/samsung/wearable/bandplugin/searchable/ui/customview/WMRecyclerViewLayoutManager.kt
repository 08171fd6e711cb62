/*
 * A LinearLayoutManager whose scrolling can be switched off at runtime. Each scroll query answers
 * true only when three things hold: the flag is set, the queried axis matches the orientation
 * given at construction, and the base class also allows it.
 */
package com.samsung.wearable.bandplugin.searchable.ui.customview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

class WMRecyclerViewLayoutManager(
    context: Context,
    private var isScrollable: Boolean,
    private val orientation: Int,
    isReverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, isReverseLayout) {

    companion object {
        private const val TAG = "WMRecyclerViewLayoutManager"
    }

    override fun canScrollHorizontally(): Boolean {
        SearchLog.d(TAG, "canScrollHorizontally() isScrollable: $isScrollable")
        return (isScrollable && orientation == HORIZONTAL && super.canScrollHorizontally())
    }

    override fun canScrollVertically(): Boolean {
        SearchLog.d(TAG, "canScrollVertically() isScrollable: $isScrollable")
        return (isScrollable && orientation == VERTICAL && super.canScrollVertically())
    }

    fun isScrollEnabled(isScrollable: Boolean) {
        SearchLog.d(TAG, "isScrollEnabled() isScrollable: $isScrollable")
        // Takes effect on the next scroll query, because both canScroll methods read this field
        // every time RecyclerView asks.
        this.isScrollable = isScrollable
        canScrollHorizontally()
        canScrollVertically()
    }
}
