/*
 * Records drawer-menu analytics for page Dashboard001. Event methods turn a device type string
 * into a numeric detail code and send an Event entry through sendLog. Status methods store a
 * device count as text through setStatusLog, keyed by a Status id.
 */
package com.samsung.wearable.bandplugin.maininfo.drawer.util

import android.content.Context

internal object DrawerMenuSALog {

    /**
     * Each entry's id and name are passed to sendLog as the event id and event name.
     */
    object Event {
        val TypeOfSelectedDevices = LoggingInfo("DRAW0001", "WearableDevices")
        val ConnectDisConnectBtn = LoggingInfo("DRAW0002", "Connect/Disconnect")
        val AddNewDevice = LoggingInfo("DRAW0003", "Add new device")
        val ManageDevice = LoggingInfo("DRAW0004", "Manage device")
        val GalaxyWearableSettings = LoggingInfo("DRAW0017", "Galaxy Wearable Settings")
        val UpdateButton = LoggingInfo("DRAW0099", "Update")
    }

    /**
     * Only the id of these entries is used, as the key for setStatusLog. The ids overlap with
     * Event ids, but the two groups go through different calls.
     */
    object Status {
        val NumbOfConnectedDevices = LoggingInfo("DRAW0001", "Number of connected devices")
        val NumOfDevices = LoggingInfo("DRAW0002", "Number of devices")

    }

    /**
     * Every event sent from this object is logged under this page id.
     */
    private const val PageId = "Dashboard001"

    fun sendSALogForManageDevice() {
        sendLog(PageId, Event.ManageDevice)
    }

    fun sendSALogForAddNewDevice() {
        sendLog(PageId, Event.AddNewDevice)
    }

    fun sendSALogForConnectionStatus(deviceType: String?) {
        // watch maps to 3, ring to 4, band to 2 and earbud to 1. Any other string, including null,
        // maps to 0.
        val eventDetail = when (deviceType) {

            "watch" -> "3"
            "ring" -> "4"
            "band" -> "2"
            "earbud" -> "1"
            else -> "0"
        }

        val extraInfo = HashMap<String, String>()
        extraInfo["Event detail"] = eventDetail
        sendLog(PageId, Event.ConnectDisConnectBtn, extraInfo)
    }

    fun sendSALogForUpdateButton(deviceType: String?) {
        // Uses the same type-to-code mapping as sendSALogForConnectionStatus.
        val eventDetail = when (deviceType) {

            "watch" -> "3"
            "ring" -> "4"
            "band" -> "2"
            "earbud" -> "1"
            else-> "0"
        }

        val extraInfo = HashMap<String, String>()
        extraInfo["Event detail"] = eventDetail
        sendLog(PageId, Event.UpdateButton, extraInfo)
    }

    fun sendSALogForDrawerSettings() {
        sendLog(PageId, Event.GalaxyWearableSettings)
    }

    fun sendSALogForNumOfConnectedDevicesStatus(context: Context, deviceCount: Int) {
        // The count is stored as its decimal text, so 3 becomes "3".
        setStatusLog(context, Status.NumbOfConnectedDevices.id, deviceCount.toString())
    }

    fun sendSALogForNumberOfDevicesStatus(context: Context, deviceCount: Int) {
        setStatusLog(context, Status.NumOfDevices.id, deviceCount.toString())
    }

    fun sendSALogForDeviceType(deviceType: String?, connectedStatus: Int?) {
        val eventDetail1 = when (deviceType) {
            "watch" -> "3"
            "ring" -> "4"
            "band" -> "2"
            "earbud" -> "1"
            else -> "0"
        }

        // Gives "0" only when connectedStatus is exactly 2. Null or any other value gives "1".
        val eventDetail2 = if (connectedStatus != null && connectedStatus == 2) "0" else "1"

        // The map always holds two keys, so sendLog takes the overload that includes custom
        // dimensions.
        val extraInfo = HashMap<String, String>()
        extraInfo["Event detail_1"] = eventDetail1
        extraInfo["Event detail_2"] = eventDetail2

        sendLog(PageId, Event.TypeOfSelectedDevices, extraInfo)
    }
}
