/*
 * Connection listener keyed by device id, where onOobeCompleted defaults to empty and need not be
 * overridden.
 */
package com.samsung.wearable.providers.connection

interface ConnectionCallbackCustomer {
    fun onConnected(deviceId: String)

    fun onDisconnected(deviceId: String)

    fun onOobeCompleted(deviceId: String) {}
}
