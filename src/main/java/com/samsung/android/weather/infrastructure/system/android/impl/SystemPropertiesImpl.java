/*
 * Reads system properties through a native getter and derives device facts from them: Wi-Fi-only,
 * first API level, sales code and tablet. Every read goes through get, which rejects keys longer
 * than PROP_NAME_MAX and returns "" when the native method is not linked. The sales code is
 * fetched once and cached in a static field shared by all instances. Several other queries, such
 * as MCC, MNC, country and operator restriction, return constants with no property read.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.ISystemProperties;

public class SystemPropertiesImpl implements ISystemProperties {
    @Override
    public String getServiceName() {
        return "system_properties";
    }

    /**
     * Static, so every instance shares this cache; null means the value has not been fetched yet.
     */
    private static String salesCode = null;
    /**
     * Upper bound on key length, checked by get; a 36-character key throws.
     */
    public static final int PROP_NAME_MAX = 35;

    @TargetApi(21)
    @Override
    public boolean isWifiOnly() {
        try {
            // Only an exact match of "wifi-only" counts; any other value gives false.
            return "wifi-only".equals(get("ro.carrier"));
        } catch (Exception e) {
            // Any exception from the read is logged and treated as not Wi-Fi-only.
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        return false;
    }

    @Override
    public String getMcc() {
        return null;
    }

    @Override
    public String getMnc() {
        return null;
    }

    @Override
    public boolean isRestrictedOperator(Context context, String operatorType) {
        return false;
    }

    @Override
    public boolean isForcedRestrictedOperator(Context context, String operatorType) {
        return false;
    }

    @Override
    public String getISOCountry() {
        return null;
    }

    @Override
    public int getFirstAPILevel() {
        // The key has 26 characters, within PROP_NAME_MAX, so get does not throw here.
        String level = get("ro.product.first_api_level");
        try {
            // A non-numeric or empty value throws NumberFormatException and falls back to the
            // running SDK level. For example, "30" gives 30, and "" gives Build.VERSION.SDK_INT.
            return Integer.parseInt(level);
        } catch (NumberFormatException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getSalesCode() {
        try {
            // The read is retried on each call while it yields null. Once a non-null value is
            // stored, even "", it is returned without another read.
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
    public boolean isTablet() {
        String buildCharacteristics = "";
        boolean isTablet = false;
        try {
            // Looks for "tablet" as a substring: "tablet,nosdcard" gives true and "default" gives
            // false.
            buildCharacteristics = get("ro.build.characteristics");
            if (!TextUtils.isEmpty(buildCharacteristics)) {
                isTablet = buildCharacteristics.contains("tablet");
            }
        } catch (Exception e) {
            // Any read failure yields false instead of propagating.
            return isTablet;
        }
        return isTablet;
    }

    @Override
    public int getOneUiVersion() {
        return 0;
    }

    //=======================================================
    // Native methods
    //-------------------------------------------------------

    private static native String native_get(String key);

    /**
     * All property reads in this class pass through here. key must be non-null, because its length
     * is checked before anything else.
     */
    public String get(String key) {
        if (key.length() > PROP_NAME_MAX) {
            throw new IllegalArgumentException("key.length > " + PROP_NAME_MAX);
        }
        try {
            return native_get(key);
        } catch (UnsatisfiedLinkError e) {
            // An unlinked native method yields "" instead of an error.
            return "";
        }
    }

}
