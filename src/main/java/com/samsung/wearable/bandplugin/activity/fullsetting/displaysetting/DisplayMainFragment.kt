/*
 * Shows and edits the display settings of a connected wearable: a brightness seekbar, six on/off
 * switches and two list rows for screen timeout and last-app timeout. Current values come from
 * HostManagerInterface.getDisplaySetting(). updateSettingValue pushes them into the views in
 * onStart, after each successful toggle, and when the host posts an update message to the handler
 * registered in onStart. User changes go the other way through settingSync, with a key, the
 * "displaySetting" group and the value as a string, and each change is also recorded through
 * SALogUtil. Brightness observation is turned on in onResume and off in onStop, and the handler is
 * unregistered in onDestroy.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SeslSeekBar

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsItemListFragment
import com.samsung.wearable.bandplugin.activity.hint.HintButtonInfo
import com.samsung.wearable.bandplugin.activity.hint.HintView
import com.samsung.wearable.bandplugin.activity.setting.items.SeekBarForAccessibility
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.DisplaySetting

/**
 * Acts as the click listener for every setting row. onClick tells the rows apart by comparing the
 * clicked view's id with each row looked up from the layout.
 */
class DisplayMainFragment : GearSettingFragment(), View.OnClickListener {
    /**
     * True when the hosting activity's intent carries navigation_from_search as true. It is set in
     * onViewCreated and read in onCreateOptionsMenu to leave out the settings menu.
     */
    private var mIsFromSeach = false
    private val TAG = DisplayMainFragment::class.java.simpleName

    /**
     * Last snapshot fetched from the host. It is replaced in onStart and on every
     * updateSettingValue, and it is null before the first fetch and after onDestroy. While it is
     * null, both subtext helpers return an empty string.
     */
    private var displaySettings: DisplaySetting? = null

