/*
 * Backs up and restores the watch settings XML files for the SettingsGeneral module. Creating an
 * instance registers it with BNRCompanionLinker, which then calls prepareBackup and doRestore with
 * a working folder and a completion listener. Both methods return at once and do the file work in
 * a coroutine on the IO dispatcher, reporting success or failure through the listener when done.
 * The device-side file paths come from SettingManager.getFilesForBnr in both directions: backup
 * copies those files into the folder, and restore copies matching files back over them.
 */
package com.samsung.wearable.hostmanager.setting

import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener
import com.samsung.wearable.hostmanager.br.scloud.BackupRestoreFileUtil
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker
import com.samsung.wearable.hostmanager.utils.Log
import cj.SettingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class FullSettingsBackupRestoreManager : IBackupAndRestore {
    /**
     * Registration happens in the constructor, so each new instance registers itself again with
     * the linker.
     */
    init {
        Log.i(TAG, "init()")
        BNRCompanionLinker.registerBNRListener(this, BackupRestoreModuleName.SettingsGeneral)
    }

    override fun doRestore(
        filesPath: String,
        moduleName: BackupRestoreModuleName,
        restoreCompleteListener: RestoreCompleteListener
    ) {
        Log.i(TAG, "start doRestore() filesPath = $filesPath moduleName=$moduleName")
        // The scope is created per call and not kept, so the caller learns the outcome only
        // through restoreCompleteListener, which is invoked on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val backupRestoreFileUtil = BackupRestoreFileUtil()
            try {
                val filesPathDir = File(filesPath)
                // If filesPath is not a readable directory, listFiles returns null and the loop
                // below throws, which the catch turns into a false result.
                val copyFilesList = filesPathDir.listFiles()
                val settingsManager: SettingManager =
                    SettingManager.getInstance()
                val settingsFilesList = settingsManager.getFilesForBnr()
                var isCopyDone = false
                for (file in copyFilesList) {
                    var s = file.name
                    val fileNameSplit =
                        s.split("_".toRegex()).toTypedArray()
                    // Keeps the text after the last underscore, so a backed-up name such as
                    // backup_soundSetting.xml becomes soundSetting.xml; a name with no underscore
                    // is kept whole.
                    s = fileNameSplit[fileNameSplit.size - 1]
                    Log.i(
                        TAG, "restoredFileName : $s"
                    )
                    // Only these three settings files are restored; any other file in the folder
                    // is skipped.
                    if (s.contains("soundSetting.xml") || s.contains("displaySetting.xml") || s.contains(
                            "advancedFeatures.xml"
                        )
                    ) {
                        for (filePath in settingsFilesList) {
                            Log.i(
                                TAG,
                                "SettingsFilePath : $filePath"
                            )
                            // The file is copied over every settings path that ends with the same
                            // name, and isCopyDone takes the result of the latest copy.
                            if (filePath.endsWith(s)) {
                                isCopyDone =
                                    backupRestoreFileUtil.copyFile(file, File(filePath))
                                Log.i(
                                    TAG,
                                    file.readText()
                                )
                            }
                        }
                    }
                }
                // handleRestoreSettings runs only when a copy succeeded, so SettingManager does
                // not act on files that were not restored.
                if (isCopyDone) {
                    SettingManager.getInstance().handleRestoreSettings()
                } else {
                    Log.i(
                        TAG,
                        "Could not copy Settings files from bnr path"
                    )
                }
                restoreCompleteListener.onCompleteRestoreOperation(moduleName, isCopyDone)
            } catch (e: Exception) {
                Log.e(TAG, "Restoring settings files failed")
                e.printStackTrace()
                restoreCompleteListener.onCompleteRestoreOperation(moduleName, false)
            }
        }
    }

    override fun prepareBackup(
        filesPath: String,
        moduleName: BackupRestoreModuleName,
        backupCompleteListener: BackupCompleteListener
    ) {
        Log.i(TAG, "start prepareBackup() filesPath = $filesPath moduleName = $moduleName")
        CoroutineScope(Dispatchers.IO).launch {
            val fileUtil = BackupRestoreFileUtil()
            val settingsManager: SettingManager =
                SettingManager.getInstance()
            val settingsFilesList = settingsManager.getFilesForBnr()
            // Starts false for an empty list, so a backup with nothing to copy reports failure.
            var isFileCopied =
                if (settingsFilesList != null && settingsFilesList.isNotEmpty()) true else false
            // The flag is cleared by any file that fails, so the reported result covers every file
            // in the list.
            for (fileNameWithPath in settingsFilesList) {
                val fileNameArray =
                    fileNameWithPath.split("/".toRegex()).toTypedArray()
                // fileName is the last path segment and is used only in log lines; for
                // /x/y/soundSetting.xml it is soundSetting.xml.
                val fileName = fileNameArray[fileNameArray.size - 1]
                val file = File(fileNameWithPath)
                if (file.exists()) {
                    val copied = fileUtil.copyFileBetweenFolders(file, filesPath)
                    isFileCopied = isFileCopied && copied
                    Log.i(
                        TAG,
                        "prepareBackup() $fileName backup success = $copied"
                    )
                    Log.i(TAG, file.readText())
                } else {
                    Log.i(TAG, "$fileName does not exist.")
                    isFileCopied = false
                }
            }
            // Reported once, after every listed file has been tried.
            backupCompleteListener.onCompleteBackupOperation(moduleName, isFileCopied)
        }
    }

    companion object {
        /**
         * javaClass on the companion object gives the companion's class, so TAG ends in
         * $Companion.
         */
        val TAG = FullSettingsBackupRestoreManager.javaClass.name
    }
}
