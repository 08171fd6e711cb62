package com.samsung.wearable.hostmanager.batteryprovider.interfaces

import com.samsung.wearable.hostmanager.batteryprovider.models.RingDevice

/**
 * The ring argument is nullable, so implementations must handle a null value.
 */
interface IRingConnectionListener {
    /**
     * will be sent if ring state changed
     */
    fun onRingConnectionChange(lastConnectedRing: RingDevice?)
}
