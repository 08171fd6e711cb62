/*
 * Holds the display name and icon resource for one double-press app choice.
 */
package com.samsung.wearable.bandplugin.activity.fullsetting.advancedfeatures

class DoublePressAppInfo(name: String, appIcon: Int) {
 var name: String? = name
 var appIcon: Int? = appIcon
}
