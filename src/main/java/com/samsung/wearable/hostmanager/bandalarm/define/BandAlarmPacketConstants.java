/*
 * Byte codes for the alarm messages and parameters sent to and from the band, with helpers that
 * turn a code into a readable name and log a raw packet. Message and parameter codes share values,
 * such as 0x00 for both ADD_UPDATE_ALARM and ALARM_ID, so the caller must pick the lookup that
 * fits where the byte sits in the packet.
 */
package com.samsung.wearable.hostmanager.bandalarm.define;

import com.samsung.wearable.hostmanager.bandalarm.log.BALog;

/**
 * BandAlarmPacketConstants class contains constants used in BandAlarm
 */
public class BandAlarmPacketConstants {
    /**
     * Constants to get the message from type of message
     *
     * @param msg type of message
     * @return message name
     */
    public static String getMessage(byte msg) {
        // Maps a message id to its constant name; 0x01 and any other value with no matching
        // constant fall through to UNKNOWN_MESSAGE.
        switch (msg) {
            case ADD_UPDATE_ALARM:
                return "ADD_UPDATE_ALARM";
            case DELETE_ALARM_LIST:
                return "DELETE_ALARM_LIST";
            case DELETE_ALL_ALARMS:
                return "DELETE_ALL_ALARMS";
            case DISMISS_ALARM:
                return "DISMISS_ALARM";
            case RESTORE_ALARMS:
                return "RESTORE_ALARMS";
            case SYNC_ALARMS:
                return "SYNC_ALARMS";
            case BNR_REQUEST:
                return "BNR_REQUEST";
            default:
                return "UNKNOWN_MESSAGE";
        }
    }

    /**
     * Constants to get the parameter name from type of parameter
     *
     * @param param type of parameter
     * @return parameter name
     */
    public static String getParamName(byte param) {
        // Only parameter ids 0x00 to 0x09 have names; any other value, including 0x0A and above,
        // gives UNKNOWN_PARAM.
        switch (param) {
            case ALARM_ACTIVE:
                return "ALARM_ACTIVE";
            case ALARM_ID:
                return "ALARM_ID";
            case ALARM_REPEAT_DAYS:
                return "ALARM_REPEAT_DAYS";
            case ALARM_TIME_HR:
                return "ALARM_TIME_HR";
            case ALARM_TIME_MIN:
                return "ALARM_TIME_MIN";
            case RESULT:
                return "RESULT";
            case USER_ACTION_TIME_HR:
                return "USER_ACTION_TIME_HR";
            case USER_ACTION_TIME_MIN:
                return "USER_ACTION_TIME_MIN";
            case NO_OF_ALARMS:
                return "NO_OF_ALARMS";
            case ALARM_ID_LIST:
                return "ALARM_ID_LIST";
            default:
                return "UNKNOWN_PARAM";
        }
    }

    /**
     * Constants to print the byte stream data
     *
     * @param tag source calling this funtion
     * @param b   byte stream data
     */
    public static void printByteArray(String tag, byte[] b) {
        BALog.i(tag, "printing byte array packet -----------------------------------------------------------------" + ", packetLen: " + b.length);
        StringBuffer str = new StringBuffer();
        str.append("");
        int i = 0;
        // Each byte is appended as a signed decimal, so 0xFF prints as -1. A line break follows
        // every tenth value, so 25 bytes print as lines of 10, 10 and 5.
        while (i < b.length) {
            str.append(b[i++] + " ");
            if (i % 10 == 0)
                str.append("\n");
        }
        // The leading newline starts the dump on its own line, after the tag prefix that BALog.i
        // adds.
        BALog.i(tag, "\n" + str.toString());
        BALog.i(tag, "********************************************************************************************");
    }

    // alarm
    public static final byte ADD_UPDATE_ALARM = 0X00;
    /**
     * Message ids; no message uses 0x01.
     */
    public static final byte DELETE_ALARM_LIST = 0X02;
    public static final byte DELETE_ALL_ALARMS = 0X03;
    public static final byte DISMISS_ALARM = 0X04;
    public static final byte RESTORE_ALARMS = 0X05;
    public static final byte SYNC_ALARMS = 0X06;

    // params
    public static final byte ALARM_ID = 0X00;
    /**
     * Parameter ids have their own numbering, starting from ALARM_ID at 0x00, and they overlap the
     * message ids.
     */
    public static final byte ALARM_TIME_HR = 0X01;
    public static final byte ALARM_TIME_MIN = 0X02;
    public static final byte ALARM_REPEAT_DAYS = 0X03;
    public static final byte ALARM_ACTIVE = 0X04;
    public static final byte RESULT = 0X05;
    public static final byte USER_ACTION_TIME_HR = 0X06;
    public static final byte USER_ACTION_TIME_MIN = 0X07;
    public static final byte ALARM_ID_LIST = 0X08;
    public static final byte NO_OF_ALARMS = 0X09;

    // BNR
    public static final byte BNR_REQUEST = 0X7F;
}
