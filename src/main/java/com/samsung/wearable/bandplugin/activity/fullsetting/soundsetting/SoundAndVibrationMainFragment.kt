/*
 * Shows the watch's sound mode as two exclusive choices, vibrate or mute, plus rows that summarise
 * and open the vibration sub-settings. onStart wires the six clickable rows and caches the host's
 * sound setting. onResume refreshes the page and then registers a main-looper Handler with
 * HostManagerInterface, so host messages can refresh the page, close it or show a toast; onDestroy
 * clears that registration. updateSettingValue is the single refresh path used by onResume, the
 * handler and successful clicks. Both choices are stored in one "mute" string value: vibrate mode
 * is written as mute "false", and mute mode as mute "true".
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsItemListFragment
import com.samsung.wearable.bandplugin.activity.hint.HintButtonInfo
import com.samsung.wearable.bandplugin.activity.hint.HintView
import com.samsung.wearable.bandplugin.activity.notification.main.NotificationMainFragment
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.wearable.bandplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.wearable.bandplugin.commonui.UIUtils
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings
import com.samsung.wearable.bandplugin.searchable.utils.parseBoolean
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.aidl.SoundSetting
import com.samsung.wearable.hostmanager.sharedlib.SharedCommonUtils

/**
 * One onClick serves every row registered in onStart and picks the action by comparing the clicked
 * view's id against each row's id in turn.
 */
