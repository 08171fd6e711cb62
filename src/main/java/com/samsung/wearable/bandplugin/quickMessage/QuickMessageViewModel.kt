/*
 * Wraps HostManagerInterface to read and write one device's quick messages and its quick response
 * switch. setHostManagerInterface must be called first. Until then, reads return defaults (an
 * empty list, or true for the switch) and writes do nothing. The list read and the switch calls
 * catch exceptions and fall back to these defaults, but updateQuickMessage and
 * sendMessageListToBand let exceptions reach the caller.
 */
package com.samsung.wearable.bandplugin.quickMessage

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem
import com.samsung.wearable.hostmanager.log.QRLog
import java.util.ArrayList

class QuickMessageViewModel() {
    private var mHostManagerInterface: HostManagerInterface? = null
    var currentDeviceID: String? = null
    companion object {
        private const val TAG = "QuickMessageViewModel"
    }

    /**
     * Returns an empty ArrayList when no interface is set, when the call returns null, or when it
     * throws.
     */
    fun getQuickMessageList(deviceId: String, quickMessageType: Int): List<QuickMessageItem> {
        try {
            val mQuickMessageList =
                mHostManagerInterface?.getQuickMessageList(deviceId, quickMessageType)
            if(mQuickMessageList != null){
                QRLog.i(TAG, "[getQuickMessageList] ${mQuickMessageList.size}")
                return mQuickMessageList
            }
            QRLog.i(TAG, "[getQuickMessageList] mQuickMessageList: ${mQuickMessageList}" +
            " , deviceId: ${deviceId}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ArrayList()
    }

    fun getQuickResponseSwitchStatus(deviceID: String): Boolean {
        return try {
            // Treats the switch as on (true) when no interface is set, when the call returns null,
            // or when it throws.
            mHostManagerInterface?.getQuickResponseSwitchStatus(deviceID) ?: true
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Calls sendMessageListToWMS on the host manager; does nothing when no interface has been set.
     */
    fun sendMessageListToBand(deviceId: String?, quickMessageType: Int) {
        QRLog.i(TAG, "sendMessageListToBand")
        mHostManagerInterface?.sendMessageListToWMS()
    }

    fun setDeviceId(deviceId: String) {
        this.currentDeviceID = deviceId
    }

    fun setHostManagerInterface(hostManagerInterface: HostManagerInterface) {
        this.mHostManagerInterface = hostManagerInterface
    }

    fun setQuickResponseSwitchStatus(deviceId: String?, switchStatus: Boolean) {
        try {
            mHostManagerInterface?.setQuickResponseSwitchStatus(deviceId, switchStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateQuickMessage(
        deviceId: String,
        quickMessageList: List<QuickMessageItem>,
        quickMessageType: Int
    ) {
        // The host call takes the list first and the device id last, which is a different order
        // from this method's parameters.
        mHostManagerInterface?.updateQuickMessage(quickMessageList, quickMessageType, deviceId)
    }
}
