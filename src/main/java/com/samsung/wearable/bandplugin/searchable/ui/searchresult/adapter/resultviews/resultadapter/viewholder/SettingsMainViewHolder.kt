/*
 * Binds one settings or tips search result row and handles a click on it. bindView casts the item
 * according to resultItem and shows its title with the user's raw query highlighted. Below the
 * title it shows the path for settings or the subtitle for tips, and hides that line when it is
 * empty. The title and menu entity are kept in locals that the click listener captures. A click
 * logs an analytics event, saves the title through the view model, and hands the entity to the
 * launch utility.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSettingsAndTipsLaunchUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchTipsItem

/**
 *  To Handle Tips, Settings view holder
 */

internal class SettingsMainViewHolder(itemView: View) :
    SearchResultViewHolder(itemView) {

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    private val contentLayout: LinearLayout =
        itemView.findViewById(R.id.content_layout)
    private val title: TextView = itemView.findViewById(R.id.menu_title)
    private val path: TextView = itemView.findViewById(R.id.menu_path_name)

    @SuppressLint("ClickableViewAccessibility")
    override fun <T> bindView(
        viewModel: SearchResultViewModel?,
        item: T,
        resultItem: SearchResultItem
    ) {
        SearchLog.d(TAG, "bindView() enter.")

        // These stay null and empty for any resultItem other than the three handled kinds, and in
        // that case they are what the click listener passes on.
        var menuItem: SearchSettingsAndTipsCommonItem? = null
        var sATitle = ""

        /* Set Band Settings & GW Title & Path */
        when (resultItem) {
            SearchResultItem.GALAXY_WEARABLE_SETTINGS, SearchResultItem.BAND_SETTINGS -> {
                val item: SearchSettingsItem = item as SearchSettingsItem
                sATitle = item.menuItem.title
                menuItem = item.menuItem
                val contentStr = sATitle
                // Without a view model, highlightText receives an empty query string.
                val queryStr = viewModel?.userRawQuery ?: ""
                val highlightedTitle = SearchUIUtil.highlightText(context, queryStr, contentStr)
                title.text = highlightedTitle
                // TextUtils.isEmpty is true for both null and "". In that case the line is set
                // GONE, so it takes no layout space, and its text is cleared; a non-empty path is
                // shown under the title.
                path.text = if (!TextUtils.isEmpty(item.menuItem.path)) {
                    path.visibility = View.VISIBLE
                    item.menuItem.path
                } else {
                    path.visibility = View.GONE
                    ""
                }
            }
            SearchResultItem.TIPS -> {
                val item: SearchTipsItem = item as SearchTipsItem
                sATitle = item.menuItem.title
                menuItem = item.menuItem
                val contentStr = sATitle
                val queryStr = viewModel?.userRawQuery ?: ""
                val highlightedTitle = SearchUIUtil.highlightText(context, queryStr, contentStr)
                title.text = highlightedTitle
                // Tips fill the same second line with subtitle where settings use path.
                path.text = if (!TextUtils.isEmpty(item.menuItem.subtitle)) {
                    path.visibility = View.VISIBLE
                    item.menuItem.subtitle
                } else {
                    path.visibility = View.GONE
                    ""
                }
            }
            else -> {

            }
        }

        // The listener is replaced on each bind and captures this bind's sATitle and menuItem, so
        // a click acts on the item currently shown.
        contentLayout.setOnClickListener {
            SearchLog.i(TAG, "bindView() onClick item.")

            /* SA: selected item Title Name */
            when(resultItem) {
                // Each result kind logs its own analytics event carrying the selected title; other
                // kinds log nothing.
                SearchResultItem.GALAXY_WEARABLE_SETTINGS -> SALogUtil.insertSALog("SRCH002", "SRCH0022", "SearchGWSelected", sATitle)
                SearchResultItem.BAND_SETTINGS -> SALogUtil.insertSALog("SRCH002", "SRCH009", "SearchSettingsSelected", sATitle)
                SearchResultItem.TIPS -> SALogUtil.insertSALog("SRCH002", "SRCH0015", "SearchResultTips", sATitle)
                else -> {
                }
            }

            // The title is saved before the launch. With no view model the save is skipped and
            // deviceId reaches the launch utility as null.
            viewModel?.saveClickedItemToDatabase(sATitle)
            SearchSettingsAndTipsLaunchUtil.onSearchResultItemClicked(context, viewModel?.deviceId, menuItem)
        }

        /* Help to handle UI touch events */
        viewModel?.let {
            // This is the same touch handling as the header row: isEnabled goes straight to the
            // view model, and nothing is set when the view model is null.
            contentLayout.setOnTouchListener(
                WMTouchEventListener(
                    TAG,
                    viewModel.keyboardState
                ) { isEnabled ->
                    SearchLog.d(TAG, "bindView::setOnTouchListener() isEnabled: ${isEnabled}")
                    viewModel.setRecyclerViewScrollEnableState(isEnabled)
                }
            )
        }
    }

    companion object {
        private const val TAG: String = "SettingsMainViewHolder"
    }
}
