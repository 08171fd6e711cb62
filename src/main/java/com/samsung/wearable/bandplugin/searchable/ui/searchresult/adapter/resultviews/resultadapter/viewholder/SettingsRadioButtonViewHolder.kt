/*
 * Binds a search result for a settings item offering two radio choices, backed by the string
 * values "vibrate" and "mute", and keeps the radio buttons, icons and labels in step with that
 * setting. bindView creates an action controller from the item's click id, stores it on the item
 * and registers a listener so controller updates redraw the selection. It then sets the
 * highlighted title, the path, the current selection and the click and touch handlers. Tapping a
 * row sends the matching string through the controller and redraws, while tapping the rest of the
 * item opens its settings screen. The selected index is shared by position across soundModeValues
 * and all four view arrays.
 */
package com.samsung.wearable.bandplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.ActionControllerFactory
import com.samsung.wearable.bandplugin.searchable.model.SearchResultItem
import com.samsung.wearable.bandplugin.searchable.ui.customview.WMTouchEventListener
import com.samsung.wearable.bandplugin.searchable.ui.viewmodel.SearchResultViewModel
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.searchable.utils.SearchSettingsAndTipsLaunchUtil
import com.samsung.wearable.bandplugin.searchable.utils.SearchUIUtil
import com.samsung.wearable.bandplugin.searchable.utils.isItemClickable
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.IActionController
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.OnActionControlListener
import com.samsung.wearable.hostmanager.searchable.entity.settingsandtips.SearchSettingsItem

class SettingsRadioButtonViewHolder(itemView: View) : SearchResultViewHolder(itemView) {
    /**
     * The list order defines the index used everywhere: 0 is "vibrate" and 1 is "mute", matching
     * slot 0 and slot 1 of the view arrays filled in init, and controller data is matched here by
     * exact string.
     */
    private val soundModeValues: ArrayList<String> =
        arrayListOf("vibrate", "mute")

    /**
     * Each array has two slots filled in init; a slot stays null if the layout lacks that id,
     * which is why every access goes through a safe call.
     */
    private val soundLayout = arrayOfNulls<LinearLayout>(2)
    private val soundButton = arrayOfNulls<RadioButton>(2)
    private val imageSound = arrayOfNulls<ImageView>(2)
    private val textSound = arrayOfNulls<TextView>(2)

    private val contentLayout: RelativeLayout = itemView.findViewById(
        R.id.content_layout
    )
    private val clickableLayout: RelativeLayout = itemView.findViewById(
        R.id.clickable_layout
    )

    private val menuPathName: TextView = itemView.findViewById(R.id.menu_path_name)
    private val menuTitle: TextView = itemView.findViewById(R.id.menu_title)

    companion object {
        private const val TAG = "SettingsRadioButtonViewHolder"

        private const val SOUND_MODE_VIBRATE = 0
        private const val SOUND_MODE_MUTE = 1
    }

    init {
        SearchLog.d(TAG, "init() enter.")
        // Slot 0 always takes the vibrate views and slot 1 the mute views, so this order must
        // match soundModeValues.
        soundLayout[0] = itemView.findViewById(R.id.layout_vibrate)
        soundLayout[1] = itemView.findViewById(R.id.layout_mute)

        soundButton[0] = itemView.findViewById(R.id.radio_btn_vibrate)
        soundButton[1] = itemView.findViewById(R.id.radio_btn_mute)

        imageSound[0] = itemView.findViewById(R.id.image_vibrate)
        imageSound[1] = itemView.findViewById(R.id.image_mute)

        textSound[0] = itemView.findViewById(R.id.text_vibrate)
        textSound[1] = itemView.findViewById(R.id.text_mute)
    }


    override fun <T> bindView(
        viewModel: SearchResultViewModel?,
        item: T,
        resultItem: SearchResultItem
    ) {
        SearchLog.d(TAG, "bindView() enter.")
        // The cast throws ClassCastException if the adapter passes anything other than a
        // SearchSettingsItem.
        val settingsItem = item as SearchSettingsItem
        val controller = ActionControllerFactory.create(context, settingsItem.menuItem.clickId)
        // A fresh controller is created on every bind and replaces any earlier one on the item;
        // the safe cast leaves it null when the factory result is not an IActionController, and
        // then no listener is set and no selection is drawn.
        settingsItem.actionController = controller as? IActionController
        if (settingsItem.actionController != null) {
            settingsItem.actionController!!.setActionControlUpdateListener(object :
                OnActionControlListener {
                override fun onControlUpdate(isUpdated: Boolean) {
                    SearchLog.d(TAG, "bindView() onControlUpdate:: isUpdated: $isUpdated")
                    // Runs on each controller report; with isUpdated false nothing is redrawn.
                    updateThreeRadioMode(settingsItem, isUpdated)
                }
            })
        }

        val userQuery = viewModel?.userRawQuery ?: ""
        val spannedTitle = SearchUIUtil.highlightText(context, userQuery, settingsItem.menuItem.title)
        menuTitle.text = spannedTitle

        SearchLog.d(TAG, "bindView(): highlight is done for position: $absoluteAdapterPosition")
        val menuPath: String = settingsItem.menuItem.path
        // An empty path hides the path line completely instead of leaving a blank gap.
        if (TextUtils.isEmpty(menuPath)) {
            menuPathName.visibility = View.GONE
        } else {
            menuPathName.visibility = View.VISIBLE
            menuPathName.text = menuPath
        }

        // Draws the stored setting at once, with update forced true, so the selection shows before
        // any controller callback arrives.
        updateThreeRadioMode(settingsItem, true)
        // Computed once per bind and captured by the row listeners, so a row bound as not
        // clickable ignores taps until it is bound again.
        val isClickable = isItemClickable(viewModel?.deviceId, settingsItem)
        setOnTouchListener(settingsItem, isClickable, viewModel)

        // Logs a "selected" analytics event, records the title in the view model's history, then
        // launches the settings screen for the menu item.
        clickableLayout.setOnClickListener {
            SALogUtil.insertSALog(
                "SRCH002",
                "SRCH009",
                "SearchSettingsSelected",
                settingsItem.menuItem.title
            )
            viewModel?.saveClickedItemToDatabase(settingsItem.menuItem.title)
            SearchSettingsAndTipsLaunchUtil.onSearchResultItemClicked(
                context,
                viewModel?.deviceId,
                settingsItem.menuItem
            )
        }
    }

