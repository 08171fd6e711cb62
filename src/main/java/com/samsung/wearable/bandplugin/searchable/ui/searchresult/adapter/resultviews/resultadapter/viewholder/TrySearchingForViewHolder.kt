/*
 * Binds a query-suggestion row. It shows the trimmed suggestion, and a tap records it and hands it
 * to the view model as the next query. When a view model is present, a touch listener also passes
 * an enable flag to the view model to switch list scrolling on or off.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchQuerySuggestionViewItemData
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

/**
 * this viewHolder is use for search query suggestion.
 * if user click on suggestion then the suggestion is passed to the view model as the new query.
 */
class TrySearchingForViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    companion object {
        private const val TAG: String = "TrySearchingForViewHolder"
    }

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    private val suggestionText: TextView =
        itemView.findViewById(R.id.suggestion_text)
    private val parentLayout: FrameLayout =
        itemView.findViewById(R.id.suggestion_item_layout)

    // WmTouchEventListener used to set recyclerView enabled or not
    @SuppressLint("ClickableViewAccessibility")
    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem
    ) {
        SearchLog.d(TAG, "bindView() enter.")
        val itemAfterCasting = item as SearchQuerySuggestionViewItemData
        // Trimming keeps a null query as null, so the row shows no text and null is passed to both
        // view model calls. The same trimmed value is shown, stored and searched, so surrounding
        // spaces never reach the view model.
        val suggestionString = itemAfterCasting.query?.trim()
        suggestionText.text = suggestionString
        parentLayout.setOnClickListener {
            SearchLog.i(TAG, "bindView() onClick item: $itemAfterCasting")

            // The suggestion is saved as a clicked item before it becomes the new query text.
            viewModel?.saveClickedItemToDatabase(suggestionString)
            viewModel?.setTrySearchingForQueryText(suggestionString)
        }

        // The touch listener is attached only when a view model exists, since its callback reads
        // the keyboard state from it and writes the scroll state to it.
        viewModel?.let {
            parentLayout.setOnTouchListener(
                WMTouchEventListener(TAG,
                    viewModel.keyboardState,
                    {
                        SearchLog.d(
                            TAG, "bindView::setOnTouchListener() isEnabled: $it")
                        viewModel.setRecyclerViewScrollEnableState(it)
                    })
            )
        }
    }
}
