/*
 * Shows the status indicator setting as a two-item list: "show always" and a plural string for
 * hiding after two seconds, drawn by an AdvancedListAdapter of type STATUS_INDICATOR. onStart sets
 * the title and buttons, binds the adapter and then registers a main-thread handler with
 * HostManagerInterface. Message 9900 redraws the list, 9902 shows the during-call toast, and 9903
 * with result "all" or "sound" closes the activity. The fragment keeps no selection state of its
 * own; updateUI only asks the adapter to redraw.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures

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
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant

import java.util.ArrayList

class StatusIndicatorFragment : GearSettingFragment() {

    private var mAdapter: AdvancedListAdapter? = null
    private val TAG = StatusIndicatorFragment::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.status_indicator_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.status_indicator))
        setUpButtonListener(SettingsConstant.PageId.STATUS_INDICATOR.id)
        val activity = activity
        if (activity != null) {
            activity.title = getString(R.string.status_indicator)
        }
        mAdapter = getAdapter()
        // itemsCanFocus lets focusable views inside a row take focus instead of the row itself.
        view!!.findViewById<ListView>(R.id.listview).adapter = mAdapter
        view!!.findViewById<ListView>(R.id.listview).itemsCanFocus = true
        // Registered after the adapter is bound, so a refresh message always finds mAdapter set;
        // each start replaces the previous handler.
        addAdvancedSetiingsHandler()
    }

    private fun addAdvancedSetiingsHandler() {
        Log.i(TAG, "addAdvancedSetiingsHandler")
        val mainLooper = Looper.getMainLooper()
        // FROM_WHERE is held at 1 only while updateSettingValue runs and is reset to 0 after it.
        mSettingHandler = object : Handler(mainLooper) {
            override fun handleMessage(msg: Message) {
                Log.i(TAG, "handleMessage msg.what = " + msg.what)
                when (msg.what) {
                    9900 -> {
                        FROM_WHERE = 1
                        updateSettingValue()
                        FROM_WHERE = 0
                    }
                    9902 -> {
                        showDuringCallToast()
                    }
                    9903 -> {
                        mCategory = msg.data.getString("result")
                        if (mCategory != null) {
                            if (mCategory == "all" || mCategory == "sound") {
                                if (activity != null) {
                                    activity!!.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
        HostManagerInterface.getInstance().setSettingHandler(mSettingHandler)
    }

    private fun getAdapter(): AdvancedListAdapter {
        val list = ArrayList<String>()
        list.add(getString(R.string.show_always))
        // The first 2 picks the plural form, and the second fills the number placeholder in the
        // string.
        val quantity = (context?.resources)?.getQuantityString(R.plurals.hide_after_seconds, 2, 2)
        // The order of this list fixes the positions 0 and 1 that the adapter shows.
        list.add(quantity.toString())

        // activity!! requires the fragment to be attached when onStart builds the adapter.
        return AdvancedListAdapter(
                SettingsConstant.ListTypeMenu.STATUS_INDICATOR, activity!!, deviceId,
                SettingsConstant.PageId.STATUS_INDICATOR.id, R.layout.settings_listview_item, list
        )
    }

    override fun updateSettingValue() {
        updateUI()
    }

    /**
     * Reloads nothing; the adapter redraws from its own list and whatever state it reads itself.
     */
    override fun updateUI() {
        Log.i(TAG, "updateUI")
        mAdapter?.notifyDataSetChanged()
    }
}
