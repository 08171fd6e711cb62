/*
 * Defines the byte codes used in reminder notification packets: result flags, notification types,
 * command IDs and parameter IDs, plus the fixed order of parameters in a notification. The Command
 * and Params toString helpers map a code back to its constant name and return an UNKNOWN label for
 * any other byte. ReminderPacketInfo uses these codes to choose the parameter layout for each
 * command.
 */
package com.samsung.wearable.providers.reminder.define;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * constants for Reminder Noti data communication with mobile
 */
public class ReminderPacketConstants {

    public static final byte RESULT_SUCCESS = 1;

    public static final byte RESULT_FAIL = 0;

    /**
     * Parameters for Noti Messages
     */
    public static final byte NOTI_ALERT = (byte) 0x00;
    public static final byte NOTI_NORMAL = (byte) 0x01;

    /**
     * Parameter order in a reminder notification: type, sequence id, time, heading, body. The list
     * is built once in the static block and wrapped as unmodifiable, so an add or remove throws
     * UnsupportedOperationException and the shared order cannot change.
     */
    public static final List<Byte> REMINDER_NOTI_PARAMS;

    static {
        List<Byte> params = new ArrayList<>();
        params.add(Params.NOTI_TYPE);
        params.add(Params.SEQUENCE_ID);
        params.add(Params.TIME);
        params.add(Params.NOTI_HEADING);
        params.add(Params.NOTI_BODY);
        REMINDER_NOTI_PARAMS = Collections.unmodifiableList(params);
    }

    public static class Command {

        /**
         * The command codes skip 0x03, so toString labels 0x03 as unknown, like any other byte
         * without a case.
         */
        public static final byte NOTI_NEW_WITH_POPUP = 0x00;

        public static final byte NOTI_DELETE_FROM_MOBILE = 0x01;

        public static final byte NOTI_DELETE_FROM_BAND = 0x02;

        public static final byte NOTI_SHOW_ON_DEVICE = 0x04;

        public static final byte NOTI_NEW_WITH_NO_POPUP = 0x05;


        public static String toString(byte command) {
            switch (command) {
                case NOTI_NEW_WITH_POPUP:
                    return "NOTI_NEW_WITH_POPUP";
                case NOTI_DELETE_FROM_MOBILE:
                    return "NOTI_DELETE_FROM_MOBILE";
                case NOTI_DELETE_FROM_BAND:
                    return "NOTI_DELETE_FROM_BAND";
                case NOTI_SHOW_ON_DEVICE:
                    return "NOTI_SHOW_ON_DEVICE";
                case NOTI_NEW_WITH_NO_POPUP:
                    return "NOTI_NEW_WITH_NO_POPUP";
                default:
                    return "NotiPacketConstants:CommandType_UNKNOWN";
            }
        }

    }

    /**
     * NOTI_TYPE has the value 0x00 although it is declared last, and RESULT (0x0B) is not part of
     * REMINDER_NOTI_PARAMS.
     */
    public static class Params {

        public static final byte SEQUENCE_ID = 0x01;

        public static final byte TIME = 0x02;

        public static final byte NOTI_HEADING = 0x03;

        public static final byte NOTI_BODY = 0x04;

        public static final byte NOTI_TYPE = 0x00;

        public static final byte RESULT = 0x0B;

        /**
         * A zero byte is reported as NOTI_TYPE; any byte without a case gets the unknown label.
         */
        public static String toString(byte parameter) {
            switch (parameter) {
                case SEQUENCE_ID:
                    return "SEQUENCE_ID";
                case TIME:
                    return "TIME";
                case NOTI_HEADING:
                    return "NOTI_HEADING";
                case NOTI_BODY:
                    return "NOTI_BODY";
                case NOTI_TYPE:
                    return "NOTI_TYPE";
                case RESULT:
                    return "RESULT";
                default:
                    return "Reminder:CommonParams_UNKNOWN";
            }
        }

    }

}
