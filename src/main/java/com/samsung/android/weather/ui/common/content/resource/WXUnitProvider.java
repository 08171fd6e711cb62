/*
 * Converts temperatures between two unit codes and formats temperature, distance, speed,
 * precipitation, concentration and percentage values into localized strings. Every temperature
 * formatter goes through getTemp(unit, value), which converts toward unit code 1 and rounds. A
 * rounded result of 999 counts as missing and is shown as ABNORMAL_TEMP. Negative temperatures
 * select separate minus-sign strings and pass the absolute value.
 */
package com.samsung.android.weather.ui.common.content.resource;

import android.annotation.SuppressLint;
import android.content.Context;

import com.samsung.android.weather.ui.common.R;
import com.samsung.android.weather.ui.common.content.WeatherContext;

/**
 * ui-component: getString abstraction
 */

public final class WXUnitProvider {

    /**
     * Shown in place of a temperature whose rounded value is 999, as well as alongside the unit
     * string in the yesterday line.
     */
    public static final String ABNORMAL_TEMP = "--";

    /**
     * getSpeed compares appSpeedUnit against the literal 2, which equals SPEED_UNIT_KM.
     */
    public static final int SPEED_UNIT_MS = 1;
    public static final int SPEED_UNIT_KM = 2;

    /**
     * Conversion happens only when the codes differ, and its direction depends on inUnit alone.
     * inUnit 1 applies (t−32)/1.8, inUnit 0 applies t×1.8+32, and any other inUnit yields 0. For
     * example, getTemp(1, 0, 20) gives 68.0.
     */
    public static float getTemp(int outUnit, int inUnit, float tempValue) {
        // 999 marks a missing temperature and is passed through unchanged
        if (tempValue == 999.0f) {
            return tempValue;
        }
        float convertValue;
        if (outUnit != inUnit) {
            if (inUnit == 1) {
                convertValue = (float) ((tempValue - 32.0f) / 1.8d);
            } else if (inUnit == 0) {
                convertValue = (float) ((((double) tempValue) * 1.8d) + 32.0d);
            } else {
                convertValue = 0.0f;
            }
            return convertValue;
        }
        convertValue = tempValue;
        return convertValue;
    }

    /**
     * The target is always unit code 1, and Math.round rounds the result. For example, unit 0 with
     * −0.3 gives 31.46, which rounds to 31, while unit 1 with 999 stays 999.
     */
    public static int getTemp(int unit, float tempValue) {
        return Math.round(getTemp(1, unit, tempValue));
    }

    public static String getFeelsLikeTempPd(Context context, int unit, float tempValue) {
        boolean isAccuWeather = WeatherContext.isAccuWeather();
        int temp = getTemp(unit, tempValue);
        // AccuWeather selects the real-feel wording and other providers the feels-like wording.
        // Each wording has a minus variant that receives the absolute value, so −4 is formatted as
        // 4 into the minus string.
        return 999 == temp ? ABNORMAL_TEMP : String.format(context.getString(temp < 0 ? isAccuWeather ? R.string.real_feel_pd_minus_temp : R.string.feel_like_pd_minus_temp : isAccuWeather ? R.string.real_feel_pd_temp : R.string.feel_like_pd_temp), new Object[]{Integer.valueOf(Math.abs(temp))});
    }

    @SuppressLint({"StringFormatInvalid"})
    public static String getKM(Context context, float dist) {
        // The float is passed unrounded, so any precision comes from the pd_km format string.
        return String.format(context.getString(R.string.pd_km), new Object[]{Float.valueOf(dist)});
    }

    /**
     * speedUnit 1 prints the value unchanged with the km/h string. Any other speedUnit divides by
     * 1.609 and rounds into the other string; for example, 100 becomes 62.
     */
    public static String getKMH(Context context, int speedKmh, int speedUnit) {
        String value;
        if (1 == speedUnit) {
            value = String.format("%d", new Object[]{Integer.valueOf(speedKmh)});
            return String.format(context.getString(R.string.format_km_per_hour), new Object[]{value});
        }
        return String.format(context.getString(R.string.format_m_per_hour), new Object[]{Long.valueOf(Math.round(((double) speedKmh) / 1.609d))});
    }

