/*
 * Holds one listener, set by create, and relays start and stop sync requests to it; calls made
 * before create do nothing.
 */
package com.samsung.wearable.hostmanager.batteryprovider

import com.samsung.wearable.hostmanager.batteryprovider.interfaces.IBatteryProviderCompanionLinkerListener

object BatteryProviderCompanionLinker {
    private val TAG = "BP-BatteryProviderCompanionLinker"

    /**
     * Replaced on each create call.
     */
    var mListener: IBatteryProviderCompanionLinkerListener? = null

    fun create(listener: IBatteryProviderCompanionLinkerListener) {
        mListener = listener
    }

    fun startBatteryProviderSync() {
        mListener?.startBatteryProviderSync()
    }

    fun stopBatteryProviderSync() {
        mListener?.stopBatteryProviderSync()
    }
}
