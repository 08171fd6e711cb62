/*
 * Binds a search result row for a settings entry that carries a toggle switch. bindView makes an
 * action controller from the item's click id and stores it on the item, then listens for its
 * updates to set the switch. It also fills the title (highlighted against the query) and the path,
 * and wires the click and touch listeners. Taps on the switch and on its surrounding layout both
 * go through MainSwitchControlOnClickListener, which passes the new state to the controller when
 * the item may change and otherwise flips the switch back. One main-thread handler, shared by
 * bindView, initSwitch and that listener, holds a delayed switch refresh, and both bindView and
 * onClick clear it.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SeslToggleSwitch

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.searchable.datasource.SearchPreference
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.ActionControllerFactory
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.IActivityResultActionController
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.IResetActionController
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchPreferenceIds
import com.samsung.wearable.bandplugin.searchable.utils.SearchSettingsAndTipsLaunchUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.searchable.utils.isItemClickable
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem

class SettingsSwitchViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    companion object {
        private const val TAG = "SettingsSwitchViewHolder"
    }

    /**
     * Holds at most the one-second refresh posted by initSwitch, because bindView and onClick
     * remove all its callbacks before doing anything else.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        SearchLog.d(TAG, "init() enter.")
    }

    private val titleClickableLayout: LinearLayout =
        itemView.findViewById(R.id.title_clickable_layout)
    private val switchBtnClickableLayout: RelativeLayout =
        itemView.findViewById(R.id.switch_btn_clickable_layout)
    private val switchTitleTextView: TextView =
        itemView.findViewById(R.id.menu_title)
    private val switchPathTextView: TextView =
        itemView.findViewById(R.id.menu_path_name)
    private val switchButton: SeslToggleSwitch =
        itemView.findViewById(R.id.switch_btn)

    /**
     * Sets the switch from the controller's data, or false when there is no controller. If this
     * item's key matches the saved clicked-item preference, it reads the data again one second
     * later and then clears the preference, so the refresh runs once. If a rebind or click cancels
     * the callback first, the preference stays and the next bind of this item schedules the
     * refresh again.
     */
    private fun initSwitch(customSwitch: SeslToggleSwitch, settingsItem: SearchSettingsItem) {
        val switchValue: Boolean

        val savedMenuId = SearchPreference.getString(SearchPreferenceIds.SEARCH_RESULT_ADAPTER_CLICKED_ITEM.id)
        SearchLog.i(TAG,"initSwitch() saved preference's menuId : $savedMenuId")

        // Example: asset "A" with menuId "7" gives "A_7", which must equal the stored preference
        // string exactly to trigger the refresh.
        val curMenuId = "${settingsItem.menuItem.asset}_${settingsItem.menuItem.menuId}"

        val actionController = (settingsItem.actionController as? IActionController)

        // The controller's data must be a Boolean here, since it is cast directly.
        switchValue = if (actionController != null) actionController.data as Boolean else false
        customSwitch.isChecked = switchValue

        if (TextUtils.equals(curMenuId, savedMenuId)) {
//            The data of the last clicked item may have changed, so the switch is refreshed after a delay.

            handler.postDelayed({
                SearchLog.iw(TAG, "initSwitch() updated switch with delay as data state is changed")

                (actionController as? IResetActionController)?.resetData()

                val newSwitchValueAfterUpdation: Boolean =
                    if (actionController != null) actionController.data as Boolean else false
                customSwitch.isChecked = newSwitchValueAfterUpdation

                SearchPreference.removePrefValue(SearchPreferenceIds.SEARCH_RESULT_ADAPTER_CLICKED_ITEM.id)
            },1000)
        }
    }


    // Touch listeners are set on views without overriding performClick.
    @SuppressLint("ClickableViewAccessibility")
    override fun <T> bindView(
        viewModel: SearchResultViewModel?,
        item: T,
        resultItem: SearchResultItem
    ) {
        SearchLog.d(TAG, "bindView() enter.")
        // The holder may be reused for another row, so a refresh scheduled for the previous item
        // is dropped first.
        handler.removeCallbacksAndMessages(null)
        val itemAfterCasting = item as SearchSettingsItem

        // A new controller is created on every bind and stored on the item, which is where
        // initSwitch and the click listener read it from.
        val actionController = ActionControllerFactory.create(
            context,
            itemAfterCasting.menuItem.clickId
        ) as? IActionController

        itemAfterCasting.actionController = actionController

        // The listener writes to this holder's switchButton, so controller updates change the
        // switch only when isUpdated is true.
        actionController?.setActionControlUpdateListener(object : OnActionControlListener {
            override fun onControlUpdate(isUpdated: Boolean) {
                SearchLog.d(TAG, "bindView() onUiUpdate:: isUpdated: $isUpdated")
                if (isUpdated) {
                    // Only if the data is updated will we change the state of the switch.
                    switchButton.isChecked = actionController.getData() as Boolean
                }
            }
        })

        val textWithHighlight = SearchUIUtil.highlightText(
            context,
            viewModel?.userRawQuery ?: "",
            itemAfterCasting.menuItem.title
        )
        switchTitleTextView.text = textWithHighlight

        val stringForPath = itemAfterCasting.menuItem.path
        // TextUtils.isEmpty also treats null as empty, so a missing path hides the path line and
        // the title stands alone.
        if (TextUtils.isEmpty(stringForPath)) {
            switchPathTextView.visibility = View.GONE
        } else {
            switchPathTextView.visibility = View.VISIBLE
            switchPathTextView.text = stringForPath
        }

        switchButton.isClickable = false
        // Returning true only for ACTION_MOVE consumes drags on the switch, while down and up
        // events still reach the switch's own handling.
        switchButton.setOnTouchListener { v, event -> event.actionMasked == MotionEvent.ACTION_MOVE}

        // The switch and its layout share the same handling, and onClick tells them apart by view
        // id.
        this.switchButton.setOnClickListener(
            MainSwitchControlOnClickListener(
                itemAfterCasting, viewModel)
        )

        this.switchBtnClickableLayout.setOnClickListener(
            MainSwitchControlOnClickListener(
                itemAfterCasting, viewModel)
        )
        // The switch state is only initialised when the item has an action controller.
        if (actionController != null) {
            // This runs after the controller is stored on the item, because initSwitch reads it
            // from settingsItem.actionController.
            initSwitch(this.switchButton, itemAfterCasting)
        }

        // A tap on the title logs the event, records the title and opens the setting through the
        // launch util instead of toggling the switch.
        titleClickableLayout.setOnClickListener {
            SALogUtil.insertSALog("SRCH002", "SRCH009", "SearchSettingsSelected", itemAfterCasting.menuItem.title)

            // save last used item to database
            viewModel?.saveClickedItemToDatabase(itemAfterCasting.menuItem.title)

            SearchSettingsAndTipsLaunchUtil.onSearchResultItemClicked(
                context,
                viewModel?.deviceId,
                itemAfterCasting.menuItem
            )
        }

        viewModel?.let {
            titleClickableLayout.setOnTouchListener(
                WMTouchEventListener(TAG,
                    viewModel.keyboardState,
                    {
                        SearchLog.d(
                            TAG, "bindView::setOnTouchListener() isEnabled: $it")
                        // The Boolean from the touch listener is forwarded as the result list's
                        // scroll-enabled state.
                        viewModel.setRecyclerViewScrollEnableState(it)
                    })
            )
        }
    }

    /**
     * It is an inner class so it can reach the holder's switchButton and handler.
     */
    inner class MainSwitchControlOnClickListener(
        private val item: SearchSettingsItem,
        private val viewModel: SearchResultViewModel?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Cancels a pending refresh so it cannot overwrite the state the user is setting now.
            handler.removeCallbacksAndMessages(null)

            val curSettingsSwitchItemData = this.item

            val clickedId = v.id
            if (clickedId == R.id.switch_btn_clickable_layout) {
                SearchLog.d(TAG, "onClick() parent of switch button is pressed")
                // Only a layout tap flips the switch here; for a direct tap, isChecked is read as
                // the switch itself left it.
                switchButton.isChecked = !switchButton.isChecked
            }

            SALogUtil.insertSALog("SRCH002", "SRCH0010", "SearchSettingsAction",
                curSettingsSwitchItemData.menuItem.title
            )

            if (isItemClickable(viewModel?.deviceId, curSettingsSwitchItemData)) {
                switchButton.isClickable = true

                // save last used item to database
                viewModel?.saveClickedItemToDatabase(curSettingsSwitchItemData.menuItem.title)

                val newSwitchValue = switchButton.isChecked
                (curSettingsSwitchItemData.actionController as? IActionController<Boolean>)?.doAction(newSwitchValue)

                // Controllers that need an activity result are handed to the view model so the
                // result can be routed back to them.
                if (curSettingsSwitchItemData.actionController is IActivityResultActionController) {
                    SearchLog.d(
                        TAG,
                        "onClick() item is an implementation of OnActivityResultCallback.",
                    )

                    viewModel?.setActionControllerForActivityResult(
                        (curSettingsSwitchItemData.actionController as? IActivityResultActionController)
                    )
                }
            } else {
//                The item can't be changed, so the switch state is toggled back.
                switchButton.toggle()
            }
        }
    }
}
