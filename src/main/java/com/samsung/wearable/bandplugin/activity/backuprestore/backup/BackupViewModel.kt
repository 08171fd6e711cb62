/*
 * Backs the backup screen: it watches five lists published by BackupDataRepository and hands each
 * one to the single registered BackupOperationListener. Commands go either to the
 * HostManagerInterface singleton or to the repository. The first and failed lists are kept in
 * initialBackupItems, which feeds the size total and the start-backup request. Lists only reach
 * the listener after addObservers has bound the observers, and lists that arrive while no listener
 * is registered are not forwarded.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.backup

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.R
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities
import com.samsung.wearable.hostmanager.br.BNRLog

class BackupViewModel : ViewModel() {
    private val TAG = "[BackupViewModel]"

    private val backupDataRepository: BackupDataRepository = BackupDataRepository()

    private var backupOperationListener: BackupOperationListener? = null

    /**
     * Replaced by both the initial-list observer and the failed-list observer, so a backup started
     * after a failure sends the failed list rather than the first one.
     */
    var initialBackupItems: ArrayList<BackupItem> = arrayListOf()

    /**
     * Integer mean of the item percentages from the latest progress list, set by
     * updateTotalBackupProgress.
     */
    var backupTotalProgress: Int = 0

    /**
     * Uses integer division, so percentages 50, 100 and 25 give 175 / 3 = 58. An empty list throws
     * ArithmeticException on division by zero, which is caught, so the previous total is kept.
     */
    private fun updateTotalBackupProgress(backupList: List<BackupItem>) {
        var totalProgress = 0
        for (item in backupList) {
            totalProgress += item.percentage
        }
        try {
            backupTotalProgress = totalProgress / backupList.size
            BNRLog.i(TAG, "backupTotalProgress = $backupTotalProgress")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each observer is tied to the owner's lifecycle, so it only receives updates while that owner
     * is active. The ViewModel's own state is updated even when no listener is registered.
     */
    fun addObservers(lifecycleOwner: LifecycleOwner) {
        BNRLog.i(TAG, "addObservers")
        backupDataRepository.initialbackupListLiveData
            .observe(lifecycleOwner) { backupList ->
                BNRLog.i(TAG, "addObservers: backup list size = " + backupList.size)
                initialBackupItems = backupList
                backupOperationListener?.onReceiveInitialBackupItemList(backupList)
            }

        // The total is recomputed before the listener is called, so a listener that reads
        // backupTotalProgress sees the value for this list.
        backupDataRepository.backupProgressListLiveData
            .observe(lifecycleOwner) { progressList ->
                updateTotalBackupProgress(progressList)
                backupOperationListener?.onReceiveBackupProgressingList(progressList)
            }

        backupDataRepository.backupSuccessListLiveData
            .observe(lifecycleOwner) { backupList ->
                backupOperationListener?.onReceiveBackupSuccessList(backupList)
            }

        backupDataRepository.backupFailedListLiveData
            .observe(lifecycleOwner) { backupList ->
                initialBackupItems = backupList
                backupOperationListener?.onReceiveBackupFailedList(backupList)
            }

        backupDataRepository.backupCancelledListLiveData
            .observe(lifecycleOwner) { backupList ->
                backupOperationListener?.onReceiveBackupCancelled(backupList)
            }
    }

    /**
     * A null context gives an empty string rather than an exception. US models get their own
     * wording.
     */
    fun getBackupCompleteDescText(context: Context?): String {
        BNRLog.i(TAG, "getBackupCompleteDescText")
        return when {
            context == null -> ""
            Utilities.isUSModel() -> context.resources.getString(R.string.backup_complete_dec_us)
            else -> context.resources.getString(R.string.backup_complete_dec)
        }
    }

    fun getCurrentBNRState() = HostManagerInterface.getInstance().currentBNRState

    /**
     * Sums backupSize over the whole initialBackupItems list, using Long so large totals do not
     * overflow Int. It returns 0 before any list has arrived.
     */
    fun getSizeOfSelectedBackups(): Long {
        var size = 0L
        for (item in initialBackupItems) {
            size += item.backupSize
        }
        BNRLog.i(TAG, "getSizeOfSelectedBackups - size = $size")
        return size
    }

    /**
     * Only one listener is held, and registering again replaces the previous one.
     */
    fun registerBackupListener(listener: BackupOperationListener) {
        BNRLog.i(TAG, "registerBackupListener")
        this.backupOperationListener = listener
    }

    fun registerBroadcastReceiver(context: Context?) {
        context?.let {
            backupDataRepository.registerBroadcastReceiver(it)
        }
    }

    fun sendMessageToGetBackupItems() {
        HostManagerInterface.getInstance().getBackupItemList()
    }

    fun sentMessageToCancelBackup(btAddress: String?) {
        HostManagerInterface.getInstance().cancelBackup(btAddress)
    }

    fun sentMessageToStartBackup(context: Context?, btAddress: String?) {
        backupDataRepository.sentMessageToStartBackup(
            context, btAddress, initialBackupItems
        )
    }

    /**
     * Writes the status into every slot of the list the adapter returns, in place. A null adapter
     * does nothing.
     */
    fun setAllItemSelected(backupItemsAdapter: BackupItemListAdapter?, status: Boolean) {
        BNRLog.i(TAG, "setAllItemSelected")
        if (backupItemsAdapter != null) {
            val length = backupItemsAdapter.getSelectedBackupList().size
            for (i in 0 until length) {
                backupItemsAdapter.getSelectedBackupList()[i] = status
            }
        }
    }

    fun unregisterBackupListener() {
        BNRLog.i(TAG, "unregisterBackupListener")
        backupOperationListener = null
    }

    fun unregisterBroadcastReceiver(context: Context?) {
        context?.let {
            backupDataRepository.unregisterBroadcastReceiver(it)
        }
    }
}
