/*
 * Encodes and decodes the binary messages of the find feature. Builder writes one header byte that
 * packs frame type, message type and command id. It then appends each param as an id byte followed
 * by a value whose layout depends on the addParam form used, and build joins them in the order
 * they were added. On receipt, getCommandId reads the id back from the header, and getParams
 * splits the remaining bytes into per-param byte lists that the getX helpers turn into values. The
 * length getParams expects for each id has to match what the Builder writes.
 */
package com.samsung.wearable.providers.find.message

import com.samsung.wearable.providers.find.utils.FindByteArrayUtil
import com.samsung.wearable.providers.find.utils.FindLog

import kotlin.experimental.and

/**
 * Wraps one encoded message: byte 0 is the header and the rest are the param entries.
 */
class Packet(val packet: ByteArray) {

    class Builder {
        private var commandId = 0
        private var frameType = PacketConstants.FRAME_TYPE_FIXED
        private var messageType = PacketConstants.MESSAGE_TYPE_REQUEST
        private var numOfParams = -1
        private val params = ArrayList<ByteArray>(1)

        fun setHeader(
            frameType: Int,
            messageType: Int,
            commandId: PacketConstants.Cmd
        ): Builder {
            this.frameType = frameType
            this.messageType = messageType
            this.commandId = commandId.value
            return this
        }

        fun addParam(paramName: PacketConstants.Param,
                     value: Int):Builder {
            val temp = ArrayList<Byte>()
            // Only ids that getParams reads as four-byte values are encoded here. Any other id
            // logs an error and leaves temp empty, so the entry added contributes no bytes to the
            // packet.
            when (paramName) {
                PacketConstants.Param.FMMCONFIG_MAXN,
                PacketConstants.Param.FMMCONFIG_REGION,
                PacketConstants.Param.FMMCONFIG_POLICY_LOSTMODE_INTERVAL,
                PacketConstants.Param.FMMCONFIG_POLICY_ADVERTISE_INTERVAL,
                PacketConstants.Param.FMMCONFIG_POLICY_SHUFFLE_INTERVAL,
                PacketConstants.Param.FMMCONFIG_POLICY_OBFUSCATION_ROUND,
                PacketConstants.Param.RESULT_CODE -> {
                    FindLog.d(TAG,
                        "addParam()-Int: " + paramName.name + ", " + value)
                    temp.add(paramName.param.toByte())
                    // getParams reads exactly four value bytes back for these ids.
                    temp.addAll(FindByteArrayUtil.convert4ByteArray(value))
                }
                PacketConstants.Param.FMMCONFIG_SN,
                PacketConstants.Param.FMMCONFIG_FMMTOKEN,
                PacketConstants.Param.FMMCONFIG_FINDING_SUPPORT,
                PacketConstants.Param.FMMCONFIG_E2E,
                PacketConstants.Param.FMMCONFIG_SECRET_KEY,
                PacketConstants.Param.FMMCONFIG_IV,
                PacketConstants.Param.FMMCONFIG_POLICY_OBFUSCATION_TABLE,
                PacketConstants.Param.FMMCONFIG_POLICY_TYPE,
                PacketConstants.Param.FMMCONFIG_POLICY_VERSION,
                PacketConstants.Param.RESULT,
                PacketConstants.Param.BATTERY_LEVEL,
                PacketConstants.Param.SUPPORTED_OPTIONS,
                PacketConstants.Param.RING_STATUS,
                PacketConstants.Param.VIBRATION_STATUS,
                PacketConstants.Param.PASSCODE,
                PacketConstants.Param.MESSAGE -> FindLog.e(TAG, "addParam() - Wrong Parameter name")
            }

            params.add(temp.toByteArray())
            return this
        }

        fun addParam(paramName: PacketConstants.Param,
                     value:Boolean):Builder {
            FindLog.d(TAG,
                "addParam()-Boolean: " + paramName.name + ", " + value)
            val temp = ArrayList<Byte>()
            temp.add(paramName.param.toByte())
            // Writes 1 for true and 0 for false; getBoolean treats only 1 as true.
            if (value) {
                temp.add(1.toByte())
            } else {
                temp.add(0.toByte())
            }
            params.add(temp.toByteArray())
            return this
        }

