/*
 * Shows the wearable's Bluetooth address, serial number and a fixed FCC ID on an information page,
 * one SettingDoubleTextItem row each. onCreateView inflates the layout and sets the action bar
 * title. onViewCreated then resolves the device address, initialises the HostManagerInterface
 * instance, finds the three rows and only then fills them. The address kept in btAddress is passed
 * to every getInfo query, so it must be resolved before setFCCId and setSerialNumber run. The FCC
 * row stays visible only for a short list of sales codes.
 */
package com.samsung.wearable.bandplugin.activity.aboutband

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.constant.GlobalConst
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant
import com.samsung.wearable.bandplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.wearable.bandplugin.util.HostManagerUtils
import com.samsung.wearable.bandplugin.util.Log
import com.samsung.wearable.providers.utils.CommonUtils
import com.samsung.wearable.uhm.framework.ui.base.BaseFragment

class HMSettingDeviceInformation : BaseFragment() {
    private var mInflaterView: View? = null
    private var mContext: Activity? = null
    private var mBluetoothAddressLayout: SettingDoubleTextItem? = null
    private var mSerialNumberLayout: SettingDoubleTextItem? = null
    private var mfccCertificationLayout:SettingDoubleTextItem? =null
    private var fccIdDivider: LinearLayout? = null
    /**
     * Device address resolved in onViewCreated. It stays null when all three lookups fail; the
     * address row then keeps its layout text and getInfo is called with null.
     */
    private var btAddress: String? = null
    private var hostManagerInterface: HostManagerInterface? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mInflaterView =
            inflater.inflate(R.layout.activity_setting_device_information, container, false)
        initActionBar(
            requireActivity().applicationContext.getString(
                R.string.settings_status_information
            )
        )
        return mInflaterView
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onStart() {
        super.onStart()
        setUpButtonListener(SettingsConstant.PageId.DEVICE_INFORMATION.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity is cached once. When it is null, the method logs and returns before any row
        // is bound, so the inflated layout stays unfilled.
        if (null == mContext) {
            mContext = activity
        }

        if (mContext == null) {
            Log.e(TAG, "invalid context")
            return
        }

        // The lookups run in order: the current device ID via the fragment context, then via the
        // cached activity, then the last launched wearable's ID. Each later step runs only while
        // the result is still null, so an empty string from an earlier step ends the chain.
        btAddress = HostManagerUtils.getCurrentDeviceID(context)
        if (btAddress == null) {
            Log.w(TAG, "btAddress == null, from HostManagerUtils.getCurrentDeviceID(getContext())")
            btAddress = HostManagerUtils.getCurrentDeviceID(mContext)
        }
        if (btAddress == null) {
            Log.w(TAG, "btAddress == null, from HostManagerUtils.getCurrentDeviceID(mContext)")
            btAddress = HostManagerUtils.getLastLaunchedWearableDeviceID(context)
        }
        Log.i(TAG, "mBTAddress : $btAddress")

        hostManagerInterface = HostManagerInterface.getInstance()
        // init has to run before the getInfo calls in setFCCIDVisibility and setSerialNumber.
        // mContext is non-null here because of the early return above.
        hostManagerInterface?.init(mContext!!)
        // The casts assume the layout declares these ids as SettingDoubleTextItem; any other view
        // type throws ClassCastException here.
        mBluetoothAddressLayout =
            mInflaterView!!.findViewById<View>(R.id.bluetoothAddress) as SettingDoubleTextItem
        mSerialNumberLayout =
            mInflaterView!!.findViewById<View>(R.id.serialNumber) as SettingDoubleTextItem
        mfccCertificationLayout=mInflaterView!!.findViewById<View>(R.id.fccCertification) as SettingDoubleTextItem
        fccIdDivider = mInflaterView?.findViewById(R.id.fcc_id_divider)

        mBluetoothAddressLayout?.setSubTextColor(resources.getColor(R.color.list_text_color_secondary_text))
        mSerialNumberLayout?.setSubTextColor(resources.getColor(R.color.list_text_color_secondary_text))
        mfccCertificationLayout?.setSubTextColor(resources.getColor(R.color.list_text_color_secondary_text))
        // Runs after the rows are found and init has run, because each setter reads the row
        // fields, and the FCC and serial setters also query hostManagerInterface.
        setFCCId()
        setBluetoothValue()
        setSerialNumber()
    }
    private fun setFCCId(){
        mfccCertificationLayout?.setSubText(FIT3_FCC_ID)
        setFCCIDVisibility()
    }
    /**
     * The row stays shown only when the sales code equals one of the three listed strings. A null,
     * empty or other code, or an exception while checking, falls through and hides both the row
     * and its divider. For example, "ARO" returns right after making the row visible and leaves
     * the divider as the layout declares it.
     */
    private fun setFCCIDVisibility() {
        val salesCode = hostManagerInterface?.getInfo(GlobalConst.GET_SALES_CODE, btAddress)
        Log.i(TAG, "setFCCIDVisibility. $salesCode")
        try {
            if (!salesCode.isNullOrEmpty() && listOf(
                    "LTA",
                    "ARO",
                    "MXO"
                ).contains(salesCode)
            ) {
                mfccCertificationLayout?.visibility = View.VISIBLE
                return
            }
        } catch (e: Exception) {
            Log.i(TAG,"exception in getting salesCode")
            e.printStackTrace()
        }
        mfccCertificationLayout?.visibility = View.GONE

        fccIdDivider?.visibility = View.GONE
    }

    private fun setBluetoothValue() {
        // The check is false for both null and "", so in those cases the row keeps its layout
        // text.
        if (btAddress?.isNotEmpty() == true) {
            mBluetoothAddressLayout?.setSubText(btAddress)
        }

    }


    private fun setSerialNumber() {
        // Only a non-empty serial replaces the row text. The log line passes the value through
        // CommonUtils.maskString instead of printing it directly.
        val serialNumber = hostManagerInterface?.getInfo(GlobalConst.GET_SERIAL_NUMBER, btAddress)
        if (serialNumber?.isNotEmpty() == true) {
            Log.w(TAG, "SerialNumber: " + CommonUtils.maskString(serialNumber, serialNumber))
            mSerialNumberLayout?.setSubText(serialNumber)
        }
    }

    companion object {
        private const val TAG = "[AboutBand]HMSettingDeviceInformation"
        private const val FIT3_FCC_ID = "ZCASMR390"
        private const val NEAT_FCC_ID = "ZCASMR220"
    }
}
