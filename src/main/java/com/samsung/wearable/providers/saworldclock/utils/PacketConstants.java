/*
 * Byte codes for the worldclock messages: result codes, message type and format, message IDs, and
 * parameter keys. Values repeat across groups, so a byte's meaning depends on the field it fills.
 * For example, 0x01 is the success result, the response type, the variable format, the timezone
 * message ID and the list-length key.
 */
package com.samsung.wearable.providers.saworldclock.utils;

public class PacketConstants {

    public static final Byte RESULT_FAIL = 0x00;
    public static final Byte RESULT_SUCCESS = 0x01;
    public static final Byte MSG_TYPE_REQUEST = 0x00;
    public static final Byte MSG_TYPE_RESPONSE = 0x01;
    public static final Byte MSG_FORMAT_FIXED = 0x00;
    public static final Byte MSG_FORMAT_VARIABLE = 0x01;
    public static final Byte UPDATE_CITY_LIST = 0x00;
    public static final Byte APP_BAR_TIMEZONE = 0x01;
    public static final Byte EDIT_ON_PHONE = 0x02;
    public static final Byte ADD_ON_PHONE = 0x03;
    public static final Byte CLOCK_PACKAGE_INFO = 0x04;
    public static final Byte CITY_LIST_LENGTH = 0x01;
    public static final Byte CITY_NAME = 0x02;
    public static final Byte CITY_SUNRISE_TIME = 0x03;
    public static final Byte CITY_SUNSET_TIME = 0x04;
    public static final Byte CITY_TIMEZONE_ID = 0x05;
    public static final Byte CURRENT_TIMEZONE_STRING = 0x06;
    public static final Byte IS_INSTALLED_KEY = 0x07;
    public static final Byte CITY_TIMEZONE_IN_GMT = 0x08;
    public static final Byte CURRENT_CHUNK_ID = 0x09;

}
