/*
 * Binds the footer row that toggles the settings results. Its label shows the collapse text when
 * expanded and the expand text otherwise. All of its work is in bindFooterView, and bindView is
 * left empty, so binding this holder through bindView changes nothing. The row's content layout
 * gets the same keyboard-aware touch listener as the result rows, which feeds scroll enablement
 * back to the view model.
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

class SettingsAppsFooterViewHolder internal constructor(itemView: View) : SearchResultViewHolder(itemView) {
    private val contentLayout: RelativeLayout
    private val footerName: TextView


    init {
        SearchLog.d(TAG, "init() enter.")
        contentLayout = itemView.findViewById(R.id.content_layout)
        footerName = itemView.findViewById(R.id.footer_layout)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindFooterView(viewModel: SearchResultViewModel?, isExpanded: Boolean) {
        SearchLog.d(TAG, "bindFooterView() enter.")
        // The text is set again on every bind, so a recycled footer shows the label for the
        // current isExpanded value.
        footerName.text =
            if (isExpanded) context.getString(R.string.search_collapse_settings_search_desc)
            else context.getString(R.string.search_expand_settings_search_desc)
        // No click listener is set here, and with a null view model no touch listener is set
        // either.
        if (viewModel != null) {
            contentLayout.setOnTouchListener(
                WMTouchEventListener(
                    TAG, viewModel.keyboardState) { isEnabled: Boolean -> SearchLog.d(TAG,
                    "bindFooterView::setOnTouchListener() isEnabled: $isEnabled"
                )
                    viewModel.setRecyclerViewScrollEnableState(isEnabled)
                }
            )
        }
    }

    override fun <T> bindView(
        viewModel: SearchResultViewModel?,
        item: T,
        resultItem: SearchResultItem
    ) {
        SearchLog.d(TAG, "bindView() enter.")
        // Nothing to do.
    }

    companion object {
        private const val TAG = "SettingsAppsFooterViewHolder"
    }
}
