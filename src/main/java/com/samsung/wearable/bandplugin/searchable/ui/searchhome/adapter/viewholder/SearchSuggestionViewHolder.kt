/*
 * Shows one suggested tag as a single tappable row. init caps the text width and widens the row's
 * touch area once. bindView fetches the tag for its position from the view model and displays it
 * with a leading '#'. It also wires a tap that runs a search for that tag.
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

class SearchSuggestionViewHolder(

    context: Context,
    private val viewModel: SearchHomeViewModel?,
    view: View

) : SearchHomeViewHolder(view) {

    companion object {
        private const val TAG = "SearchSuggestionViewHolder"
    }

    private val suggestionItemLayout: FrameLayout = view.findViewById(R.id.suggestion_item_layout)
    private val suggestionText: TextView = view.findViewById(R.id.suggestion_text)

    init {
        suggestionText.maxWidth = SearchUIUtil.setHistoryTextMaxWidth(context)
        SearchUIUtil.expandTouchArea(suggestionItemLayout,
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_horizontal_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_vertical_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_horizontal_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_vertical_padding))
    }

    override fun bindView(position: Int) {
        SearchLog.i(TAG, "bindView() position: $position")

        val item = viewModel?.getViewItemAt(position, SearchCardNames.SUGGESTION)
        // Example: a stored tag "run" shows as "#run"; with a null view model the item is null and
        // the template yields "#null".
        val content = "#$item"
        suggestionText.text = content

        // The query gets the '#'-prefixed text while the saved suggestion gets the raw item, so
        // the two differ by that prefix.
        suggestionItemLayout.setOnClickListener {
            viewModel?.setQueryText(content)
            viewModel?.saveNewSuggestionItem(item)
            SALogUtil.insertSALog("SRCH001", "SRCH0005", "Search TAG", content)
        }
    }
}
