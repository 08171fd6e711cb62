/*
 * Static helpers that decide whether and when home-tab tips may be shown. Several of them read or
 * write SharedPreferences: a per-tip file whose "NextTime" string holds a millisecond timestamp,
 * "samsung_gear_update_info_pref" with the last seen app version and the "isupdated" and
 * "isinitial" flags, and "RUNESTONE_TIP" with a state code. On the update path, getUpdateFlag
 * first runs isGearManagerUpdated, which compares the stored and installed versionName, consults
 * isEmergencyUpdated, and stores the result through setUpdateFlag; getUpdateFlag then reads that
 * result back.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.activity.ConnectionUtil;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;

import java.util.List;

import registry.DeviceRecord;

public class TipsUtils {
    private static final String TAG = "TipsUtils";

    /**
     * Codes stored under "STATE" in the "RUNESTONE_TIP" preferences by isAvailableRunestone.
     */
    private static final int STATE_USER_NOT_CONSENT_TO_COLLECT_DATA = 2;
    private static final int STATE_USER_NOT_ENABLE_RUBIN_IN_DEVICE = 4;

    /**
     * Private so that no instance can be built from outside; every member is static.
     */
    private TipsUtils() {
    }

    /**
     * True when deviceId is non-null and either no "NextTime" is stored in the named file or the
     * current time is strictly after it. deviceId is only null-checked and does not choose the
     * file. For example, a stored "1000" gives false at time 1000 and true at 1001. A stored value
     * that is not a decimal long makes Long.valueOf throw NumberFormatException out of this
     * method.
     */
    public static boolean canCheckTips(Context context, String deviceId, String prefName)
    {
        Log.d(TAG, "canCheckTips");
        long pref;
        boolean canCheck = false;

        if (deviceId != null) {

            SharedPreferences pref_1 = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            String strPref_1 = pref_1.getString("NextTime", null);
            Log.d(TAG, "pref_1 :" + strPref_1);

            if (TextUtils.isEmpty(strPref_1)) {
                canCheck = true;
                Log.d(TAG, "pref time is empty.");
            }

            if (!TextUtils.isEmpty(strPref_1)) {
                Log.d(TAG, "current time : " + System.currentTimeMillis());
                pref = Long.valueOf(strPref_1);
                Log.d(TAG, "pref time : " + pref);
                if(System.currentTimeMillis() > pref) {
                    canCheck = true;
                }
            }
        } else {
            Log.e(TAG, "deviceID is null");
        }

        return canCheck;
    }

    /**
     * Asks the host manager whether feature 7 is supported on the currently selected device.
     */
    public static boolean checkForCurrentDeviceSupport(Context context) {
        String currentDeviceID = HostManagerUtils.getCurrentDeviceID(context);
        return HostManagerInterface.getInstance().isFeatureSupported(
                currentDeviceID, 7);
    }

    /**
     * Returns true only when at least two devices qualify; a null list gives false. With Bluetooth
     * on, a device qualifies when it is paired. With Bluetooth off, it qualifies when its
     * connectionState is not 0. For example, states 0, 2, 0 with Bluetooth off give a count of 1
     * and false.
     */
    public static boolean decideAutoSwitch(Context context)
    {
        int count = 0;
        List<DeviceRecord> list = HostManagerUtils.getSupportAutoSwitchDevice(context);
        if (list == null) {
            return false;
        }

        if (ConnectionUtil.isBTEnabled()) {
            for (int i = 0; i < list.size(); i++) {
                if (ConnectionUtil.isPaired(list.get(i).deviceId)) {
                    count++;
                }
            }
        }
        else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).connectionState != 0) {
                    count++;
                }
            }
        }
        return count > 1 ? true : false;
    }

    /**
     * Stored "NextTime" minus now, so the result turns negative once that time has passed; for
     * example, a stored 5000 at now 3000 gives 2000. Returns -1 when deviceId is null or nothing
     * is stored.
     */
    public static long getRemainTime(Context context, String deviceId, String prefName)
    {
        long remainToTime = -1;

        if (deviceId != null) {

            SharedPreferences pref_1 = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            String strPref_1 = pref_1.getString("NextTime", null);

            if (!TextUtils.isEmpty(strPref_1)) {
                remainToTime = Long.valueOf(strPref_1) - System.currentTimeMillis();
            }
        } else {
            Log.d(TAG, "deviceId is null");
        }

        return remainToTime;
    }

    /**
     * The return value of isGearManagerUpdated is ignored; the call is made only for its writes.
     * When the version is unchanged, that call does not touch "isupdated", so the value stored by
     * an earlier run is returned.
     */
    public static boolean getUpdateFlag(Context context) {
        boolean update;
        Context target = context;
        isGearManagerUpdated(target);
        SharedPreferences prefs = target.getSharedPreferences("samsung_gear_update_info_pref", Context.MODE_PRIVATE);
        update = prefs.getBoolean("isupdated", false);
        Log.d(TAG, "getUpdateFlag :" + update);
        return update;
    }

    /**
     * Card 1 gets 4 hours when high priority and 2 hours otherwise, cards 3, 5, 8, 10 and 19 get
     * 48 hours, and every other id gets 0. For example, card 1 at high priority gives 4 *
     * 3,600,000 = 14,400,000 ms.
     */
    public static long getUpdatePeriod(boolean isHighPriority, int tipsCardId)
    {
        long hours = 0;

        if (tipsCardId == 1) {
            hours = isHighPriority ? 4 : 2;
        } else if (tipsCardId == 3 || tipsCardId == 5 || tipsCardId == 8
                || tipsCardId == 10 || tipsCardId == 19) {
            hours = 48;
        } else {
            hours = 0;
        }

        return hours * 60 * 60 * 1000L;
    }

    /**
     * Returns true only when the installed versionCode is above 220000000, the provider returns a
     * bundle, and the state is USER_NOT_CONSENT_TO_COLLECT_DATA or
     * USER_NOT_ENABLE_RUBIN_IN_DEVICE; those two states also store 2 or 4 under "STATE". Every
     * other case gives false, including "OK", a null state, no bundle, an older version or a
     * missing app.
     */
    public static boolean isAvailableRunestone(Context context) {
        Uri rubinStateUri = Uri.parse("content://" + "com.samsung.android.rubin.state");
        boolean available = true;
        boolean mIsOldRubinVer = true;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.samsung.android.rubin.app", 0);
            if (info != null) {
                int verCode = info.versionCode;
                Log.d(TAG, "isAvailableRunestone() versionCode :" + verCode);
                if (verCode > 220000000) {
                    mIsOldRubinVer = false;
                }
            } else {
                Log.d(TAG, "isAvailableRunestone() info == null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "isAvailableRunestone() Runestone is not installed");
        }

        if (!mIsOldRubinVer) {
            Bundle extra = context.getContentResolver().call(
                    rubinStateUri, "getRubinState", null, null);
            if (null != extra) {
                String rubinCurrentState = extra.getString("currentRubinState");

                // The editor is created for every state, but it is written only in the two
                // branches that store a code.
                SharedPreferences prefs = context.getSharedPreferences("RUNESTONE_TIP", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = prefs.edit();

                if (null == rubinCurrentState) {
                    Log.d(TAG, "isAvailableRunestone() state is null.");
                    available = false;
                } else if (rubinCurrentState.equals("ACCOUNT_NOT_SIGNED_IN")) {
                    Log.d(TAG, "isAvailableRunestone() Samsung Account is not signed in");
                    available = false;
                } else if (rubinCurrentState.equals("USER_NOT_CONSENT_TO_COLLECT_DATA")) {
                    Log.d(TAG, "isAvailableRunestone() User didn't agree on Ruenstone T&C (Terms & Conditions)");
                    mEditor.putInt("STATE", STATE_USER_NOT_CONSENT_TO_COLLECT_DATA);
                    mEditor.apply();
                } else if (rubinCurrentState.equals("USER_NOT_ENABLE_RUBIN_IN_DEVICE")) {
                    Log.d(TAG, "isAvailableRunestone() Runestone running state is PAUSE");
                    mEditor.putInt("STATE", STATE_USER_NOT_ENABLE_RUBIN_IN_DEVICE);
                    mEditor.apply();
                } else if (rubinCurrentState.equals("CRITICAL_UPDATE_NEEDED")) {
                    Log.d(TAG, "isAvailableRunestone() Runestone needs to be updated with critical issue");
                    available = false;
                } else if (rubinCurrentState.equals("OK")) {
                    Log.d(TAG, "isAvailableRunestone() Runestone is working fine");
                    available = false;
                } else {
                    Log.d(TAG, "isAvailableRunestone().");
                    available = false;
                }
            } else {
                available = false;
            }
            return available;
        } else {
            return false;
        }
    }


    /**
     * Takes the last two decimal digits of this app's versionCode and returns true for 51 through
     * 59. For example, 123456755 gives 55 and true, and 123456700 gives 0 and false. A one-digit
     * code makes substring throw, and the general catch turns that into false.
     */
    public static boolean isEmergencyUpdated(Context context) {
        int version = 0;

        try {
            String versionString = String.valueOf(context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode);

            String lastTwoDigit = versionString.substring(versionString.length() - 2);
            version = Integer.parseInt(lastTwoDigit);
            Log.d(TAG, "isEmergencyUpdated(), version info : " + version);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "isEmergencyUpdated: Error: " + e);
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            Log.d(TAG, "isEmergencyUpdated: Error: " + e);
            e.printStackTrace();
            return false;
        }
        return (50 < version && version < 60);
    }

    /**
     * When a different version than the stored one is found, the new name is saved and "isupdated"
     * is set to true unless isEmergencyUpdated holds. When nothing is stored yet ("empty"), the
     * name is saved, and the flag is set the same way only if "isinitial" is false. An unchanged
     * version writes nothing and returns false.
     */
    public static boolean isGearManagerUpdated(Context context) {
        boolean isUpdated = false;
        SharedPreferences prefs = context.getSharedPreferences("samsung_gear_update_info_pref", Context.MODE_PRIVATE);
        String last_gm_version = prefs.getString("gm_version", "empty");
        String gm_versionName = "";

        try {
            gm_versionName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            // On failure the empty string is stored as the version, so the next successful lookup
            // counts as a change.
            e.printStackTrace();
        }

        if (!"empty".equals(last_gm_version) && !last_gm_version.equals(gm_versionName)) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm_version", gm_versionName);
            editor.apply();
            Log.d(TAG, "isGearManagerUpdated() GM-" + gm_versionName + ", true");
            isUpdated = !isEmergencyUpdated(context);
            setUpdateFlag(context, isUpdated);

        } else if ("empty".equals(last_gm_version)) {
            Log.d(TAG, "isGearManagerUpdated() first installed - GM");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm_version", gm_versionName);
            editor.apply();
            // A first install counts as an update only when this is not the initial connection
            if (!isIsinitailConnection(context)) {
                isUpdated = !isEmergencyUpdated(context);
                setUpdateFlag(context, isUpdated);
            }
        }

        // Runs on every path, whether or not a version change was found.
        TipsSetting.setFlag(context, false, 7);

        return isUpdated;
    }

    private static boolean isIsinitailConnection(Context context) {
        boolean isInitial;
        SharedPreferences prefs = context.getSharedPreferences("samsung_gear_update_info_pref", Context.MODE_PRIVATE);
        isInitial = prefs.getBoolean("isinitial", false);
        return isInitial;
    }

    /**
     * True only when the first value is strictly smaller; for example, (1, 3) gives true and (2,
     * 2) gives false.
     */
    public static boolean isShowingHigherPriority(int currentTipsPriority, int comparePriority)
    {
        Log.d(TAG, "isShowingHigherPriority - CurrentTipsPriority : "
                + currentTipsPriority + ", comparePriority : " + comparePriority);

        return currentTipsPriority < comparePriority;
    }

    /**
     * A null DeviceInfo leaves the code null, and the constant-first equals calls then give false
     * instead of throwing.
     */
    public static boolean isUSAGearSalesCode(Context context) {
        if (HostManagerInterface.getInstance() != null) {
            DeviceInfo mDeviceInfo = HostManagerInterface.getInstance()
                    .getWearableStatus(HostManagerUtils.getCurrentDeviceID(context));

            String mSalesCode;
            if(mDeviceInfo != null){
                mSalesCode = mDeviceInfo.getSalesCode();
                Log.d(TAG, "isUSAGearSalesCode()::mSalesCode="+mSalesCode);
            } else{
                Log.e(TAG, "isUSAGearSalesCode()::deviceInfo is null");
                mSalesCode = null;
            }
            if ("ATT".equals(mSalesCode) ||
                    "TMB".equals(mSalesCode) ||
                    "VZW".equals(mSalesCode) ||
                    "XAR".equals(mSalesCode) ||
                    "XAC".equals(mSalesCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * apply() updates the in-memory preferences at once and saves to disk later, so getUpdateFlag
     * sees the new value immediately.
     */
    public static void setUpdateFlag(Context context, boolean isUpdated) {
        SharedPreferences prefs = context.getSharedPreferences("samsung_gear_update_info_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isupdated", isUpdated);
        editor.apply();
        Log.d(TAG, "setFlag :" + isUpdated);
    }
}
