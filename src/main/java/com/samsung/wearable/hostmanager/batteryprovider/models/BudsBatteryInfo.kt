/*
 * Carries the battery levels and charging states of the left bud, right bud and cradle, and
 * reports itself as the BUDS change type through IDeviceBatteryInfo.getType.
 */
package com.samsung.wearable.hostmanager.batteryprovider.models

import com.samsung.wearable.hostmanager.batteryprovider.DeviceBatteryInfoChangeType

data class BudsBatteryInfo(
    var budsLeftBattery:Int,
    var budsLeftCharging:Int,
    var budsRightBattery:Int,
    var budsRightCharging:Int,
    var budsCradleBattery:Int,
    var budsCradleCharging:Int
): IDeviceBatteryInfo
{
    override fun getType(): DeviceBatteryInfoChangeType
    {
        return DeviceBatteryInfoChangeType.BUDS
    }
}
