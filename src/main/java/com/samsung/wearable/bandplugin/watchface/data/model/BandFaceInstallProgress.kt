/*
 * Mutable holder for one band face install's current status and progress value.
 */
package com.samsung.wearable.bandplugin.watchface.data.model

data class BandFaceInstallProgress(
    var bandFaceId: Int,
    var samplerId: Int,
    var status: Int,
    var progress: Int
)
