/*
 * Holds one device's sync and connection state in memory only; a new instance starts as NotSynced
 * and Disconnected, and nothing is saved, so both values return to these defaults whenever the
 * instance is recreated. Updates overwrite the field and log the change.
 */
package com.samsung.wearable.hostmanager.oobe.main

import com.samsung.wearable.hostmanager.oobe.SWLog
import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.oobe.entities.SWSyncState

class SWRuntimeDB(
    private val mDeviceId: String,
) {
    private val mTag = "SWRuntimeDB:${mDeviceId.takeLast(5)}"

    private var syncStatus: SWSyncState = SWSyncState.NotSynced
    private var connectionState: SWConnectionState = SWConnectionState.Disconnected

    fun retrieveConnectionState() = connectionState

    fun retrieveSyncStatus() = syncStatus

    fun updateConnectionState(newState: SWConnectionState) {
        SWLog.i(mTag, "updateConnectionState: invoked for $mDeviceId -> $newState")
        connectionState = newState
    }

    fun updateSyncStatus(newState: SWSyncState) {
        SWLog.i(mTag, "updateSyncStatus: invoked for $mDeviceId -> $newState")
        syncStatus = newState
    }
}
