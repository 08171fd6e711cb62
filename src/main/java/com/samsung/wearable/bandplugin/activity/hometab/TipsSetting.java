/*
 * Decides which home-tab tip cards may be shown and keeps each tip's state in SharedPreferences,
 * where a `from` code picks the preference file and key. getFlag/setFlag and
 * getXBtnFlag/setXBtnFlag map codes to the same file and key pairs, and canShow joins those flags
 * with TipsUtils/TipsHelperUtils checks and the next-check times that changeCheckingTime writes.
 * createTips links the tips from TipsFactory into a chain in index order and returns its head. A
 * static listener list is told about update results on the main thread, and initTips resets flags
 * and timers for a device.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.constant.GlobalConst;
import com.samsung.wearable.bandplugin.pm.appupdatecheck.UpdateCheckListener;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TipsSetting {
    public static final String NEXT_CHECKING_TIME = "NextTime";
    public static final String RUNESTONE_STATE = "STATE";
    public static final String ISUPDATED = "isupdated";
    public static final String ISINITIAL = "isinitial";
    private static final String CURRENTLY_CONNECTED_DEVICE = "connectedDevice";
    private static final String FLAG = "flag";
    private static final String XBTNFLAG = "xflag";
    private static final String AUTO_SWITCH_TIP = "AUTO_SWITCH_TIP";
    public static final String NOTIFICATION_TIP = "NOTIFICATION_TIP";
    private static final String RESTORE_TIP = "RESTORE_TIP";
    private static final String LEARNMORE_TIP = "LEARNMORE_TIP";
    public static final String WEATHER_TIP = "WEATHER_TIP";
    public static final String WAKEUP_TIP = "WAKEUP_TIP";
    public static final String SENDTRACKS_TIP = "SENDTRACKS_TIP";
    public static final String SUOTA_UPDATE_TIP = "SUOTA_UPDATE_TIP";
    private static final String HOMESTRUCTURE_TIP = "HOME_STRUCTURE_TIP";
    public static final String RUNESTONE_TIP = "RUNESTONE_TIP";
    /**
     * TIPS_PRIORITY_n holds the zero-based value n-1, and TIPS_SIZE (12) is the bound of the index
     * loop in createTips.
     */
    public static final int TIPS_PRIORITY_1 = 0;
    public static final int TIPS_PRIORITY_2 = 1;
    public static final int TIPS_PRIORITY_3 = 2;
    public static final int TIPS_PRIORITY_4 = 3;
    public static final int TIPS_PRIORITY_5 = 4;
    public static final int TIPS_PRIORITY_7 = 6;
    public static final int TIPS_PRIORITY_8 = 7;
    public static final int TIPS_PRIORITY_9 = 8;
    public static final int TIPS_PRIORITY_10 = 9;
    public static final int TIPS_PRIORITY_11 = 10;
    public static final int TIPS_PRIORITY_12 = 11;
    public static final int TIPS_SIZE = 12;

    /**
     * Codes passed as `from` to choose a branch in the switch statements below; in canShow a code
     * with no case falls to the default branch and gets false.
     */
    public static final int FROM_APPUPDATE_TIP = 1;
    public static final int FROM_AUTOSWICH_TIP = 2;
    public static final int FROM_NOTIFICATION_TIP = 3;
    public static final int FROM_RESTORE_TIP = 4;
    public static final int FROM_S1ADT_TIP = 5;
    public static final int FROM_LEARNMORE_TIP = 9;
    public static final int FROM_SENDTRACK_TIP = 10;
    public static final int FROM_SAMSUNGGEARUPDATE_TIP = 7;
    public static final int FROM_WEATHER_TIP = 8;
    public static final int FROM_HOMESTRUCTURE_TIP = 11;
    public static final int FROM_RUNESTONE_TIP = 12;
    public static final int FROM_SIM_CHANGE_TIP = 14;
    private static final int WEATHER_APP_IS_NOT_EXISTED = 1;
    public static final String TIPS_PREFERENCE = "tips_preference";
    public static final int FROM_NETWORK_NOT_AVAILABLE_TIP = 15;
    public static final int FROM_SUOTA_UPDATE_TIP = 16;
    /**
     * One list for the whole process; listeners added or removed through
     * setUpdateCheckListener/removeUpdateListener are what the next delayed notifyAllListener run
     * iterates.
     */
    private static ArrayList<UpdateCheckListener> mUpdateCheckListeners = new ArrayList<>();
    public static final String SAMSUNG_GEAR_UPDATE_INFO_PREF = "samsung_gear_update_info_pref";
    public static int WAKEUP_LAST_TIP_PRIORITY =  0;
    public static final int WAKEUP_TIP_MAX_COUNT =  3;

    public static final int FROM_WAKE_UP_TIP =  17;
    public static final int FROM_WAKE_UP_TIP_low_priority =  18;
    public static final String IS_FIRST_SYNC = "is_first_sync";
    private static final String TAG = "PM:"+TipsSetting.class.getSimpleName();
    public static final int WAKEUP_TIP_NOT_SHOW_COUNT = 4;
    public static final String WAKEUP_TIP_FROM_ADAPTER = "HMSettingRadioButtonListAdapter";
    public static final String WAKEUP_TIP_FROM_TIP = "WakeUpTip";
    public static final String WEATHER_APP_PACKAGENAME = "com.samsung.weather";
    public static final int FROM_MUSIC_CONTROLLER_TIP =19;
    public static final String MUSIC_CONTROLLER_TIP = "MUSIC_CONTROLLER_TIP";

    /**
     * Returns the live list itself, so callers see and change the same list the notifier reads;
     * the raw type means elements must be cast, as notifyAllListener does.
     */
    public static ArrayList getUpdateCheckListeners() {
        return mUpdateCheckListeners;
    }

    /**
     * Starts from true and each case overwrites it; the LEARNMORE code and any unlisted code
     * return false.
     */
    public static boolean canShow(Context context, int from) {
        boolean isShow = true;
        switch (from) {
            case FROM_AUTOSWICH_TIP:
                // Because of `&&`, device support and decideAutoSwitch run only when the stored
                // flag, which reads true if it was never written, is still true.
                isShow = getFlag(context, FROM_AUTOSWICH_TIP) && TipsUtils.checkForCurrentDeviceSupport(context)
                        && TipsUtils.decideAutoSwitch(context);
                break;
            case FROM_NOTIFICATION_TIP:
                SharedPreferences prefsNTip = context.getSharedPreferences(NOTIFICATION_TIP, Context.MODE_PRIVATE);
                // A stored x-button value of true hides the notification tip at once; otherwise
                // the model-prefixed flag, which defaults to true, decides whether the time check
                // runs.
                boolean canShowX = getXBtnFlag(context, FROM_NOTIFICATION_TIP);
                if (canShowX) {
                    isShow = false;
                } else {
                    boolean canShowFlag = prefsNTip.getBoolean(makePrefValueName(context, FLAG), true);
                    if (canShowFlag) {
                        // canCheckTips gets the current device id and the NOTIFICATION_TIP file;
                        // when it says not yet, getRemainTime is called with the same arguments,
                        // and its result is not used here.
                        isShow = TipsUtils.canCheckTips(context, HostManagerUtils.getCurrentDeviceID(context), NOTIFICATION_TIP);
                        if (!isShow) {
                            TipsUtils.getRemainTime(context,  HostManagerUtils.getCurrentDeviceID(context), NOTIFICATION_TIP);
                        }
                    } else {
                        // Reached only when canShowFlag is false, so the tip stays hidden.
                        isShow = canShowFlag;
                    }
                }
                break;
            case FROM_RESTORE_TIP:
                SharedPreferences prefsRestore = context.getSharedPreferences(RESTORE_TIP, Context.MODE_PRIVATE);
                // Unlike getFlag, this read defaults to false, so the restore tip shows only when
                // the user is signed in and its flag has been stored as true.
                isShow = TipsHelperUtils.isSignedIn(context) && prefsRestore.getBoolean(makePrefValueName(context, FLAG), false);
                break;
            case FROM_LEARNMORE_TIP:
                isShow = false;
                break;
            case FROM_SAMSUNGGEARUPDATE_TIP:
                isShow = TipsUtils.getUpdateFlag(context);
                break;
            case FROM_HOMESTRUCTURE_TIP:
                isShow = getFlag(context, FROM_HOMESTRUCTURE_TIP);
                break;
            case FROM_RUNESTONE_TIP:
                // The flag and TipsUtils.isAvailableRunestone must both hold; on failure the flag
                // is written false, which makes the hide last: later calls fail on getFlag before
                // availability is checked, until some caller sets the flag back to true.
                isShow = getFlag(context, FROM_RUNESTONE_TIP) && TipsUtils.isAvailableRunestone(context);
                if (!isShow) {
                    // remove tip card
                    setFlag(context, false, FROM_RUNESTONE_TIP);
                }
                break;
            case FROM_SUOTA_UPDATE_TIP:
                isShow = TipsHelperUtils.isSuotaUpdateRequired(context);
                break;
            // The two wake-up codes give the same answer; only the code passed differs.
            case FROM_WAKE_UP_TIP:
                isShow = TipsHelperUtils.isShowWakeUpTipcard(context);
                break;
            case FROM_WAKE_UP_TIP_low_priority:
                isShow = TipsHelperUtils.isShowWakeUpTipcard(context);
                break;

            // The time check runs first, and only when it passes is the per-device "canshow" value
            // read through HostManagerInterface.
            case FROM_SENDTRACK_TIP:
                String deviceIDforSendtrack = HostManagerUtils.getCurrentDeviceID(context);
                isShow = TipsUtils.canCheckTips(context, deviceIDforSendtrack, SENDTRACKS_TIP);
                if(isShow) {
                    isShow = HostManagerInterface.getInstance().getPreBooleanWithFilename(deviceIDforSendtrack, SENDTRACKS_TIP, "canshow");
                } else {
                    TipsUtils.getRemainTime(context,  deviceIDforSendtrack, SENDTRACKS_TIP);
                }
                break;
            case FROM_MUSIC_CONTROLLER_TIP:
                String deviceIDKSBLETip = HostManagerUtils.getCurrentDeviceID(context);
                // The file name carries the device id, and getFlag for this code builds the same
                // name, so both the timer and the flag are kept separately for each device.
                isShow = TipsUtils.canCheckTips(context, deviceIDKSBLETip, HostManagerUtils.getSharedPrefFileNameWithDeviceId(deviceIDKSBLETip,MUSIC_CONTROLLER_TIP));
                if(isShow) {
                        isShow = getFlag(context,FROM_MUSIC_CONTROLLER_TIP);

                } else {
                    TipsUtils.getRemainTime(context,  deviceIDKSBLETip, HostManagerUtils.getSharedPrefFileNameWithDeviceId(deviceIDKSBLETip, MUSIC_CONTROLLER_TIP));
                }
                break;
            default:
                isShow = false;
        }
        return isShow;
    }

    /**
     * Stores now + TipsUtils.getUpdatePeriod(isUpdated, from) as a string under "NextTime" in the
     * given file; e.g. now = T and a period of 86,400,000 ms stores "T+86400000". deviceID is only
     * checked for null and is not part of the key.
     */
    public static void changeCheckingTime(Context context, String deviceID, boolean isUpdated, String sharedPreferenceTag, int from) {
        if(deviceID != null) {
            SharedPreferences tipsPref = context.getSharedPreferences(sharedPreferenceTag, Context.MODE_PRIVATE);
            long nextCheckingTime = System.currentTimeMillis() + TipsUtils.getUpdatePeriod(isUpdated, from);
            tipsPref.edit().putString(NEXT_CHECKING_TIME, String.valueOf(nextCheckingTime)).apply();
        } else {
            Log.e(TAG,"deviceID is null");
        }

    }

    /**
     * Removes every key in the file, not only "NextTime", so any flags kept in the same file go
     * back to their read defaults.
     */
    public static void clearCheckingTime(Context context, String sharedPreferenceTag) {
        Log.d(TAG,"clearCheckingTime fileName : "+sharedPreferenceTag);
        SharedPreferences tipsPref = context.getSharedPreferences(sharedPreferenceTag, Context.MODE_PRIVATE);
        tipsPref.edit().clear().apply();
    }

    /**
     * Asks TipsFactory for each index 0 to TIPS_SIZE-1, keeps the non-null results in index order,
     * links each to the next and returns the first, or null when none exists. For example, if only
     * indices 2 and 7 give tips, tip 2 is returned with tip 7 as its next.
     */
    public static TipInterface createTips(Context context, TipView outView, TipsCard card) {
        TipInterface tips = null;
        List<TipInterface> tipsList = new ArrayList<>();
        for (int i = 0; i < TIPS_SIZE; i++) {
            tips = TipsFactory.getTips(outView, context, i, card);
            if (tips != null) {
                tipsList.add(tips);
            }
        }
        // The last element gets no setNext call, so the chain ends with whatever next it already
        // had.
        for (int i = 0; i < tipsList.size(); i++) {
            if(i != tipsList.size() - 1) {
                tipsList.get(i).setNext(tipsList.get(i + 1));
            }
        }
        return (tipsList.size() >= 1) ? tipsList.get(0) : null;
    }

    /**
     * Reads a boolean that defaults to true when the key is absent. The gear-update code reads
     * "isinitial" from its own file, the notification and restore codes use keys prefixed with the
     * model name so each watch model has its own value in one file, and the music-controller code
     * uses a per-device file name.
     */
    public static boolean getFlag(Context context, int from) {
        String settingType = "";
        String prefValueName = FLAG;
        switch (from) {
            case FROM_SAMSUNGGEARUPDATE_TIP:
                settingType = SAMSUNG_GEAR_UPDATE_INFO_PREF;
                prefValueName = ISINITIAL;
                break;
            case FROM_AUTOSWICH_TIP:
                settingType = AUTO_SWITCH_TIP;
                break;
            case FROM_NOTIFICATION_TIP:
                settingType = NOTIFICATION_TIP;
                prefValueName = makePrefValueName(context, FLAG);
                break;
            case FROM_RESTORE_TIP:
                settingType = RESTORE_TIP;
                prefValueName = makePrefValueName(context, FLAG);
                break;
            case FROM_HOMESTRUCTURE_TIP:
                settingType = HOMESTRUCTURE_TIP;
                break;
            case FROM_RUNESTONE_TIP:
                settingType = RUNESTONE_TIP;
                break;
            case FROM_MUSIC_CONTROLLER_TIP:
                String currentKS_BLETipDevice = HostManagerUtils.getCurrentDeviceID(context);
                settingType = HostManagerUtils.getSharedPrefFileNameWithDeviceId(currentKS_BLETipDevice,MUSIC_CONTROLLER_TIP);
                break;
            default:
                prefValueName = "";
                break;
        }

        SharedPreferences prefs = context.getSharedPreferences(settingType, Context.MODE_PRIVATE);
        return prefs.getBoolean(prefValueName, true);
    }

    /**
     * Only the notification code is mapped, to its model-prefixed "xflag" key; a missing key reads
     * as false.
     */
    public static boolean getXBtnFlag(Context context, int from) {
        String settingType = "";
        String prefValueName = "";
        switch (from) {
            case FROM_NOTIFICATION_TIP:
                settingType = NOTIFICATION_TIP;
                prefValueName = makePrefValueName(context, XBTNFLAG);
        }

        SharedPreferences prefs = context.getSharedPreferences(settingType, Context.MODE_PRIVATE);
        return prefs.getBoolean(prefValueName, false);
    }

    /**
     * Resets tip state for a device; each setFlag/setXBtnFlag call writes to the file and key that
     * the same code reads in getFlag/getXBtnFlag.
     */
    public static void initTips(Context context, String deviceID) {
        setFlag(context, true, FROM_LEARNMORE_TIP);
        HostManagerUtils.setPref(deviceID, "gear_fota_recommendation_tip_show", false);
        // for samsung gear Update
        setFlag(context, true, FROM_SAMSUNGGEARUPDATE_TIP);
        clearCheckingTime(context, "pmsharedprefernece");
        TipsHelperUtils.clearAppUpdatePref(context);
        // for Noti
        setFlag(context, true, FROM_NOTIFICATION_TIP);
        setXBtnFlag(context, false, FROM_NOTIFICATION_TIP);
        clearCheckingTime(context, NOTIFICATION_TIP);
        //for Home structure
        setFlag(context,true,FROM_HOMESTRUCTURE_TIP);
        setFlag(context, true, FROM_SIM_CHANGE_TIP);
        //for first sync tip
        TipsHelperUtils.clearPref(context);
        TipsHelperUtils.setFirstSync(context, true);

    }

    /**
     * Returns modelName + "_" + prefValueName, e.g. model "ABC" with "flag" gives "ABC_flag". The
     * model comes from HostManagerInterface for the current device; if that is null or empty, it
     * falls back to the stored "MODELNAME", and when Bluetooth is connected a different, non-null
     * "gearModelName" from tips_preference wins. If every source is null, string concatenation
     * gives "null_flag".
     */
    public static String makePrefValueName(Context context, String prefValueName) {
        String modelName = HostManagerInterface.getInstance().getInfo(GlobalConst.GET_MODEL_NUMBER, HostManagerUtils.getCurrentDeviceID(context));
        String newPrefValueName = null;
        if (modelName == null || TextUtils.isEmpty(modelName)) {
            Log.d(TAG, "makePrefValueName : " + prefValueName);
            // Fall back to the model name stored in the encryption context's preferences
            Context SECContext = FileEncryptionUtils.getEncryptionContext(context);
            SharedPreferences settings = SECContext.getSharedPreferences("bnr_wearableinfoforsamsungapps", Context.MODE_PRIVATE);
            if (settings != null) {
                modelName = settings.getString("MODELNAME", null);
            }

            Log.d(TAG, "modelName is null. makePrefValueName : " + modelName+"_"+prefValueName);
            // Prefer the last stored gear model name while connected
            if (HostManagerUtils.isBTConnected(context)) {
                SharedPreferences tips_pref = context.getSharedPreferences(TIPS_PREFERENCE, Context.MODE_PRIVATE);
                String lastedGearModelName = tips_pref.getString("gearModelName", null);

                // The stored gear model name replaces the fallback only when it exists and differs
                // from it, and only while HostManagerUtils reports a Bluetooth connection.
                if (lastedGearModelName != null && !lastedGearModelName.equals(modelName)) {
                    modelName = lastedGearModelName;
                    Log.d(TAG, "modelName is different. makePrefValueName : " + modelName+"_"+prefValueName);
                }
            }

        } else {
            Log.d(TAG, "makePrefValueName : "+modelName+"_"+prefValueName);
        }
        newPrefValueName = modelName+"_"+prefValueName;
        return newPrefValueName;
    }

    /**
     * Posts one Runnable to the main looper that runs 500 ms later and calls
     * onDataChanged(isNewUpdated) on each listener in list order. Because the list is read when
     * the Runnable runs, listeners added during the delay are also notified.
     */
    public static void notifyAllListener(final boolean isNewUpdated) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getUpdateCheckListeners() != null) {
                    for (int i = 0; i < getUpdateCheckListeners().size(); i++) {
                        ((UpdateCheckListener) getUpdateCheckListeners().get(i)).onDataChanged(isNewUpdated);
                    }
                }
            }
        }, 500);
    }

    /**
     * ArrayList.remove(Object) removes only the first equal entry, so a listener added twice stays
     * registered once.
     */
    public static void removeUpdateListener(UpdateCheckListener listener) {
        if (mUpdateCheckListeners != null) {
            mUpdateCheckListeners.remove(listener);
        }
    }

    /**
     * Uses the same code-to-file and key mapping as getFlag, with one more case for the wake-up
     * code, so a new tip code needs matching cases in both methods. apply() updates memory at once
     * and writes to disk in the background.
     */
    public static void setFlag(Context context, boolean b, int from) {
        String settingType = "";
        String prefValueName = FLAG;
        switch (from) {
            case FROM_SAMSUNGGEARUPDATE_TIP:
                settingType = SAMSUNG_GEAR_UPDATE_INFO_PREF;
                prefValueName = ISINITIAL;
                break;
            case FROM_AUTOSWICH_TIP:
                settingType = AUTO_SWITCH_TIP;
                break;
            case FROM_NOTIFICATION_TIP:
                settingType = NOTIFICATION_TIP;
                prefValueName = makePrefValueName(context, FLAG);
                break;
            case FROM_RESTORE_TIP:
                settingType = RESTORE_TIP;
                prefValueName = makePrefValueName(context, FLAG);
                break;
            case FROM_HOMESTRUCTURE_TIP:
                settingType = HOMESTRUCTURE_TIP;
                break;
            case FROM_RUNESTONE_TIP:
                settingType = RUNESTONE_TIP;
                break;
            case FROM_WAKE_UP_TIP:
                settingType = WAKEUP_TIP;
                break;
            case FROM_MUSIC_CONTROLLER_TIP:
                String currentKS_BLETipDevice = HostManagerUtils.getCurrentDeviceID(context);
                settingType = HostManagerUtils.getSharedPrefFileNameWithDeviceId(currentKS_BLETipDevice,MUSIC_CONTROLLER_TIP);
                break;
            default:
                prefValueName = "";
                break;
        }
        SharedPreferences prefs = context.getSharedPreferences(settingType, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefValueName, b);
        editor.apply();
    }

    /**
     * Duplicates are not checked, so adding the same listener twice makes notifyAllListener call
     * it twice.
     */
    public static void setUpdateCheckListener(UpdateCheckListener listener) {
        if (mUpdateCheckListeners == null) {
            mUpdateCheckListeners = new ArrayList<>();
        }
        mUpdateCheckListeners.add(listener);
    }

    /**
     * Only the notification code is mapped; it writes the same model-prefixed "xflag" key that
     * getXBtnFlag reads.
     */
    public static void setXBtnFlag(Context context, boolean b, int from) {
        String settingType = "";
        String prefValueName = "";
        switch (from) {
            case FROM_NOTIFICATION_TIP:
                settingType = NOTIFICATION_TIP;
                prefValueName = makePrefValueName(context, XBTNFLAG);
                break;
        }

        SharedPreferences prefs = context.getSharedPreferences(settingType, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefValueName, b);
        editor.apply();
    }

    /**
     * Both preference objects refer to the same gear-update file. From the settings adapter the
     * count is set to 4 (WAKEUP_TIP_NOT_SHOW_COUNT); from the tip itself the count goes up by one
     * while it is below 3 (WAKEUP_TIP_MAX_COUNT). Any other `from` value only logs.
     */
    public static void setwakeupTipCount(Context context, String from){
        SharedPreferences prefs_samsung_gear_update = context.getSharedPreferences(SAMSUNG_GEAR_UPDATE_INFO_PREF, Context.MODE_PRIVATE);
        SharedPreferences prefs_samsung_gear_update_pref = context.getSharedPreferences(SAMSUNG_GEAR_UPDATE_INFO_PREF, Context.MODE_PRIVATE);
        if(!TextUtils.isEmpty(from) &&  WAKEUP_TIP_FROM_ADAPTER.equals(from)) {
            SharedPreferences.Editor editor = prefs_samsung_gear_update_pref.edit();
            int countToStore = WAKEUP_TIP_NOT_SHOW_COUNT;
            editor.putInt("wake_up_count", countToStore);
            editor.apply();
            Log.i(TAG, "wake up tipcard count to store : " + countToStore);
        } else if(!TextUtils.isEmpty(from) && WAKEUP_TIP_FROM_TIP.equals(from)) {
            int countStored = prefs_samsung_gear_update.getInt("wake_up_count", 0);
            Log.i(TAG,"wake up tipcard count : "+countStored);
            // Counts of 3 or more stay as they are, including the 4 set by the adapter; e.g.
            // stored 2 becomes 3, and stored 3 or 4 is left unchanged.
            if (countStored < WAKEUP_TIP_MAX_COUNT) {
                countStored++;
                Log.i(TAG, "wake up tipcard count to store : " + countStored);
                SharedPreferences.Editor editor = prefs_samsung_gear_update_pref.edit();
                editor.putInt("wake_up_count", countStored);
                // The first increment, from 0 to 1, also stores TIPS_PRIORITY_3 (2) as
                // "wake_up_privious_priority" in the same edit.
                if(countStored == 1) {
                    editor.putInt("wake_up_privious_priority", TIPS_PRIORITY_3);
                }
                editor.apply();
            }
        } else {
            Log.i(TAG, "This method is not suuport this case for :"+from);
        }

    }
}
