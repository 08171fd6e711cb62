/*
 * Builds one search-result row that shows a group of results as a horizontally scrolling list. The
 * constructor inflates the row and caches its RecyclerView. createView then installs an adapter, a
 * horizontal WMRecyclerViewLayoutManager, item spacing and a scroll listener for the group given
 * in viewData. When a view model is supplied, touches on the list push a scroll-enable flag into
 * the view model. A coroutine on the parent's view-tree lifecycle feeds the view model's
 * recyclerViewState back into the layout manager, so scrolling is governed by shared view-model
 * state. Decorations and listeners are added rather than replaced, so each createView call on one
 * instance stacks another set.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.model.WMRecyclerViewStates
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMRecyclerViewLayoutManager
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerAdapter
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import kotlinx.coroutines.launch

class HorizontalRecyclerItemView(private val parent: ViewGroup) : ISearchResultItemView {
    override val view: View
    private val recyclerView: RecyclerView

    init {
        SearchLog.d(TAG, "init() enter.")
        // Passing the parent with attachToRoot false lets the root get layout params from the
        // parent, while adding the view to the hierarchy is left to whoever holds this item view.
        view = LayoutInflater.from(parent.context).inflate(
            R.layout.w_m_search_result_horizontal_recycler_item_view,
            parent,
            false
        )

        recyclerView = view.findViewById(R.id.recycler_view)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun createView(viewModel: SearchResultViewModel?, viewData: SearchResultViewData) {
        SearchLog.d(TAG, "createView() for viewData: $viewData")
        // A new adapter is built per call from the view model, which may be null, and this group's
        // data; the scroll listener below is given the same instance.
        val horizontalListAdapter = SearchResultRecyclerAdapter(viewModel, viewData)
        recyclerView.adapter = horizontalListAdapter

        val layoutManager: WMRecyclerViewLayoutManager = WMRecyclerViewLayoutManager(
            parent.context,
            true,
            LinearLayoutManager.HORIZONTAL
        )
        recyclerView.layoutManager = layoutManager

        // Add space between items in the horizontal list
        val itemDecoration = HorizontalRecyclerItemDecoration()
        recyclerView.addItemDecoration(itemDecoration)

        // Track scrolling through the recyclerview
        val rect = Rect()
        // The rect is filled once, here, so the scroll listener only ever sees the list's
        // on-screen bounds as of this call; if the view is not yet attached and laid out, the rect
        // may stay empty.
        recyclerView.getGlobalVisibleRect(rect)
        val scrollListener =
                HorizontalRecyclerItemOnScrollListener(
                    viewData.resultItem,
                    layoutManager,
                    rect,
                    horizontalListAdapter,
                    view
                )
        recyclerView.addOnScrollListener(scrollListener)

        // Without a view model no touch listener or state collector is set, so the layout manager
        // keeps whatever scroll setting it was constructed with.
        if (viewModel != null) {
            /**Updates the scroll enable state when the recyclerview is touched*/
            recyclerView.setOnTouchListener(
                WMTouchEventListener(TAG, viewModel.keyboardState) { isEnabled ->
                    SearchLog.d(TAG, "createView::setOnTouchListener() isEnabled: $isEnabled")
                    viewModel.setRecyclerViewScrollEnableState(isEnabled)
                }
            )

            // Enable or disable scrolling as the view model's recycler view state changes
            val lifecycleOwner = parent.findViewTreeLifecycleOwner()
            // findViewTreeLifecycleOwner returns null when no owner has been set on the parent's
            // view tree, and then view-model scroll state never reaches this list.
            if (lifecycleOwner != null) {
                // The collector runs in the owner's lifecycleScope, so it lasts until that owner
                // is destroyed, not until this row goes away.
                lifecycleOwner.lifecycleScope.launch {
                    viewModel.recyclerViewState.collect { keyboardState ->
                        if (keyboardState is WMRecyclerViewStates.ScrollState) {
                            // Only ScrollState values change the layout manager; any other
                            // recyclerViewState value is ignored.
                            layoutManager.isScrollEnabled(keyboardState.isScrollEnabled)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG: String = "HorizontalRecyclerItemView"
    }
}
