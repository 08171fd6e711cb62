/*
 * Resolves a string screen id to the class that implements that screen. The single static create
 * method compares the id with each WMSettingsFragmentIds entry's fragmentId in turn and returns
 * the class of the first match. Nothing is instantiated here and no state is kept. An id with no
 * match is logged and answered with Void's class, so callers must check for that value before
 * building a screen.
 */
package com.samsung.wearable.bandplugin.searchable.domain

import com.samsung.wearable.bandplugin.activity.aboutband.AboutBandMainFragment
import com.samsung.wearable.bandplugin.activity.aboutband.HMSettingLegalInformation
import com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures.AdvancedMainFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures.DisconnectionAlertsFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting.DisplayMainFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.modes.BedtimeModeFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.modes.ModesFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting.SoundAndVibrationMainFragment
import com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting.SystemVibrationFragment
import com.samsung.wearable.bandplugin.activity.generalsettings.GeneralMainFragment
import com.samsung.wearable.bandplugin.activity.notification.advanced.NotificationAdvancedSettingsFragment
import com.samsung.wearable.bandplugin.activity.notification.main.NotificationMainFragment
import com.samsung.wearable.bandplugin.activity.quickpanel.view.QuickPanelFragment
import com.samsung.wearable.bandplugin.activity.setting.AccountAndBackupFragment
import com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualMainFragment
import com.samsung.wearable.bandplugin.apps.Fragment.AppsDraggableListFragment
import com.samsung.wearable.bandplugin.maininfo.drawer.settings.DrawerSettingView
import com.samsung.wearable.bandplugin.searchable.datasource.WMSettingsFragmentIds
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.settings.SettingsListFragment
import com.samsung.wearable.bandplugin.sos.ui.detectfalls.SOSDetectFallsFragment
import com.samsung.wearable.bandplugin.sos.ui.main.SOSMainFragment
import com.samsung.wearable.bandplugin.sos.ui.sendsos.SOSSendSosesFragment
import com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls.SOSDetectFallsFragmentV2
import com.samsung.wearable.bandplugin.sos.ui.v2.main.SOSMainFragmentV2
import com.samsung.wearable.bandplugin.suota.activities.FotaHomeFragment
import com.samsung.wearable.bandplugin.tiles.fragment.TilesFragment
import com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity

/**
 * The class has no instance members, and all use goes through its companion object.
 */
