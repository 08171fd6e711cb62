/*
 * Static helpers for the call-forwarding settings screens. Most methods read or write string
 * preferences kept per wearable through HostManagerInterface, mostly in the gear_number_pref and
 * PrefSettings files, and turn them into booleans, ints or display text. Operator codes (MCC/MNC)
 * come from the host or wearable status, or per SIM slot from the phone's subscriber ID. In
 * debuggable builds, a two-line values file on external storage overrides the host, wearable and
 * SIM-2 lookups; it is loaded once into a cached ReadValues. isNextAutoCallforwarding combines the
 * SIM, feature, account, number and agreement checks, and the other helpers format numbers and
 * times, mask numbers in logs, and send intents or broadcasts.
 */
package com.samsung.wearable.bandplugin.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.telephony.PhoneNumberUtils;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.sim.MultiSimManagerFactory;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public class CallforwardingUtil {
    private static final String TAG = "GM:" + CallforwardingUtil.class.getSimpleName();
    public static final String ATT_WEBSITE = "http://m.att.com/myatt/#/passthrough/manageNumberSync";
    private static final String ATT_CARRIER = "ATT";
    private static final int SIM_SLOT1 = 0;
    private static final int SIM_SLOT2 = 1;
    /**
     * Tri-state call-forwarding values, where NONE (-1) marks a state that has not been
     * determined.
     */
    public static final int CALLFORWARDING_STATE_DISABLE = 0;
    public static final int CALLFORWARDING_STATE_ENABLE = 1;
    public static final int CALLFORWARDING_STATE_NONE = -1;
    /**
     * Created lazily by getValueFromFile and then reused for the life of the process, so the test
     * file is read once and later edits to it are not seen.
     */
    private static ReadValues mReadValues;
    /**
     * Mobile network modes; getMobileNetworkState returns MOBILE_AUTO (0) when its preference is
     * unset.
     */
    public static final int MOBILE_AUTO = 0;
    public static final int MOBILE_ON = 1;
    public static final int MOBILE_OFF = 2;
    /**
     * Placeholder that getPhoneTypeSlot1/2 return for a missing slot preference, and that
     * hasPhoneSIM compares against case-insensitively.
     */
    public static final String EMPTY_SLOT = "none";

    public static String getTag() {
        return TAG;
    }

    /**
     * All three checks must pass: the host supports telephony and call forwarding, and the given
     * wearable supports voice calls.
     */
    public static boolean checkCallforwardingFeature(String hostManagerID) {
        if (Utilities.isSupportFeatureHost("telephony") &&
                Utilities.isSupportFeatureHost("support.callforward") &&
                Utilities.isSupportFeatureWearable(hostManagerID, "voicecall")) {
            return true;
        }
        return false;
    }

    /**
     * Compares the Calendar fields 1, 2 and 5 (year, month and day of month), so two times on the
     * same date but at different hours still match.
     */
    private static boolean compareSameDay(Calendar cal, Calendar today) {
        if (cal.get(1) == today.get(1) &&
                cal.get(2) == today.get(2) &&
                cal.get(5) == today
                        .get(5)) {
            return true;
        }
        return false;
    }

    /**
     * Empty or null input always gives false, even when both sides are empty. Otherwise the
     * strings match exactly or as integers, so "01" and "1" compare equal, while "abc" and "1" log
     * a format error and give false.
     */
    public static boolean compareValue(String v1, String v2) {
        if (isEmptyValue(v1) || isEmptyValue(v2)) {
            return false;
        }
        if (v1.equals(v2)) {
            return true;
        }

        try {
            return Integer.parseInt(v1) == Integer
                    .parseInt(v2);
        } catch (NumberFormatException e) {
            Log.d(TAG, "compareValue() - v1, v2 has wrong number format : " + v1 + " / " + v2);
        }
        return false;
    }

    /**
     * The label depends only on the auto_cf_pref flag that isSupportAutoCallForward reads for this
     * wearable.
     */
    public static String getCallForwardMenuName(Context context, String hostManagerID) {
        String name = "";
        if (isSupportAutoCallForward(hostManagerID)) {
            name = (String) context.getResources().getText(R.string.auto_call_forwarding);
        } else {
            name = (String) context.getResources().getText(R.string.call_forwarding);
        }
        Log.d(TAG, "getCallForwardMenuName() - name : " + name);
        return name;
    }

    public static boolean getCallForwardingAgreeState(String hostManagerID) {
        String callForwardingAgree =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID, "gear_number_pref",
                                "callforward_agree_pref");
        Log.d(TAG,
                "getCallForwardingAgreePref() - callForwardingAgree : " + callForwardingAgree);
        // The comparison is case-sensitive, so a stored "TRUE" counts as not agreed.
        return "true".equals(callForwardingAgree);
    }

    /**
     * With no usable number (empty or "NULL", as hasDeviceNumber decides), this returns the
     * localized "no number" string instead of a number. Otherwise it formats for the default
     * locale's country and falls back to the raw number when PhoneNumberUtils cannot format it.
     */
    public static String getFormatGearPhoneNumber(Context context, String mGearPhoneNumber) {
        Log.d(TAG, "getFormatGearPhoneNumber()");
        printPhoneNumber(mGearPhoneNumber);

        if (hasDeviceNumber(mGearPhoneNumber)) {
            String country = Locale.getDefault().getCountry();
            String formatNumber = PhoneNumberUtils.formatNumber(mGearPhoneNumber, country);
            if (formatNumber != null) {
                return formatNumber;
            }
        } else {
            return context.getResources().getString(R.string.call_no_gear_number);
        }
        return mGearPhoneNumber;
    }

    /**
     * Uses the current device ID taken from the context, not a passed-in wearable ID, and accepts
     * "true" in any letter case.
     */
    public static boolean getIsAttachedGearSim(Context applicationContext) {
        boolean simAttached = Boolean.toString(true)
                .equalsIgnoreCase(
                        HostManagerInterface.getInstance()
                                .getPreferenceWithFilename(HostManagerUtils
                                        .getCurrentDeviceID(applicationContext),
                                        "gear_number_pref", "sim_attached_pref"));
        Log.d(TAG, "getIsAttachedGearSim() - simAttached : " + simAttached);
        return simAttached;
    }

    public static boolean getIsCheckedMultiSim(String hostManagerID) {
        String checkedMultisim =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID, "gear_number_pref",
                                "multisim_select_pref");
        Log.d(TAG, "getIsCheckedMultiSim() - checkedMultisim : " + checkedMultisim);
        return "true".equals(checkedMultisim);
    }

    public static String getLineNumberSIM1() {
        Log.d(TAG, "getLineNumberSIM1()");
        String number = "";
        number = getSimLineNumber(SIM_SLOT1);
        number = CommonUtils.getMNC(number);
        Log.d(TAG, "getLineNumberSIM1() - number : " + number);
        return number;
    }

    public static String getLineNumberSIM2() {
        Log.d(TAG, "getLineNumberSIM2()");
        String number = "";
        number = getSimLineNumber(SIM_SLOT2);
        number = CommonUtils.getMNC(number);
        Log.d(TAG, "getLineNumberSIM2() - number : " + number);
        return number;
    }

    /**
     * In debuggable builds a non-empty test MCC wins. Otherwise the value comes from the host
     * status, and it stays null when there is neither a test value nor host status.
     */
    public static String getMCC() {
        Log.d(TAG, "getMCC()");
        String mcc = getTestMCC();
        if (mcc != null) {
            if (!mcc.isEmpty()) {
                return mcc;
            }
        }
        DeviceInfo deviceInfo = HostManagerInterface.getInstance().getHostStatus();
        if (deviceInfo != null) {
            mcc = deviceInfo.getMCC();
        }
        return mcc;
    }

    public static String getMCCSim1(Context context) {
        Log.d(TAG, "getMCCSim1()");
        String mcc = "";
        mcc = getSimOperator(context, SIM_SLOT1);
        mcc = CommonUtils.getMCC(mcc);
        Log.d(TAG, "getMCCSim1() - mcc : " + mcc);
        return mcc;
    }

    /**
     * Unlike getMCCSim1, this first checks the debuggable test MCC, and that value then stands in
     * for the SIM 2 code.
     */
    public static String getMCCSim2(Context context) {
        Log.d(TAG, "getMCCSim2()");
        String mcc = getTestMCC();
        if (mcc != null) {
            if (!mcc.isEmpty()) {
                return mcc;
            }
        }
        String mcc2 = getSimOperator(context, SIM_SLOT2);
        mcc2 = CommonUtils.getMCC(mcc2);
        Log.d(TAG, "getMCCSim2() - mcc2 : " + mcc2);
        return mcc2;
    }

    public static String getMNC() {
        Log.d(TAG, "getMNC()");
        String mnc = getTestMNC();
        if (mnc != null) {
            if (!mnc.isEmpty()) {
                return mnc;
            }
        }
        DeviceInfo deviceInfo = HostManagerInterface.getInstance().getHostStatus();
        if (deviceInfo != null) {
            mnc = deviceInfo.getMNC();
        }
        return mnc;
    }

    public static String getMNCSim1(Context context) {
        Log.d(TAG, "getMNCSim1()");
        String mnc = "";
        mnc = getSimOperator(context, SIM_SLOT1);
        mnc = CommonUtils.getMNC(mnc);
        Log.d(TAG, "getMNCSim1() - mnc : " + mnc);
        return mnc;
    }

    /**
     * Same pattern as getMCCSim2: a non-empty test MNC takes priority over the code extracted from
     * the slot-2 subscriber ID.
     */
    public static String getMNCSim2(Context context) {
        Log.d(TAG, "getMNCSim2()");
        String mnc = getTestMNC();
        if (mnc != null) {
            if (!mnc.isEmpty()) {
                return mnc;
            }
        }
        String mnc2 = getSimOperator(context, SIM_SLOT2);
        mnc2 = CommonUtils.getMNC(mnc2);
        Log.d(TAG, "getMNCSim2() - mnc2 : " + mnc2);
        return mnc2;
    }

    /**
     * Empty or null gives MOBILE_AUTO (0). A stored value that is not an integer makes
     * Integer.valueOf throw NumberFormatException to the caller.
     */
    public static int getMobileNetworkState(String hostManagerID) {
        String mobileNetwork =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID, "gear_number_pref",
                                "mobile_network_select_pref");
        Log.d(TAG, "getMobileNetworkState() - mobileNetwork : " + mobileNetwork);
        return TextUtils.isEmpty(mobileNetwork) ? 0 : Integer.valueOf(mobileNetwork).intValue();
    }

    /**
     * Slot index 1 on a device that passes CommonUtils.isSamsungDevice goes through the factory's
     * SIMSLOT2 lookup. Every other case goes through SIMSLOT1 with the same index.
     */
    private static int getMultiSimManagerSubId(Context context, int mSimID) {
        Log.d(TAG, "getMultiSimManagerSubId() - simId : " + mSimID);
        SubscriptionManager subMgr = MultiSimManagerFactory.get().getSubscriptionManager(context);
        int subId = 0;
        if (CommonUtils.isSamsungDevice() && mSimID == 1) {
            subId = MultiSimManagerFactory.get().SIMSLOT2(subMgr, mSimID);
        } else {
            subId = MultiSimManagerFactory.get().SIMSLOT1(subMgr, mSimID);
        }
        Log.d(TAG, "getMultiSimManagerSubId() - subId : " + subId);
        return subId;
    }

    /**
     * Three outcomes: "" when none of the three permissions is granted (0 is PERMISSION_GRANTED),
     * null when there is no TelephonyManager, and otherwise whatever getLine1Number returns, which
     * may itself be null or empty.
     */
    public static String getPhoneNumber(Context context) {
        String mPhoneNumber = null;
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            if (
                    ContextCompat.checkSelfPermission(context, "android.permission.READ_SMS") == 0 ||
                            ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_NUMBERS") == 0 ||
                            ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                // We can read phone numbers
                mPhoneNumber = telephonyManager.getLine1Number();
            } else {
                // We can not read phone numbers
                Log.e(TAG, "telephonyManager permission not granted");
                return "";
            }


        } else {
            Log.e(TAG, "telephonyManager is null");
        }
        return mPhoneNumber;
    }

    /**
     * A missing preference is reported as EMPTY_SLOT, so callers can test slot presence with a
     * single string compare.
     */
    public static String getPhoneTypeSlot1(String hostManagerID) {
        String phoneTypeSlot1 = HostManagerInterface.getInstance()
                .getPreferenceWithFilename(hostManagerID, "gear_number_pref", "phone_type_slot1");
        Log.d(TAG, "getPhoneTypeSlot1() - phoneTypeSlot1 : " + phoneTypeSlot1);
        if (TextUtils.isEmpty(phoneTypeSlot1)) {
            Log.e(TAG, "getPhoneTypeSlot1 is empty");
            phoneTypeSlot1 = EMPTY_SLOT;
        }
        return phoneTypeSlot1;
    }

    public static String getPhoneTypeSlot2(String hostManagerID) {
        String phoneTypeSlot2 = HostManagerInterface.getInstance().getPreferenceWithFilename
                (hostManagerID, "gear_number_pref", "phone_type_slot2");
        Log.d(TAG, "getPhoneTypeSlot2() - phoneTypeSlot2 : " + phoneTypeSlot2);
        if (TextUtils.isEmpty(phoneTypeSlot2)) {
            Log.e(TAG, "PhoneTypeSlot2 is empty");
            phoneTypeSlot2 = EMPTY_SLOT;
        }
        return phoneTypeSlot2;
    }

    /**
     * A timestamp on today's date shows only the time. With media set the time is 24-hour
     * ("HH:mm"); for Korean it puts the AM/PM marker first ("a h:mm"); otherwise it uses "h:mm a".
     * Any other day shows "MM/dd", so a time from yesterday at 14:05 prints as its month/day, and
     * today at 14:05 prints "2:05 PM" in English.
     */
    public static String getRequestedTime(long time, boolean media) {
        Date myDate = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        Locale locale = Locale.getDefault();
        String pattern = "MM/dd";
        if (compareSameDay(cal, today)) {
            if (media) {
                pattern = "HH:mm";
            } else if (locale.getLanguage().equalsIgnoreCase("ko") ||
                    locale.getLanguage().equalsIgnoreCase("ko_kr")) {
                pattern = "a h:mm";
            } else {
                pattern = "h:mm a";
            }
        }
        return new SimpleDateFormat(pattern, locale).format(myDate);
    }

    private static String getSimLineNumber(int simSlot) {
        Log.d(TAG, "getSimLineNumber for [" + simSlot + "] slot");

        MultiSimManagerFactory.get();
        String lineNumber = MultiSimManagerFactory.get().getLine1Number(simSlot);

        Log.d(TAG, "getSimLineNumber result [" + lineNumber + "]");
        return lineNumber;
    }

    /**
     * Builds the operator prefix from the slot's subscriber ID. If ID digits 3-4 parse to the
     * SIM's reported MNC, the MNC has two digits and the first 5 characters are kept; otherwise 6
     * are kept. For example, an ID starting "12345..." with getMnc 45 gives "12345". Any failure,
     * such as no active subscription in the slot, no subscriber ID or an ID that is too short, is
     * caught and leaves "".
     */
    private static String getSimOperator(Context context, int simSlot) {
        Log.d(TAG, "getSimOperator for [" + simSlot + "] slot");
        String simOperator = "";
        try {
            SubscriptionManager subscriptionManager =
                    (SubscriptionManager) context.getSystemService("telephony_subscription_service");
            SubscriptionInfo activeSubscriptionInfoForSimSlotIndex =
                    subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlot);
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            TelephonyManager teleMan1 =
                    telephonyManager.createForSubscriptionId(activeSubscriptionInfoForSimSlotIndex.getSubscriptionId());
            if (Integer.parseInt(teleMan1.getSubscriberId().substring(3, 5)) ==
                    activeSubscriptionInfoForSimSlotIndex.getMnc()) {
                simOperator = teleMan1.getSubscriberId().substring(0, 5);
            } else {
                simOperator = teleMan1.getSubscriberId().substring(0, 6);
            }

            Log.d(TAG, "getSimOperator() : " + simOperator);
        } catch (Exception e) {
            Log.d(TAG, "getSimOperator() exception: " + e.toString());
            e.printStackTrace();
        }
        return simOperator;
    }

    /**
     * Outside debuggable builds this always returns null, so callers fall through to real device
     * values.
     */
    public static String getTestMCC() {
        String result = null;
        if (Utilities.DEBUGGABLE()) {
            result = getValueFromFile(ReadValues.MCC);
        }
        Log.d(TAG, "testMCC : " + result);
        return result;
    }

    public static String getTestMNC() {
        String result = null;
        if (Utilities.DEBUGGABLE()) {
            result = getValueFromFile(ReadValues.MNC);
        }
        Log.d(TAG, "testMNC : " + result);
        return result;
    }

    /**
     * Maps the ReadValues selector to the cached field; any other selector gives null.
     */
    private static String getValueFromFile(int csearch) {
        if (mReadValues == null) {
            mReadValues = new ReadValues();
        }
        switch (csearch) {
            case ReadValues.MCC:
                return mReadValues.getMCC();
            case ReadValues.MNC:
                return mReadValues.getMNC();
        }
        return null;
    }

    /**
     * Same override order as getMCC, but the fallback is the given wearable's status rather than
     * the host's.
     */
    public static String getWearableMCC(String hostManagerID) {
        Log.d(TAG, "getWearableMCC()");
        String wearableMCC = getTestMCC();
        if (wearableMCC != null) {
            if (!wearableMCC.isEmpty()) {
                return wearableMCC;
            }
        }
        DeviceInfo wearableInfo =
                HostManagerInterface.getInstance().getWearableStatus(hostManagerID);
        if (wearableInfo != null) {
            wearableMCC = wearableInfo.getMCC();
        }
        Log.d(TAG, "getWearableMCC()- wearableMCC : " + wearableMCC);
        return wearableMCC;
    }

    public static String getWearableMNC(String hostManagerID) {
        Log.d(TAG, "getWearableMNC()");
        String wearableMNC = getTestMNC();
        if (wearableMNC != null) {
            if (!wearableMNC.isEmpty()) {
                return wearableMNC;
            }
        }
        DeviceInfo wearableInfo =
                HostManagerInterface.getInstance().getWearableStatus(hostManagerID);
        if (wearableInfo != null) {
            wearableMNC = wearableInfo.getMNC();
        }
        Log.d(TAG, "getWearableMNC()- wearableMNC : " + wearableMNC);
        return wearableMNC;
    }

    /**
     * A Korean international prefix is rewritten to the domestic trunk prefix, so "+821012345678"
     * becomes "01012345678". replace rewrites every occurrence, and null or empty values are
     * returned unchanged after the error log.
     */
    public static String getWearableNumber(String hostManagerID) {
        String wearableNumber =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID, "gear_number_pref",
                                "wearable_phoneNumber_pref");
        if (wearableNumber == null || wearableNumber.isEmpty()) {
            Log.e(TAG, "getWearableNumber() - phone number is null or empty");
        } else if (wearableNumber.contains("+82")) {
            wearableNumber = wearableNumber.replace("+82", "0");
        }
        return wearableNumber;
    }

    /**
     * Besides null and empty, the literal text "NULL" in any case counts as no number.
     */
    public static boolean hasDeviceNumber(String phoneNumber) {
        return (TextUtils.isEmpty(phoneNumber) || "NULL".equalsIgnoreCase(phoneNumber)) ? false :
                true;
    }

    /**
     * A stored PrefSettings value, when present, decides the result and is matched
     * case-insensitively. Only when it is empty does the wearable's support-feature value decide,
     * and that match is case-sensitive.
     */
    public static boolean hasNumberSyncFeature(String hostManagerID) {
        String state =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID, "PrefSettings",
                                "support.callforward.numbersync");
        if (!TextUtils.isEmpty(state)) {
            Log.d(TAG, "hasNumberSyncFeature() - state : " + state);
            return "true".equalsIgnoreCase(state);
        }
        String feature =
                Utilities.getSupportFeatureWearable(hostManagerID, "support.callforward.numbersync");
        Log.d(TAG, "hasNumberSyncFeature() - feature : " + feature);
        return "true".equals(feature);
    }

    /**
     * True when at least one slot preference holds something other than "none". Missing
     * preferences count as "none" through getPhoneTypeSlot1/2.
     */
    public static boolean hasPhoneSIM(String hostManagerID) {
        return !EMPTY_SLOT.equalsIgnoreCase(getPhoneTypeSlot1(hostManagerID))
                || !EMPTY_SLOT.equalsIgnoreCase(getPhoneTypeSlot2(hostManagerID));
    }

    public static boolean isCheckedAutoCallForward(String hostManagerID) {
        String checkedAutoCF =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID, "gear_number_pref",
                                "auto_call_forward_pref");
        Log.d(TAG, "isCheckedAutoCallForward() - checkedAutoCF : " + checkedAutoCF);
        return "true".equals(checkedAutoCF);
    }

    /**
     * Boolean.valueOf yields true only for "true" in any case, so any other non-empty text and an
     * unset preference both give false.
     */
    public static boolean isDualModel(String hostManagerID){
        boolean isDual = false;
        String preference =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID,
                                "gear_number_pref",
                                "host_dual_model");

        if(!TextUtils.isEmpty(preference)){
            isDual = Boolean.valueOf(preference);
        }

        return isDual;
    }

    /**
     * The third check repeats isEmpty; the method is true for null or "" only, and whitespace
     * counts as a value.
     */
    private static boolean isEmptyValue(String v) {
        if (v == null || v.isEmpty() || v.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Reads the number-sync flag for the current device from the context, with a case-sensitive
     * "true" compare.
     */
    public static boolean isEnableNumberSync(Context context) {
        String preference = HostManagerInterface.getInstance().getPreferenceWithFilename
                (HostManagerUtils.getCurrentDeviceID(context), "PrefSettings",
                        "number_sync_state");
        Log.d(TAG, "isEnableNumberSync() - numbersyncState : " + preference);
        return "true".equals(preference);
    }

    /**
     * Always false unless Utilities.isSKTModel passes. Then the login-state system setting must
     * equal exactly 1, and a missing setting reads as 0.
     */
    public static boolean isEnableTshare(Context context) {
        boolean enableTshare = false;
        if (Utilities.isSKTModel()) {
            int state = Settings.System.getInt(context, "tshare_login_state", 0);
            Log.d(TAG, "loginState : " + state);
            enableTshare = state == 1;
        }
        return enableTshare;
    }

    /**
     * Unlike most getters here, this reads a typed boolean preference rather than parsing a
     * string.
     */
    public static boolean isHiddenCallforwarding(String hostManagerID) {
        boolean isHidden =
                HostManagerInterface.getInstance()
                        .getPreBooleanWithFilename(hostManagerID, "PrefSettings",
                                "call_forwarding_menu_hidden");
        Log.d(TAG, "isHiddenCallforwarding() - hiddenMenu : " + isHidden);
        return isHidden;
    }

    /**
     * True only when the SIM check (a phone SIM slot plus an attached-SIM flag), auto-forward
     * support, an account sign-in and a usable wearable number all pass and the agreement flag is
     * not yet "true". So it signals that the user still has to agree before auto forwarding can
     * proceed.
     */
    public static boolean isNextAutoCallforwarding(Context context, String hostManagerID) {
        Log.d(TAG, "isNextAutoCallforwarding()");
        boolean isAttachedSIM;
        boolean isLoginedSamsungAccount;
        boolean supportAutoCallForward = isSupportAutoCallForward(hostManagerID);
        isLoginedSamsungAccount = HostManagerUtils.isSignedIn(context);
        isAttachedSIM = hasPhoneSIM(hostManagerID) && getIsAttachedGearSim(context);
        Log.d(TAG,
                "isAttachedSIM : " + isAttachedSIM + ", supportAuto : " + supportAutoCallForward +
                        ", isLoginedSamsungAccount : " + isLoginedSamsungAccount);
        if (isAttachedSIM && supportAutoCallForward && isLoginedSamsungAccount
                && hasDeviceNumber(getWearableNumber(hostManagerID))) {
            // The agreement is read for the current device ID from the context, not for
            // hostManagerID, and it is compared case-insensitively, unlike
            // getCallForwardingAgreeState.
            String agreeAuto =
                    HostManagerInterface.getInstance()
                            .getPreferenceWithFilename(HostManagerUtils
                                            .getCurrentDeviceID(context),
                                    "gear_number_pref",
                                    "callforward_agree_pref");
            Log.d(TAG, "agreeAuto : " + agreeAuto);
            if (!"true".equalsIgnoreCase(agreeAuto)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSkippedMultiSimPopup(String hostManagerID) {
        String skipMultisim =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID, "PrefSettings",
                                "PrefMultiSimDoNotAgain");
        Log.d(TAG, "isSkippedMultiSimPopup() - isSkip : " + skipMultisim);
        return "true".equals(skipMultisim);
    }

    /**
     * This flag decides both the menu label in getCallForwardMenuName and one of the conditions in
     * isNextAutoCallforwarding.
     */
    public static boolean isSupportAutoCallForward(String hostManagerID) {
        String supportAutoCallforwarding =
                HostManagerInterface.getInstance()
                        .getPreferenceWithFilename(hostManagerID, "gear_number_pref",
                                "auto_cf_pref");
        Log.d(TAG, "isSupportAutoCallForward() - supportAutoCallforwarding : " +
                supportAutoCallforwarding);
        return "true".equalsIgnoreCase(supportAutoCallforwarding);
    }

    /**
     * The intent is started from a plain Context, so the flags set on it have to allow launching
     * an activity from outside an activity task.
     */
    public static void openNumberSyncBrowser(Context context, String url) {
        Log.d(TAG, "openNumberSyncBrowser()");
        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
        i.setFlags(805306368);
        context.startActivity(i);
    }

    /**
     * In non-debuggable builds each character is shifted by 49 before logging, so '0' (code 48) is
     * logged as 'a' (code 97) and the real digits do not reach the log. Debuggable builds log the
     * number as given.
     */
    public static void printPhoneNumber(String phoneNumber) {
        if (!Utilities.DEBUGGABLE()) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                StringBuilder strBuilder = new StringBuilder();
                for (char a : phoneNumber.toCharArray()) {
                    int temp = a + 49;
                    strBuilder.append((char) temp);
                }
                phoneNumber = strBuilder.toString();
            } else {
                Log.e(TAG, "can not convert phone because it's empty");
            }
        }
        Log.d(TAG, "phone [" + phoneNumber + "]");
    }

    /**
     * Stores the enable flag as "true" or "false" in auto_call_forward_pref, which
     * isCheckedAutoCallForward later reads back.
     */
    public static void sendAutoCallForward(Context context, String hostManagerID, boolean isEnable) {
        Log.d(TAG, "sendAutoCallForward() - isEnable : " + isEnable);
        String isSuccess = String.valueOf(isEnable);
        HostManagerInterface.getInstance().setPreferenceWithFilename(hostManagerID,
                "gear_number_pref", "auto_call_forward_pref",
                isSuccess);
    }

    public static void sendCallForwardAgree(String hostManagerID) {
    }

    public static void sendLoginStateToGear(Context context, int state) {
        Log.d(TAG, "sendLoginStateToGear() - state : " + state);
    }

    /**
     * The broadcast is sent with a receiver permission, so only apps holding that permission
     * receive the login_state extra.
     */
    public static void sendLoginStateToTshare(Context context, int state) {
        Log.d(TAG, "sendLoginStateToTshare() - state : " + state);
        Intent sendIntent = new Intent("com.android.gear.tshare.forward.setloginstate");
        sendIntent.putExtra("login_state", state);
        BroadcastHelper.sendBroadcast(context, sendIntent, "com.sk.vas.tshare" +
                ".permission.SELECT_DIVICE");
    }

    public static void sendMultiSimState(String hostManagerID, boolean isEnable) {
        Log.d(TAG, "sendMultiSimState() - isEnable : " + isEnable);
    }

    public static void sendNumberSyncSetupReq(String hostManagerID, boolean itemcode) {
        Log.d(TAG, "sendNumberSyncSetupReq() - isSetup : " + itemcode);
    }

    /**
     * Writes the same PrefSettings key that isSkippedMultiSimPopup checks, so after this call that
     * method returns true.
     */
    public static void setSkipMultiSimPopup(String hostManagerID) {
        Log.d(TAG, "setSkipMultiSimPopup()");
        HostManagerInterface.getInstance()
                .setPreferenceWithFilename(hostManagerID, "PrefSettings",
                        "PrefMultiSimDoNotAgain", "true");
    }

    /**
     * Holds optional test MCC/MNC values taken from values.txt in a callforward folder on external
     * storage: the first line is the MCC and the second the MNC. The file is read only in the
     * constructor.
     */
    public static class ReadValues {
        public static final int MCC = 0;
        public static final int MNC = 1;
        private String mMCC;
        private String mMNC;
        private final String mFileDir =
                Environment.getExternalStorageDirectory().getPath() + "/callforward";
        private final String mFileName = "values.txt";
        private final String mFilePath = this.mFileDir + "/" + this.mFileName;

        /**
         * Both values stay null when storage is not readable, the file is absent or a line is
         * missing, and getTestMCC/getTestMNC then return null.
         */
        public ReadValues() {
            this.mMCC = null;
            this.mMNC = null;
            if (isExternalStorageReadable()) {
                readValuesFromFile();
            } else {
                Log.d(CallforwardingUtil.getTag(), "It could not read file.");
            }
        }

        /**
         * Read-only mounted storage also counts as readable, because this class never writes the
         * file.
         */
        public boolean isExternalStorageReadable() {
            String state = Environment.getExternalStorageState();
            if ("mounted".equals(state)) {
                return true;
            }
            if ("mounted_ro".equals(state)) {
                return true;
            }
            return false;
        }

        public boolean isExistedFile() {
            return new File(this.mFilePath).exists();
        }

        public void readValuesFromFile() {
            Log.d(CallforwardingUtil.getTag(), "readValuesFromFile()");
            if (isExistedFile()) {
                Log.d(CallforwardingUtil.getTag(), "file is existed.");
                BufferedReader br = null;
                FileInputStream ins = null;
                try {
                    ins = new FileInputStream(this.mFilePath);
                    br = new BufferedReader(new InputStreamReader(ins));
                    // readLine returns null at end of file, so a one-line file sets only the MCC
                    // and an empty file sets neither value.
                    String value = br.readLine();
                    if (value != null) {
                        this.mMCC = value;
                    }
                    value = br.readLine();
                    if (value != null) {
                        this.mMNC = value;
                    }
                    Log.d(CallforwardingUtil.getTag(),
                            "MCC : " + this.mMCC + ", MNC : " + this.mMNC);

                    // On the normal path the streams are closed here, inside the outer try. The
                    // catch blocks below repeat the close with null checks, because an exception
                    // can leave either stream unopened.
                    try {
                        ins.close();
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        if (ins != null) {
                            ins.close();
                        }
                        if (br != null) {
                            br.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } catch (Throwable th) {
                    try {
                        if (ins != null) {
                            ins.close();
                        }
                        if (br != null) {
                            br.close();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    throw th;
                }
            } else {
                Log.d(CallforwardingUtil.getTag(), "file it not existed.");
            }
        }

        public String getMCC() {
            return this.mMCC;
        }

        public String getMNC() {
            return this.mMNC;
        }
    }
}
