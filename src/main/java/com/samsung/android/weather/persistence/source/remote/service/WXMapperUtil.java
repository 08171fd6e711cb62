/*
 * Converts strings and numbers from remote replies into stored values: epoch times, offsets in
 * milliseconds, timezone labels, compass directions and plain numbers. Parse failures never throw.
 * Instead they are logged and replaced with 999 for text that is not a number, or with 0 for null
 * (999 for temperatures), so callers see 999 where input was unreadable.
 */
package com.samsung.android.weather.persistence.source.remote.service;

import android.content.Context;

import com.samsung.android.weather.infrastructure.debug.SLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class WXMapperUtil {
    /**
     * Equals the value the parse helpers return for text that is not a number.
     */
    public static final int DEFAULT_TEMP = 999;

    /**
     * Parses target with the given pattern in the given zone; if parsing fails, the current time
     * is returned unchanged.
     */
    public static long getEpochTime(String format, String target, String timeZone) {
        DateFormat simpleDateFormat = new SimpleDateFormat(format);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        long time = new Date().getTime();
        try {
            Date parse = simpleDateFormat.parse(target);
            // a value below one day is a time of day, applied to the current date
            if (parse.getTime() < TimeUnit.HOURS.toMillis(24)) {
                // Truncating to a multiple of 24 hours gives today's UTC midnight. For example, a
                // parsed 06:30 (23400000 ms) is added to that midnight.
                time = time - (time % TimeUnit.HOURS.toMillis(24)) + parse.getTime();
            } else {
                time = parse.getTime();
            }
        } catch (ParseException e) {
            SLog.d("", "time parseException, target :" + target + ", format :" + format + "\n" + e.getLocalizedMessage());
        }
        return time;
    }

    /**
     * Converts hours to milliseconds and casts to int, so 5.5 becomes 19800000 and -3.5 becomes
     * -12600000.
     */
    public static int getEpochTimeOffset(float timeZoneOffset) {
        return (int) (timeZoneOffset * 60.0f * 60.0f * 1000.0f);
    }

    /**
     * Accepts "H" or "H:MM", and the minutes take the sign of the hours. For example, "+05:30"
     * gives 19800000 and "-03:30" gives -10800000 - 1800000 = -12600000.
     */
    public static int getEpochTimeOffset(String timeZoneOffset) {
        if (timeZoneOffset.contains(":")) {
            String[] split = timeZoneOffset.split(":");
            int intValue = getIntValue(split[0]) * 3600000;
            return intValue < 0 ? intValue - (getIntValue(split[1]) * 60000) : intValue + (getIntValue(split[1]) * 60000);
        }
        return getIntValue(timeZoneOffset) * 3600000;
    }

    /**
     * Sets month, day of month and hour on the caller's calendar and zeroes minutes through
     * milliseconds. The month is 1-based here, hence mon - 1. The year and zone are kept, and the
     * passed calendar is changed.
     */
    public static long getEpochTime(Calendar calendar, int mon, int day, int hour) {
        calendar.set(2, mon - 1);
        calendar.set(5, day);
        calendar.set(11, hour);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Takes the date from timeMillis instead, so the result is that day at hour:00:00.000 in the
     * calendar's zone.
     */
    public static long getEpochTime(Calendar calendar, long timeMillis, int hour) {
        calendar.setTimeInMillis(timeMillis);
        calendar.set(11, hour);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Adds an hour offset to a timezone label. "GMT+9:00" with "1" yields "GMT+10:00", and "+9:00"
     * yields "+10:00". A label without a colon yields only the summed number, so "9" with "1"
     * gives "10". A null additionalOffset adds nothing.
     */
    public static String adjustTimezone(String timeZoneOffset, String additionalOffset) {
        int offset = 0;
        StringBuilder sb = new StringBuilder();
        if (additionalOffset != null) {
            offset = getIntValue(additionalOffset);
        }
        if (timeZoneOffset.contains(":")) {
            String[] split = timeZoneOffset.split(":");
            if (split[0].contains("GMT")) {
                // Splitting "GMT+9" on GMT leaves an empty first part, so the number is element 1.
                offset += getIntValue(split[0].split("GMT")[1]);
                sb.append("GMT");
            } else {
                offset += getIntValue(split[0]);
            }
            // A negative sum already carries its minus sign from the int, so only a plus must be
            // added.
            if (offset >= 0) {
                sb.append("+");
            }
            sb.append(offset);
            sb.append(":");
            sb.append(split[1]);
        } else {
            sb.append(offset + getIntValue(timeZoneOffset));
        }
        return sb.toString();
    }

    /**
     * Left-pads with zeros to count digits, so count 2 turns 5 into "05". Longer numbers are
     * written in full.
     */
    private static void appendNumber(StringBuilder sb, int count, int value) {
        String digits = Integer.toString(value);
        for (int i = 0; i < count - digits.length(); i++) {
            sb.append('0');
        }
        sb.append(digits);
    }

    /**
     * Maps degrees to eight 45-degree sectors centred on the compass points, with each upper bound
     * inclusive: 22.5 is N, 22.6 is NE and 90 is E. Anything outside 22.5 to 337.5 falls through
     * to N, including negatives, values above 360 and NaN.
     */
    public static String convertWindDirection(float degrees) {
        double d = (double) degrees;
        if (22.5d < d && d <= 67.5d) {
            return "NE";
        }
        if (67.5d < d && d <= 112.5d) {
            return "E";
        }
        if (112.5d < d && d <= 157.5d) {
            return "SE";
        }
        if (157.5d < d && d <= 202.5d) {
            return "S";
        }
        if (202.5d < d && d <= 247.5d) {
            return "SW";
        }
        if (247.5d < d && d <= 292.5d) {
            return "W";
        }
        if (292.5d < d && d <= 337.5d) {
            return "NW";
        }
        return "N";
    }

    /**
     * Minutes come from integer division, so leftover seconds drop. For example, 19800000 ms gives
     * 330 minutes and "GMT+05:30", and -12600000 gives "GMT-03:30".
     */
    private static String createGmtOffsetString(boolean includeGmt, boolean includeMinuteSeparator, int offsetMillis) {
        int offsetMinutes = offsetMillis / 60000;
        // '+' (43) or '-' (45)
        int sign = 43;
        if (offsetMinutes < 0) {
            offsetMinutes = -offsetMinutes;
            sign = 45;
        }
        StringBuilder sb = new StringBuilder(9);
        if (includeGmt) {
            sb.append("GMT");
        }
        sb.append((char) sign);
        appendNumber(sb, 2, offsetMinutes / 60);
        if (includeMinuteSeparator) {
            sb.append(':');
        }
        appendNumber(sb, 2, offsetMinutes % 60);
        String result = sb.toString();
        SLog.d("", "createGmtOffsetString : " + result);
        return result;
    }

    /**
     * Returns 999 for text that is not a number and 0 for null; getFloatValue, getIntValue and
     * getLongValue follow the same rule.
     */
    public static double getDoubleValue(String target) {
        try {
            return Double.parseDouble(target);
        } catch (NumberFormatException e) {
            SLog.d("", "String is not number. target :" + target + "\n" + e.getLocalizedMessage());
            return 999.0d;
        } catch (NullPointerException e) {
            SLog.d("", "String is null. target :" + target + "\n" + e.getLocalizedMessage());
            return 0.0d;
        }
    }

    public static float getFloatValue(String target) {
        try {
            return Float.parseFloat(target);
        } catch (NumberFormatException e) {
            SLog.d("", "String is not number. target :" + target + "\n" + e.getLocalizedMessage());
            return 999.0f;
        } catch (NullPointerException e) {
            SLog.d("", "String is null. target :" + target + "\n" + e.getLocalizedMessage());
            return 0.0f;
        }
    }

    public static int getIntValue(String target) {
        try {
            return Integer.parseInt(target);
        } catch (NumberFormatException e) {
            SLog.d("", "String is not number. target :" + target + "\n" + e.getLocalizedMessage());
            return 999;
        } catch (NullPointerException e) {
            SLog.d("", "String is null. target :" + target + "\n" + e.getLocalizedMessage());
            return 0;
        }
    }

    public static long getLongValue(String target) {
        try {
            return Long.parseLong(target);
        } catch (NumberFormatException e) {
            SLog.d("", "String is not number. target :" + target + "\n" + e.getLocalizedMessage());
            return 999;
        } catch (NullPointerException e) {
            SLog.d("", "String is null. target :" + target + "\n" + e.getLocalizedMessage());
            return 0;
        }
    }

    /**
     * Values above 999 are capped at 999, and there is no lower bound. Both unreadable and null
     * input give 999, unlike the other parsers, which give 0 for null.
     */
    public static float getTemp(String target) {
        try {
            float parseFloat = Float.parseFloat(target);
            if (parseFloat > 999.0f) {
                return 999.0f;
            }
            return parseFloat;
        } catch (NumberFormatException e) {
            SLog.d("", "Temperature is not number. target :" + target + "\n" + e.getLocalizedMessage());
            return 999.0f;
        } catch (NullPointerException e) {
            SLog.d("", "String is null. target :" + target + "\n" + e.getLocalizedMessage());
            return 999.0f;
        }
    }

    /**
     * Follows the device's 12- or 24-hour preference from the context; an unrecognised zone id
     * makes TimeZone fall back to GMT.
     */
    public static String getTimeString(Context context, long time, String timeZone) {
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        timeFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        return timeFormat.format(Long.valueOf(time));
    }

    /**
     * Formats an offset in milliseconds as "GMT+hh:mm", so 32400000 becomes "GMT+09:00".
     */
    public static String getTimeZone(int millis) {
        return createGmtOffsetString(true, true, millis);
    }
}
