/*
 * Shows one recent-search entry with a tap target that reruns it and a delete button. The init
 * block caps the text width and enlarges the touch areas once per holder. On each bind, bindView
 * reads the entry for its position from the view model. It then wires listeners that act through
 * that view model and log an analytics event.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchHomeViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchCardNames
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.util.SALogUtil

class SearchHistoryViewHolder(

    context: Context,
    private val viewModel: SearchHomeViewModel?,
    view: View

) : SearchHomeViewHolder(view) {

    companion object {
        private const val TAG = "SearchHistoryViewHolder"
    }

    private val historyItemLayout: FrameLayout = view.findViewById(R.id.history_item_layout)
    private val historyDeleteLayout: FrameLayout = view.findViewById(R.id.history_delete)
    private val historyText: TextView = view.findViewById(R.id.history_name)

    /**
     * Runs once per created holder, not per bind, so the widened hit areas and the width cap carry
     * over when the holder is recycled.
     */
    init {
        historyText.maxWidth = SearchUIUtil.setHistoryTextMaxWidth(context)
        SearchUIUtil.expandTouchArea(historyItemLayout,
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_horizontal_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_vertical_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_horizontal_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_vertical_padding))

        SearchUIUtil.expandTouchArea(historyDeleteLayout,
                                     context.resources.getDimensionPixelSize(R.dimen.search_history_delete_horizontal_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_history_delete_vertical_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_history_delete_horizontal_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_vertical_padding))
    }

    override fun bindView(position: Int) {
        SearchLog.i(TAG, "bindView() position: $position")

        // Null when the view model is null; the listeners below capture this value and the bound
        // position, and each bind replaces them, so a recycled holder acts on its latest bind.
        val item = viewModel?.getViewItemAt(position, SearchCardNames.HISTORY)
        historyText.text = item

        // Tapping the row or the text does the same thing: load the entry into the query, save it
        // again as a history item and log it.
        historyItemLayout.setOnClickListener {
            viewModel?.setQueryText(item)
            viewModel?.saveNewHistoryItem(item)
            SALogUtil.insertSALog("SRCH001", "SRCH0002", "Recent search", item)
        }
        historyText.setOnClickListener {
            viewModel?.setQueryText(item)
            viewModel?.saveNewHistoryItem(item)
            SALogUtil.insertSALog("SRCH001", "SRCH0002", "Recent search", item)
        }
        // Removes by the position from this bind, not by value, so it deletes whatever the view
        // model holds at that index when tapped.
        historyDeleteLayout.setOnClickListener {
            viewModel?.removeViewItemAt(position, SearchCardNames.HISTORY)
            SALogUtil.insertSALog("SRCH001", "SRCH0003", "Delete recent search", item)
        }
    }
}
