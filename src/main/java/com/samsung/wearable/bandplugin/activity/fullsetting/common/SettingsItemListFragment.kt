/*
 * Builds and shows a list of setting values for one of four menus, chosen by the "menu" extra of
 * the hosting activity's intent. On each start the fragment sets its titles and up-button page id,
 * then builds the item strings either from fixed string-resource lists or from the timeout lists
 * in HostManagerInterface's DisplaySetting. It hands those strings to
 * SettingsItemListFragmentAdapter and registers a main-looper Handler with HostManagerInterface.
 * That handler redraws the list when setting data arrives and closes the activity when the result
 * "all" or "sound" is received.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.common

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.hostmanager.aidl.DisplaySetting

/**
 * Uses the GearSettingFragment hooks updateSettingValue and updateUI, and its fields
 * mSettingHandler, mCategory and FROM_WHERE.
 */
class SettingsItemListFragment : GearSettingFragment(), View.OnClickListener {

    private val TAG = SettingsItemListFragment::class.java.simpleName
    /**
     * Null until the first onStart builds it, so updateUI before then does nothing.
     */
    private var adapter: SettingsItemListFragmentAdapter? = null

    /**
     * Overwritten from the intent on every onStart, so a value set from outside does not last past
     * the next start.
     */
    var menu: SettingsConstant.ListTypeMenu? = null

