/*
 * Callback contract that passes battery data on, either as a whole BatteryInfo or as an
 * IDeviceBatteryInfo change.
 */
package com.samsung.wearable.hostmanager.batteryprovider.interfaces

import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.IDeviceBatteryInfo

interface IBatteryInfoListener {
    fun onSendBatteryInfo(batteryInfo: BatteryInfo)
    fun onSendBatteryChange(batteryInfo: IDeviceBatteryInfo)
}
