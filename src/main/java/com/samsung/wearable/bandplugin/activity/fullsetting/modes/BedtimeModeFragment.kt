/*
 * Shows one switch that turns on syncing of modes with the band, and mirrors its state from the
 * host's advanced-feature settings. onViewCreated reads whether the activity was opened from
 * search, and onCreateOptionsMenu uses that flag to decide whether to show the settings menu.
 * onStart sets the title, wires the switch and, on Android 13 or later, swaps in sleep-mode texts.
 * A tap pushes the new value through settingSync and redraws the switch from the stored host value
 * rather than flipping it locally.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.modes

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.wearable.bandplugin.util.SALogUtil

class BedtimeModeFragment : GearSettingFragment(), View.OnClickListener {

    private val TAG = BedtimeModeFragment::class.java.simpleName
    private var mContext: Context? = null
    /**
     * Stays false until onViewCreated reads the "navigation_from_search" intent extra; when true,
     * the options menu is left empty.
     */
    private var mIsFromSeach: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.bedtime_mode, container, false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "ModesFragment onCreateOptionsMenu")
        // Clearing first keeps items from an earlier inflation from piling up when the menu is
        // rebuilt.
        menu.clear()
        if (!mIsFromSeach) {
            inflater.inflate(R.menu.menu_settings, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // Only the search action is handled here; every item, search included, still goes to the
        // superclass.
        if (id == R.id.action_search) {
            SALogUtil.insertSALog(
                SettingsConstant.PageId.GOODNIGHT_MODE.id,
                SettingsConstant.Event.SEARCH_BUTTON.eventId,
                SettingsConstant.Event.SEARCH_BUTTON.eventName,
            )
            Navigator.startSearchActivity(requireContext())
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            mIsFromSeach = activity.intent.getBooleanExtra("navigation_from_search", false)
        }
    }

    override fun onStart() {
        super.onStart()
        initActionBar(title)
        setUpButtonListener(SettingsConstant.PageId.GOODNIGHT_MODE.id)
        // The `!!` calls throw if the view or the switch item is missing, so this must run after
        // the layout from onCreateView exists.
        view!!.findViewById<SettingDoubleTextWithSwitchItem>(R.id.sync_bedtime_mode)!!.setOnClickListener(this)

        // Android 13 and later show the sleep mode description and switch texts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            val description : TextView? = view!!.findViewById<TextView>(R.id.description)
            if (description != null) {
                description.setText(
                    getString(R.string.sleep_mode_description)
                )
            }

            view!!.findViewById<SettingDoubleTextWithSwitchItem>(R.id.sync_bedtime_mode)!!.setText(
                getString(R.string.sync_sleep_mode)
            )

            view!!.findViewById<SettingDoubleTextWithSwitchItem>(R.id.sync_bedtime_mode)!!.setSubText(
                getString(R.string.sync_sleep_mode_subtext)
            )
        }
    }

    /**
     * API level 33 and up uses the sleep-mode title; older releases keep the bedtime-mode title.
     */
    private val title: String
        private get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getString(R.string.sleep_mode_title_text)
        } else {
            getString(R.string.bedtime_mode_title_text)
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun updateSettingValue() {
        Log.i(TAG, "updateSettingValue()")
        updateUI()
    }

    override fun updateUI() {
        Log.i(TAG, "updateUI()")
        // The switch is checked only when the stored value is exactly the string "true"; null or
        // any other text leaves it unchecked.
        view!!.findViewById<SettingDoubleTextWithSwitchItem>(R.id.sync_bedtime_mode)!!.setChecked(HostManagerInterface.getInstance().getAdvancedFeatures().getmSyncModes() == "true")
    }

    override fun onClick(v: View?) {
        val id: Int?
        if (v == null) {
            id = null
        } else {
            id = v.getId()
        }
        // The switch's id is looked up again so that clicks from other views do nothing here.
        if (id != null && id == view!!.findViewById<SettingDoubleTextWithSwitchItem>(R.id.sync_bedtime_mode)!!.getId()) {
            // This negates the current state, so it holds the value the user asks for; for
            // example, a switch that is off gives true, logs "1" and sends "true".
            val isChecked: Boolean = !view!!.findViewById<SettingDoubleTextWithSwitchItem>(R.id.sync_bedtime_mode)!!.isChecked()
            SALogUtil.insertSALog(
                SettingsConstant.PageId.GOODNIGHT_MODE.id,
                SettingsConstant.Event.BEDTIME_MODE.eventId, SettingsConstant.Event.BEDTIME_MODE.eventName,
                if (isChecked) "1" else "2",
            )
            // The switch is redrawn only if the sync call returns true; otherwise it keeps its old
            // state.
            if (HostManagerInterface.getInstance().settingSync(21, "syncModes", "advancedFeatures", isChecked.toString())) {
                Log.i(TAG, "setBandSyncStatus() " + isChecked)
                updateUI()
            }
            // These follow-up syncs run whenever the switch is being turned on, even if the sync
            // above returned false.
            if (isChecked) {
                val tempString = ""
                // The same tempString value is also sent below for sleepModeTurnOnSchedule.
                HostManagerInterface.getInstance().settingSync(21, "modesSetupInfo", "advancedFeatures", tempString)
                try {
                    // The host's cached turn-on-now value is read and sent back unchanged, so the
                    // band gets it together with the newly enabled sync.
                    val turnOnNow = HostManagerInterface.getInstance().getAdvancedFeatures().getmSleepModeTurnOnNow()
                    HostManagerInterface.getInstance().settingSync(
                        21,
                        "sleepModeTurnOnNow",
                        "advancedFeatures",
                        turnOnNow,
                    )
                    HostManagerInterface.getInstance().settingSync(
                        21,
                        "sleepModeTurnOnSchedule",
                        "advancedFeatures",
                        tempString,
                    )
                } catch (e: Exception) {
                    // A failure here is only logged; the sync of syncModes above has already been
                    // sent and is not undone.
                    e.printStackTrace()
                    Log.i(TAG, "could not send sleep data to band on sync modes on")
                }
            }
        }
    }
}
