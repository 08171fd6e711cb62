/*
 * Draws a divider under rows of a search result list, using the adapter's view types to decide
 * which rows get one. The drawable is loaded once in init. onDrawOver walks the attached children
 * and calls drawDivider for each one that qualifies, placing the divider just under that child.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

/**
 * This class is additional decoration for the search results page.
 */
class SearchResultRecyclerItemDecoration(
    private val context:Context?,
    private val adapter:RecyclerView.Adapter<*>?): RecyclerView.ItemDecoration() {
    /**
     * Null when no context was given; nothing is then drawn, though onDrawOver still walks the
     * children.
     */
    private val divider: Drawable?

    companion object {
        private const val TAG = "SearchResultRecyclerItemDecoration"
    }

    init {
        divider = context?.resources?.getDrawable(R.drawable.search_results_item_divider, null)
    }

    private fun drawDivider(c: Canvas?, parent: RecyclerView, child: View?) {
        SearchLog.d(TAG, "drawDivider() drawing divider...")
        // Horizontal bounds are the parent width trimmed by two dimension insets, so a width of
        // 1080 with insets 48 and 24 gives 48 to 1056; without a context, both insets fall back to
        // 0.
        val dividerLeft = context?.resources?.getDimensionPixelSize(R.dimen.search_results_divider_left) ?: 0
        val dividerRight = parent.width - (context?.resources?.getDimensionPixelSize(R.dimen.search_results_divider_right) ?: 0)
        val params = child?.layoutParams as? RecyclerView.LayoutParams
        // The divider starts below the child's bottom margin and is as tall as the drawable's
        // intrinsic height, or zero tall if the drawable is null.
        val dividerTop = (child?.bottom ?: 0) + (params?.bottomMargin ?: 0)
        val dividerBottom = dividerTop + (divider?.intrinsicHeight ?: 0)
        SearchLog.d(TAG, "drawDivider() left: $dividerLeft right: $dividerRight "
                + "top: $dividerTop bottom: $dividerBottom")
        c?.run {
            val leftKeyline = dividerLeft
            val rightKeyline = dividerRight
            val topKeyline = dividerTop
            val bottomKeyline = dividerBottom
            divider?.setBounds(leftKeyline, topKeyline, rightKeyline, bottomKeyline)
            divider?.draw(this)
        }
    }

    /**
     * Draws a divider below every visible child except the last one.
     * No divider is drawn when the next item has view type 1000, or when the current item
     * has view type 1000 or 1005.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        SearchLog.d(TAG, "onDrawOver() enter.")
        // Subtracting one skips the last attached child, so no divider is drawn under it.
        val totalVisibleItems = parent.childCount - 1
        for (i in 0 until totalVisibleItems) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            SearchLog.d(TAG, "onDrawOver() position: $position")
            // Children whose adapter position is not known, such as ones being removed, are
            // skipped.
            if (position != RecyclerView.NO_POSITION) {
                // With a null adapter both view types are null, none of the exclusions match, and
                // the divider is drawn.
                val nextViewType: Int? = adapter?.getItemViewType(position+1)
                val currentViewType: Int? = adapter?.getItemViewType(position)
                SearchLog.d(TAG, "onDrawOver() nextViewType: $nextViewType currentViewType: $currentViewType")
                if (!((nextViewType != null && nextViewType == 1000) ||
                        (currentViewType != null && currentViewType == 1000) ||
                            (currentViewType != null && currentViewType == 1005))) {
                    drawDivider(c, parent, view)
                }
            }
        }
    }
}
