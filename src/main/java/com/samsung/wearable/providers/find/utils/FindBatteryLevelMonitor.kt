/*
 * Requests one battery reading per call and passes it on. A listener registered with the band-info
 * provider under its own hash code receives the reply, saves the level for the device, hands it to
 * the optional callback and to every listener in the map, then unregisters itself. Listeners in
 * the map stay until they are removed by key.
 */
package com.samsung.wearable.providers.find.utils

import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.bandInfo.BandInfoListener
import com.samsung.wearable.providers.find.utils.FindConstants.BatteryRequestOperations
import java.util.EnumMap

object FindBatteryLevelMonitor {

    private const val TAG = "FindBatteryLevelMonitor"

    /**
     * Holds at most one listener per BatteryRequestOperations value, so registering under a used
     * key replaces the old listener. EnumMap iterates in declaration order, so the
     * CONNECTION_CHECK listener is notified before ST_APP_REQUEST.
     */
    private val batteryListeners = EnumMap<BatteryRequestOperations, FindBatteryLevelListener>(BatteryRequestOperations::class.java)

    fun checkIfListenerExists(key: BatteryRequestOperations): Boolean {
        return batteryListeners.containsKey(key)
    }

    /**
     * When bandInfoProviderInstance is null, nothing is registered or requested, and neither
     * result nor the map listeners are ever called.
     */
    fun refreshBatteryLevel(deviceId: String, result: ((Int) -> Unit)? = null) {
        val listener = object : BandInfoListener {
            override fun onReceiveBatteryInfo(batteryInfo: WearableBatteryInfo?) {
                if (batteryInfo != null) {
                    FindPrefUtils.getInstance().setBatteryLevel(deviceId, batteryInfo.batteryLevel)
                    result?.invoke(batteryInfo.batteryLevel)
                    for (operation in batteryListeners.keys) {
                        batteryListeners[operation]?.onBatteryLevelChange(batteryInfo.batteryLevel)
                    }
                } else {
                    FindLog.e(TAG,"onReceiveBatteryInfo - null")
                }
                // Inside the object expression, hashCode() is the anonymous listener's own, which
                // matches the key used when registering. So it removes itself after the first
                // reply, whether or not the info was null.
                ProvidersApplication.bandInfoProviderInstance?.unRegisterBandInfoListener(hashCode())
            }
        }
        // Registering before requesting means a reply that arrives right after requestBatteryInfo
        // still finds the listener.
        ProvidersApplication.bandInfoProviderInstance?.registerBandInfoListener(listener.hashCode(), listener)
        ProvidersApplication.bandInfoProviderInstance?.requestBatteryInfo()
    }

    fun registerBatteryLevelChangeListener(key: BatteryRequestOperations, listener: FindBatteryLevelListener) {
        batteryListeners[key] = listener
    }

    fun unregisterBatteryLevelChangeListener(key: BatteryRequestOperations) {
        batteryListeners.remove(key)
    }
}
