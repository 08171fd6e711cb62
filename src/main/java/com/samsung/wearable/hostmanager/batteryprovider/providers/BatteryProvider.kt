/*
 * Puts separate phone, buds and ring providers behind the BaseBatteryProvider contract, passing
 * each setup, teardown, registration and listener call to all three in phone, buds, ring order.
 * Buds and ring activation changes go only to the matching provider. getBatteryInfo reads all
 * three and copies the phone and ring fields onto the buds result, so that object becomes the
 * combined snapshot.
 */
package com.samsung.wearable.hostmanager.batteryprovider.providers

import android.content.Context

import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryInfoListener
import com.samsung.wearable.hostmanager.batteryprovider.models.BatteryInfo
import com.samsung.wearable.hostmanager.batteryprovider.models.Headset
import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice

class BatteryProvider(private val context: Context) : BaseBatteryProvider() {

    /**
     * These are public and nullable; the init block fills them, but because callers can reassign
     * them, every use goes through a safe call and a null provider is skipped.
     */
    var phoneBatteryProvider: PhoneBatteryProvider? = null
    var budsBatteryProvider: BudsBatteryProvider? = null
    var ringBatteryProvider: RingBatteryProvider? = null

    init {
        phoneBatteryProvider = PhoneBatteryProvider(context)
        budsBatteryProvider = BudsBatteryProvider(context)
        ringBatteryProvider = RingBatteryProvider(context)
    }

    override fun destroy() {
        phoneBatteryProvider?.destroy()
        budsBatteryProvider?.destroy()
        ringBatteryProvider?.destroy()
    }

    override fun getBatteryInfo(): BatteryInfo? {
        val phoneBatteryInfo =
            phoneBatteryProvider?.getBatteryInfo()
        val budsBatteryInfo = budsBatteryProvider?.getBatteryInfo()
        val ringBatteryInfo = ringBatteryProvider?.getBatteryInfo()

        // No partial result is built: if any one provider is missing or reports no info, the
        // method returns null. For example, buds info present but ring info null gives null.
        if (phoneBatteryInfo == null || budsBatteryInfo == null || ringBatteryInfo == null) {
            return null
        }

        // Phone and ring values overwrite the matching fields of the buds result in place, so the
        // returned object carries the data of all three devices.
        budsBatteryInfo.phoneBattery = phoneBatteryInfo.phoneBattery
        budsBatteryInfo.phoneCharging = phoneBatteryInfo.phoneCharging

        budsBatteryInfo.ringBattery = ringBatteryInfo.ringBattery
        budsBatteryInfo.ringCharging = ringBatteryInfo.ringCharging
        budsBatteryInfo.ringCradleBattery = ringBatteryInfo.ringCradleBattery
        budsBatteryInfo.ringCradleCharging = ringBatteryInfo.ringCradleCharging
        return budsBatteryInfo
    }

    override fun init() {
        phoneBatteryProvider?.init()
        budsBatteryProvider?.init()
        ringBatteryProvider?.init()
    }

    override fun onBudsLastActivatedChanged(lastActivatedBuds: Headset?) {
        budsBatteryProvider?.onBudsLastActivatedChanged(lastActivatedBuds)
    }

    override fun onRingLastActivatedChanged(lastActivatedRing: RingDevice?) {
        ringBatteryProvider?.onRingLastActivatedChanged(lastActivatedRing)
    }

    override fun registerDeviceBatteryInfoChanged(packageName: String) {
        phoneBatteryProvider?.registerDeviceBatteryInfoChanged(packageName)
        budsBatteryProvider?.registerDeviceBatteryInfoChanged(packageName)
        ringBatteryProvider?.registerDeviceBatteryInfoChanged(packageName)
    }

    override fun setBatteryProviderListener(listener: IBatteryInfoListener?) {
        phoneBatteryProvider?.setBatteryProviderListener(listener)
        budsBatteryProvider?.setBatteryProviderListener(listener)
        ringBatteryProvider?.setBatteryProviderListener(listener)
    }

    override fun unregisterDeviceBatteryInfoChanged(packageName: String) {
        phoneBatteryProvider?.unregisterDeviceBatteryInfoChanged(packageName)
        budsBatteryProvider?.unregisterDeviceBatteryInfoChanged(packageName)
        ringBatteryProvider?.unregisterDeviceBatteryInfoChanged(packageName)
    }
}
