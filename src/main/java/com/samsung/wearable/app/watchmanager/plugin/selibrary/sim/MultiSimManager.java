/*
 * Wraps telephony and subscription queries for multi-SIM devices. It mixes direct TelephonyManager
 * and SubscriptionManager calls with reflective calls to sem-prefixed platform methods. Reflective
 * getters report a null result as a sentinel (-1, "" or false) instead of passing null on.
 * Overloads that take no manager return fixed values, and the overloads that take one do the real
 * queries, deriving a subscription-bound TelephonyManager where needed. Callers get the managers
 * from getTelephonyManager and getSubscriptionManager and pass them back in; no state is held
 * between calls.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.sim;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.sim.MultiSimManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class MultiSimManager implements MultiSimManagerInterface {
    // subscriptionid that corresponds to default subid
    private static final int DEFAULT_SUBSCRIPTION_ID = 2147483647;

    /**
     * The slot constants are zero-based indices: slot 1 is 0 and slot 2 is 1.
     */
    @Override
    public int SIMSLOT1() {
        return 0;
    }

    @Override
    public int SIMSLOT2() {
        return 1;
    }

    /**
     * This and the other overloads without a manager argument return fixed values and query no
     * telephony service.
     */
    @Override
    public int getCallState(int slotId) {
        return 0;
    }

    @Override
    public int getCurrentPhoneType(int subId) {
        return 0;
    }

    @Override
    public String getLine1Number(int subId) {
        return null;
    }

    @Override
    public String getSimOperator(int slotId) {
        return null;
    }

    @Override
    public int getSimSlotCount() {
        return 0;
    }

    @Override
    public boolean isNetworkRoaming(int subId) {
        return false;
    }

    @Override
    public int SIMSLOT1(SubscriptionManager subscriptionManager, int slot) {
        // Both SIMSLOT overloads return the subscription id of the slot argument rather than of a
        // fixed slot; for example, an empty slot gives -1.
        return getSubscriptionId(subscriptionManager, slot)[0];
    }

    @Override
    public int SIMSLOT2(SubscriptionManager subscriptionManager, int slot) {
        return getSubscriptionId(subscriptionManager, slot)[0];
    }

    @Override
    public int getCallState(TelephonyManager telephonyManager, int slotId) {
        // A null reflective result is reported as -1; any other result is unboxed to int.
        Object result = ReflectUtil.callMethod(telephonyManager, "semGetCallState", slotId);
        return result == null ? -1 : (int)result;
    }

    @Override
    public int getCurrentPhoneType(TelephonyManager telephonyManager, int subId) {
        // createForSubscriptionId gives a new manager scoped to subId, and the caller's manager
        // keeps its own scope, so each call builds a fresh one.
        TelephonyManager telephonyManagerNew = telephonyManager.createForSubscriptionId(subId);
        return telephonyManagerNew.getPhoneType();
    }

    @Override
    public String getLine1Number(TelephonyManager telephonyManager, int subId) {
        TelephonyManager telephonyManagerNew = telephonyManager.createForSubscriptionId(subId);
        return telephonyManagerNew.getLine1Number();
    }

    @Override
    public String getSimOperator(SubscriptionManager subscriptionManager, int subId) {
        // When subId has no active subscription, the result is "" rather than null.
        SubscriptionInfo info = subscriptionManager.getActiveSubscriptionInfo(subId);
        if (info == null) {
            return "";
        }
        // MCC and MNC are joined as given, leading zeros kept, e.g. "310" and "026" give "310026".
        return info.getMccString() + info.getMncString();
    }

    @Override
    public int getSimSlotCount(TelephonyManager telephonyManager) {
        return telephonyManager.getPhoneCount();
    }

    @Override
    public boolean isNetworkRoaming(TelephonyManager telephonyManager, int subId) {
        TelephonyManager telephonyManagerNew = telephonyManager.createForSubscriptionId(subId);
        return telephonyManagerNew.isNetworkRoaming();
    }

    // Reads the subscription id of a slot from the "ril.subinfo" system property
    private int getSubIdUsingProperty(int slotIndex) {
        String subInfo = null;
        String prop = null;

        // SemSystemProperties is looked up by name, so a device without that class skips the
        // property read and ends at the default id.
        Class semSystemPropertyClass = ReflectUtil.getClass("android.os.SemSystemProperties");
        Object result = semSystemPropertyClass != null ? ReflectUtil.callMethod(semSystemPropertyClass, "get", "ril.subinfo", "") : null;
        prop = (String) result;

        // The property is split on ',', the entry at slotIndex is split on ':', and the part after
        // ':' is parsed as the id. For example, "x:3,y:5" with slot 1 gives 5. A missing property,
        // an out-of-range slot or an empty entry falls through to Integer.MAX_VALUE, the same
        // value as DEFAULT_SUBSCRIPTION_ID.
        if (prop != null && prop.length() > 0) {
            String[] parts = prop.split(",");

            if (slotIndex >=0 && slotIndex < parts.length
                    && !TextUtils.isEmpty(parts[slotIndex])) {
                subInfo = parts[slotIndex] ;
            }
        }

        if (subInfo != null && subInfo.length() > 0) {
            String[] parts = subInfo.split(":");
            if (parts.length > 1
                    && !TextUtils.isEmpty(parts[1])) {
                // Only empty parts are screened out; a non-numeric part after ':' makes
                // Integer.parseInt throw NumberFormatException.
                return Integer.parseInt(parts[1]);
            }
        }

        return Integer.MAX_VALUE; // DEFAULT_SUBSCRIPTION_ID
    }

    /**
     * The type codes are fixed: default 0, voice 1, sms 2, data 3.
     */
    @Override
    public int TYPE_DATA() {
        return 3;
    }

    @Override
    public int TYPE_DEFAULT() {
        return 0;
    }

    @Override
    public int TYPE_SMS() {
        return 2;
    }

    @Override
    public int TYPE_VOICE() {
        return 1;
    }

    @Override
    public int getDataState(TelephonyManager telephonyManager, int subId) {
        Object result = ReflectUtil.callMethod(telephonyManager, "semGetDataState", subId);
        return result == null ? -1 : (int)result;
    }

    @Override
    public Object getDefaultSmsSubId() {
        Object result = ReflectUtil.callMethod(SubscriptionManager.class, "getDefaultSmsSubscriptionId");
        // The int is boxed into the Object return type, with -1 when the call yields null.
        return result == null ? -1 : (int)result;
    }

    @Override
    public int getDefaultSubscriptionId(int slotId) {
        // From SubscriptionManager
        Object result = ReflectUtil.callMethod(SubscriptionManager.class, "semGetDefaultSubscriptionId");
        // slotId is not used, so the same default id comes back for any slot.
        return result == null ? -1 : (int)result;
    }

    @Override
    public int getIndexSimProfile(int slotId) {
        // Fixed -1 for any slot; no profile lookup is made.
        return -1;
    }

    @Override
    public int getInsertedSimNum(SubscriptionManager subscriptionManager) {
        // Any exception from the count query is logged under GM/MultiSimManager and reported as
        // zero inserted SIMs.
        try {
            return subscriptionManager.getActiveSubscriptionInfoCount();
        } catch (Exception e) {
            Log.d("GM/MultiSimManager", " getInsertedSimNume : " + e.getMessage());
            return 0;
        }
    }

    @Override
    public int getPhoneId(Object subId) {
        // The class is named by string, and int.class is given as the parameter type for subId.
        Object result = ReflectUtil.callMethod("android.telephony.SubscriptionManager", "getPhoneId", int.class, subId);
        return result == null ? -1 : (int)result;
    }

    @Override
    public int getSimState(TelephonyManager telephonyManager, int slotId) {
        Object result = ReflectUtil.callMethod(telephonyManager, "semGetSimState", slotId);
        return result == null ? -1 : (int)result;
    }

    @Override
    public int getSlotId(int slotId) {
        Object[] params = new Object[]{slotId};
        // The argument is passed to semGetSlotId as a one-element parameter array.
        Object result = ReflectUtil.callMethod(SubscriptionManager.class, "semGetSlotId", params);
        return result == null ? -1 : (int)result;
    }

    @Override
    public String getSubscriberId(TelephonyManager telephonyManager, int slotId) {
        // The slot is first turned into a subscription id through the ril.subinfo property; with
        // no match, Integer.MAX_VALUE is passed on.
        Object result = ReflectUtil.callMethod(telephonyManager, "getSubscriberId", getSubIdUsingProperty(slotId));
        return result == null ? "" : (String) result;
    }

    @Override
    public int[] getSubscriptionId(SubscriptionManager subscriptionManager, int slotIdx) {
        int id = -1;
        SubscriptionInfo sub;
        // A null manager or an empty slot leaves the id at -1, and the result is always a
        // one-element array.
        if (subscriptionManager != null && ((sub = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIdx)) != null)) {
            id = sub.getSubscriptionId();
        }
        return new int[]{id};
    }

    @Override
    public SubscriptionManager getSubscriptionManager(Context context) {
        return SubscriptionManager.from(context);
    }

    @Override
    public TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public String getTelephonyProperty(String property, int index, String defaultValue) {
        // The arguments are reordered to index, property, defaultValue; a null result gives "",
        // not defaultValue.
        Object[] params = new Object[]{index, property, defaultValue};
        Object result = ReflectUtil.callMethod(TelephonyManager.class, "semGetTelephonyProperty", params);
        return result == null ? "" : (String) result;
    }

    @Override
    public boolean hasIccCard(TelephonyManager telephonyManager, int slotIndex) {
        Object result = ReflectUtil.callMethod(telephonyManager, "semHasIccCard", slotIndex);
        // A null result is read as no card present.
        return result == null ? false : (boolean) result;
    }

    @Override
    public boolean isInsertedSimSlot(int slot) {
        // Fixed false for any slot.
        return false;
    }

    @Override
    public boolean isMultiSimSlot(TelephonyManager telephonyManager) {
        // For example, a phone count of 2 gives true and 1 gives false.
        return telephonyManager.getPhoneCount() > 1;
    }
}
