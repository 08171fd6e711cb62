/*
 * Defines the byte codes of a notification packet protocol: frame and message kinds, result flags,
 * command ids, capability ids, post-connect sync field ids and common parameter ids, grouped in
 * nested classes. Each group's toString turns a code into a label for logs. CapabilityParameters
 * also tells how a capability's value is carried, and CommonParams gives a parameter's fixed byte
 * length. getNotiSyncParamsEnumVal maps a raw byte to the NotiSyncMessageParams enum, and
 * printByteArray dumps a packet to the log. Every member is static, so nothing here holds state
 * between calls.
 */
package com.samsung.wearable.providers.notification.define;

import com.samsung.wearable.providers.notification.log.NSLog;

public class NotiPacketConstants {

    /**
     * Frame kinds 0 and 1 reuse the same numbers as the message kinds and result flags below, so a
     * value on its own does not show which group it belongs to.
     */
    public final static int FRAME_TYPE_FIXED = 0;
    public final static int FRAME_TYPE_VARIABLE = 1;
    // Message Type
    public final static int MESSAGE_TYPE_REQUEST = 0;
    public final static int MESSAGE_TYPE_RESPONSE = 1;
    // Result Types
    public final static byte RESULT_FAIL = 0;
    public final static byte RESULT_SUCCESS = 1;

    /**
     * Capability ids run from 0 to 9 with no gaps, and getCapabilityCount relies on that. A new id
     * must extend both the range and the count.
     */
    public static class CapabilityParameters {
        public static final int CAPABILITY_TYPE_BOOL = 0;
        public static final int CAPABILITY_TYPE_BYTE = 1;

        final public static byte SUPPORT_NOTIFICATION_INDICATOR = 0;
        final public static byte SUPPORT_AUTO_SHOW_DETAILS = 1;
        final public static byte SUPPORT_PERSISTENT_NOTI = 2;
        final public static byte SUPPORT_QUICK_REPLY = 3;
        final public static byte SUPPORT_NOTIFICATION_BODY = 4;
        final public static byte SUPPORT_NOTIFICATION_IMAGE = 5;
        final public static byte NOTI_ICON_SIZE = 6; // Returns a single byte value for Icon Size
        final public static byte SUPPORT_SHOW_WHILE_WEAR_BAND = 7;
        final public static byte SUPPORT_IMAGE_SYNC_ON_CONNECT = 8;
        final public static byte SUPPORT_MUTE_NOTIFICATION_SYNC = 9;

        /**
         * Returns a label for logs. An id outside 0..9 falls to the default, so toString((byte)
         * 10) gives the UNKNOWN string.
         */
        public static String toString(byte type) {
            switch (type) {
                case SUPPORT_NOTIFICATION_INDICATOR: {
                    return "SUPPORT_NOTIFICATION_INDICATOR";
                }

                case NOTI_ICON_SIZE: {
                    return "NOTI_ICON_SIZE";
                }

                case SUPPORT_PERSISTENT_NOTI: {
                    return "SUPPORT_PERSISTENT_NOTI";
                }
                case SUPPORT_AUTO_SHOW_DETAILS: {
                    return "SUPPORT_TURN_ON_SCREEN_ON_NOTI";
                }
                case SUPPORT_QUICK_REPLY: {
                    return "SUPPORT_QUICK_REPLY";
                }
                case SUPPORT_NOTIFICATION_BODY: {
                    return "SUPPORT_NOTIFICATION_BODY";
                }
                case SUPPORT_NOTIFICATION_IMAGE: {
                    return "SUPPORT_NOTIFICATION_IMAGE";
                }
                case SUPPORT_SHOW_WHILE_WEAR_BAND: {
                    return "SUPPORT_SHOW_WHILE_WEAR_BAND";
                }
                case SUPPORT_IMAGE_SYNC_ON_CONNECT: {
                    return "SUPPORT_IMAGE_SYNC_ON_CONNECT";
                }
                case SUPPORT_MUTE_NOTIFICATION_SYNC: {
                    return "SUPPORT_MUTE_NOTIFICATION_SYNC";
                }

                default:
                    return "NotiPacketConstants:CapabilityParameters_UNKNOWN";
            }
        }

