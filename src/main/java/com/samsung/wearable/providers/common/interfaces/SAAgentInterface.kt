/*
 * Pairs sending raw bytes with registering the callback for incoming messages.
 */
package com.samsung.wearable.providers.common.interfaces

interface SAAgentInterface {
    fun setSAMessageCallBack(messageCallBack: SAMessageCallBack)

    fun send(data: ByteArray)
}
