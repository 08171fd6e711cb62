/*
 * Gives only the first item of a horizontal list a leading margin, on its right in right-to-left
 * mode and on its left otherwise. All other items keep the offsets set by the base call.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil

class HorizontalRecyclerItemDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Views with no adapter position yield NO_POSITION (-1) and so never get the margin.
        val position = parent.getChildAdapterPosition(view)
        // Add margin in first position
        val itemMargin = parent.context.resources.getDimensionPixelSize(R
            .dimen.search_watch_face_item_margin)
        // In right-to-left layouts the first item starts at the right edge, so the margin goes on
        // that side.
        if (SearchUIUtil.isRTLMode(parent.context)) {
            if (position == 0) {
                outRect.right = itemMargin
            }
        } else if (position == 0) {
            outRect.left = itemMargin
        }
    }
}
