/*
 * Runs cloud backup, restore and backup deletion for a connected band. It hands each request to
 * one of three injected process objects and turns their listener callbacks into broadcast Intents
 * and notifications. Each public method that starts or cancels work sets bnrCurrentState first.
 * The private listeners read that state when results arrive to pick cancel or start messages,
 * notifications and auto-backup rescheduling, and completion callbacks reset it to NONE.
 * Screen-visibility flags decide whether notifications appear, and fields such as btAddress and
 * selectedItemsTransString carry request data to later callbacks.
 */
package com.samsung.wearable.hostmanager.br.scloud.backuprestore

import android.content.Intent

import com.samsung.wearable.hostmanager.HMApplication
import com.samsung.wearable.hostmanager.br.BNRLog
import com.samsung.wearable.hostmanager.br.scloud.BNRScloudUtils
import com.samsung.wearable.hostmanager.br.scloud.BnRState
import com.samsung.wearable.hostmanager.br.scloud.autobackup.AutoBackupUtil
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener.AutoBackupFilesCopyListener
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener.ScloudBackupListener
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener.ScloudDeleteBackupListener
import com.samsung.wearable.hostmanager.br.scloud.backuprestore.listener.ScloudRestoreListener
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDataInfo
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.BackupDevicesResponseBody
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.DeleteDataModel
import com.samsung.wearable.hostmanager.br.scloud.restapiservice.datamodel.RestoreDataModel
import com.samsung.wearable.hostmanager.br.scloud.util.SharePrefDataRepository
import com.samsung.wearable.hostmanager.br.utils.BNRCommonUtils
import com.samsung.wearable.hostmanager.br.utils.BnRNotification
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The three process objects do the cloud work; this class keeps per-session state and passes its
 * private listener objects to them, so every result comes back through the listeners declared at
 * the bottom.
 */
