/*
 * Builds the advanced-features settings screen. It has three tappable rows whose subtexts come
 * from the AdvancedFeatures snapshot that HostManagerInterface supplies, plus a hint row that
 * links to the display settings. onStart wires the rows to onClick, registers a main-looper
 * handler with HostManagerInterface and calls updateSettingValue. updateSettingValue fetches the
 * snapshot again and either redraws the rows and hints or finishes the activity when there is no
 * snapshot. Handler messages run the same refresh later, and onDestroy drops the snapshot and
 * clears the handler registration.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures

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

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.Navigator
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant.Event
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant.PageId
import com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting.DisplayMainFragment
import com.samsung.wearable.bandplugin.activity.hint.HintButtonInfo
import com.samsung.wearable.bandplugin.activity.hint.HintView
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.wearable.bandplugin.apps.AppsConstants
import com.samsung.wearable.bandplugin.apps.AppsUtils
import com.samsung.wearable.bandplugin.util.CommonUtilities
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.bandplugin.util.SALogUtil
import com.samsung.wearable.hostmanager.Apps.AppsLog
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures

class AdvancedMainFragment : GearSettingFragment(), View.OnClickListener {

    private val TAG = AdvancedMainFragment::class.java.simpleName

    /**
     * Read once in onCreateView. It selects the per-device shared preferences that
     * getAppsListFromShared reads the stored app list from.
     */
    private var mWearableDeviceID: String? = null
    /**
     * Latest settings snapshot, replaced on each updateSettingValue and set to null in onDestroy.
     * The subtext getters give null when it is null, because none of their index branches match.
     */
    private var advancedSettings: AdvancedFeatures? = null
    /**
     * Taken from the launching intent in onViewCreated. When true, onCreateOptionsMenu inflates no
     * menu of its own.
     */
    private var mIsFromSeach = false
    /**
     * Maps an app name key, the form the double-press list stores, to its display name and icon.
     * updateMap fills it, and getDoublePressHomeKeySubText reads it. Entries are overwritten on
     * each refresh but never removed.
     */
    private var mAppsNameMap = HashMap<String, DoublePressAppInfo>()

    /**
     * Installs a handler on the main looper so setting messages are handled on the UI thread. It
     * runs from every onStart, so each start registers a new handler object.
     */
    private fun addAdvancedSettingsHandler() {
        mSettingHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    9900 -> {
                        // FROM_WHERE is 1 only while this refresh runs and is reset to 0
                        // afterwards, so code that reads it inside updateSettingValue can tell a
                        // message-driven refresh apart.
                        FROM_WHERE = 1
                        updateSettingValue()
                        FROM_WHERE = 0
                    }
                    9903 -> {
                        mCategory = msg.data.getString("result")
                        // A "result" of all or sound closes the activity. Any other value, or no
                        // value, is only kept in mCategory.
                        if (mCategory != null && (mCategory.equals("all") || mCategory.equals("sound"))) {
                            if (activity != null) {
                                activity?.finish()
                            }
                        }
                    }
                    9902 -> showDuringCallToast()
                }
            }
        }
        HostManagerInterface.getInstance().setSettingHandler(mSettingHandler)
    }

    /**
     * Returns subtext for Disconnection alerts menu
     */
    private fun getDisconnectionAlertsSubtext(): String? {
        var subtext: String? = null
        // Index 0, 1 and 2 map to the none, vibration and full screen with vibration strings. Any
        // other index, a null snapshot or a null context leaves the subtext null.
        val alertType = advancedSettings?.getmDCAlertIndex()

        if (alertType == 0) {
            subtext = context?.getString(R.string.accessibility_none)
        } else if (alertType == 1) {
            subtext = context?.getString(R.string.vibration_menu_title)
        } else if (alertType == 2) {
            subtext = context?.getString(R.string.full_screen_with_vibration)
        }
        return subtext
    }

    private fun getDoublePressHomeKeySubText(): String? {
        var subText: String? = null
        val appKeyIndex: Number? = advancedSettings?.getmDoublePressIndex()
        val appListKey = advancedSettings?.getmDoublePressApps()
        // The selected index picks an app key from the snapshot's double-press list. For example,
        // index 1 with list [a, b] gives key b, and the row then shows the name stored for b. A
        // key missing from mAppsNameMap leaves the subtext null.
        val key = appKeyIndex?.let { appListKey?.get(it.toInt()) }

        if (key != null) {
            val doublePressAppInfo = mAppsNameMap[key]
            if (doublePressAppInfo != null) {
                subText = doublePressAppInfo.name
            }
        }
        return subText
    }

    /**
     * Returns subtext for Status indicator menu
     */
    private fun getStatusIndicatorSubText(): String? {
        var subtext: String? = null
        val indicatorInfo = advancedSettings?.getmStatusIndicator()

        // 0 shows the always string. 1 shows the plural hide-after-seconds string with 2 as both
        // the quantity and the format argument. Other values give null.
        if (indicatorInfo == 0) {
            subtext = context?.getString(R.string.show_always)

        } else if (indicatorInfo == 1) {
            subtext = context?.resources?.getQuantityString(R.plurals.hide_after_seconds,2, 2).toString()

        }
        return subtext
    }

    /**
     * Returns exactly one hint, which opens DisplayMainFragment. Its intent handler adds the
     * extras id and menu, both 10.
     */
    private fun getHints(): ArrayList<HintButtonInfo> {
        val list = ArrayList<HintButtonInfo>()
        list.add(
            HintButtonInfo(
                context!!.getString(R.string.screen_wake_up),
                DisplayMainFragment::class.java,
                "250",
                2250L,
                "RelativeLink_advanced_to_display",
                Navigator.IntentHandler { intent ->
                    intent.putExtra("id", 10)
                    intent.putExtra("menu", 10)
                })
        )

        return list
    }

    private fun setContentDescription() {
        // For each of the three rows, builds a button-type accessibility description from the
        // row's title and its current subtext. It has to run after setSubtext so the description
        // matches the values just shown.
        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.disconnection_alerts)
                .setContentDescription(CommonUtilities.getButtonTypeContentDescription(
                        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.disconnection_alerts).textString,
                        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.disconnection_alerts).subText))
        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.double_press_home_key)
                .setContentDescription(CommonUtilities.getButtonTypeContentDescription(
                        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.double_press_home_key).textString,
                        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.double_press_home_key).subText))
        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.status_indicator)
                .setContentDescription(CommonUtilities.getButtonTypeContentDescription(
                        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.status_indicator).textString,
                        this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.status_indicator).subText))
    }

    /**
     * Set Hint views
     */
    private fun setHintViews() {
        val hints = getHints()
        if (hints.size > 0) {
            view!!.findViewById<HintView>(R.id.hint_view).setButtons(hints)
            view!!.findViewById<HintView>(R.id.hint_view).visibility = View.VISIBLE
        } else {
            view!!.findViewById<HintView>(R.id.hint_view).visibility = View.GONE
        }
    }

    /**
     * Set subtext for all double text items
     */
    private fun setSubtext() {
        // All three rows are set inside one try block. If one getter throws, the exception is
        // logged and the rows after it keep their previous subtext.
        try {
            view!!.findViewById<SettingDoubleTextItem>(R.id.disconnection_alerts).subText = getDisconnectionAlertsSubtext()
            view!!.findViewById<SettingDoubleTextItem>(R.id.double_press_home_key).subText = getDoublePressHomeKeySubText()
            view!!.findViewById<SettingDoubleTextItem>(R.id.status_indicator).subText = getStatusIndicatorSubText()
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    private fun updateMap() {
        // Each stored id is resolved to an app name through AppsConstants, then to a friendly name
        // and an icon resource keyed by that name. getValue throws for an id missing from the
        // dictionary. Nothing here catches that, so it leaves updateUI.
        for (index in getAppsListFromShared()) {
            val appName = AppsConstants.appsDictionaryWithIdToName.getValue(index)
            val appFriendltyName = AppsUtils.getAppNameFromResource(appName)
            val resourceID = AppsUtils.getResourceId(appName)
            Log.i(TAG, "$appName $appFriendltyName $resourceID")
            mAppsNameMap.put(appName, DoublePressAppInfo(appFriendltyName, resourceID))
        }
        // Add recent_apps item to double press home key app list
        mAppsNameMap.put("recent_apps", DoublePressAppInfo(getString(R.string.go_to_recent_app), R.drawable.ic_goto_prvious))
        // Add my_exercise item to double press home key app list
        mAppsNameMap.put("my_exercise", DoublePressAppInfo(getString(R.string.wf_wds_health_header_my_exercises_abb_name), R.drawable.my_exercise))
    }

    override fun onClick(v: View?) {
        // Compares the tapped view's id with the ids of the three rows, which are looked up again
        // from the fragment view. A match logs an analytics event and opens that row's
        // second-level fragment. Any other view does nothing.
        when (v?.id) {
            this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.disconnection_alerts).id -> {
                Log.i(TAG, "Disconnection alert tapped")
                SALogUtil.insertSALog(PageId.ADVANCED_FEATURES.id, Event.ADVANCED_FEATURES_MAIN_DISCONNECTION_ALERT.eventId, Event.ADVANCED_FEATURES_MAIN_DISCONNECTION_ALERT.eventName)
                Navigator.startSecondLvlFragment(view?.context, DisconnectionAlertsFragment::class.java)
            }
            this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.double_press_home_key).id -> {
                Log.i(TAG, "Double press tapped")
                SALogUtil.insertSALog(PageId.ADVANCED_FEATURES.id, Event.ADVANCED_FEATURES_MAIN_PRESS_AND_HOLD.eventId, Event.ADVANCED_FEATURES_MAIN_PRESS_AND_HOLD.eventName)
                Navigator.startSecondLvlFragment(view?.context, DoublePressListFragment::class.java)
            }
            this@AdvancedMainFragment.view!!.findViewById<SettingDoubleTextItem>(R.id.status_indicator).id -> {
                Log.i(TAG, "status indicator tapped")
                SALogUtil.insertSALog(PageId.ADVANCED_FEATURES.id, Event.ADVANCED_FEATURES_MAIN_STATUS_INDICATOR.eventId, Event.ADVANCED_FEATURES_MAIN_STATUS_INDICATOR.eventName)
                Navigator.startSecondLvlFragment(view?.context, StatusIndicatorFragment::class.java)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        android.util.Log.i(TAG, "AdvancedMainFragment onCreateOptionsMenu")
        // The menu is cleared first so items from an earlier inflation do not pile up. When the
        // screen was opened from search, this method adds no items.
        menu.clear()
        if (!mIsFromSeach) {
            inflater.inflate(R.menu.menu_settings, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        // Set only once per fragment instance. A later onCreateView keeps the first device ID.
        if (mWearableDeviceID == null) {
            mWearableDeviceID = HostManagerUtils.getCurrentDeviceID(activity) // To get customized apps according to the user.
        }
        return inflater.inflate(R.layout.advanced_layout, container, false)
    }

    override fun onDestroy() {

        super.onDestroy()
        // Dropping the snapshot and the handler registration stops message-driven refreshes after
        // the fragment is destroyed.
        advancedSettings = null
        HostManagerInterface.getInstance().setSettingHandler(null)
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search) {
            SALogUtil.insertSALog(PageId.ADVANCED_FEATURES.id, Event.SEARCH_BUTTON.eventId, Event.SEARCH_BUTTON.eventName)
            Navigator.startSearchActivity(requireContext())
        }

        // The search action opens the search activity, but the return value still comes from
        // super, so this method does not report the item as handled itself.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {

        // Runs on every start. It fetches the snapshot, sets up the rows and handler, and then
        // refreshes the screen. The view!! lookups rely on onCreateView having returned a view.
        super.onStart()
        initActionBar(getString(R.string.advanced_menu_title))
        setUpButtonListener(PageId.ADVANCED_FEATURES.id)
        activity?.setTitle(getString(R.string.advanced_menu_title))
        advancedSettings = HostManagerInterface.getInstance().advancedFeatures
        view!!.findViewById<SettingDoubleTextItem>(R.id.disconnection_alerts).setOnClickListener(this)
        view!!.findViewById<SettingDoubleTextItem>(R.id.double_press_home_key).setOnClickListener(this)
        view!!.findViewById<SettingDoubleTextItem>(R.id.status_indicator).setOnClickListener(this)

        addAdvancedSettingsHandler()
        updateSettingValue()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        activity?.apply {
            // False unless the launching intent carries navigation_from_search set to true.
            mIsFromSeach = intent.getBooleanExtra("navigation_from_search", false)
        }
    }

    override fun updateSettingValue() {
        Log.i(TAG, "updateSettingValue called")
        // The snapshot is fetched again on each call, so a refresh triggered by a message sees
        // current values. With no snapshot the activity is finished. With a snapshot but no
        // activity, nothing happens.
        advancedSettings = HostManagerInterface.getInstance().advancedFeatures
        if (advancedSettings != null && activity != null) {
            updateUI()
            setHintViews()
        } else {
            if (advancedSettings == null) {
                Log.i(TAG, "advancedSettings is null")
                if (activity != null) {
                    activity?.finish() // Finish the current activity if advancedSettings is null
                }
            }
        }
    }

    override fun updateUI() {
        // Order matters. The map must be filled before setSubtext looks up the double-press name,
        // and the descriptions are built from the subtexts just set.
        updateMap()
        setSubtext()
        setContentDescription()
    }

    private fun getAppsListFromShared(): List<Int> {     // Get apps list from the device's shared preferences
        // Parses the JSON id list stored under LIST. When that key is absent, the string form of
        // AppsUtils.appItems is parsed instead. For example, a stored "[3,7]" gives [3, 7]. An
        // empty parsed list also falls back to AppsUtils.appItems.
        var appsList = listOf<Int>()
        try {
            val appSharedPref = mWearableDeviceID?.let { AppsUtils.getAppsSharedPrefByDeviceId(it) }
            val storedListStr = appSharedPref?.getString("LIST", AppsUtils.appItems.toString())
            val gson = Gson()
            appsList = gson.fromJson(storedListStr, object : TypeToken<ArrayList<Int>>() {}.type)
            if (appsList.isEmpty()) { //If there is an empty list, considered as default apps list.
                appsList = AppsUtils.appItems
            }
            Log.i(TAG, "appList: $appsList")
        } catch (e: Exception) {
            e.printStackTrace()
            AppsLog.i(TAG, "getAppsListFromShared: Exception occurred: ${e.message}")
        }
        return appsList
    }

}
