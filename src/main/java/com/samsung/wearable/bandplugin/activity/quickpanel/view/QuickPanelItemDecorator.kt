/*
 * Gives every RecyclerView child the same fixed offsets: the four dp values passed in are
 * converted to pixels once, at construction, and then written on every getItemOffsets call.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.commonui.UIUtils

internal class QuickPanelItemDecorator(context: Context, left: Int, top: Int, right: Int, bottom: Int) : RecyclerView.ItemDecoration() {

    private var left: Int = UIUtils.convertDpToPx(context, left)
    private var top: Int = UIUtils.convertDpToPx(context, top)
    private var right: Int = UIUtils.convertDpToPx(context, right)
    private var bottom: Int = UIUtils.convertDpToPx(context, bottom)

    /**
     * The offsets ignore position, so neighbours are separated by right plus left pixels and the
     * outer items get full margins.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = left
        outRect.top = top
        outRect.right = right
        outRect.bottom = bottom
    }
}
