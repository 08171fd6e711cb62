/*
 * Binds a search result for a settings item controlled by a slider, tying a seek bar to the item's
 * action controller. bindView creates a controller from the item's click id, stores it on the
 * item, fills the highlighted title and the path, then configures the seek bar and the click and
 * touch handling. The bar's upper end comes from the menu item's control value and its starting
 * position from the controller's data. A drag reaches the controller as an Int only when the
 * finger lifts. setSeekBarListener must run after the controller is stored, because it reads
 * item.actionController.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslSeekBar

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.ActionControllerFactory
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.ISliderActionController
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSettingsAndTipsLaunchUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.searchable.utils.isItemClickable
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem

class SettingsSliderViewHolder(itemView: View) : SearchResultViewHolder(itemView) {

    private val parentLayout: RelativeLayout = itemView.findViewById(
        R.id.content_layout
    )
    private val clickableLayout: RelativeLayout = itemView.findViewById(
        R.id.clickable_layout
    )

    private val sliderCTitleTextView: TextView =
        itemView.findViewById(R.id.menu_title)

    private val sliderCPathTextView: TextView = itemView.findViewById(R.id.menu_path_name)
    private val seekBar: SeslSeekBar = itemView.findViewById(R.id.seekbar_control)

    companion object {
        private const val TAG = "SettingsSliderViewHolder"
    }

    init {
        SearchLog.i(TAG, "init() enter.")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun <T> bindView(
        viewModel: SearchResultViewModel?,
        item: T,
        resultItem: SearchResultItem
    ) {
        SearchLog.d(TAG, "bindView() enter.")
        // The cast throws ClassCastException if the adapter passes anything other than a
        // SearchSettingsItem.
        val searchSettingsItem = item as SearchSettingsItem
        val controller = ActionControllerFactory.create(context, searchSettingsItem.menuItem.clickId)
        // Replaced on every bind; null when the factory result is not an IActionController, and
        // then drags move only the bar and the bar starts at 0.
        searchSettingsItem.actionController = controller as? IActionController

        val userQuery = viewModel?.userRawQuery ?: ""
        val spannedTitle = SearchUIUtil.highlightText(context, userQuery, searchSettingsItem.menuItem.title)
        sliderCTitleTextView.text = spannedTitle

        val pathText = searchSettingsItem.menuItem.path
        // An empty path hides the path line instead of leaving a blank gap.
        if (TextUtils.isEmpty(pathText)) {
            sliderCPathTextView.visibility = View.GONE
        } else {
            sliderCPathTextView.visibility = View.VISIBLE
            sliderCPathTextView.text = pathText
        }
        // Computed once per bind; it enables or disables the bar and gates whether a finished drag
        // is sent.
        val isClickable = isItemClickable(viewModel?.deviceId, searchSettingsItem)
        setSeekBarListener(viewModel, searchSettingsItem, isClickable)

        // Tapping outside the bar logs a "selected" event, records the title in the view model's
        // history and opens the item's settings screen.
        clickableLayout.setOnClickListener {
            SALogUtil.insertSALog(
                "SRCH002",
                "SRCH009",
                "SearchSettingsSelected",
                searchSettingsItem.menuItem.title
            )
            viewModel?.saveClickedItemToDatabase(searchSettingsItem.menuItem.title)
            SearchSettingsAndTipsLaunchUtil.onSearchResultItemClicked(
                context,
                viewModel?.deviceId,
                searchSettingsItem.menuItem
            )
        }

        // Only with a view model, touches on the content layout are handled with its keyboard
        // state, and the listener's boolean turns list scrolling on or off.
        viewModel?.let {
            parentLayout.setOnTouchListener(WMTouchEventListener(TAG, viewModel.keyboardState) {
                SearchLog.d(TAG, "bindView::setOnTouchListener() isEnabled: $it")
                viewModel.setRecyclerViewScrollEnableState(it)
            })
        }
    }

    @SuppressLint("WrongConstant", "RestrictedApi")
    fun setSeekBarListener(
        viewModel: SearchResultViewModel?,
        item: SearchSettingsItem,
        isClickable: Boolean
    ) {
        seekBar.tickMark = null
        seekBar.setMode(5)
        // The item's control value, converted to Int, sets the upper end of the bar's range.
        seekBar.max = item.menuItem.controlValue.toInt()
        SearchLog.i(TAG, " brightness maximum Size = " + seekBar.max)
        // A disabled bar cannot be dragged, so no drag value reaches the controller.
        seekBar.isEnabled = isClickable
        SearchLog.d(TAG, "setSeekBarListener() isClickable: $isClickable")
        seekBar.setOnSeekBarChangeListener(object : SeslSeekBar.OnSeekBarChangeListener {
            // Set on every progress change to the captured clickable flag and read when tracking
            // stops.
            var isWorked: Boolean = false

            override fun onProgressChanged(seslSeekBar: SeslSeekBar, progress: Int, fromUser: Boolean) {
                isWorked = isClickable
            }
            // Starting a drag logs an "action" event and records the title before any value is
            // applied.
            override fun onStartTrackingTouch(seslSeekBar: SeslSeekBar) {
                SALogUtil.insertSALog(
                    "SRCH002",
                    "SRCH0010",
                    "SearchSettingsAction",
                    item.menuItem.title
                )
                viewModel?.saveClickedItemToDatabase(item.menuItem.title)
            }

            // Only the position at release is sent, so intermediate positions never reach the
            // controller, e.g. releasing at 7 calls doAction(7).
            override fun onStopTrackingTouch(seslSeekBar: SeslSeekBar) {
                if (isWorked) {
                    if (item.actionController is IActionController?) {
                        val actionController = item.actionController as IActionController<Int>?
                        actionController?.doAction(seslSeekBar.progress)
                    }
                }
            }
        })

        // When the controller is also an ISliderActionController, it is handed the bar's current
        // progress through setValue before the bar is moved to the stored value below.
        val seekBarController = item.actionController as? IActionController
        val sliderControl =
            if (seekBarController is ISliderActionController) seekBarController else null
        val progress = seekBar.progress
        sliderControl?.setValue(progress)

        // The controller data is cast to Int and any other type throws; without a controller the
        // bar starts at 0, e.g. data 10 with an upper end of 15 places the thumb at 10.
        val pData = if (seekBarController != null) seekBarController.data as Int else 0
        SearchLog.d(TAG, "setSeekBarListener() pData: $pData")
        seekBar.progress = pData
    }
}