    /**
     * Builds a handler on the main looper, so messages run on the UI thread where the views may be
     * changed. The handler is then given to HostManagerInterface in place of whatever handler it
     * held before. onDestroy passes null to undo this.
     */
    private fun addDisplaySettingsHandler() {
        val looper = Looper.getMainLooper()
        mSettingHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                // 9903: category dismissed, 9900: settings updated, 9902: call in progress
                when (msg.what) {
                    9903 -> {
                        // The category is the "result" string in the message data. Only "all" or
                        // "sound" finish the activity; any other value or a missing key leaves the
                        // screen open.
                        mCategory = msg.data.getString("result")
                        if (mCategory != null && (mCategory == "all" || mCategory == "sound")) {
                            if (activity != null) {
                                activity!!.finish()
                            }
                        }
                    }
                    9900 -> {
                        // FROM_WHERE is set to 1 only around this host-triggered refresh and back
                        // to 0 right after. This file sets it nowhere else, so refreshes started
                        // from onStart or a tap run with whatever value it has then.
                        FROM_WHERE = 1
                        updateSettingValue()
                        FROM_WHERE = 0
                    }
                    9902 -> showDuringCallToast()
                    else -> {}
                }
            }
        }
        HostManagerInterface.getInstance().setSettingHandler(mSettingHandler)
    }

    // Maps seekbar progress (steps of 10) to a brightness level, rounding up past the midpoint
    private fun getBrightnessValueFromSeekbar(seekBarValue: Int): Int {
        // Worked numbers: progress 0 gives 1, 15 gives 2 (a remainder of 5 is not past the
        // midpoint), 16 gives 3, and the maximum 90 gives 10. updateUI maps back with (level - 1)
        // * 10, so a release at 16 shows as 20 after the next refresh.
        var brightnessValue = seekBarValue / 10 + 1
        if (seekBarValue % 10 > 5) {
            brightnessValue += 1
        }

        Log.i(TAG, "seekbar value : $seekBarValue, brightnessValue: $brightnessValue")
        return brightnessValue
    }

    /**
     * Always returns a new empty list, so setHintViews takes its hide branch on every call.
     */
    private fun getHints(): ArrayList<HintButtonInfo> {
        return ArrayList<HintButtonInfo>()
    }

    /**
     * Builds the screen timeout subtext. It takes the entry at the timeout index from the host's
     * timeout list, reads it as seconds and formats it with the screen_timeout_second plural. It
     * returns an empty string when the snapshot, list or index is missing or any step throws. It
     * returns null when the activity or its resources are unavailable.
     */
    private fun getScreenTimeoutSubText(): String? {
        if (displaySettings == null) {
            return ""
        }

        val screenTimeoutList: ArrayList<String>? = displaySettings!!.getScreenTimeoutList()
        val timeoutIndex = displaySettings!!.getTimeoutIndex()
        if (screenTimeoutList == null || timeoutIndex == null) {
            return ""
        }

        try {
            // For example, index 1 over a list holding 15 and 30 yields 30 seconds. A non-numeric
            // index or entry, or an index past the end of the list, throws and is caught below,
            // which gives an empty string.
            val timeoutSecond = screenTimeoutList[timeoutIndex.toInt()]
            val timeoutInSecond = timeoutSecond.toInt()

            // getActivity() is null while the fragment is detached. In that case the helper
            // returns null rather than an empty string, and setSubText receives that null.
            val activity = getActivity()
            if (activity == null) { return null }
            val res: Resources? = activity.getResources()
            if (res == null) { return null }
            // The count is passed both as the plural selector and as the format argument, so the
            // grammatical form and the number shown always agree.
            val tmpRes: String? = res.getQuantityString(
                R.plurals
                    .screen_timeout_second, timeoutInSecond,
                timeoutInSecond
            )
            if (tmpRes == null) {
                return null
            } else {
                return String.format(tmpRes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Builds the last-app subtext from the entry at the last-app index, read as seconds and shown
     * in the largest whole unit: seconds under a minute, minutes under an hour, otherwise hours.
     * The empty-string and null rules are the same as in getScreenTimeoutSubText.
     */
    private fun getShowLastAppSubText(): String? {
        if (displaySettings == null) {
            return ""
        }

        val lastAppList: ArrayList<String>? = displaySettings!!.getmLastAppTimeoutList()
        val lastAppIndex = displaySettings!!.getmLastAppTimeoutIndex()
        if (lastAppList == null || lastAppIndex == null) {
            return ""
        }

        try {
            val timeoutSecond = lastAppList[lastAppIndex.toInt()]
            val timeout = timeoutSecond.toInt()
            // Worked numbers: 30 gives 0 minutes and 30 seconds, so the seconds plural. 90 gives 1
            // minute, and the 30 leftover seconds are dropped. 3600 gives 60 minutes, so the hours
            // plural with 1. 7200 gives 2 hours.
            val timeoutInMinute = timeout / 60
            val timeoutInSecond = timeout % 60

            // A value of 0, or a negative one such as -30 (0 minutes, remainder -30), matches none
            // of the three branches and falls through to the empty string at the end.
            if (timeoutInMinute == 0 && timeoutInSecond > 0) {
                val activity = getActivity()
                if (activity == null) { return null }
                val res: Resources? = activity.getResources()
                if (res == null) { return null }
                val tmpRes: String? = res.getQuantityString(
                    R.plurals.show_last_app_within_seconds,
                    timeoutInSecond, timeoutInSecond
                )
                if (tmpRes == null) {
                    return null
                } else {
                    return String.format(tmpRes)
                }
            } else if (1 <= timeoutInMinute && timeoutInMinute < 60) {
                val activity = getActivity()
                if (activity == null) { return null }
                val res: Resources? = activity.getResources()
                if (res == null) { return null }
                val tmpRes: String? = res.getQuantityString(
                    R.plurals.show_last_app_within_minutes,
                    timeoutInMinute, timeoutInMinute
                )
                if (tmpRes == null) {
                    return null
                } else {
                    return String.format(tmpRes)
                }
            } else if (timeoutInMinute >= 60) {
                val activity = getActivity()
                if (activity == null) { return null }
                val res: Resources? = activity.getResources()
                if (res == null) { return null }
                val tmpRes: String? = res.getQuantityString(
                    R.plurals.show_last_app_within_hours,
                    timeoutInMinute / 60, timeoutInMinute / 60
                )
                if (tmpRes == null) {
                    return null
                } else {
                    return String.format(tmpRes)
                }
            }
        } catch (e: Exception) {
            // Errors are printed, not rethrown, so a bad entry or index leads to the empty-string
            // result below.
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Sets the seekbar maximum to 90, the top of the range getBrightnessValueFromSeekbar maps to
     * level 10. It reacts only when a drag ends, so one brightness value is sent per gesture, and
     * progress set by updateUI sends nothing.
     */
    private fun initSeekbar() {
        (requireView().findViewById<View>(R.id.brightness_seekbar) as SeekBarForAccessibility?)!!.setMax(90)
        val seekBar =
            requireView().findViewById<View>(R.id.brightness_seekbar) as SeekBarForAccessibility?
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(object : SeslSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeslSeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                }

                override fun onStartTrackingTouch(seekBar: SeslSeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeslSeekBar) {
                    AppRatingSettings.addCount(activity, 1, false)
                    // Converts the final position to a level and sends it to the host as a string
                    // under brightness. Unlike the switches, no refresh from the host follows
                    // here, and the seekbar stays where the user left it.
                    val brightnessValue = getBrightnessValueFromSeekbar(seekBar.getProgress())
                    Log.i(TAG, "brightness value changed to $brightnessValue")
                    HostManagerInterface.getInstance().settingSync(
                        11,
                        "brightness",
                        "displaySetting",
                        brightnessValue.toString()
                    )
                    var pageId = SettingsConstant.PageId.DISPLAY.id
                    var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_BRIGHTNESS
                    // The event is logged without a value, while the preference detail stores the
                    // same level string that was sent to the host.
                    SALogUtil.insertSALog(pageId, event.eventId, event.eventName)
                    SALogUtil.registerPrefDetailSALog(
                        getContext(),
                        SettingsConstant.Status.DISPLAY_MAIN_PAGE_BRIGHTNESS.statusId,
                        brightnessValue.toString()
                    )
                }
            })
        }
    }

    /**
     * Builds each switch row's spoken description from its checked state and texts: on or off, a
     * line break, the title, the subtext where the row shows one, and the switch_tts suffix. The
     * screen timeout and last app rows get theirs from
     * CommonUtilities.getButtonTypeContentDescription with title and subtext.
     */
    private fun setContentDescription() {
        // One try block covers every row, so if any lookup or call throws, the rows after it keep
        // their previous descriptions.
        try {
            var autoLowBrightnessValueDesc: String? = if ((requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.isChecked)
                getString(R.string.common_on)
            else
                getString(R.string.common_off)
            (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.setContentDescription(
                autoLowBrightnessValueDesc + "\n"
                        + (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                + (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.getSubText()
                        + getString(R.string.switch_tts)
            )

            // Always on display, wake on wrist raise and wake on touch leave the subtext out. This
            // matches onStart, which hides the subtext of these three rows.
            var alwaysOnDisplayValueDesc: String? = if ((requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.isChecked)
                getString(R.string.common_on)
            else
                getString(R.string.common_off)
            (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.setContentDescription(
                alwaysOnDisplayValueDesc + "\n" +
                        (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                        + getString(R.string.switch_tts)
            )

            var wakeOnWristRaiseValueDesc: String? = if ((requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!.isChecked)
                getString(R.string.common_on)
            else
                getString(R.string.common_off)
            ((requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!
                .setContentDescription(
                    wakeOnWristRaiseValueDesc + "\n" +
                            (requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                            + getString(R.string.switch_tts)
                ))

            var wakeOnTouchValueDesc: String? = if ((requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!.isChecked)
                getString(R.string.common_on)
            else
                getString(R.string.common_off)
            ((requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!
                .setContentDescription(
                    wakeOnTouchValueDesc + "\n" +
                            (requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                            + getString(R.string.switch_tts)
                ))

            var autoLaunchValueDesc: String? = if ((requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!.isChecked)
                getString(R.string.common_on)
            else
                getString(R.string.common_off)
            ((requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!
                .setContentDescription(
                    autoLaunchValueDesc + "\n" +
                            (requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                            + (requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!.getSubText()
                            + getString(R.string.switch_tts)
                ))

            var showChargingInfoValueDesc: String? = if ((requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.isChecked)
                getString(R.string.common_on)
            else
                getString(R.string.common_off)
            (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.setContentDescription(
                showChargingInfoValueDesc + "\n"
                        + (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                + (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.getSubText()
                        + getString(R.string.switch_tts)
            )

(requireView().findViewById<View>(R.id.screen_timeout) as SettingDoubleTextItem?)!!.setContentDescription(CommonUtilities.getButtonTypeContentDescription((
(requireView().findViewById<View>(R.id.screen_timeout) as SettingDoubleTextItem?)!!.getTextString()), ((requireView().findViewById<View>(R.id.screen_timeout) as SettingDoubleTextItem?)!!.getSubText())))

(requireView().findViewById<View>(R.id.show_last_app) as SettingDoubleTextItem?)!!.setContentDescription(CommonUtilities.getButtonTypeContentDescription((
(requireView().findViewById<View>(R.id.show_last_app) as SettingDoubleTextItem?)!!.getTextString()), ((requireView().findViewById<View>(R.id.show_last_app) as SettingDoubleTextItem?)!!.getSubText())))
        } catch (e: Exception) {
            // Only the stack trace is printed, and the caller carries on as if the descriptions
            // were set.
            e.printStackTrace()
        }
    }

    private fun setHintViews() {
        val hints: ArrayList<HintButtonInfo> = getHints()
        if (hints.size > 0) { (requireView().findViewById<View>(R.id.hint_view) as HintView?)!!.setButtons(hints)
(            requireView().findViewById<View>(R.id.hint_view) as HintView?)!!.setVisibility(View.VISIBLE)
        } else { (requireView().findViewById<View>(R.id.hint_view) as HintView?)!!.setVisibility(View.GONE) }
    }

    /**
     * Recomputes both timeout subtexts from displaySettings. A null from a helper is handed to
     * setSubText unchanged. If the first row throws, the second is skipped and the error is only
     * logged.
     */
    private fun setSubtexts() {
        try {
(requireView().findViewById<View>(R.id.screen_timeout) as SettingDoubleTextItem?)!!.setSubText(this.getScreenTimeoutSubText())

(requireView().findViewById<View>(R.id.show_last_app) as SettingDoubleTextItem?)!!.setSubText(this.getShowLastAppSubText())
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Each switch row takes the new state as the opposite of its current checked state. It puts
     * that state into its spoken description, sends it to the host, and refreshes from the host
     * only when settingSync returns true. The analytics calls run whether or not the send
     * succeeded. The two list rows open SettingsItemListFragment with their menu extra instead.
     */
    override fun onClick(v: View?) {
        // A null view leaves id null. That enters the outer branch but matches none of the inner
        // checks, so nothing happens.
        val id = if (v != null) v.getId() else null

        // A click on the brightness seekbar only reaches the log at the end. Brightness itself is
        // sent from the drag listener set in initSeekbar.
        if (id == null || id != (requireView().findViewById<View>(R.id.brightness_seekbar) as SeekBarForAccessibility?)!!.getId()) {
            if (id != null && id == (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.getId()) {
                val enabled = !(requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.isChecked
                var autoLowBrightnessValueDesc: String? = if (enabled)
                    getString(R.string.common_on)
                else
                    getString(R.string.common_off)
                (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.setContentDescription(
                    autoLowBrightnessValueDesc + "\n"
                            + (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                    + (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.getSubText()
                            + getString(R.string.switch_tts)
                )
                // The refresh re-reads every value from the host. After a successful send, the
                // switch then shows the state the host reports, not the state computed here.
                if (HostManagerInterface.getInstance().settingSync(
                        11,
                        "autoLowBrightness", "displaySetting", enabled.toString()
                    )
                ) {
                    Log.i(TAG, "auto brightness tapped " + enabled)
                    updateSettingValue()
                }


                var pageId = SettingsConstant.PageId.DISPLAY.id
                var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS
                // insertSALog records the tap with 1 for on and 2 for off. registerPrefDetailSALog
                // stores the resulting preference as 1 or 0.
                SALogUtil.insertSALog(
                    pageId, event.eventId, event.eventName,
                    (if (enabled) "1" else "2")
                )
                SALogUtil.registerPrefDetailSALog(
                    getContext(),
                    SettingsConstant.Status.DISPLAY_MAIN_PAGE_AUTO_BRIGHTNESS.statusId,
                    (if (enabled) "1" else "0")
                )
            } else if (id != null && id == (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.getId()) {
                val enabled = !(requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.isChecked
                var alwaysOnDisplayValueDesc: String? = if (enabled)
                    getString(R.string.common_on)
                else
                    getString(R.string.common_off)
                (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.setContentDescription(
                    (alwaysOnDisplayValueDesc + "\n"
                            + (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                    + getString(R.string.switch_tts))
                )
                Log.i(
                    TAG, ((if (enabled)
                        getString(R.string.common_on)
                    else
                        getString(R.string.common_off))
                            + (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                            + getString(R.string.switch_tts))
                )
                if (HostManagerInterface.getInstance().settingSync(
                        11,
                        "alwaysOnDisplay", "displaySetting", enabled.toString()
                    )
                ) {
                    Log.i(TAG, "always on display tapped")
                    updateSettingValue()
                }


                var pageId = SettingsConstant.PageId.DISPLAY.id
                var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY
                SALogUtil.insertSALog(
                    pageId, event.eventId, event.eventName, (if (enabled) "1" else "2")
                )
                SALogUtil.registerPrefDetailSALog(
                    getContext(),
                    SettingsConstant.Status.DISPLAY_MAIN_PAGE_ALWAYS_ON_DISPLAY.statusId,
                    (if (enabled) "1" else "0")
                )
            } else if (id != null && id == (requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!.getId()) {
                val enabled = !(requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!.isChecked
                var wakeOnRaiseWristWakeValueDesc: String? = if (enabled)
                    getString(R.string.common_on)
                else
                    getString(R.string.common_off)
                ((requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!
                    .setContentDescription(
                        (wakeOnRaiseWristWakeValueDesc + "\n" +
                                (requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                                + getString(R.string.switch_tts))
                    ))
                if (HostManagerInterface.getInstance().settingSync(
                        11,
                        "wristRaiseWake", "displaySetting", enabled.toString()
                    )
                ) {
                    Log.i(TAG, "Wake on wrist raised tapped")
                    updateSettingValue()
                }


                var pageId = SettingsConstant.PageId.DISPLAY.id
                var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_WAKE_ON_WRIST_RAISED
                SALogUtil.insertSALog(
                    pageId, event.eventId, event.eventName, (if (enabled) "1" else "2")
                )
                SALogUtil.registerPrefDetailSALog(
                    getContext(),
                    SettingsConstant.Status.DISPLAY_MAIN_PAGE_LEFT_WRIST_TO_WAKE_STATUS
                        .statusId, (if (enabled) "1" else "0")
                )
            } else if (id != null && id == (requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!.getId()) {
                val enabled = !(requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!.isChecked
                var wakeOnTouchWakeValueDesc: String? = if (enabled)
                    getString(R.string.common_on)
                else
                    getString(R.string.common_off)
                ((requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!
                    .setContentDescription(
                        (wakeOnTouchWakeValueDesc + "\n" +
                                (requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                                + getString(R.string.switch_tts))
                    ))
                if (HostManagerInterface.getInstance().settingSync(
                        11,
                        "wakeOnTouch", "displaySetting", enabled.toString()
                    )
                ) {
                    Log.i(TAG, "touch screen to wake tapped")
                    updateSettingValue()
                }


                var pageId = SettingsConstant.PageId.DISPLAY.id
                var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_WAKE_ON_TOUCH_SCREEN
                SALogUtil.insertSALog(
                    pageId, event.eventId, event.eventName, (if (enabled) "1" else "2")
                )
                SALogUtil.registerPrefDetailSALog(
                    getContext(),
                    SettingsConstant.Status.DISPLAY_MAIN_PAGE_TOUCH_SCREEN_TO_WAKE_STATUS
                        .statusId, (if (enabled) "1" else "0")
                )
            } else if (id != null && id == (requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!.getId()) {
                // mediaController holds the new switch state, the same way enabled does in the
                // other rows.
                val mediaController = !(requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!.isChecked
                var autoLaunchMediaControlsValueDesc: String? = if (mediaController)
                    getString(R.string.common_on)
                else
                    getString(R.string.common_off)
                ((requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!
                    .setContentDescription(
                        (autoLaunchMediaControlsValueDesc + "\n" +
                                (requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                                + (requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!.getSubText()
                                + getString(R.string.switch_tts))
                    ))
                if (HostManagerInterface.getInstance().settingSync(
                        11,
                        "mediaControl", "displaySetting", mediaController.toString()
                    )
                ) {
                    Log.i(TAG, "Show media controls tapped")
                    updateSettingValue()
                }


                var pageId = SettingsConstant.PageId.DISPLAY.id
                var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL
                SALogUtil.insertSALog(
                    pageId, event.eventId, event.eventName,
                    (if (mediaController) "1" else "2")
                )
                SALogUtil.registerPrefDetailSALog(
                    getContext(),
                    SettingsConstant.Status.DISPLAY_MAIN_PAGE_AUTO_LAUNCH_MEDIA_CONTROL
                        .statusId, (if (mediaController) "1" else "0")
                )
            } else if (id != null && id == (requireView().findViewById<View>(R.id.screen_timeout) as SettingDoubleTextItem?)!!.getId()) {
                Log.i(TAG, "Screen timeout tapped")
                // Opens the list screen with the SCREEN_TIMEOUT menu extra. Only the tap is logged
                // here; no preference detail is registered. The row's subtext changes when the
                // host posts an update or when onStart runs again on return.
                Navigator.startActivityFromResult(
                    getActivity(),
                    SettingsItemListFragment::class.java
                ) { intent: Intent ->
                    intent.putExtra(
                        "menu",
                        SettingsConstant.ListTypeMenu.SCREEN_TIMEOUT
                    )
                }

                var pageId = SettingsConstant.PageId.DISPLAY.id
                var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_SCREEN_TIMEOUT
                SALogUtil.insertSALog(pageId, event.eventId, event.eventName)
            } else if (id != null && id == (requireView().findViewById<View>(R.id.show_last_app) as SettingDoubleTextItem?)!!.getId()) {
                Log.i(TAG, "Show last app tapped")
                Navigator.startActivityFromResult(
                    getActivity(),
                    SettingsItemListFragment::class.java
                ) { intent: Intent ->
                    intent.putExtra(
                        "menu",
                        SettingsConstant.ListTypeMenu.SHOW_LAST_APP
                    )
                }

                var pageId = SettingsConstant.PageId.DISPLAY.id
                var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_SHOW_LAST_APP
                SALogUtil.insertSALog(pageId, event.eventId, event.eventName)
            } else if (id != null && id == (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.getId()) {
                // Charging info, like auto low brightness and media control, includes its subtext
                // in the spoken description.
                val enabled = !(requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.isChecked
                var showChargingInfoValueDesc: String? = if (enabled)
                    getString(R.string.common_on)
                else
                    getString(R.string.common_off)
                (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.setContentDescription(
                    showChargingInfoValueDesc + "\n"
                            + (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.getTextString()
                    + (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.getSubText()
                            + getString(R.string.switch_tts)
                )
                if (HostManagerInterface.getInstance().settingSync(
                        11,
                        "chargingInfo", "displaySetting", enabled.toString()
                    )
                ) {
                    Log.i(TAG, "Show charging info tapped")
                    updateSettingValue()
                }


                var pageId = SettingsConstant.PageId.DISPLAY.id
                var event = SettingsConstant.Event.DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO
                SALogUtil.insertSALog(
                    pageId, event.eventId, event.eventName, (if (enabled) "1" else "2")
                )
                SALogUtil.registerPrefDetailSALog(
                    getContext(),
                    SettingsConstant.Status.DISPLAY_MAIN_PAGE_SHOW_CHARGING_INFO
                        .statusId, (if (enabled) "1" else "0")
                )
            }
        } else {
            Log.i(TAG, "Brightness seekbar tapped")
        }
    }

    /**
     * Clears any items already in the menu, inflates menu_settings unless the screen was opened
     * from search, then calls the superclass.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        android.util.Log.i(TAG, "DisplayMainFragment onCreateOptionsMenu")
        menu.clear()
        if (!mIsFromSeach) {
            inflater.inflate(R.menu.menu_settings, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.display_setting, container, false)
    }

    /**
     * Drops the cached snapshot and passes null to the host, so the handler built in
     * addDisplaySettingsHandler no longer receives messages once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        displaySettings = null
        HostManagerInterface.getInstance().setSettingHandler(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the search screen and logs the search tap when that item is chosen. Every item, search
     * included, is still passed to the superclass, and its result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_search) {
            Navigator.startSearchActivity(requireContext())

            var pageId = SettingsConstant.PageId.DISPLAY.id
            var event = SettingsConstant.Event.SEARCH_BUTTON
            SALogUtil.insertSALog(pageId, event.eventId, event.eventName)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Turns on brightness observation on the host. onStop sends false, so observation runs from
     * each resume until the next stop.
     */
    override fun onResume() {
        super.onResume()
        HostManagerInterface.getInstance().settingSync(
            11,
            "observeBrightnessValue", "displaySetting", "true"
        )
        Log.i(TAG, "sent true onResume")
    }

    /**
     * All setup happens here rather than in onViewCreated, so the title, listeners, seekbar, host
     * handler and a first refresh are applied again each time the fragment returns to the started
     * state.
     */
    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.display_menu_title))

        setUpButtonListener(SettingsConstant.PageId.DISPLAY.id)
        if (getActivity() != null) {
            getActivity()!!.setTitle(getString(R.string.display_menu_title))
        }

        // updateSettingValue at the end of this method fetches the snapshot again, and it finishes
        // the activity if the host returns null.
        displaySettings = HostManagerInterface.getInstance().getDisplaySetting()

        // initSeekbar sets the maximum before updateUI applies any progress, so a level of 10 maps
        // to 90 within range.
        initSeekbar()

        (requireView().findViewById<View>(R.id.brightness_seekbar) as SeekBarForAccessibility?)!!.setOnClickListener(this)

        (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!.setOnClickListener(
            this
        )
        (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.setOnClickListener(
            this
        )
        (requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!.setOnClickListener(
            this
        )
        (requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!.setOnClickListener(
            this
        )
        (requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!.setOnClickListener(
            this
        )
        (requireView().findViewById<View>(R.id.screen_timeout) as SettingDoubleTextItem?)!!.setOnClickListener(
            this
        )
        (requireView().findViewById<View>(R.id.show_last_app) as SettingDoubleTextItem?)!!.setOnClickListener(
            this
        )
        (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!.setOnClickListener(
            this
        )

        (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!.setSubTextVisibility(
            View.GONE
        )

        (requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!.setSubTextVisibility(
            View.GONE
        )

        (requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!.setSubTextVisibility(
            View.GONE
        )

        // The handler is registered before the first refresh on every start. onDestroy is the only
        // place in this file that clears it, so it stays registered between onStop and a later
        // onStart.
        addDisplaySettingsHandler()

        updateSettingValue()
    }

    override fun onStop() {
        super.onStop()
        HostManagerInterface.getInstance().settingSync(
            11,
            "observeBrightnessValue", "displaySetting", "false"
        )
        Log.i(TAG, "Brightness observe sent false on stop")
    }

    /**
     * Reads navigation_from_search from the activity intent. It defaults to false when the extra
     * is absent, and mIsFromSeach is left unchanged when there is no activity.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getActivity() != null) {
            mIsFromSeach =
                getActivity()!!.getIntent().getBooleanExtra("navigation_from_search", false)
        }
    }

    /**
     * Refetches the snapshot from the host, then refreshes the views and hints. A null snapshot
     * finishes the activity when there is one. A missing activity with a valid snapshot returns
     * without touching the views.
     */
    override fun updateSettingValue() {
        Log.i(TAG, "updateSettingValue called")
        displaySettings = HostManagerInterface.getInstance().getDisplaySetting()

        if (displaySettings == null || getActivity() == null) {
            if (displaySettings == null) {
                Log.i(TAG, "display setting is null")
                if (getActivity() != null) {
                    getActivity()!!.finish()
                }
            }

            return
        }

        updateUI()
        setHintViews()
    }

    /**
     * A brightness level b is shown at progress (b - 1) * 10, the inverse of
     * getBrightnessValueFromSeekbar: level 1 is 0, level 4 is 30 and level 10 is 90. A null
     * brightness leaves the seekbar where it is.
     */
    override fun updateUI() {
        val brightnessValue = if (displaySettings?.getBrightness() != null) {
            (displaySettings?.getBrightness())!!.toInt()
        } else {
            null
        }
        var brightnessSeekbarValue: Int? = (brightnessValue?.minus(1))?.times(10)
        Log.i(
            TAG, "brightness value : " + displaySettings?.getBrightness() + " seekbar progress: " +
                    brightnessSeekbarValue
        )
        if (brightnessSeekbarValue != null) {
            (requireView().findViewById<View>(R.id.brightness_seekbar) as SeekBarForAccessibility?)!!.setProgress(brightnessSeekbarValue)
        }

        // Logs the raw values before they are applied. Each switch is then checked only when its
        // host value is exactly the string "true"; null, "false" or any other text leaves it
        // unchecked.
        Log.i(
            TAG, "auto brightness: " + displaySettings?.getmAutoBrightness() + ",AOD: " +
                    displaySettings?.getmAlwaysOnDisplay() + " wrist raise wake: " +
                    displaySettings?.getmRaiseWristWake() + " touch wake up: " +
                    displaySettings?.getmTouchWakeUp() + " media control: " +
                    displaySettings?.getmMediaControl() + " charging info: " +
                    displaySettings?.getmChargingInfo() + " "
        )

        (requireView().findViewById<View>(R.id.auto_low_brightness) as SettingDoubleTextWithSwitchItem?)!!
            .setChecked(displaySettings?.getmAutoBrightness() == "true")
        (requireView().findViewById<View>(R.id.always_on_display) as SettingDoubleTextWithSwitchItem?)!!
            .setChecked(displaySettings?.getmAlwaysOnDisplay() == "true")
        (requireView().findViewById<View>(R.id.wake_on_wrist_raised) as SettingDoubleTextWithSwitchItem?)!!
            .setChecked(displaySettings?.getmRaiseWristWake() == "true")
        (requireView().findViewById<View>(R.id.wake_on_touch_screen) as SettingDoubleTextWithSwitchItem?)!!
            .setChecked(displaySettings?.getmTouchWakeUp() == "true")
        (requireView().findViewById<View>(R.id.auto_launch_media_control) as SettingDoubleTextWithSwitchItem?)!!
            .setChecked(displaySettings?.getmMediaControl() == "true")
        (requireView().findViewById<View>(R.id.show_charging_info) as SettingDoubleTextWithSwitchItem?)!!
            .setChecked(displaySettings?.getmChargingInfo() == "true")

        // Subtexts are set before descriptions because setContentDescription reads them back from
        // the rows. Reversing the order would speak the previous subtexts.
        setSubtexts()
        setContentDescription()
    }
}
