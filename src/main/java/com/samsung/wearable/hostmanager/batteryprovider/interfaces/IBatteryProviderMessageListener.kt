/*
 * Callbacks invoked when a battery provider start or stop message arrives.
 */
package com.samsung.wearable.hostmanager.batteryprovider.interfaces

interface IBatteryProviderMessageListener {
    fun onBatteryProviderStartMessageReceived()
    fun onBatteryProviderStopMessageReceived()
}