class WMSettingsFragmentFactory {
    companion object {
        private const val TAG: String = "WMSettingsFragmentFactory"
        /**
         * JvmStatic exposes create as a static method on the class itself, so Java code can call
         * it without going through Companion.
         */
        @JvmStatic
        fun create(fragmentId: String): Class<*> {
            SearchLog.d(TAG, "create() enter.")

            // A when over strings compares with equals, so ids are case-sensitive and must match
            // exactly. If two entries ever shared one fragmentId, only the earlier branch could be
            // reached.
            return when (fragmentId) {
                WMSettingsFragmentIds.BAND_FACE_MAIN_FRAGMENT.fragmentId -> {
                    // This branch yields an activity class rather than a fragment class, which is
                    // why the return type is Class<*>. Callers cannot assume that every result is
                    // a fragment.
                    WatchFaceMainActivity::class.java
                }
                WMSettingsFragmentIds.APPS_MAIN_FRAGMENT.fragmentId -> {
                    AppsDraggableListFragment::class.java
                }
                WMSettingsFragmentIds.TILES_MAIN_FRAGMENT.fragmentId -> {
                    TilesFragment::class.java
                }
                WMSettingsFragmentIds.QUICK_PANEL_MAIN_FRAGMENT.fragmentId -> {
                    QuickPanelFragment::class.java
                }
                WMSettingsFragmentIds.BAND_SETTINGS_MAIN_FRAGMENT.fragmentId -> {
                    SettingsListFragment::class.java
                }
                WMSettingsFragmentIds.TIPS_AND_USER_MANUAL_FRAGMENT.fragmentId -> {
                    TipsAndUserManualMainFragment::class.java
                }
                WMSettingsFragmentIds.GALAXY_WEARABLE_SETTINGS_FRAGMENT.fragmentId -> {
                    DrawerSettingView::class.java
                }
                WMSettingsFragmentIds.MODES_FRAGMENT.fragmentId -> {
                    ModesFragment::class.java
                }
                WMSettingsFragmentIds.BEDTIME_MODE_FRAGMENT.fragmentId -> {
                    BedtimeModeFragment::class.java
                }
                WMSettingsFragmentIds.VIBRATION_MAIN_FRAGMENT.fragmentId -> {
                    SoundAndVibrationMainFragment::class.java
                }
                WMSettingsFragmentIds.SYSTEM_VIBRATION_FRAGMENT.fragmentId -> {
                    SystemVibrationFragment::class.java
                }
                WMSettingsFragmentIds.DISPLAY_MAIN_FRAGMENT.fragmentId -> {
                    DisplayMainFragment::class.java
                }
                WMSettingsFragmentIds.GENERAL_MAIN_FRAGMENT.fragmentId -> {
                    GeneralMainFragment::class.java
                }
                WMSettingsFragmentIds.ADVANCED_MAIN_FRAGMENT.fragmentId -> {
                    AdvancedMainFragment::class.java
                }
                WMSettingsFragmentIds.DISCONNECTION_ALERTS_FRAGMENT.fragmentId -> {
                    DisconnectionAlertsFragment::class.java
                }
                WMSettingsFragmentIds.BAND_SOFTWARE_UPDATE_MAIN_FRAGMENT.fragmentId -> {
                    FotaHomeFragment::class.java
                }
                WMSettingsFragmentIds.ABOUT_BAND_MAIN_FRAGMENT.fragmentId -> {
                    AboutBandMainFragment::class.java
                }
                WMSettingsFragmentIds.SETTING_LEGAL_FRAGMENT.fragmentId -> {
                    HMSettingLegalInformation::class.java
                }
                WMSettingsFragmentIds.NOTIFICATION_MAIN_FRAGMENT.fragmentId -> {
                    NotificationMainFragment::class.java
                }
                // The notification main and advanced screens have separate ids, so a result can
                // open the advanced screen directly without passing through the main one.
                WMSettingsFragmentIds.NOTIFICATION_ADVANCED_FRAGMENT.fragmentId -> {
                    NotificationAdvancedSettingsFragment::class.java
                }
                WMSettingsFragmentIds.SOS_MAIN_FRAGMENT.fragmentId -> {
                    SOSMainFragment::class.java
                }
                // The SOS main and fall-detection screens each have two ids that map to two
                // separate classes. Which class is returned depends only on the id passed in,
                // because nothing here checks device or feature state.
                WMSettingsFragmentIds.SOS_MAIN_FRAGMENT_V2.fragmentId -> {
                    SOSMainFragmentV2::class.java
                }
                WMSettingsFragmentIds.EMERGENCY_SOS_FRAGMENT.fragmentId -> {
                    SOSSendSosesFragment::class.java
                }
                WMSettingsFragmentIds.HARD_FALL_DETECTION_FRAGMENT.fragmentId -> {
                    SOSDetectFallsFragment::class.java
                }
                WMSettingsFragmentIds.HARD_FALL_DETECTION_FRAGMENT_V2.fragmentId -> {
                    SOSDetectFallsFragmentV2::class.java
                }
                WMSettingsFragmentIds.ACCOUNT_BACKUP_MAIN_FRAGMENT.fragmentId -> {
                    AccountAndBackupFragment::class.java
                }
                else -> {
                    // Any unknown id, an empty string included, reaches this branch, and the error
                    // log records the id so the failed lookup can be traced.
                    SearchLog.ew(TAG, "create() no action controller found for click id $fragmentId")
                    // Void's class serves as a non-null marker for no match, so the return type
                    // never needs to be nullable.
                    return Void::class.java
                }
            }
        }
    }
}
