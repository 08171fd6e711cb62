/*
 * Keeps the state of a restore screen and passes its requests on to one RestoreDataRepository
 * owned by this ViewModel. It also relays the repository's LiveData updates to a
 * RestoreOperationListener. It stores the most recent non-null device list together with a
 * selected index. The index -1 means no device is chosen, and then the device id and restore items
 * come from the repository instead. Set the listener before addObservers emits anything, or those
 * callbacks are lost. removeObservers detaches the observers and then resets the repository's
 * LiveData.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.restore

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.hostmanager.br.BNRLog
import org.json.JSONArray

class RestoreViewModel: ViewModel()
{
    private val TAG = "[RestoreViewModel]"

    /**
     * Holds a copy of the most recent non-null device list received from the repository.
     * setInitialDeviceList replaces it as a whole.
     */
    private var initialiDeviceItemsList: MutableList<DeviceItem> = mutableListOf<DeviceItem>()
    /**
     * -1 is the "nothing selected" value that getCurrentRestoreDeviceId and
     * getSelectedDeviceRestoreItems check. With it, both read from the repository instead of from
     * this list.
     */
    private var selectedDeviceIndex = -1

    /**
     * Null while unset or cleared, and then every emission is logged but goes nowhere.
     */
    private var restoreOperationListener: RestoreOperationListener? = null

    val restoreDataRepository = RestoreDataRepository()

    var restoreProgressData = JSONArray()
    var currentRestoreStatus = 0
    var isRestoreFailureViewOpenedFromNotification = false

    /**
     * Each observer is bound to viewLifecycleOwner, so LiveData only delivers while that owner is
     * active and drops the observer when it is destroyed. Calling this twice for one owner without
     * removeObservers adds a second observer to each stream.
     */
    fun addObservers(viewLifecycleOwner: LifecycleOwner)
    {
        BNRLog.i(TAG, "addObservers.")

        val initialDeviceItemListLiveData = restoreDataRepository.initialDeviceItemListLiveData
        initialDeviceItemListLiveData.observe(viewLifecycleOwner, { deviceItemsList: List<DeviceItem>? ->
            BNRLog.i(TAG, "addObservers: initialDeviceItemListLiveData.")
            // The listener is called before the local copy is updated, and it also gets null. So
            // getInitialDeviceList read inside this callback still returns the previous list.
            restoreOperationListener?.onReceivedInitialDeviceItemList(deviceItemsList)

            // A null emission leaves the previously stored list unchanged.
            if (deviceItemsList != null)
            {
                setInitialDeviceList(deviceItemsList)
            }
        })

        val restoreProgressingListLiveData = restoreDataRepository.restoreProgressingListLiveData
        restoreProgressingListLiveData.observe(viewLifecycleOwner,
                                               { backupItemList: List<BackupItem> ->
                                                   BNRLog.i(TAG, "addObservers: restoreProgressingListLiveData.")
                                                   restoreOperationListener?.onReceivedRestoreProgressingList(backupItemList)
                                               })

        val restoreSuccessListLiveData = restoreDataRepository.restoreSuccessListLiveData
        restoreSuccessListLiveData.observe(viewLifecycleOwner,
                                           { backupItemList: List<BackupItem> ->
                                               BNRLog.i(TAG, "addObservers: restoreSuccessListLiveData.")
                                               restoreOperationListener?.onReceivedRestoreSuccessList(backupItemList)
                                           })

        val restoreFailedListLiveData = restoreDataRepository.restoreFailedListLiveData
        restoreFailedListLiveData.observe(viewLifecycleOwner,
                                          { backupItemList: List<BackupItem> ->
                                              BNRLog.i(TAG, "addObservers: restoreFailedListLiveData.")
                                              restoreOperationListener?.onReceivedRestoreFailedList(backupItemList)
                                          })

        val restoreCancelledLiveData = restoreDataRepository.restoreCancelledLiveData
        restoreCancelledLiveData.observe(viewLifecycleOwner) { backupItemList: List<BackupItem> ->
            BNRLog.i(TAG, "restoreCancelledLiveData.")
            restoreOperationListener?.onReceivedRestoreCancelled(backupItemList)
        }
    }

    fun getCloudErrorResponseCode(): Int
    {
        return restoreDataRepository.getCloudErrorResponseCode()
    }

    fun getCurrentBNRState(): Int
    {
        val bnrCurrentState = restoreDataRepository.getCurrentBNRState()
        BNRLog.i(TAG, "bnrCurrentState = $bnrCurrentState")
        return bnrCurrentState
    }

    fun getCurrentRestoreDeviceId(): String
    {
        val restoreDeviceId: String
        BNRLog.i(TAG, "getCurrentRestoreDeviceId")

        // For example, index -1 returns the repository's id. With index 2 and a list of two
        // devices, getSelectedDeviceItem returns null and the result is "".
        if (getSelectedDeviceIndex() == -1)
        {
            restoreDeviceId = restoreDataRepository.getCurrentRestoreDeviceId()
        }
        else
        {
            val deviceItem = getSelectedDeviceItem()
            restoreDeviceId = deviceItem?.mDeviceId ?: ""
        }

        BNRLog.i(TAG, "getCurrentRestoreDeviceId", "restoreDeviceId = $restoreDeviceId")
        return restoreDeviceId
    }

    fun getInitialDeviceList(): List<DeviceItem>
    {
        return initialiDeviceItemsList
    }

    fun getRestoreItems(): List<BackupItem>
    {
        return restoreDataRepository.getRestoreItems()
    }

    fun getSelectedDeviceIndex(): Int
    {
        BNRLog.i(TAG, "getSelectedDeviceIndex", "selectedDeviceIndex = $selectedDeviceIndex")
        return selectedDeviceIndex
    }

    fun getSelectedDeviceItem(): DeviceItem?
    {
        BNRLog.i(TAG, "getSelectedDeviceItem(): initialiDeviceItemsList size = ${initialiDeviceItemsList.size}, selectedDeviceIndex = $selectedDeviceIndex")

        // Both bounds are needed: with size 3, index 3 fails the first test and any negative index
        // fails the second, so both give null instead of an exception.
        if ((initialiDeviceItemsList.size > selectedDeviceIndex) && (selectedDeviceIndex >= 0))
        {
            return initialiDeviceItemsList[selectedDeviceIndex]
        }

        return null
    }

    fun getSelectedDeviceRestoreItems(): List<BackupItem>
    {
        var selectedDeviceRestoreItems: List<BackupItem>
        BNRLog.i(TAG, "getSelectedDeviceRestoreItems")

        // Starts as an empty list, so a selected index that points outside the device list yields
        // no items rather than the repository's items.
        selectedDeviceRestoreItems = emptyList()

        if (getSelectedDeviceIndex() == -1)
        {
            selectedDeviceRestoreItems = restoreDataRepository.getRestoreItems()
        }
        else
        {
            val deviceItem = getSelectedDeviceItem()

            if (deviceItem != null)
            {
                selectedDeviceRestoreItems = deviceItem.mBackupItemList
            }
        }

        return selectedDeviceRestoreItems
    }

    fun getTotalRestoreProgress(): Int
    {
        return restoreDataRepository.getTotalRestoreProgress()
    }

    fun isEmptyDeviceItemsList(currentDeviceItemList: List<DeviceItem>?): Boolean
    {
        return restoreDataRepository.isEmptyDeviceItemsList(currentDeviceItemList)
    }

    fun registerBroadcastReceiver(context: Context)
    {
        BNRLog.i(TAG, "registerBroadcastReceiver")
        restoreDataRepository.registerBroadcastReceiver(context)
    }

    fun removeObservers(viewLifecycleOwner: LifecycleOwner)
    {
        BNRLog.i(TAG, "removeObservers")

        // All five streams observed in addObservers are detached here, so a reattached view gets
        // no duplicate callbacks.
        restoreDataRepository.initialDeviceItemListLiveData.removeObservers(viewLifecycleOwner)
        restoreDataRepository.restoreProgressingListLiveData.removeObservers(viewLifecycleOwner)
        restoreDataRepository.restoreSuccessListLiveData.removeObservers(viewLifecycleOwner)
        restoreDataRepository.restoreFailedListLiveData.removeObservers(viewLifecycleOwner)
        restoreDataRepository.restoreCancelledLiveData.removeObservers(viewLifecycleOwner)

        // This runs after the observers are detached, so whatever the reset posts does not reach
        // this owner's callbacks.
        restoreDataRepository.resetLiveData()
    }

    fun requestToSkipRestoreDeviceListFetching()
    {
        BNRLog.i(TAG, "requestToSkipRestoreDeviceListFetching")
        restoreDataRepository.requestToSkipRestoreDeviceListFetching()
    }

    fun retrieveRestoreItemList(): List<BackupItem>
    {
        return restoreDataRepository.retrieveRestoreItemList()
    }

    fun sendMessageToCancelRestore(mDeviceId: String)
    {
        BNRLog.i(TAG, "sendMessageToCancelRestore")
        restoreDataRepository.sendMessageToCancelRestore(mDeviceId)
    }

    fun sendMessageToGetRestoreDeviceList(deviceId: String)
    {
        BNRLog.i(TAG, "sendMessageToGetRestoreDeviceList")
        restoreDataRepository.sendMessageToGetRestoreDeviceList(deviceId)
    }

    fun sendMessageToStartRestore(context: Context, restoreDeviceId: String, restoreItems: List<BackupItem>)
    {
        BNRLog.i(TAG, "sendMessageToStartRestore")
        restoreDataRepository.sendMessageToStartRestore(context, restoreDeviceId, restoreItems)
    }

    fun setInitialDeviceList(deviceList: List<DeviceItem>)
    {
        // A fresh list is built instead of clearing the old one. A list handed out earlier by
        // getInitialDeviceList therefore keeps its contents, and later changes to deviceList do
        // not show up here.
        initialiDeviceItemsList = mutableListOf<DeviceItem>()
        for (deviceItem in deviceList)
        {
            initialiDeviceItemsList.add(deviceItem)
        }
    }

    /**
     * Passing null detaches the listener, but the observers stay registered.
     */
    fun setRestoreOperationListener(restoreOperationListener: RestoreOperationListener?)
    {
        BNRLog.i(TAG, "setRestoreOperationListener")
        this.restoreOperationListener = restoreOperationListener
    }

    /**
     * No range check is done here. An out-of-range value only makes getSelectedDeviceItem return
     * null, and -1 switches lookups back to the repository.
     */
    fun setSelectedDeviceIndex(selectedDeviceIndex: Int)
    {
        this.selectedDeviceIndex = selectedDeviceIndex
    }

    /**
     * Pass the same context that was given to registerBroadcastReceiver.
     */
    fun unregisterBroadcastReceiver(context: Context)
    {
        BNRLog.i(TAG, "unregisterBroadcastReceiver")
        restoreDataRepository.unregisterBroadcastReceiver(context)
    }
}
