/*
 * Handles the SOS module's side of backup and restore for the currently connected device, which is
 * identified by its Bluetooth address. On restore, each file in the given folder whose name
 * contains sos_shared_pref is handed to SOSRestoreHelperV1, and then a per-device status flag is
 * stored and reported to the restore listener. On backup, the device's SOS preference file is
 * copied into the backup folder and success is reported.
 */
package com.samsung.wearable.hostmanager.sos.manager.bnr

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener
import com.samsung.wearable.hostmanager.br.scloud.BackupRestoreFileUtil
import com.samsung.wearable.hostmanager.sos.SOSService
import com.samsung.wearable.hostmanager.sos.helper.bnr.SOSBnrHelper
import com.samsung.wearable.hostmanager.sos.manager.bnr.restore.SOSRestoreHelperV1
import com.samsung.wearable.hostmanager.sos.manager.log.sosI
import com.samsung.wearable.hostmanager.sos.manager.log.sosI2
import com.samsung.wearable.hostmanager.sos.manager.preference.SOSPreferenceManager
import java.io.File

class SOSDataBackupAndRestoreListener(private val sosService: SOSService) : IBackupAndRestore {

    /*
     * called for restore operation
     * */
    override fun doRestore(filesPath: String, moduleName: BackupRestoreModuleName, restoreCompleteListener: RestoreCompleteListener) {
        sosI("[SOSDataBackupAndRestore] doRestore bnr filePath for restore: [$filesPath]")
        // listFiles returns null when the path is not a readable directory; orEmpty then skips the
        // loop, so false is stored and reported.
        val listOfFiles: Array<File>? = File(filesPath).listFiles()
        val isSOSDataPresent = false
        val wfcm = HMApplication.getWearableConnectionMgr()
        val deviceId = wfcm.connectedBTAddress
        // This starts false and flips to true once any matching file is found; several matches
        // each start their own restore helper.
        var profileIdCurrentlyInUse = isSOSDataPresent

        for (file in listOfFiles.orEmpty()) {

            val absLOC: String = file.name
            // file.name normally holds no slash, so the split gives one token: sos_shared_pref.xml
            // becomes [sos_shared_pref.xml], and the last token is the name itself.
            val toks: Array<String> = absLOC.split("/".toRegex()).toTypedArray()
            val restoredFileName: String = toks[toks.size - 1]
            sosI("[SOSDataBackupAndRestore] getRestorePath restoredFileName : $restoredFileName")

            if (restoredFileName.contains("sos_shared_pref")) {
                val restoreHelper = SOSRestoreHelperV1(sosService, deviceId)
                restoreHelper.startRestore(file)
                profileIdCurrentlyInUse = true
            }

        }
        SOSPreferenceManager(sosService.context).storeSOSRestoreSettingsStatus(deviceId, profileIdCurrentlyInUse)
        // The reported flag says only that a matching file was found, not that the device accepted
        // the restored data.
        restoreCompleteListener.onCompleteRestoreOperation(moduleName, profileIdCurrentlyInUse)
    }

    /*
     * called for backup operation
     * */
    override fun prepareBackup(filesPath: String, moduleName: BackupRestoreModuleName, backupCompleteListener: BackupCompleteListener) {
        val currDeviceId: String
        val sosBnrHelper = SOSBnrHelper()
        val backup = BackupRestoreFileUtil()

        val wfcm = HMApplication.getWearableConnectionMgr()
        currDeviceId = wfcm.connectedBTAddress


        sosI2("[SOSDataBackupAndRestore] prepareBackup  device id: [$currDeviceId] bnrFilePath; [$filesPath]")

        val preferenceFile = sosBnrHelper.getSOSPreferenceFileLocation(sosService.context, currDeviceId)

        backup.copyFileBetweenFolders(preferenceFile, filesPath)
        // Success is reported as true without checking the result of the copy.
        backupCompleteListener.onCompleteBackupOperation(moduleName, true)
    }

    companion object {
        private const val TAG = "SOSDataBackupAndRestore"
    }
}
