// Stand-in for the vendor platform's companion-battery members of BatteryManager and BluetoothDevice (no registry serves them), as Kotlin extensions: the plain platform keeps no companion battery records and no vendor metadata.
package com.samsung.android.os

import android.bluetooth.BluetoothDevice
import android.os.BatteryManager

/** The companion devices whose battery the platform tracks: none without the vendor platform. */
fun BatteryManager.semGetDeviceBatteryInfos(): List<SemCompanionDeviceBatteryInfo> = emptyList()

/** Asks the platform to broadcast companion battery changes to packageName; nothing to ask here. */
fun BatteryManager.semRegisterDeviceBatteryInfoChanged(packageName: String) {
}

fun BatteryManager.semUnRegisterDeviceBatteryInfoChanged(packageName: String) {
}

/** The vendor metadata the device reported under key: none without the vendor stack. */
fun BluetoothDevice.semGetMetadata(key: ByteArray): ByteArray? = null