    /**
     * Draws the controller's current value only when update is true, a controller exists, and the
     * value is neither empty nor the text "null"; otherwise the radio views keep their previous
     * state.
     */
    private fun updateThreeRadioMode(item: SearchSettingsItem, update: Boolean) {
        if (update) {
            val actionController = item.actionController as? IActionController
            if (actionController != null) {
                // The cast expects the controller data to be a String or null; any other type
                // throws ClassCastException.
                val settingData = actionController.data as String?
                if (!TextUtils.isEmpty(settingData) && (!TextUtils.equals(
                        "null",
                        settingData
                    ))
                ) {
                    updateThreeRadioMode(true, settingData)
                }
            }
        }
    }

    private fun updateThreeRadioMode(toggleOn: Boolean, settingData: String?) {
        if (toggleOn) {
            // Maps the value to its slot, e.g. "mute" gives 1 and "vibrate" gives 0.
            val selectedIndex = soundModeValues.indexOf(settingData)
            updateSoundModeUi(selectedIndex)
        }
    }

    /**
     * Handles a tap on a row by index: logs an "action" event, saves the title, sends
     * soundModeValues[index] to the controller, then redraws at once without waiting for the
     * controller callback.
     */
    private fun checkModeAndSetRadioButton(
        item: SearchSettingsItem,
        index: Int,
        viewModel: SearchResultViewModel?
    ) {
        SALogUtil.insertSALog(
            "SRCH002",
            "SRCH0010",
            "SearchSettingsAction",
            item.menuItem.title
        )
        viewModel?.saveClickedItemToDatabase(item.menuItem.title)

        // The is check also passes for a null controller; the safe call then skips doAction, so
        // only the UI changes.
        if (item.actionController is IActionController?) {
            val actionController = item.actionController as IActionController<String>?
            actionController?.doAction(soundModeValues[index])
        }
        updateSoundModeUi(index)
    }

    /**
     * Selects slot index: its icon and label get the primary color and its button is checked,
     * while the other slot gets the unselected color and is unchecked, e.g. index 1 gives colors
     * [unselected, primary] for the two slots and checked [false, true], selecting mute.
     */
    private fun updateSoundModeUi(index: Int) {
        if (UIUtils.isDarkMode(context)) {
            val currentViewImageColor = context.resources.getColor(
                R.color.sound_mode_image_darkmode_image_color,
                null
            )
            imageSound[0]?.setColorFilter(currentViewImageColor)
            imageSound[1]?.setColorFilter(currentViewImageColor)
        }
        val soundColorArr = intArrayOf(
            R.color.unselected_text_color,
            R.color.unselected_text_color,
            R.color.unselected_text_color
        )
        soundColorArr[index] = R.color.gm_color_primary
        // Exactly one entry is true, keeping the two buttons exclusive because their checked state
        // is set directly here.
        val checkedArr = booleanArrayOf(false, false)
        checkedArr[index] = true
        for (selectedIndex in 0..1) {
            imageSound[selectedIndex]?.setColorFilter(
                context.getColor(
                    soundColorArr[selectedIndex]
                )
            )
            textSound[selectedIndex]?.setTextColor(
                context.getColor(
                    soundColorArr[selectedIndex]
                )
            )
            soundButton[selectedIndex]?.isChecked = checkedArr[selectedIndex]
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnTouchListener(
        item: SearchSettingsItem,
        isClickable: Boolean,
        viewModel: SearchResultViewModel?
    ) {
        for (i in 0..1) {
            // Each listener captures its own loop index, so row 0 always selects "vibrate" and row
            // 1 "mute"; when isClickable is false taps do nothing.
            soundLayout[i]?.setOnClickListener {
                if (isClickable) {
                    checkModeAndSetRadioButton(item, i, viewModel)
                }
            }
        }

        // Only with a view model, touches on the content layout are handled with its keyboard
        // state, and the listener's boolean is passed on to turn list scrolling on or off.
        viewModel?.let {
            contentLayout.setOnTouchListener(WMTouchEventListener(TAG, viewModel.keyboardState) {
                SearchLog.d(TAG, "setOnTouchListener::setOnTouchListener() isEnabled: $it")
                viewModel.setRecyclerViewScrollEnableState(it)
            })
        }
    }
}
