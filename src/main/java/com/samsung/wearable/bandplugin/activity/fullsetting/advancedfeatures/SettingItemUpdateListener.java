/*
 * Callback carrying a new on/off state for a listed setting item.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures;

public interface SettingItemUpdateListener {

    void updateItemInList(boolean toggle);
}
