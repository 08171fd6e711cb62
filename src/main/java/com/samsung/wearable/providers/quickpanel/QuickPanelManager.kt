/*
 * Keeps the quick panel item list in step between local storage, a registered listener and the
 * connected device, and takes part in backup and restore for the QuickPanel module. Item lists
 * arriving through the parser callback are stored and passed to the listener on an IO coroutine.
 * Backup copies the files from QuickPanelUtils.getFilesForBNR() into the backup folder, and
 * restore copies matching files back. Restore then re-reads the stored items, merges them with the
 * base list, stores them, sends them over the connection and notifies the listener. The storage
 * manager and the nullable listener are the state shared by all these paths.
 */
package com.samsung.wearable.providers.quickpanel

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.aidl.quickpanel.IQuickPanelListener
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelBaseItem
import com.samsung.wearable.hostmanager.aidl.quickpanel.QuickPanelGlobalItem
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupCompleteListener
import com.samsung.wearable.hostmanager.br.moduleinterface.BackupRestoreModuleName
import com.samsung.wearable.hostmanager.br.moduleinterface.IBackupAndRestore
import com.samsung.wearable.hostmanager.br.moduleinterface.RestoreCompleteListener
import com.samsung.wearable.hostmanager.br.scloud.BackupRestoreFileUtil
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager
import com.samsung.wearable.hostmanager.service.linker.BNRCompanionLinker
import com.samsung.wearable.hostmanager.utils.QuickPanelUtils
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class QuickPanelManager internal constructor() : IBackupAndRestore, QuickPanelCallBack {
    private var mQPStorageManager: QuickPanelDataStorageManager = QuickPanelDataStorageManager()
    /**
     * Stays null until setQuickPanelListener is called, and every notification uses a safe call,
     * so with no listener only storage and sending happen.
     */
    private var mQuickPanelListener: IQuickPanelListener? = null
    /**
     * Walks the restored items in their restored order and keeps only appIds found in the base
     * list, taking the name from the base item. For example, restored [A order 3, B order -1, X
     * order 1] with base [A, B, C] gives A order 1 loaded, B -1 unloaded and C -1 unloaded, and X
     * is dropped. If the base list is null the result is empty.
     */
    private fun parseRestoredQuickPanelItems(qpItems: ArrayList<QuickPanelGlobalItem>): ArrayList<QuickPanelGlobalItem> {
        QPLog.i(TAG, "parseRestoredQuickPanelItems()")
        val supportedQpItems = ArrayList<QuickPanelGlobalItem>()
        val baseList = mQPStorageManager.getQuickPanelBaseList()
        if (baseList != null) {
            var nextItemOrder = 0
            for (quickPanelGlobalItem in qpItems) {
                var baseQuickPanelItem: QuickPanelBaseItem? = null
                for (quickPanelBaseItem in baseList) {
                    if (quickPanelGlobalItem.appId == quickPanelBaseItem.appId) {
                        baseQuickPanelItem = quickPanelBaseItem
                        QPLog.i(TAG, "parseRestoredQuickPanelItems()", "appID: " + quickPanelGlobalItem.appId + " found in restored and base list")
                        // The restored order only decides visible or hidden. Visible items are
                        // renumbered from 1 in list order, so gaps or repeats in the restored
                        // values disappear.
                        if (quickPanelGlobalItem.order != -1) {
                            supportedQpItems.add(QuickPanelGlobalItem(
                                    baseQuickPanelItem.appId,
                                    baseQuickPanelItem.appName,
                                    ++nextItemOrder, QuickPanelGlobalItem.IS_LOADED))
                        } else {
                            // if the item is in QP restore list, but it was hidden or removed, do not set order of that item
                            supportedQpItems.add(QuickPanelGlobalItem(
                                    baseQuickPanelItem.appId,
                                    baseQuickPanelItem.appName,
                                    -1,
                                    QuickPanelGlobalItem.IS_UNLOADED))
                        }
                        break
                    }
                }
                // The removal happens after the inner loop has ended, so the list is never changed
                // while being iterated. A second restored item with the same appId therefore finds
                // no match and is dropped.
                if (baseQuickPanelItem != null) {
                    // remove the item from base list
                    baseList.remove(baseQuickPanelItem)
                }
            }
            // items which were not in restore data from phone
            for (quickPanelBaseItem in baseList) {
                supportedQpItems.add(QuickPanelGlobalItem(quickPanelBaseItem.appId, quickPanelBaseItem.appName, -1, QuickPanelGlobalItem.IS_UNLOADED))
            }
        } else {
            QPLog.i(TAG, "parseRestoredQuickPanelItems", "baseList null")
        }
        return supportedQpItems
    }

    private fun sendMessageFromQP(data: ByteArray) {
        QPLog.i(TAG, "sendMessageFromQP()")
        val wearableConnectionMgr = HMApplication.getWearableConnectionMgr()
        // channel 19 carries quick panel messages
        (wearableConnectionMgr as WearableConnectionManager).sendMessageToChannel(19, data)
    }

    /**
     * Each backup file name is cut at its last underscore, and that suffix is matched with
     * contains() against every BNR path. For example, "12_qp.xml" yields "qp.xml". restoreResult
     * holds the result of the last copy attempted, so it decides whether the items are re-read.
     */
    override fun doRestore(filesPath: String, moduleName: BackupRestoreModuleName, restoreCompleteListener: RestoreCompleteListener) {
        QPLog.i(TAG, "doRestore()", "filesPath=$filesPath moduleName=$moduleName")
        CoroutineScope(Dispatchers.IO).launch {
            var restoreResult = false
            val copier = BackupRestoreFileUtil()
            try {
                // If filesPath is not a readable directory, listFiles() returns null and this loop
                // throws. The catch below then handles it, and restoreResult stays false.
                for (file in File(filesPath).listFiles()) {
                    val splitPath = file.name.split("_".toRegex()).toTypedArray()
                    val restoredFileName = splitPath[splitPath.size - 1]
                    QPLog.i(TAG, "restoredFileName : $restoredFileName")
                    for (qpFilePath in QuickPanelUtils.getFilesForBNR()) {
                        QPLog.i(TAG, "qpFilePath : $qpFilePath")
                        if (qpFilePath.contains(restoredFileName)) {
                            restoreResult = copier.copyFile(file, File(qpFilePath))
                            QPLog.i(TAG, "$restoredFileName restore success = $restoreResult")
                        }
                    }
                }
                if (restoreResult) {
                    val restoredQpItems = mQPStorageManager.getQuickPanelItems()
                    if (restoredQpItems != null) {
                        if (restoredQpItems.size > 0) {
                            val supportedQpItems = parseRestoredQuickPanelItems(restoredQpItems)
                            if (supportedQpItems.size > 0) {
                                QPLog.i(TAG, "sending supprtedQpItems to band")
                                sendQuickPanelItemUpdates(supportedQpItems)
                            } else {
                                QPLog.i(TAG, "supprtedQpItems empty")
                            }
                        } else {
                            QPLog.i(TAG, "restoredQpItems empty")
                        }
                    } else {
                        QPLog.i(TAG, "restoredQpItems null")
                    }
                } else {
                    QPLog.i(TAG, "Could not copy QP restored file from bnr path")
                }
            } catch (e: Exception) {
                QPLog.e(TAG, "exception in restoring quick panel data : " + e.message)
                e.printStackTrace()
            }
            // This call sits outside the try, so the listener is answered on success, on a skipped
            // merge and after an exception.
            restoreCompleteListener.onCompleteRestoreOperation(moduleName, restoreResult)
        }
    }

    /**
     * Parser callback. The storage result is only logged, and the listener is notified even if
     * storing failed. Errors thrown by the listener are caught so they do not escape the
     * coroutine.
     */
    override fun onUpdateQuickPanelItems(qpItems: ArrayList<QuickPanelGlobalItem>) {
        CoroutineScope(Dispatchers.IO).launch {
            val updated = mQPStorageManager.storeQuickPanelItems(qpItems)
            QPLog.i(TAG, "onUpdateQuickPanelItems()", "QP items store success : $updated")
            try {
                mQuickPanelListener?.onUpdateQuickPanelItems(qpItems)
            } catch (e: Exception) {
                QPLog.e(TAG, "onUpdateQuickPanelItems() error " + e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Every existing file is tried even after a failure. The name split on "/" is used only for
     * logging.
     */
    override fun prepareBackup(filesPath: String, moduleName: BackupRestoreModuleName, backupCompleteListener: BackupCompleteListener) {
        QPLog.i(TAG, "prepareBackup() filesPath=$filesPath moduleName=$moduleName")
        CoroutineScope(Dispatchers.IO).launch {
            var backupResult = false
            var backupFailed = false
            val copier = BackupRestoreFileUtil()
            for (qpFilePath in QuickPanelUtils.getFilesForBNR()) {
                val splitPath = qpFilePath.split("/".toRegex()).toTypedArray()
                val fileName = splitPath[splitPath.size - 1]
                val qpFile = File(qpFilePath)
                if (qpFile.exists()) {
                    // Any failed copy makes the reported result false. If no file exists,
                    // false is reported.
                    backupResult = copier.copyFileBetweenFolders(qpFile, filesPath)
                    if (!backupResult) backupFailed = true
                    QPLog.i(TAG, "prepareBackup() $fileName backup success = $backupResult")
                } else {
                    QPLog.i(TAG, "$fileName does not exist.")
                }
            }
            backupCompleteListener.onCompleteBackupOperation(moduleName, backupResult && !backupFailed)
        }
    }

    /**
     * Stores the items first, then builds the set-info packet, sends it and notifies the listener.
     * A null or empty list does nothing. Any exception is printed and swallowed, and the steps
     * after the failing one are skipped.
     */
    fun sendQuickPanelItemUpdates(qpItems: ArrayList<QuickPanelGlobalItem>?) {
        QPLog.i(TAG, "sendQuickPanelItemUpdates()")
        try {
            if (qpItems != null) {
                if (qpItems.size > 0) {
                    mQPStorageManager.storeQuickPanelItems(qpItems)
                    val quickPanelSetInfoPacket = SAMessageDataPacketConstructor.constructQuickPanelPacketSetInfo(qpItems, 1)
                    sendMessageFromQP(quickPanelSetInfoPacket)
                    mQuickPanelListener?.onUpdateQuickPanelItems(qpItems)
                }
            } else QPLog.i(TAG, "sendQuickPanelItemUpdates()", "qpItems null")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the currently stored items to the new listener at once. Unlike the other notification
     * paths, an exception here is not caught and reaches the caller. Passing null only clears the
     * listener.
     */
    fun setQuickPanelListener(listener: IQuickPanelListener?) {
        mQuickPanelListener = listener
        val qpItems = mQPStorageManager.getQuickPanelItems()
        mQuickPanelListener?.onUpdateQuickPanelItems(qpItems)
    }

    companion object {
        /**
         * Inside this class, QuickPanelManager used as a value is the companion object, so the tag
         * is the name of the companion's class.
         */
        val TAG: String = QuickPanelManager.javaClass.name
    }

    /**
     * The init block is declared after the property initializers, so mQPStorageManager already
     * exists when this object is handed to the BNR linker and the parser.
     */
    init {
        QPLog.i(TAG, "init()")
        /* Register for BNR */
        BNRCompanionLinker.registerBNRListener(this, BackupRestoreModuleName.QuickPanel)
        // set quick panel listener for parser
        PacketParser.setQuickPanellistener(this)
    }
}
