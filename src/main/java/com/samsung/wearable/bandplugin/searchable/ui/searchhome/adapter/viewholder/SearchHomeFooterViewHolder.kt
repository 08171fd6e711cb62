/*
 * Renders the footer slot of a search-home card as one clickable area that opens the full
 * suggestions screen. Touch expansion happens once in init. bindView ignores the position except
 * for logging, and instead labels the area with the card's content description from the view
 * model.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchhome.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.searchable.ui.searchallsuggestions.SearchAllSuggestionsFragment
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchHomeViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchCardNames
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.util.SALogUtil

class SearchHomeFooterViewHolder(

    private val context: Context,
    private val viewModel: SearchHomeViewModel?,
    private val searchCard: SearchCardNames,
    view: View

) : SearchHomeViewHolder(view) {

    companion object {
        private const val TAG = "SearchHomeFooterViewHolder"
    }

    private val parentLayout: FrameLayout

    init {
        SearchLog.d(TAG, "init() enter.")
        parentLayout = view.findViewById(R.id.parent_layout)
        SearchUIUtil.expandTouchArea(parentLayout,
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_horizontal_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_vertical_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_horizontal_padding),
                                     context.resources.getDimensionPixelSize(R.dimen.search_suggestion_vertical_padding))
    }

    override fun bindView(position: Int) {
        SearchLog.i(TAG, "bindView() position: $position")

        // Null when the view model is null, which leaves the area with no description.
        parentLayout.contentDescription = viewModel?.getCardContentDescription(context, searchCard)
        // Logs the tap first, then opens the all-suggestions fragment through Navigator with no
        // extra arguments, whichever card this footer belongs to.
        parentLayout.setOnClickListener {
            SALogUtil.insertSALog("SRCH001", "SRCH0006", "More Tags")
            Navigator.startSecondLvlFragment(context, SearchAllSuggestionsFragment::class.java, null)
        }
    }
}
