/*
 * Row layouts a setting can use. SettingsCard inflates no row for DYNAMIC.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

public enum SettingViewType {
    SINGLE_TEXT,
    DOUBLE_TEXT,
    APP_SINGLE_TEXT,
    APP_DOUBLE_TEXT,
    DYNAMIC
}
