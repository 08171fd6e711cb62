/*
 * Feeds a RecyclerView of result cards from the view model's flow of SearchResultViewData. Each
 * emitted item is appended and announced as a single insert, while a CLEAR_ALL marker empties the
 * lists and refreshes everything. Every row is the same container RelativeLayout; on bind, the
 * holder empties it and fills it with the view that SearchResultViewCreator builds for that row's
 * data. Binds of BAND_SETTINGS rows also keep the created view, if it is an
 * ISearchResultRenderView, so reRenderWMSettingsViewItems can later ask those views to redraw.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.domain.SearchResultViewCreator
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview.ISearchResultItemView
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview.ISearchResultRenderView
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog

/**
 * The clear path empties the whole list at once and so calls notifyDataSetChanged instead of a
 * ranged notification.
 */
@SuppressLint("NotifyDataSetChanged")
class SearchResultParentRecyclerAdapter(
    lifeCycleOwner: LifecycleOwner,
    private val viewModel: SearchResultViewModel?
) : RecyclerView.Adapter<ViewHolder>() {
    companion object {
        private const val TAG = "SearchResultParentRecyclerAdapter"
    }

    /**
     * Row data indexed by adapter position; it grows only by appending and shrinks only when
     * CLEAR_ALL arrives.
     */
    private val viewDataItems = ArrayList<SearchResultViewData>()
    /**
     * Views gathered during binds for later redraws; cleared together with viewDataItems on
     * CLEAR_ALL.
     */
    private val reRenderViewItems = ArrayList<ISearchResultRenderView>()
    /**
     * Last created item view per adapter position, overwritten whenever that position is bound
     * again.
     */
    private val viewPositionMap = HashMap<Int, ISearchResultItemView?>()
    /**
     * Lock held by the collector while it changes the lists and sends notifications.
     */
    private val syncLock = Any()

    init {
        // launchWhenStarted runs collection only while the owner is at least STARTED and suspends
        // it otherwise; with a null viewModel nothing is collected and the list stays empty.
        lifeCycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.searchResultViewData?.collect { itemData ->
                synchronized(syncLock) {
                    // CLEAR_ALL acts only as a reset marker and is never stored as a row.
                    if (itemData.resultItem == SearchResultItem.CLEAR_ALL) {
                        SearchLog.d(TAG, "init() items cleared from parent recycler view")
                        viewDataItems.clear()
                        reRenderViewItems.clear()
                        notifyDataSetChanged()
                    } else {
                        SearchLog.d(
                            TAG,
                            "init() item inserted in parent recycler view, item: $itemData"
                        )
                        viewDataItems.add(itemData)
                        // The new item sits at the last index, e.g. the size is 3 after the add,
                        // so position 2 is reported as inserted.
                        notifyItemInserted(viewDataItems.size - 1)
                    }
                    SearchLog.i(
                        TAG,
                        "init() change in result, current result size: ${viewDataItems.size} render result size: ${reRenderViewItems.size}"
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        SearchLog.d(TAG, "getItemCount: ${viewDataItems.size}")
        return viewDataItems.size
    }

    /**
     * viewType is ignored, because every row uses the same container and gets its real content in
     * bindView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        SearchLog.d(TAG, "onCreateViewHolder() enter.")
        // attachToRoot is false since RecyclerView attaches the item view itself.
        val layout = LayoutInflater.from(parent.context)
            .inflate(R.layout.w_m_search_result_card_container, parent, false) as RelativeLayout
        return ResultParentViewHolder(parent, layout)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        SearchLog.d(TAG, "onBindViewHolder() enter.")
        // Only ResultParentViewHolder instances are bound; any other holder type is left
        // untouched.
        holder.takeIf { it is ResultParentViewHolder }?.let { it ->
            (it as ResultParentViewHolder).bindView(position)
        }
    }

    /**
     * Walks the collected settings views in the order they were bound and asks each one to redraw.
     */
    fun reRenderWMSettingsViewItems() {
        SearchLog.i(TAG, "reRenderWMSettingsViewItems() enter.")
        for (item in reRenderViewItems) {
            item.reRenderView()
        }
    }

    inner class ResultParentViewHolder(
        private val parent: ViewGroup,
        private val resultLayout: RelativeLayout
    ) : ViewHolder(resultLayout) {

        /**
         * Only BAND_SETTINGS rows are kept for later redraws.
         */
        private fun isNeedsTobeRenderedAgain(resultItem: SearchResultItem): Boolean {
            SearchLog.d(TAG, "isNeedsTobeRenderedAgain() enter")
            return resultItem == SearchResultItem.BAND_SETTINGS
        }

        fun bindView(position: Int) {
            SearchLog.d(TAG, "bindView() enter.")
            // Holders are recycled, so content from a previously bound row is removed first.
            resultLayout.removeAllViews()
            // If the container is still attached to a parent, it is detached from it before new
            // content is added.
            resultLayout.parent?.let {
                SearchLog.d(TAG, "bindView() resultLayout parent is not null.")
                (it as ViewGroup).removeView(resultLayout)
            }
            try {
                // The creator is given the RecyclerView parent, not the container, along with this
                // row's data.
                val view = SearchResultViewCreator.create(
                    parent,
                    viewModel,
                    viewDataItems[position]
                )
                viewPositionMap[position] = view
                // Update the re-render view items
                isNeedsTobeRenderedAgain(viewDataItems[position].resultItem).let {
                    if (it) {
                        (view as? ISearchResultRenderView)?.let { renderView ->
                            reRenderViewItems.add(renderView)
                        }
                    }
                }
                // The created view fills the container's width and wraps its height.
                resultLayout.addView(
                    view?.view,
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            } catch (e: Exception) {
                // A failure in creating or adding the view is logged, and the row stays empty
                // because the container was already cleared.
                e.printStackTrace()
                SearchLog.e(TAG, "bindView() error in creating view: ${e.message}")
            }
        }
    }
}
