/*
 * Immutable value holding a band face id, a sampler id and an app version.
 */
package com.samsung.wearable.bandplugin.watchface.data.model.bandfaceinfo

data class CustomizationBandFaceInfo(
    val bandFaceId: Int, val samplerId: Int, val appVersion: Long
)
