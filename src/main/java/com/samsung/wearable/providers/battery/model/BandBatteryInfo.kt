/*
 * Holds an immutable battery snapshot for one device: its Bluetooth address, name, device type,
 * status code and level. Status codes and device types are listed as constants in the companion.
 */
package com.samsung.wearable.providers.battery.model

data class BandBatteryInfo(
    val btAddress: String,
    val deviceName: String,
    val deviceType: Int,
    val batteryStatus: Int,
    val batteryLevel: Int
) {
    companion object {
        const val BATTERY_STATUS_UNKNOWN = 1
        const val BATTERY_STATUS_CHARGING = 2
        const val BATTERY_STATUS_DISCHARGING = 3
        const val BATTERY_STATUS_NOT_CHARGING = 4
        const val BATTERY_STATUS_FULL = 5

        const val SEM_BATTERY_INFO_DEVICE_TYPE_FIT = 6
        const val SEM_BATTERY_INFO_DEVICE_TYPE_RING = 7
    }

    /**
     * The argument order here is level then status, the reverse of the primary constructor. The
     * device type is always set to SEM_BATTERY_INFO_DEVICE_TYPE_FIT.
     */
    constructor(btAddress: String, deviceName: String, batteryLevel: Int, batteryStatus: Int) : this(btAddress, deviceName, SEM_BATTERY_INFO_DEVICE_TYPE_FIT, batteryStatus, batteryLevel)
}
