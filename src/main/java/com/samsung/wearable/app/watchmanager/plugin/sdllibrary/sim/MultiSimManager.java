/*
 * Adapts multi-SIM telephony queries to a shared interface by passing each call to the static
 * telephony MultiSimManager, keyed by slot index or by type. Overloads that also take a
 * TelephonyManager or SubscriptionManager ignore that manager and forward only the slot, so both
 * call styles reach the same static methods. A few calls use reflection on SubscriptionManager and
 * map a null result to -1. Type and slot codes are fixed numbers, and some methods return a fixed
 * value such as null, false or -1 without doing any query.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.sim;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.sim.MultiSimManagerInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

/**
 * MultiSimManager API Implementation for SDL device.
 */
public class MultiSimManager implements MultiSimManagerInterface {

	@Override
	public int getCurrentPhoneType(int type) {
		return com.samsung.android.telephony.MultiSimManager.getCurrentPhoneType(type);
	}

	@Override
	public String getLine1Number(int type) {
		return com.samsung.android.telephony.MultiSimManager.getLine1Number(type);
	}

	@Override
	public int getCallState(int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getCallState(slotId);
	}

	@Override
	public int getSimSlotCount() {
		return com.samsung.android.telephony.MultiSimManager.getSimSlotCount();
	}

	/**
	 * Always returns null; the SubscriptionManager and type are not used.
	 */
	@Override
	public String getSimOperator(SubscriptionManager subscriptionManager, int type) {
		return null;
	}

	@Override
	public String getSimOperator(int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getSimOperator(slotId);
	}

	@Override
	public boolean isNetworkRoaming(int type) {
		return com.samsung.android.telephony.MultiSimManager.isNetworkRoaming(type);
	}

	@Override
	public boolean isNetworkRoaming(TelephonyManager type, int slotId) {
		// The TelephonyManager argument is ignored; this forwards to the slot-only overload above.
		return isNetworkRoaming(slotId);
	}

	@Override
	public int getSimSlotCount(TelephonyManager type) {
		// Same count as getSimSlotCount(); the manager argument plays no part.
		return com.samsung.android.telephony.MultiSimManager.getSimSlotCount();
	}

	@Override
	public int getCurrentPhoneType(TelephonyManager type, int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getCurrentPhoneType(slotId);
	}

	@Override
	public String getLine1Number(TelephonyManager type, int slotId) {
		return getLine1Number(slotId);
	}

	@Override
	public int getCallState(TelephonyManager type, int slotId) {
		return getCallState(slotId);
	}

	@Override
	public int getSimState(TelephonyManager type, int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getSimState(slotId);
	}

	@Override
	public int getDataState(TelephonyManager type, int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getDataState(slotId);
	}

	@Override
	public String getSubscriberId(TelephonyManager type, int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getSubscriberId(slotId);
	}

	@Override
	public boolean hasIccCard(TelephonyManager type, int slotId) {
		return com.samsung.android.telephony.MultiSimManager.hasIccCard(slotId);
	}

	@Override
	public int getDefaultSubscriptionId(int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getDefaultSubscriptionId(slotId);
	}

	@Override
	public int[] getSubscriptionId(SubscriptionManager type, int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getSubscriptionId(slotId);
	}

	/**
	 * Type codes here are voice 1, SMS 2, data 3 and default 0.
	 */
	@Override
	public int TYPE_VOICE() {

		return 1;
	}

	@Override
	public int TYPE_DATA() {

		return 3;
	}

	@Override
	public int TYPE_SMS() {

		return 2;
	}

	/**
	 * Slots are zero-based, so slot 1 is index 0 and slot 2 is index 1.
	 */
	@Override
	public int SIMSLOT1() {

		return 0;
	}

	@Override
	public int SIMSLOT2() {

		return 1;
	}

	@Override
	public TelephonyManager getTelephonyManager(Context context) {

		// getSystemService returns an Object, so the result is cast to TelephonyManager.
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Override
	public SubscriptionManager getSubscriptionManager(Context context) {

		return SubscriptionManager.from(context);
	}

	@Override
	public Object getDefaultSmsSubId() {
		// Calls the static getDefaultSmsSubId by reflection with no arguments.
		Object class_SubscriptionManager = ReflectUtil.callMethod(SubscriptionManager.class, "getDefaultSmsSubId",
				new Object[] {});

		// A null result becomes -1; otherwise the value is unboxed to int and boxed again, since
		// the method returns Object.
		return class_SubscriptionManager == null ? -1 : (int) class_SubscriptionManager;
	}

	@Override
	public int getSlotId(int slotId) {
		return com.samsung.android.telephony.MultiSimManager.getSlotId(slotId);
	}

	@Override
	public int TYPE_DEFAULT() {
		return 0;
	}

	@Override
	public String getTelephonyProperty(String property, int slotId, String defaultVal) {
		return com.samsung.android.telephony.MultiSimManager.getTelephonyProperty(property, slotId, defaultVal);
	}

	/**
	 * Both arguments are ignored; the result is always the fixed slot index.
	 */
	@Override
	public int SIMSLOT1(SubscriptionManager subscriptionManager, int slotId) {
		return SIMSLOT1();
	}

	@Override
	public int SIMSLOT2(SubscriptionManager subscriptionManager, int slotId) {
		return SIMSLOT2();
	}

	@Override
	public int getInsertedSimNum(SubscriptionManager manager) {
		// Counts inserted SIMs through the static manager; the SubscriptionManager argument is not
		// used.
		return com.samsung.android.telephony.MultiSimManager.getInsertedSimCount();
	}

	@Override
	public boolean isMultiSimSlot(TelephonyManager manager) {
		// True only for more than one slot, e.g. a count of 2 gives true and 1 gives false.
		return com.samsung.android.telephony.MultiSimManager.getSimSlotCount() > 1;
	}

	@Override
	public boolean isInsertedSimSlot(int slotCount) {
		// Returns false for any slotCount without querying anything.
		return false;
	}

	@Override
	public int getPhoneId(Object subiscriptionId) {
		// Looks up getPhoneId by class name with an int parameter, so the subscription id passed
		// as Object must be an Integer.
		Object class_SubscriptionManager = ReflectUtil.callMethod("android.telephony.SubscriptionManager",
				"getPhoneId", int.class, new Object[] { subiscriptionId });
		// A null result maps to -1, as in getDefaultSmsSubId.
		return class_SubscriptionManager == null ? -1 : (int) class_SubscriptionManager;
	}

	@Override
	public int getIndexSimProfile(int simslot) {
		// Always returns -1 for any slot.
		return -1;
	}

}
