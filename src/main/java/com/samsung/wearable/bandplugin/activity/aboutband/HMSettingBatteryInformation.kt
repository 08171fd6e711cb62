/*
 * Shows the current device's battery rating and typical capacity on a settings page. onCreateView
 * inflates the layout and keeps it in mInflaterView. onViewCreated then asks HostManagerInterface
 * for the device's battery properties as a JSON string, reads batteryVoltage, batteryAmpere and
 * batteryCapacity, and fills the rated row, the capacity row and the second disclaimer only for
 * values it could read. onStart registers the button listener with the BATTERY_INFORMATION page
 * id.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.constant.GlobalConst
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment
import org.json.JSONException
import org.json.JSONObject

class HMSettingBatteryInformation : BaseFragment() {
    /**
     * Singleton fetched in onViewCreated and initialised with the activity before getInfo is
     * called.
     */
    var hostManagerInterface: HostManagerInterface? = null
    private var mBatteryCapacity: SettingDoubleTextItem? = null
    private var mBatteryInformationDisclaimer2: TextView? = null
    private var mInflaterView: View? = null
    private var mRated: SettingDoubleTextItem? = null
    private var mRatedTextView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept for onViewCreated, which dereferences it with !! when finding views, so it must be
        // set here first.
        this.mInflaterView =
            inflater.inflate(R.layout.activity_setting_battery_information, container, false)
        return this.mInflaterView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        setUpButtonListener(SettingsConstant.PageId.BATTERY_INFORMATION.id)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var batteryCapacity: String? = null

        super.onViewCreated(view, savedInstanceState)
        this.hostManagerInterface = HostManagerInterface.getInstance()
        // Without an activity nothing is initialised or bound, and only an error is logged.
        if (getActivity() != null) {
            hostManagerInterface?.init(getActivity())
            this.mRated = mInflaterView!!.findViewById<View>(R.id.rated) as SettingDoubleTextItem
            this.mBatteryCapacity =
                mInflaterView!!.findViewById<View>(R.id.batteryCapacity) as SettingDoubleTextItem
            this.mBatteryInformationDisclaimer2 = mInflaterView!!
                .findViewById<View>(R.id.text_View_battery_information_disclaimer_2) as TextView
            mRated?.setSubTextColor(resources.getColor(R.color.list_text_color_secondary_text))
            mBatteryCapacity?.setSubTextColor(resources.getColor(R.color.list_text_color_secondary_text))
            val currentDeviceID = HostManagerUtils.getCurrentDeviceID(
                getActivity()
            )
            var batteryInfo: String? = null
            mRatedTextView = mRated?.getText()
            var info: String? = null
            val hostManagerInterface: HostManagerInterface? = this.hostManagerInterface
            if (hostManagerInterface != null) {
                // A null reply leaves both rows and the disclaimer as the layout defines them.
                info = hostManagerInterface.getInfo(GlobalConst.GET_MODEN_BATTERY_PROPERTIES, currentDeviceID)
            }
            if (info != null) {
                var ampere: String? = null
                try {
                    val jSONObject = JSONObject(info)
                    // A missing batteryVoltage throws here, before ampere or capacity are read, so
                    // nothing is shown: the outer catch nulls batteryInfo and batteryCapacity is
                    // still null.
                    val voltage = jSONObject.getString("batteryVoltage")
                    ampere = null
                    try {
                        // If batteryAmpere is missing, ampere stays null and the rated row is not
                        // shown. If only batteryCapacity is missing, the rated row is still shown.
                        batteryInfo = jSONObject.getString("batteryAmpere")
                        batteryCapacity = getString(R.string.battery_information_typical_capacity)
                        val capacityDigits =
                            jSONObject.getString("batteryCapacity").take(3)
                        batteryCapacity = batteryCapacity.replace("%d", capacityDigits)
                    } catch (jSONException: JSONException) {
                        jSONException.printStackTrace()
                        batteryCapacity = null
                    }
                    // After this swap, batteryInfo holds the voltage and ampere holds the current.
                    ampere = batteryInfo
                    batteryInfo = voltage
                } catch (jSONException2: JSONException) {
                    jSONException2.printStackTrace()
                    batteryInfo = null
                }
                // Example: voltage "3.85V" and ampere "0.5A" give "3.85V ; 0.5A".
                if (batteryInfo != null && ampere != null) {
                    val rated = "$batteryInfo ; $ampere"
                    Log.w("[AboutBand]HMSettingBatteryInformation", "rated:$rated")
                    mRated?.setSubText(rated)
                }
                if (batteryCapacity != null) {
                    Log.w(
                        "[AboutBand]HMSettingBatteryInformation",
                        "batteryCapacity:$batteryCapacity"
                    )
                    mBatteryCapacity?.setSubText(batteryCapacity)
                    // The disclaimer is rewritten only when the capacity row is filled, with a
                    // fixed value put in for %d.
                    mBatteryInformationDisclaimer2?.text =
                        getString(R.string.battery_information_disclaimer_2).replace(
                            "%d",
                            "200"
                        )
                }
            }
            // The title string comes from the application context of the activity checked above.
            val appContext: Context =
                getActivity()!!.applicationContext
            initActionBar(appContext.getString(R.string.settings_battery_information))
            return
        }
        Log.e("[AboutBand]HMSettingBatteryInformation", "getActvity is null")
    }

    companion object {
        private const val TAG = "[AboutBand]HMSettingBatteryInformation"
    }
}