    override fun onClick(v: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.settings_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {

        super.onStart()
        // Read in onStart rather than onCreateView, so the menu, titles and list are rebuilt each
        // time the fragment becomes visible.
        menu = activity?.intent?.getSerializableExtra("menu") as SettingsConstant.ListTypeMenu
        Log.i(TAG, "menu: $menu")
        // Each of the four branches sets the action bar title, the up-button page id and the
        // activity title from the same menu value. Any other value leaves all three unchanged.
        if (menu === SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION) {
            initActionBar(getString(R.string.ringtone_vibration_title))
            setUpButtonListener(SettingsConstant.PageId.RINGTONE_VIBRATION.id)
            activity?.title = getString(R.string.ringtone_vibration_title)
        } else if (menu === SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION) {
            initActionBar(getString(R.string.notification_vibration_title))
            setUpButtonListener(SettingsConstant.PageId.NOTIFICATION_VIBRATION.id)
            activity?.title = getString(R.string.notification_vibration_title)
        } else if (menu === SettingsConstant.ListTypeMenu.SCREEN_TIMEOUT) {
            initActionBar(getString(R.string.screen_timeout_title))
            setUpButtonListener(SettingsConstant.PageId.SCREEN_TIMEOUT.id)
            activity?.title = getString(R.string.screen_timeout_title)
        } else if (menu === SettingsConstant.ListTypeMenu.SHOW_LAST_APP) {
            initActionBar(getString(R.string.show_last_app_title))
            setUpButtonListener(SettingsConstant.PageId.SHOW_LAST_APP.id)
            activity?.title = getString(R.string.show_last_app_title)
        }

        // The adapter is rebuilt on every start, so the timeout lists are read fresh from
        // DisplaySetting each time.
        if (activity != null) {
            adapter = getAdapter()
            // onStart runs after onCreateView has returned the inflated layout, so view is set
            // here.
            val settingsList = this.view!!.findViewById<ListView>(R.id.setting_listview)
            settingsList?.adapter = adapter

            // Lets focusable widgets inside each row take focus instead of the whole row.
            this.view!!.findViewById<ListView>(R.id.setting_listview)?.setItemsCanFocus(true)
        }

        addSoundSettingsListHandler()
    }

    /**
     * Only redraws the existing rows; the item strings are not rebuilt until the next onStart.
     */
    override fun updateSettingValue() {
        updateUI()
    }

    override fun updateUI() {
        adapter?.notifyDataSetChanged()
    }

    private fun getAdapter():

            SettingsItemListFragmentAdapter {
        var itemList = ArrayList<String>()
        lateinit var itemText: String

        // Any other menu, including null, maps to 0, which matches no case below and gives the
        // adapter an empty list.
        val listType: Int =
            when (menu) {
                SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION -> 1
                SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION -> 2
                SettingsConstant.ListTypeMenu.SCREEN_TIMEOUT -> 3
                SettingsConstant.ListTypeMenu.SHOW_LAST_APP -> 4
                else -> 0
            }

        when (listType) {
            1 -> { // ringtone and vibration
                // The constant lists hold string resource ids, which are resolved to text in the
                // current locale.
                itemList = ArrayList(SettingsConstant.callVibrationList_fit3.map {
                    getString(it)
                })
            }
            2 -> { // notification
                itemList = ArrayList(SettingsConstant.notificationVibrationList_fit3.map {
                    getString(it)
                })
            }
            3 -> {
                val screenTimeoutList: ArrayList<String> =
                    HostManagerInterface.getInstance().displaySetting
                        ?.screenTimeoutList ?: ArrayList()
                var minute: Int
                var second: Int

                // Each entry is a decimal count of seconds. For example, "45" gives minute 0 and
                // second 45 (seconds format), "60" gives minute 1 and second 0 (single-minute
                // text), and "300" gives minute 5 (minutes format with "5").
                for (i in screenTimeoutList.indices) {
                    minute = screenTimeoutList[i].toInt() / 60
                    second = screenTimeoutList[i].toInt() % 60

                    if (minute == 0 && second > 0) {
                        itemText =
                            java.lang.String.format("${activity?.getString(R.string.screen_timeout_time_format_seconds)}", second.toString())
                    } else if (minute == 1 && second == 0) {
                        itemText = "${activity?.getString(R.string.screen_timeout_time_format_minute)}"
                    } else if (minute > 1) {
                        itemText =
                            java.lang.String.format(activity!!.getString(R.string.screen_timeout_time_format_minutes), minute.toString())
                    }

                    // One string is added per source entry, so row positions line up with the
                    // indices of screenTimeoutList.
                    itemList.add(itemText)
                }
            }
            4 -> {
                val displaySetting: DisplaySetting? =
                    HostManagerInterface.getInstance().displaySetting
                // With no DisplaySetting, case 4 leaves the list empty.
                if (displaySetting != null) {
                    val lastAppTimeoutList: ArrayList<String> =
                        displaySetting.getmLastAppTimeoutList()
                    var minute: Int
                    var second: Int
                    for (i in lastAppTimeoutList.indices) {

                        minute = lastAppTimeoutList[i].toInt() / 60
                        second = lastAppTimeoutList[i].toInt() % 60
                        // The hour branch is tested before minute > 1, so whole hours win. For
                        // example, "7200" gives minute 120 and hour 2, and the plural is chosen
                        // with quantity 2.
                        if (minute >= 60) {
                            val hour = minute / 60
                            val currentActivity = activity
                            val resource = currentActivity?.resources
                            val strValue = resource?.getQuantityString(R.plurals.show_last_app_within_1h, hour, hour)
                            itemText = "${strValue?.let { java.lang.String.format(it) }}"
                        } else if (minute == 0 && second > 0) {
                            val currentActivity = activity
                            val resource = currentActivity?.resources
                            val strValue =
                                resource?.getQuantityString(R.plurals.show_last_app_within_seconds_list, second, second)
                            itemText = "${strValue?.let { java.lang.String.format(it) }}"
                        } else if (minute == 1 && second == 0) {
                            val currentActivity = activity
                            val resource = currentActivity?.resources
                            val strValue =
                                resource?.getQuantityString(R.plurals.show_last_app_within_minutes_list, minute, minute)
                            itemText = "${strValue?.let { java.lang.String.format(it) }}"
                        } else if (minute > 1) {
                            val currentActivity = activity
                            val resource = currentActivity?.resources
                            val strValue =
                                resource?.getQuantityString(R.plurals.show_last_app_within_minutes_list, minute, minute)
                            itemText = "${strValue?.let { java.lang.String.format(it) }}"
                        }
                        itemList.add(itemText)
                    }
                }
            }
        }

        // The page id passed is VIBRATION for every menu, while the menu itself is passed
        // separately.
        val adapter = SettingsItemListFragmentAdapter(activity as Context,
            deviceId,
            R.layout.settings_listview_item,
            itemList,
            menu,
            SettingsConstant.PageId.VIBRATION.id)

        return adapter
    }

    /**
     * Scrolls the list to the given row, then redraws the visible rows.
     */
    private fun updateList(position: Int, listView: ListView?, adapter: SettingsItemListFragmentAdapter?) {
        listView?.setSelection(position)
        adapter?.notifyDataSetChanged()
    }

    private fun addSoundSettingsListHandler() {
        val looper = Looper.getMainLooper()
        // Bound to the main looper, so handleMessage runs on the UI thread, where the adapter may
        // be touched and the activity finished.
        mSettingHandler = object : Handler(looper) {

            override fun handleMessage(msg: Message) {

                when (msg.what) {
                    9903 -> {
                        // The result is stored in the inherited mCategory before it is checked.
                        mCategory = msg.data.getString("result")

                        if (mCategory != null) {
                            if (mCategory == "all" || mCategory == "sound") {
                                activity?.finish()
                            }
                        }

                    }
                    9900 -> {
                        // data received from the fit: refresh while marked as coming from it
                        FROM_WHERE = 1
                        Log.i(TAG, "Data received from fit")
                        updateSettingValue()
                        FROM_WHERE = 0
                    }
                    9902 -> showDuringCallToast()
                }
            }
        }

        // Registration happens at the end of every onStart, after the adapter exists, so a refresh
        // message can only reach a built list.
        HostManagerInterface.getInstance().setSettingHandler(mSettingHandler)
    }
}
