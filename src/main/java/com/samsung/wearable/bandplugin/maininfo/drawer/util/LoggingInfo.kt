package com.samsung.wearable.bandplugin.maininfo.drawer.util

/**
 * Data Class for the id and name of a logging event or status
 */
data class LoggingInfo(
        val id: String,
        val name: String
)