        /**
         * Fixed at 10, the number of ids 0 through 9 above, so a loop from 0 up to this count
         * visits each capability once.
         */
        public static byte getCapabilityCount() {
            return 10;
        }

        /**
         * Sorts capabilities by how their value is carried. Eight are true/false flags, and two,
         * the icon size and image support, carry a byte value. Any other id returns -1, which
         * matches neither type constant.
         */
        public static int getCapabilityType(byte capability) {
            switch (capability) {
                case SUPPORT_NOTIFICATION_INDICATOR:
                case SUPPORT_PERSISTENT_NOTI:
                case SUPPORT_AUTO_SHOW_DETAILS:
                case SUPPORT_QUICK_REPLY:
                case SUPPORT_NOTIFICATION_BODY:
                case SUPPORT_SHOW_WHILE_WEAR_BAND:
                case SUPPORT_MUTE_NOTIFICATION_SYNC:
                case SUPPORT_IMAGE_SYNC_ON_CONNECT:
                    return CAPABILITY_TYPE_BOOL;
                case NOTI_ICON_SIZE:
                case SUPPORT_NOTIFICATION_IMAGE:
                    return CAPABILITY_TYPE_BYTE;
            }
            return -1;
        }
    }

    /**
     * Command ids are neither listed in numeric order nor contiguous: 0x06, 0x0C and 0x0F are
     * unused. 0x19 is followed by 0x20, which in decimal is 25 followed by 32. Check a new id
     * against every value here so that it does not clash.
     */
    public static class CommandType {
        public static final byte NOTI_DELETE_FROM_MOBILE = 0x01;
        public static final byte NOTI_DELETE_FROM_BAND = 0x02;
        public static final byte NOTI_ADDITIONAL_INFO = 0x03;
        public static final byte NOTI_SHOW_ON_DEVICE = 0x04;
        public static final byte NOTI_LAUNCH_APP_BY_APPID = 0x07;
        public static final byte NOTI_CLEAR_ALL_FROM_MOBILE = 0x08;
        public static final byte NOTI_CLEAR_ALL_FROM_BAND = 0x09;
        public static final byte NOTIFICATION_ACTION = 0x0A;
        public static final byte NOTI_BLOCK_APP = 0x0B;
        public static final byte NOTI_CAPABILITY_HANDSHAKE = 0x0D;
        public static final byte NOTI_SYNC_DATA_AFTER_CONNECT = 0x0E;
        public static final byte LAUNCH_NOTI_SETTINGS = 0x11;
        public static final byte NOTI_UNBLOCK_APP = 0x10;
        public static final byte SYNC_APP_ICON = 0x13;
        public static final byte NOTI_WITH_DND = 0x12;

        public static final byte NOTI_MSGID_SYNC_MUTE_NOTI_ON_PHONE = 0x17;
        public static final byte NOTI_MSGID_SYNC_SHOW_NOTI_WHILE_USING_PHONE = 0x18;
        public static final byte NOTI_MSGID_SYNC_NOTI_TURN_ON_FOR_NEW_APP = 0x19;
        public static final byte NOTI_MSGID_SYNC_DND = 0x15;

        public static final byte NOTI_MSGID_SYNC_INDICATOR_INFO = 0x14;
        public static final byte NOTI_MSGID_SYNC_SCREEN_ON_OFF_INFO = 0x20;
        public static final byte NOTI_MSGID_SYNC_SHOW_WITH_DETAILS = 0x21;

