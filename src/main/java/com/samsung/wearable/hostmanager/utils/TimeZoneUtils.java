/*
 * Gathers the phone's time settings and packs them into message builders for the wearable. The
 * helper methods supply the epoch seconds, 24-hour flag and home-zone offset that the two packet
 * builders take as arguments. The builders write the same four parameters in the same order and
 * differ only in the region value. The home zone comes from a system setting, with the device zone
 * as fallback, and roaming offsets are looked up by country code through ICU.
 */
package com.samsung.wearable.hostmanager.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateFormat;

import com.samsung.wearable.hostmanager.message.SAMessageData;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeZoneUtils {
    public static final String TAG = TimeZoneUtils.class.getSimpleName();

    /**
     * Parameter IDs (REGION, SET, EPOCH_TIME, TIME_ZONE, IS_ROAMING, IS_24_HOUR_FORMAT) and the
     * values written under the region ID (LOCAL, ROAMING_Y, ROAMING_N) reuse small integers, so
     * REGION and SET are both ID 0 and LOCAL equals ROAMING_N.
     */
    private static final int RTC_INFO_REGION = 0;
    private static final int RTC_INFO_LOCAL = 0;

    private static final int RTC_INFO_ROAMING = 1;
    private static final int RTC_INFO_ROAMING_Y = 1;
    private static final int RTC_INFO_ROAMING_N = 0;

    private static final int RTC_INFO_SET = 0;
    private static final int RTC_INFO_EPOCH_TIME = 1;
    private static final int RTC_INFO_TIME_ZONE = 2;
    private static final int RTC_INFO_IS_ROAMING = 3;
    private static final int RTC_INFO_IS_24_HOUR_FORMAT = 4;

    /**
     * The region is always marked local. The sign is written as the time-zone parameter's value,
     * and the offset, narrowed to a short, is appended right after it as a separate value.
     */
    public static SAMessageData.Builder createTimeDetailsPacket(long epoch, boolean is24HrFormat, long gmt_offset, byte sign) {
        Log.d(TAG, "createTimeDetailsPacket");
        SAMessageData.Builder packet = new SAMessageData.Builder()
                .setMessageType((byte) 0)
                .setMessageFormat((byte) 1)
                .setMessageID((byte) 0)
                .setNumberOfParam((byte) 4)
                .addParam((byte) RTC_INFO_REGION, (byte) RTC_INFO_LOCAL)
                .addParam((byte) RTC_INFO_EPOCH_TIME, epoch)
                .addParam((byte) RTC_INFO_IS_24_HOUR_FORMAT, is24HrFormat)
                .addParam((byte) RTC_INFO_TIME_ZONE, sign)
                .addValue((short)gmt_offset);
        return packet;
    }

    /**
     * With isRoaming false the region value is ROAMING_N, which equals LOCAL, so the builder
     * matches createTimeDetailsPacket; true writes 1 instead.
     */
    public static SAMessageData.Builder createTimeDetailsPacketModen(boolean isRoaming,long epoch, boolean is24HrFormat, long gmt_offset, byte sign) {
        Log.d(TAG, "createTimeDetailsPacket");
        SAMessageData.Builder packet = new SAMessageData.Builder()
                .setMessageType((byte) 0)
                .setMessageFormat((byte) 1)
                .setMessageID((byte) 0)
                .setNumberOfParam((byte) 4)
                .addParam((byte) RTC_INFO_REGION, (byte) (isRoaming?RTC_INFO_ROAMING_Y:RTC_INFO_ROAMING_N))
                .addParam((byte) RTC_INFO_EPOCH_TIME, epoch)
                .addParam((byte) RTC_INFO_IS_24_HOUR_FORMAT, is24HrFormat)
                .addParam((byte) RTC_INFO_TIME_ZONE, sign)
                .addValue((short)gmt_offset);
        return packet;
    }

    public static long getDateTimeEpoch(){
        Calendar cal = Calendar.getInstance();
        // Whole seconds, truncated: 12345 ms gives 12.
        long epochTime = cal.getTimeInMillis() / 1000;
        return epochTime;
    }

    /**
     * Returns milliseconds; an unknown zone ID makes TimeZone.getTimeZone fall back to GMT, which
     * gives 0.
     */
    public static long getHomeGMTOffsetWithDST(Context context){
        String homeTimeZone = getHomeTimeZone(context);
        TimeZone tz = TimeZone.getTimeZone(homeTimeZone);
        long gmt_offset = tz.getRawOffset();
        Log.d(TAG, "Home gmt_offset: " + gmt_offset + " (" + homeTimeZone+ ")");

        // The DST savings are added only when the zone observes daylight time and is in it now: a
        // raw offset of 3600000 with 3600000 savings yields 7200000.
        if (tz.useDaylightTime()) {
            if (tz.inDaylightTime(new Date())) {
                long adjustedDST = gmt_offset + tz.getDSTSavings();
                Log.d(TAG, "adjustedDST: " + adjustedDST);
                return adjustedDST;
            } else {
                return gmt_offset;
            }
        } else {
            return gmt_offset;
        }
    }

    public static String getHomeTimeZone(Context applicationContext) {
        Log.d(TAG, "getHomeTimeZone: ");
        String home_city_timezone = Settings.System.getString(applicationContext.getContentResolver(),
                "homecity_timezone");
        // A null or empty setting falls back to the ID of the default zone, so the returned ID is
        // never null.
        if (home_city_timezone == null || home_city_timezone.isEmpty()) {
            Calendar cal = Calendar.getInstance();
            TimeZone tz = cal.getTimeZone();
            home_city_timezone = tz.getID();
        }
        Log.d(TAG, "getAutoHomeTimezone: autoHomeTimeZoneId: " + home_city_timezone);
        return home_city_timezone;
    }

    public static boolean getIs24HrFormat(Context applicationContext){
        boolean result = DateFormat.is24HourFormat(applicationContext);
        return result;
    }

    /**
     * Returns the raw offset in milliseconds, without DST, or 0 when the country code lists no
     * zones.
     */
    public static long getRawOffsetRoamingTime(String countryIso){
        long rawOffset = 0;
        Log.d(TAG, "getRawOffsetRoamingTime: countryIso : " + countryIso);
        Log.d(TAG, "API level supported, getting timezone from country iso");
        String[] timeZoneIDs = android.icu.util.TimeZone.getAvailableIDs(countryIso);
        if (timeZoneIDs.length > 0) {
            // For a country with several zones, only the first listed zone's offset is used.
            android.icu.util.TimeZone timeZone = android.icu.util.TimeZone.getTimeZone(timeZoneIDs[0]);
            rawOffset =  timeZone.getRawOffset();
        }else{
            Log.d(TAG, "Not able to get timezone id from country iso");
        }
        return rawOffset;
    }

}
