/*
 * Contract through which the large-data sender queues payloads and reads the size limit.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sender

interface HealthLargeDataSenderApi {

    fun maxAllowedMessageSize() : Int

    fun sendData(byteArray: ByteArray) : Int
}
