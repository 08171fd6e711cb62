/*
 * Lets per-device battery records report which change type they represent.
 */
package com.samsung.wearable.hostmanager.batteryprovider.models

import com.samsung.wearable.hostmanager.batteryprovider.DeviceBatteryInfoChangeType

interface IDeviceBatteryInfo{

    fun getType(): DeviceBatteryInfoChangeType
}
