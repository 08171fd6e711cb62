/*
 * Callback through which a band info provider delivers battery readings.
 */
package com.samsung.wearable.providers.bandInfo

import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo

interface BandInfoListener {
    fun onReceiveBatteryInfo(batteryInfo: WearableBatteryInfo?)
}
