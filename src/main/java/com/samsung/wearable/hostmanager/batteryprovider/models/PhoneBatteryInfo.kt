/*
 * Holds one phone battery level and charging value as an IDeviceBatteryInfo whose getType always
 * reports PHONE.
 */
package com.samsung.wearable.hostmanager.batteryprovider.models

import com.samsung.wearable.hostmanager.batteryprovider.DeviceBatteryInfoChangeType

data class PhoneBatteryInfo(
    var phoneBattery: Int,
    var phoneCharging: Int
) : IDeviceBatteryInfo {
    override fun getType(): DeviceBatteryInfoChangeType {
        return DeviceBatteryInfoChangeType.PHONE
    }
}