        public static final byte SYNC_NOTI_SETTINGS = 0x16;
        public static final byte NOTI_NEW_WITH_NO_POPUP = 0x05;
        /**
         * NOTI_NEW_WITH_POPUP is 0x00, so a zero-filled command byte reads as this command.
         */
        public static final byte NOTI_NEW_WITH_POPUP = 0x00;

        public static final byte LARGE_DATA_ACK_NACK = 0x3E;

        /**
         * Gives a log label. Ids without a case here, for example 0x16 or 0x14, return the UNKNOWN
         * string.
         */
        public static String toString(byte type) {
            switch (type) {
                case NOTI_DELETE_FROM_MOBILE:
                    return "NOTI_DELETE_FROM_MOBILE";
                case NOTI_DELETE_FROM_BAND:
                    return "NOTI_DELETE_FROM_BAND";
                case NOTI_ADDITIONAL_INFO:
                    return "NOTI_ADDITIONAL_INFO";
                case NOTI_SHOW_ON_DEVICE:
                    return "NOTI_SHOW_ON_DEVICE";
                case NOTI_LAUNCH_APP_BY_APPID:
                    return "NOTI_LAUNCH_APP_BY_APPID";
                case NOTI_CLEAR_ALL_FROM_MOBILE:
                    return "NOTI_CLEAR_ALL_FROM_MOBILE";
                case NOTI_CLEAR_ALL_FROM_BAND:
                    return "NOTI_CLEAR_ALL_FROM_BAND";
                case NOTIFICATION_ACTION:
                    return "NOTIFICATION_ACTION";
                case NOTI_BLOCK_APP:
                    return "NOTI_BLOCK_APP";
                case NOTI_NEW_WITH_NO_POPUP:
                    return "NOTI_NEW_WITH_NO_POPUP";
                case LAUNCH_NOTI_SETTINGS:
                    return "LAUNCH_NOTI_SETTINGS";
                case NOTI_WITH_DND:
                    return "NOTI_WITH_DND";
                case SYNC_APP_ICON:
                    return "SYNC_APP_ICON";
                case NOTI_CAPABILITY_HANDSHAKE:
                    return "NOTI_CAPABILITY_HANDSHAKE";
                case NOTI_SYNC_DATA_AFTER_CONNECT:
                    return "NOTI_SYNC_DATA_AFTER_CONNECT";
                case LARGE_DATA_ACK_NACK:
                    return "LARGE_DATA_ACK_NACK";
                case NOTI_NEW_WITH_POPUP:
                    return "NOTI_NEW_WITH_POPUP";
                default:
                    return "NotiPacketConstants:CommandType_UNKNOWN";
            }
        }
    }

    /**
     * Ids run from 0 to 5 with no gaps. toString labels each of them and returns the UNKNOWN
     * string for any other byte.
     */
    public static class SyncAfterConnectParameters {
        final static public byte LAST_SENT_NOTI_SEQ_NO = 0;
        final static public byte CLEAR_ALL_DONE = 1;
        final static public byte UNREAD_NOTI_SEQ_NO_LIST = 2;
        final static public byte CLEAR_NOTI_SEQ_NO_LIST = 3;
        final static public byte CLEAR_NOTI_PKG_LIST = 4;
        final static public byte BLOCK_APP_LIST = 5;

        public static String toString(byte type) {
            switch (type) {
                case LAST_SENT_NOTI_SEQ_NO:
                    return "LAST_SENT_NOTI_SEQ_NO";
                case CLEAR_ALL_DONE:
                    return "CLEAR_ALL_DONE";
                case UNREAD_NOTI_SEQ_NO_LIST:
                    return "UNREAD_NOTI_SEQ_NO_LIST";
                case CLEAR_NOTI_SEQ_NO_LIST:
                    return "CLEAR_NOTI_SEQ_NO_LIST";
                case CLEAR_NOTI_PKG_LIST:
                    return "CLEAR_NOTI_PKG_LIST";
                case BLOCK_APP_LIST:
                    return "BLOCK_APP_LIST";
                default:
                    return "NotiPacketConstants:SyncAfterConnectParameters_UNKNOWN";
            }
        }
    }

