/*
 * Serializes an add-image-list command for a band face: the payload is cast to a
 * BandFaceImageList, then a header and the band face id, the image count and one image-name
 * parameter per list entry are written, and the finished message's bytes are returned.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Adds image list command request builder
 */
class AddImageListRequestBuilder {

    /**
     * Throws ClassCastException if the container's commandData is any type other than
     * BandFaceImageList.
     */
    fun build(data: CommandDataContainer): ByteArray {

        val commandData: CommandData.BandFaceImageList =
            data.commandData as CommandData.BandFaceImageList

        val builder = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.ADD_IMAGE_LIST.byte)
            addParam(MessageParameterValue.WF_ID.value, commandData.bandFaceId.toByte())
            // toByte keeps only the low eight bits, so a list of 300 names sends a count of 44
            // while all 300 names are still written.
            addParam(MessageParameterValue.IMAGE_COUNT.value, commandData.imageList.size.toByte())

            commandData.imageList.forEach { imageName ->
                addParam(MessageParameterValue.IMAGE_NAME.value, imageName)
            }
        }.build()

        return builder.bytes
    }

}
