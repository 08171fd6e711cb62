/*
 * Decodes the band's reply to a set-edit-info command into a ReceivedDataContainer that carries a
 * BandFaceEditInfo. parse checks the header. parseWFEditInfo then walks the rest of the array with
 * one shared cursor: a result byte, a NUM_OF_PARAMS tag with a count, and then that many tagged
 * parameters. Most parameters carry one value byte that becomes a CustomizationStyleInfo.
 * WIDGET_INDEX yields a list of CustomizationWidgetInfo, and BACKGROUND and IMAGE_COUNT carry
 * length-prefixed UTF-8 paths. Each branch must move the cursor past exactly the bytes it
 * consumes, or every later parameter is read from the wrong offset.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker.parser

import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationStyleInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.CustomizationWidgetInfo
import com.samsung.wearable.hostmanager.aidl.bandface.data.StyleOption
import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataFromBand
import com.samsung.wearable.hostmanager.bandface.messenger.worker.MessageParameterValue
import com.samsung.wearable.hostmanager.sharedlib.BandFaceSharedUtil

private const val TAG: String = "SetEditInfoResponseParser"

open class SetEditInfoResponseParser {

    /**
     * Byte 0 is not inspected. Byte 1 must be the RESULT_STATUS tag, and at least one more byte
     * must follow, which parseWFEditInfo reads as the result flag at index 2. Any other input
     * yields CommandValue.NONE with a null payload.
     */
    fun parse(bytes: ByteArray): ReceivedDataContainer {

        if(bytes.size > 2 && bytes[1] == MessageParameterValue.RESULT_STATUS.value) {
            return ReceivedDataContainer(CommandValue.SET_EDIT_INFO, true,
                parseWFEditInfo(bytes, 2))
        }

        return ReceivedDataContainer(CommandValue.NONE, true, null)
    }

    /**
     * Reads from index onward, and arr[index] must exist. If the NUM_OF_PARAMS tag is absent or
     * has no count byte after it, only the result is decoded, and the returned info has id -1 and
     * empty lists.
     */
    private fun parseWFEditInfo(
        arr: ByteArray, index: Int): ReceivedDataFromBand.BandFaceEditInfo {
        // Stays -1 unless a WF_ID parameter is present; a repeated WF_ID overwrites the earlier
        // value.
        var WF_ID = -1
        val setEditInfoData: ArrayList<CustomizationStyleInfo>
        val editsWidget: ArrayList<CustomizationWidgetInfo>

        setEditInfoData = ArrayList()
        editsWidget = ArrayList()

        val result = arr[index].toBoolean()
        var pos = index + 1
        BFLOG.d(TAG, "result $result")
        // The check pos + 1 < size makes sure both the tag and the count byte are present.
        if(pos + 1 < arr.size && arr[pos] == MessageParameterValue.NUM_OF_PARAMS.value) {
            pos += 1
            // The count is signed. A byte of 0x03 gives three iterations, while any byte from 0x80
            // up gives a negative count and the loop body never runs.
            val count = arr[pos].toInt()
            BFLOG.d(TAG, "param count $count")
            pos += 1
            for(i in 1..count) {
                // Every parameter needs its id byte plus at least one value byte. When fewer
                // remain, the whole parameter loop stops and whatever was parsed so far is
                // returned.
                if (pos + 1 >= arr.size) {
                    BFLOG.d(TAG, "Invalid data length")
                    break
                }
                val paramId = arr[pos]
                BFLOG.d(TAG, "paramId $paramId")
                pos += 1
                if (paramId == MessageParameterValue.WF_ID.value) {
                    WF_ID = BandFaceSharedUtil.byteConvertToInt(arr[pos])
                    pos += 1
                } else if (paramId == MessageParameterValue.CLOCK_TYPE.value) {
                    val clockTypeInfo = CustomizationStyleInfo()
                    clockTypeInfo.styleName = MessageParameterValue.CLOCK_TYPE.name
                    // Byte.toString gives signed decimal, so a value byte of 0x05 is stored as "5"
                    // and 0xFF as "-1". The other single-byte style branches below follow the same
                    // rule.
                    clockTypeInfo.selectedOptionId = arr[pos].toString()
                    setEditInfoData.add(clockTypeInfo)
                    pos += 1
                } else if (paramId == MessageParameterValue.HOUR_INDEX.value) {
                    val hDigitInfo = CustomizationStyleInfo()
                    hDigitInfo.styleName = MessageParameterValue.HOUR_INDEX.name
                    hDigitInfo.selectedOptionId = arr[pos].toString()
                    setEditInfoData.add(hDigitInfo)
                    pos += 1
                } else if (paramId == MessageParameterValue.MINUTE_INDEX.value) {
                    val mDigitInfo = CustomizationStyleInfo()
                    mDigitInfo.styleName = MessageParameterValue.MINUTE_INDEX.name
                    mDigitInfo.selectedOptionId = arr[pos].toString()
                    setEditInfoData.add(mDigitInfo)
                    pos += 1
                } else if (paramId == MessageParameterValue.SECOND_INDEX.value) {
                    val sDigitInfo = CustomizationStyleInfo()
                    sDigitInfo.styleName = MessageParameterValue.SECOND_INDEX.name
                    sDigitInfo.selectedOptionId = arr[pos].toString()
                    setEditInfoData.add(sDigitInfo)
                    pos += 1
                } else if (paramId == MessageParameterValue.STYLE_ID.value) {
                    val styleIDInfo = CustomizationStyleInfo()
                    styleIDInfo.styleName = MessageParameterValue.STYLE_ID.name
                    styleIDInfo.selectedOptionId = arr[pos].toString()
                    setEditInfoData.add(styleIDInfo)
                    pos += 1
                } else if (paramId == MessageParameterValue.STYLE_INDEX.value) {
                    val styleIdxInfo = CustomizationStyleInfo()
                    styleIdxInfo.styleName = MessageParameterValue.STYLE_INDEX.name
                    styleIdxInfo.selectedOptionId = arr[pos].toString()
                    setEditInfoData.add(styleIdxInfo)
                    pos += 1
                } else if (paramId == MessageParameterValue.BACKGROUND.value) {
                    val styleBgInfo = CustomizationStyleInfo()
                    styleBgInfo.styleName = MessageParameterValue.BACKGROUND.name
                    // The layout is one length byte L, then L path bytes, then two more bytes, and
                    // the check requires all of them to fit. For example, with pos = 10 and L = 4
                    // the path occupies 11..14 and the trailing bytes sit at 15 and 16, so the
                    // array must be longer than 16. Failing the check breaks out of the whole
                    // parameter loop, not just this branch.
                    val bgPathLeng = arr[pos]
                    if (bgPathLeng.toInt() < 0 || pos + 1 + bgPathLeng.toInt() > arr.size
                        || pos + bgPathLeng.toInt() + 2 >= arr.size) {
                        BFLOG.d(TAG, "Invalid background param")
                        break
                    }

                    pos += 1
                    val bgImagePath = ByteArray(bgPathLeng.toInt())
                    System.arraycopy(arr, pos, bgImagePath, 0, bgPathLeng.toInt())
                    pos += bgPathLeng.toInt()
                    // show clock and clock color bytes are read but not used
                    val showClock = arr[pos]
                    pos += 1
                    val clockColor = arr[pos]
                    pos += 1

                    styleBgInfo.selectedOptionId = String(bgImagePath, Charsets.UTF_8)
                    setEditInfoData.add(styleBgInfo)
                } else if (paramId == MessageParameterValue.WIDGET_INDEX.value) {
                    // One count byte is followed by that many single-byte widget option ids, each
                    // kept as a signed Int. A negative count reads nothing.
                    val widgetCount = arr[pos].toInt()
                    pos += 1
                    for(j in 1..widgetCount) {
                        // Running out of bytes ends only this widget loop. If parameters remain,
                        // the outer loop then finds pos at the end and stops on its next length
                        // check.
                        if (pos >= arr.size) {
                            BFLOG.d(TAG, "Invalid widget count")
                            break
                        }
                        val widgetInfo = CustomizationWidgetInfo()
                        widgetInfo.selectedOptionId = arr[pos].toInt()
                        pos += 1
                        editsWidget.add(widgetInfo)
                    }
                } else if (paramId == MessageParameterValue.CLOCK_COLOR.value) {
                    val colorInfo = CustomizationStyleInfo()
                    colorInfo.styleName = MessageParameterValue.CLOCK_COLOR.name
                    colorInfo.selectedOptionId = arr[pos].toString()
                    setEditInfoData.add(colorInfo)
                    pos += 1
                } else if (paramId == MessageParameterValue.IMAGE_COUNT.value) {
                    val iconInfo = CustomizationStyleInfo()
                    // Only counts from 1 to 7 are decoded. Outside that range the count byte is
                    // still consumed, and iconInfo is appended without any of its fields being set
                    // here.
                    val imageCount = arr[pos]
                    pos += 1

                    if(imageCount < 1 || imageCount > 7) {
                        BFLOG.d(TAG, "Invalid image count")
                    } else {
                        val bgStyleOptions = ArrayList<StyleOption>()
                        iconInfo.styleName = MessageParameterValue.BACKGROUND.name
                        // Each entry is expected to be a BACKGROUND tag, a length byte and that
                        // many UTF-8 path bytes. A byte that is not the tag is skipped on its own
                        // but still uses up one of the imageCount entries. The breaks inside this
                        // loop end only this entry loop.
                        for (k in 1..imageCount) {
                            if (pos >= arr.size) {
                                BFLOG.d(TAG, "Invalid data length")
                                break
                            }
                            if (arr[pos] == MessageParameterValue.BACKGROUND.value) {
                                pos += 1
                                if (pos >= arr.size) {
                                    BFLOG.d(TAG, "Invalid data length")
                                    break
                                }
                                val bgImagePathLeng = arr[pos]
                                // Unlike the BACKGROUND parameter, no trailing bytes follow this
                                // path, so it only has to fit within the array.
                                if (bgImagePathLeng.toInt() < 0
                                    || pos + 1 + bgImagePathLeng.toInt() > arr.size) {
                                    BFLOG.d(TAG, "Invalid background path length")
                                    break
                                }
                                val bgPath = ByteArray(bgImagePathLeng.toInt())
                                pos += 1
                                System.arraycopy(arr, pos, bgPath, 0, bgImagePathLeng.toInt())
                                pos += bgImagePathLeng.toInt()
                                bgStyleOptions.add(StyleOption(String(bgPath, Charsets.UTF_8)))
                            } else {
                                BFLOG.d(TAG, "Invalid param value background")
                                pos++
                            }
                        }
                        // Only the id of the first collected option is kept. With no valid
                        // entries, selectedOptionId is left unset here.
                        if (bgStyleOptions.isNotEmpty()) {
                            iconInfo.selectedOptionId = bgStyleOptions[0].id
                        }
                    }
                    setEditInfoData.add(iconInfo)
                } else {
                    // An unknown id is treated as carrying exactly one value byte, which is
                    // skipped so that the next id can be read.
                    BFLOG.d(TAG, "unknown param id $paramId")
                    pos++
                }


            }
        }


        // result is returned even when the parameter section was missing or cut short.
        return ReceivedDataFromBand.BandFaceEditInfo(
            bandFaceId = WF_ID, customizationStyleInfoList = setEditInfoData,
            customizationWidgetInfoList = editsWidget, result = result)
    }

    /**
     * Any nonzero byte counts as true.
     */
    private fun Byte.toBoolean() : Boolean {
        return this.toInt() != 0
    }

}
