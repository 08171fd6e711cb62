/*
 * Wraps SALogUtil for the drawer. sendLog picks the insertSALog overload with or without custom
 * dimensions, and setStatusLog stores a status key and value.
 */
@file:JvmName("DrawerMenuSALogKt")

package com.samsung.wearable.bandplugin.maininfo.drawer.util

import android.content.Context

import com.samsung.wearable.bandplugin.util.SALogUtil

internal fun sendLog(pageId: String, info: LoggingInfo, customDimension: HashMap<String, String> = hashMapOf<String, String>()) {
    // An empty map, which is the default, is logged without dimensions.
    if (customDimension.isNotEmpty()) {
        SALogUtil.insertSALog(pageId, info.id, info.name, customDimension)
    } else {
        SALogUtil.insertSALog(pageId, info.id, info.name)
    }
}

internal fun setStatusLog(context: Context, key: String, value: String) {
    SALogUtil.registerPrefDetailSALog(context, key, value)
}
