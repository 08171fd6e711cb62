/*
 * Implements the backup and restore hooks for the Tiles module. prepareBackup copies each existing
 * path from WidgetUtils.getFilesForBNR into the backup folder. doRestore maps backed-up files back
 * into the widgets restore folder, under the file names of those same paths. Each method reports
 * to its listener once, with true only if at least one file was copied and false on any exception.
 * registerTilesBnRListener hands this object to BNRCompanionLinker for the Tiles module.
 */
package com.samsung.wearable.hostmanager.widgets

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener
import com.samsung.wearable.hostmanager.br.scloud.BackupRestoreFileUtil
import com.samsung.wearable.hostmanager.br.utils.BackupRestoreUtils
import com.samsung.wearable.hostmanager.common.BackupUtils
import com.samsung.wearable.hostmanager.connection.IWConnectionManager
import com.samsung.wearable.hostmanager.manager.ManagerUtils
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker
import com.samsung.wearable.hostmanager.utils.WidgetUtils
import java.io.File

class TilesBackupRestoreManager : IBackupAndRestore {
    override fun doRestore(
        filesPath: String, moduleName: BackupRestoreModuleName,
        restoreCompleteListener: RestoreCompleteListener,
    ) {
        WidgetsLog.i(
            TAG,
            "doRestore: filepath $filesPath ",
        )
        try {
            val fileList = WidgetUtils.getFilesForBNR()
            // When the restore folder exists it goes through recursiveDelete; otherwise it is
            // created, and the mkdirs result is only logged, not checked.
            val restoredFile = File(BackupUtils.getWidgetsRestoreFolder())
            if (restoredFile.exists()) {
                BackupRestoreUtils.recursiveDelete(restoredFile, false)
            } else {
                WidgetsLog.i(
                    TAG,
                    "isCreated : " + File(BackupUtils.getWidgetsRestoreFolder()).mkdirs(),
                )
            }
            var isCreated = false
            // listFiles returns null when filesPath is not a readable directory; then no copy
            // happens and the listener receives false.
            val empList = File(filesPath).listFiles()
            if (empList != null) {
                for (file in empList) {
                    val name = file.name
                    // The id is the text after the last underscore, or the whole name when there
                    // is none, so 'tile_42.json' gives '42.json'.
                    val splitName = name.split("_".toRegex()).toTypedArray()
                    val id = splitName[splitName.size - 1]
                    for (fileSrc in fileList) {
                        WidgetsLog.i(TAG, "fileSrc : $fileSrc")

                        val fileNameParts = fileSrc.split("/".toRegex()).toTypedArray()
                        val restoredFileName = fileNameParts[fileNameParts.size - 1]
                        WidgetsLog.i(TAG, "restoredFileName : $restoredFileName")
                        // Matching is a substring test on the full source path, so one backed-up
                        // file is copied once for every source path that contains its id.
                        if (fileSrc.contains(id)) {
                            // The destination keeps only the last '/' segment of the source path,
                            // so '/data/tiles/42.json' lands at the restore folder plus
                            // '/42.json'.
                            val dest = BackupUtils.getWidgetsRestoreFolder() + "/" + restoredFileName
                            val restoredFileSrc = File(dest)
                            val backupRestoreFileUtil = BackupRestoreFileUtil()
                            backupRestoreFileUtil.copyFile(file, restoredFileSrc)
                            isCreated = true
                        }
                    }
                }
            }

            val connectionMgr: IWConnectionManager = HMApplication.getWearableConnectionMgr()
            // The setup manager is looked up by the connected Bluetooth address and given
            // manageSetupInfo(29) after the copy loop, whether or not anything was restored; a
            // failure here falls into the catch and reports false.
            val syncMgr = ManagerUtils.getSetupMgr(connectionMgr.connectedBTAddress)
            syncMgr.manageSetupInfo(29)
            WidgetsLog.i(
                TAG,
                "doRestore: $moduleName isSuccess $isCreated",
            )
            // The listener is reached here without an exception; on failure the catch logs
            // and reports false.
            restoreCompleteListener.onCompleteRestoreOperation(moduleName, isCreated)
        } catch (e: Exception) {
            WidgetsLog.e(TAG, e.message + e)
            restoreCompleteListener.onCompleteRestoreOperation(moduleName, false)
        }
    }

    override fun prepareBackup(
        filesPath: String, moduleName: BackupRestoreModuleName,
        backupCompleteListener: BackupCompleteListener,
    ) {
        try {
            val fileList = WidgetUtils.getFilesForBNR()
            WidgetsLog.i(
                TAG,
                "prepareBackup: $moduleName filepath $filesPath fileListpath $fileList",
            )
            var isCreated = false
            // An empty fileList still reports back, with false.
            for (path in fileList) {
                val file = File(path)
                WidgetsLog.i(TAG, "path : $path")
                if (file.exists()) {
                    val fileUtil = BackupRestoreFileUtil()
                    // Source paths that don't exist are skipped without logging a failure; each
                    // existing one is copied into the filesPath folder.
                    fileUtil.copyFileBetweenFolders(file, filesPath)
                    isCreated = true
                }
            }
            WidgetsLog.i(
                TAG,
                "prepareBackup: $moduleName isCreated $isCreated",
            )
            // The listener fires once, after the loop, with the accumulated isCreated.
            backupCompleteListener.onCompleteBackupOperation(moduleName, isCreated)
        } catch (e: Exception) {
            WidgetsLog.e(TAG, e.message + e)
            backupCompleteListener.onCompleteBackupOperation(moduleName, false)
        }
    }

    fun registerTilesBnRListener() {
        WidgetsLog.i(TAG, "registerTilesBnRListener")
        // Registers this instance as the IBackupAndRestore handler for
        // BackupRestoreModuleName.Tiles.
        BNRCompanionLinker.registerBNRListener(this, BackupRestoreModuleName.Tiles)
    }

    companion object {
        private const val TAG = "TilesBackupRestoreManager"

        /**
         * Each read of instance builds a new TilesBackupRestoreManager; nothing is cached, so the
         * registered object is whichever one the caller used.
         */
        val instance: TilesBackupRestoreManager
            get() = TilesBackupRestoreManager()
    }
}