    public static String getMM(Context context, int mm) {
        return String.format(context.getString(R.string.pd_mm), new Object[]{Integer.valueOf(mm)});
    }

    public static String getMS(Context context, int ms) {
        return String.format(context.getString(R.string.pd_m_s), new Object[]{Integer.valueOf(ms)});
    }

    public static String getMgM3(Context context, int mg) {
        return String.format(context.getString(R.string.pd_mg_m3), new Object[]{Integer.valueOf(mg)});
    }

    public static String getProp(Context context, int percent) {
        return String.format(context.getString(R.string.pdp), new Object[]{Integer.valueOf(percent)});
    }

    public static String getSpeed(Context ctx, int speed, int appSpeedUnit, int abvTempUnit) {
        // appSpeedUnit 2 routes to getKMH and passes abvTempUnit as its speedUnit. Any other value
        // formats the raw number with the m/s string.
        return 2 == appSpeedUnit ? getKMH(ctx, speed, abvTempUnit) : getMS(ctx, speed);
    }

    public static String getTempOpt(Context context, int unit, float tempValue) {
        int temp = getTemp(unit, tempValue);
        if (999 == temp) {
            return ABNORMAL_TEMP;
        }
        // Here the sign stays in the number itself; unit 1 selects temp_f_c and every other unit
        // selects temp_f_m.
        if (1 == unit) {
            return String.format(context.getString(R.string.temp_f_c), new Object[]{Integer.valueOf(temp)});
        }
        return String.format(context.getString(R.string.temp_f_m), new Object[]{Integer.valueOf(temp)});
    }

    public static String getTempPd(Context context, int unit, float tempValue) {
        int temp = getTemp(unit, tempValue);
        return 999 == temp ? ABNORMAL_TEMP : String.format(context.getString(temp < 0 ? R.string.pd_minus_temp : R.string.pd_temp), new Object[]{Integer.valueOf(Math.abs(temp))});
    }

    @SuppressLint({"StringFormatMatches"})
    public static String getYesterdayTempPd(Context context, int unit, float todayTemp, float yesterdayTemp) {
        int vToday = getTemp(unit, todayTemp);
        int vYesterday = getTemp(unit, yesterdayTemp);
        // If either day is missing, both values are shown as ABNORMAL_TEMP followed by the unit
        // string.
        if (999 == vToday || 999 == vYesterday) {
            return context.getString(R.string.yesterday) + " : " + ABNORMAL_TEMP + context.getString(R.string.temp_unit) + "/" + ABNORMAL_TEMP + context.getString(R.string.temp_unit);
        }
        // The sign pattern chooses among three formats. If both days are negative, the minus
        // string gets both absolute values. If today is negative or yesterday is non-negative, the
        // second string gets the signed today value and the absolute yesterday value. Otherwise
        // (today ≥ 0, yesterday < 0), the third string gets both absolute values. For example,
        // today −2 and yesterday 5 use the second string with −2 and 5.
        if (vToday < 0 && vYesterday < 0) {
            return String.format(context.getString(R.string.yesterday_c_minus_p1sd_p2sd), new Object[]{Integer.valueOf(Math.abs(vToday)), Integer.valueOf(Math.abs(vYesterday))});
        } else if (vToday < 0 || vYesterday >= 0) {
            return String.format(context.getString(R.string.yesterday_c_p1sd_p2sd), new Object[]{Integer.valueOf(vToday), Integer.valueOf(Math.abs(vYesterday))});
        } else {
            return String.format(context.getString(R.string.yesterday_c_p1sd__p2sd), new Object[]{Integer.valueOf(Math.abs(vToday)), Integer.valueOf(Math.abs(vYesterday))});
        }
    }
}
