/*
 * Sets per-item offsets for the dialog's watch face grid so all column gaps are equal and every
 * row after the first moves down by verticalSideSpace; the column count is read from the dialog's
 * spanCount each time.
 */
package com.samsung.wearable.bandplugin.watchface.presentation.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    private val dialog: CustomListViewDialog, // Dialog 인스턴스 전달
    private val isRTL: Boolean,
    private val spacing: Int,
    private val verticalSideSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val column = position % dialog.spanCount

        // RTL/LTR 상관없이 수치는 동일하게 계산하되, left와 right 자리만 바꿉니다.
        if (isRTL) {
            outRect.right = column * spacing / dialog.spanCount
            outRect.left = spacing - (column + 1) * spacing / dialog.spanCount
        } else {
            // Each item gets spacing × (spanCount − 1) / spanCount in total, split by column:
            // spacing 30 with 3 columns gives left/right of 0/20, 10/10 and 20/0, so every inner
            // gap is 30.
            outRect.left = column * spacing / dialog.spanCount
            outRect.right = spacing - (column + 1) * spacing / dialog.spanCount
        }

        if (position >= dialog.spanCount) {
            outRect.top = verticalSideSpace
        }
    }
}
