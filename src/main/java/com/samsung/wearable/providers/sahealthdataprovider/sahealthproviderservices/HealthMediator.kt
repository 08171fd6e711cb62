/*
 * Declares operations for sending bytes, reacting to large-data ACK or NACK, and parsing complete
 * payloads.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices

interface HealthMediator {
    fun sendData(byteArray: ByteArray)
    fun onLargeDataNAckReceived()
    fun onLargeDataAckReceived()
    fun parseFullDataAndPassToHealthApp(byteArray: ByteArray)
}
