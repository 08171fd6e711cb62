/*
 * Static helpers for temperature conversion, time formatting and deciding whether the device is a
 * China or US phone. The region checks use the sales code on Samsung devices, and on other devices
 * the network, SIM or locale country. Each region result is logged. Temperature conversion passes
 * the value 999 through untouched.
 */
package com.samsung.android.weather.gear.provider.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.WXSystemFeature;
import com.samsung.android.weather.infrastructure.system.lib.WXPropertiesInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXTelephonyInterface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WXGUtils {
    /**
     * Math.round sends halves upward. For example, 70 with toUnit 1 gives 21.11 and then 21, and
     * 20 with toUnit 0 gives 68.
     */
    public static int convertTempScaleRound(int fromUnit, int toUnit, float value) {
        return Math.round(convertTempScale(fromUnit, toUnit, value));
    }

    public static float convertTempScale(int fromUnit, int toUnit, float value) {
        // 999 is returned before any unit check, so it comes through conversion unchanged in
        // either direction.
        if (999f == value) {
            return 999;
        }

        // This is the only place fromUnit matters; below, the formula is chosen by toUnit alone.
        if (fromUnit == toUnit) {
            return value;
        }

        // toUnit 1 applies the Fahrenheit-to-Celsius formula and toUnit 0 the
        // Celsius-to-Fahrenheit one, so 100 becomes 212. Any other toUnit, with differing units,
        // returns 0.
        if (toUnit == 1) {
            return (float) ((value - 32) / 1.8);
        } else if (toUnit == 0) {
            return (float) ((1.8 * value) + 32);
        }
        return 0;
    }

    /**
     * Formats epoch milliseconds in the named time zone using US-locale symbols;
     * TimeZone.getTimeZone falls back to GMT for an unknown ID. A new SimpleDateFormat per call
     * means no formatter state is shared between threads.
     */
    public static String getFormatTime(String format, long time, String timezone) {
        DateFormat df = new SimpleDateFormat(format, Locale.US);
        df.setTimeZone(TimeZone.getTimeZone(timezone));
        return df.format(new Date(time));
    }

    /**
     * On Samsung devices the result is true only for the six listed sales codes, compared ignoring
     * case, and a null sales code gives false. On other devices the country check runs only when
     * the context is not null, and otherwise the result is false.
     */
    public static boolean isChinaPhone(Context cxt) {
        boolean isChinaPhone = false;

        if (WXSystemFeature.isSamsungDevice()) {
            String salesCode = WXPropertiesInterface.get().getSalesCode();
            SLog.d("", "isChinaPhone() salesCode : " + salesCode);

            if (null != salesCode &&
                    ("CHZ".equalsIgnoreCase(salesCode) ||
                            "CHN".equalsIgnoreCase(salesCode) ||
                            "CHM".equalsIgnoreCase(salesCode) ||
                            "CHU".equalsIgnoreCase(salesCode) ||
                            "CTC".equalsIgnoreCase(salesCode) ||
                            "CHC".equalsIgnoreCase(salesCode))) {
                isChinaPhone = true;
            }
        } else {
            if (cxt != null)
                isChinaPhone = isNonSamsungChinaPhone(cxt);
        }
        SLog.d("", "isChinaPhone() = " + isChinaPhone);

        return isChinaPhone;
    }

    /**
     * The country comes from the network, is replaced by the SIM country when the SIM is ready,
     * and falls back to the default locale country if still empty. CN in any case gives true;
     * otherwise a mobile country code of 460 does. Any exception gives false.
     */
    private static boolean isNonSamsungChinaPhone(Context cxt) {
        try {
            TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);

            String simCountryIso = tm.getNetworkCountryIso();
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY)
                simCountryIso = tm.getSimCountryIso();

            if (simCountryIso.isEmpty())
                simCountryIso = Locale.getDefault().getCountry();

            SLog.d("", "isNonSamsungChinaPhone(): " + simCountryIso.toUpperCase());

            if (TextUtils.equals(simCountryIso.toUpperCase(), "CN")) {
                return true;
            } else {
                String mcc = WXTelephonyInterface.get().getMCC(cxt);
                return TextUtils.equals(mcc, "460");
            }
        } catch (Exception e) {
            SLog.e("", "error : " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Follows the same scheme as isChinaPhone, using the listed US sales codes.
     */
    public static boolean isUsPhone(Context cxt) {
        boolean isUSPhone = false;

        if (WXSystemFeature.isSamsungDevice()) {

            String salesCode = WXPropertiesInterface.get().getSalesCode();
            SLog.d("", "isUsPhone() salesCode : " + salesCode);

            if (null != salesCode &&
                    ("ATT".equalsIgnoreCase(salesCode) ||
                            "VZW".equalsIgnoreCase(salesCode) ||
                            "SPR".equalsIgnoreCase(salesCode) ||
                            "TMB".equalsIgnoreCase(salesCode) ||
                            "USC".equalsIgnoreCase(salesCode) ||
                            "XAS".equalsIgnoreCase(salesCode) ||
                            "VMU".equalsIgnoreCase(salesCode) ||
                            "MTR".equalsIgnoreCase(salesCode) ||
                            "CRI".equalsIgnoreCase(salesCode) ||
                            "XAR".equalsIgnoreCase(salesCode) ||
                            "CSP".equalsIgnoreCase(salesCode) ||
                            "LRA".equalsIgnoreCase(salesCode) ||
                            "AIO".equalsIgnoreCase(salesCode) ||
                            "TFN".equalsIgnoreCase(salesCode) ||
                            "BST".equalsIgnoreCase(salesCode) ||
                            "ACG".equalsIgnoreCase(salesCode) ||
                            "CCT".equalsIgnoreCase(salesCode) ||
                            "XAA".equalsIgnoreCase(salesCode) ||
                            "BNN".equalsIgnoreCase(salesCode) ||
                            "CCC".equalsIgnoreCase(salesCode) ||
                            "DYN".equalsIgnoreCase(salesCode) ||
                            "TMK".equalsIgnoreCase(salesCode))) {
                isUSPhone = true;
            }
        } else {
            if (cxt != null)
                isUSPhone = isNonSamsungUsPhone(cxt);
        }
        SLog.d("", "isUsPhone() = " + isUSPhone);

        return isUSPhone;
    }

    /**
     * Uses the same network, SIM and locale fallback as isNonSamsungChinaPhone but checks only for
     * US, with no mobile country code step. Any exception gives false.
     */
    private static boolean isNonSamsungUsPhone(Context cxt) {
        try {
            TelephonyManager tm = (TelephonyManager) cxt.getSystemService(Context.TELEPHONY_SERVICE);

            String simCountryIso = tm.getNetworkCountryIso();
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY)
                simCountryIso = tm.getSimCountryIso();

            if (simCountryIso.isEmpty())
                simCountryIso = Locale.getDefault().getCountry();

            SLog.d("", "isNonSamsungUsPhone(): " + simCountryIso.toUpperCase());

            if (TextUtils.equals(simCountryIso.toUpperCase(), "US"))
                return true;
        } catch (Exception e) {
            SLog.e("", "error : " + e.getLocalizedMessage());
            return false;
        }
        return false;
    }
}
