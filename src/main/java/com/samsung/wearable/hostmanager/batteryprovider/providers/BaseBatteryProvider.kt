/*
 * Defines the contract each battery provider implements: setup through init and teardown through
 * destroy, a snapshot from getBatteryInfo that may be null, per-package registration for change
 * updates, a listener, and hooks called when the last active buds or ring change.
 */
package com.samsung.wearable.hostmanager.batteryprovider.providers

import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryInfoListener
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.Headset
import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice

abstract class BaseBatteryProvider {

    companion object {
        private const val TAG = "BP-BaseBatteryProvider"
    }

    abstract fun init()
    abstract fun getBatteryInfo(): BatteryInfo?
    abstract fun registerDeviceBatteryInfoChanged(packageName: String)
    abstract fun unregisterDeviceBatteryInfoChanged(packageName: String)
    /**
     * The argument is nullable, so an implementation has to cope with there being no active
     * device.
     */
    abstract fun onBudsLastActivatedChanged(lastActivatedBuds: Headset?)
    abstract fun onRingLastActivatedChanged(lastActivatedRing: RingDevice?)
    abstract fun destroy()
    abstract fun setBatteryProviderListener(listener: IBatteryInfoListener?)
}
