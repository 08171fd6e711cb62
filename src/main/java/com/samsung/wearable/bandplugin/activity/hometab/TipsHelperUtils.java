package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.commonui.CommonDialog;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;

/**
 * This is a Utility class for tipCards.
 */
public class TipsHelperUtils {

    private static final String TAG = "TipsHelperUtils";

    /** The default user manual url. */
    private static final String DEFUALT_USER_MANUAL_URL = "http://manuals.example/m-manual/mod/";
    private static final String US_USER_MANUAL_URL = "http://manuals.example/m-manual/modus/";
    private static final String CANADA_USER_MANUAL_URL = "http://manuals.example/m-manual/modca/";

    // DO NOT ALLOW CLASS INITIALIZATION.
    private TipsHelperUtils() {        
    }

    /**
     * Clears the pref used for app update card.
     * @param context the context to get the application context.
     */
    public static void clearAppUpdatePref(final Context context) {
        // Clear pm pref
        final SharedPreferences pmSharedPref = context.getSharedPreferences(
                "pmsharedprefernece",
                Context.MODE_PRIVATE);
        // commit() writes synchronously and returns whether the write succeeded; the log appears
        // only on success, and a failed clear is silent.
        if (pmSharedPref.edit().clear().commit()) {
            Log.d(TAG, "commit success.  PM_SHARED_PREFERENCE clear.");
        }

        // Clear the temporary list of apps with available updates
        final SharedPreferences updateAppListTempSharedPref = context
                .getSharedPreferences(
                        "updateAppList_tempfile",
                        Context.MODE_PRIVATE);
        // This file is cleared whether or not the first clear succeeded.
        if (updateAppListTempSharedPref.edit().clear().commit()) {
            Log.d(TAG, "commit success.  UPDATE_AVAILABLE_APP_LIST_TEMP_FILE clear.");
        }
    }

    /**
     * To clear preferences
     */
    public static void clearPref(Context context) {
        // Clears every key in "tips_preference", including lastDeviceId, login_condition and the
        // model-specific is_first_sync keys read elsewhere in this class. After this, isFirstSync
        // returns true again.
        SharedPreferences sharedPreference = context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.clear();
        // apply() writes asynchronously, so the file may not be empty on disk when this method
        // returns.
        editor.apply();
    }

