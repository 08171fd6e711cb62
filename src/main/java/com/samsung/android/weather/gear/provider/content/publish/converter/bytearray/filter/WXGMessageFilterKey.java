/*
 * Source-only byte tags for the weather message. MSG_ID values name message kinds, and
 * MSG_PARAM_ID values tag each parameter, which the filters write just before its value.
 */
package com.samsung.android.weather.gear.provider.content.publish.converter.bytearray.filter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WXGMessageFilterKey {

    /**
     * Message IDs and parameter IDs are separate ranges, so 0x01 appears in both.
     */
    byte MSG_ID_WEATHER_ADD_CURRENT_LOCATION_REQ = 0x00;
    byte MSG_ID_WEATHER_INFO_REQ = 0x01;
    byte MSG_ID_WEATHER_ERROR_RES = 0x03;
    byte MSG_ID_WEATHER_INFO_RES = 0x04;
    byte MSG_PARAM_ID_WEATHER_ACK_ID = 0x01;
    byte MSG_PARAM_ID_WEATHER_ERROR_ID =  0x02;
    byte MSG_PARAM_ID_WEATHER_SETTING_TEMP_SCALE = 0x06;
    byte MSG_PARAM_ID_WEATHER_SETTING_AUTO_REFRESH_DURATION = 0x07;
    byte MSG_PARAM_ID_WEATHER_SETTING_IS_CURRENT_LOCATION = 0x08;
    byte MSG_PARAM_ID_WEATHER_SETTING_CP_TYPE = 0x09;
    byte MSG_PARAM_ID_WEATHER_SETTING_SHOW_USE_LOCATION_POPUP = 0x0A;
    byte MSG_PARAM_ID_WEATHER_SETTING_NOTIFICATION_POPUP = 0x0B;
    byte MSG_PARAM_ID_WEATHER_SETTING_NOTIFICATION_SET_TIME= 0x0C;
    /**
     * String tags are followed by a one-byte length and then UTF-8 bytes.
     */
    byte MSG_PARAM_ID_WEATHER_INFO_CITY_NAME = 0x0D;                // string
    byte MSG_PARAM_ID_WEATHER_INFO_CITY_STATE = 0x0E;
    /**
     * Written as four bytes, low byte first.
     */
    byte MSG_PARAM_ID_WEATHER_INFO_UPDATE_DATE = 0x0F;              // 32 bit
    /**
     * Temperatures take two bytes, low byte first, after scale rounding.
     */
    byte MSG_PARAM_ID_WEATHER_INFO_TEMP = 0x10;                     // 16 bit
    byte MSG_PARAM_ID_WEATHER_INFO_HIGH_TEMP = 0x11;
    byte MSG_PARAM_ID_WEATHER_INFO_LOW_TEMP = 0x12;
    byte MSG_PARAM_ID_WEATHER_INFO_TIME_ZONE = 0x13;
    /**
     * Hourly tags are followed by the entry index, 0 to 3, before their value.
     */
    byte MSG_PARAM_ID_WEATHER_INFO_HOURLY_TIME = 0x14;
    byte MSG_PARAM_ID_WEATHER_INFO_HOURLY_ICON_NUM_CONVERTED = 0x15;
    byte MSG_PARAM_ID_WEATHER_INFO_HOURLY_CUR_TEMP = 0x16;
    byte MSG_PARAM_ID_WEATHER_INFO_CITY_ICON_NUM_CONVERTED = 0x17;
    byte MSG_PARAM_ID_WEATHER_INFO_CITY_ICON_IS_DAY = 0x18;
    /**
     * A value of 1 means no location is present and no other location fields follow.
     */
    byte MSG_PARAM_ID_WEATHER_INFO_NO_CITY_ADDED = 0x19;
    byte MSG_PARAM_ID_WEATHER_INFO_HOURLY_ICON_IS_DAY = 0x21;
    byte MSG_PARAM_ID_WEATHER_SETTING_LOCTION_ON = 0x20;
}
