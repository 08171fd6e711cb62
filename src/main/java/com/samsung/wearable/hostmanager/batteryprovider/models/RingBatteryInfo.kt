/*
 * Carries battery level and charging values for a ring and for its cradle as one
 * IDeviceBatteryInfo whose getType always returns RING.
 */
package com.samsung.wearable.hostmanager.batteryprovider.models

import com.samsung.wearable.hostmanager.batteryprovider.DeviceBatteryInfoChangeType

data class RingBatteryInfo(
    var ringBattery: Int,
    var ringCharging: Int,
    var ringCradleBattery: Int,
    var ringCradleCharging: Int
) : IDeviceBatteryInfo {
    override fun getType(): DeviceBatteryInfoChangeType {
        return DeviceBatteryInfoChangeType.RING
    }
}
