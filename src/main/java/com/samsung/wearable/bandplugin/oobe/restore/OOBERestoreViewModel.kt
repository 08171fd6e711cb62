/*
 * Holds the state for the onboarding restore flow and passes most work through to a single
 * repository instance. addObservers watches five repository LiveData streams and relays each
 * emission to the registered restore listener. That listener should be set first, or the emissions
 * are only logged. The view model keeps its own copy of the device list from the first stream plus
 * a selected index, which getSelectedDevice and getTotalSelectedItems read together. Observers are
 * tied to a lifecycle owner, and removeObservers drops all five for that owner.
 */
package com.samsung.wearable.bandplugin.oobe.restore

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.activity.backuprestore.restore.RestoreOperationListener
import com.samsung.wearable.hostmanager.br.BNRLog

class OOBERestoreViewModel : ViewModel() {
    private val TAG = "[OOBERestoreViewModel]"

    /**
     * One repository per view model instance, and all restore messages, broadcast registration and
     * LiveData streams come from it.
     */
    val oobeRestoreDataRepository = OOBERestoreDataRepository()

    /**
     * Replaced rather than cleared by setInitialDeviceList, and empty until the first non-null
     * list arrives.
     */
    private var initialiDeviceItemsList = ArrayList<DeviceItem>()

    /**
     * When null, the observers below still run, but every relay to the listener is skipped.
     */
    private var oobeRestoreOperationListener: RestoreOperationListener? = null

    /**
     * Not checked against the list size, so reads with an index equal to or above the size throw.
     */
    private var selectedDeviceIndex = 0
    var currentRestoreStatus = 0

    fun addObservers(viewLifecycleOwner: LifecycleOwner) {
        BNRLog.i(TAG, "addObservers.")
        val initialDeviceItemListLiveData: LiveData<List<DeviceItem>?> =
            oobeRestoreDataRepository.initialDeviceItemListLiveData
        initialDeviceItemListLiveData.observe(viewLifecycleOwner) { initialDeviceItemList: List<DeviceItem>? ->
            BNRLog.i(TAG, "addObservers: initialDeviceItemListLiveData.")
            // The listener hears null lists too, but only a non-null list replaces the stored
            // copy, so a null emission leaves the previous devices in place.
            oobeRestoreOperationListener?.onReceivedInitialDeviceItemList(initialDeviceItemList)
            if (initialDeviceItemList != null) {
                setInitialDeviceList(initialDeviceItemList)
            }
        }

        val restoreProgressingListLiveData: LiveData<List<BackupItem>> =
            oobeRestoreDataRepository.restoreProgressingListLiveData
        restoreProgressingListLiveData.observe(viewLifecycleOwner) { restoreProgressingList ->
            BNRLog.i(TAG, "addObservers: restoreProgressingListLiveData.")
            oobeRestoreOperationListener?.onReceivedRestoreProgressingList(restoreProgressingList)
        }

        val restoreSuccessListLiveData: LiveData<List<BackupItem>> =
            oobeRestoreDataRepository.restoreSuccessListLiveData
        restoreSuccessListLiveData.observe(viewLifecycleOwner) { restoreSuccessList ->
            BNRLog.i(TAG, "addObservers: restoreSuccessListLiveData.")
            oobeRestoreOperationListener?.onReceivedRestoreSuccessList(restoreSuccessList)
        }

        val restoreFailedListLiveData: LiveData<List<BackupItem>> =
            oobeRestoreDataRepository.restoreFailedListLiveData
        restoreFailedListLiveData.observe(viewLifecycleOwner) { restoreFailedList ->
            BNRLog.i(TAG, "addObservers: restoreFailedListLiveData.")
            oobeRestoreOperationListener?.onReceivedRestoreFailedList(restoreFailedList)
        }

        val restoreCancelledLiveData: LiveData<List<BackupItem>> =
            oobeRestoreDataRepository.restoreCancelledLiveData
        restoreCancelledLiveData.observe(viewLifecycleOwner) { restoreCancelledList ->
            BNRLog.i(TAG, "restoreCancelledLiveData.")
            oobeRestoreOperationListener?.onReceivedRestoreCancelled(restoreCancelledList)
        }
    }

    fun clearRestoreTipCardsSharedPref(mContext: Context, mDeviceID: String) {
        BNRLog.i(TAG, "clearRestoreTipCardsSharedPref: mDeviceID = $mDeviceID")
        oobeRestoreDataRepository.clearRestoreTipCardsSharedPref(mContext, mDeviceID)
    }

    fun getCloudErrorResponseCode(): Int {
        return oobeRestoreDataRepository.getCloudErrorResponseCode()
    }

    fun getInitialDeviceList(): List<DeviceItem> {
        return initialiDeviceItemsList
    }

    fun getSelectedDevice(): DeviceItem {
        BNRLog.i(
            TAG,
            "getSelectedDevice: initialiDeviceItemsList size = " + initialiDeviceItemsList.size + ", selectedDeviceIndex = " + selectedDeviceIndex
        )
        // With three devices and index 2 this returns the third device, while index 3 or an empty
        // list throws IndexOutOfBoundsException.
        return initialiDeviceItemsList[selectedDeviceIndex]
    }

