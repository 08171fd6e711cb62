/*
 * Intent action and extra name strings: one messenger-ready action, plus Bluetooth device alias
 * and battery level broadcast names.
 */
package com.samsung.wearable.hostmanager.batteryprovider

object BatteryProviderConstants {
    val ACTION_MESSENGER_READY = "com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY"
    val ACTION_ALIAS_CHANGED = "android.bluetooth.device.action.ALIAS_CHANGED"
    val BLUETOOTH_BATTERY_CHANGE = "android.bluetooth.device.action.BATTERY_LEVEL_CHANGED"
    val BLUETOOTH_BATTERY_EXTRA = "android.bluetooth.device.extra.BATTERY_LEVEL"
}
