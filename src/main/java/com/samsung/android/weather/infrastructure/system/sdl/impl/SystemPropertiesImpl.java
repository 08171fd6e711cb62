/*
 * Reads device and carrier details from Android system properties through the get helper, turning
 * each raw string into a narrower answer such as a country code, network codes, or tablet and
 * wifi-only flags. Most readers catch any exception and fall back to an empty string or false. The
 * sales code is read once and kept in a static field shared by all instances. Several members
 * return fixed values instead of reading the system.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.ISystemProperties;

public class SystemPropertiesImpl implements ISystemProperties {

    /**
     * Static, so the first non-null read is reused by every instance for the life of the process.
     */
    private static String salesCode;

    public String get(String key) {
        return SystemProperties.get(key);
    }

    @Override
    public int getFirstAPILevel() {
        // Reports the SDK level of the platform currently running, not a separately stored first
        // level.
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getISOCountry() {
        try {
            return get("gsm.operator.iso-country");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getMcc() {
        String numeric = get("gsm.operator.numeric");
        try {
            // Example: "31026" yields "310"; a null or shorter value throws inside the try and
            // yields "".
            return numeric.substring(0, 3);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getMnc() {
        String numeric = get("gsm.operator.numeric");
        try {
            // Takes everything after the first three characters, so "31026" yields "26".
            return numeric.substring(3);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getOneUiVersion() {
        return 0;
    }

    @Override
    public String getSalesCode() {
        try {
            // cached after the first successful read
            if (salesCode == null) {
                salesCode = get("ro.csc.sales_code");
            }
        } catch (Exception e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        return salesCode;
    }

    @Override
    public String getSecLogLevel() {
        return "0";
    }

    @Override
    public String getServiceName() {
        return "system_properties";
    }

    @Override
    public boolean isForcedRestrictedOperator(Context context, String salesCode) {
        return false;
    }

    @Override
    public boolean isRestrictedOperator(Context context, String salesCode) {
        return false;
    }

    @Override
    public boolean isTablet() {
        boolean res = false;
        try {
            String buildCharacteristics = get("ro.build.characteristics");
            if (!buildCharacteristics.isEmpty()) {
                // Substring match, so a value like "tablet,nosdcard" counts; a null value throws
                // on isEmpty and ends as false.
                res = buildCharacteristics.contains("tablet");
            }
        } catch (Exception ignore) {
        }
        return res;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean isWifiOnly() {
        boolean isWifiOnly = false;
        try {
            String carrier = get("ro.carrier");
            // Exact match only; putting the literal first keeps a null carrier from throwing.
            isWifiOnly = "wifi-only".equals(carrier);
        } catch (Exception e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        return isWifiOnly;
    }
}
