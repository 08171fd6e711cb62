/*
 * Turns the suggestion names from SearchAllSuggestionsViewModel into rows that show "#name", with
 * the divider hidden on the last row. Tapping a row logs the choice and passes the name back to
 * the view model. The item count is cached each time RecyclerView asks for it, and bindView uses
 * that cached value to find the last row. A null view model gives an empty list.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchallsuggestions.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.util.SALogUtil

/**
 * Recycler adapter class to handle the search all suggestions list data, This will binds the
 * SearchAllSuggestionViews.
 */
internal class SearchAllSuggestionsRecyclerAdapter(private val viewModel: SearchAllSuggestionsViewModel?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Refreshed only by getItemCount, which RecyclerView queries before binding, so bindView
     * compares against the latest count.
     */
    private var itemCount: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.w_m_search_all_suggestions_item, parent, false)
        return SearchAllSuggestionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SearchAllSuggestionsViewHolder is ever created, so this check just guards the cast.
        if (holder is SearchAllSuggestionsViewHolder) {
            holder.bindView(position)
        }
    }

    override fun getItemCount(): Int {
        // For example, a view model holding 3 suggestions makes itemCount 3, and positions 0
        // through 2 are bound.
        itemCount = viewModel?.getAllSuggestionItemCount() ?: 0
        return itemCount
    }

    /**
     * This class holds recycled view.
     */
    inner class SearchAllSuggestionsViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val suggestionView: RelativeLayout = view.findViewById(R.id.suggestion_item_layout)
        private val suggestionText: TextView = view.findViewById(R.id.suggestion_text)
        private val divider: View = view.findViewById(R.id.divider_view)

        @SuppressLint("SetTextI18n")
        fun bindView(position: Int) {
            SearchLog.d(TAG, "bindView() enter.")

            // The name is null when viewModel is null; the click handler then skips
            // setSelectedSuggestion.
            val suggestionName = viewModel?.getSuggestionNameAt(position)
            suggestionText.text = "#$suggestionName"

            // With itemCount 3, only position 2 hides the divider. Both branches set the
            // visibility because recycled views keep whatever value they had before.
            if (position == itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

            // set click listener
            suggestionView.setOnClickListener {
                /** For SA insert */
                SALogUtil.insertSALog("SRCH004", "SRCH0018", "SearchTAGselected", "#$suggestionName")

                SearchLog.i(TAG, "bindView() selected suggestion item: $suggestionName")
                // Only a non-null name is forwarded to the view model, but the log entry above is
                // written either way.
                suggestionName?.let {
                    viewModel?.setSelectedSuggestion(suggestionName)
                }
            }
        }
    }
    companion object {
        private const val TAG = "SearchAllSuggestionsRecyclerAdapter"
    }
}
