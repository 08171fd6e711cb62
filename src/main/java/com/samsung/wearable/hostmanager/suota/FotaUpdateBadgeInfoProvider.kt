package com.samsung.wearable.hostmanager.suota

import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener
import com.samsung.wearable.hostmanager.suota.logs.OTALOG
import java.util.concurrent.ConcurrentHashMap

/**
 * Hands the software-update badge count to the listeners registered by the plugin screens.
 * The listeners are kept per process, so the instance made by the torritix receiver reaches
 * the listeners registered through the core service's instance.
 */
class FotaUpdateBadgeInfoProvider {

    companion object {
        private const val TAG = "FotaUpdateBadgeInfoProvider"
        private val badgeInfoListeners = ConcurrentHashMap<Int, FotaUpdateBadgeInfoListener>()
    }

    fun registerBadgeInfoListener(hashCode: Int, badgeInfoListener: FotaUpdateBadgeInfoListener) {
        OTALOG.i(TAG, "[registerBadgeInfoListener] hashCode: $hashCode")
        badgeInfoListeners[hashCode] = badgeInfoListener
    }

    fun unregisterBadgeInfoListener(hashCode: Int) {
        OTALOG.i(TAG, "[unregisterBadgeInfoListener] hashCode: $hashCode")
        badgeInfoListeners.remove(hashCode)
    }

    fun updateFotaBadgeInfo(badgeCount: Int) {
        OTALOG.i(TAG, "[updateFotaBadgeInfo] badgeCount: $badgeCount listeners: ${badgeInfoListeners.size}")
        for (listener in badgeInfoListeners.values) {
            try {
                listener.onReceiveFotaUpdateBadgeInfo(badgeCount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
