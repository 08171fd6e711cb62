package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.Navigator;
import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandMainFragment;
import com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures.AdvancedMainFragment;
import com.samsung.wearable.bandplugin.activity.fullsetting.common.SettingsConstant;
import com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting.DisplayMainFragment;
import com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting.SoundAndVibrationMainFragment;
import com.samsung.wearable.bandplugin.activity.handwash.HandWashFragment;
import com.samsung.wearable.bandplugin.activity.labs.LabsActivity;
import com.samsung.wearable.bandplugin.activity.notification.main.NotificationMainFragment;
import com.samsung.wearable.bandplugin.activity.setting.AccountAndBackupFragment;
import com.samsung.wearable.bandplugin.activity.setting.alarm.AlarmListFragment;
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualMainFragment;
import com.samsung.wearable.bandplugin.fmb.main.FMBMainFragment;
import com.samsung.wearable.bandplugin.quickMessage.QuickMessageListFragment;
import com.samsung.wearable.bandplugin.settings.SettingsListFragment;
import com.samsung.wearable.bandplugin.suota.activities.FotaHomeFragment;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.hostmanager.utils.PrefUtils;

/**
 * The rows of the home settings cards: each has its title, icon and row type, whether it stays
 * usable with the band disconnected, the band feature it needs (0 for none) and the screen it
 * opens. Rows that need a feature start hidden and show once the band reports the feature.
 */
public enum Settings {
    ALARM(R.string.app_name_alarm, R.drawable.bend_home_settings_ic_alarm, false, 1),
    WEATHER(R.string.weather, R.drawable.bend_home_settings_ic_weather, false, 0),
    HANDWASH(R.string.app_name_handwash, R.drawable.bend_home_settings_ic_settings_handwash, false, 9),
    VIBRATION(R.string.vibration_menu_title, R.drawable.bend_home_settings_ic_vibration, false, 0),
    DISPLAY(R.string.display_menu_title, R.drawable.ic_list_ic_brightness, false, 0),
    ADVANCED(R.string.advanced_menu_title, R.drawable.home_settings_ic_advanced, false, 0),
    QUICK_RESPONSES(R.string.setting_manage_quick_responses, R.drawable.bend_home_settings_ic_quick_response, false, 3),
    CALL_REJECT(R.string.call_reject_select_messages, R.drawable.bend_home_settings_ic_settings_call_decline_messages_n, false, 0),
    FIND_MY_BAND(R.string.find_my_band, R.drawable.bend_home_settings_ic_find_my_band, false, 0),
    UPDATE_BAND_SOFTWARE(R.string.update_band_software, R.drawable.bend_home_settings_ic_update_software, false, 0),
    TIPS_AND_USER_MANUAL(R.string.tips_user_manual_title, R.drawable.home_settings_ic_tips, true, 0),
    ABOUT_BAND(R.string.about_band, R.drawable.home_settings_ic_watch_settings, true, 0),
    SHEALTH(R.string.app_name_shealth, R.drawable.bend_home_health, true, 0),
    SHEALTH_SETTING(R.string.menu_samsung_health, R.drawable.bend_home_settings_ic_health_settings, true, 0),
    BAND_SETTINGS(R.string.band_settings, R.drawable.home_settings_ic_watch_settings, false, 0),
    NOTIFICATIONS(R.string.menu_notification, R.drawable.ic_notification, false, 0),
    ACCOUNT_AND_CLOUD(R.string.setting_account_and_backup, R.drawable.ic_samsung_account_default_profile, true, 0),
    LABS(R.string.labs_title, R.drawable.tw_ic_settings_mtrl, false, 0);

    private final int mTextRes;
    private final int mIconRes;
    private final boolean mShouldDisplayWhenDisconnected;
    private final int mFeature;

    Settings(int textRes, int iconRes, boolean shouldDisplayWhenDisconnected, int feature) {
        mTextRes = textRes;
        mIconRes = iconRes;
        mShouldDisplayWhenDisconnected = shouldDisplayWhenDisconnected;
        mFeature = feature;
    }

    public String getmTextRes(Context context) {
        return context.getString(mTextRes);
    }

    public int getmIconRes() {
        return mIconRes;
    }

    public boolean ismShouldDisplayWhenDisconnected() {
        return mShouldDisplayWhenDisconnected;
    }

    /**
     * No row has a fixed view id; the card generates one.
     */
    public int getViewID() {
        return -1;
    }

    public SettingViewType getSettingViewType(Context context) {
        switch (this) {
            case ADVANCED:
                return SettingViewType.DOUBLE_TEXT;
            case VIBRATION:
                return SettingsCardUIUtils.isVibrationSettingSingleText(context)
                        ? SettingViewType.SINGLE_TEXT : SettingViewType.DOUBLE_TEXT;
            case SHEALTH:
                return SettingViewType.APP_SINGLE_TEXT;
            case SHEALTH_SETTING:
                return SettingViewType.APP_DOUBLE_TEXT;
            default:
                return SettingViewType.SINGLE_TEXT;
        }
    }

    /**
     * The second line of the double-text rows; "" for the others.
     */
    public String getSubtext(Context context) {
        switch (this) {
            case ADVANCED:
                return SettingsCardUIUtils.getAdvancedFeaturesSubtext(context);
            case SHEALTH_SETTING:
                return SettingsCardUIUtils.getShealthSettingSubtext(context);
            case VIBRATION:
                return getVibrationSubtext(context);
            default:
                return "";
        }
    }

