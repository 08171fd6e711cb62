/*
 * Works out which subtext strings the Settings Card shows, and updates the visibility, enabled
 * state and dimming of its setting rows. getShealthSettingSubtext picks one of three strings by
 * running two private eligibility checks in a fixed order: a sales-code list lookup first, then a
 * CSC or network-operator check. Whether each setting is supported is stored as a boolean
 * preference. Its file name is SETTINGS_CARD_SUPPORT_CAPABILITY_PREF prefixed by the device type,
 * and its key is the Settings enum name. getCapabilitySupportFromPref and isCapabilityPrefExists
 * read that preference. Click handling sets the shared GearCardManager click flag and then opens
 * the setting's second-level fragment.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.SALogUtil;
import com.samsung.wearable.hostmanager.utils.PrefUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Utilities used by the Settings Card.
 */
public class SettingsCardUIUtils {
    private static final String TAG = "SettingsCardUIUtils";

    /**
     * Sales codes for which cannotShowStressSubtext returns true. It is filled once in the static
     * block through an anonymous HashSet subclass and is only read after that.
     */
    private static final Set<String> CSC_LIST_STRESS_NOT_SUPPORTED;
    /**
     * Base preference file name. It is always passed through
     * CardUtils.getDeviceTypePrefixedPrefName, so each device type keeps its own capability flags.
     */
    public static final String SETTINGS_CARD_SUPPORT_CAPABILITY_PREF = "settingsCardSupportCapPref";

    static {
        CSC_LIST_STRESS_NOT_SUPPORTED = new HashSet<String>() {
            {
                add("XFU");
                add("CYV");
                add("CYO");
                add("TMC");
                add("TMA");
                add("WTL");
                add("NED");
                add("THL");
                add("THO");
                add("THW");
                add("BMC");
                add("BWA");
                add("CHR");
                add("ESK");
                add("FMC");
                add("GLW");
                add("KDO");
                add("MTB");
                add("RWC");
                add("TLS");
                add("VMC");
                add("VTR");
                add("XAC");
            }
        };
    }

    private SettingsCardUIUtils() {
    }

    /**
     * Check if Heart Rate and Stress features cannot be shown.
     * @param context the context
     * @param fromHost true on Samsung devices; the CSC is checked instead of the network operator
     */
    private static boolean cannotShowStressAndHeartRate(Context context,
                                                    boolean fromHost) {
        // When fromHost is true, only the CSC decides: the result is true only for "XFU", and
        // false for any other, null or empty code. The network-operator path below is then never
        // reached.
        String csc = HostManagerUtils.getCSC(context);
        if (fromHost) {
            if (!TextUtils.isEmpty(csc)) {
                if ("XFU".equals(csc)) {
                    return true;
                }
            }
            return false;
        }

        String networkOperator = CardUtils.getNetworkOperator(context);
        Log.d(TAG, "cannotShowStressAndHeartRate: " +
                "network operator: " + networkOperator);

        // The operator string needs at least the three MCC characters. For example, "63102" splits
        // into mcc "631" and mnc "02" and gives true, "31004" gives true through mnc "04", "12345"
        // gives false, and "631" alone gives true with an empty mnc.
        if (networkOperator != null && networkOperator.length() >= 3) {
            // first three digits are the MCC, the rest is the MNC
            String mccStr = networkOperator.substring(0, 3);
            String mncStr = "";
            if (networkOperator.length() > 3) {
                mncStr = networkOperator.substring(3);
            }
            Log.d(TAG, "cannotShowStressAndHeartRate: " +
                    "mcc: " + mccStr +
                    ", mnc: " + mncStr);

            return mccStr.equals("631") || mncStr.equals("04") ||
                    mncStr.equals("02");
        } else  {
            Log.d(TAG, "cannotShowStressAndHeartRate: " +
                    "invalid network operator!");
        }
        // A null operator, or one shorter than three characters, falls through to false, so the
        // full stress and heart-rate text stays allowed.
        return false;
    }

    /**
     * Check if Stress text should not be shown below shealth setting text,
     * based on the sales code.
     */
    private static boolean cannotShowStressSubtext(Context context,
                                               boolean fromHost) {
        // Returns true only when the sales code is non-empty and is in
        // CSC_LIST_STRESS_NOT_SUPPORTED. For example, "TMC" gives true, while an empty code or one
        // not in the list gives false.
        String csc = Utilities.getSalesCode();
        return !TextUtils.isEmpty(csc) && CSC_LIST_STRESS_NOT_SUPPORTED.contains(csc);
    }

    /**
     * Joins the two localized titles with a comma and a space, giving "<wake-up gesture title>,
     * <do not disturb title>".
     */
    public static String getAdvancedFeaturesSubtext(Context context) {
        StringBuilder subtextStrBuilder = new StringBuilder();
        subtextStrBuilder.append(context.getResources()
                .getString(R.string.wake_up_gesture_title_text));
        subtextStrBuilder.append(", ");
        subtextStrBuilder.append(context.getResources()
                .getString(R.string.do_not_disturb_title_text));
        return subtextStrBuilder.toString();
    }

    /**
     * Returns false both when the stored flag is false and when no flag was ever written. Call
     * isCapabilityPrefExists first if those two cases must be told apart.
     */
    public static boolean getCapabilitySupportFromPref(Context context,
                                                       Settings setting) {
        return PrefUtils.getPrefBoolean(context, CardUtils.getDeviceTypePrefixedPrefName(
                context, SETTINGS_CARD_SUPPORT_CAPABILITY_PREF), setting.name(), false);
    }

