/*
 * Turns a packed byte message from the band into a list of BandFace objects. parseWFList moves one
 * cursor through the array. For each face it expects a NUM_OF_PARAMS marker and a count, then that
 * many tagged parameters; each tag decides how many following bytes are read and which BandFace
 * field or customization entry is filled. hasBytes guards each read so that short input ends
 * parsing early, and isKnownParam tells the loop which tags must have a value byte after them.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.aidl.bandface.data.BandFace
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

import kotlin.text.Charsets

object ParserHelper {
    private val TAG = "ParserHelper"

    // Each band face starts with NUM_OF_PARAMS and the parameter count, followed by that many parameters
    @JvmStatic
    fun parseWFList(wfNum: Int, bytes: ByteArray): List<BandFace> {
        // Faces are appended only once they are fully read. On truncation the caller gets every
        // complete face before the break, and the partly read face is dropped.
        val returnedList: MutableList<BandFace> = ArrayList()
        // One cursor is shared by all faces and parameters. Each branch must advance it exactly
        // past the bytes it consumes, or the next tag is read from the wrong place.
        var index = 0
        // A wfNum of zero or less runs no iterations and returns an empty list. Any bytes left
        // after wfNum faces are ignored.
        for (i in 1..wfNum) {
            if (!hasBytes(bytes, index, 1)) {
                BFLOG.d(TAG, "parseWFList truncated data, size: ${bytes.size}")
                return returnedList
            }
            val wf = BandFace()
            BFLOG.d(TAG, "parseWFList " + bytes[index] + " " + MessageParameterValue.NUM_OF_PARAMS.value)
            // If the first byte is not the NUM_OF_PARAMS marker, only that byte is consumed and an
            // empty BandFace is still added below.
            if (bytes[index++] == MessageParameterValue.NUM_OF_PARAMS.value) {
                if (!hasBytes(bytes, index, 1)) {
                    BFLOG.d(TAG, "parseWFList truncated data, size: ${bytes.size}")
                    return returnedList
                }
                // The count is a signed byte, so a value of 128 or more reads as negative and the
                // parameter loop runs zero times.
                val numOfParams = bytes[index++]
                for (j in 1..numOfParams) {
                    if (!hasBytes(bytes, index, 1)) {
                        BFLOG.d(TAG, "parseWFList truncated data, size: ${bytes.size}")
                        return returnedList
                    }
                    val temIndex = index
                    val param = bytes[index++]
                    // Every known tag except WIDGET_INDEX reads at least one value byte right
                    // after it, so that byte must exist. WIDGET_INDEX checks its own count byte
                    // further down, and unknown tags read nothing more.
                    if (param != MessageParameterValue.WIDGET_INDEX.value && isKnownParam(param) && !hasBytes(bytes, index, 1)) {
                        BFLOG.d(TAG, "parseWFList truncated data, size: ${bytes.size}")
                        return returnedList
                    }
                    if (param == MessageParameterValue.WF_ID.value) {
                        // Skips the id byte, which is read through temIndex + 1, the same
                        // position.
                        index++
                        wf.id = BandFaceSharedUtil.byteConvertToInt(bytes[temIndex + 1])
                    } else if (param == MessageParameterValue.WF_VERSION.value) {

                        // Text uses a length-prefixed UTF-8 layout: one length byte, then that
                        // many bytes. The length is signed, so lengths above 127 become negative
                        // and hasBytes rejects them. Example: [WF_VERSION, 3, '1', '.', '0'] sets
                        // the version to "1.0" and moves the cursor five bytes.
                        val size = bytes[index++]
                        if (!hasBytes(bytes, index, size.toInt())) {
                            BFLOG.d(TAG, "parseWFList invalid length $size")
                            return returnedList
                        }
                        val buf = ByteArray(size.toInt())
                        System.arraycopy(bytes, index, buf, 0, size.toInt())
                        wf.bandFaceVersion = String(buf, Charsets.UTF_8)
                        index += size
                    } else if (param == MessageParameterValue.WF_NAME.value) {

                        // Same length-prefixed UTF-8 layout as the version; the text becomes the
                        // display name.
                        val size = bytes[index++]
                        if (!hasBytes(bytes, index, size.toInt())) {
                            BFLOG.d(TAG, "parseWFList invalid length $size")
                            return returnedList
                        }
                        val buf = ByteArray(size.toInt())
                        System.arraycopy(bytes, index, buf, 0, size.toInt())
                        wf.displayName = String(buf, Charsets.UTF_8)
                        index += size
                    } else if (param == MessageParameterValue.WF_DESCRIPTION.value) {

                        // Same length-prefixed UTF-8 layout; the text becomes the description.
                        val size = bytes[index++]
                        if (!hasBytes(bytes, index, size.toInt())) {
                            BFLOG.d(TAG, "parseWFList invalid length $size")
                            return returnedList
                        }
                        val buf = ByteArray(size.toInt())
                        System.arraycopy(bytes, index, buf, 0, size.toInt())
                        wf.bandFaceDescription = String(buf, Charsets.UTF_8)
                        index += size
                    } else if (param == MessageParameterValue.STYLE_ID.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.STYLE_ID.name
                        // One value byte serves as both the sampler id and the selected option.
                        // Byte.toInt sign-extends, so 0xFF gives -1.
                        val size = bytes[index++]
                        wf.samplerId = size.toInt()
                        styleInfo.selectedOptionId = wf.samplerId.toString()
                        wf.customizationStyleInfoList.add(styleInfo)
                    } else if (param == MessageParameterValue.POSITION_INDEX.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.POSITION_INDEX.name
                        // A one-byte option is stored as its signed decimal text, so 0x05 becomes
                        // "5" and 0xFE becomes "-2". The style name is the enum constant's name.
                        val size = bytes[index++]
                        styleInfo.selectedOptionId = size.toString()
                        wf.customizationStyleInfoList.add(styleInfo)
                    } else if (param == MessageParameterValue.STYLE_INDEX.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.STYLE_INDEX.name
                        val size = bytes[index++]
                        styleInfo.selectedOptionId = size.toString()
                        wf.customizationStyleInfoList.add(styleInfo)
                    } else if (param == MessageParameterValue.IS_CURRENT.value) {
                        val size = bytes[index++]
                        // Only a value of exactly 1 counts as true; 0 or any other byte gives
                        // false.
                        wf.isCurrent = size == 1.toByte()
                    } else if (param == MessageParameterValue.IS_EDITABLE.value) {
                        val size = bytes[index++]
                        wf.isCustomizable = size == 1.toByte()
                    } else if (param == MessageParameterValue.CLOCK_TYPE.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.CLOCK_TYPE.name
                        val size = bytes[index++]
                        styleInfo.selectedOptionId = size.toString()
                        wf.customizationStyleInfoList.add(styleInfo)
                    } else if (param == MessageParameterValue.HOUR_INDEX.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.HOUR_INDEX.name
                        val size = bytes[index++]
                        styleInfo.selectedOptionId = size.toString()
                        wf.customizationStyleInfoList.add(styleInfo)
                    } else if (param == MessageParameterValue.MINUTE_INDEX.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.MINUTE_INDEX.name
                        val size = bytes[index++]
                        styleInfo.selectedOptionId = size.toString()
                        wf.customizationStyleInfoList.add(styleInfo)
                    } else if (param == MessageParameterValue.SECOND_INDEX.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.SECOND_INDEX.name
                        val size = bytes[index++]
                        styleInfo.selectedOptionId = size.toString()
                        wf.customizationStyleInfoList.add(styleInfo)
                    } else if (param == MessageParameterValue.BACKGROUND.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.BACKGROUND.name
                        // Unlike the other style entries, the background option is text, so it
                        // uses the length-prefixed UTF-8 layout.
                        val size = bytes[index++]
                        if (!hasBytes(bytes, index, size.toInt())) {
                            BFLOG.d(TAG, "parseWFList invalid length $size")
                            return returnedList
                        }
                        val buf = ByteArray(size.toInt())
                        System.arraycopy(bytes, index, buf, 0, size.toInt())
                        styleInfo.selectedOptionId = String(buf, Charsets.UTF_8)
                        wf.customizationStyleInfoList.add(styleInfo)
                        index += size
                    } else if (param == MessageParameterValue.WIDGET_INDEX.value) {
                        if (!hasBytes(bytes, index, 1)) {
                            BFLOG.d(TAG, "parseWFList truncated data, size: ${bytes.size}")
                            return returnedList
                        }
                        // A count byte is followed by that many one-byte widget option ids, added
                        // in order as one CustomizationWidgetInfo each. A zero or negative count
                        // adds none. Example: [WIDGET_INDEX, 2, 4, 7] adds options 4 and 7.
                        val length = bytes[index++]
                        for (j1 in 1..length) {
                            if (!hasBytes(bytes, index, 1)) {
                                BFLOG.d(TAG, "parseWFList truncated data, size: ${bytes.size}")
                                return returnedList
                            }
                            val widgetInfo = CustomizationWidgetInfo()
                            widgetInfo.selectedOptionId = bytes[index++].toInt()
                            wf.customizationWidgetInfoList.add(widgetInfo)
                        }
                    } else if (param == MessageParameterValue.CLOCK_COLOR.value) {
                        val styleInfo = CustomizationStyleInfo()
                        styleInfo.styleName = MessageParameterValue.CLOCK_COLOR.name
                        val size = bytes[index++]
                        styleInfo.selectedOptionId = size.toString()
                        wf.customizationStyleInfoList.add(styleInfo)
                    } else {
                        // An unknown tag consumes only its own byte, so parsing continues with the
                        // next byte read as a new tag.
                        BFLOG.d(TAG, "unknown param id " + param)
                    }
                }
            }
            // The face is added whether or not the marker matched, so each face slot that is read
            // to the end gives one entry.
            returnedList.add(wf)
        }
        return returnedList
    }

    /**
     * Comparing count with size - index, instead of index + count with size, avoids Int overflow.
     * Example: size 10, index 8, count 3 gives 3 <= 2, which is false.
     */
    private fun hasBytes(bytes: ByteArray, index: Int, count: Int): Boolean =
        count >= 0 && index >= 0 && count <= bytes.size - index

    /**
     * Lists every tag handled by a branch above except WIDGET_INDEX. A tag added to the parser
     * must also be added here, or its value byte is not bounds-checked.
     */
    private fun isKnownParam(param: Byte): Boolean =
        param == MessageParameterValue.WF_ID.value ||
            param == MessageParameterValue.WF_VERSION.value ||
            param == MessageParameterValue.WF_NAME.value ||
            param == MessageParameterValue.WF_DESCRIPTION.value ||
            param == MessageParameterValue.STYLE_ID.value ||
            param == MessageParameterValue.POSITION_INDEX.value ||
            param == MessageParameterValue.STYLE_INDEX.value ||
            param == MessageParameterValue.IS_CURRENT.value ||
            param == MessageParameterValue.IS_EDITABLE.value ||
            param == MessageParameterValue.CLOCK_TYPE.value ||
            param == MessageParameterValue.HOUR_INDEX.value ||
            param == MessageParameterValue.MINUTE_INDEX.value ||
            param == MessageParameterValue.SECOND_INDEX.value ||
            param == MessageParameterValue.BACKGROUND.value ||
            param == MessageParameterValue.CLOCK_COLOR.value
}
