/*
 * Builds ordered device lists for the dashboard from device database records. updateDeviceData
 * reads all records, drops those whose connectionState is 0 and reverses the rest.
 * getConnectedDeviceData passes that list to connectedDeviceData, which puts the last launched
 * connected device first, then connected devices that DashboardHelper supports sorted by type and
 * pairing time, then the other connected devices. disconnectedDeviceData orders state-1 devices
 * the same way but without sorting. getDeviceType maps a name to a type string by substring
 * checks, and getDeviceDashboardIcon maps that type string to a drawable.
 */
package com.samsung.wearable.bandplugin.maininfo.devicedashboard

import android.content.Context
import com.samsung.wearable.bandplugin.HostManagerApplication
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.maininfo.drawer.devicebar.Util
import com.samsung.wearable.bandplugin.maininfo.util.HomeLog
import app.dashboard.DashboardHelper
import registry.DeviceDatabase
import registry.DeviceRecord
import java.util.Collections
import java.util.LinkedList

object DeviceDashboardModel {
    private val TAG = DeviceDashboardModel::class.java.simpleName

    const val DEVICE_TYPE_WATCH_STRING: String = "watch"
    const val DEVICE_TYPE_EARBUD_STRING: String = "earbud"
    const val DEVICE_TYPE_EARBUD_SPROUT_STRING: String = "earbud_sprout"
    const val DEVICE_TYPE_RING_STRING: String = "ring"
    const val DEVICE_TYPE_BAND_STRING: String = "band"

    /**
     * Records are removed in place from the list the database returns, so that list must support
     * removal.
     */
    fun updateDeviceData(): MutableList<DeviceRecord?> {
        val context = HostManagerApplication.getAppContext()

        val deviceDatabase = DeviceDatabase()

        val deviceList: MutableList<DeviceRecord?> = deviceDatabase.getDeviceRecords(context)
        // remove device status that is 0
        val iterator = deviceList.iterator() as MutableIterator<DeviceRecord>
        while (iterator.hasNext()) {
            val device = iterator.next()
            if (device.connectionState == 0) {
                iterator.remove()
            }
        }
        // Reversal happens after filtering; for example, records A(2), B(0), C(1) become C, A.
        Collections.reverse(deviceList)

        return deviceList
    }

    /**
     * Records are taken out of data through its iterator as they are placed, so data must be a
     * mutable list. After the call it holds only records whose connectionState is not 2.
     */
    fun connectedDeviceData(context: Context, data: List<DeviceRecord>): LinkedList<DeviceRecord> {
        val deviceListOrder = LinkedList<DeviceRecord>()

        val i1 = data.iterator() as MutableIterator<DeviceRecord>
        while (i1.hasNext()) {
            val device = i1.next()
            // Only the first state-2 record whose id matches the last launched id is moved up, and
            // the break stops the scan there. The last launched id is looked up again for each
            // record checked.
            if (Util.equalsIgnoreCase(device.deviceId, Util.getLastLaunchDeviceId(context)) && device.connectionState == 2) {
                deviceListOrder.add(device)
                i1.remove()
                break
            }
        }
        // A fresh iterator walks what is left after the first pass, so the lifted device is not
        // placed twice.
        val i2 = data.iterator() as MutableIterator<DeviceRecord>
        val dashboard2Devices = ArrayList<DeviceRecord>()
        val dashboard2NonProDevice = ArrayList<DeviceRecord>()
        val pairingTimeList: MutableList<Pair<String?, Long?>> = ArrayList()

        while (i2.hasNext()) {
            val device = i2.next()
            if (device.connectionState == 2) {
                val helper = DashboardHelper()
                // packageName and deviceId must be non-null for state-2 records, or the !! throws.
                val isDashboard2 = helper.isSupportedDashboard(context, device.packageName!!)

                if (isDashboard2) {
                    dashboard2Devices.add(device)
                    val timestamp = DashboardHelper().getPairingTimeByDeviceId(context, device.deviceId!!)
                    pairingTimeList.add(Pair(device.deviceId, timestamp))
                    i2.remove()
                } else {
                    dashboard2NonProDevice.add(device)
                    i2.remove()
                }
            }
        }
        val pairingTimeListOrder = ArrayList<DeviceRecord>()

        // Order by device type first, then by pairing time
        val sortedDashboard2Devices = dashboard2Devices
            .sortedWith(compareBy(
                {
                    // Ranks are ring 1, either earbud type 2 and anything else, such as watch or
                    // band, 3. Lower ranks sort first, so a watch, buds and a ring end up as ring,
                    // buds, watch. A null originalName throws inside getDeviceType.
                    val deviceType = getDeviceType(it.originalName)
                    when (deviceType) {
                        DEVICE_TYPE_EARBUD_SPROUT_STRING, DEVICE_TYPE_EARBUD_STRING -> 2
                        DEVICE_TYPE_RING_STRING -> 1
                        else -> 3
                    }
                },
                {
                    // Devices of equal rank fall back to ascending pairing time, so the earlier
                    // paired one comes first. Under compareBy, a null time sorts before any
                    // non-null time.
                    val pairingTime = DashboardHelper().getPairingTimeByDeviceId(context, it.deviceId!!)
                    pairingTime
                }
            ))

        pairingTimeListOrder.addAll(sortedDashboard2Devices)
        // The final order is the last launched device, then supported devices in sorted order,
        // then unsupported connected devices in their input order.
        deviceListOrder.addAll(pairingTimeListOrder)
        deviceListOrder.addAll(dashboard2NonProDevice)
        return deviceListOrder
    }

