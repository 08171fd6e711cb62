/*
 * Shows the disconnection-alert choices as a list of three rows, in the same order the main screen
 * uses for alert indexes 0, 1 and 2. onStart builds the adapter, hides the home-alert card and
 * registers a main-looper handler with HostManagerInterface. Refresh messages from that handler go
 * through updateSettingValue to updateUI, which only asks the adapter to redraw.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant.ListTypeMenu
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant.PageId
import com.samsung.wearable.bandplugin.activity.setting.items.CardFrameLayout

class DisconnectionAlertsFragment : GearSettingFragment() {

    private val TAG = DisconnectionAlertsFragment::class.java.simpleName

    /**
     * Created again on each onStart. It is null before the first start, and then updateUI does
     * nothing.
     */
    private var mAdapter: AdvancedListAdapter? = null

    /**
     * Handles the same messages as the main screen. 9900 refreshes with FROM_WHERE set to 1 for
     * that call only, 9903 with a "result" of all or sound finishes the activity, and 9902 shows
     * the during-call toast.
     */
    private fun addAdvancedSetiingsHandler() {
        Log.i(TAG, "addAdvancedSetiingsHandler")

        mSettingHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                Log.i(TAG, "handleMessage msg.what = ${msg.what}")

                when (msg.what) {

                    9900 -> {
                        FROM_WHERE = 1
                        updateSettingValue()
                        FROM_WHERE = 0
                    }
                    9903 -> {
                        mCategory = msg.data.getString("result")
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

    private fun getAdapter(): AdvancedListAdapter {
        // The row order fixes which alert index each choice stands for, so it must match the order
        // behind the main screen's subtext.
        val list = arrayListOf<String>()
        list.add(getString(R.string.accessibility_none))
        list.add(getString(R.string.vibration_menu_title))
        list.add(getString(R.string.full_screen_with_vibration))

        return AdvancedListAdapter(ListTypeMenu.DISCONNECTION_ALERT,
                activity as Context,
                deviceId, PageId.DISCONNECTION_ALERT.id,
                R.layout.settings_listview_item,
                list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {



        return inflater.inflate(R.layout.disconnection_alerts_layout, container, false)
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onStart() {

        super.onStart()
        initActionBar(getString(R.string.disconnection_alerts))
        setUpButtonListener(PageId.DISCONNECTION_ALERT.id)
        activity?.setTitle(getString(R.string.disconnection_alerts))
        mAdapter = getAdapter()
        view!!.findViewById<ListView>(R.id.listview).adapter = mAdapter
        // Lets the contents of each row take focus, not only the row itself.
        view!!.findViewById<ListView>(R.id.listview).itemsCanFocus = true

        // The home-alert card is always hidden on this screen.
        view!!.findViewById<CardFrameLayout>(R.id.dont_get_alerts_at_home_layout).visibility = View.GONE

        // Registered after the adapter is attached, so a refresh message has an adapter to redraw.
        addAdvancedSetiingsHandler()
    }

    override fun updateSettingValue() {

        // Unlike the main screen, this does not fetch the snapshot again. It only redraws the
        // list.
        updateUI()
    }

    override fun updateUI() {

        Log.i(TAG, "updateUI")
        mAdapter?.notifyDataSetChanged()
    }
}
