/*
 * Pairs a package name with a flag recording whether it changed.
 */
package com.samsung.wearable.bandplugin.activity.notification.util.structure

data class AppSwitchChangedStatus(var appPackageName: String = "", var isChanged: Boolean = false)