    /**
     * Parameter ids are not contiguous: 8 is unused, and 35 stands apart from the 0 to 19 block.
     */
    public static class CommonParams {

        final public static byte NOTI_TYPE = 0;
        final public static byte SEQUENCE_ID = 1;
        final public static byte TIME = 2;
        final public static byte NOTI_HEADING = 3;
        final public static byte NOTI_BODY = 4;
        final public static byte NOTI_PROPERTIES = 5;
        final public static byte APP_ID = 6;
        final public static byte IMAGE = 7;
        final public static byte IMAGE_URL = 9;
        final public static byte REPLY_MESSAGE = 10;
        final public static byte RESULT = 11;
        final public static byte NOTI_CATEGORY = 12;
        final public static byte NEED_QUICK_RESPONSE = 13;
        final public static byte APP_NAME = 14;
        final public static byte ALERT_TYPE = 15;
        final public static byte IS_URGENT = 16;
        final public static byte WINDOW_ID = 17;
        final public static byte APP_PACKAGE_NAME = 18;
        final public static byte IMAGE_NEWLY_ADDED = 19;
        final public static byte NOTI_REQUIRED_ICON_SIZE = 35;

        /**
         * REPLY_MESSAGE and NOTI_REQUIRED_ICON_SIZE have no case here and return the UNKNOWN
         * label.
         */
        public static String toString(byte notiParam) {
            switch (notiParam) {
                case NOTI_TYPE:
                    return "NOTI_TYPE";
                case SEQUENCE_ID:
                    return "SEQUENCE_ID";
                case TIME:
                    return "TIME";
                case NOTI_HEADING:
                    return "NOTI_HEADING";
                case NOTI_BODY:
                    return "NOTI_BODY";
                case NOTI_PROPERTIES:
                    return "NOTI_PROPERTIES";
                case APP_ID:
                    return "APP_ID";
                case IMAGE:
                    return "IMAGE";
                case IMAGE_URL:
                    return "IMAGE_URL";
                case RESULT:
                    return "RESULT";
                case NOTI_CATEGORY:
                    return "NOTI_CATEGORY";
                case NEED_QUICK_RESPONSE:
                    return "NEED_QUICK_RESPONSE";
                case APP_NAME:
                    return "APP_NAME";
                case ALERT_TYPE:
                    return "ALERT_TYPE";
                case IS_URGENT:
                    return "IS_URGENT";
                case WINDOW_ID:
                    return "WINDOW_ID";
                case APP_PACKAGE_NAME:
                    return "APP_PACKAGE_NAME";
                case IMAGE_NEWLY_ADDED:
                    return "IMAGE_NEWLY_ADDED";
                default:
                    return "NotiPacketConstants:CommonParams_UNKNOWN";
            }
        }

        /**
         * Returns the fixed size in bytes of a parameter's value: one for the type and the
         * flag-like ids, four for SEQUENCE_ID and WINDOW_ID, and eight for TIME. Every other id,
         * including heading, body, app id, names and image data, returns -1, meaning no fixed
         * length is known here. The argument is an int, so a byte id is sign-extended: (byte) 0x80
         * becomes -128 and also returns -1.
         */
        public static int getParamLen(int param) {
            switch (param) {
                case CommonParams.NOTI_TYPE:
                    return 1;
                case CommonParams.SEQUENCE_ID:
                    return 4;
                case CommonParams.TIME:
                    return 8;
                case CommonParams.NOTI_PROPERTIES:
                case CommonParams.NEED_QUICK_RESPONSE:
                case CommonParams.IS_URGENT:
                case CommonParams.IMAGE_NEWLY_ADDED:
                case CommonParams.ALERT_TYPE:
                case CommonParams.RESULT:
                    return 1;
                case CommonParams.WINDOW_ID:
                    return 4;
                default:
                    return -1;
            }
        }
    }

