/*
 * Holds one settings row's Settings entry together with its inflated row view, its icon view and
 * an optional divider. SettingsCard stores these by view id so it can enable, disable or
 * click-handle a row with one lookup.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.view.View;
import android.widget.ImageView;

public class SettingViewInfo {
    private Settings setting;
    private View settingView;
    private ImageView settingIconView;
    /**
     * Null for the last row, which gets no divider.
     */
    private View dividerView;

    public SettingViewInfo(Settings setting, View settingView, ImageView settingIconView, View dividerView) {
        this.setting = setting;
        this.settingView = settingView;
        this.settingIconView = settingIconView;
        this.dividerView = dividerView;
    }

    public View getDividerView() {
        return dividerView;
    }

    public Settings getSetting() {
        return setting;
    }

    public ImageView getSettingIconView() {
        return settingIconView;
    }

    public View getSettingView() {
        return settingView;
    }
}
