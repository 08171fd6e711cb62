/*
 * Binds the section header row of settings and tips search results. bindView casts the item to the
 * settings or tips entity according to resultItem and writes that entity's header name into the
 * header TextView. When a view model is given, it also installs a touch listener whose enabled
 * flag is passed on to the view model's recycler view scroll state.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchTipsItem

/**
 *  To Handle Tips, Settings Title view Holder
 */

internal class SettingsHeaderViewHolder(itemView: View) :
    SearchResultViewHolder(itemView) {

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    /**
     * Both views are looked up once, when the holder is built, and reused on every later bind of a
     * recycled row.
     */
    private val contentLayout: RelativeLayout =
        itemView.findViewById(R.id.content_layout)
    private val headerName: TextView = itemView.findViewById(R.id.section_name)

    @SuppressLint("ClickableViewAccessibility")
    override fun <T> bindView(
        viewModel: SearchResultViewModel?,
        item: T,
        resultItem: SearchResultItem
    ) {
        SearchLog.d(TAG, "bindView() enter.")

        /* Header Title, i.e, Galaxy Wearable Settings or Band Settings or Tips Header */
        when (resultItem) {
            // The item must match resultItem: the cast throws ClassCastException if, for example,
            // a tips entity arrives with BAND_SETTINGS. Any other resultItem leaves the header
            // text as it was, which on a recycled holder is the text from its previous bind.
            SearchResultItem.GALAXY_WEARABLE_SETTINGS, SearchResultItem.BAND_SETTINGS -> {
                val item: SearchSettingsItem = item as SearchSettingsItem
                headerName.text = item.menuItem.headerName
            }
            SearchResultItem.TIPS -> {
                val item: SearchTipsItem = item as SearchTipsItem
                headerName.text = item.menuItem.headerName
            }
            else -> {

            }
        }

        /* Help to handle UI touch events */
        viewModel?.let {
            // setOnTouchListener replaces any earlier listener, so rebinding does not stack
            // handlers. With a null view model no listener is set here, and one set by a previous
            // bind stays in place.
            contentLayout.setOnTouchListener(
                WMTouchEventListener(
                    TAG,
                    viewModel.keyboardState
                ) { isEnabled ->
                    SearchLog.d(TAG, "bindView::setOnTouchListener() isEnabled: ${isEnabled}")
                    // The callback forwards the listener's isEnabled flag unchanged to the view
                    // model.
                    viewModel.setRecyclerViewScrollEnableState(isEnabled)
                }
            )
        }
    }

    companion object {
        private const val TAG: String = "SettingsHeaderViewHolder"
    }
}