    /**
     * Uses the same removal rule as connectedDeviceData, but for connectionState 1. Supported
     * devices keep their input order and come before the others, with no sorting and no
     * last-launched lift.
     */
    fun disconnectedDeviceData(context: Context, data: List<DeviceRecord>): LinkedList<DeviceRecord> {
        val deviceListOrder = LinkedList<DeviceRecord>()
        val i1 = data.iterator() as MutableIterator<DeviceRecord>
        val dashboard2Devices = ArrayList<DeviceRecord>()
        val dashboard2NonProDevice = ArrayList<DeviceRecord>()
        while (i1.hasNext()) {
            val device = i1.next()
            if (device.connectionState == 1) {
                val helper = DashboardHelper()
                val isDashboard2 = helper.isSupportedDashboard(context, device.packageName!!)

                if (isDashboard2) {
                    dashboard2Devices.add(device)
                    i1.remove()
                } else {
                    dashboard2NonProDevice.add(device)
                    i1.remove()
                }
            }
        }

        deviceListOrder.addAll(dashboard2Devices)
        deviceListOrder.addAll(dashboard2NonProDevice)
        return deviceListOrder
    }

    fun getConnectedDeviceData(context: Context): LinkedList<DeviceRecord> {
        // Each call re-reads the database, and the cast relies on the filtered list holding no
        // null records.
        val deviceList = updateDeviceData() as List<DeviceRecord>
        val deviceListOrder = connectedDeviceData(context, deviceList)
        HomeLog.i(TAG, "getConnectedDeviceData deviceList size " + deviceListOrder.size)
        return deviceListOrder
    }

    fun getDeviceDashboardIcon(deviceType: String): Int {
        // Any string other than the four listed, including the ring type, falls through to the
        // ring icon.
        return when (deviceType) {
            DEVICE_TYPE_EARBUD_SPROUT_STRING -> R.drawable.home_device_buds_pro3_line
            DEVICE_TYPE_EARBUD_STRING -> R.drawable.home_device_buds_pro_line
            DEVICE_TYPE_BAND_STRING -> R.drawable.home_device_fit_line
            DEVICE_TYPE_WATCH_STRING -> R.drawable.home_device_watch_line
            else -> R.drawable.home_device_ring_line
        }
    }

    fun getDeviceType(fixedName: String?): String {
        // Checks run in order and the first match wins, so "Galaxy Buds3 Pro" yields earbud_sprout
        // before the general Buds check. A name matching none becomes watch, and a null name
        // throws.
        if (fixedName!!.contains("Fit2") || fixedName.contains("Galaxy Fit")) return DEVICE_TYPE_BAND_STRING

        if (fixedName.contains("Galaxy Buds3")) return DEVICE_TYPE_EARBUD_SPROUT_STRING

        if (fixedName.contains("IconX") || fixedName.contains("Buds")) return DEVICE_TYPE_EARBUD_STRING

        // The "Ring" check alone already covers names containing "Galaxy Ring".
        if (fixedName.contains("Galaxy Ring") || fixedName.contains("Ring")) return DEVICE_TYPE_RING_STRING

        return DEVICE_TYPE_WATCH_STRING
    }

    /**
     * Reloads and filters the records, then returns the alias of the first record whose deviceId
     * equals the argument, or null if none matches. The context argument is not used.
     */
    fun getDrawerName(deviceId: String, context: Context?): String? {
        val deviceList = updateDeviceData()
        val iterator: MutableIterator<DeviceRecord?> = deviceList.iterator()
        while (iterator.hasNext()) {
            val device = iterator.next()
            if (deviceId == device!!.deviceId) {
                return device.aliasName
            }
        }
        return null
    }
}
