/*
 * Starts a drag when a quick panel item view is long-pressed. It wraps the label in plain-text
 * ClipData and hides the view's add icon. It registers the item with the fragment's drag handler,
 * then starts the drag with the enlarged shadow, passing the view itself as local state.
 */
package com.samsung.wearable.bandplugin.activity.quickpanel.view

import android.content.ClipData
import android.view.View
import android.widget.ImageView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.quickpanel.model.QuickPanelItem
import com.samsung.wearable.providers.quickpanel.QPLog

internal class QuickPanelLongClickHandler(private val fragment: QuickPanelFragment,
                                          private val item: QuickPanelItem,
                                          private val label: String) : View.OnLongClickListener {


    override fun onLongClick(v: View): Boolean {
        val item = ClipData.Item(label)
        val mimeTypes = arrayOf("text/plain")
        val clipData = ClipData(label, mimeTypes, item)
        val removeButton = v.findViewById<ImageView>(R.id.add_icon)
        removeButton?.visibility = View.GONE
        // Must come before startDragAndDrop, since the drag handler looks up this item when
        // DRAG_STARTED is dispatched.
        fragment.dragAndDropHandler.setDraggingItem(this.item)
        QPLog.i(TAG, "onLongClick()", "called with label: $label - clipData: $clipData")
        val builder = QuickPanelItemShadowBuilder(v)
        QPLog.i(TAG, "onLongClick()", "SDK Version is greater than N. Using startDragAndDrop")
        // Flags are 0. Returning true afterwards consumes the long click.
        v.startDragAndDrop(clipData, builder, v, 0)
        return true
    }

    companion object {
        var TAG = "QuickPanelLongClickHandler"
    }

}
