/*
 * Receives true or false as network connectivity is gained or lost.
 */
package com.samsung.wearable.hostmanager.bandface

interface INetworkChangeEventListener {
    fun onConnectionChange(isConnected: Boolean)
}
