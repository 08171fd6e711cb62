/*
 * Relays a backup-deletion repository's LiveData to one registered listener, and keeps the user's
 * device selection and per-device status. The current stage is read from the repository on every
 * update, and each stream is delivered only in its own stage. The caller must register a listener
 * and call addObservers first, then set the state that matches the updates it expects; updates
 * that arrive in any other state are dropped. Progress and finish updates overwrite the status on
 * the DeviceItem objects in selectedDeviceList in place, and the whole list is handed on.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.delete

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.hostmanager.br.BNRLog

class DeleteBackupViewModel : ViewModel() {

    private val TAG = "[DeleteBackupViewModel]"

    private var deleteBackupDataRepository: DeleteBackupDataRepository = DeleteBackupDataRepository()

    private var deleteBackupListener: DeleteBackupOperationListener? = null

    var selectedDeviceList: List<DeviceItem> = ArrayList()
    /**
     * Starts empty and is replaced by setSelectedItemList. The getter returns the same array, so
     * changes made by the caller show up here.
     */
    private var selectedList = BooleanArray(0)

    companion object {
        // These values are compared with the repository's state: device list results pass only in
        // 0, progress only in 1, and finish, failed count and finish error only in 2.
        const val STATE_FETCHING_DEVICE_LIST = 0
        const val STATE_DELETING_BACKUP = 1
        const val STATE_DELETED_BACKUP = 2
    }

    /**
     * For each reported entry, copies the status onto the first selected item with the same device
     * id, then stops searching. Entries with no match are ignored. For example, an entry for
     * device "A" with a new status updates only the item whose mDeviceId is "A". The log line
     * prints the item's status before it is overwritten.
     */
    private fun updateSelectedDeviceList(deviceList: List<DeleteBackupItemInfo>) {
        for (info in deviceList) {
            for (item in selectedDeviceList) {
                if (info.deviceId == item.mDeviceId) {
                    BNRLog.i(TAG, "deviceId: ${info.deviceId}, status: ${item.status}")
                    item.status = info.status
                    break
                }
            }
        }
    }

    fun addObservers(lifecycleOwner: LifecycleOwner) {
        BNRLog.i(TAG, "addObservers")

        deleteBackupDataRepository.deviceListLiveData.observe(lifecycleOwner, {
            // State check. Updates are ignored unless the current state matches.
            if (getCurrentState() != STATE_FETCHING_DEVICE_LIST) {
                return@observe
            }

            deleteBackupListener?.onReceiveInitialDeviceList(it)
        })

        deleteBackupDataRepository.deviceListErrorLiveData.observe(lifecycleOwner, {
            // State check. Updates are ignored unless the current state matches.
            if (getCurrentState() != STATE_FETCHING_DEVICE_LIST) {
                return@observe
            }

            deleteBackupListener?.onReceiveDeviceListError(it)
        })

        deleteBackupDataRepository.deleteProgressLiveData.observe(lifecycleOwner, {
            // State check. Updates are ignored unless the current state matches.
            if (getCurrentState() != STATE_DELETING_BACKUP) {
                return@observe
            }

            updateSelectedDeviceList(it)
            // Hands over the whole selected list, including items that this update did not change.
            deleteBackupListener?.onReceiveDeleteProgressingList(selectedDeviceList)
        })

        deleteBackupDataRepository.deleteFinishLiveData.observe(lifecycleOwner, {
            // State check. Updates are ignored unless the current state matches.
            if (getCurrentState() != STATE_DELETED_BACKUP) {
                return@observe
            }
            updateSelectedDeviceList(it)
            deleteBackupListener?.onReceiveDeleteFinishList(selectedDeviceList)
        })

        deleteBackupDataRepository.deleteFailedCountLiveData.observe(lifecycleOwner, {
            // State check. Updates are ignored unless the current state matches.
            if (getCurrentState() != STATE_DELETED_BACKUP) {
                return@observe
            }

            deleteBackupListener?.onReceiveDeleteFailedCount(it)
        })

        deleteBackupDataRepository.deleteFinishErrorLiveData.observe(lifecycleOwner, {
            // State check. Updates are ignored unless the current state matches.
            if (getCurrentState() != STATE_DELETED_BACKUP) {
                return@observe
            }

            deleteBackupListener?.onReceiveDeleteFinishError(it)
        })
    }

    fun getBackupDevicesForDelete() {
        deleteBackupDataRepository.getBackupDevicesForDelete()
    }

    fun getBackupList(): List<DeviceItem> {
        // The `!!` throws NullPointerException if the repository has no list.
        return deleteBackupDataRepository.getBackupList()!!
    }

    fun getCurrentState(): Int {
        return deleteBackupDataRepository.getCurrentState()
    }

    fun getSelectedItemList(): BooleanArray {
        BNRLog.i(TAG, "getSelectedItemList - ${selectedList.size}")
        return selectedList
    }

    /**
     * A null context is skipped silently, and no receiver is registered.
     */
    fun registerBroadcastReceiver(context: Context?) {
        if (context != null) {
            deleteBackupDataRepository.registerReceiver(context)
        }
    }

    fun registerListener(listener: DeleteBackupOperationListener) {
        BNRLog.i(TAG, "registerListener")
        deleteBackupListener = listener
    }

    fun requestForDeleteBackup(devices: String) {
        // The selected devices are passed to the repository before the request is sent, so that
        // the request uses that prepared list.
        deleteBackupDataRepository.prepareDeletingBackup(selectedDeviceList)
        deleteBackupDataRepository.requestForDeleteBackup(devices)
    }

    fun setCurrentState(state: Int) {
        deleteBackupDataRepository.setCurrentState(state)
    }

    fun setSelectedItemList(selectedList: BooleanArray) {
        this.selectedList = selectedList
        BNRLog.i(TAG, "setSelectedItemList - ${selectedList.size}")
    }

    fun unregisterBroadcastReceiver(context: Context?) {
        if (context != null) {
            deleteBackupDataRepository.unregisterReceiver(context)
        }
    }

    fun unregisterListener() {
        BNRLog.i(TAG, "unregisterListener")
        // Observers still run after this, but the `?.` calls become no-ops until another listener
        // is registered.
        deleteBackupListener = null
    }
}
