/*
 * Builds one search-result group row with a header above a vertical list. The constructor inflates
 * the row and caches the header views and the list. createView first fills the header from
 * viewData, then installs an adapter, a vertical WMRecyclerViewLayoutManager and a
 * SearchResultRecyclerItemDecoration built on that same adapter. Like the horizontal row, it links
 * the list's scrolling to the view model when one is given: touches report a flag to it, and its
 * recyclerViewState toggles scrolling. reRenderView only acts after createView has set an adapter.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.itemview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.model.SearchResultViewData
import com.samsung.wearable.bandplugin.searchable.model.WMRecyclerViewStates
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMRecyclerViewLayoutManager
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerAdapter
import com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerItemDecoration
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import kotlinx.coroutines.launch

/**
 * A ViewOption to render a group with header + vertical recyclerview type items, it contains:
 * 1. Header layout for a text and image resource
 * 2. Vertical RecyclerView layout
 *      @see [com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.SearchResultRecyclerAdapter]
 */
class VerticalRecyclerItemView(private val parent: ViewGroup) : ISearchResultItemView, ISearchResultRenderView {
    /**
     * Taken once from the parent and used for inflation, drawables, strings and the item
     * decoration.
     */
    private val context: Context
    override val view: View
    private val headerImage: ImageView
    private val headerTitle: TextView
    private val headerItemCount: TextView
    private val recyclerView: RecyclerView

    init {
        SearchLog.d(TAG, "init() enter.")
        context = parent.context
        view = LayoutInflater.from(context).inflate(
            R.layout.w_m_search_result_vertical_recycler_item_view,
            parent,
            false
        )

        headerImage = view.findViewById(R.id.header_image)
        headerTitle = view.findViewById(R.id.header_title_text)
        headerItemCount = view.findViewById(R.id.header_item_count_text)
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    /**
     * The count is written first, then resultItem picks an icon and a string. That string serves
     * as both the image's content description and the title text, so what is spoken matches what
     * is shown. For example, APPS sets the apps icon and the search_apps_title string on both. Any
     * other resultItem leaves the image and title untouched.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setHeaderItems(viewData: SearchResultViewData) {
        SearchLog.d(TAG, "setHeaderItems() enter.")
        try {
            // String.format uses the default locale, so for itemCount 12 the digits follow that
            // locale's number formatting rather than always being ASCII "12".
            headerItemCount.text = String.format("%d", viewData.itemCount)
            // Only these four result kinds get a header icon and title; the else branch leaves the
            // header as inflated or as a previous call left it.
            when (viewData.resultItem) {
                SearchResultItem.GALAXY_WEARABLE_SETTINGS -> {
                    headerImage.setImageDrawable(context.getDrawable(R.drawable.galaxy_wearable))
                    val contentDescription = context.resources.getString(R.string.samsung_gear)
                    headerImage.contentDescription = contentDescription
                    headerTitle.text = contentDescription
                }
                SearchResultItem.BAND_SETTINGS -> {
                    headerImage.setImageDrawable(context.getDrawable(R.drawable.home_settings_ic_advanced))
                    val contentDescription = context.resources.getString(R.string.band_settings)
                    headerImage.contentDescription = contentDescription
                    headerTitle.text = contentDescription
                }
                SearchResultItem.APPS -> {
                    headerImage.setImageDrawable(context.getDrawable(R.drawable.home_tab_apps))
                    val contentDescription = context.resources.getString(R.string.search_apps_title)
                    headerImage.contentDescription = contentDescription
                    headerTitle.text = contentDescription
                }
                SearchResultItem.TIPS -> {
                    headerImage.setImageDrawable(context.getDrawable(R.drawable.home_settings_ic_tips))
                    val contentDescription = context.resources.getString(R.string.tips_title)
                    headerImage.contentDescription = contentDescription
                    headerTitle.text = contentDescription
                }
                else -> {}
            }
        }catch (exception:Exception){
            // A failed resource lookup is logged and swallowed, so createView goes on to build the
            // list even when the header is only partly set.
            exception.printStackTrace()
            SearchLog.ew(TAG, "setHeaderItems() error while setting resource values: ${exception.message}")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun createView(viewModel: SearchResultViewModel?, viewData: SearchResultViewData) {
        SearchLog.d(TAG, "createView() for viewData: $viewData")
        // The header is filled before the adapter is attached, so it does not depend on the list's
        // state.
        setHeaderItems(viewData)
        val verticalListAdapter = SearchResultRecyclerAdapter(viewModel, viewData)
        recyclerView.adapter = verticalListAdapter

        val layoutManager: WMRecyclerViewLayoutManager = WMRecyclerViewLayoutManager(
            context, true,
            LinearLayoutManager.VERTICAL
        )
        recyclerView.layoutManager = layoutManager

        // Add space between items in the vertical list
        val itemDecoration =
            SearchResultRecyclerItemDecoration(
                context,
                verticalListAdapter
            )
        // The decoration is given the same adapter that the list uses above.
        recyclerView.addItemDecoration(itemDecoration)

        // When the view model is null there is no touch handling and no state collection, so
        // scrolling keeps the layout manager's initial setting.
        if(viewModel != null){
            recyclerView.setOnTouchListener(
                WMTouchEventListener(TAG,
                    viewModel.keyboardState) { isEnabled ->
                    SearchLog.d(TAG, "createView::setOnTouchListener() isEnabled: $isEnabled")
                    viewModel.setRecyclerViewScrollEnableState(isEnabled)
                }
            )

            // Enable or disable scrolling as the view model's recycler view state changes
            val lifecycleOwner = parent.findViewTreeLifecycleOwner()
            // With no lifecycle owner on the parent's view tree, no collector starts and
            // view-model scroll state is never applied to this list.
            if (lifecycleOwner != null) {
                lifecycleOwner.lifecycleScope.launch {
                    viewModel.recyclerViewState.collect { keyboardState ->
                        if (keyboardState is WMRecyclerViewStates.ScrollState) {
                            // Only ScrollState updates reach the layout manager; other
                            // recyclerViewState values are skipped.
                            layoutManager.isScrollEnabled(keyboardState.isScrollEnabled)
                        }
                    }
                }
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every visible item without item change animations; before
     * createView has run the adapter is null and the call does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun reRenderView() {
        // Notify the adapter so the list refreshes its displayed items
        recyclerView.adapter?.notifyDataSetChanged()
    }

    companion object {
        private const val TAG: String = "VerticalRecyclerItemView"
    }
}