class SoundAndVibrationMainFragment : GearSettingFragment(), View.OnClickListener {
    private val TAG = SoundAndVibrationMainFragment::class.java.simpleName
    /**
     * Taken from the launching intent's "navigation_from_search" extra in onViewCreated; when
     * true, onCreateOptionsMenu leaves the menu empty, so no search action is offered.
     */
    private var mIsFromSeach = false
    /**
     * Cached host sound setting, re-read in onStart and in updateSettingValue and cleared in
     * onDestroy; parseMuteEnableValue reads only this copy, while setSubText queries the host
     * directly.
     */
    private var soundSettings: SoundSetting? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.sound_setting, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes null to setSettingHandler in place of the handler set in
        // addVibrationSetiingsHandler, so that this fragment no longer hands host messages to it
        // after destruction.
        soundSettings = null
        HostManagerInterface.getInstance().setSettingHandler(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            mIsFromSeach = activity.intent.getBooleanExtra("navigation_from_search", false)
        }
    }

    /**
     * Runs on every onResume, so each resume builds a new Handler, stores it in the inherited
     * mSettingHandler and registers it again with the host.
     */
    private fun addVibrationSetiingsHandler() {
        Log.i(TAG, "addVibrationSetiingsHandler")
        val looper = Looper.getMainLooper()
        mSettingHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                Log.i(TAG, "handleMessage msg.what = " + msg.what)
                when (msg.what) {
                    // FROM_WHERE is 1 only while this host-triggered refresh runs and is reset to
                    // 0 afterwards, so refreshes started by onResume or by clicks run with 0.
                    9900 -> {
                        FROM_WHERE = 1
                        updateSettingValue()
                        FROM_WHERE = 0
                    }
                    9903 -> {
                        // The "result" string names a category; only "all" or "sound" closes the
                        // hosting activity, while any other value or a missing key leaves the page
                        // open.
                        mCategory = msg.data.getString("result")
                        if (mCategory != null) {
                            if ((mCategory == "all" || mCategory == "sound")
                                && this@SoundAndVibrationMainFragment.activity != null
                            ) {
                                this@SoundAndVibrationMainFragment.activity?.finish()
                            }
                        }
                    }
                    9902 -> showDuringCallToast()
                }
            }
        }
        HostManagerInterface.getInstance().setSettingHandler(mSettingHandler)
    }

    override fun onStart() {
        super.onStart()
        // The title goes on both the action bar and the activity, using the same string.
        initActionBar(getString(R.string.vibration_menu_title))
        setUpButtonListener(SettingsConstant.PageId.SOUND_AND_VIBRATION_MAIN.id)

        activity?.setTitle(getString(R.string.vibration_menu_title))
        soundSettings = HostManagerInterface.getInstance().soundSetting

        requireView().findViewById<View>(R.id.layout_vibrate).setOnClickListener(this)
        requireView().findViewById<View>(R.id.layout_mute).setOnClickListener(this)
        requireView().findViewById<View>(R.id.vibration).setOnClickListener(this)
        requireView().findViewById<View>(R.id.ringtone_vibration).setOnClickListener(this)
        requireView().findViewById<View>(R.id.notification_vibration).setOnClickListener(this)
        requireView().findViewById<View>(R.id.system_vibration).setOnClickListener(this)

        // The sound_mode label is hidden every time the fragment starts, whatever the current
        // mode.
        requireView().findViewById<TextView>(R.id.sound_mode).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Refresh first so updateUI has set the radio buttons before the spoken descriptions below
        // read them; the handler is registered only after this first refresh.
        updateSettingValue()
        addVibrationSetiingsHandler()

        // The spoken label is built from the radio state, for example mute on gives checked_tts +
        // sound_mode_mute + radio_button_tts here, and not_checked_tts + sound_mode_vibrate +
        // radio_button_tts for the vibrate row.
        requireView().findViewById<View>(R.id.layout_vibrate).contentDescription =
            (if (requireView().findViewById<RadioButton>(R.id.radio_btn_vibrate).isChecked) getString(R.string.checked_tts) else getString(R.string.not_checked_tts)
                    ) + getString(R.string.sound_mode_vibrate) + getString(R.string.radio_button_tts)

        requireView().findViewById<View>(R.id.layout_mute).contentDescription =
            (if (requireView().findViewById<RadioButton>(R.id.radio_btn_mute).isChecked) getString(R.string.checked_tts) else getString(R.string.not_checked_tts)
                    ) + getString(R.string.sound_mode_mute) + getString(R.string.radio_button_tts)
    }

    /**
     * Maps the two string flags to one of four summaries, for example long "true" with intensity
     * "false" gives long_and_light. Any value other than exactly "true" or "false" matches no
     * branch and leaves the sub text null.
     */
    private fun setSubText() {
        val activity = activity
        if (activity != null) {
            try {
                val vibrationLongVibEnable =
                    HostManagerInterface.getInstance().soundSetting.getmLongVibration()
                val vibrationStrongEnable =
                    HostManagerInterface.getInstance().soundSetting.getmVibrationIntensity()
                var subText: String? = null
                if (vibrationLongVibEnable == "false" && vibrationStrongEnable == "false") {
                    subText =
                        activity.getString(com.samsung.wearable.hostmanager.R.string.vibration_subtext_short_and_light)
                } else if (vibrationLongVibEnable == "false" && vibrationStrongEnable == "true") {
                    subText =
                        activity.getString(com.samsung.wearable.hostmanager.R.string.vibration_subtext_short_and_strong)
                } else if (vibrationLongVibEnable == "true" && vibrationStrongEnable == "false") {
                    subText =
                        activity.getString(com.samsung.wearable.hostmanager.R.string.vibration_subtext_long_and_light)
                } else if (vibrationLongVibEnable == "true" && vibrationStrongEnable == "true") {
                    subText =
                        activity.getString(com.samsung.wearable.hostmanager.R.string.vibration_subtext_long_and_strong)
                }
                // Each row's content description joins its title with the sub text just set, so it
                // is built from the current summary.
                activity.findViewById<SettingDoubleTextItem>(R.id.vibration).setSubText(subText)
                activity.findViewById<SettingDoubleTextItem>(R.id.vibration).contentDescription = CommonUtilities.getButtonTypeContentDescription(activity.findViewById<SettingDoubleTextItem>(R.id.vibration).textString, activity.findViewById<SettingDoubleTextItem>(R.id.vibration).subText)

                // The host's stored index picks a position in callVibrationList. An index outside
                // the list throws, which the catch below logs, and the rows after it keep their
                // old text.
                activity.findViewById<SettingDoubleTextItem>(R.id.ringtone_vibration).subText =
                    callVibrationList[HostManagerInterface.getInstance().soundSetting.getmcallVibrationIndex()]
                activity.findViewById<SettingDoubleTextItem>(R.id.ringtone_vibration).contentDescription = CommonUtilities.getButtonTypeContentDescription(activity.findViewById<SettingDoubleTextItem>(R.id.ringtone_vibration).textString, activity.findViewById<SettingDoubleTextItem>(R.id.ringtone_vibration).subText)

                activity.findViewById<SettingDoubleTextItem>(R.id.notification_vibration).subText =
                    notificationVibrationList[HostManagerInterface.getInstance().soundSetting.getmnotificationVibrationIndex()]
                activity.findViewById<SettingDoubleTextItem>(R.id.notification_vibration).contentDescription = CommonUtilities.getButtonTypeContentDescription(activity.findViewById<SettingDoubleTextItem>(R.id.notification_vibration).textString, activity.findViewById<SettingDoubleTextItem>(R.id.notification_vibration).subText)

                // System vibration has no summary, so its description is only its label followed
                // by button_tts.
                activity.findViewById<SettingSingleTextItem>(R.id.system_vibration).contentDescription = activity.findViewById<SettingSingleTextItem>(R.id.system_vibration).text.toString() + activity.getString(R.string.button_tts)
            } catch (e: Exception) {
                // Any failure, including a null sound setting from the host, is logged and ends
                // this method early; it does not stop updateSettingValue from carrying on.
                Log.e(TAG, e.toString())
            }
        }
    }

    /**
     * Rebuilt on every access by resolving each resource id in callVibrationList_fit3 in order, so
     * position i lines up with the index the host reports.
     */
    private val callVibrationList: ArrayList<String>
        private get() {
            val list = ArrayList<String>()
            for (i in SettingsConstant.callVibrationList_fit3) {
                list.add(getString(i))
            }
            return list
        }

    /**
     * Built the same way from notificationVibrationList_fit3, and indexed by the host's
     * notification vibration index.
     */
    private val notificationVibrationList: ArrayList<String>
        private get() {
            val list = ArrayList<String>()
            for (i in SettingsConstant.notificationVibrationList_fit3) {
                list.add(getString(i))
            }
            return list
        }

    override fun onClick(v: View?) {
        // Every tap on any of the rows is counted for app rating before the row is identified.
        AppRatingSettings.addCount(activity, 1, false)
        val id = v?.id
        if (id == requireView().findViewById<View>(R.id.layout_vibrate).id) {
            // Analytics records value 2 for the vibrate choice; the mute branch records 3 under
            // the same event and status.
            SALogUtil.insertSALog(
                SettingsConstant.PageId.SOUND_AND_VIBRATION_MAIN.id,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE.eventId,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE.eventName,
                2.toString()
            )
            SALogUtil.registerPrefDetailSALog(
                context,
                SettingsConstant.Status.SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE.statusId,
                2.toLong()
            )
            // Always true in this branch, so the value sent below is always "false", and the page
            // redraws only when settingSync returns true; a false result leaves the radios
            // unchanged.
            val isVibrateOn = true
            Log.i(TAG, "vibration onclick :: $isVibrateOn")
            // Vibrate mode is stored as mute = false
            if (HostManagerInterface.getInstance().settingSync(
                    1,
                    "mute",
                    "soundSetting",
                    (!isVibrateOn).toString()
                )
            ) updateSettingValue()
        } else if (id == requireView().findViewById<View>(R.id.layout_mute).id) {
            SALogUtil.insertSALog(
                SettingsConstant.PageId.SOUND_AND_VIBRATION_MAIN.id,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE.eventId,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE.eventName,
                3.toString()
            )
            SALogUtil.registerPrefDetailSALog(
                context,
                SettingsConstant.Status.SOUND_AND_VIBRATION_MAIN_PAGE_SOUND_MODE.statusId,
                3.toLong()
            )
            // Always true here, so "true" is sent for mute, and the page refreshes only if
            // settingSync reports success.
            val isMuteOn = true
            Log.i(TAG, "mute onclick :: $isMuteOn")
            if (HostManagerInterface.getInstance().settingSync(
                    1,
                    "mute",
                    "soundSetting",
                    isMuteOn.toString()
                )
            ) updateSettingValue()
        } else if (id == requireView().findViewById<View>(R.id.vibration).id) {
            Log.i(TAG, "system vibration tapped")
            SALogUtil.insertSALog(
                SettingsConstant.PageId.SOUND_AND_VIBRATION_MAIN.id,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION.eventId,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_VIBRATION.eventName
            )
            // The vibration and system vibration rows open second-level fragments, while the
            // ringtone and notification rows open SettingsItemListFragment with a "menu" extra
            // that selects which list it shows.
            Navigator.startSecondLvlFragment(context, VibrationFragment::class.java)
        } else if (id == requireView().findViewById<View>(R.id.ringtone_vibration).id) {
            Log.i(TAG, "ringtone vibration tapped")
            SALogUtil.insertSALog(
                SettingsConstant.PageId.SOUND_AND_VIBRATION_MAIN.id,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE_VIBRATION.eventId,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_RINGTONE_VIBRATION.eventName
            )
            Navigator.startActivityFromResult(
                activity, SettingsItemListFragment::class.java
            ) { intent -> intent.putExtra("menu", SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION) }
        } else if (id == requireView().findViewById<View>(R.id.notification_vibration).id) {
            Log.i(TAG, "notification vibration tapped")
            SALogUtil.insertSALog(
                SettingsConstant.PageId.SOUND_AND_VIBRATION_MAIN.id,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_VIBRATION.eventId,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_NOTIFICATION_VIBRATION.eventName
            )
            Navigator.startActivityFromResult(
                activity, SettingsItemListFragment::class.java
            ) { intent -> intent.putExtra("menu", SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION) }
        } else if (id == requireView().findViewById<View>(R.id.system_vibration).id) {
            Log.i(TAG, "system vibration tapped")
            SALogUtil.insertSALog(
                SettingsConstant.PageId.SOUND_AND_VIBRATION_MAIN.id,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_VIBRATION.eventId,
                SettingsConstant.Event.SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_VIBRATION.eventName
            )
            SALogUtil.registerPrefDetailSALog(
                context,
                SettingsConstant.Status.SOUND_AND_VIBRATION_MAIN_PAGE_SYSTEM_VIBRATION.statusId,
                1.toLong()
            )
            Navigator.startSecondLvlFragment(context, SystemVibrationFragment::class.java)
        }
    }

    /**
     * Only Samsung devices get a hint, a single link to NotificationMainFragment launched with
     * "from" 0 and "menu" 11. On other devices the list is empty, so setHintViews hides the hint
     * view.
     */
    private val hints: ArrayList<HintButtonInfo>
        private get() {
            val hints = ArrayList<HintButtonInfo>()
            if (SharedCommonUtils.isSamsungDevice()) {
                val h = HintButtonInfo(
                    context!!.getString(R.string.notifications_sync_dnd),
                    NotificationMainFragment::class.java,
                    "2806",
                    2164L,
                    "RelativeLink_Vibration_to_DND"
                ) { intent ->
                    intent.putExtra("from", 0)
                    intent.putExtra("menu", 11)
                }
                hints.add(h)
            }
            return hints
        }

    private fun setHintViews() {
        val hints = hints
        // Only a non-empty list gets buttons and the view shown; with an empty list the view is
        // hidden and any buttons set earlier are left as they were.
        if (hints.size > 0) {
            requireView().findViewById<HintView>(R.id.sound_screen_hint_view).setButtons(hints)
            requireView().findViewById<HintView>(R.id.sound_screen_hint_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<HintView>(R.id.sound_screen_hint_view).visibility = View.GONE
        }
    }

    /**
     * Falls back to true, meaning mute, whenever soundSettings, its isMute value or the parsed
     * result is null, so missing data shows Mute selected. For example, isMute "false" parses to
     * false and selects vibrate.
     */
    private fun parseMuteEnableValue(): Boolean {
        var isMuteOn: Boolean? = true
        if (soundSettings != null) {
            if (soundSettings?.isMute != null) {
                isMuteOn = parseBoolean(soundSettings?.isMute ?: null)
            } else {
                Log.i(TAG, "parsing failed. Found null")
            }
        } else {
            Log.i(TAG, "parsing failed. Found null")
        }

        if (isMuteOn != null) {
            return isMuteOn
        } else {
            Log.i(TAG, "isMuteEnabled found null")
        }

        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Log.i(TAG, "SoundAndVibrationMainFragment onCreateOptionsMenu")
        // Clearing first drops any items already in the menu, so the settings menu with its search
        // action appears only when the page was not opened from search.
        menu.clear()
        if (!mIsFromSeach) {
            inflater.inflate(R.menu.menu_settings, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // After launching search, control still falls through to the superclass, and its result is
        // what this method returns.
        if (itemId == R.id.action_search) {
            SALogUtil.insertSALog(
                SettingsConstant.PageId.SOUND_AND_VIBRATION_MAIN.id,
                SettingsConstant.Event.SEARCH_BUTTON.eventId,
                SettingsConstant.Event.SEARCH_BUTTON.eventName
            )
            Navigator.startSearchActivity(requireContext())

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The notice is driven only by the host's isDNDon flag, read again on every refresh.
     */
    private fun setHelperText() {
        // show the notice only while Do Not Disturb is on
        if (HostManagerInterface.getInstance().isDNDon) {
            requireView().findViewById<TextView>(R.id.dnd_is_turned_on_text).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.dnd_is_turned_on_text).visibility = View.GONE
        }
    }

    /**
     * setSubText and setHelperText run before the cached setting is re-read because they query the
     * host directly. When the host returns no sound setting while attached, the activity is
     * finished; when the activity is null, only the first two steps run.
     */
    override fun updateSettingValue() {
        Log.i(TAG, "updateSettingValue()")

        setSubText()
        setHelperText()
        soundSettings = HostManagerInterface.getInstance().soundSetting
        if (soundSettings != null && activity != null) {
            updateUI()
            setHintViews()
        } else if (soundSettings == null && activity != null) {
            activity?.finish()
        }
    }

    /**
     * One boolean drives two exclusive sets of icon tint, text colour, bold typeface and radio
     * state, so exactly one of vibrate and mute looks selected. For example, isMuteOn false makes
     * vibrate tinted, bold and checked and mute dimmed and unchecked.
     */
    override fun updateUI() {
        val isMuteOn = parseMuteEnableValue()
        Log.i(TAG, "isMuteOn: $isMuteOn")
        var imageView = requireView().findViewById<ImageView>(R.id.image_vibrate)
        setVibrateModeImageView(imageView, !isMuteOn)
        imageView = requireView().findViewById<ImageView>(R.id.image_mute)
        setVibrateModeImageView(imageView, isMuteOn)
        var textView = requireView().findViewById<TextView>(R.id.text_vibrate)
        setVibrationModeTextColor(textView, !isMuteOn)
        textView = requireView().findViewById<TextView>(R.id.text_mute)
        setVibrationModeTextColor(textView, isMuteOn)
        if (!isMuteOn) {
            requireView().findViewById<TextView>(R.id.text_vibrate).typeface = Typeface.create(getString(R.string.font_roboto_regular), Typeface.BOLD)
            requireView().findViewById<TextView>(R.id.text_mute).typeface = Typeface.create(getString(R.string.font_roboto_regular), Typeface.NORMAL)
        } else {
            requireView().findViewById<TextView>(R.id.text_vibrate).typeface = Typeface.create(getString(R.string.font_roboto_regular), Typeface.NORMAL)
            requireView().findViewById<TextView>(R.id.text_mute).typeface = Typeface.create(getString(R.string.font_roboto_regular), Typeface.BOLD)
        }
        var radioButton = requireView().findViewById<RadioButton>(R.id.radio_btn_vibrate)
        radioButton.isChecked = !isMuteOn
        radioButton = requireView().findViewById<RadioButton>(R.id.radio_btn_mute)
        radioButton.isChecked = isMuteOn
    }

    private fun setVibrateModeImageView(view: ImageView, isSelected: Boolean) {
        // Uses activity!!, so it must only run while the fragment is attached. A selected icon
        // gets the primary tint at full opacity. An unselected icon gets a dark-mode tint, or no
        // filter in light mode, at 0.6 alpha.
        val iconTintPrimary = activity!!.resources.getColor(R.color.gm_color_primary, null)
        val unselectedIconTint = activity!!.resources.getColor(R.color.sound_mode_image_darkmode_image_color, null)
        if (isSelected) {
            view.setColorFilter(iconTintPrimary)
            view.alpha =1.0f;
        } else {
            if(UIUtils.isDarkMode(context)){
                view.setColorFilter(unselectedIconTint)
            }else{
                view.clearColorFilter()
            }
            view.alpha =0.6f;
        }


    }

    /**
     * A selected label takes the same primary colour as a selected icon, and an unselected label
     * takes unselected_text_color in both themes; it also relies on activity!!.
     */
    private fun setVibrationModeTextColor(view: TextView, isSelected: Boolean) {
        val iconTintPrimary = activity!!.resources.getColor(R.color.gm_color_primary, null)
        val unselectedIconTint = activity!!.resources.getColor(R.color.unselected_text_color, null)
        if (isSelected) {
            view.setTextColor(iconTintPrimary)
        } else {
            view.setTextColor(unselectedIconTint)
        }

    }
}
