package com.samsung.wearable.bandplugin.activity.backuprestore.delete

import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem

/**
 * Callbacks for the backup delete flow. They deliver the initial list, the items being deleted,
 * the finished and failed items, the failure count, and integer error codes from listing devices.
 */
interface DeleteBackupOperationListener {
    /** Receive the complete initial device list in the backup. */
    fun onReceiveInitialDeviceList(deviceItemList: List<DeviceItem>)

    /** Receive device list of devices whose backup is going to be deleted. */
    fun onReceiveDeleteProgressingList(responseDeviceList: List<DeviceItem>)

    /** Receive device list after deleting the backups of selected devices. */
    fun onReceiveDeleteFinishList(successDeviceList: List<DeviceItem>)

    /** Receive the items whose backup could not be deleted. */
    fun onReceiveDeleteFinishError(deleteFailedDeviceList: List<DeleteBackupItemInfo>)

    /** Receive the count of failed items while deleting the backup of devices. */
    fun onReceiveDeleteFailedCount(failedItemCount: Int)

    /** Receive the error code while getting the backed up device list. */
    fun onReceiveDeviceListError(errorCode: Int)
}