    /**
     * Get device Id of last connected device
     */
    public static String getLastConnectedDeviceId(Context context) {
        SharedPreferences sharedPreference = context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE);
        Log.d(TAG, "getLastConnectedDeviceId : " + sharedPreference.getString("lastDeviceId", ""));
        // Returns an empty string, not null, when no device id has been stored.
        return sharedPreference.getString("lastDeviceId", "");
    }

    /**
     * Get prepared URL with device model number to open user manual.
     *
     * @param context the context to access preference.
     * @return URL of user manual html with device model number.
     */
    public static String getUserManual(final Context context) {
        Log.i(TAG, "getUserManual");
        // To get device model number
        final String deviceModelNo = HostManagerInterface.getInstance().getInfo(
                        2,
                        HostManagerUtils.getCurrentDeviceID(context));

        // If device model is not received from HostManager return default user
        // manual.
        if (null == deviceModelNo || deviceModelNo.equals("")) {
            Log.i(TAG, "getUserManual: returning default user manual!");
            return DEFUALT_USER_MANUAL_URL;
        }

        String tempUmFetUrl;
        // US is checked before Canada, so if both checks held the US base would win.
        if (Utilities.isUSModel()) {            
            tempUmFetUrl = US_USER_MANUAL_URL + deviceModelNo;
        } else if (Utilities.isCanadaModel()) {           
            tempUmFetUrl = CANADA_USER_MANUAL_URL + deviceModelNo;
        } else {            
            tempUmFetUrl = DEFUALT_USER_MANUAL_URL + deviceModelNo;
        }

        // Every region branch gets this suffix, so a model "X1" on a US build yields the US base
        // followed by "X1/nos".
        tempUmFetUrl += "/nos";

        Log.d(TAG, "device model number :: " + deviceModelNo + "url: "
                + tempUmFetUrl);
        return tempUmFetUrl;
    }

    public static boolean isFirstSync(Context context) {
        SharedPreferences sharedPreference = context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE);
        // A missing key defaults to true, so a first sync is assumed until setFirstSync(context,
        // false) stores otherwise. The key name is derived from context, so each derived name has
        // its own flag.
        Log.d(TAG, "isFirstSync : " + sharedPreference.getBoolean(TipsSetting.makePrefValueName(context, "is_first_sync"), true));
        return sharedPreference.getBoolean(TipsSetting.makePrefValueName(context, "is_first_sync"), true);
    }

    /**
     * True only when the stored count is below 3 and the device type equals 375. Any exception,
     * including from the device type lookup, yields false. The count is read here but never
     * written.
     */
    public static boolean isShowWakeUpTipcard(Context context) {
        Log.i(TAG, "isShowWakeUpTipcard");
        boolean showWakeUp = false;
        try {
            SharedPreferences sharedPreference = context.getSharedPreferences(
                    "samsung_gear_update_info_pref", Context.MODE_PRIVATE);
            int wakeUpTipCardCount = sharedPreference.getInt("wake_up_count", 0);
            Log.i(TAG, "wake up tipcard count : " + wakeUpTipCardCount);

            int deviceType = HostManagerUtils.getDeviceTypeInt(context);
            if (wakeUpTipCardCount < 3 && deviceType == 375) {
                showWakeUp = true;
            }
        } catch (Exception e) {
            Log.i(TAG, "Exception : " + e);
            e.printStackTrace();
        }
        return showWakeUp;
    }

    /**
     * Gets the Sign in status from defined shared preference.
     *
     * @param context the context to get the application context.
     * @return the boolean value which represents sign in status.
     */
    public static boolean isSignedIn(final Context context) {

        // The sign-in state comes from one of three sources, chosen in this order.
        if (HostManagerUtils.isSamsungDevice()) {
            return HostManagerUtils.isSignedIn(context);
        } else {
            if (CardUtils.isBackendAvailable()) {
                // A null HostManagerInterface instance yields false rather than throwing.
                return (HostManagerInterface.getInstance() != null
                        && HostManagerInterface.getInstance()
                        .getPreBooleanWithFilename(
                                HostManagerUtils.getCurrentDeviceID(context),
                                "scs_pref_HM",
                                "login_condition"));
            } else {
                final SharedPreferences sharedPreference = context
                        .getSharedPreferences("tips_preference",
                                Context.MODE_PRIVATE);
                // Defaults to false when the key was never stored.
                return sharedPreference.getBoolean("login_condition",
                        false);
            }
        }
    }

    /**
     * Checks whether the given context's device-type flag for suota update is set
     * or not.
     *
     * @param context the context to get device type.
     * @return the boolean value which represents given context's device-type
     *         flag set or not.
     */
    public static boolean isSuotaUpdateRequired(final Context context) {
        boolean returnValue = false;

        final SharedPreferences pref = context.getSharedPreferences(
                "SUOTA_UPDATE_TIP", Context.MODE_PRIVATE);
        if (pref == null) {
            Log.d(TAG, "isSuotaUpdateRequired: preferences null!");
            return returnValue;
        }

        // This defaults to true, so with nothing stored the card is not required. All three keys
        // are made model-specific from context.
        final boolean fotaProcessIsIntentionallyClosed = pref.getBoolean(
                HostManagerUtils
                        .getModelSpecificPrefName(
                                context,
                                "preference_fota_process.is_intentionally_closed"),
                true);

        final boolean homeSwUpdateDNSValue = pref.getBoolean(HostManagerUtils
                .getModelSpecificPrefName(context,
                        "preference_home_sw_update_dnsa.card_enable"),
                false);

        final boolean isFotaRunning = pref.getBoolean(
                HostManagerUtils.getModelSpecificPrefName(context,
                        "preference_fota_process.is_running"), false);

        // Required only when closed is false and card_enable is true. For example, false/true with
        // is_running false gives true, but is_running true turns it back to false below.
        if (!fotaProcessIsIntentionallyClosed && homeSwUpdateDNSValue) {
            returnValue = true;
        }
        OTALOG.d(TAG,
                "isSuotaUpdateRequired: fotaProcessIsIntentionallyClosed: "
                        + fotaProcessIsIntentionallyClosed
                        + " homeSwUpdateDNSValue: " + homeSwUpdateDNSValue
                        + " isFotaRunning: " + isFotaRunning);

        // if FOTA is already running we dont need to show it
        if (returnValue && isFotaRunning) {
            returnValue = false;
        }
        return returnValue;
    }

    /**
     * Stores whether the next sync is the first sync.
     */
    public static void setFirstSync(Context context, boolean isFirstSync) {
        Log.d(TAG, "setFirstSync - " + isFirstSync);
        SharedPreferences sharedPreference = context.getSharedPreferences("tips_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.putBoolean(TipsSetting.makePrefValueName(context, "is_first_sync"), isFirstSync);
        editor.apply();
    }

    /**
     * Stores a model-specific suota update flag.
     *
     * @param context the context to get the application context.
     * @param action the action used to build the model-specific key.
     * @param value the boolean value to store.
     * @param prefKey the key which will be pointing the preferences.
     */
    public static void setSuotaUpdateRequiredFlag(final Context context,
            final String action,
            final boolean value,
            final String prefKey) {
        // Returns without writing when context is null or prefKey is null or empty; action may
        // still be null.
        if (null == context || TextUtils.isEmpty(prefKey)) {
            Log.d(TAG, "setSuotaUpdateRequiredFlag: null context!");
            return;
        }

        Log.d(TAG, "setSuotaUpdateRequiredFlag: extra: " + action + ", val: "
                + value);
        final SharedPreferences pref = context.getSharedPreferences(
                "SUOTA_UPDATE_TIP", Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = pref.edit();
        // The key is built from action and prefKey, not from context. isSuotaUpdateRequired finds
        // the value only if both forms give the same name.
        editor.putBoolean(HostManagerUtils.getModelSpecificPrefName(
                action, prefKey), value);
        editor.apply();           
    }

    /**
     * No network dialog box displayed when there is no network connection.
     *
     * @param context the context
     */
    public static void showNoNetworkDialog(final Context context) {
        final CommonDialog no_network_connect = new CommonDialog(context,
                1,
                7, 1);
        no_network_connect.createDialog();
        no_network_connect.setTitle(context
                .getString(R.string.ss_no_network_connection));
        // The message text depends on whether this is a China model.
        no_network_connect.setMessage(Utilities.isChinaModel() ? context
                .getString(R.string.ss_mobile_data_is_disabled)
                : context.getString(R.string.ss_mobile_data_is_disabled2));
        no_network_connect.setOkBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                no_network_connect.dismiss();
                no_network_connect.cancel();
            }
        });
        no_network_connect.show();
    }
}