        /**
         * Layout is id byte, length byte, then the bytes of the text; the length byte holds
         * the number of UTF-8 bytes that follow.
         */
        fun addParam(paramName: PacketConstants.Param,
                     value:String):Builder {
            FindLog.d(TAG,
                "addParam()-String: " + paramName.name + ", str length = " + value.length)
            var s: ByteArray?
            val temp = ArrayList<Byte>()
            temp.add(paramName.param.toByte())
            FindLog.d(TAG,
                "addParam()-String: value = " + value)
            // toByteArray encodes as UTF-8, so the length byte counts bytes, not characters; "é"
            // gives a length of 2.
            s = value.toByteArray()
            if (s.size > 255) {
                FindLog.e(TAG,
                    "addParam-String : value to too long")
                //send the content length -1 for length more than 255
                temp.add((-1).toByte())
                s = s.copyOf(255)
                temp.addAll(s.asList())
            } else {
                // A text of exactly 255 bytes also writes 0xFF here; the empty string writes a
                // length of 0 and no text.
                temp.add(s.size.toByte())
                temp.addAll(s.asList())
            }
            params.add(temp.toByteArray())
            return this
        }

        fun addCharParam(paramName: PacketConstants.Param,
                         value:String):Builder {
            FindLog.d(TAG,
                "addParam()-Char: " + paramName.name + ", " + value)
            val temp = ArrayList<Byte>()
            temp.add(paramName.param.toByte())
            // Only the low 8 bits of the first character's code are kept; an empty string writes
            // 0, which getChar turns back into an empty string.
            temp.add(if (value.length == 0) 0.toByte() else value[0].code.toByte())
            params.add(temp.toByteArray())
            return this
        }

        fun build():Packet {
            val temp = ArrayList<Byte>()
            // Frame type goes to bit 7, message type to bit 6 and the command id to the low 6
            // bits, so ids have to stay below 64. For example, variable frame (1), response (1)
            // and command 1 give 128 + 64 + 1 = 193, stored as the byte -63.
            val b = (frameType shl 7 or (messageType shl 6) or commandId).toByte()
            temp.add(b)

            for (i in params) {
                temp.addAll(i.asList())
            }
            return Packet(temp.toByteArray())
        }

    }