    /**
     * Compares the byte against each enum value in turn and returns the first match. Any byte that
     * matches none of the first seven, not only 0x21, returns NOTI_TURN_ON_FOR_NEW_APP, so this
     * never returns null. For example, 0x00 also yields NOTI_TURN_ON_FOR_NEW_APP.
     */
    public static NotiSyncMessageParams getNotiSyncParamsEnumVal(byte val) {
        if (val == NotiSyncMessageParams.NOTI_SETTINGS.getValue()) {
            return NotiSyncMessageParams.NOTI_SETTINGS;
        } else if (val == NotiSyncMessageParams.NOTI_SYNC_DND.getValue()) {
            return NotiSyncMessageParams.NOTI_SYNC_DND;
        } else if (val == NotiSyncMessageParams.NOTI_TURN_SCREEN_ON_OFF.getValue()) {
            return NotiSyncMessageParams.NOTI_TURN_SCREEN_ON_OFF;
        } else if (val == NotiSyncMessageParams.NOTI_MUTE_PHONE_ALERT.getValue()) {
            return NotiSyncMessageParams.NOTI_MUTE_PHONE_ALERT;
        } else if (val == NotiSyncMessageParams.NOTI_SHOW_WITH_DETAIL.getValue()) {
            return NotiSyncMessageParams.NOTI_SHOW_WITH_DETAIL;
        } else if (val == NotiSyncMessageParams.NOTI_INDICATOR.getValue()) {
            return NotiSyncMessageParams.NOTI_INDICATOR;
        } else if (val == NotiSyncMessageParams.NOTI_SHOW_WHILE_USING_PHONE.getValue()) {
            return NotiSyncMessageParams.NOTI_SHOW_WHILE_USING_PHONE;
        } else {
            return NotiSyncMessageParams.NOTI_TURN_ON_FOR_NEW_APP;
        }
    }

    /**
     * Logs the packet length, then its bytes as signed decimal numbers separated by spaces and ten
     * to a line, between two rule lines. A 25-byte packet gives lines of 10, 10 and 5 values, and
     * a byte 0xFF prints as -1 because Java bytes are signed. The packet must not be null, since
     * its length is read first.
     */
    public static void printByteArray(String tag, byte[] packet) {
        NSLog.i(tag, "printing byte array packet " +
                "-----------------------------------------------------------------, packetLen: " + packet.length);
        StringBuffer packetText = new StringBuffer("");
        for (int index = 0; index < packet.length; index++) {
            packetText.append(packet[index] + " ");
            // Testing index + 1 puts each break after the 10th, 20th and later values, so no break
            // comes before the first value at index 0.
            if ((index + 1) % 10 == 0)
                packetText.append("\n");
        }
        NSLog.i(tag, "\n" + packetText.toString());
        NSLog.i(tag, "********************************************************************************************");
    }

    /**
     * Values are written in hex and jump from 0x19 to 0x20, which is 25 to 32 in decimal. getValue
     * returns the raw byte, and getNotiSyncParamsEnumVal above maps a byte back to a constant.
     */
    public enum NotiSyncMessageParams {
        NOTI_SETTINGS((byte) 0x14),
        NOTI_SYNC_DND((byte) 0x15),
        NOTI_TURN_SCREEN_ON_OFF((byte) 0x16),
        NOTI_MUTE_PHONE_ALERT((byte) 0x17),
        NOTI_SHOW_WITH_DETAIL((byte) 0x18),
        NOTI_INDICATOR((byte) 0x19),
        NOTI_SHOW_WHILE_USING_PHONE((byte) 0x20),
        NOTI_TURN_ON_FOR_NEW_APP((byte) 0x21);

        private final byte value;

        private NotiSyncMessageParams(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return this.value;
        }
    }
}
