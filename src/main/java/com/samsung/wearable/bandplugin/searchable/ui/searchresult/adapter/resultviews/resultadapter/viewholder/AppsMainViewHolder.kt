/*
 * Binds one matching app row in the search results: the app name with the raw query highlighted,
 * the app icon, and a tap handler on the row's content layout. A tap records an analytics event
 * and checks the device connection. Only when that status is 0 does it save the name as a clicked
 * item and open AppsDraggableListFragment with the app id under "search_key_app_id". The touch
 * listener ties row touches to the view model's keyboard state and to whether the result list may
 * scroll.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.apps.Fragment.AppsDraggableListFragment
import com.samsung.wearable.bandplugin.searchable.model.SearchAppsItemViewData
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchDeviceConnectionUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.searchable.utils.ToastUtil
import com.samsung.wearable.bandplugin.util.SALogUtil

class AppsMainViewHolder internal constructor(itemView: View) : SearchResultViewHolder(itemView) {
    private var appsTextView: TextView
    private var appsImageView: ImageView
    private val appsParentLayout: RelativeLayout

    init {
        SearchLog.i(TAG, "init() enter.")
        appsTextView = itemView.findViewById(R.id.app_name)
        appsImageView = itemView.findViewById(R.id.app_image)
        appsParentLayout = itemView.findViewById(R.id.content_layout)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun <T> bindView(viewModel: SearchResultViewModel?, item: T, resultItem: SearchResultItem) {
        SearchLog.d(TAG, "bindView() enter.")
        // The unchecked cast throws ClassCastException if the adapter passes any other item type
        // to this holder.
        val itemToDisplay = item as SearchAppsItemViewData
        // With no view model, or a null query, an empty string is highlighted against the name; a
        // null app name likewise becomes an empty string.
        val query = viewModel?.userRawQuery ?: ""
        val stringBuilder = SearchUIUtil.highlightText(context, query, itemToDisplay.appName ?: "")
        appsTextView.text = stringBuilder
        appsImageView.setImageBitmap(itemToDisplay.imageBitmap)
        appsParentLayout.setOnClickListener { 
            SALogUtil.insertSALog(
                "SRCH002",
                "SRCH0012",
                "SearchAppsSelected",
                itemToDisplay.appName
            )
            val connectStatus = SearchDeviceConnectionUtil.getConnectedTypeForSearch(viewModel?.deviceId)
            // A non-zero status is handed to ToastUtil to show, and the tap ends there, before the
            // item is saved or any screen opens.
            if (connectStatus != 0) {
                ToastUtil.showMessage(context, connectStatus)
                return@setOnClickListener
            }
            // The saved entry is the app name, stored as an empty string when the name is null.
            viewModel?.saveClickedItemToDatabase(itemToDisplay.appName ?: "")
            val appId = itemToDisplay.appItem.appId
            Navigator.startSecondLvlFragment(context, AppsDraggableListFragment::class.java) { intent ->
                intent.putExtra("search_key_app_id", appId)
                SearchLog.d(TAG,
                    "bindView() intent sent from search, key = search_key_app_id value = " + appId
                )
            }
        }
        // Without a view model there is no keyboard state or scroll callback to hand over, so no
        // touch listener is set.
        if (viewModel != null) {
            appsParentLayout.setOnTouchListener(
                WMTouchEventListener(
                    TAG, viewModel.keyboardState) { isEnabled: Boolean -> SearchLog.d(TAG,
                    "bindView::setOnTouchListener() isEnabled: $isEnabled"
                )
                    viewModel.setRecyclerViewScrollEnableState(isEnabled)
                }
            )
        }
    }

    companion object {
        private const val TAG = "AppsMainViewHolder"
    }
}
