/*
 * Reads SIM and network details from the platform TelephonyManager. The SIM state is read for the
 * slot of the default data subscription, while the other methods use the manager's default calls.
 * getMCC and getMNC split the same SIM operator string, which the platform gives as country code
 * followed by network code.
 */
package com.samsung.android.weather.infrastructure.system.android.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.libinterface.ITelephonyManager;

public class TelephonyManagerImpl implements ITelephonyManager {

    @Override
    public String getServiceName() {
        return "telephony_manager";
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getSimState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Stays 0 if the subscription lookup throws, so the first slot is queried in that case.
        int slotIndex = 0;
        try {
            int subid = SubscriptionManager.getDefaultDataSubscriptionId();
            SubscriptionInfo subInfo = SubscriptionManager.from(context).getActiveSubscriptionInfo(subid);
            // An id of -1 or no active subscription for it yields SIM_STATE_UNKNOWN without
            // querying any slot.
            if (subInfo == null || -1 == subid) {
                Log.w("[WEATHER]",
                        "SimState : subid=" + subid + ", SubscriptionInfo=" + subInfo);
                return TelephonyManager.SIM_STATE_UNKNOWN;
            }

            slotIndex = subInfo.getSimSlotIndex();
        } catch (Exception e) {
            // Without the phone-state permission the lookup can throw, and this catch lets the
            // state of slot 0 be returned instead.
            Log.d("[WEATHER]", "Permission Exception!! : read phone state permission is needed.");
        }

        return tm.getSimState(slotIndex);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getDataState(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDataState();
    }

    @Override
    public String getDeviceId(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The empty string is the result when there is no telephony service or reading the IMEI is
        // denied.
        String deviceId = "";
        if (tm == null) {
            return deviceId;
        }

        try {
            deviceId = tm.getImei();
        } catch (SecurityException e) {
            SLog.e("", e.getLocalizedMessage() + "");
        }
        return deviceId;
    }

    @Override
    public boolean isSimEnabled(Context context) {
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only SIM_STATE_READY counts as enabled; absent, locked or unknown states all give false.
        return TelephonyManager.SIM_STATE_READY == telephony.getSimState();
    }

    @Override
    public String getMCC(Context context) {
        final TelephonyManager telephony = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return "";
        }

        String operator = telephony.getSimOperator();
        // Either phone-type branch returns the first three characters, so an operator of 310260
        // gives 310; a null or empty operator gives an empty string.
        if (TelephonyManager.PHONE_TYPE_NONE != telephony.getPhoneType()) {
            operator = telephony.getSimOperator();
            if (operator != null && operator.length() != 0) {
                return operator.substring(0, 3);
            }
        } else if (operator != null && operator.length() != 0) {
            return operator.substring(0, 3);
        }

        return "";
    }

    @Override
    public String getMNC(Context context) {
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null) {
            return "";
        }

        String operator = telephony.getSimOperator();
        if (operator != null && operator.length() != 0) {
            // Everything after the country code is the network code, so 310260 gives 260 and 26201
            // gives 01.
            return operator.substring(3);
        }
        return "";
    }
}
