/*
 * Converts times for the calendar packets and the alert subtitle. It packs a timezone offset into
 * three bytes, converts millisecond times to and from Julian day numbers, and formats localized
 * date ranges through DateUtils. getSubTitle compares the Julian day of now with that of the event
 * to choose between today, tomorrow and a full date.
 */
package com.samsung.wearable.providers.sacalendar.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateUtils;

import com.samsung.wearable.providers.sacalendar.model.Alarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import app.lorrivik.StringResources;

public class TimeUtils {

    private static final String SPACE = " ";
    private static final int EPOCH_JULIAN_DAY = 2440588;

    /**
     * Byte 0 is 1 for a negative offset and 0 otherwise. Bytes 1 and 2 hold the absolute offset in
     * seconds, low byte first, taken at the instant time so daylight saving applies. Example: an
     * offset of minus five hours is -18000 s, giving 1, 0x50, 0x46.
     */
    public static byte[] convertTimezoneToByte(String timezone, long time) {
        byte[] buffer = new byte[3]; // 3 bytes
        TimeZone tz = TimeZone.getTimeZone(timezone);
        int offset = tz.getOffset(time) / 1000;

        if (offset < 0) {
            offset *= (-1);
            buffer[0] = (byte) (0x01);
        } else {
            buffer[0] = (byte) (0x00);
        }

        // set offset value store into buffer, unit: sec, type: int
        buffer[1] = (byte) (offset & 0xFF); // byte 1
        buffer[2] = (byte) ((offset >> 8) & 0xFF); // byte 2
        return buffer;
    }

    public static String formatDateRange(Context context, long begin, long end, int flags, String
            timeZone) {
        StringBuilder stringBuilder = new StringBuilder(50);
        Formatter formatter = new Formatter(stringBuilder, Locale.getDefault());
        return DateUtils.formatDateRange(context, formatter, begin, end, flags, timeZone).toString();
    }

    /**
     * gmtOffset is in milliseconds and is added before dividing. Example: 23:00 UTC on the epoch
     * day is 82,800,000 ms; with an offset of 3,600,000 the sum is exactly one day, giving
     * 2440589.
     */
    public static int getJulianDayFromMillis(long millis, int gmtOffset) {
        if (millis < 0) {
            // The shift depends only on the sign of millis, before the offset is added. For millis
            // of -1 the value becomes -86,400,000, which gives day 2440587.
            millis -= DateUtils.DAY_IN_MILLIS - 1; // make int division round towards -inf
        }
        return ((int) ((millis + gmtOffset) / DateUtils.DAY_IN_MILLIS) + EPOCH_JULIAN_DAY);
    }

    public static String getDateFromJulianDay(int day) {
        long time;
        SimpleDateFormat df = new SimpleDateFormat("yyMMdd", Locale.US);
        Date date;

        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        date = new Date();
        // DAY_IN_MILLIS is a long, so the product is computed in long arithmetic and large day
        // differences do not overflow int.
        time = (day - EPOCH_JULIAN_DAY) * DateUtils.DAY_IN_MILLIS;
        date.setTime(time);

        return df.format(date);
    }

    public static String getSubTitle(Context context, Alarm alarm, String currentTimeZone) {
        int flags = DateUtils.FORMAT_ABBREV_MONTH
                | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_CAP_AMPM;
        int now;
        int eventDay;
        Calendar calendar1;
        Calendar calendar2;
        String formatDate;
        long begin = alarm.getBegin();
        boolean isAllDay = alarm.getEvent().getAllDay() == 1;

        // Set calendar of current time zone.
        calendar1 = Calendar.getInstance();
        calendar1.setTimeZone(TimeZone.getTimeZone(currentTimeZone));
        now = getJulianDayFromMillis(calendar1.getTimeInMillis(),
                calendar1.getTimeZone().getOffset(calendar1.getTimeInMillis()));

        // Set calendar of the event begin time (UTC for all-day events).
        calendar2 = Calendar.getInstance();
        // For all-day events the offset is zero, so eventDay is the UTC day of begin, while now
        // always uses the current zone's offset.
        calendar2.setTimeZone(isAllDay ? TimeZone.getTimeZone("UTC") : TimeZone.getTimeZone(currentTimeZone));
        calendar2.setTimeInMillis(begin);
        eventDay = getJulianDayFromMillis(calendar2.getTimeInMillis(),
                calendar2.getTimeZone().getOffset(calendar2.getTimeInMillis()));

        if (isAllDay) {
            flags = flags | DateUtils.FORMAT_UTC;
        } else {
            flags = flags | DateUtils.FORMAT_SHOW_TIME
                    | (android.text.format.DateFormat.is24HourFormat(context)
                    ? DateUtils.FORMAT_24HOUR : DateUtils.FORMAT_12HOUR);
        }
        // The date is added for past days and for days after tomorrow; today and tomorrow rely on
        // the words chosen below instead.
        if (eventDay < now || eventDay > (now + 1)) {
            flags = flags | DateUtils.FORMAT_SHOW_DATE;
        }

        Resources resources = context.getResources();
        StringBuilder stringBuilder = new StringBuilder(32);
        // An all-day event today or tomorrow gets only the resource word. A timed event tomorrow
        // gets the tomorrow word, a space and its formatted time. Everything else gets the text
        // from formatDateRange, with begin used as both ends of the range.
        if (isAllDay && eventDay == now) {
            stringBuilder.append(resources.getString(StringResources.today));
        } else if (isAllDay && eventDay == now + 1) {
            stringBuilder.append(resources.getString(StringResources.tomorrow));
        } else {
            if (eventDay == now + 1) {
                stringBuilder.append(resources.getString(StringResources.tomorrow));
                stringBuilder.append(SPACE);
            }
            formatDate = formatDateRange(context, begin, begin, flags, currentTimeZone);
            stringBuilder.append(formatDate);
        }

        return stringBuilder.toString();
    }
}