    public static String getShealthSettingSubtext(Context context) {
        // A null context yields an empty subtext instead of throwing, so callers can bind the
        // result directly.
        if (context == null) {
            Log.d(TAG, "getShealthSettingSubtext: context null!");
            return "";
        }
        int deviceType = HostManagerUtils.getDeviceTypeInt(context);
        Log.d(TAG, "SHEALTH_SETTING: getSubtext: deviceType: " + deviceType);

        // Device type 375 skips the sales-code and network checks entirely, and chooses between
        // the two lite strings only by the installed SHealthCardUtils version code.
        if (deviceType == 375) {
            int sHealthVersionCode = SHealthCardUtils.getSHealthVersionCode(context);
            Log.d(TAG, "sHealthVersionCode: " + sHealthVersionCode);
            // For example, version code 6070000 or higher gives the lite string, while 6069999
            // gives the old-version lite string.
            if (sHealthVersionCode >= 6070000) {
                return context.getResources()
                        .getString(R.string.shealth_setting_card_sub_text_moden_lite);
            } else {
                return context.getResources()
                        .getString(R.string.shealth_setting_card_sub_text_moden_lite_old_version);
            }
        } else {
            // The sales-code check runs first, so a listed sales code returns the lite string even
            // when the operator check would also match. The old-version string is returned only
            // when the sales code passes and the CSC or operator check fails. The full string is
            // returned when both checks pass.
            boolean fromHost = HostManagerUtils.isSamsungDevice();
            if (cannotShowStressSubtext(context, fromHost)) {
                return context.getResources()
                        .getString(R.string.shealth_setting_card_sub_text_moden_lite);
            } else if (cannotShowStressAndHeartRate(context, fromHost)) {
                return context.getResources()
                        .getString(R.string.shealth_setting_card_sub_text_moden_lite_old_version);
            } else {
                return context.getResources()
                        .getString(R.string.shealth_setting_card_sub_text_moden);
            }
        }
    }

    /**
     * Tells "never stored" apart from "stored as false", which getCapabilitySupportFromPref cannot
     * do because of its false default.
     */
    public static boolean isCapabilityPrefExists(Context context,
                                                 Settings setting) {
        Log.d(TAG, "isCapabilityPrefExists: setting: " + setting.name());
        return PrefUtils.hasPrefKey(context, CardUtils.getDeviceTypePrefixedPrefName(
                context, SETTINGS_CARD_SUPPORT_CAPABILITY_PREF), setting.name());
    }

    /**
     * Only settings flagged for a runtime capability check are looked at, and this method only
     * ever shows rows. A setting that is now unsupported keeps its current visibility.
     */
    public static boolean isSettingsCapabilitySupportUpdateRequired(Context context,
                                                     SparseArray<SettingViewInfo> settingsCardViewInfo) {
        boolean setUiChanged = false;

        for (int index = 0; index < settingsCardViewInfo.size(); index++) {
            SettingViewInfo settingViewInfo = settingsCardViewInfo.valueAt(index);
            Settings setting = settingViewInfo.getSetting();
            if (setting.isCapabilitySupportCheckRequired()) {
                /*
                 * Check runtime capability support.
                 */
                if (setting.isSettingSupported(context)) {
                    Log.d(TAG, "isSettingsCapabilitySupportUpdateRequired: " +
                            "loading supported setting: " + setting.name());
                    View settingView = settingViewInfo.getSettingView();
                    settingView.setVisibility(View.VISIBLE);

                    // The divider is optional per row, so a row without one is shown by itself.
                    View dividerView = settingViewInfo.getDividerView();
                    if (dividerView != null) {
                        dividerView.setVisibility(View.VISIBLE);
                    }
                    setUiChanged = true;
                }
            }
        }

        // True when at least one row was made visible, so the caller knows the card layout
        // changed. It is false for an empty array.
        return setUiChanged;
    }

    public static boolean isVibrationSettingSingleText(Context context) {
        // Returns false for every context.
        return false;
    }

    public static void onSettingClicked(Context context, SettingViewInfo settingViewInfo) {
        Log.d(TAG, "onSettingClicked: ");
        // The shared click flag is set and message 1 is posted with a one-second delay before the
        // null checks. This happens even when settingViewInfo or its setting is null.
        GearCardManager.settingClicked = true;
        GearCardManager.clickHandleHandler.sendEmptyMessageDelayed(1,
                1000L);
        if (settingViewInfo != null) {
            Settings setting = settingViewInfo.getSetting();
            if (setting != null) {
                Log.d(TAG, "onSettingClicked: setting : " + setting.toString());
                // Logs the click under event category "102", using the setting's own event id and
                // its string form, before the second-level screen is opened.
                SALogUtil.insertSALog(
                        "102",
                        setting.getmSALogEventId(), setting.toString());
                setting.openSecondLevelFragment(context);
            } else {
                Log.d(TAG, "onSettingClicked: setting null!");
            }
        } else {
            Log.d(TAG, "onClick: settingView null!");
        }
    }

    public static void setAlpha(View view, boolean enabled) {
        // Disabled views are drawn at 40% opacity and enabled views at full opacity.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setSettingStatus(Context context,
                                            SettingViewInfo settingViewInfo,
                                            boolean isEnabled) {
        // Enables or disables the row and dims it to match. The icon is then reloaded from the
        // setting's icon resource, and the same drawable is used whatever isEnabled is.
        View settingView = settingViewInfo.getSettingView();
        settingView.setEnabled(isEnabled);
        SettingsCardUIUtils.setAlpha(settingView, isEnabled);
        int iconId = settingViewInfo.getSetting().getmIconRes();
        settingViewInfo.getSettingIconView().setImageDrawable(context.getResources().getDrawable(iconId));
    }

}
