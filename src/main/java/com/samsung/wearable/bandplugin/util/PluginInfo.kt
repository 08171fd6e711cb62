/*
 * Immutable value holding a plugin's name, version and package.
 */
package com.samsung.wearable.bandplugin.util

data class PluginInfo(
        val pluginName: String,
        val versionNumber: String,
        val packageName: String
)
