/*
 * Empty abstract base type with no members and no behaviour of its own.
 */
package com.samsung.wearable.bandplugin.activity.setting;

public abstract class SettingItemBase {
}
