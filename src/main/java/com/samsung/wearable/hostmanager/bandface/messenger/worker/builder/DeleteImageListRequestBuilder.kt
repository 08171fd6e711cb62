/*
 * Serializes a delete-image-list command with the same layout as the add builder but a different
 * message ID: the band face id, then the image count, then one image-name parameter per entry in
 * list order.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData

/**
 * Delete image list command request builder
 */
class DeleteImageListRequestBuilder {

    /**
     * The debug log call runs before the cast, so it is written even when the payload has the
     * wrong type.
     */
    fun build(data: CommandDataContainer): ByteArray {

        BFLOG.d("Debug", "HI dd")
        // Throws ClassCastException unless the payload is a BandFaceImageList.
        val commandData: CommandData.BandFaceImageList =
            data.commandData as CommandData.BandFaceImageList

        val builder = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.DELETE_IMAGE_LIST.byte)
            addParam(MessageParameterValue.WF_ID.value, commandData.bandFaceId.toByte())
            // An empty list sends a count of zero and no name parameters.
            addParam(MessageParameterValue.IMAGE_COUNT.value, commandData.imageList.size.toByte())

            commandData.imageList.forEach { imageName ->
                addParam(MessageParameterValue.IMAGE_NAME.value, imageName)
            }
        }.build()

        return builder.bytes
    }

}
