/*
 * Reports the main screen's device bar and dashboard taps as events under page id MAIN001, and
 * reports the device bar state through setStatusLog. A device type is mapped to a numeric code
 * before it is sent.
 */
package com.samsung.wearable.bandplugin.maininfo.drawer.util

import android.content.Context

import java.util.HashMap

object MainSALog {

    private const val PageId = "MAIN001"

    fun sendSALogDeviceBar(deviceType: String?) {
        // This is the nullable-receiver equals and it is case sensitive, so "band" gives "2",
        // while null, "Band" or any other type gives "3".
        val eventDetail: String = when {
            deviceType.equals("earbud") -> "1"
            deviceType.equals("band") -> "2"
            else -> "3"
        }
        val extras = HashMap<String, String>()
        extras["Event detail"] = eventDetail
        sendLog(PageId, Event.DeviceBar, extras)
    }

    fun sendSALogDeviceBarStatus(context: Context, count: Int, value: String) {
        // With count 0 only "0" is set. With count 2, the same status id is set to "1" and then to
        // value.
        setStatusLog(context, Status.DeviceBarStatus.id, if (count > 0) "1" else "0") // 1 when there is at least one device, otherwise 0
        if (count > 0) {
            setStatusLog(context, Status.DeviceBarStatus.id, value)
        }
    }

    fun sendSALogDeviceDashboard() {
        sendLog(PageId, Event.DeviceDashboard)
    }


    object Event {
        val DeviceBar = LoggingInfo("MAIN0003", "DeviceBar")
        val DeviceDashboard = LoggingInfo("MAIN1000", "Device dashboard")
    }

    object Status {
        val DeviceBarStatus = LoggingInfo("MAIN0004", "Device bar")
    }
}
