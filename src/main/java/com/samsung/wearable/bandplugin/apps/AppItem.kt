/*
 * Holds one watch app as its display name and its numeric id.
 */
package com.samsung.wearable.bandplugin.apps

data class AppItem(
        val appName: String,
        val appId: Int
)
