/*
 * Serializes a set-edit-info command from a BandFaceEditInfo payload. A declared parameter count
 * and the band face id are written first. Each style in customizationStyleInfoList is then written
 * by matching its name against the shared Style constants. A widget section follows only when the
 * widget list is not empty. Most styles become a single one-byte parameter, while a background
 * style expands into an image count plus a length, name bytes and selected flag for each image.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.builder

import com.samsung.wearable.hostmanager.bandface.command.data.CommandData
import com.samsung.wearable.hostmanager.bandface.command.data.CommandDataContainer
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.message.SAMessageData
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants.Style

/**
 * Set BandFace edit info request builder
 */
open class SetEditInfoRequestBuilder {

    fun build(data: CommandDataContainer): ByteArray {
        val commandData: CommandData.BandFaceEditInfo =
            data.commandData as CommandData.BandFaceEditInfo

        // paramCount counts each style entry as one and adds one for the id and one for the widget
        // block. With 3 styles and some widgets it is 2 + 3 = 5, and with 3 styles and no widgets
        // it is 1 + 3 = 4. A background entry still counts as one even though it writes several
        // parameters.
        val paramCount = if (commandData.customizationWidgetInfoList.isNotEmpty())
            2 + commandData.customizationStyleInfoList.size // WfId, # widgets, Styles... widgets
        else
            1 + commandData.customizationStyleInfoList.size // WfId, Styles... no widgets



        val builder: SAMessageData = SAMessageData.Builder().apply {
            setMessageFormat(0.toByte())
            setMessageType(0.toByte())
            setMessageID(CommandValue.SET_EDIT_INFO.byte)
            // The declared count is written before every other parameter.
            addParam(MessageParameterValue.NUM_OF_PARAMS.value, paramCount.toByte())
            addParam(MessageParameterValue.WF_ID.value, commandData.bandFaceId.toByte())

            // Styles are written in list order. An entry whose name matches no branch writes
            // nothing but is still included in paramCount.
            commandData.customizationStyleInfoList.forEach { info ->
                val styleName = info.styleName

                when (styleName) {
                    // Each simple style sends selectedOptionId converted to Int and then cut to
                    // its low byte.
                    Style.CLOCK_TYPE.styleName ->
                        addParam(MessageParameterValue.CLOCK_TYPE.value, info.selectedOptionId.toInt().toByte())

                    Style.CLOCK_COLOR.styleName ->
                        addParam(MessageParameterValue.CLOCK_COLOR.value, info.selectedOptionId.toInt().toByte())

                    Style.HOUR_INDEX.styleName ->
                        addParam(MessageParameterValue.HOUR_INDEX.value, info.selectedOptionId.toInt().toByte())

                    Style.MINUTE_INDEX.styleName ->
                        addParam(MessageParameterValue.MINUTE_INDEX.value, info.selectedOptionId.toInt().toByte())

                    Style.SECOND_INDEX.styleName ->
                        addParam(MessageParameterValue.SECOND_INDEX.value, info.selectedOptionId.toInt().toByte())

                    Style.STYLE_ID.styleName ->
                        addParam(MessageParameterValue.STYLE_ID.value, info.selectedOptionId.toInt().toByte())

                    Style.STYLE_INDEX.styleName ->
                        addParam(MessageParameterValue.STYLE_INDEX.value, info.selectedOptionId.toInt().toByte())

                    // A background entry sends every option in styleOptions, not only the selected
                    // one, and marks each with its own selected flag.
                    Style.BACKGROUND.styleName -> {
                        addParam(MessageParameterValue.IMAGE_COUNT.value, info.styleOptions.size.toByte())
                        BFLOG.d("SetEditInfoRequestBuilder"," image count "+info.styleOptions.size+" "+info)
                        // Each image sends the byte length of its id, then those raw bytes, then
                        // its selected flag. For example, an id of "bg1" becomes 3 UTF-8 bytes, so
                        // 3 is written followed by the 3 bytes.
                        info.styleOptions.forEach { image ->
                            val bytes = image.id.toByteArray()
                            // The length is the byte count of id from toByteArray, written ahead
                            // of those bytes.
                            addParam(
                                MessageParameterValue.BACKGROUND.value,
                                bytes.size.toByte()
                            ) // Param[0] - Image file name length

                            // The name bytes go out as a bare value with no key, so the receiver
                            // relies on the preceding length to read them.
                            addValue(bytes) // Param[1] - Image name

                            addParam(MessageParameterValue.IS_SELECTED.value, image.isSelected) // Param[2] - Is Selected
                        }
                    }
                }
            } //end customization style info forEach


            // Widgets (if exists)
            if (commandData.customizationWidgetInfoList.isNotEmpty()) {
                // The widget count is sent under the widget-index key, followed by each widget's
                // selected option id as a bare one-byte value in list order.
                commandData.customizationWidgetInfoList.also { widgetInfoList ->
                    addParam(MessageParameterValue.WIDGET_INDEX.value, widgetInfoList.size.toByte())
                    widgetInfoList.forEach { customizationWidgetInfo ->
                        addValue(customizationWidgetInfo.selectedOptionId.toByte())
                    }
                }
            }

        }.build()

        return builder.bytes
    }


}
