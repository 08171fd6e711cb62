// Stand-in for the vendor telephony SDK's MultiSimManager: answers per slot from the platform's TelephonyManager and SubscriptionManager.
package com.samsung.android.telephony;

import android.annotation.SuppressLint;
import android.app.ActivityThread;
import android.content.Context;
import android.os.SystemProperties;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

@SuppressLint("MissingPermission")
public class MultiSimManager {

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private static TelephonyManager telephony(int slotId) {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        int[] subIds = getSubscriptionId(slotId);
        return subIds != null && subIds.length > 0 ? tm.createForSubscriptionId(subIds[0]) : tm;
    }

    private static SubscriptionInfo info(int slotId) {
        try {
            return SubscriptionManager.from(context()).getActiveSubscriptionInfoForSimSlotIndex(slotId);
        } catch (SecurityException e) {
            return null;
        }
    }

    public static int getSimSlotCount() {
        return ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getActiveModemCount();
    }

    public static int getInsertedSimCount() {
        try {
            List<SubscriptionInfo> list = SubscriptionManager.from(context()).getActiveSubscriptionInfoList();
            return list == null ? 0 : list.size();
        } catch (SecurityException e) {
            return 0;
        }
    }

    public static int[] getSubscriptionId(int slotId) {
        SubscriptionInfo info = info(slotId);
        return info == null ? null : new int[] {info.getSubscriptionId()};
    }

    public static int getDefaultSubscriptionId(int slotId) {
        int[] subIds = getSubscriptionId(slotId);
        return subIds == null ? SubscriptionManager.getDefaultSubscriptionId() : subIds[0];
    }

    public static int getSlotId(int subId) {
        return SubscriptionManager.getSlotIndex(subId);
    }

    public static int getCurrentPhoneType(int slotId) {
        return telephony(slotId).getPhoneType();
    }

    public static String getLine1Number(int slotId) {
        try {
            return telephony(slotId).getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static int getCallState(int slotId) {
        try {
            return telephony(slotId).getCallState();
        } catch (SecurityException e) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
    }

    public static String getSimOperator(int slotId) {
        return telephony(slotId).getSimOperator();
    }

    public static boolean isNetworkRoaming(int slotId) {
        return telephony(slotId).isNetworkRoaming();
    }

    public static int getSimState(int slotId) {
        return ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getSimState(slotId);
    }

    public static int getDataState(int slotId) {
        return telephony(slotId).getDataState();
    }

    public static String getSubscriberId(int slotId) {
        try {
            return telephony(slotId).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean hasIccCard(int slotId) {
        return getSimState(slotId) != TelephonyManager.SIM_STATE_ABSENT
                && getSimState(slotId) != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    public static String getTelephonyProperty(String property, int slotId, String defaultVal) {
        String value = SystemProperties.get(property);
        if (value == null || value.isEmpty()) {
            return defaultVal;
        }
        String[] values = value.split(",");
        return slotId >= 0 && slotId < values.length && !values[slotId].isEmpty() ? values[slotId] : defaultVal;
    }
}
