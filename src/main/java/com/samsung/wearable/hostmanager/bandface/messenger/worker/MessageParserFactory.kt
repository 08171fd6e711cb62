/*
 * Decodes a frame from the band into a ReceivedDataContainer. The first byte is split into a
 * command value and a response flag. parse matches the value against each command's byte and hands
 * the whole array to that command's parser. Responses are parsed for every listed command, but
 * requests only for set-current and delete, which have request parsers. Anything else, whether an
 * unknown command or an unsupported request, falls through to a NONE container with no payload.
 */
package com.samsung.wearable.hostmanager.bandface.messenger.worker

import android.annotation.SuppressLint

import com.samsung.wearable.hostmanager.bandface.command.data.CommandValue
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.AddImageListResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.CancelEditInfoResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.DeleteImageListResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.GetAllInfoResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.GetBandFaceListResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.GetCurrentBandFaceResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.GetCurrentOrderResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.GetEditInfoResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.GetImageListResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.InstallBandFaceResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.SetCurrentBandFaceRequestParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.SetCurrentBandFaceResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.SetCurrentOrderResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.SetEditInfoResponseParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.UninstallBandFaceRequestParser
import com.samsung.wearable.hostmanager.bandface.messenger.worker.parser.UninstallBandFaceResponseParser

object MessageParserFactory {

    private val TAG = "MessageParserFactory"

    // Lower six bits carry the command value
    private fun Byte.getValue(): Byte = this.toInt().and(0x3F).toByte()

    // Bit 0x40 marks a response
    private fun Byte.isResponse(): Boolean = this.toInt().and(0x40).let{ it == 0x40 }

    /**
     * Precondition: bytes must hold at least one byte, because bytes[0] is read first and an empty
     * array throws ArrayIndexOutOfBoundsException. The chosen parser receives the full array,
     * header byte included.
     */
    @SuppressLint("SuspiciousIndentation")
    fun parse(bytes: ByteArray): ReceivedDataContainer {
        // with binds this to the masked command value for the when below. Example: header 0xC5 is
        // -59 as a Byte. toInt sign-extends it to 0xFFFFFFC5. Masking with 0x3F gives 0x05, and
        // masking with 0x40 gives 0x40, so the frame is read as a response for command byte 0x05.
        // Bit 0x80 plays no part.
        with(bytes[0].getValue()) {
            // Branches are tested from top to bottom, and the first matching command byte wins. A
            // branch that does not return leaves the when and reaches the NONE fallback.
            when {

                // Set Current Watchface
                this == CommandValue.SET_CURRENT_BANDFACE.byte -> {
                    BFLOG.d(TAG, "parse SET_CURRENT_BANDFACE / response  ${bytes[0].isResponse()}")
                    // Set-current has a parser for each direction, so both flags return here.
                    return if (bytes[0].isResponse()) SetCurrentBandFaceResponseParser().parse(bytes)
                    else SetCurrentBandFaceRequestParser().parse(bytes)
                }

                // Get Current Watchface
                this == CommandValue.GET_CURRENT_BANDFACE.byte -> {
                    BFLOG.d(TAG, "parse GET_CURRENT_BANDFACE / response  ${bytes[0].isResponse()}")
                    // A non-response GET_CURRENT_BANDFACE has no parser and falls through to the
                    // NONE fallback. The same holds for every branch that returns only on
                    // responses.
                    if (bytes[0].isResponse()) return GetCurrentBandFaceResponseParser().parse(bytes)
                }

                // Get Watchface list
                this == CommandValue.GET_BANDFACE_LIST.byte -> {
                    BFLOG.d(TAG, "parse GET_BANDFACE_LIST / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return GetBandFaceListResponseParser().parse(bytes)
                }

                // Get Current Watchface Order
                this == CommandValue.GET_CURRENT_ORDER.byte -> {
                    BFLOG.d(TAG, "parse GET_CURRENT_ORDER / response  ${bytes[0].isResponse()}")
                    // Unlike the other parsers, the order parsers are constructed with the command
                    // value they serve.
                    if (bytes[0].isResponse()) return GetCurrentOrderResponseParser(CommandValue.GET_CURRENT_ORDER).parse(bytes)
                }

                // Set Current Watchface Order
                this == CommandValue.SET_CURRENT_ORDER.byte -> {
                    BFLOG.d(TAG, "parse SET_CURRENT_ORDER / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return SetCurrentOrderResponseParser(CommandValue.SET_CURRENT_ORDER).parse(bytes)
                }
                
                // Add Image List
                this == CommandValue.ADD_IMAGE_LIST.byte -> {
                    BFLOG.d(TAG, "parse ADD_IMAGE_LIST / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return AddImageListResponseParser().parse(bytes)
                }
                
                // Delete Image List
                this == CommandValue.DELETE_IMAGE_LIST.byte -> {
                    BFLOG.d(TAG, "parse DELETE_IMAGE_LIST / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return DeleteImageListResponseParser().parse(bytes)
                }

                // Get Image List
                this == CommandValue.GET_IMAGE_LIST.byte -> {
                    BFLOG.d(TAG, "parse GET_IMAGE_LIST / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return GetImageListResponseParser().parse(bytes)
                }

                // Set Edit Info
                this == CommandValue.SET_EDIT_INFO.byte -> {
                    BFLOG.d(TAG, "parse SET_EDIT_INFO / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return SetEditInfoResponseParser().parse(bytes)
                }

                // Get Edit Info
                this == CommandValue.GET_EDIT_INFO.byte -> {
                    BFLOG.d(TAG, "parse GET_EDIT_INFO / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return GetEditInfoResponseParser().parse(bytes)
                }

                // Cancel Edit Info
                this == CommandValue.CANCEL_EDIT_INFO.byte -> {
                    BFLOG.d(TAG, "parse CANCEL_EDIT_INFO / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return CancelEditInfoResponseParser().parse(bytes)
                }

                // Install Watchface
                this == CommandValue.INSTALL_BANDFACE.byte -> {
                    BFLOG.d(TAG, "parse INSTALL_BANDFACE / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return InstallBandFaceResponseParser().parse(bytes)
                }

                // Uninstall Watchface
                this == CommandValue.DELETE_BANDFACE.byte -> {
                    BFLOG.d(TAG, "parse DELETE_BANDFACE / response  ${bytes[0].isResponse()}")
                    // Like set-current, delete parses both directions. Responses go to the
                    // uninstall response parser and requests to the uninstall request parser.
                    return if (bytes[0].isResponse()) UninstallBandFaceResponseParser().parse(bytes)
                    else UninstallBandFaceRequestParser().parse(bytes)
                }

                // Get All Info
                this == CommandValue.GET_ALL_INFO.byte -> {
                    BFLOG.d(TAG, "parse GET_ALL_INFO / response  ${bytes[0].isResponse()}")
                    if (bytes[0].isResponse()) return GetAllInfoResponseParser().parse(bytes)
                }
            }
        }

        // Fallback for unknown command values and unsupported requests. It always reports
        // isResponse true with null receivedData, whatever the header's actual bit was, so only
        // NONE and the null payload mark the frame as unhandled.
        return ReceivedDataContainer(CommandValue.NONE, true, null)
    }
}
