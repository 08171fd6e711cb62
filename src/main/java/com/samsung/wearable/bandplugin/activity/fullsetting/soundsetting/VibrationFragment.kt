/*
 * Shows two two-row lists, vibration duration (short or long) and intensity (light or strong). The
 * selected row in each follows a boolean string in HostManagerInterface's SoundSetting. onStart
 * builds both lists with adapters from getAdapter and registers a main-looper handler with
 * HostManagerInterface. Both updateSettingValue and updateUI end up reading the current values,
 * mapping each one to row 0 or 1 and refreshing its list. The adapters receive deviceId, the list
 * type and the VIBRATION page id, and this fragment's own onClick does nothing.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting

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
import com.samsung.wearable.bandplugin.activity.fullsetting.common.GearSettingFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsItemListFragmentAdapter
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.hostmanager.R

import java.util.ArrayList

class VibrationFragment : GearSettingFragment(),View.OnClickListener{
    private val TAG = VibrationFragment::class.java.simpleName
    /**
     * Stays null until onStart runs with an attached activity; updateList skips a null list or
     * adapter.
     */
    private var mVibrationTypeListView: ListView? = null
    private var mVibrationTypeAdapter: SettingsItemListFragmentAdapter? = null
    private var mVibrationIntensityListView: ListView? = null
    private var mVibrationIntensityAdapter: SettingsItemListFragmentAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(com.samsung.wearable.bandplugin.R.layout.vibration_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        initActionBar(getString(com.samsung.wearable.bandplugin.R.string.vibration));
        setUpButtonListener(SettingsConstant.PageId.VIBRATION.id)
        activity?.setTitle(getString(com.samsung.wearable.bandplugin.R.string.vibration))


        if (activity != null) {
            // Looked up through the activity rather than the fragment's view. If the lookup
            // returns null or a view that is not a ListView, the cast throws.
            mVibrationTypeListView = activity?.findViewById<View>(com.samsung.wearable.bandplugin.R.id.vibration_type_list) as ListView
            mVibrationTypeAdapter = getAdapter(SettingsConstant.ListTypeMenu.VIBRATION_TYPE)
            mVibrationTypeListView?.setAdapter(mVibrationTypeAdapter)
            mVibrationTypeListView?.setItemsCanFocus(true)

            mVibrationIntensityListView = activity?.findViewById<View>(com.samsung.wearable.bandplugin.R.id.vibration_intensity_list) as ListView
            mVibrationIntensityAdapter = getAdapter(SettingsConstant.ListTypeMenu.VIBRATION_INTENSITY)
            mVibrationIntensityListView?.setAdapter(mVibrationIntensityAdapter)
            mVibrationIntensityListView?.setItemsCanFocus(true)
        }
        addSystemVibrationHandler()
    }
    private fun addSystemVibrationHandler() {
        // The handler is stored in the inherited mSettingHandler and handed to
        // HostManagerInterface, so wearable messages reach this fragment on the UI thread.
        mSettingHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    9902 -> {
                        showDuringCallToast()
                    }
                    9900 -> {
                        Log.i(TAG, "JSON_MESSAGE_CHANGED_SETTING_VALUE_FROM_WEARABLE")
                        // Holds FROM_WHERE at 1 only for the duration of this update, then resets
                        // it to 0.
                        FROM_WHERE = 1
                        updateSettingValue()
                        FROM_WHERE = 0

                    }
                    9903 -> {
                        // Only "all" and "sound" finish the activity; any other category, or a
                        // missing one, leaves the screen open.
                        mCategory = msg.data.getString("result")
                        /* if mCategory is all or sound , destroy current activity - VibrationFragment */
                        if (mCategory != null) {
                            if (mCategory == "all" || mCategory == "sound") {
                                if (activity != null) {
                                    activity?.finish()
                                }
                            }
                        }
                    }
                }
            }
        }
        (HostManagerInterface.getInstance()).setSettingHandler(mSettingHandler)
    }

    /**
     * Keeps no cached settings; updateUI asks HostManagerInterface for fresh values on each call.
     */
    override fun updateSettingValue() {
        updateUI()
    }

    override fun updateUI() {
        Log.i(TAG, "updateUI called")
        updateVibrationDuration()
        updateVibrationIntensity()
    }

    override fun onClick(v: View?) {}

    /**
     * Row order matters: index 0 holds the short or light entry and index 1 the long or strong
     * entry, matching the positions computed by the two update methods. Any other list type gives
     * an empty list. The cast to Context throws if the fragment is detached.
     */
    private fun getAdapter(type: SettingsConstant.ListTypeMenu): SettingsItemListFragmentAdapter {
        val dataList: ArrayList<String> = ArrayList()
        when (type) {
            SettingsConstant.ListTypeMenu.VIBRATION_TYPE -> {
                dataList.add(getString(R.string.duration_short))
                dataList.add(getString(R.string.duration_long))
            }

            SettingsConstant.ListTypeMenu.VIBRATION_INTENSITY -> {
                dataList.add(getString(R.string.intensity_light))
                dataList.add(getString(R.string.intensity_strong))
            }
            else -> {
            }
        }
        return SettingsItemListFragmentAdapter(
            activity as Context, deviceId, com.samsung.wearable.bandplugin.R.layout.settings_listview_item, dataList, type, SettingsConstant.PageId.VIBRATION.id
        )
    }

    /**
     * Moves the list to the given row, then notifies the adapter so the rows redraw. A null list
     * or adapter is skipped.
     */
    private fun updateList(position: Int, view: ListView?, adapter: SettingsItemListFragmentAdapter?) {
        if (view != null) {
            view.setSelection(position)
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
    }


    private fun updateVibrationDuration() {
        val durationValue = HostManagerInterface.getInstance().soundSetting.getmLongVibration()
        Log.i(TAG, "long vibration value: $durationValue")
        // java.lang.Boolean.parseBoolean returns true only for "true" in any letter case. So
        // "TRUE" selects row 1 (long), while null, "false" or any other text selects row 0
        // (short).
        val position = if (java.lang.Boolean.parseBoolean(durationValue)) 1 else 0
        updateList(position, mVibrationTypeListView, mVibrationTypeAdapter)
    }

    private fun updateVibrationIntensity() {
        val intensityValue = HostManagerInterface.getInstance().soundSetting.getmVibrationIntensity()
        Log.i(TAG, "vibration intensity value: $intensityValue")
        // Uses the same mapping as duration: a value of "true" selects row 1 (strong), and
        // anything else selects row 0 (light).
        val position = if (java.lang.Boolean.parseBoolean(intensityValue)) 1 else 0
        updateList(position, mVibrationIntensityListView, mVibrationIntensityAdapter)
    }
}
