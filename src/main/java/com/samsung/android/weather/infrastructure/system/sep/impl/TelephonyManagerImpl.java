/*
 * Reads telephony state through the platform TelephonyManager: the data state of the default data
 * subscription, the SIM state, the device id, and the MCC and MNC split from the SIM operator
 * code. The device id, MCC and MNC readers return an empty string when no TelephonyManager is
 * available. The data and SIM state readers make no such check.
 */
package com.samsung.android.weather.infrastructure.system.sep.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.libinterface.ITelephonyManager;

public class TelephonyManagerImpl implements ITelephonyManager {

    @TargetApi(19)
    public int getDataState(@NonNull Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Data state is read for the default data subscription, not for a SIM chosen by the
        // caller.
        return telephonyManager.semGetDataState(SubscriptionManager.getDefaultDataSubscriptionId());
    }

    public String getDeviceId(@NonNull Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) return "";

        String mDeviceId = "";
        try {
            // A missing permission raises SecurityException, which is logged and turned into an
            // empty string.
            mDeviceId = telephonyManager.getImei();
        } catch (SecurityException e) {
            SLog.e("", "" + e.getLocalizedMessage());
            return "";
        }
        return mDeviceId;
    }

    public String getMCC(@NonNull Context context) {
        // Looks the service up through the application context, unlike the other methods here.
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) return "";

        String operator = null;
        String mcc = "";
        operator = telephonyManager.getSimOperator();

        // Both branches take the first three characters of the SIM operator code, e.g. "12345"
        // gives "123"; a null or empty code leaves mcc empty.
        if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
            String upperCamOperator = telephonyManager.getSimOperator();
            if (upperCamOperator != null && upperCamOperator.length() != 0) {
                mcc = upperCamOperator.substring(0, 3);
            }
        } else {
            if (operator != null && operator.length() != 0) {
                mcc = operator.substring(0, 3);
            }
        }

        return mcc;
    }

    public String getMNC(@NonNull Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) return "";

        String mnc = "";
        String operator = null;

        operator = telephonyManager.getSimOperator();

        if (operator != null && operator.length() != 0) {
            // The MNC is what follows the three MCC characters, e.g. "12345" gives "45".
            mnc = operator.substring(3);
        }

        return mnc;
    }

    public String getServiceName() {
        return "telephony_manager";
    }

    @TargetApi(19)
    public int getSimState(@NonNull Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimState();
    }


    public boolean isSimEnabled(@NonNull Context context) {
        // Only SIM_STATE_READY counts as enabled; any other state, such as absent or unknown,
        // gives false.
        return TelephonyManager.SIM_STATE_READY == ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
    }
}