class ScloudBNRManager(
    val scloudBackupProcess: ScloudBackupProcess,
    val scloudRestoreProcess: ScloudRestoreProcess,
    val scloudDeleteBackupProcess: ScloudDeleteBackupProcess
) {

    private val TAG = "[ScloudBNRManager]"

    /**
     * One state is shared by the backup, restore and delete flows, so starting one flow overwrites
     * the state of another. Cancel methods set a *_CANCEL value, and completion callbacks compare
     * against it before resetting to NONE.
     */
    private var bnrCurrentState: BnRState = BnRState.NONE
    /**
     * Set only by the restore listener's device-list callback; it is true when no device remains
     * after filtering by btAddress, and false until such a callback arrives.
     */
    private var isBackupItemEmpty: Boolean = false
    /**
     * Display text from doCloudBackup, shown in the backup progress notification;
     * doAutoCloudBackup leaves it unchanged.
     */
    private var currentBackupItemName: String = ""
    /**
     * True from the moment autoBackupFilesListener starts a backup until the backup complete
     * callback clears it. While true, progress notifications are suppressed and a failure
     * schedules a retry instead of storing a failed list.
     */
    private var isAutoBackupStarted: Boolean = false
    /**
     * While true, backup progress and error notifications are not shown.
     */
    private var isBackupScreenVisible: Boolean = false
    /**
     * While true, restore progress, completion and error notifications are not shown.
     */
    private var isRestoreScreenVisible: Boolean = false
    /**
     * Kept from doCloudRestore as the text for restore progress notifications.
     */
    private var selectedItemsTransString: String = ""
    /**
     * JSON array string from the latest restore progress callback; empty until the first one
     * arrives.
     */
    private var restoreItems: String = ""
    /**
     * Address used to filter cloud device lists in both onRecievedBackupDeviceList callbacks; set
     * by deleteBackup, getBackupDevicesForDelete and getBackupDevicesForRestore, but not by
     * doCloudBackup.
     */
    private var btAddress: String = ""
    /**
     * Device id of the restore started last by doCloudRestore; empty before any restore.
     */
    private var currentRestoreDeviceId: String = ""

    /**
     * The state is set before the process is cancelled. When the complete callback arrives it then
     * sends "bnr_backup_cancel" and, on failure, removes the notification instead of storing a
     * failed list.
     */
    fun cancelBackup() {
        BNRLog.i(TAG, "cancelBackup")
        bnrCurrentState = BnRState.BACKUP_CANCEL
        scloudBackupProcess.cancelBackup()
        BnRNotification.getInstance().showBackupCancelNotification()
    }

    /**
     * Changes only the shared state; no call reaches scloudDeleteBackupProcess, and the delete
     * complete callback resets the state to NONE regardless.
     */
    fun cancelDelete() {
        BNRLog.i(TAG, "cancelDelete")
        bnrCurrentState = BnRState.DELETE_CANCEL
    }

    /**
     * The restore process receives the cancel state directly. The later complete callback then
     * reports "bnr_restore_cancel" and forces the result to failure.
     */
    fun cancelRestore() {
        BNRLog.i(TAG, "cancelRestore")
        bnrCurrentState = BnRState.RESTORE_CANCEL
        scloudRestoreProcess.setCurrentBNRState(bnrCurrentState)
        BnRNotification.getInstance().showRestoreCancelNotification()
    }

    /**
     * The address is stored so the delete listener's device-list callback can filter by it.
     * Progress and completion return through scloudDeleteBackupListener.
     */
    fun deleteBackup(deviceId: String, curDeviceBTAddress: String, items: String) {
        BNRLog.i(TAG, "deleteBackup:: deviceId = $deviceId, curDeviceBTAddress = $curDeviceBTAddress")
        bnrCurrentState = BnRState.DELETE_START
        btAddress = curDeviceBTAddress
        scloudDeleteBackupProcess.startDeleteBackup(
            scloudDeleteBackupListener,
            curDeviceBTAddress,
            items
        )
    }

    /**
     * This is the first of two steps. Only the item files are collected here; the backup starts in
     * autoBackupFilesListener once collection completes, and that callback marks the run as
     * automatic.
     */
    fun doAutoCloudBackup() {
        BNRLog.i(TAG, "doAutoCloudBackup")
        bnrCurrentState = BnRState.BACKUP_START
        scloudBackupProcess.getRegisteredBackupItems(autoBackupFilesListener)
    }

    /**
     * The btAddress parameter shadows the field, so the field stays unchanged and only the backup
     * process receives this address.
     */
    fun doCloudBackup(btAddress: String, items: String, displayString: String) {
        BNRLog.i(TAG, "doCloudBackup")
        bnrCurrentState = BnRState.BACKUP_START
        currentBackupItemName = displayString
        scloudBackupProcess.setBTAddress(btAddress)
        scloudBackupProcess.startBackup(scloudBackupListener, items, displayString)
    }

    /**
     * The fields are assigned after startRestore returns. Callbacks that arrive during that call
     * still see the previous restore's text and device id.
     */
    fun doCloudRestore(
        restoreDeviceId: String,
        itemNameList: List<String>,
        cidList: List<String>,
        selectedItemsTransString: String
    ) {
        BNRLog.i(TAG, "doCloudRestore")
        bnrCurrentState = BnRState.RESTORE_START
        scloudRestoreProcess.startRestore(
            scloudRestoreListener,
            restoreDeviceId,
            itemNameList,
            cidList,
            selectedItemsTransString
        )
        this.selectedItemsTransString = selectedItemsTransString
        currentRestoreDeviceId = restoreDeviceId
    }

    /**
     * Leaves bnrCurrentState untouched. The list arrives in the delete listener's
     * onRecievedBackupDeviceList, which broadcasts with the same request tag as the restore
     * listing.
     */
    fun getBackupDevicesForDelete(btAddress: String) {
        BNRLog.i(TAG, "getBackupDevicesForDelete.")
        this.btAddress = btAddress
        scloudDeleteBackupProcess.getBackupDevicesForDelete(scloudDeleteBackupListener, btAddress)
    }

    /**
     * FETCH_RESTORE_DATA stays set until the restore listener's device-list callback. If
     * requestToSkipRestoreDeviceListFetching runs before that callback, the result is dropped.
     */
    fun getBackupDevicesForRestore(btAddress: String) {
        BNRLog.i(TAG, "getBackupDevicesForRestore: btAddress = $btAddress")
        bnrCurrentState = BnRState.FETCH_RESTORE_DATA
        this.btAddress = btAddress
        scloudRestoreProcess.setBTAddress(btAddress)
        scloudRestoreProcess.getBackupDevicesForRestore(scloudRestoreListener)
    }

    /**
     * Unlike doAutoCloudBackup, this passes no listener and leaves bnrCurrentState as it is.
     */
    fun getBackupItemList() {
        BNRLog.i(TAG, "getBackupItemList")
        scloudBackupProcess.getRegisteredBackupItems()
    }

    /**
     * Returns the enum ordinal, so the number callers receive depends on the declaration order in
     * BnRState.
     */
    fun getCurrentBNRState(): Int {
        BNRLog.i(TAG, "bnrCurrentState = ${bnrCurrentState.name}")
        return bnrCurrentState.ordinal
    }

    fun getCurrentRestoreDeviceId(): String {
        BNRLog.i(TAG, "getCurrentRestoreDeviceId")
        return currentRestoreDeviceId
    }

    fun getRestoreItems(): String {
        BNRLog.i(TAG, "getRestoreItems")
        return restoreItems
    }

    /**
     * A new AutoBackupUtil is made per call and given this class's simple name as the caller
     * reference, along with the address of the band connected right now. The backup complete
     * callback calls this with 86400 after success and with 3600 after a failed automatic run.
     */
    fun handleAutoBackup(timeInterval: Long) {
        BNRLog.i(TAG, "handleAutoBackup: timeInterval = $timeInterval")
        val autoBackupUtil = AutoBackupUtil()
        val curBTADD = BNRCommonUtils.getConnectedBandBTAddress()
        val refClass = ScloudBNRManager::class.java.simpleName
        autoBackupUtil.handleAutoBackup(refClass, timeInterval, curBTADD)
    }

    /**
     * Reports the value from the latest restore device list; it stays false if no list has been
     * received.
     */
    fun isNoBackupFragmentVisibilityEnable(): Boolean {
        BNRLog.i(TAG, "isNoBackupFragmentVisibilityEnable() isBackupItemEmpty : $isBackupItemEmpty")
        return this.isBackupItemEmpty
    }

    /**
     * The restore listener's device-list callback checks for this state, resets it to NONE and
     * returns without broadcasting or updating isBackupItemEmpty.
     */
    fun requestToSkipRestoreDeviceListFetching() {
        BNRLog.i(TAG, "requestToSkipRestoreDeviceListFetching.")
        bnrCurrentState = BnRState.SKIP_FETCHING_RESTORE_DATA
        scloudRestoreProcess.requestToSkipRestoreDeviceListFetching()
    }

    /**
     * Showing the screen clears any current notification; while it stays visible, backup
     * notifications are suppressed.
     */
    fun setBackupScreenVisibility(visible: Boolean) {
        BNRLog.i(TAG, "setBackupScreenVisibility - $visible")
        if (visible) {
            BnRNotification.getInstance().removeNotification()
        }
        isBackupScreenVisible = visible
    }

    /**
     * Showing the screen clears any current notification; while it stays visible, restore
     * notifications are suppressed.
     */
    fun setRestoreScreenVisibility(visible: Boolean) {
        BNRLog.i(TAG, "setRestoreScreenVisibility - $visible")
        if (visible) {
            BnRNotification.getInstance().removeNotification()
        }
        isRestoreScreenVisible = visible
    }

    /**
     * If put throws JSONException, the stack trace is printed and the object is returned with
     * whatever keys were already added.
     */
    private fun createBackupItemJSONObject(
        backup_item: String,
        timestamp: Long,
        backup_size: Long
    ): JSONObject {
        val backupDataObj = JSONObject()
        try {
            backupDataObj.put("backup_item", backup_item)
            backupDataObj.put("timestamp", timestamp)
            backupDataObj.put("backup_size", backup_size)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return backupDataObj
    }

    /**
     * Same as createRestoreItemJSONObject's backup sibling but with "cid" first. It is used for
     * each content entry in both device-list callbacks.
     */
    private fun createRestoreItemJSONObject(
        cid: String,
        backup_item: String,
        timestamp: Long,
        backup_size: Long
    ): JSONObject {
        val backupDataObj = JSONObject()
        try {
            backupDataObj.put("cid", cid)
            backupDataObj.put("backup_item", backup_item)
            backupDataObj.put("timestamp", timestamp)
            backupDataObj.put("backup_size", backup_size)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return backupDataObj
    }

    /**
     * Maps an item name to its cid for restore progress entries. Any name other than the four
     * listed gets the fallback cid, which getItemName maps to "set". For example, "app" goes to a
     * cid and back to "app", while an unknown name comes back as "set".
     */
    private fun getCID(curItem: String): String {
        return when (curItem) {
            "app" -> "MijQ5yH7eD"
            "qpa" -> "qmCKLUZFk9"
            "til" -> "NPStrRfQ2D"
            "wat" -> "GANieuMy79"
            else -> "XoOG3OVXUY"
        }
    }

    /**
     * Maps a cid to an item name; any cid not listed, including null turned into a string, gives
     * "set".
     */
    private fun getItemName(cid: String): String {
        return when (cid) {
            "qmCKLUZFk9" -> "qpa"
            "NPStrRfQ2D" -> "til"
            "MijQ5yH7eD" -> "app"
            "GANieuMy79" -> "wat"
            else -> "set"
        }
    }

    /**
     * Sent only after a successful restore, following the restore complete broadcast.
     */
    private fun sendBroadcastToInlineCue() {
        val intent = Intent()
        intent.action = "com.samsung.wearable.bandmodule.ACTION_RESTORE_COMPLETED"
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
    }

    /**
     * When file collection finishes, the band address is read at that moment rather than stored
     * earlier. The flag is set before startBackup, and an empty display string is passed because
     * auto backups show no progress notification.
     */
    private val autoBackupFilesListener = object : AutoBackupFilesCopyListener {
        override fun onCompleteModuleFilesCollection(items: String) {
            val curBTADD = BNRCommonUtils.getConnectedBandBTAddress()
            BNRLog.i(
                TAG,
                "doAutoBackup: btAddress = $curBTADD, items: $items"
            )
            isAutoBackupStarted = true
            bnrCurrentState = BnRState.BACKUP_START
            scloudBackupProcess.setBTAddress(curBTADD)
            scloudBackupProcess.startBackup(scloudBackupListener, items, "")
        }
    }

    /**
     * Receives backup results and turns them into broadcasts, notifications and auto-backup
     * scheduling, based on bnrCurrentState and isAutoBackupStarted.
     */
    private val scloudBackupListener = object : ScloudBackupListener {
        // Any item whose status is exactly "FAILED" marks the whole backup failed; an empty list
        // counts as success. For example, statuses ["DONE", "FAILED"] give isBackupSuccess false.
        override fun onRecievedScloudBackupCompleteResponse(
            backupDataInfoList: List<BackupDataInfo>,
            errorCode: Int
        ) {
            BNRLog.i(TAG, "onRecievedScloudBackupCompleteResponse: backupDataInfoList size = ${backupDataInfoList.size}, errorCode = $errorCode")
            val backupDataObj = JSONArray()
            var isBackupSuccess = true
            for (backupDataInfo in backupDataInfoList) {
                val item = JSONObject()
                item.put("backup_item", backupDataInfo.itemName)
                item.put("timestamp", backupDataInfo.timeStamp)
                item.put("percentage", backupDataInfo.percentage)
                item.put("status", backupDataInfo.status)
                val backupProg = backupDataInfo.percentage
                BNRLog.i(TAG, "backupDataInfoList: $backupDataInfo")
                BNRLog.i(TAG, "item = $item")
                backupDataObj.put(item)
                if (backupDataInfo.status == "FAILED") {
                    isBackupSuccess = false
                }
            }

            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR"
            intent.putExtra("what", 8002)
            // The request tag follows the state at callback time, so a cancel that arrives before
            // completion turns the result into "bnr_backup_cancel".
            if (bnrCurrentState == BnRState.BACKUP_CANCEL) {
                intent.putExtra(
                    "request",
                    "bnr_backup_cancel"
                )
            } else {
                intent.putExtra("request", "bnr_backup_start")
            }
            intent.putExtra("backup_items", backupDataObj.toString())
            intent.putExtra("isBackupSuccess", isBackupSuccess)
            BNRLog.i(
                TAG,
                "backupDataObj size = ${backupDataObj.length()}, isAutoBackupStarted = $isAutoBackupStarted"
            )
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)

            // Success always schedules the regular interval, whether the backup was manual or
            // automatic, and clears the notification.
            if (isBackupSuccess) {
                BNRLog.i(TAG, "sendBackupCompleteResponse: NO_ERROR")
                /*On success, schedule the next auto backup with the regular interval. */
                handleAutoBackup(86400L)
                BnRNotification.getInstance().removeNotification()
            } else {
                // A failed automatic backup only schedules a retry; it shows no notification and
                // stores no failed list.
                if (isAutoBackupStarted) {
                    /*If auto backup fails, schedule a retry with the short interval.*/
                    handleAutoBackup(3600L)
                } else {
                    // A failed manual backup that was not cancelled stores the failed list and
                    // shows an error if the screen is hidden. In any other state, such as
                    // BACKUP_CANCEL, the notification is removed.
                    if (bnrCurrentState == BnRState.BACKUP_START) {
                        SharePrefDataRepository().setBackupFailedList(backupDataObj)
                        if (!isBackupScreenVisible) {
                            BnRNotification.getInstance().showCloudErrorNotificationForBackup()
                        }
                    } else {
                        BnRNotification.getInstance().removeNotification()
                    }
                }
            }
            // Both resets must come after the branches above, which read these values.
            bnrCurrentState = BnRState.NONE
            isAutoBackupStarted = false
        }

        // Size is always sent as 0. The extra key is "backupItems", unlike "backup_items" in the
        // other backup broadcasts, so receivers must read this exact key.
        override fun onRecievedScloudBackupItemResponse(backupDataInfoList: List<BackupDataInfo>) {
            BNRLog.i(TAG, "onRecievedScloudBackupItemResponse: backupDataInfoList size = ${backupDataInfoList.size}")
            val backupDataObj = JSONArray()
            for (backupDataInfo in backupDataInfoList) {
                val backupItemData = createBackupItemJSONObject(
                    backupDataInfo.itemName,
                    backupDataInfo.timeStamp,
                    0
                )
                backupDataObj.put(backupItemData)
            }
            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR"
            intent.putExtra("what", 8002)
            intent.putExtra("request", "bnr_backup_get_items")
            intent.putExtra("backupItems", backupDataObj.toString())
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        }

        // itemProgress is the sum of the item percentages. The broadcast carries that sum, while
        // the notification shows the average. For example, items at 100, 50 and 0 send progress
        // 150 and show 50.
        override fun onRecievedScloudBackupProgressResponse(backupDataInfoList: List<BackupDataInfo>) {
            BNRLog.i(TAG, "onRecievedScloudBackupProgressResponse: backupDataInfoList size = ${backupDataInfoList.size}")
            val backupDataObj = JSONArray()
            var itemProgress = 0
            for (backupDataInfo in backupDataInfoList) {
                val item = JSONObject()
                item.put("backup_item", backupDataInfo.itemName)
                item.put("timestamp", backupDataInfo.timeStamp)
                item.put("percentage", backupDataInfo.percentage)
                item.put("status", backupDataInfo.status)
                item.put("backup_size", backupDataInfo.backupSize)
                itemProgress += backupDataInfo.percentage
                BNRLog.i(TAG, "item = $item")
                backupDataObj.put(item)
            }
            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR"
            intent.putExtra("what", 8002)
            intent.putExtra("request", "bnr_backup_progress")
            intent.putExtra("backup_items", backupDataObj.toString())
            intent.putExtra("progress", itemProgress)
            BNRLog.i(
                TAG,
                "backupDataObj size = ${backupDataObj.length()}, isAutoBackupStarted = $isAutoBackupStarted"
            )
            // A progress notification appears only for a manual backup still in BACKUP_START while
            // the backup screen is hidden; once cancelled, no further progress notifications show.
            if (!isAutoBackupStarted) {
                if (bnrCurrentState == BnRState.BACKUP_START) {
                    if (!isBackupScreenVisible) {
                        BnRNotification.getInstance()
                            .showBackupProgressNotification(itemProgress / backupDataInfoList.size, currentBackupItemName)
                    }
                }
            }
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        }

        // Uses its own action and carries no "what" extra, unlike the other backup broadcasts.
        override fun onRecievedScloudLastBackupTime(timeStamp: Long) {
            BNRLog.i(TAG, "onRecievedScloudLastBackupTime")
            val intent = Intent()
            intent.action = "com.samsung.wearable.bandmodule.ACTION_GET_LAST_BACKUP_TIME"
            intent.putExtra("request", "bnr_get_last_backup_time")
            intent.putExtra("last_backup_time", timeStamp)
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        }
    }

    /**
     * Receives restore device lists and restore progress and completion, and keeps the process's
     * copy of the state in sync through setCurrentBNRState.
     */
    private val scloudRestoreListener = object : ScloudRestoreListener {
        override fun onRecievedBackupDeviceList(
            result: Int,
            response: List<BackupDevicesResponseBody>?
        ) {
            // The skip check must come first. A skipped fetch resets the state without notifying
            // the restore process and sends nothing.
            BNRLog.i(TAG, "onRecievedBackupDeviceList: response list size = ${response?.size}, result = $result, bnrCurrentState = ${bnrCurrentState.name}")
            if (bnrCurrentState == BnRState.SKIP_FETCHING_RESTORE_DATA) {
                BNRLog.i(TAG, "Fetching restore data is skipped.")
                bnrCurrentState = BnRState.NONE
                return
            }
            // The state is reset and pushed to the restore process before the list is built,
            // whatever the result code.
            bnrCurrentState = BnRState.NONE
            scloudRestoreProcess.setCurrentBNRState(bnrCurrentState)

            // The list is filtered by the address stored in getBackupDevicesForRestore; a null
            // response is passed to the filter unchanged.
            val filteredResponse =
                BNRScloudUtils().getFilteredDeviceList(btAddress, response)
            BNRLog.i(TAG, "filteredResponse list size = ${filteredResponse.size}")
            isBackupItemEmpty = filteredResponse.size == 0
            val backupDataObj = JSONArray()
            for (device in filteredResponse) {
                val backupItemDetails = JSONArray()
                // total_size is the sum of content usage. For example, contents using 100 and 250
                // give total_size 350.
                var deviceBackupSize: Long = 0

                val contentsList = device.contents_list
                // A device with a null contents list gets an empty backup_item_list and total_size
                // 0.
                if (contentsList != null) {
                    for (content in contentsList) {
                        // backup_time must be non-null; the !! throws NullPointerException
                        // otherwise and no broadcast is sent.
                        val backupItem = createRestoreItemJSONObject(
                            content.cid.toString(),
                            getItemName(content.cid.toString()),
                            content.backup_time!!,
                            content.usage
                        )
                        backupItemDetails.put(backupItem)
                        deviceBackupSize += content.usage
                    }
                }

                // device list
                val deviceItem = JSONObject()
                // device_name and model_name both come from model. device_watchface is included
                // here but not in the delete listener's version of this list.
                deviceItem.put("device_name", device.model)
                deviceItem.put("device_alias_name", device.alias)
                deviceItem.put("device_id", device.device_id)
                deviceItem.put("timestamp", device.latest_backup_time)
                deviceItem.put("total_size", deviceBackupSize)
                deviceItem.put("model_name", device.model)
                deviceItem.put("device_model_code", device.model_code)
                deviceItem.put("device_watchface", device.watchFace)
                deviceItem.put("backup_item_list", backupItemDetails)
                backupDataObj.put(deviceItem)
                BNRLog.i(TAG, "deviceItem = $deviceItem")
            }
            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
            intent.putExtra("what", 8004)
            intent.putExtra("request", "bnr_restore_get_devices_list_info")
            intent.putExtra("restore_items", backupDataObj.toString())
            intent.putExtra("result", result)
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        }

        // Any status other than exactly "SUCCESS" marks the restore failed; an empty list counts
        // as success unless the restore was cancelled.
        override fun onRecievedScloudRestoreCompleteResult(restoreDataModelList: List<RestoreDataModel>) {
            BNRLog.i(TAG, "onRecievedScloudRestoreCompleteResult")
            var isRestoreSuccess = true
            for (restoreDataModel in restoreDataModelList) {
                if (restoreDataModel.status != "SUCCESS") {
                    isRestoreSuccess = false
                }
                BNRLog.i(
                    TAG,
                    "item = ${restoreDataModel.restore_item}, percentage = ${restoreDataModel.percentage}, status = ${restoreDataModel.status}"
                )
            }

            var requestMessage = "bnr_restore_start"
            // A cancel overrides the item results. It forces failure and removes the notification,
            // yet the error notification below can still appear if the restore screen is hidden.
            if (bnrCurrentState == BnRState.RESTORE_CANCEL) {
                requestMessage = "bnr_restore_cancel"
                isRestoreSuccess = false
                BnRNotification.getInstance().removeNotification()
            }

            BNRLog.i(
                TAG,
                "isRestoreSuccess = $isRestoreSuccess, bnrCurrentState = ${bnrCurrentState.name}"
            )

            // The state is reset before the broadcast so receivers that query getCurrentBNRState
            // see NONE.
            bnrCurrentState = BnRState.NONE
            scloudRestoreProcess.setCurrentBNRState(bnrCurrentState)
            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
            intent.putExtra("what", 8004)
            intent.putExtra("request", requestMessage)
            intent.putExtra("isRestoreSuccess", isRestoreSuccess)
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
            BNRLog.i(TAG, "sent restore complete intent.")
            // Success shows the completion notification when the screen is hidden, then always
            // sends the inline-cue broadcast; failure, including a cancel, shows the error
            // notification when the screen is hidden.
            if (isRestoreSuccess) {
                BNRLog.i(TAG, "sendRestoreCompleteResponse: NO_ERROR")
                if (!isRestoreScreenVisible) {
                    BnRNotification.getInstance().showRestoreCompleteNotification()
                }
                sendBroadcastToInlineCue()
            } else {
                if (!isRestoreScreenVisible) {
                    BnRNotification.getInstance().showCloudErrorNotificationForRestore()
                }
            }
        }

        // totalPercentage is forwarded unchanged as "progress" and to the notification; each
        // item's cid comes from getCID on its name.
        override fun onRecievedScloudRestoreProgressResult(
            totalPercentage: Int,
            restoreDataModelList: List<RestoreDataModel>
        ) {
            BNRLog.i(TAG, "onRecievedScloudRestoreProgressResult: totalPercentage = $totalPercentage, restoreDataModelList size = $restoreDataModelList")
            val restoredDataObj = JSONArray()
            for (restoreDataModel in restoreDataModelList) {
                val item = JSONObject()
                item.put("restore_item", restoreDataModel.restore_item)
                item.put("percentage", restoreDataModel.percentage)
                item.put("status", restoreDataModel.status)
                item.put("cid", getCID(restoreDataModel.restore_item))
                restoredDataObj.put(item)
            }

            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
            intent.putExtra("what", 8004)
            intent.putExtra("request", "bnr_restore_progress")
            intent.putExtra("restore_items", restoredDataObj.toString())
            intent.putExtra("progress", totalPercentage)
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
            BNRLog.i(TAG, "sent restore progress intent.")
            if (!isRestoreScreenVisible) {
                BnRNotification.getInstance()
                    .showRestoreProgressNotification(totalPercentage, selectedItemsTransString)
            }
            // Updated last, so getRestoreItems returns the latest progress snapshot only after its
            // broadcast has been sent.
            restoreItems = restoredDataObj.toString()
        }
    }

    /**
     * Reports delete progress, completion and the device list used for choosing what to delete.
     */
    private val scloudDeleteBackupListener = object : ScloudDeleteBackupListener {
        // The state is reset to NONE first, whatever responseCode is. Each entry uses the
        // upper-case key "STATUS".
        override fun onReceivedScloudDeleteBackupCompleteResponse(
            responseCode: Int,
            deviceItems: List<DeleteDataModel>
        ) {
            bnrCurrentState = BnRState.NONE
            val deleteItemsList = JSONArray()
            try {
                for (deviceItem in deviceItems) {
                    val deviceObj = JSONObject()
                    deviceObj.put("device_id", deviceItem.deviceID)
                    deviceObj.put("STATUS", deviceItem.status)
                    deleteItemsList.put(deviceObj)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
            intent.putExtra("what", 8004)
            intent.putExtra("request", "bnr_delete_device")
            intent.putExtra("result", responseCode)
            intent.putExtra("deleted_items", deleteItemsList.toString())
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        }

        // Leaves bnrCurrentState untouched and sends the per-device statuses under
        // "delete_progress_items".
        override fun onReceivedScloudDeleteBackupProgressResponse(
            deviceItems: List<DeleteDataModel>
        ) {
            BNRLog.i(TAG, "sendDeleteProgress deleteProgress deviceItems : " + deviceItems);
            val deleteItemsList = JSONArray()
            try {
                for (deviceItem in deviceItems) {
                    val deviceObj = JSONObject()
                    deviceObj.put("device_id", deviceItem.deviceID)
                    deviceObj.put("STATUS", deviceItem.status)
                    deleteItemsList.put(deviceObj)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
            intent.putExtra("what", 8004)
            intent.putExtra("request", "bnr_delete_progress")
            intent.putExtra("delete_progress_items", deleteItemsList.toString())
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        }

        // Builds the same device list as the restore listener, but with no skip check, no state
        // change, no isBackupItemEmpty update and no watchface field. Because the request tag is
        // also the same, receivers cannot tell the two sources apart by that tag.
        override fun onRecievedBackupDeviceList(
            responseCode: Int,
            response: List<BackupDevicesResponseBody>?
        ) {
            BNRLog.i(TAG, "onRecievedBackupDeviceList: responseCode = $responseCode, response list size = ${response?.size}")
            val filteredResponse =
                BNRScloudUtils().getFilteredDeviceList(btAddress, response)
            BNRLog.i(TAG, "filteredResponse list size = ${filteredResponse.size}")
            val backupDataObj = JSONArray()
            for (device in filteredResponse) {
                val backupItemDetails = JSONArray()
                var deviceBackupSize: Long = 0

                val contentsList = device.contents_list
                if (contentsList != null) {
                    for (content in contentsList) {
                        val backupItem = createRestoreItemJSONObject(
                            content.cid.toString(),
                            getItemName(content.cid.toString()),
                            content.backup_time!!,
                            content.usage
                        )
                        backupItemDetails.put(backupItem)
                        deviceBackupSize += content.usage
                    }
                }

                // device list
                val deviceItem = JSONObject()
                deviceItem.put("device_name", device.model)
                deviceItem.put("device_alias_name", device.alias)
                deviceItem.put("device_id", device.device_id)
                deviceItem.put("timestamp", device.latest_backup_time)
                deviceItem.put("total_size", deviceBackupSize)
                deviceItem.put("model_name", device.model)
                deviceItem.put("device_model_code", device.model_code)
                deviceItem.put("backup_item_list", backupItemDetails)
                backupDataObj.put(deviceItem)
            }
            val intent = Intent()
            intent.action = "com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR"
            intent.putExtra("what", 8004)
            intent.putExtra("request", "bnr_restore_get_devices_list_info")
            intent.putExtra("restore_items", backupDataObj.toString())
            intent.putExtra("result", responseCode)
            BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent)
        }
    }
}
