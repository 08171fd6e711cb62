/*
 * Shows two lists, one for wrist side and one for key position, and moves each list's selection to
 * match the values held in HostManagerInterface's advancedFeatures. onStart builds both adapters,
 * attaches them to list views found in the activity, refreshes through updateSettingValue and then
 * registers a main-looper Handler. That handler finishes the activity when the category changes to
 * "all" or "sound", refreshes the lists on a wearable-side change, and shows a toast for another
 * message.
 */
package com.samsung.wearable.bandplugin.activity.generalsettings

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
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsItemListFragmentAdapter
import com.samsung.wearable.bandplugin.util.Log

class OrientationFragment : GearSettingFragment() {

    private val TAG = OrientationFragment::class.java.simpleName
    /**
     * Adapters and list views are recreated on every onStart. updateList tolerates nulls, so the
     * adapters simply stay unused until the first start.
     */
    private var mButtonPositionAdapter: SettingsItemListFragmentAdapter? = null
    private var mButtonPostionList: ListView? = null
    private var mWristAdatper: SettingsItemListFragmentAdapter? = null
    private var mWristList: ListView? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.general_orientation, container, false)
    }


    override fun onStart() {
        super.onStart()
        initActionBar(getString(R.string.orientation_page_title))
        this.setUpButtonListener(SettingsConstant.PageId.ORIENTATION.id)
        if (activity != null) {
            activity!!.setTitle(this.getString(R.string.orientation_page_title))
        }
        if (activity != null) {
            // Views are looked up through the activity rather than this fragment's view. The cast
            // to ListView throws if a list is missing, so the layout must contain both ids.
            mWristList = activity?.findViewById<ListView>(R.id.wrist_listview) as ListView
            mWristAdatper = getAdapter(SettingsConstant.ListTypeMenu.WRIST)
            mWristList?.adapter  = mWristAdatper
            mWristList?.itemsCanFocus = true

            mButtonPostionList = activity?.findViewById<ListView>(R.id.side_listview) as ListView
            mButtonPositionAdapter = getAdapter(SettingsConstant.ListTypeMenu.KEY_POSITION)
            mButtonPostionList?.adapter  = mButtonPositionAdapter
            mButtonPostionList?.itemsCanFocus = true
        }//end of if

        // The lists are refreshed before the handler is registered; both steps run on the main
        // thread.
        this.updateSettingValue()
        this.addGeneralSettingsHandler()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun updateUI() {
        Log.i(TAG, "updateUI called")
        // Each call re-reads both values from advancedFeatures instead of caching them.
        this.updateWristOrientation()
        this.updateKeyPosition()
    }//end of updateUI method


    override fun updateSettingValue() {
        this.updateUI()
    }


    private fun addGeneralSettingsHandler() {
        val looper = Looper.getMainLooper()
        this.mSettingHandler = object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                when(msg.what) {
                    // category change: close the screen for "all" or "sound"
                    9903 -> {
                        this@OrientationFragment.mCategory = msg.data.getString("result")
                        if (this@OrientationFragment.mCategory != null &&
                            (this@OrientationFragment.mCategory == "all"
                                || this@OrientationFragment.mCategory == "sound")
                        ) {
                            if (this@OrientationFragment.activity != null) {
                                this@OrientationFragment.activity!!.finish()
                            }
                        }
                    }
                    // setting value changed on the wearable
                    9900 -> {
                        Log.i(TAG, "JSON_MESSAGE_CHANGED_SETTING_VALUE_FROM_WEARABLE")
                        // FROM_WHERE is 1 only while this refresh runs, then goes back to 0.
                        this@OrientationFragment.FROM_WHERE = 1
                        this@OrientationFragment.updateSettingValue()
                        this@OrientationFragment.FROM_WHERE = 0
                    }
                    9902 -> {
                        this@OrientationFragment.showDuringCallToast()
                    }
                }//end of switch case
            }//end of handleMessage method
        }//end of object Handler

        HostManagerInterface.getInstance().setSettingHandler(this.mSettingHandler)
    }//end of addGeneralSettingsHandler method



    private fun updateWristOrientation() {
        val gearSide = HostManagerInterface.getInstance().advancedFeatures.getmWristPosition()
        Log.i(TAG, "wrist orientation value: $gearSide")
        // Text that toBoolean reads as true maps to index 1, the second row in getAdapter's order;
        // anything else maps to index 0.
        this.updateList(if (gearSide.toBoolean()) 1 else 0,
            this.requireView().findViewById<ListView>(R.id.wrist_listview),
            this.mWristAdatper)
    }

    private fun updateKeyPosition() {
        val buttonPosition = HostManagerInterface.getInstance().advancedFeatures.getmKeyPosition()
        Log.i(TAG, "key position value: $buttonPosition")
        this.updateList(if (buttonPosition.toBoolean()) 1 else 0,
            this.requireView().findViewById<ListView>(R.id.side_listview),
            this.mButtonPositionAdapter)
    }


    private fun updateList(index: Int, list: ListView?, adapter: SettingsItemListFragmentAdapter?) {
        // setSelection moves the list to that row, and notifyDataSetChanged redraws the rows. A
        // null list or adapter skips its step.
        list?.setSelection(index)
        adapter?.notifyDataSetChanged()
    }//end of updateList method

    /**
     * Both known types fill two rows, left then right, so indexes 0 and 1 in updateList follow
     * this order. Any other type yields an adapter with no rows. The cast of activity to Context
     * throws if the fragment is detached.
     */
    private fun getAdapter(type: SettingsConstant.ListTypeMenu): SettingsItemListFragmentAdapter {
        val items = ArrayList<String>()

        when (type) {
            SettingsConstant.ListTypeMenu.WRIST -> {
                items.add(this.getString(R.string.orientation_left_wrist))
                items.add(this.getString(R.string.orientation_right_wrist))
            }

            SettingsConstant.ListTypeMenu.KEY_POSITION -> {
                items.add(this.getString(R.string.orientation_left_wrist))
                items.add(this.getString(R.string.orientation_right_wrist))
            }

            else -> {
            }
        }//end of switch case statement

        return SettingsItemListFragmentAdapter(activity as Context,
            this.getDeviceId(),
            R.layout.settings_listview_item,
            items,
            type,
            SettingsConstant.PageId.ORIENTATION.id)
    }//end of getAdapter method
}
