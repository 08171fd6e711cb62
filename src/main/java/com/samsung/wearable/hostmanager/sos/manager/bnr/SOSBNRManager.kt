/*
 * Registers the SOS settings backup-and-restore listener with the companion backup linker under
 * the SettingsSOS module name, so that later backup and restore requests for that module are
 * routed to SOSDataBackupAndRestoreListener.
 */
package com.samsung.wearable.hostmanager.sos.manager.bnr

import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.manager.log.sosE
import com.samsung.wearable.hostmanager.sos.manager.log.sosI

class SOSBNRManager(private val sosService: SOSService) {


    fun registerSOSListener() {
        sosI("[SOSBNRManager] registerSOSListener invoked")
        try {
            val dataBackupAndRestore = SOSDataBackupAndRestoreListener(sosService)
            BNRCompanionLinker.registerBNRListener(
                dataBackupAndRestore,
                BackupRestoreModuleName.SettingsSOS
            )
        } catch (e: Exception) {
            // The exception is logged and printed, and the method returns normally.
            sosE("[SOSBNRManager] registering sos bnr listener failed: exception happened")
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "SOSBNRManager"
    }

}
