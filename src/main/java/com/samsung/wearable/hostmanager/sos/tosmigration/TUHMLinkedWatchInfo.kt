/*
 * Describes one linked watch; the migrator reads only watchId, which names that watch's
 * preferences file.
 */
package com.samsung.wearable.hostmanager.sos.tosmigration

data class TUHMLinkedWatchInfo(
    val pluginId: String,
    val watchName: String,
    val watchId: String,
    val isLastLaunched: Boolean,
    val connStatus: Int
)
