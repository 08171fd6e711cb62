package com.samsung.wearable.bandplugin.activity.setting.items;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The one-line row with a switch under the name that layouts and screens use; the row itself is
 * SettingSingleTextWithNewMasterSwitchItem, whose switch_style attribute picks the normal switch
 * by default.
 */
public class SettingSingleTextWithSwitchItem extends SettingSingleTextWithNewMasterSwitchItem {

    public SettingSingleTextWithSwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingSingleTextWithSwitchItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
