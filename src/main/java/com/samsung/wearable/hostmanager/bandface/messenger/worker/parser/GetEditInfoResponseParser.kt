/*
 * Decodes a get-edit-info reply from the band into a BandFaceEditInfo that holds an id, a list of
 * style selections and a list of widget selections. parse checks that the byte at offset 1 is the
 * NUM_OF_PARAMS tag, then passes the rest to parseWFEditInfo. That method walks a count-prefixed
 * sequence of id/value pairs with one moving index. Style ids each add one CustomizationStyleInfo,
 * and the background id adds a length-prefixed UTF-8 string. The widget id adds one
 * CustomizationWidgetInfo for each byte that follows it.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedConstants
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

private const val TAG = "GetEditInfoResponseParser"

open class GetEditInfoResponseParser {
    /**
     * Reads, starting at start, a count byte and then that many parameters, each a one-byte id
     * followed by its value. Whatever was parsed before the loop stops is returned, and the id
     * stays -1 if no WF_ID parameter appears.
     */
    private fun parseWFEditInfo(byteArray: ByteArray, start: Int): ReceivedDataFromBand.BandFaceEditInfo {
        var index = start
        var id = -1
        val customizationStyleInfoList = ArrayList<CustomizationStyleInfo>()
        val customizationWidgetInfoList = ArrayList<CustomizationWidgetInfo>()
        // The count is a signed byte, so a value above 127 reads as negative and the loop below
        // runs zero times.
        val numOfParams = byteArray[index++]
        BFLOG.d(TAG, "param count $numOfParams")
        var i = 1
        // Stops after numOfParams parameters or when the input runs out, whichever comes first, so
        // a short message gives a partial result instead of throwing.
        while (i <= numOfParams && index < byteArray.size) {
            val paramId = byteArray[index++]
            BFLOG.d(TAG, "paramId $paramId")
            // Every value needs at least one byte after its id, and this check keeps the
            // single-byte reads in the branches below within bounds.
            if (index >= byteArray.size) {
                BFLOG.e(TAG, "no value for param id $paramId")
                break
            }
            if (paramId == MessageParameterValue.WF_ID.value) {
                id = BandFaceSharedUtil.byteConvertToInt(byteArray[index++])
            } else if (paramId == MessageParameterValue.CLOCK_TYPE.value) {
                val styleInfo = CustomizationStyleInfo().apply {
                    this.styleName = BandFaceSharedConstants.Style.CLOCK_TYPE.name
                    this.selectedOptionId = byteArray[index++].toString()
                }
                customizationStyleInfoList.add(styleInfo)
            } else if (paramId == MessageParameterValue.HOUR_INDEX.value) {
                val styleInfo = CustomizationStyleInfo().apply {
                    this.styleName = BandFaceSharedConstants.Style.HOUR_INDEX.name
                    this.selectedOptionId = byteArray[index++].toString()
                }
                customizationStyleInfoList.add(styleInfo)
            } else if (paramId == MessageParameterValue.MINUTE_INDEX.value) {
                val styleInfo = CustomizationStyleInfo().apply {
                    this.styleName = BandFaceSharedConstants.Style.MINUTE_INDEX.name
                    this.selectedOptionId = byteArray[index++].toString()
                }
                customizationStyleInfoList.add(styleInfo)
            } else if (paramId == MessageParameterValue.SECOND_INDEX.value) {
                val styleInfo = CustomizationStyleInfo().apply {
                    this.styleName = BandFaceSharedConstants.Style.SECOND_INDEX.name
                    this.selectedOptionId = byteArray[index++].toString()
                }
                customizationStyleInfoList.add(styleInfo)
            } else if (paramId == MessageParameterValue.STYLE_ID.value) {
                val styleInfo = CustomizationStyleInfo().apply {
                    // Unlike the branches above, the style name here comes from the
                    // MessageParameterValue entry itself rather than from
                    // BandFaceSharedConstants.Style.
                    this.styleName = MessageParameterValue.STYLE_ID.name
                    this.selectedOptionId = byteArray[index++].toString()
                }
                customizationStyleInfoList.add(styleInfo)
            } else if (paramId == MessageParameterValue.STYLE_INDEX.value) {
                val styleInfo = CustomizationStyleInfo().apply {
                    this.styleName = MessageParameterValue.STYLE_INDEX.name
                    this.selectedOptionId = byteArray[index++].toString()
                }
                customizationStyleInfoList.add(styleInfo)
            } else if (paramId == MessageParameterValue.BACKGROUND.value) {
                // The length is a signed byte, so only 0 to 127 pass. For example, a length byte
                // of 3 followed by bytes a, b, c yields "abc" and leaves index four bytes past the
                // id.
                val strLen = if (index < byteArray.size) byteArray[index++].toInt() else -1
                // Rejecting a length longer than the bytes left keeps arraycopy inside the array;
                // parsing then stops, but the entries collected so far are still returned.
                if (strLen < 0 || strLen > byteArray.size - index) {
                    BFLOG.e(TAG, "invalid background length $strLen")
                    break
                }
                val styleInfo = CustomizationStyleInfo().apply {
                    this.styleName = MessageParameterValue.BACKGROUND.name
                    val tmp = ByteArray(strLen)
                    System.arraycopy(byteArray, index, tmp, 0, strLen)
                    index += strLen
                    this.selectedOptionId = String(tmp, Charsets.UTF_8)
                }
                customizationStyleInfoList.add(styleInfo)
            } else if (paramId == MessageParameterValue.WIDGET_INDEX.value) {
                val widgetCount = if (index < byteArray.size) byteArray[index++].toInt() else -1
                // One byte follows for each widget, so comparing the count with the bytes left
                // guarantees that every read in the loop below is in range.
                if (widgetCount < 0 || widgetCount > byteArray.size - index) {
                    BFLOG.e(TAG, "invalid widget count $widgetCount")
                    break
                }
                // A count of 0 adds no widgets but still counts as one parameter.
                if (widgetCount >= 1) {
                    for (j in 1..widgetCount) {
                        val widgetInfo = CustomizationWidgetInfo().apply {
                            this.selectedOptionId = byteArray[index++].toInt()
                        }
                        customizationWidgetInfoList.add(widgetInfo)
                    }
                }
            } else {
                // An unknown id has no known value size, so index is not moved past any value. The
                // next byte is then read as the following param id, and the unknown id still
                // counts toward numOfParams.
                BFLOG.d(TAG, "unknown param id $paramId")
            }

            i++
        }

        // Both lists keep the order in which their parameters appeared in the message.
        return ReceivedDataFromBand.BandFaceEditInfo(id, customizationStyleInfoList, customizationWidgetInfoList)
    }

    fun parse(bytes: ByteArray): ReceivedDataContainer {
        var index = 0
        // Byte 0 is not read. The NUM_OF_PARAMS tag is expected at offset 1 and the count byte at
        // offset 2, which is where parseWFEditInfo starts.
        if (bytes[++index] == MessageParameterValue.NUM_OF_PARAMS.value) {
            return ReceivedDataContainer(CommandValue.GET_EDIT_INFO, true, parseWFEditInfo(bytes, ++index))
        }

        // Any other tag at offset 1 gives a NONE container with no payload.
        return ReceivedDataContainer(CommandValue.NONE, true, null)
    }
}
