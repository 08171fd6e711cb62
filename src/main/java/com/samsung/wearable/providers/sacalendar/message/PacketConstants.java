/*
 * Holds the byte codes shared by the calendar message packets: frame and message types, result
 * flags, a message size ceiling, the command codes placed in packet headers and the parameter
 * identifiers that tag fields in a packet body. PacketConstructor reads these when it sets headers
 * on Packet.Builder and when it splits event lists so each batch stays under
 * PEER_AGENT_ALLOW_MESSAGE_SIZE.
 */
package com.samsung.wearable.providers.sacalendar.message;

public class PacketConstants {
    public static final byte FRAME_TYPE_FIXED = 0x00;
    public static final byte FRAME_TYPE_VARIABLE = 0x01;
    public static final byte MESSAGE_TYPE_REQUEST = 0x00;
    public static final byte MESSAGE_TYPE_RESPONSE = 0x01;
    /**
     * Byte ceiling for one message. Both batch-packing methods in PacketConstructor compare their
     * running totals against its current value on each call. It is not final, so an assignment
     * made elsewhere changes every later split.
     */
    public static int PEER_AGENT_ALLOW_MESSAGE_SIZE = 980;
    /**
     * PacketConstructor passes one of these as the first header argument. The alert, dismiss,
     * sync, no-data and setting packets use RESULT_FAIL, while the detail, info, holiday and
     * weekly list packets use RESULT_SUCCESS.
     */
    public static final byte RESULT_FAIL = 0x00;
    public static final byte RESULT_SUCCESS = 0x01;

    /**
     * Command codes are all distinct and 0x0F is not used. EventListWithinAWeek chooses between
     * 0x10 and 0x08 from its isNewVersion flag.
     */
    public static class CommandType {
        public static final byte CALENDAR_INFO_NOW = 0x00;
        public static final byte CALENDAR_INFO_DETAIL = 0x01;
        public static final byte CALENDAR_INFO_REFRESH = 0x02;
        public static final byte CALENDAR_INFO_NODATA = 0x03;
        public static final byte CALENDAR_NOTI_ALERT = 0x04;
        public static final byte CALENDAR_NOTI_DISMISS = 0x05;
        public static final byte CALENDAR_SHOW_ON_PHONE = 0x06;
        public static final byte CALENDAR_REQUEST_SYNC = 0x07;
        public static final byte CALENDAR_EVENT_LIST_IN_A_WEEK = 0x08;
        public static final byte CALENDAR_EVENT_DETAIL = 0x09;
        public static final byte CALENDAR_LAUNCH_EVENT_DETAIL = 0x0A;
        public static final byte CALENDAR_LAUNCH_EVENT_EDIT = 0x0B;
        public static final byte CALENDAR_SETTING = 0x0C;
        public static final byte CALENDAR_HOLIDAY = 0x0D;
        public static final byte CALENDAR_REQUEST_SYNC_WITH_DETAIL = 0x0E;
        public static final byte CALENDAR_EVENT_WITH_DETAIL_LIST_IN_A_WEEK = 0x10;
    }

    /**
     * Identifiers are all distinct, but declaration order does not follow their values.
     * EVENT_TIME_ZONE is 0x07 while EVENT_END_TIME is 0x08, and the packet counters run from 0x23
     * down to 0x21. Match fields by value, never by their place in this list.
     */
    public static class CommonParams {
        public static final byte TOTAL_NUM_OF_EVENTS = 0x00;
        public static final byte NUM_OF_EVENTS = 0x01;
        public static final byte HAS_ACCOUNT_COLOR = 0x02;
        public static final byte ACCOUNT_COLOR = 0x03;
        public static final byte EVENT_TITLE = 0x04;
        public static final byte EVENT_TYPE = 0x05;
        public static final byte EVENT_START_TIME = 0x06;
        public static final byte EVENT_END_TIME = 0x08;
        public static final byte EVENT_TIME_ZONE = 0x07;
        public static final byte CALENDAR_LOCK_TIMEZONE = 0x09;
        public static final byte NOTI_TITLE = 0x0A;
        public static final byte NOTI_SUB_TITLE = 0x0B;
        public static final byte NOTI_EVENT_ID = 0x0C;
        public static final byte NOTI_DISMISS = 0x0D;
        public static final byte EVENT_STATUS = 0x0E;
        public static final byte LAST_SYNC_TIME = 0x11;
        public static final byte TOTAL_NUM_OF_EVENTS_IN_MSG = 0x10;
        public static final byte EVENT_ID = 0x12;
        public static final byte EVENT_DESCRIPTION = 0x13;
        public static final byte EVENT_LOCATION = 0x14;
        public static final byte EVENT_TIME_ZONE_NAME = 0x15;
        public static final byte EVENT_CALENDAR_DISPLAY_NAME = 0x16;
        public static final byte EVENT_HAS_REMINDER = 0x17;
        public static final byte EVENT_NUM_OF_REMINDER = 0x18;
        public static final byte EVENT_REMINDER_LIST = 0x19;
        public static final byte CURRENT_NUM_OF_PACKET = 0x23;
        public static final byte TOTAL_NUM_OF_PACKET = 0x22;
        public static final byte SEQUENCE_NUM_OF_PACKET = 0x21;
        public static final byte NOTI_STYLE = 0x20;
        public static final byte NUM_OF_HOLIDAY = 0x24;
        public static final byte HOLIDAY_TYPE = 0x25;
        public static final byte HOLIDAY_DATE = 0x26;
        public static final byte FIRST_DAY_OF_WEEK = 0x27;
        public static final byte CALENDAR_LOCK_TIMEZONE_NAME = 0x28;
    }
}
