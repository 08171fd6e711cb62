/*
 * Lists the screens that a search result can lead to. Each constant holds the fully qualified
 * class name of its target screen as a plain string. The constants are grouped by area: main tabs,
 * band settings, modes, sound, display, general, advanced, software update, about, notifications,
 * SOS and account backup. These are strings and not class references, so the compiler does not
 * check them. Moving or renaming a target class needs the matching string here to be updated by
 * hand.
 */
package com.samsung.wearable.bandplugin.searchable.datasource

/**
 * fragment ID, 跳转各个子界面时，有多少子界面，就对应几个枚举;
 */
enum class WMSettingsFragmentIds(val fragmentId: String = "") {

    /**
     * The first group covers the top-level pages and the drawer settings view, which sit outside
     * the full settings screens further down.
     */
    BAND_FACE_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.watchface.presentation.activity.WatchFaceMainActivity"),
    APPS_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.apps.Fragment.AppsDraggableListFragment"),
    TILES_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.widgets.HMWidgetsLayout"),
    QUICK_PANEL_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.quickpanel.view.QuickPanelFragment"),
    BAND_SETTINGS_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.settings.SettingsListFragment"),
    TIPS_AND_USER_MANUAL_FRAGMENT("com.samsung.wearable.bandplugin.activity.tipsandusermanual.TipsAndUserManualMainFragment"),
    GALAXY_WEARABLE_SETTINGS_FRAGMENT("com.samsung.wearable.bandplugin.maininfo.drawer.settings.DrawerSettingView"),
    /**
     * The modes and bedtime mode screens share one package. Keep both strings in step if that
     * package moves.
     */
    MODES_FRAGMENT("com.samsung.wearable.bandplugin.activity.fullsetting.modes.ModesFragment"),
    BEDTIME_MODE_FRAGMENT("com.samsung.wearable.bandplugin.activity.fullsetting.modes.BedtimeModeFragment"),
    VIBRATION_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting.SoundAndVibrationMainFragment"),
    SYSTEM_VIBRATION_FRAGMENT("com.samsung.wearable.bandplugin.activity.fullsetting.soundsetting.SystemVibrationFragment"),
    DISPLAY_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.fullsetting.displaysetting.DisplayMainFragment"),
    GENERAL_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.generalsettings.GeneralMainFragment"),
    ADVANCED_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures.AdvancedMainFragment"),
    DISCONNECTION_ALERTS_FRAGMENT("com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures.DisconnectionAlertsFragment"),
    BAND_SOFTWARE_UPDATE_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.suota.activities.HMSUOTASettingsFragment"),
    ABOUT_BAND_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.aboutband.AboutBandMainFragment"),
    SETTING_LEGAL_FRAGMENT("com.samsung.wearable.bandplugin.activity.aboutband.HMSettingLegalInformation"),
    NOTIFICATION_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.notification.main.NotificationMainFragment"),
    NOTIFICATION_ADVANCED_FRAGMENT("com.samsung.wearable.bandplugin.activity.notification.advanced.NotificationAdvancedFeaturesFragment"),
    SOS_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.sos.ui.main.SOSMainFragment"),
    /**
     * The v1 and v2 SOS screens have separate constants, so each keeps its own class path. How one
     * of the pair is chosen is decided elsewhere.
     */
    SOS_MAIN_FRAGMENT_V2("com.samsung.wearable.bandplugin.sos.ui.v2.main.SOSMainFragmentV2"),
    EMERGENCY_SOS_FRAGMENT("com.samsung.wearable.bandplugin.sos.ui.sendsos.SOSSendSosesFragment"),
    HARD_FALL_DETECTION_FRAGMENT("com.samsung.wearable.bandplugin.sos.ui.detectfalls.SOSDetectFallsFragment"),
    //v2
    HARD_FALL_DETECTION_FRAGMENT_V2("com.samsung.wearable.bandplugin.sos.ui.v2.detectfalls.SOSDetectFallsFragmentV2"),
    /**
     * The last constant ends without a trailing comma, so adding a new entry after it needs a
     * comma here.
     */
    ACCOUNT_BACKUP_MAIN_FRAGMENT("com.samsung.wearable.bandplugin.activity.setting.AccountAndBackupFragment")
}
