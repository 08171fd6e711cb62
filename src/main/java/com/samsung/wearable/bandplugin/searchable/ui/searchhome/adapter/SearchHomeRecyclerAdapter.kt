/*
 * Feeds one search-home card, either history or suggestions, into a RecyclerView. It reads the
 * item count from the view model and lets each holder fetch its own data by position.
 * getItemViewType splits positions into items and footers, and onCreateViewHolder turns that type
 * plus the card into a holder class. onBindViewHolder then just passes the position on.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter.viewholder.SearchHistoryViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter.viewholder.SearchHomeFooterViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter.viewholder.SearchHomeViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter.viewholder.SearchSuggestionViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchHomeViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchCardNames
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

/**
 * searchCard picks which item holder class is built and is handed to footers; viewModel may be
 * null, in which case the list is empty.
 */
class SearchHomeRecyclerAdapter(

    private val context: Context,
    private val viewModel: SearchHomeViewModel?,
    private val searchCard: SearchCardNames

) : RecyclerView.Adapter<SearchHomeViewHolder>() {

    companion object {
        private const val TAG = "SearchHomeRecyclerAdapter"
    }

    override fun onBindViewHolder(holder: SearchHomeViewHolder, position: Int) {
        holder.bindView(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHomeViewHolder {

        SearchLog.i(TAG, "onCreateViewHolder() for card: ${searchCard.id}")
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HomeAdapterViewTypes.ITEM.id){
            if (searchCard == SearchCardNames.HISTORY) {
                val view = inflater.inflate(R.layout.w_m_search_home_history_item, parent, false)
                SearchHistoryViewHolder(context, viewModel, view)
            }
            else {
                val view = inflater.inflate(R.layout.w_m_search_home_suggestion_item, parent, false)
                SearchSuggestionViewHolder(context, viewModel, view)
            }
        } else {
            val view = inflater.inflate(R.layout.w_m_search_home_footer_item, parent, false)
            SearchHomeFooterViewHolder(context, viewModel, searchCard, view)
        }
    }

    /**
     * With no view model the count is 0, so no holder is ever created or bound.
     */
    override fun getItemCount(): Int = viewModel?.getViewItemCount(searchCard) ?: 0

    /**
     * The id is the position itself, so it names a slot rather than an entry: after a removal, the
     * entry that shifts into a slot takes that slot's id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Worked example: with a count of 6, positions 0-4 are items and 5 is the footer; with 5 or
     * fewer there is no footer, and with 7 both 5 and 6 get footer holders.
     */
    override fun getItemViewType(position: Int): Int {
        // The first five positions are items, the rest is the footer
        return if (position < 5) HomeAdapterViewTypes.ITEM.id else HomeAdapterViewTypes.FOOTER.id
    }

    enum class HomeAdapterViewTypes(val id: Int) {
        ITEM(1),
        FOOTER(2)
    }
}
