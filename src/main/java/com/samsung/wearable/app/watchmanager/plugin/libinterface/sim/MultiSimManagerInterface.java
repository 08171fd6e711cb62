/*
 * Declares SIM and subscription queries used per subscription id or slot. Many come in pairs: one
 * takes a TelephonyManager or SubscriptionManager from the caller, and the other takes only the
 * id. The managers themselves come from the two getters that take a Context.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.sim;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

public interface MultiSimManagerInterface {

    SubscriptionManager getSubscriptionManager(Context context);
    TelephonyManager getTelephonyManager ( Context context );
    /**
     * Returns an Object, not an int; getPhoneId accepts the same Object type.
     */
    Object getDefaultSmsSubId();
    /**
     * These four type values are exposed as methods, so each implementation supplies them.
     */
    int TYPE_DATA();
    int TYPE_VOICE();
    int TYPE_SMS();
    int TYPE_DEFAULT();
    int getPhoneId(Object actsub);
    /**
     * The overload without arguments below counts slots with no caller-supplied manager.
     */
    int getSimSlotCount(TelephonyManager tmptm);
    boolean isInsertedSimSlot(int slt);
    int getCurrentPhoneType(int subid);
    int getCurrentPhoneType(TelephonyManager tmptm,int subid);
    int getSimSlotCount();
    /**
     * Maps a slot number to a single id, while getSubscriptionId below returns an int array for a
     * slot.
     */
    int getDefaultSubscriptionId(int slt);
    int getSlotId(int subid);
    int getCallState( TelephonyManager tmptm,int subid);
    boolean isNetworkRoaming( TelephonyManager tmptm,int subid);
    int getSimState(TelephonyManager tmptm, int subid);
    String getSubscriberId(TelephonyManager tmptm, int subid);
    String getLine1Number(TelephonyManager tmptm,int subid);
    int getIndexSimProfile(int subid);
    int[] getSubscriptionId(SubscriptionManager tmptm, int slotSim);
    int getInsertedSimNum(SubscriptionManager tmptm);
    /**
     * The two-argument forms take a manager and slot; the forms without arguments below return
     * their value directly.
     */
    int SIMSLOT1(SubscriptionManager tmptm,int slot);
    int SIMSLOT2(SubscriptionManager tmptm,int slot);
    int SIMSLOT1();
    int SIMSLOT2();
    int getCallState(int subid);
    int getDataState(TelephonyManager tmptm,int subid);
    /**
     * The third argument, def, is passed with the key and subscription id.
     */
    String getTelephonyProperty(String key,int subid,String def);
    String getLine1Number(int subid);
    String getSimOperator(int subid);
    String getSimOperator(SubscriptionManager tmptm, int subid);
    boolean hasIccCard(TelephonyManager tmptm,int subid);
    boolean isMultiSimSlot(TelephonyManager tmptm);
    boolean isNetworkRoaming(int subid);
}