    fun getSelectedDeviceIndex(): Int {
        return selectedDeviceIndex
    }

    fun setSelectedDeviceIndex(index: Int) {
        selectedDeviceIndex = index
    }

    fun getSelectedRestoreItemList(
        selectedList: BooleanArray,
        deviceItem: DeviceItem
    ): List<BackupItem> {
        BNRLog.i(TAG, "getSelectedRestoreItemList")
        return oobeRestoreDataRepository.getSelectedRestoreItemList(
            selectedList,
            deviceItem
        )
    }

    /**
     * The repository computes progress for the given items, while the no-argument overload below
     * leaves the item set to the repository.
     */
    fun getTotalRestoreProgress(restoreItems: List<BackupItem>): Int {
        return oobeRestoreDataRepository.getTotalRestoreProgress(restoreItems)
    }

    fun getTotalRestoreProgress(): Int {
        return oobeRestoreDataRepository.getTotalRestoreProgress()
    }

    fun getTotalSelectedItems(): Int {
        // Counts every backup item of the selected device, not the entries marked in a selection
        // array, and it has the same bounds rule as getSelectedDevice.
        return initialiDeviceItemsList[selectedDeviceIndex].mBackupItemList.size
    }

    fun isEmptyDeviceItemsList(currentDeviceItemList: List<DeviceItem>?): Boolean {
        return oobeRestoreDataRepository.isEmptyDeviceItemsList(currentDeviceItemList)
    }

    fun registerBroadcastReceiver(context: Context) {
        BNRLog.i(TAG, "registerBroadcastReceiver")
        oobeRestoreDataRepository.registerBroadcastReceiver(context)
    }

    /**
     * Must receive the same owner passed to addObservers, since observers added for another owner
     * stay attached.
     */
    fun removeObservers(viewLifecycleOwner: LifecycleOwner) {
        BNRLog.i(TAG, "removeObservers")
        oobeRestoreDataRepository.initialDeviceItemListLiveData
            .removeObservers(viewLifecycleOwner)
        oobeRestoreDataRepository.restoreProgressingListLiveData
            .removeObservers(viewLifecycleOwner)
        oobeRestoreDataRepository.restoreSuccessListLiveData
            .removeObservers(viewLifecycleOwner)
        oobeRestoreDataRepository.restoreFailedListLiveData
            .removeObservers(viewLifecycleOwner)
        oobeRestoreDataRepository.restoreCancelledLiveData
            .removeObservers(viewLifecycleOwner)
    }

    fun requestToSkipRestoreDeviceListFetching() {
        BNRLog.i(TAG, "requestToSkipRestoreDeviceListFetching")
        oobeRestoreDataRepository.requestToSkipRestoreDeviceListFetching()
    }

    fun retrieveRestoreItemList(): List<BackupItem> {
        return oobeRestoreDataRepository.retrieveRestoreItemList()
    }

    fun sendMessageToCancelRestore(mDeviceId: String) {
        BNRLog.i(TAG, "sendMessageToCancelRestore")
        oobeRestoreDataRepository.sendMessageToCancelRestore(mDeviceId)
    }

    fun sendMessageToGetRestoreDeviceList(deviceId: String) {
        BNRLog.i(TAG, "sendMessageToGetRestoreDeviceList")
        oobeRestoreDataRepository.sendMessageToGetRestoreDeviceList(deviceId)
    }

    fun sendMessageToStartRestore(context: Context, deviceItem: DeviceItem) {
        BNRLog.i(TAG, "sendMessageToStartRestore")
        oobeRestoreDataRepository.sendMessageToStartRestore(context, deviceItem)
    }

    fun setInitialDeviceList(deviceList: List<DeviceItem>) {
        // A fresh list is built and filled element by element, so later changes to the caller's
        // list do not alter the stored one, though the items themselves are shared.
        initialiDeviceItemsList = ArrayList<DeviceItem>()
        for (deviceItem in deviceList) {
            initialiDeviceItemsList.add(deviceItem)
        }
    }

    fun setOOBERestoreSkipStatus(status: Boolean) {
        BNRLog.i(TAG, "setOOBERestoreSkipStatus : $status")
        oobeRestoreDataRepository.setOOBERestoreSkipStatus(status)
    }

    /**
     * Call before addObservers so the first emissions reach the listener, and pass null to silence
     * every relay.
     */
    fun setRestoreOperationListener(oobeRestoreOperationListener: RestoreOperationListener?) {
        BNRLog.i(TAG, "setRestoreOperationListener")
        this.oobeRestoreOperationListener = oobeRestoreOperationListener
    }

    /**
     * Should pair with an earlier registerBroadcastReceiver call on the same repository.
     */
    fun unregisterBroadcastReceiver(context: Context) {
        BNRLog.i(TAG, "unregisterBroadcastReceiver")
        oobeRestoreDataRepository.unregisterBroadcastReceiver(context)
    }
}
