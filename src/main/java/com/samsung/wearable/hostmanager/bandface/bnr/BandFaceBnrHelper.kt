/*
 * Connects band-face data to the backup and restore framework as its WatchFaces module. One
 * instance is created lazily by getInstance and then registered with BNRCompanionLinker; the
 * listener lives in the companion, so the latest caller of getInstance receives all callbacks. On
 * restore, files are prepared and completion is reported before the listener is asked to restore
 * data. On backup, the listener is asked to save the current image before the files are prepared.
 */
package com.samsung.wearable.hostmanager.bandface.bnr

import com.samsung.wearable.hostmanager.bandface.bnr.data.BandFaceBnrData
import com.samsung.wearable.hostmanager.bandface.bnr.util.BandFaceBnrUtil
import com.samsung.wearable.hostmanager.bandface.log.BFLOG
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBNRStatus
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker

class BandFaceBnrHelper(private val bnrData: BandFaceBnrData) : IBackupAndRestore, IBNRStatus {

    override fun doRestore(
        filesPath: String, moduleName: BackupRestoreModuleName,
        restoreCompleteListener: RestoreCompleteListener
    ) {
        BFLOG.i(TAG, "doRestore $filesPath")

        restoreCompleteListener.onCompleteRestoreOperation(
            moduleName,
            BandFaceBnrUtil.restorePrepare(bnrData.context, filesPath)
        )
        // Runs after completion is reported, and is skipped while no listener has been set through
        // getInstance.
        mBnrListener?.onDataRestoreRequested()
    }

    override fun prepareBackup(
        filesPath: String, moduleName: BackupRestoreModuleName,
        backupCompleteListener: BackupCompleteListener) {

        BFLOG.i(TAG, "prepareBackup")
        // Comes before backupPrepare so the current image is saved before the backup files are
        // prepared.
        mBnrListener?.onCurrentImageSaveRequested()
        backupCompleteListener.onCompleteBackupOperation(
            moduleName,
            BandFaceBnrUtil.backupPrepare(bnrData.context, filesPath)
        )
    }

    fun registerBandFaceBnrListener() {
        BFLOG.i(TAG, "registerWatchfaceBnRListener")
        // The same object is registered for both operations and status under WatchFaces.
        BNRCompanionLinker.registerBNRListener(this, BackupRestoreModuleName.WatchFaces)
        BNRCompanionLinker.registerBNRStatusListener(this, BackupRestoreModuleName.WatchFaces)
    }

    /**
     * Only logs; nothing is cancelled here.
     */
    override fun stopRestore() {
        BFLOG.i(TAG, "stopRestore() call")
    }

    interface BandFaceBnRListener {
        fun onDataRestoreRequested()
        fun onCurrentImageSaveRequested()
    }

    companion object {
        private const val TAG = "BandFaceBnrHelper"
        private var instance: BandFaceBnrHelper? = null
        private var mBnrListener: BandFaceBnRListener? = null

        /**
         * Synchronized on the companion so two threads cannot both create an instance.
         */
        @Synchronized
        fun getInstance(listener: BandFaceBnRListener, data: BandFaceBnrData):BandFaceBnrHelper? {
            if (instance == null) {
                instance = BandFaceBnrHelper(data)
            }
            // Replaced on every call even when the instance exists, while data is used only on the
            // first call.
            mBnrListener = listener
            return instance
        }
    }
}
