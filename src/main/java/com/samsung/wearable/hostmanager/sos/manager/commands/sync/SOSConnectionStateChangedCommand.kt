/*
 * Stores a watch's reported connection state and, when that state is a first connection or a
 * reconnection, starts a settings sync for the device. All of the work runs in a coroutine on
 * sosService.coroutineScope, so execute returns before anything is stored or sent. The state is
 * written before the sync command runs, and SosProcessSettingsResponseCommand reads it back
 * through getSOSConnectionState.
 */
package com.samsung.wearable.hostmanager.sos.manager.commands.sync

import com.samsung.wearable.hostmanager.oobe.entities.SWConnectionState
import com.samsung.wearable.hostmanager.sos.SOSCommand
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.SOSUtils
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SOSConnectionStateChangedCommand(
        private val sosService: SOSService,
        private val deviceId: String,
        private val connectionState: Int
) : SOSCommand {

    override fun execute() {
        // Dispatchers.IO keeps the preference write and both sync commands, which run
        // synchronously, off the caller's thread.
        sosService.coroutineScope.launch(Dispatchers.IO) {
            sosI2("SOSConnectionStateChangedCommand execute: device id [$deviceId]")
            // Update connection state
            sosService.preferences.storeSOSConnectionState(deviceId, connectionState)

            // Any other state value is only stored, and no sync starts.
            if (connectionState == SWConnectionState.FirstConnection.value || connectionState == SWConnectionState.ReConnection.value) {
                val obj = SOSUtils()
                if (obj.isSamsungDeviceAndTOSVersion()) {
                    // Samsung device on a TOS version: sync through the TOS command
                    SOSStartSyncingCommandForTOS(sosService, deviceId).execute()
                } else {
                    // Start syncing SOS settings
                    SOSStartSyncingCommand(sosService, deviceId).execute()
                }
            }
        }
    }

    companion object {
        private const val TAG = "SOSConnectionStateChangedCommand"
    }
}