    /**
     * Long or short and strong or light vibration, as the band's sound settings hold it; "" while
     * they are unknown.
     */
    private static String getVibrationSubtext(Context context) {
        try {
            String longVibration = HostManagerInterface.getInstance().getSoundSetting().getmLongVibration();
            String strong = HostManagerInterface.getInstance().getSoundSetting().getmVibrationIntensity();
            boolean isLong = "true".equals(longVibration);
            boolean isStrong = "true".equals(strong);
            if (isLong) {
                return context.getString(isStrong ? com.samsung.wearable.hostmanager.R.string.vibration_subtext_long_and_strong
                        : com.samsung.wearable.hostmanager.R.string.vibration_subtext_long_and_light);
            }
            return context.getString(isStrong ? com.samsung.wearable.hostmanager.R.string.vibration_subtext_short_and_strong
                    : com.samsung.wearable.hostmanager.R.string.vibration_subtext_short_and_light);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isCapabilitySupportCheckRequired() {
        return mFeature != 0;
    }

    /**
     * Asks the band through the host manager whether it has the row's feature and keeps the
     * answer per device; while the host manager is not bound, the kept answer is used.
     */
    public boolean isSettingSupported(Context context) {
        if (!isCapabilitySupportCheckRequired()) {
            return true;
        }
        HostManagerInterface hostManager = HostManagerInterface.getInstance();
        if (hostManager.IsAvailable()) {
            boolean supported = hostManager.isFeatureSupported(HostManagerUtils.getCurrentDeviceID(context), mFeature);
            PrefUtils.putPrefBoolean(context, CardUtils.getDeviceTypePrefixedPrefName(context,
                    SettingsCardUIUtils.SETTINGS_CARD_SUPPORT_CAPABILITY_PREF), name(), supported);
            return supported;
        }
        return SettingsCardUIUtils.getCapabilitySupportFromPref(context, this);
    }

    /**
     * The analytics event of the row: the band settings event of the same screen, or the row's
     * name where there is none.
     */
    public String getmSALogEventId() {
        switch (this) {
            case NOTIFICATIONS:
                return SettingsConstant.Event.BAND_SETTINGS_NOTIFICATION.eventId;
            case VIBRATION:
                return SettingsConstant.Event.BAND_SETTINGS_SOUND_AND_VIBRATION.eventId;
            case DISPLAY:
                return SettingsConstant.Event.BAND_SETTINGS_DISPLAY.eventId;
            case ADVANCED:
                return SettingsConstant.Event.BAND_SETTINGS_ADVANCED.eventId;
            case ACCOUNT_AND_CLOUD:
                return SettingsConstant.Event.BAND_SETTINGS_ACCOUNTS_AND_BACKUP.eventId;
            case UPDATE_BAND_SOFTWARE:
                return SettingsConstant.Event.BAND_SETTINGS_WATCH_SOFTWARE_UPDATE.eventId;
            case ABOUT_BAND:
                return SettingsConstant.Event.BAND_SETTINGS_ABOUT_WATCH.eventId;
            case SHEALTH:
            case SHEALTH_SETTING:
                return SettingsConstant.Event.BAND_SETTINGS_SAMSUNG_HEALTH.eventId;
            case WEATHER:
                return SettingsConstant.Event.BAND_SETTINGS_WEATHER.eventId;
            default:
                return name();
        }
    }

    /**
     * Opens the row's screen: a second-level fragment, the weather settings, or the health app.
     */
    public void openSecondLevelFragment(Context context) {
        switch (this) {
            case ALARM:
                Navigator.startSecondLvlFragment(context, AlarmListFragment.class);
                break;
            case WEATHER:
                Intent intent = new Intent("com.samsung.accessory.saweather.settings");
                intent.setPackage(context.getPackageName());
                context.startActivity(intent);
                break;
            case HANDWASH:
                Navigator.startSecondLvlFragment(context, HandWashFragment.class);
                break;
            case VIBRATION:
                Navigator.startSecondLvlFragment(context, SoundAndVibrationMainFragment.class);
                break;
            case DISPLAY:
                Navigator.startSecondLvlFragment(context, DisplayMainFragment.class);
                break;
            case ADVANCED:
                Navigator.startSecondLvlFragment(context, AdvancedMainFragment.class);
                break;
            case QUICK_RESPONSES:
                Navigator.startSecondLvlFragment(context, QuickMessageListFragment.class,
                        i -> i.putExtra("quickMessageType", "text_template"));
                break;
            case CALL_REJECT:
                Navigator.startSecondLvlFragment(context, QuickMessageListFragment.class,
                        i -> i.putExtra("quickMessageType", "call_reject"));
                break;
            case FIND_MY_BAND:
                Navigator.startSecondLvlFragment(context, FMBMainFragment.class);
                break;
            case UPDATE_BAND_SOFTWARE:
                Navigator.startSecondLvlFragment(context, FotaHomeFragment.class);
                break;
            case TIPS_AND_USER_MANUAL:
                Navigator.startSecondLvlFragment(context, TipsAndUserManualMainFragment.class);
                break;
            case ABOUT_BAND:
                Navigator.startSecondLvlFragment(context, AboutBandMainFragment.class);
                break;
            case SHEALTH:
                SHealthCardUtils.launchSHealthOrStore(context);
                break;
            case SHEALTH_SETTING:
                SHealthCardUtils.launchSHealthSettingOrStore(context);
                break;
            case BAND_SETTINGS:
                Navigator.startSecondLvlFragment(context, SettingsListFragment.class);
                break;
            case NOTIFICATIONS:
                Navigator.startSecondLvlFragment(context, NotificationMainFragment.class);
                break;
            case ACCOUNT_AND_CLOUD:
                Navigator.startSecondLvlFragment(context, AccountAndBackupFragment.class);
                break;
            case LABS:
                Navigator.startSecondLvlFragment(context, LabsActivity.class);
                break;
        }
    }
}
