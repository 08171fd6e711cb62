/*
 * Defines the byte values used by call messages: message IDs, parameter IDs, call-state values and
 * flag values, with a toString for logging on each group that has one. CallPacketConstructor uses
 * these bytes to build outgoing packets, and CallPacketInfo uses them to describe incoming ones.
 * The four package-private lists are filled once in the static initializer. Each one names the
 * parameter IDs that one parameterized outgoing message carries, and its size becomes the
 * parameter count written into that packet.
 */
package com.samsung.wearable.providers.sacall.message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallPacketConstants {
    // Params for Call
    /*package*/ static final List<Byte> CALL_PHONE_CONTACT_NAME_NOTI_PARAMS;
    /*package*/ static final List<Byte> CALL_MISSED_CALL_NOTI_PARAMS;
    /*package*/ static final List<Byte> CALL_NOTI_MISSED_CALL_UPDATE_PARAMS;
    /*package*/ static final List<Byte> CALL_VOICE_MAIL_NOTI_PARAMS;

    public static final int CALL_AGENT_ID = 3;

    // Message IDs
    public static class CommandType {
        /**
         * IDs run from 0x00 to 0x0F with no gaps. The seven public ones are exactly the IDs
         * CallPacketInfo describes, and the nine package-private ones are exactly the IDs
         * CallPacketConstructor writes.
         */
        static final byte CALL_SILENCE_RINGER_TO_GEAR_REQ = 0x00;
        public static final byte CALL_SILENCE_RINGER_REQ = 0x01;
        static final byte CALL_PHONE_CONTACT_NAME_NOTI = 0x02;
        static final byte CALL_CALLSTATE_NOTI = 0x03;
        public static final byte CALL_NOTI_SHOW_ON_PHONE = 0x04;
        public static final byte CALL_REJECT_CALL = 0x05;
        static final byte CALL_MISSED_CALL_NOTI = 0x06;
        static final byte CALL_MISSED_CALL_NOTI_DELETE_FROM_MOBILE = 0x07;
        static final byte CALL_ENABLE_NOTIFICATION_NOTI = 0x08;
        public static final byte CALL_NOTI_MISSED_CALL_SYNC = 0x09;
        static final byte CALL_NOTI_MISSED_CALL_UPDATE = 0x0A;
        static final byte CALL_VOICE_MAIL_NOTI = 0x0B;
        static final byte CALL_VOICE_MAIL_DELETE_FROM_MOBILE = 0x0C;
        public static final byte CALL_REQUEST_CALL = 0x0D;
        public static final byte CALL_REJECT_WITH_MESSAGE = 0x0E;
        public static final byte CLEAR_MISSED_CALL_DELETE_FROM_PHONE = 0x0F;

        /**
         * Maps an ID to its constant name for log output. IDs 0x0A through 0x0E have no case here,
         * so they yield the UNKNOWN string, as any other unlisted byte does.
         */
        public static String toString(byte param) {
            switch (param) {
                case CALL_SILENCE_RINGER_TO_GEAR_REQ:return "CALL_SILENCE_RINGER_TO_GEAR_REQ";
                case CALL_SILENCE_RINGER_REQ:return "CALL_SILENCE_RINGER_REQ";
                case CALL_PHONE_CONTACT_NAME_NOTI:return "CALL_PHONE_CONTACT_NAME_NOTI";
                case CALL_CALLSTATE_NOTI:return "CALL_CALLSTATE_NOTI";
                case CALL_NOTI_SHOW_ON_PHONE:return "CALL_NOTI_SHOW_ON_PHONE";
                case CALL_REJECT_CALL:return "CALL_REJECT_CALL";
                case CALL_MISSED_CALL_NOTI:return "CALL_MISSED_CALL_NOTI";
                case CALL_MISSED_CALL_NOTI_DELETE_FROM_MOBILE:return "CALL_MISSED_CALL_NOTI_DELETE_FROM_MOBILE";
                case CALL_ENABLE_NOTIFICATION_NOTI:return "CALL_ENABLE_NOTIFICATION_NOTI";
                case CALL_NOTI_MISSED_CALL_SYNC:return "CALL_NOTI_MISSED_CALL_SYNC";
                case CLEAR_MISSED_CALL_DELETE_FROM_PHONE:return "CLEAR_MISSED_CALL_DELETE_FROM_PHONE";
                default:return "CallPacketConstants:CommandType_UNKNOWN";
            }
        }
    }

    /**
     * Parameter IDs 0 to 9, each a tag naming one field inside a parameterized message.
     */
    public static class CommonParams {
        static final byte CALL_TYPE = 0x00;
        static final byte CALL_STATE = 0x01;
        static final byte ENABLE_NOTIFICATION = 0x02;
        public static final byte PHONE_NUMBER = 0x03;
        static final byte CONTACT_NAME = 0x04;
        static final byte APP_ID = 0x05;
        static final byte TIME = 0x06;
        static final byte SEQUENCE_ID = 0x07;
        /**
         * Written in decimal, but 8 and 9 continue the same sequence as the hex IDs above.
         */
        public static final byte REJECT_MESSAGE = 8;
        public static final byte DND_FLAG = 9;

        public static String toString(byte param) {
            switch (param) {
                case CALL_TYPE:return "CALL_TYPE";
                case CALL_STATE:return "CALL_STATE";
                case ENABLE_NOTIFICATION:return "ENABLE_NOTIFICATION";
                case PHONE_NUMBER:return "PHONE_NUMBER";
                case CONTACT_NAME:return "CONTACT_NAME";
                case APP_ID:return "APP_ID";
                case TIME:return "TIME";
                case SEQUENCE_ID:return "SEQUENCE_ID";
                case REJECT_MESSAGE: return "REJECT_MESSAGE";
                case DND_FLAG: return "DND_FLAG";
                default:return "CallPacketConstants:CommonParams_UNKNOWN";
            }
        }
    }

    // Call State Values
    public static class CallState {
        /**
         * Wire values for call state; getCallStatePacket only ever sends IDLE, RINGING or OFFHOOK.
         */
        static final byte IDLE = 0x00;
        static final byte RINGING = 0x01;
        static final byte OFFHOOK = 0x02;
        static final byte WAITING = 0x03;
        static final byte REJECTED = 0x04;

        public static String toString(byte param) {
            switch (param) {
                case IDLE:return "IDLE";
                case RINGING:return "RINGING";
                case OFFHOOK:return "OFFHOOK";
                case WAITING:return "WAITING";
                case REJECTED:return "REJECTED";
                default:return "CallPacketConstants:CallState_UNKNOWN";
            }
        }
    }

    // Possible Type Values for CommonParams.CALL_TYPE
    static final byte TYPE_VIDEO = 0x00;
    /**
     * Video is 0x00 and voice is 0x01, so a zero CALL_TYPE means video.
     */
    static final byte TYPE_VOICE = 0x01;

    // Possible Value for CommonParams.ENABLE_NOTIFICATION
    static final byte DISABLE_NOTIFICATION_VALUE = 0x00;
    /**
     * Sent as the single value of CALL_ENABLE_NOTIFICATION_NOTI by
     * getCallEnableNotificationPacket.
     */
    static final byte ENABLE_NOTIFICATION_VALUE = 0x01;

    static {
        // Each list records one message's parameters, in the order the constructor adds them. Only
        // the list's size reaches the packet, so adding a parameter to a builder method without
        // adding it here leaves the declared count short.
        List<Byte> list = new ArrayList<>();
        list.add(CommonParams.CALL_TYPE);
        list.add(CommonParams.SEQUENCE_ID);
        list.add(CommonParams.APP_ID);
        list.add(CommonParams.TIME);
        list.add(CommonParams.CONTACT_NAME);
        list.add(CommonParams.PHONE_NUMBER);
        list.add(CommonParams.DND_FLAG);
        // Wrapped unmodifiable so the shared counts cannot change at run time.
        CALL_PHONE_CONTACT_NAME_NOTI_PARAMS = Collections.unmodifiableList(list);

        // The missed-call alert and the missed-call update carry the same three parameters, so
        // both lists hold the same IDs in the same order.
        List<Byte> list1 = new ArrayList<>();
        list1.add(CommonParams.CONTACT_NAME);
        list1.add(CommonParams.PHONE_NUMBER);
        list1.add(CommonParams.TIME);
        CALL_MISSED_CALL_NOTI_PARAMS = Collections.unmodifiableList(list1);

        List<Byte> list2 = new ArrayList<>();
        list2.add(CommonParams.CONTACT_NAME);
        list2.add(CommonParams.PHONE_NUMBER);
        list2.add(CommonParams.TIME);
        CALL_NOTI_MISSED_CALL_UPDATE_PARAMS = Collections.unmodifiableList(list2);

        // Voice mail carries only number and time, giving a count of 2.
        List<Byte> list3 = new ArrayList<>();
        list3.add(CommonParams.PHONE_NUMBER);
        list3.add(CommonParams.TIME);
        CALL_VOICE_MAIL_NOTI_PARAMS = Collections.unmodifiableList(list3);
    }

}
