/*
 * Device-id connection callbacks plus onMainPeersReady, and implementers must supply all four.
 */
package com.samsung.wearable.providers.connection

interface ProviderConnectionCallback {
    fun onConnected(deviceId: String)

    fun onDisconnected(deviceId: String)

    fun onMainPeersReady()

    fun onOobeCompleted(deviceId: String)
}
