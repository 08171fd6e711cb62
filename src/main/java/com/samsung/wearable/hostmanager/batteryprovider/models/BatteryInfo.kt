/*
 * Mutable integer battery levels and charging states for the phone, left and right buds, buds
 * cradle, ring and ring cradle, all in one record.
 */
package com.samsung.wearable.hostmanager.batteryprovider.models

data class BatteryInfo(
    var phoneBattery:Int,
    var phoneCharging:Int,
    var budsLeftBattery:Int,
    var budsLeftCharging:Int,
    var budsRightBattery:Int,
    var budsRightCharging:Int,
    var budsCradleBattery:Int,
    var budsCradleCharging:Int,
    var ringBattery:Int,
    var ringCharging:Int,
    var ringCradleBattery:Int,
    var ringCradleCharging:Int
    )
