/*
 * Feeds one search result section to a RecyclerView and builds the rows to show from the section's
 * full item list. For paged section kinds, it grows that list in steps each time the footer row is
 * clicked. The init block copies all items and builds the first visible list. On a footer click,
 * the listener either grows the list further or, once everything is shown, resets it and starts
 * over; it then rebuilds the list and notifies the view. BAND_FACE, SEARCH_IN_APP_STORE and
 * TRY_SEARCHING_FOR sections show every item with no footer, while visibleResultItemCount,
 * isCompletelyExpanded and showExpandedText carry the expansion state between rebuilds.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.wearable.bandplugin.searchable.domain.SearchResultViewHolderCreator
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SearchResultViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder.SettingsAppsFooterViewHolder
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.searchable.entity.ISearchViewData
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsAndTipsCommonItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem

class SearchResultRecyclerAdapter(viewModel: SearchResultViewModel?, private val viewData: SearchResultViewData)
    : RecyclerView.Adapter<SearchResultViewHolder>() {

    /**
     * Counted rows currently shown, leaving out items of view type 1000. Zero means the list is at
     * its collapsed start, which is what selects the first-page branch when the list is rebuilt.
     */
    private var visibleResultItemCount = 0
    /**
     * Fixed at construction from viewData.itemCount rather than from the size of resultViewData,
     * and compared against the counted total to decide when the list is fully expanded.
     */
    private val allResultItemCount = viewData.itemCount

    /**
     * Every item of the section, copied once in init; each rebuild of a paged section reads from
     * here starting at index 0.
     */
    private val allSearchResultItems: ArrayList<ISearchViewData> = ArrayList()
    /**
     * The rows handed to the RecyclerView; getItemCount and getItemViewType read from it, so it
     * must be rebuilt before the view is notified.
     */
    private val visibleSearchResultItems: ArrayList<ISearchViewData> = ArrayList()

    private val viewModel: SearchResultViewModel?
    private var isCompletelyExpanded = false
    /**
     * Stays true unless the section has three or fewer items at the first build; while true, a
     * footer row is appended after every rebuild of a paged section.
     */
    private var showExpandedText = true

    companion object {
        private const val TAG = "SearchResultRecyclerAdapter"
        /**
         * Each footer click adds up to this many counted rows.
         */
        private const val MAX_EXPANDABLE_ITEMS = 10
        /**
         * Counted rows shown before the first expansion; sections with this many or fewer skip the
         * footer entirely.
         */
        private const val MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER = 3
    }

    init {
        SearchLog.d(TAG, "init() enter.")
        this.viewModel = viewModel
        allSearchResultItems.addAll(viewData.resultViewData)
        // Must run after allSearchResultItems is filled, since the first visible list is taken
        // from it.
        addItemsToVisibleSearchResultItems()
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        SearchLog.d(TAG, "onBindViewHolder() enter.")
        // The footer row gets the expansion flag plus a fresh click listener on every bind; other
        // rows are bound to the item at the same index of the visible list.
        if (holder is SettingsAppsFooterViewHolder) {
            holder.bindFooterView(viewModel, isCompletelyExpanded)
            holder.itemView.setOnClickListener(FooterItemClickListener())
        } else {
            holder.bindView(viewModel, visibleSearchResultItems[position], viewData.resultItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        SearchLog.d(TAG, "onCreateViewHolder() enter.")
        // viewType comes from getItemViewType, so footer rows (type 1005) and item rows come from
        // the same factory, chosen together with the section kind.
        return SearchResultViewHolderCreator.createViewHolder(parent, viewData.resultItem, viewType)
    }

    /**
     * Rebuilds the visible rows. Example with 25 counted items: the first build shows 3 plus the
     * footer, and clicks then give 13, 23 and finally all 25, because 23 + 10 >= 25, which sets
     * isCompletelyExpanded. The next click resets the count to 0 and shows 3 again.
     */
    private fun addItemsToVisibleSearchResultItems() {
        SearchLog.d(TAG, "addItemsToVisibleSearchResultItems() enter.")
        when (viewData.resultItem) {
            SearchResultItem.BAND_FACE, SearchResultItem.SEARCH_IN_APP_STORE,
            SearchResultItem.TRY_SEARCHING_FOR -> {
                SearchLog.d(TAG, "addItemsToVisibleSearchResultItems() result item is "
                        + viewData.resultItem)
                //Add band face items in this list as it is without servicing any pagination requirements.
                visibleSearchResultItems.addAll(allSearchResultItems)
            }
            else -> {
                SearchLog.iw(TAG, "addItemsToVisibleSearchResultItems() visibleResultItemCount: $visibleResultItemCount allResultItemCount: $allResultItemCount")
                visibleSearchResultItems.clear()
                var i = 0
                var itemCount = 0
                when (visibleResultItemCount) {
                    0 -> {
                        // Small sections are shown whole with no footer; for example, two items
                        // give two rows and a count of 2.
                        if (allResultItemCount <= MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER) {
                            SearchLog.i(TAG, "addItemsToVisibleSearchResultItems() allResultItemCount <= MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER.")
                            visibleSearchResultItems.addAll(allSearchResultItems)
                            //No need to show the view all footer item.
                            showExpandedText = false
                            visibleResultItemCount = allResultItemCount
                        } else {
                            SearchLog.i(TAG, "addItemsToVisibleSearchResultItems() else " +
                                    "allResultItemCount <= MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER.")
                            visibleResultItemCount = 0
                            itemCount = MAX_ITEMS_TO_SHOW_WITHOUT_FOOTER
                            // This local counter shadows the field: it drives the loop while the
                            // field is rebuilt from zero in step, so both end at 3, while i may
                            // move past extra type-1000 items.
                            var visibleResultItemCount = 0
                            while (visibleResultItemCount < itemCount) {
                                visibleSearchResultItems.add(
                                    allSearchResultItems[i]
                                )
                                //Items of view type 1000 are not counted.
                                if (allSearchResultItems[i].dataItemViewType
                                    != 1000) {
                                    visibleResultItemCount++
                                    this.visibleResultItemCount++
                                }
                                i++
                            }
                        }
                    }
                    else -> {
                        // Here visibleResultItemCount is the field holding the previous count; if
                        // one more step would reach or pass the total, everything is shown instead
                        // of a partial step.
                        if (visibleResultItemCount + MAX_EXPANDABLE_ITEMS >= allResultItemCount) {
                            SearchLog.i(TAG, "addItemsToVisibleSearchResultItems() else")
                            this.visibleResultItemCount = 0
                            // itemCount rises only on counted items, so the loop stops once
                            // allResultItemCount counted items are added, taking along any
                            // type-1000 items met before that.
                            while (itemCount < allResultItemCount) {
                                SearchLog.d(
                                    TAG, "addItemsToVisibleSearchResultItems() "
                                            + "i: $itemCount allResultItemCount: $allResultItemCount itemCount: $i"
                                )
                                visibleSearchResultItems.add(
                                    allSearchResultItems[i]
                                )
                                //Items of view type 1000 are not counted.
                                if (allSearchResultItems[i].dataItemViewType
                                    != 1000) {
                                    itemCount++
                                    this.visibleResultItemCount++
                                }
                                i++
                            }
                        } else {
                            SearchLog.i(TAG, "addItemsToVisibleSearchResultItems() " +
                                    "visibleResultItemCount + MAX_EXPANDABLE_ITEMS < allResultItemCount.")
                            // The target is the old count plus ten, so 3 becomes 13; the list is
                            // refilled from index 0 rather than appended to.
                            itemCount = visibleResultItemCount + MAX_EXPANDABLE_ITEMS
                            this.visibleResultItemCount = 0
                            var visibleResultItemCount = 0
                            while (visibleResultItemCount < itemCount) {
                                visibleSearchResultItems.add(
                                    allSearchResultItems[i]
                                )
                                //Items of view type 1000 are not counted.
                                if (allSearchResultItems[i].dataItemViewType
                                    != 1000) {
                                    visibleResultItemCount++
                                    this.visibleResultItemCount++
                                }
                                i++
                            }
                        }
                    }
                }
                if (showExpandedText) {
                    // The footer is a SearchSettingsItem with placeholder content and view type
                    // 1005; it is always the last row and is not counted.
                    val footerItem = SearchSettingsItem(
                        SearchSettingsAndTipsCommonItem.getDummySearchSettingsAndTipsItems(), ArrayList(),
                        1005)
                    visibleSearchResultItems.add(footerItem)
                }
                // Reaching the total marks the list fully expanded, so the next footer click
                // collapses it instead of growing it.
                if (visibleResultItemCount == allResultItemCount) {
                    SearchLog.i(TAG, "addItemsToVisibleSearchResultItems() expanded to the full capacity")
                    isCompletelyExpanded = true
                }
            }
        }
    }

    override fun getItemCount(): Int {
        SearchLog.d(TAG, "getItemCount() enter.")
        return visibleSearchResultItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions index the visible list, so the footer's type 1005 and any type-1000 rows are
        // reported as they are.
        return visibleSearchResultItems[position].dataItemViewType
    }

    inner class FooterItemClickListener: View.OnClickListener {

        @SuppressLint("NotifyDataSetChanged")
        override fun onClick(v: View?) {
            SearchLog.i(TAG, "FooterItemClickListener::onClick() footer item clicked.")
            // Records an expansion event through SALogUtil with a code pair chosen by the section
            // kind; other kinds record nothing.
            when (viewData.resultItem) {
                SearchResultItem.GALAXY_WEARABLE_SETTINGS -> {
                    SALogUtil.insertSALog("SRCH002", "SRCH0024", "SearchResultsGWExpanded")
                }
                SearchResultItem.BAND_SETTINGS -> {
                    SALogUtil.insertSALog("SRCH002", "SRCH0011", "SearchResultsSettingsExpanded")
                }
                SearchResultItem.APPS -> {
                    SALogUtil.insertSALog("SRCH002", "SRCH0013", "SearchResultsAppsExpanded")
                }
                SearchResultItem.TIPS -> {
                    SALogUtil.insertSALog("SRCH002", "SRCH0016", "SearchResultsTipsExpanded")
                }
                else -> {}
            }
            // A fully expanded list is cleared and its count zeroed so the rebuild below takes the
            // first-page branch, collapsing back to three counted rows.
            if (isCompletelyExpanded) {
                visibleSearchResultItems.clear()
                isCompletelyExpanded = false
                visibleResultItemCount = 0
            }
            addItemsToVisibleSearchResultItems()
            // The whole list is replaced, because rows can change anywhere and the footer's bound
            // expansion state changes too.
            notifyDataSetChanged()
        }
    }
}
