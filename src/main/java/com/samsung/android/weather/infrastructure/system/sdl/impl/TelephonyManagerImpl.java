/*
 * Wraps the platform TelephonyManager to give callers the data state, SIM state, device id, and
 * the mobile country and network codes taken from the SIM operator string. Each method looks the
 * service up again from the passed context, so no state is held between calls. The id and code
 * readers return an empty string when the service lookup yields null. The state readers return the
 * platform's raw integer codes.
 */
package com.samsung.android.weather.infrastructure.system.sdl.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.libinterface.ITelephonyManager;

public class TelephonyManagerImpl implements ITelephonyManager {

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getDataState(Context context) {
        // Returns the platform's data-connection state code unchanged, for the caller to compare
        // against TelephonyManager constants.
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getDataState();
    }

    @Override
    public String getDeviceId(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        } else {
            String deviceId = "";
            // A missing phone-state permission surfaces as SecurityException; it is logged and the
            // empty default is returned.
            try {
                //noinspection deprecation
                deviceId = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                SLog.e("", "" + e.getLocalizedMessage());
            }
            return deviceId;
        }
    }

    @Override
    public String getMCC(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        } else {
            String simOperator = telephonyManager.getSimOperator();
            String mcc = "";
            // Both branches read getSimOperator, so whatever the phone type, the result is the
            // first three characters of a non-empty operator string, e.g. "31026" gives "310".
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                String currentOperator = telephonyManager.getSimOperator();
                if (currentOperator != null && currentOperator.length() != 0) {
                    mcc = currentOperator.substring(0, 3);
                }
            } else if (simOperator != null && simOperator.length() != 0) {
                mcc = simOperator.substring(0, 3);
            }
            return mcc;
        }
    }

    @Override
    public String getMNC(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        } else {
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null && simOperator.length() != 0) {
                // Takes everything after the three-character country part, so "31026" gives "26";
                // an empty or null operator gives "".
                return simOperator.substring(3);
            } else {
                return "";
            }
        }
    }

    @Override
    public String getServiceName() {
        return "telephony_manager";
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getSimState(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getSimState();
    }

    @Override
    public boolean isSimEnabled(Context context) {
        // True only for SIM_STATE_READY; absent, locked or any other state reports false.
        return TelephonyManager.SIM_STATE_READY
                == ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .getSimState();
    }
}