    companion object {
        private const val TAG = "Packet"

        /**
         * Null, empty, or any first byte other than exactly 1 gives false.
         */
        fun getBoolean(data: ArrayList<Byte>?): Boolean {
            var result = false
            if (data != null && data.size >= 1) {
                result = data[0].toInt() == 1
            }
            return result
        }

        fun getByte(data: ArrayList<Byte>?): Int {
            var result = 0
            if (data != null && data.size >= 1) {
                // Read unsigned, so 0xFF gives 255 rather than -1; null or empty input logs and
                // returns 0.
                result = data[0].toUByte().toInt()
            } else {
                FindLog.e(TAG, "getByte() - Wrong data $data")
            }
            return result
        }

        /**
         * Needs at least two bytes and passes the whole list to convertToInt; shorter or null
         * input logs and returns 0.
         */
        fun getShort(data: ArrayList<Byte>?): Int {
            var result = 0
            if (data != null && data.size >= 2) {
                result = FindByteArrayUtil.convertToInt(data.toByteArray())
            } else {
                FindLog.e(TAG, "getShort() - Wrong data $data")
            }
            return result
        }

        fun getInt(data: ArrayList<Byte>?): Int {
            var result = 0
            if (data != null && data.size >= 4) {
                result = FindByteArrayUtil.convertToInt(data.toByteArray())
            } else {
                FindLog.e(TAG, "getInt() - Wrong data $data")
            }
            return result
        }

        /**
         * Decodes every byte after index 0 as UTF-8 without checking them against the length byte;
         * a list holding only the length byte gives "".
         */
        fun getString(data: ArrayList<Byte>?): String {
            var result = ""
            if (data != null && data.size >= 1) {
                // First byte is the length, the text follows
                result = data.toByteArray().decodeToString(1)
            }
            return result
        }

        /**
         * Returns the first byte as a one-character string, or "" when that byte is 0 or the list
         * is null or empty.
         */
        fun getChar(data: ArrayList<Byte>?): String {
            var result = ""
            if (data != null && data.isNotEmpty()) {
                if(data[0].toInt() != 0)
                    result = data[0].toInt().toChar().toString()
            }
            return result
        }

        /**
         * Decodes like getString, then splits on delimiter; a length byte with no text still
         * yields a list holding one empty string.
         */
        fun getStringList(data: ArrayList<Byte>?, delimiter: String): ArrayList<String> {
            val result = ArrayList<String>()
            if (data != null && data.size >= 1) {
                val all = data.toByteArray().decodeToString(1)
                result.addAll(all.split(delimiter))
            }
            return result
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        fun getCommandId(packet: ByteArray): PacketConstants.Cmd {
            // The low 6 bits of the header byte hold the command id
            val data = packet[0] and 0x3f
            // The masked value is already 0..63, so the unsigned conversion and the 0xFF mask
            // leave it unchanged. The header byte -63 (0xC1) gives 1, FIND_GET_DEVICE_INFO_RES,
            // and an id that is not listed gives FIND_INVALID_CMD.
            val data2 = data.toUByte()
            val bitmask = data2.toInt() and 0xFF
            return PacketConstants.Cmd.getByValue(bitmask)
        }

        @Suppress("CAST_NEVER_SUCCEEDS")
        fun getParams(packet: ByteArray): Map<PacketConstants.Param, ArrayList<Byte>> {
            val result = HashMap<PacketConstants.Param, ArrayList<Byte>>()
            var index = 1
            var max = 0
            var newdata: ArrayList<Byte>?
            try {
                // Each param is an id byte followed by a value whose layout depends on the id
                while (index < packet.size) {
                    var num: PacketConstants.Param? = null
                    var temp = index + 1
                    num = PacketConstants.Param.getByValue(packet[index].toUByte().toInt())
                    if (null == num)
                        break
                    max = 0
                    // Every current Param is listed in one branch; an id added to Param but not
                    // here would consume only its id byte.
                    when (num) {
                        PacketConstants.Param.FMMCONFIG_SN,
                        PacketConstants.Param.FMMCONFIG_FMMTOKEN,
                        PacketConstants.Param.FMMCONFIG_SECRET_KEY,
                        PacketConstants.Param.FMMCONFIG_IV,
                        PacketConstants.Param.FMMCONFIG_POLICY_OBFUSCATION_TABLE,
                        PacketConstants.Param.FMMCONFIG_POLICY_TYPE,
                        PacketConstants.Param.FMMCONFIG_POLICY_VERSION,
                        PacketConstants.Param.SUPPORTED_OPTIONS,
                        PacketConstants.Param.PASSCODE,
                        PacketConstants.Param.MESSAGE -> {
                            // The stored list keeps the length byte in front of the text, which is
                            // the shape getString and getStringList expect. For example, bytes
                            // [21, 3, 'a', 'b', 'c'] after the header become PASSCODE -> [3, 'a',
                            // 'b', 'c'], and index moves past them.
                            max = packet[temp].toUByte().toInt()
                            newdata = ArrayList()
                            newdata.add(packet[temp++])
                            while (max-- > 0) {
                                newdata.add(packet[temp++])
                            }
                            result[num] = newdata
                        }
                        PacketConstants.Param.FMMCONFIG_FINDING_SUPPORT,
                        PacketConstants.Param.FMMCONFIG_E2E -> {
                            newdata = ArrayList()
                            newdata.add(packet[temp++])
                            result[num] = newdata
                        }
                        PacketConstants.Param.FMMCONFIG_MAXN,
                        PacketConstants.Param.FMMCONFIG_REGION,
                        PacketConstants.Param.FMMCONFIG_POLICY_LOSTMODE_INTERVAL,
                        PacketConstants.Param.FMMCONFIG_POLICY_ADVERTISE_INTERVAL,
                        PacketConstants.Param.FMMCONFIG_POLICY_SHUFFLE_INTERVAL,
                        PacketConstants.Param.FMMCONFIG_POLICY_OBFUSCATION_ROUND,
                        PacketConstants.Param.RESULT_CODE -> {
                            // Exactly four value bytes follow, matching the Int form of addParam.
                            max = 4
                            newdata = ArrayList()
                            while (max-- > 0) {
                                newdata.add(packet[temp++])
                            }
                            result[num] = newdata
                        }
                        PacketConstants.Param.RESULT,
                        PacketConstants.Param.BATTERY_LEVEL,
                        PacketConstants.Param.RING_STATUS,
                        PacketConstants.Param.VIBRATION_STATUS -> {
                            newdata = ArrayList()
                            newdata.add(packet[temp++])
                            result[num] = newdata
                        }
                        else -> {
                        }
                    }
                    index = temp
                }
            } catch (e: IndexOutOfBoundsException) {
                // Indexing past the end of a ByteArray throws ArrayIndexOutOfBoundsException, a
                // subclass caught here, so the parse ends with whatever result holds so far.
                FindLog.e(TAG, "getParams() - IndexOutOfBoundsException")
            }

            FindLog.i(TAG, "Params = " + result.keys)

            return result
        }

    }
}
