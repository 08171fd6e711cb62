/*
 * Serializes a get-all-info request made of the message header alone.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Get all info request builder
 */
open class GetAllInfoRequestBuilder {

    /**
     * Needs no command data, and the message carries no parameters after the ID.
     */
    fun build(): ByteArray {
        val builder: SAMessageData = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.GET_ALL_INFO.byte)
        }.build()
        return builder.bytes
    }


}
