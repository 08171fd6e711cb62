/*
 * Shows the wearable's software version on a single row. onCreateView only inflates the layout.
 * onViewCreated finds the row, initialises HostManagerInterface, queries it for the current device
 * and sets the action bar title. When the fragment has no activity, nothing is queried, the row
 * keeps its layout text and the title is never set.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class HMSettingSoftwareInformation : BaseFragment() {
    private var mInflaterView: View? = null
    private var mModenSWVersion: SettingDoubleTextItem? = null



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mInflaterView =
            inflater.inflate(R.layout.activity_setting_software_information, container, false)
        return mInflaterView
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        setUpButtonListener(SettingsConstant.PageId.SOFTWARE_INFORMATION.id)
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mModenSWVersion =
            mInflaterView!!.findViewById<View>(R.id.modenSWVersion) as SettingDoubleTextItem

        // The row is looked up and coloured before the activity check, so it is styled even when
        // no query follows.
        mModenSWVersion!!.setSubTextColor(resources.getColor(R.color.list_text_color_secondary_text))

        val wearableInfoRequester = HostManagerInterface.getInstance()

        // init, the query and the title all need a non-null activity; the run branch below only
        // logs.
        activity?.let {
            wearableInfoRequester.init(it)
            val softwareVersion =
                wearableInfoRequester.getInfo(
                    1,
                    HostManagerUtils.getCurrentDeviceID(activity)
                )
            // A null or empty result leaves the row text unchanged and is only logged.
            if (softwareVersion.isNullOrEmpty()) {
                Log.e(TAG, "SWVersion is null or empty")
            } else {
                Log.w(TAG, "SWVerision : $softwareVersion")
                mModenSWVersion!!.setSubText(softwareVersion)
            }
            // The title is set here rather than in onCreateView, so it appears only when the
            // activity was available.
            initActionBar(activity!!.applicationContext.getString(R.string.settings_software_information))
        } ?: run {
            Log.e(TAG, "getActivity returned null")
        }


    }


    companion object {
        private const val TAG = "[AboutBand]HMSettingSoftwareInformation"
    }

}
