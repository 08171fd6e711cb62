/*
 * Immutable record pairing a screen radius with three strings; equality compares all four.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.info

data class Model(
    val screenRadius: Int,
    val firmwareId: String,
    val firmWareVersion: String,
    val modelName: String
)
