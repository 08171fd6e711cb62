/*
 * Immutable pair of an id and a file name, compared by both.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.info

data class Preview(
    val id: String,
    val previewFileName: String
)
