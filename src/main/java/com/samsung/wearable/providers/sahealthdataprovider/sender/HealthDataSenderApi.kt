/*
 * Transport contract: a message size limit and a send returning a transaction id.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sender

interface HealthDataSenderApi {

    fun maxAllowedMessageSize() : Int

    fun sendData(byteArray: ByteArray) : Int?

}
