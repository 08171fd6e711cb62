/*
 * Serves as the backup-and-restore module for quick response settings and also reacts to device
 * setup (OOBE) progress, handing all file work to one QuickMessageUtils instance. Construction
 * registers the object with BNRCompanionLinker. Restore passes the backup folder to the utilities.
 * Backup copies the existing per-device files into the given folder. The setup listener is
 * attached only through registerOOBEStatusListner; it seeds default message files at the terms
 * step and pushes the message list once setup completes.
 */
package com.samsung.wearable.hostmanager.quickMessage

import android.content.Context

import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener
import com.samsung.wearable.hostmanager.br.scloud.BackupRestoreFileUtil
import com.samsung.wearable.hostmanager.log.QRLog
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState
import com.samsung.wearable.hostmanager.service.IUHostManager
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker

import java.io.File

class QuickMessageManager(private val context: Context) : IBackupAndRestore {

    private val TAG = "QuickMessageManager"

    /**
     * Single helper used by both the setup and restore paths; it keeps the last seeded message
     * list as state between its calls.
     */
    private val quickMessageUtils: QuickMessageUtils = QuickMessageUtils()

    init {
        registerQuickMessageBnRListener()
    }

    /**
     * Only the TermsAndConditions and Completed states trigger work; every other state is ignored.
     */
    private val oobeStatusListener: ISWInitStatusListener = object : ISWInitStatusListener.Stub() {
        override fun onStart(deviceId: String, newState: Int) {
            when(newState) {
                SWInitState.TermsAndConditions.value -> {
                    QRLog.i(TAG, "[oobeStatusListener] onStart, deviceId: $deviceId, TermsAndConditions state")
                    // Quick response files are seeded first, which also clears the stored switch
                    // status. Call-reject templates follow, both under the device id supplied by
                    // the callback.
                    quickMessageUtils.initQuickResponseFiles(context, deviceId)
                    quickMessageUtils.initCallRejectMessageFile(context, deviceId)
                }
                SWInitState.Completed.value -> {
                    QRLog.i(TAG, "[oobeStatusListener] onStart, Completed state")
                    IUHostManager.getInstance().sendMessageListToWMS()
                }
            }

        }

        override fun onEnd(deviceId: String, oldState: Int) {
            return
        }

    }

    private fun registerQuickMessageBnRListener() {
        QRLog.i(TAG, "registerQuickMessageBnRListener")
        BNRCompanionLinker.registerBNRListener(this, BackupRestoreModuleName.SettingsQuickResponse)
    }

    /**
     * Restores the Quick message file.
     * @param filesPath Holds the path to restore the Quick Message files.
     * @param moduleName Holds the Module Name.
     * @param restoreCompleteListener Listener after completing the Restore operation.
     */
    override fun doRestore(
        filesPath: String,
        moduleName: BackupRestoreModuleName,
        restoreCompleteListener: RestoreCompleteListener
    ) {
        QRLog.i(TAG, "[doRestore] filesPath: $filesPath")
        try {
            // The helper catches errors inside each restore step, so the false result below is
            // reached only by exceptions that escape it.
            quickMessageUtils.restoreQuickMessageFiles(context, filesPath)
            QRLog.i(TAG, "[doRestore] moduleName: $moduleName is Created")
            restoreCompleteListener.onCompleteRestoreOperation(moduleName, true)
        } catch (e: Exception) {
            e.printStackTrace()
            restoreCompleteListener.onCompleteRestoreOperation(moduleName, false)
        }
    }

    /**
     * Prepare Backup for Quick message.
     * @param filesPath Holds the path for the Quick Message backup file.
     * @param moduleName Holds the Module Name.
     * @param backupCompleteListener Listener for completing the Backup operation.
     */
    override fun prepareBackup(
        filesPath: String,
        moduleName: BackupRestoreModuleName,
        backupCompleteListener: BackupCompleteListener
    ) {
        QRLog.i(TAG, "[prepareBackup]")
        // Stays false unless at least one source file exists and its copy returns without
        // throwing.
        var isCreated = false
        try {
            // Listing the files also rewrites the settings file from the current switch status, so
            // the backup carries a fresh copy.
            val sourceList: List<File>? = context?.let { quickMessageUtils.getQuickMessageFileList(it) }
            val backupRestoreFileUtil = BackupRestoreFileUtil()
            if (sourceList != null) {
                // Missing files are skipped: if only the settings file exists, one file is copied
                // and the result is still true.
                sourceList.forEach { sourceFile ->
                    if (sourceFile.exists()) {
                        backupRestoreFileUtil.copyFileBetweenFolders(sourceFile, filesPath)
                        isCreated = true
                        QRLog.i(
                            TAG,
                            "[prepareBackup] moduleName: $moduleName sourceFile: $sourceFile isCreated: $isCreated"
                        )
                    }
                }
                backupCompleteListener.onCompleteBackupOperation(moduleName, isCreated)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure part-way through reports false even when earlier files were already
            // copied.
            backupCompleteListener.onCompleteBackupOperation(moduleName, false)
        }
    }

    /**
     * The listener is private and is attached only here, so setup callbacks reach this class only
     * after this call.
     */
    fun registerOOBEStatusListner() {
        IUHostManager.getInstance().addInitStatusListener(TAG, oobeStatusListener)
    }

}
