/*
 * Callback fired when an app row opens its second page.
 */
package com.samsung.wearable.bandplugin.activity.notification.manage

import com.samsung.wearable.bandplugin.activity.notification.util.structure.AppData

interface OnMultiAppClickListener {
    fun onSecondPageOpened(appData: AppData, position: Int)
}
