/*
 * Immutable pair linking a screen value to a file name; equality compares both.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.info

data class BinFile(
    val screen: String,
    val fileName: String
)
