/*
 * Shows a list of labels as a single-choice radio list for one settings menu picked by
 * ListTypeMenu, and sends a tapped choice to the connected device through HostManagerInterface.
 * getView reads the menu's current value from HostManagerInterface's cached settings objects
 * (soundSetting, displaySetting, advancedFeatures), checks the row whose position equals that
 * value, and binds the row's click to selectItem. selectItem sends the new index or boolean with
 * settingSync or settingSyncWithAttribute; where the call returns true it calls
 * notifyDataSetChanged, so getView redraws from whatever the cached settings then hold. Row
 * position is the shared key: in two-option menus position 1 means true and 0 means false, and in
 * indexed menus the position is the index that is sent.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant.Event
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant.ListTypeMenu
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant.PageId
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant.Status
import com.samsung.wearable.bandplugin.searchable.utils.parseBoolean
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.DisplaySetting

class SettingsItemListFragmentAdapter : ArrayAdapter<String> {
    private val TAG = SettingsItemListFragmentAdapter::class.java.simpleName
    private var mContext: Context? = null
    private var mDeviceId: String? = null
    /**
     * Labels shown in the rows, indexed by position; its size also marks which row is last for the
     * divider.
     */
    private var mList: ArrayList<String>? = null
    private var mMenu: ListTypeMenu? = null
    private var mInflater: LayoutInflater? = null
    private var mScreenId: String? = null

    constructor(context: Context, resource: Int, list: ArrayList<String>) : super(context, resource, list) {}
    /**
     * getView dereferences mInflater and mList with !!, so rows can only be drawn when the adapter
     * was built with this constructor; the three-argument one leaves both null.
     */
    constructor(context: Context, deviceId: String, viewResId: Int,
                list: ArrayList<String>, menu: ListTypeMenu?, screenId: String) : this(context, viewResId, list) {
        mContext = context
        mDeviceId = deviceId
        mInflater = LayoutInflater.from(context)
        mList = list
        mMenu = menu
        mScreenId = screenId
    }

    /**
     * Holds the views found in one inflated row; it is stored in the row's tag so a recycled row
     * skips the findViewById lookups.
     */
    class ViewHolder {
        var layout: RelativeLayout? = null
        var button: RadioButton? = null
        var text: TextView? = null
        var divider: View? = null
    }

    /**
     * Built fresh on each read: every entry of SettingsConstant.callVibrationList_fit3 is turned
     * into an Int and used as a string resource id. It is read only to get an analytics label at
     * the tapped position, so it needs an entry for every row of the menu.
     */
    private val callVibrationList: ArrayList<String>
        private get() {
            val listFit: ArrayList<String> = ArrayList<String>()
            for (i in SettingsConstant.callVibrationList_fit3) {
                val id: Int = i.toInt()
                listFit.add(context.getString(id))
            }
            return listFit
        }
    /**
     * Same construction as callVibrationList, from
     * SettingsConstant.notificationVibrationList_fit3.
     */
    private val notificationVibrationList: ArrayList<String>
        get() {
            val strFitArr: ArrayList<String> = ArrayList<String>()
            for (i in SettingsConstant.notificationVibrationList_fit3) {
                val id: Int = i.toInt()
                strFitArr.add(context.getString(id))
            }
            return strFitArr
        }

    /**
     * Sends the choice at position for the current menu. A menu not listed here, or a null mMenu,
     * does nothing. Each branch logs analytics with a page, an event and a value derived from
     * position.
     */
    private fun selectItem(position: Int) {
        when (mMenu) {
            // The position goes out as the "index" attribute under soundSetting. The two analytics
            // calls below run whether or not the sync returned true, and their label comes from
            // callVibrationList rather than from mList.
            ListTypeMenu.RINGTONE_VIBRATION -> {
                if (HostManagerInterface.getInstance()
                                .settingSyncWithAttribute(4, "ringtoneVibration", "soundSetting", "index",
                                        position.toString())) {
                    Log.i(TAG, "ringtone vibration value sent: $position")
                    notifyDataSetChanged()
                }
                val soundvibration: ArrayList<String> = callVibrationList
                SALogUtil.insertSALog(PageId.RINGTONE_VIBRATION.id, Event.RINGTONE_VIBRATION.eventId,
                        Event.RINGTONE_VIBRATION.eventName, soundvibration[position])
                SALogUtil.registerPrefDetailSALog(context, Status.SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE_VIBRATION
                        .statusId, soundvibration[position])
            }
            // Like the ringtone branch: the index is sent under soundSetting, and analytics are
            // logged whatever the sync returns.
            ListTypeMenu.NOTIFICATION_VIBRATION -> {
                if (HostManagerInterface.getInstance()
                                .settingSyncWithAttribute(4, "notificationVibration", "soundSetting", "index",
                                        position.toString())) {
                    Log.i(TAG, "notification vibration value sent: $position")
                    notifyDataSetChanged()
                }
                val msgvibration: ArrayList<String> = notificationVibrationList
                SALogUtil.registerPrefDetailSALog(context, Status.SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_VIBRATION
                        .statusId, msgvibration[position])
                // The event label is taken from the notification vibration list at the same index,
                // so that list must be at least as long as the shown menu.
                val soundvibration: ArrayList<String> = notificationVibrationList
                SALogUtil.insertSALog(PageId.NOTIFICATION_VIBRATION.id, Event.NOTIFICATION_VIBRATION.eventId,
                        Event.NOTIFICATION_VIBRATION.eventName, soundvibration[position])
            }
            ListTypeMenu.VIBRATION_TYPE -> {
                // Position 1 maps to long vibration on. The event value is 2 for on and 1 for off.
                val vibrationIntensity: Boolean = position == 1
                if (HostManagerInterface.getInstance().settingSync(1, "longVibration",
                                "soundSetting", vibrationIntensity.toString())) {
                    Log.i(TAG, "notification vibration value sent: $position")
                    val vibrationType: Int = if (vibrationIntensity) 2 else 1
                    SALogUtil.insertSALog(PageId.VIBRATION.id, Event.VIBRATION_TYPE.eventId,
                            Event.VIBRATION_TYPE.eventName, vibrationType.toString())
                    // 1-2: long vibration off, 3-4: on; odd: intensity on, even: off
                    val sindex: Int
                    // Example: choosing position 1 while the cached intensity string is "false"
                    // gives 4, and position 0 with intensity "true" gives 1. The intensity is
                    // compared as a raw string, so any value other than "false", null included,
                    // takes the second option.
                    sindex = if (vibrationIntensity) {
                        if (HostManagerInterface.getInstance().soundSetting.getmVibrationIntensity()
                                == "false") 4 else 3
                    } else {
                        if (HostManagerInterface.getInstance().soundSetting.getmVibrationIntensity()
                                == "false") 2 else 1
                    }
                    SALogUtil.registerPrefDetailSALog(context, Status.SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION.statusId,
                            sindex.toString())
                    notifyDataSetChanged()
                }
            }
            ListTypeMenu.VIBRATION_INTENSITY -> {
                Log.i(TAG, "selected item in VIBRATION_INTENSITY: $position")
                // Position 1 maps to intensity true, and the event value is 2 for true and 1 for
                // false.
                val vibrationPosition: Boolean = position == 1
                if (HostManagerInterface.getInstance().settingSync(1, "vibrationIntensity",
                                "soundSetting", vibrationPosition.toString())) {
                    Log.i(TAG, "vibration intensity updated")
                    val vibrationInstensity: Int = if (vibrationPosition) 2 else 1
                    SALogUtil.insertSALog(PageId.VIBRATION.id, Event.VIBRATION_INTENSITY.eventId,
                            Event.VIBRATION_INTENSITY.eventName, vibrationInstensity.toString())
                    val sData: Int
                    // The combined value reads the cached long-vibration string. Example: position
                    // 1 with long vibration "false" gives 1, and position 0 with long vibration
                    // "true" gives 4.
                    sData = if (vibrationPosition) {
                        if (HostManagerInterface.getInstance().soundSetting.getmLongVibration()
                                == "false") 1 else 3
                    } else {
                        if (HostManagerInterface.getInstance().soundSetting.getmLongVibration()
                                == "false") 2 else 4
                    }
                    SALogUtil.registerPrefDetailSALog(context, Status.SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION.statusId,
                            sData.toString())
                    notifyDataSetChanged()
                }
            }
            // On success the position is also written into the cached DisplaySetting.timeoutIndex,
            // which is where getView reads the checked row from. The analytics label is the shown
            // text mList[position], and the detail value is 1-based, so position 0 logs "1".
            ListTypeMenu.SCREEN_TIMEOUT -> if (HostManagerInterface.getInstance()
                            .settingSyncWithAttribute(14, "screenTimeout", "displaySetting", "index",
                                    position.toString())) {
                val displaySetting: DisplaySetting? = HostManagerInterface.getInstance().displaySetting
                if (displaySetting != null) {
                    displaySetting.timeoutIndex = position
                }
                Log.i(TAG, "timeoutIndex set $position")
                SALogUtil.insertSALog(PageId.SCREEN_TIMEOUT.id, Event.SCREEN_TIMEOUT.eventId,
                        Event.SCREEN_TIMEOUT.eventName, mList!![position])
                SALogUtil.registerPrefDetailSALog(context, Status.DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT.statusId,
                        (position + 1).toString())
                notifyDataSetChanged()
            }
            // Like SCREEN_TIMEOUT, but the cached index goes through setmLastAppTimeoutIndex. The
            // event label is lastAppValue, read after that update; it is null when displaySetting
            // is null.
            ListTypeMenu.SHOW_LAST_APP -> if (HostManagerInterface.getInstance()
                            .settingSyncWithAttribute(14, "showLastApp", "displaySetting", "index",
                                    position.toString())) {
                val displaySetting: DisplaySetting? = HostManagerInterface.getInstance().displaySetting
                if (displaySetting != null) {
                    displaySetting.setmLastAppTimeoutIndex(position)
                }
                Log.i(TAG, "selected item in SHOW_LAST_APP: $position")
                val lastAppValue: String? = HostManagerInterface.getInstance().displaySetting?.lastAppValue
                SALogUtil.insertSALog(PageId.SHOW_LAST_APP.id, Event.SHOW_LAST_APP.eventId,
                        Event.SHOW_LAST_APP.eventName, lastAppValue)
                SALogUtil.registerPrefDetailSALog(context, Status.DISPLAY_MAIN_PAGE_SHOW_LAST_APP.statusId,
                        (position + 1).toString())
                notifyDataSetChanged()
            }
            ListTypeMenu.WRIST -> {
                Log.i(TAG, "selected item in WRIST: $position")
                // Read before the sync, so it reflects the cached state at the moment of the tap;
                // parseBoolean can yield null.
                val sensorOn = parseBoolean(HostManagerInterface.getInstance().advancedFeatures.getmKeyPosition())
                val wristPosition: Boolean = position == 1
                if (HostManagerInterface.getInstance().settingSync(21, "wrist",
                                "advancedFeatures", wristPosition.toString())) {
                    Log.i(TAG, "Orientation wrist updated")
                    val wristSide: Int = if (wristPosition) 2 else 1
                    SALogUtil.insertSALog(PageId.ORIENTATION.id, Event.WRIST_LEFT_RIGHT.eventId,
                            Event.WRIST_LEFT_RIGHT.eventName, wristSide.toString())
                    // 1-2: wrist off, 3-4: on; odd: key position on, even: off
                    if (wristPosition && sensorOn == true) {
                        SALogUtil.registerPrefDetailSALog(context, Status.ORIENTATION_STATUS
                                .statusId, 3L)
                    } else if (wristPosition && sensorOn == false) {
                        SALogUtil.registerPrefDetailSALog(context, Status.ORIENTATION_STATUS
                                .statusId, 4L)
                    } else if (!wristPosition && sensorOn == true) {
                        SALogUtil.registerPrefDetailSALog(context, Status.ORIENTATION_STATUS
                                .statusId, 1L)
                    } else if (!wristPosition && sensorOn == false) {
                        SALogUtil.registerPrefDetailSALog(context, Status.ORIENTATION_STATUS
                                .statusId, 2L)
                    }
                    notifyDataSetChanged()
                }
            }
            ListTypeMenu.KEY_POSITION -> {
                Log.i(TAG, "selected item in KEY_POSITION: $position")
                // Read before the sync from the cached wrist value; a null result matches none of
                // the detail branches below.
                val wristSensor = parseBoolean(HostManagerInterface.getInstance().advancedFeatures.getmWristPosition())
                val keyPosition: Boolean = position == 1
                if (HostManagerInterface.getInstance().settingSync(21, "keyPosition",
                                "advancedFeatures", keyPosition.toString())) {
                    Log.i(TAG, "Orientation key position updated")
                    val keySide: Int = if (keyPosition) 2 else 1
                    SALogUtil.insertSALog(PageId.ORIENTATION.id, Event.BUTTON_POSITION_LEFT_RIGHT.eventId,
                            Event.BUTTON_POSITION_LEFT_RIGHT.eventName, keySide.toString())
                    // Example: wristSensor true with position 0 logs 4, and wristSensor false with
                    // position 1 logs 1.
                    if (wristSensor == true && keyPosition) {
                        SALogUtil.registerPrefDetailSALog(context, Status.ORIENTATION_STATUS
                                .statusId, 3L)
                    } else if (wristSensor == true && !keyPosition) {
                        SALogUtil.registerPrefDetailSALog(context, Status.ORIENTATION_STATUS
                                .statusId, 4L)
                    } else if (wristSensor == false && keyPosition) {
                        SALogUtil.registerPrefDetailSALog(context, Status.ORIENTATION_STATUS
                                .statusId, 1L)
                    } else if (wristSensor == false && !keyPosition) {
                        SALogUtil.registerPrefDetailSALog(context, Status.ORIENTATION_STATUS
                                .statusId, 2L)
                    }
                    notifyDataSetChanged()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Binds one row: it reuses or inflates the row view, works out which position is current for
     * the menu, and sets the check state, the label, the spoken description and the divider.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        var holder: ViewHolder? = null
        if (convertView == null) {
            convertView = mInflater!!.inflate(R.layout.settings_listview_item, null)
            holder = ViewHolder()
            holder.layout = convertView!!.findViewById(R.id.layout_radiobutton)
            holder.button = convertView.findViewById(R.id.setting_radiobutton)
            holder.text = convertView.findViewById(R.id.text_setting)
            holder.divider = convertView.findViewById(R.id.setting_divider)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Set on every bind, not only at inflation, because a recycled row can come back for a
        // different position and the listener captures position.
        holder!!.layout?.setOnClickListener(View.OnClickListener { selectItem(position) })
        // Stays 0 for unhandled menus and when displaySetting is null, so in those cases the first
        // row shows as checked.
        var curValue = 0
        when (mMenu) {
            ListTypeMenu.RINGTONE_VIBRATION -> {
                val callVibrationIndex: Int = HostManagerInterface.getInstance().soundSetting.getmcallVibrationIndex()
                Log.d(TAG, "callVibrationIndex: $callVibrationIndex")
                curValue = callVibrationIndex
            }
            ListTypeMenu.NOTIFICATION_VIBRATION -> {
                val notificationVibrationIndex: Int = HostManagerInterface.getInstance().soundSetting.getmnotificationVibrationIndex()
                Log.d(TAG, "notificationVibrationIndex: $notificationVibrationIndex")
                curValue = notificationVibrationIndex
            }
            ListTypeMenu.VIBRATION_TYPE -> {
                val longVibrate = parseBoolean(HostManagerInterface.getInstance().soundSetting.getmLongVibration())
                // The two-option menus map false to 0 and anything else to 1, which matches
                // selectItem treating position 1 as true; a null from parseBoolean therefore
                // checks row 1.
                curValue = if (longVibrate == false) 0 else 1
            }
            ListTypeMenu.VIBRATION_INTENSITY -> {
                val vibrationIntensity = parseBoolean(HostManagerInterface
                        .getInstance().soundSetting.getmVibrationIntensity())
                Log.i(TAG, "vibrationIntensity:: $vibrationIntensity")
                curValue = if (vibrationIntensity == false) 0 else 1
            }
            ListTypeMenu.SCREEN_TIMEOUT -> {
                val displaySetting: DisplaySetting? = HostManagerInterface.getInstance().displaySetting
                if (displaySetting != null) {
                    curValue = displaySetting.timeoutIndex
                    Log.i(TAG, "get timeoutIndex: $curValue")
                }
            }
            ListTypeMenu.SHOW_LAST_APP -> {
                val displaySetting: DisplaySetting? = HostManagerInterface.getInstance().displaySetting
                if (displaySetting != null) {
                    curValue = displaySetting.getmLastAppTimeoutIndex()
                    Log.i(TAG, "get show last app index: $curValue")
                }
            }
            ListTypeMenu.WRIST -> {
                val wristSensor = parseBoolean(HostManagerInterface.getInstance().advancedFeatures.getmWristPosition())
                Log.i(TAG, "wristOrientation:: $wristSensor")
                curValue = if (wristSensor == false) 0 else 1
            }
            ListTypeMenu.KEY_POSITION -> {
                val keyPosition = parseBoolean(HostManagerInterface.getInstance().advancedFeatures.getmKeyPosition())
                Log.i(TAG, "keyPosition:: $keyPosition")
                curValue = if (keyPosition == false) 0 else 1
            }
            else -> {
            }
        }
        // Both branches set the state explicitly because a recycled row may still carry the
        // checked state of its earlier position. A curValue outside the list's range leaves no row
        // checked.
        if (position == curValue) {
            holder.button!!.isChecked = true
        } else {
            holder.button!!.isChecked = false
        }
        holder.text!!.setText(mList!![position])
        if (holder.layout != null) {
            // The spoken description joins checked or not-checked, the row text and the
            // radio-button role with newlines. It stays empty when mContext is null.
            var contentDescription = ""
            if (mContext != null) contentDescription = (mContext!!.getString(
                    if (holder.button?.isChecked == true) R.string.checked_tts else R.string.not_checked_tts) + "\n"
                    + (holder.text?.text ?: "")) + "\n" + mContext!!.getString(R.string.radio_button_tts)
            holder.layout?.setContentDescription(contentDescription)
        }
        // Visibility is set in both branches because a recycled row may still have its divider
        // hidden from an earlier time as the last row.
        if (position == mList!!.size - 1) {//to hide item divider
            holder.divider!!.visibility = View.GONE
        } else {
            holder.divider!!.visibility = View.VISIBLE
        }
        return convertView!!
    }

    /**
     * Replaces only the labels getView reads. The list passed to the ArrayAdapter constructor
     * still sets the row count, and nothing is redrawn until notifyDataSetChanged is called
     * separately.
     */
    fun setList(list: ArrayList<String>) {
        mList = list
    }
}
