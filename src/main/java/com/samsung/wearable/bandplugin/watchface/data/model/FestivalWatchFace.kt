/*
 * Immutable description of a festival watch face, its greeting text and image resource.
 */
package com.samsung.wearable.bandplugin.watchface.data.model

data class FestivalWatchFace(
    val packageName: String,
    val className: String,
    val festivalTitle: String,
    val festivalMessage: String,
    val imageResourceId: Int
)
