/*
 * Callbacks an implementer receives to start or stop battery provider sync.
 */
package com.samsung.wearable.hostmanager.batteryprovider.interfaces

interface IBatteryProviderCompanionLinkerListener {
    fun startBatteryProviderSync()
    fun stopBatteryProviderSync()
}
