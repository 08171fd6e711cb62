/*
 * Tracks which items of a horizontal result list count as visible after each scroll and writes an
 * accessibility description built from that range into a given view. It measures how much of the
 * first and last visible children is shown, using their local visible rects checked against the
 * given rect, then applies a 15% threshold to decide whether a partly shown edge item counts.
 * Reported positions are 1-based, and the description is built only for BAND_FACE results; other
 * item types get an empty string.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerAdapter
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

class HorizontalRecyclerItemOnScrollListener(
    private val resultItem: SearchResultItem,
    private val layoutManager: LinearLayoutManager,
    private val rect: Rect,
    private val adapter: SearchResultRecyclerAdapter,
    private val view: View?
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val TAG = "HorizontalRecyclerItemOnScrollListener"

        // Minimum visible percentage for an item to be counted as visible
        private const val MIN_PERCENTAGE_ITEM_VISIBLE = 15f
    }

    object HorizontalScrollContentDescriptionCreator {
        /**
         * desc is read as first position, last position and total count; fewer than three values
         * throw inside the try and return an empty string.
         */
        fun createContentDescription(context: Context, item: SearchResultItem, vararg desc: Int): String {
            var description = ""
            try {
                when (item) {
                    SearchResultItem.BAND_FACE -> {
                        description = String.format(context.resources
                            .getString(R.string.search_watchface_list_desc), desc[0], desc[1], desc[2])
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including formatting or resource lookup, yields an empty
                // description.
                SearchLog.ew(TAG, "createContentDescription() exception: ${e.message}")
                return ""
            }
            return description
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val currentFirstVisible = layoutManager.findFirstVisibleItemPosition()
        // Converts the 0-based adapter position to the 1-based number used in the description.
        var firstItemVisiblePosition = currentFirstVisible + 1
        val currentLastVisible = layoutManager.findLastVisibleItemPosition()
        var lastItemVisiblePosition = currentLastVisible + 1
        // Both percentages start at 0, so an edge item that is not found or fails the checks below
        // counts as under the threshold.
        var firstItemVisiblePercentage = 0f
        var lastItemVisiblePercentage = 0f
        // Get first item view
        val firstViewRect = Rect()
        val firstViewItem = layoutManager.findViewByPosition(currentFirstVisible)
        if (firstViewItem != null) {
            // getLocalVisibleRect fills the rect with the shown part of the view in its own
            // coordinates.
            firstViewItem.getLocalVisibleRect(firstViewRect)
            if (firstViewRect.left >= rect.left) {
                SearchLog.d(
                    TAG,
                    "onScrolled() first visible item rowRect.right: ${firstViewRect.right}"
                )
                // e.g. visible from 50 to 200 of a 200 px wide item gives (200-50)*100/200 = 75%.
                firstItemVisiblePercentage =
                    (firstViewRect.right - firstViewRect.left) * 100f / firstViewItem.width
            } else if (firstViewRect.right < 0 && firstViewRect.left < 0) {
                SearchLog.d(
                    TAG,
                    "onScrolled() first visible item rowRect.right: ${firstViewRect.right} rowRect.left ${firstViewRect.left}"
                )
            }
        }

        // The same measurement again; in this pass a rect lying wholly left of the view's origin
        // forces the percentage back to 0.
        if (firstViewItem != null) {
            firstViewItem.getLocalVisibleRect(firstViewRect)
            if (firstViewRect.left >= rect.left) {
                SearchLog.d(
                    TAG,
                    "onScrolled() first visible item rowRect.right: ${firstViewRect.right}"
                )
                firstItemVisiblePercentage =
                    (firstViewRect.right - firstViewRect.left) * 100f / firstViewItem.width
            } else if (firstViewRect.right < 0 && firstViewRect.left < 0) {
                SearchLog.d(
                    TAG,
                    "onScrolled() first visible item rowRect.right: ${firstViewRect.right} rowRect.left ${firstViewRect.left}"
                )
                firstItemVisiblePercentage = 0f
            }
        }
        val lastViewRect = Rect()

        // Get current last view
        val lastViewItem = layoutManager.findViewByPosition(currentLastVisible)
        if (lastViewItem != null) {
            lastViewItem.getLocalVisibleRect(lastViewRect)
            // The last item is measured only when its visible right edge reaches rect.right;
            // otherwise its percentage stays 0.
            if (lastViewRect.right >= rect.right) {
                SearchLog.d(
                    TAG,
                    "onScrolled() last visible item rowRect.right: ${lastViewRect.right}"
                )
                lastItemVisiblePercentage =
                    (lastViewRect.right - lastViewRect.left) * 100f / lastViewItem.width
            } else {
                SearchLog.d(
                    TAG,
                    "onScrolled() first visible item rowRect.right: ${lastViewRect.right} rowRect.left ${lastViewRect.left}"
                )
            }
        }

        // An edge item under 15% is skipped, e.g. first adapter position 3 at 10% reports 5, the
        // 1-based number of position 4.
        if (firstItemVisiblePercentage < MIN_PERCENTAGE_ITEM_VISIBLE) {
            firstItemVisiblePosition = currentFirstVisible + 2
        }

        // A last item under 15% reports the previous item, e.g. position 7 at 5% gives 7, which is
        // position 6 counted from 1; otherwise it gives 8.
        if (lastItemVisiblePercentage < MIN_PERCENTAGE_ITEM_VISIBLE) {
            lastItemVisiblePosition = currentLastVisible + 0
        } else {
            lastItemVisiblePosition = currentLastVisible + 1
        }

        SearchLog.d(TAG, "onScrolled() First item visible percentage: $firstItemVisiblePercentage last item visible percentage: $lastItemVisiblePercentage")
        val totalItemCount = adapter.itemCount
        SearchLog.iw(TAG, "onScrolled() horizontal result list scroll completed: First visible item: $firstItemVisiblePosition Last visible item: $lastItemVisiblePosition Total item: $totalItemCount")
        // Argument order must match the format string: first, last, total.
        val desc: String = HorizontalScrollContentDescriptionCreator.createContentDescription(recyclerView.context, resultItem, firstItemVisiblePosition, lastItemVisiblePosition, totalItemCount)
        SearchLog.d(TAG, "onScrolled() desc: $desc")
        // With no target view, the description is computed but not applied.
        if (view != null) {
            view.contentDescription = desc
        }
    }
}
