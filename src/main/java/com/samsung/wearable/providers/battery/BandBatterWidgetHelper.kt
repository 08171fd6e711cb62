package com.samsung.wearable.providers.battery

import android.content.Context
import android.content.Intent
import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.providers.battery.model.BandBatteryInfo

/**
 * Hands the bands' battery levels to the phone's battery widget: the last info per band address
 * is kept, and each change is broadcast to the widget (an unset band is sent with status unknown).
 */
class BandBatterWidgetHelper(private val context: Context) {

    fun setDeviceBatteryInfo(info: BandBatteryInfo) {
        sDeviceInfo[info.btAddress] = info
        send(info)
    }

    fun unSetDeviceBatteryInfo(deviceId: String?) {
        val info = sDeviceInfo.remove(deviceId ?: return) ?: return
        send(info.copy(batteryStatus = BandBatteryInfo.BATTERY_STATUS_UNKNOWN))
    }

    private fun send(info: BandBatteryInfo) {
        Log.i(TAG, "send ${info.deviceName} ${info.batteryLevel} ${info.batteryStatus}")
        context.sendBroadcast(Intent(ACTION_DEVICE_BATTERY_INFO_CHANGED)
            .putExtra("address", info.btAddress)
            .putExtra("name", info.deviceName)
            .putExtra("type", info.deviceType)
            .putExtra("status", info.batteryStatus)
            .putExtra("level", info.batteryLevel))
    }

    companion object {
        private const val TAG = DCBatteryConstant.TAG_PREFIX + ".WidgetHelper"
        const val ACTION_DEVICE_BATTERY_INFO_CHANGED = "com.samsung.wearable.providers.battery.DEVICE_BATTERY_INFO_CHANGED"
        private val sDeviceInfo = HashMap<String, BandBatteryInfo>()
    }
}
