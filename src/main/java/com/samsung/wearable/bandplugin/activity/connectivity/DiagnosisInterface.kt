/*
 * Lets other code reset the Bluetooth adapter and start the connection-fail timer.
 */
package com.samsung.wearable.bandplugin.activity.connectivity

interface DiagnosisInterface {
    fun resetBluetooth()
    fun setConnectFailTimer()
}
