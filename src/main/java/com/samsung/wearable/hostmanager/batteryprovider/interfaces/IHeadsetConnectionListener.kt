package com.samsung.wearable.hostmanager.batteryprovider.interfaces

import com.samsung.wearable.hostmanager.batteryprovider.models.Headset

/**
 * Will be sent when a connection change happens
 */
interface IHeadsetConnectionListener {
    fun onConnectionListChange(headsets: List<Headset>)
    /**
     * Passes the whole headset list along with lastModifedHeadset, the entry that changed.
     */
    fun onHeadsetConnectionChange(
        headsets: List<Headset>,
        lastModifedHeadset: Headset?
    )
}
