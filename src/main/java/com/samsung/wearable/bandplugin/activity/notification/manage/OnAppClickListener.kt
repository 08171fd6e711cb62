/*
 * Callback fired when an app at a list position is blocked.
 */
package com.samsung.wearable.bandplugin.activity.notification.manage

interface OnAppClickListener {
    fun onBlockedApp(packageName: String, itemPositionInList: Int, userID: Int = 0)
}
