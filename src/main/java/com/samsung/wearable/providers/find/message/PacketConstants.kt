/*
 * Holds the numbers Packet packs into and reads from messages: header bits for frame and message
 * type, command ids and param ids. Cmd lookup never fails and falls back to FIND_INVALID_CMD.
 * Param lookup returns null, and getParams uses that null to stop parsing.
 */
package com.samsung.wearable.providers.find.message

object PacketConstants {
    /**
     * Each pair is one bit in the header byte: frame type at bit 7, message type at bit 6.
     */
    const val FRAME_TYPE_FIXED = 0
    const val FRAME_TYPE_VARIABLE = 1
    const val MESSAGE_TYPE_REQUEST = 0
    const val MESSAGE_TYPE_RESPONSE = 1

    /**
     * Every value fits the 6 command-id bits of the header; the largest is 48.
     */
    enum class Cmd(val value: Int) {
        FIND_GET_DEVICE_INFO_REQ(0),
        FIND_GET_DEVICE_INFO_RES(1),
        FIND_SET_DEVICE_INFO_REQ(2),
        FIND_SET_DEVICE_INFO_RES(3),
        FIND_OOBE_REQ(4),
        FIND_OOBE_RES(5),
        FIND_START_RING_REQ(6),
        FIND_START_RING_RES(7),
        FIND_STOP_RING_REQ(8),
        FIND_STOP_RING_RES(9),
        FIND_LOCK_REQ(10),
        FIND_LOCK_RES(11),
        FIND_WIPEOUT_REQ(12),
        FIND_START_VIBRATION_REQ(13),
        FIND_START_VIBRATION_RES(14),
        FIND_STOP_VIBRATION_REQ(15),
        FIND_STOP_VIBRATION_RES(16),
        FIND_VIBRATION_STATUS(17),
        FIND_RING_STATUS(32),
        FIND_LOCK_DISABLED(33),
        FIND_INVALID_CMD(41),
        FIND_EXTENDED_CMD(48);


        companion object {
            /**
             * Linear scan over all entries; any value not listed, such as 18, maps to
             * FIND_INVALID_CMD.
             */
            fun getByValue(value: Int): Cmd {
                for (i in values()) {
                    if (i.value == value)
                        return i
                }
                return FIND_INVALID_CMD
            }
        }
    }

    /**
     * Ids run from 0 to 23 except 15, so a 15 byte or any value above 23 in a received packet is
     * not a Param and stops getParams.
     */
    enum class Param(val param: Int) {
        FMMCONFIG_SN(0),

        FMMCONFIG_FMMTOKEN(1),

        FMMCONFIG_FINDING_SUPPORT(2),

        FMMCONFIG_E2E(3),

        FMMCONFIG_SECRET_KEY(4),

        FMMCONFIG_IV(5),

        FMMCONFIG_MAXN(6),

        FMMCONFIG_REGION(7),

        FMMCONFIG_POLICY_LOSTMODE_INTERVAL(8),

        FMMCONFIG_POLICY_ADVERTISE_INTERVAL(9),

        FMMCONFIG_POLICY_SHUFFLE_INTERVAL(10),

        FMMCONFIG_POLICY_OBFUSCATION_TABLE(11),

        FMMCONFIG_POLICY_OBFUSCATION_ROUND(12),

        FMMCONFIG_POLICY_TYPE(13),

        FMMCONFIG_POLICY_VERSION(14),

        RESULT(16),

        RESULT_CODE(17),

        BATTERY_LEVEL(18),

        SUPPORTED_OPTIONS(19),

        RING_STATUS(20),

        PASSCODE(21),

        MESSAGE(22),

        VIBRATION_STATUS(23);

        companion object {
            fun getByValue(value: Int): Param? {
                for (i in values()) {
                    if (i.param == value)
                        return i
                }
                return null
            }
        }
    }
}
