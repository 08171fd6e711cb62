/*
 * Sends one payload and returns the transaction id the sender then waits on.
 */
package com.samsung.wearable.providers.sahealthdataprovider.sender

interface HealthSingleDataSenderApi {
  /**
   * The sent and error callbacks pass in a transaction id, and only one matching this result
   * advances the queue.
   */
  fun sendData(byteArray: ByteArray): Int
}
