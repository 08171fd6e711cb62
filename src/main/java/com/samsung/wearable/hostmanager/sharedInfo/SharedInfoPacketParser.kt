/*
 * Takes byte packets from a peer device, moves them onto the main thread and decodes them into
 * actions on the phone. receivePacket stores the device id and posts the array to a main-looper
 * Handler, which calls parseData. parseData splits byte 0 into frame type, message type and a
 * 6-bit message id, then dispatches on that id. Id 0 holds a record count at byte 1 and tagged
 * records from byte 2, which launch phone screens or collect deep-link fields opened after the
 * loop. Id 3 holds one support flag at byte 2, and errors inside either decoder are logged and
 * dropped.
 */
package com.samsung.wearable.hostmanager.sharedInfo

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.modes.ModesCompanionLinker
import com.samsung.wearable.hostmanager.tutorial.TutorialManager
import com.samsung.wearable.hostmanager.utils.BackgroundAppUpdateSupportManager
import com.samsung.wearable.hostmanager.utils.Log
import com.samsung.wearable.hostmanager.widgets.BufferStream
import com.samsung.wearable.providers.sahealthdataprovider.shealth.DeepLink
import java.io.IOException
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerException
import kotlin.experimental.and

class SharedInfoPacketParser {
    /**
     * Bound to the main looper, so parseData and the screens it launches run on the main thread
     * whatever thread called receivePacket. A message with another `what`, or whose obj is not a
     * ByteArray, is ignored, and returning true marks every message as handled.
     */
    private var mHandler : Handler? = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == DATA_AVAILABLE) {
            (msg.obj as? ByteArray)?.let { parseData(it) }
        }
        true
    }
    val buffer = BufferStream()
    /**
     * Overwritten by each receivePacket call, so it holds the id from the latest packet.
     */
    private var mDeviceId: String? = null

    companion object {
        private const val TAG = "SharedInfoPacketParser"
        private const val lastSentSeqNo = 0
        const val DATA_AVAILABLE = 0
        const val CHANNEL_ID: Byte = 0
        /**
         * Tag bytes that start a record in a message-id-0 packet, compared against
         * data[processedDataIndex] in parseSharedInfoResponsePacket.
         */
        const val SHOW_ON_PHONE: Byte = 0
        const val EXTRA_INFO_APP: Byte = 1
        const val EXTRA_INFO_WIDGET: Byte = 2
        const val EXTRA_INFO_QUICK_RESPONSE: Byte = 3
        /**
         * Compared against the 6-bit message id in parseData, not against record tags.
         */
        const val SUPPORT_BACKGROUND_UPDATE: Byte = 3
        const val EXTRA_BNR_SHOW_ON_PHONE: Byte = 4
        const val EXTRA_TIPS_SHOW_ON_PHONE: Byte = 5
        const val EXTRA_SHOW_SLEEP_MODES_ON_PHONE: Byte = 6
        const val EXTRA_INFO_WF: Byte = 7
        /**
         * Tags 32 to 36 only store deep-link fields; nothing is opened until all records are read.
         */
        const val SHEALTH_DEEP_LINK_EVENT: Byte = 32
        const val TYPE: Byte = 33
        const val CHALLENGE_ID: Byte = 34
        const val EXERCISE_TYPE: Byte = 35
        const val EXERCISE_ID: Byte = 36
        const val SET_PSM_MODE_ON_PHONE: Byte = 15

        /**
         * Logs each byte as a signed decimal, so 0xFF prints as -1, with a line break after every
         * tenth value.
         */
        private fun printReceiveByteArray(packet: ByteArray) {
            SharedInfoLog.i(TAG, "printing byte array packet -----------------------------------------------------------------")
            SharedInfoLog.i(TAG, "packetLen: ${packet.size}")

            var sb = StringBuffer("")
            for ((index, value) in packet.withIndex()) {
                sb.append(value.toString() + " ")
                if ((index + 1) % 10 == 0) sb.append("\n")
            }
            SharedInfoLog.i(TAG, "$sb".trimIndent())
            SharedInfoLog.i(
                TAG,
                "********************************************************************************************"
            )
        }
    }

    /**
     * Bit 7 gives frameType, bit 6 gives messageType and bits 0 to 5 give messageId. For header
     * 0x83 (binary 1000 0011) this yields frameType 1, messageType 0 and messageId 3.
     */
    private fun parseHeader(
        header: Byte,
        pktComponent: SharedInfoPacketComponent
    ) {
        // frame type : 1 bit
        pktComponent.frameType = if (header and 0x80.toByte() == 0.toByte()) 0 else 1
        // messageType : 1 bit
        pktComponent.messageType = if (header and 0x40.toByte() == 0.toByte()) 0 else 1

        // message_id has 6 bits
        val id = header and 0x3f.toByte()
        pktComponent.messageId = id
    }

    @SuppressLint("InvalidWakeLockTag")
    private fun parseSharedInfoResponsePacket(data: ByteArray) {
        // Layout is header at 0, record count at 1, records from 2; each record is a tag byte then
        // a value of 1 byte for most tags, 8 for CHALLENGE_ID, 4 for EXERCISE_TYPE, 16 for
        // EXERCISE_ID and none for SET_PSM_MODE_ON_PHONE.
        try {
            var processedDataIndex = 2
            // Read as a signed byte, so a count of 0x80 or more is negative and the loop body
            // never runs.
            val extra_info_counter: Byte = data[1]
            // The -1 event type means no deep-link event was seen; the other deep-link fields keep
            // their defaults if their tags are absent.
            var deepLinkEventType: Byte =
                -1 // First Dummy event
            var deepLinkType: Byte = -1
            var challengeId: Long = -1
            var exerciseId: String = ""
            var exerciseType: Int = -1
            SharedInfoLog.i(TAG,"parseSharedInfoResponsePacket(), param count " + extra_info_counter)
            var count = 1
            while (count <= extra_info_counter) {
                SharedInfoLog.i(TAG,"parseSharedInfoResponsePacket(), index : $processedDataIndex value : ${data[processedDataIndex].toInt()}")
                // An unknown tag consumes nothing
                val tag = data[processedDataIndex]
                if (tag == SHOW_ON_PHONE) {
                    // Skips the tag byte; the value byte is then read so the index lands on the
                    // next tag.
                    processedDataIndex++
                    //show on phone
                    var enabledInfo = data[processedDataIndex++].toInt()

                } else if (tag == EXTRA_INFO_APP) {
                    processedDataIndex++
                    var value = data[processedDataIndex++].toInt()

                } else if (tag == EXTRA_INFO_WIDGET) {
                    processedDataIndex++
                    var value = data[processedDataIndex++].toInt()
                    val context = HMApplication.getAppContext()
                    // launchPluginPage is given a callback that adds this record's extra to the
                    // intent it builds.
                    SharedInfoUtils.launchPluginPage(context, object : IntentCallBackInterface {
                        override fun setExtra(intent: Intent) {
                            intent.putExtra("ACTION_LAUNCH_TILES_INTENT_KEY", true)
                        }
                    })

                } else if (tag == EXTRA_INFO_QUICK_RESPONSE) {
                    processedDataIndex++
                    var value = data[processedDataIndex++].toInt()
                    val context = HMApplication.getAppContext()
                    SharedInfoUtils.launchPluginPage(context, object : IntentCallBackInterface {
                        override fun setExtra(intent: Intent) {
                            intent.putExtra("ACTION_LAUNCH_QUICK_RESPONSE_INTENT_KEY", true)
                        }
                    })

                } else if (tag == EXTRA_INFO_WF) {
                    processedDataIndex++
                    BFLOG.d(TAG, "parseSharedInfoResponsePacket:: EXTRA_INFO_WF ${data[processedDataIndex++].toInt()}")
                    val context = HMApplication.getAppContext()
                    SharedInfoUtils.launchPluginPage(context, object : IntentCallBackInterface {
                        override fun setExtra(intent: Intent) {
                            intent.putExtra("bandface_activity", "WatchFaceMainActivity")
                            intent.addFlags(
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                            )

                            BFLOG.d(TAG, "IntentCallBackInterface:: setExtra")
                        }
                    })

                } else if (tag == EXTRA_TIPS_SHOW_ON_PHONE) {
                    processedDataIndex++
                    var value = data[processedDataIndex++].toInt()
                    TutorialManager.openTipsAndUserManual()
                } else if (tag == EXTRA_SHOW_SLEEP_MODES_ON_PHONE) {
                    processedDataIndex++
                    var value = data[processedDataIndex++].toInt()
                    val context = HMApplication.getAppContext()
                    ModesCompanionLinker.launchDigitalWellBeingApp(context)
                } else if (tag == EXTRA_BNR_SHOW_ON_PHONE) {
                    processedDataIndex++
                    var value = data[processedDataIndex++].toInt()
                    val context = HMApplication.getAppContext()
                    SharedInfoUtils.launchPluginPage(context, object : IntentCallBackInterface {
                        override fun setExtra(intent: Intent) {
                            intent.putExtra("ACTION_LAUNCH_BACKUP_INTENT_KEY", true)
                        }
                    })
                } else if (tag == SHEALTH_DEEP_LINK_EVENT) {
                    // A repeated deep-link tag overwrites the earlier value, and record order does
                    // not matter because opening happens after the loop.
                    processedDataIndex++
                    deepLinkEventType = data[processedDataIndex++]
                } else if (tag == TYPE) {
                    processedDataIndex++
                    deepLinkType = data[processedDataIndex++]
                } else if (tag == CHALLENGE_ID) {
                    processedDataIndex++
                    challengeId = read8Bytes(data, processedDataIndex)
                    processedDataIndex += 8
                } else if (tag == EXERCISE_TYPE) {
                    processedDataIndex++
                    exerciseType = read4BytesAsInteger(data, processedDataIndex)
                    processedDataIndex += 4
                } else if (tag == EXERCISE_ID) {
                    processedDataIndex++
                    exerciseId = read16BytesDataUUID(data, processedDataIndex)
                    processedDataIndex += 16
                } else if (tag == SET_PSM_MODE_ON_PHONE) {
                    // This record has no value byte, so only the tag byte is skipped before the
                    // screen is woken and the page launched.
                    processedDataIndex++
                    val context = HMApplication.getAppContext()
                    SharedInfoUtils.wakeUpScreen(context)
                    SharedInfoUtils.launchPhonePSMPage(context)
                }
                ++count
            }
            // Opens one deep link, after all records, with whatever type, challenge and exercise
            // values were collected.
            if(deepLinkEventType != (-1).toByte()) {
                val deepLinkObj = DeepLink()
                deepLinkObj.openSHealthDeepLink(
                    deepLinkEventType.toInt(),
                    deepLinkType.toInt(),
                    challengeId,
                    exerciseType,
                    exerciseId
                )
            }
        } catch (e: ParserConfigurationException) {
            e.message?.let { SharedInfoLog.i(TAG,it) }

        } catch (e: TransformerException) {
            e.message?.let { SharedInfoLog.i(TAG,it) }
        } catch (e: IOException) {
            e.message?.let { SharedInfoLog.i(TAG,it) }
        } catch (e: Exception) {
            // Any other exception, such as an index past the end of a short packet, stops parsing;
            // records already handled keep their effects, and only a non-null message is logged.
            e.message?.let { SharedInfoLog.i(TAG,it) }
        }
    }
    /**
     * Function to parse support background update control response packet from peer device
     */
    private fun parseSupportBackgroundUpdatePacket(data: ByteArray) {
        try {
            val value = data[2].toInt() == 1
            Log.i(TAG, "received app update support value: $value")
            BackgroundAppUpdateSupportManager().handleSupportAppBackgroundUpdateResponse(value)
        } catch (e: Exception) {
            e.message?.let { SharedInfoLog.i(TAG,it) }
        }
    }

    /**
     * Reads 16 bytes from the given index starting with the last one, writes each as two lowercase
     * hex digits, then inserts hyphens into an 8-4-4-4-12 layout. Bytes 00 01 … 0f become
     * "0f0e0d0c-0b0a-0908-0706-050403020100".
     */
    private fun read16BytesDataUUID(data: ByteArray, processedDataIndex: Int) : String {
        var index = processedDataIndex
        val sb: StringBuilder = StringBuilder()
        for (i in 15 downTo 0) {
            sb.append("%02x".format(data[index + i].toInt() and 0xFF))
        }
        // Each insert position already counts the hyphens added before it, which is why the
        // offsets step by 5 after the first.
        sb.insert(8, "-")
        sb.insert(13, "-")
        sb.insert(18, "-")
        sb.insert(23, "-")
        val value: String = sb.toString()
        return value
    }
    /**
     * Assembles a little-endian value through a hex string: bytes 10 00 00 00 give "00000010",
     * which is 16. If the last byte is 0x80 or more, the text exceeds Int range and toInt(16)
     * throws NumberFormatException, which the caller's catch logs.
     */
    private fun read4BytesAsInteger(data: ByteArray, processedDataIndex: Int) : Int {
        var index = processedDataIndex
        val sb = StringBuilder()
        for (i in 3 downTo 0) {
            sb.append("%02x".format(data[index + i].toInt() and 0xFF))
        }
        val value: String = sb.toString()
        return value.toInt(16)
    }
    /**
     * Same little-endian hex assembly as read4BytesAsInteger over 8 bytes; a last byte of 0x80 or
     * more makes toLong(16) throw NumberFormatException.
     */
    private fun read8Bytes(data: ByteArray, processedDataIndex: Int) : Long {
        var index = processedDataIndex
        val sb: StringBuilder = StringBuilder()
        for (i in 7 downTo 0) {
            sb.append("%02x".format(data[index + i].toInt() and 0xFF))
        }
        val value: String = sb.toString()
        return value.toLong(16)
    }

    /**
     * Reached through the Handler from receivePacket, and expects at least the header byte at
     * index 0.
     */
    fun parseData(data: ByteArray) {
        val pktLen = data.size
        SharedInfoLog.i(TAG,"parsing data of len: $pktLen")

        printReceiveByteArray(data)
        val sharedInfoPktComponent = SharedInfoPacketComponent()
        // Parse packet header and set it in packet component
        parseHeader(data[0], sharedInfoPktComponent)
        SharedInfoLog.i(TAG,sharedInfoPktComponent.toString())
        SharedInfoLog.i(TAG,"frame_type : ${sharedInfoPktComponent.frameType} msg_type : ${sharedInfoPktComponent.messageType} msg_Id : ${sharedInfoPktComponent.messageId.toInt()}")

        //Handle packet based on kind of message-id in packet component
        when(sharedInfoPktComponent.messageId) {
            0.toByte() -> {
                parseSharedInfoResponsePacket(data)
            }
            SUPPORT_BACKGROUND_UPDATE -> {
                parseSupportBackgroundUpdatePacket(data)
            }
        }
    }
    /**
     * The device id is stored, and the packet is parsed later on the main thread.
     */
    fun receivePacket(data: ByteArray, deviceId: String?) {
        mDeviceId = deviceId
        SharedInfoLog.i(TAG,"receivePacket deviceID = $deviceId")
        SharedInfoLog.i(TAG,"received data of len: ${data.size}")
        mHandler?.let {

            // The array itself becomes msg.obj, so it is decoded later on the main thread, not at
            // the time of this call.
            val msg = it.obtainMessage(DATA_AVAILABLE)
            msg.obj = data
            it.sendMessage(msg)

        }

    }
}
