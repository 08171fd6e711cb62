/*
 * Reads device system properties through SemSystemProperties and derives device facts from them:
 * first API level, operator country, MCC and MNC, sales code, log level, and the tablet and
 * wifi-only flags. Most readers catch exceptions and fall back to an empty string, false or the
 * running SDK level. The sales code is read once and cached in a static field shared by all
 * instances. The two operator restriction checks compare a name against string array resources
 * instead of properties.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SemSystemProperties;
import android.util.Log;

import com.samsung.android.weather.infrastructure.system.libinterface.ISystemProperties;
import com.samsung.android.weather.infrastructure.system.sep.R;

import java.util.Arrays;

public class SystemPropertiesImpl implements ISystemProperties {
    /**
     * Cache for getSalesCode; null means not read yet, so a null result is read again on the next
     * call.
     */
    private static String roSalesCode;

    public String get(String key) {
        return SemSystemProperties.get(key);
    }

    public int getFirstAPILevel() {
        // Kept when the property is missing or not a number, e.g. an empty value makes parseInt
        // throw and the running SDK level is returned.
        int retFirstAPILevel = Build.VERSION.SDK_INT;
        String propFirstAPIlevel = get("ro.product.first_api_level");

        try {
            retFirstAPILevel = Integer.parseInt(propFirstAPIlevel);
        } catch (NumberFormatException e) {
            Log.e("[WEATHER]", "" + e.getLocalizedMessage());
        }
        return retFirstAPILevel;
    }

    public String getISOCountry() {
        try {
            return get("gsm.operator.iso-country");
        } catch (Exception ex) {
            return "";
        }
    }

    public int getInt(String key, int def) {
        return SemSystemProperties.getInt(key, def);
    }

    public String getMcc() {
        String ret;
        // The first three characters of the numeric operator string are the MCC, e.g. "12345"
        // gives "123"; a shorter or null value is caught and yields an empty string.
        String mccMnc = get("gsm.operator.numeric");
        try {
            ret = mccMnc.substring(0, 3);
        } catch (Exception ex) {
            ret = "";
        }

        return ret;
    }

    public String getMnc() {
        String ret;
        String mccMnc = get("gsm.operator.numeric");
        try {
            // Everything after the first three characters, e.g. "12345" gives "45"; a null value
            // yields an empty string.
            ret = mccMnc.substring(3);
        } catch (Exception ex) {
            ret = "";
        }

        return ret;
    }

    public int getOneUiVersion() {
        // 0 when the property is absent.
        return getInt("ro.build.version.oneui", 0);
    }

    public String getSalesCode() {
        try {
            // Only a null cache triggers a read; an empty result is kept and never read again.
            if (roSalesCode == null) {
                roSalesCode = get("ro.csc.sales_code");
            }
        } catch (Exception ex) {
            Log.e("[WEATHER]", "" + ex.getLocalizedMessage());
        }
        return roSalesCode;
    }

    public String getSecLogLevel() {
        try {
            return get("persist.log.seclevel");
        } catch (Exception ex) {
            return "";
        }
    }

    public String getServiceName() {
        return "system_properties";
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean isForcedRestrictedOperator(Context context, String operatorName) {
        // Exact, case-sensitive match against the resource list; a null operatorName never
        // matches.
        String[] CSCList = context.getResources().getStringArray(R.array.forced_restricted_csc_list);
        return Arrays.stream(CSCList).filter(string -> string.equals(operatorName)).findFirst().isPresent();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public boolean isRestrictedOperator(Context context, String operatorName) {
        // Same match as isForcedRestrictedOperator, but against the restricted list.
        String[] CSCList = context.getResources().getStringArray(R.array.restricted_csc_list);
        return Arrays.stream(CSCList).filter(string -> string.equals(operatorName)).findFirst().isPresent();
    }

    public boolean isTablet() {
        boolean ret = false;
        try {
            String characteristics = get("ro.build.characteristics");
            // Substring test, so any value containing "tablet" counts; an empty or unreadable
            // value gives false.
            if (!characteristics.isEmpty()) {
                ret = characteristics.contains("tablet");
            }
        } catch (Exception e) {
        }

        return ret;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean isWifiOnly() {
        boolean ret;
        try {
            // Calling equals on the constant keeps a null property from throwing.
            ret = "wifi-only".equals(get("ro.carrier"));
        } catch (Exception ex) {
            Log.e("[WEATHER]", "" + ex.getLocalizedMessage());
            ret = false;
        }

        return ret;
    }
}
