/*
 * Bridges the restore setup screens and the host manager. Commands for fetching the device list,
 * starting, cancelling or skipping a restore go out through the HostManagerInterface singleton.
 * Replies come back through one broadcast receiver and are turned into LiveData posts, chosen by
 * the intent's "request" extra. The receiver writes the shared state (restoreItemList,
 * curTotalProgress and errorResponseCode), which the getters then read. Call
 * registerBroadcastReceiver before sending requests so their replies are seen, and call
 * unregisterBroadcastReceiver when the screen is done.
 */
package com.samsung.wearable.bandplugin.oobe.restore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.hostmanager.br.BNRLog

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException

class OOBERestoreDataRepository {
    private val TAG = "[OOBERestoreDataRepository]"
    /**
     * Receives the parsed device list when the reply's result is 1, and null for any other result,
     * so observers must treat null as an error and read getCloudErrorResponseCode().
     */
    var initialDeviceItemListLiveData = MutableLiveData<List<DeviceItem>?>()
    var restoreProgressingListLiveData = MutableLiveData<List<BackupItem>>()
    var restoreSuccessListLiveData = MutableLiveData<List<BackupItem>>()
    var restoreFailedListLiveData = MutableLiveData<List<BackupItem>>()
    var restoreCancelledLiveData = MutableLiveData<List<BackupItem>>()
    /**
     * Holds the total from the last progress broadcast's "progress" extra. It is 0 until one
     * arrives.
     */
    private var curTotalProgress = 0

    /**
     * Holds the items of the last started restore or the latest progress broadcast. The receiver
     * posts this same list to the cancel, success and failure LiveData.
     */
    private var restoreItemList: MutableList<BackupItem> = mutableListOf()

    /**
     * Adds up the items' percentages rather than averaging them. For example, items at 100, 50 and
     * 0 give 150, and an empty list gives 0.
     */
    fun getTotalRestoreProgress(restoreItems: List<BackupItem>): Int {
        BNRLog.i(
            TAG,
            "getTotalRestoreProgress: restoreItems size = ${restoreItems.size}"
        )
        var totalProgress = 0
        for (items: BackupItem in restoreItems) {
            totalProgress += items.percentage
        }
        BNRLog.i(TAG, "totalProgress = $totalProgress")
        return totalProgress
    }

    /**
     * Returns the value cached by the receiver instead of computing one.
     */
    fun getTotalRestoreProgress(): Int {
        BNRLog.i(TAG, "getTotalRestoreProgress: curTotalProgress = $curTotalProgress")
        return curTotalProgress
    }

    /**
     * Reads restore_item, status and percentage from each element. An element that lacks a key or
     * has a wrong type throws JSONException, which is logged, and that element is skipped. With
     * three elements where the second has no "percentage", two items come back.
     */
    private fun parseJsonAndGetRestoreProgressData(data: JSONArray): List<BackupItem> {
        val restoreItemList: MutableList<BackupItem> = ArrayList()
        val len = data.length()
        for (i in 0 until len) {
            try {
                val itemName: String = data.getJSONObject(i).getString("restore_item")
                val status: String = data.getJSONObject(i).getString("status")
                val progress: Int = data.getJSONObject(i).getInt("percentage")
                val restoreItem = BackupItem()
                restoreItem.itemName = itemName
                restoreItem.status = status
                restoreItem.percentage = progress
                restoreItemList.add(restoreItem)
            } catch (e: JSONException) {
                BNRLog.i(TAG, "Error Exception: $e")
            }
        }
        return restoreItemList
    }

    /**
     * Replaces the field with a new list holding the same item objects. Later changes to the
     * argument list do not reach the field, but the items themselves are shared.
     */
    private fun saveRestoreItemList(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "saveRestoreItemList")
        restoreItemList = mutableListOf()
        for (items: BackupItem in restoreItems) {
            restoreItemList.add(items)
        }
    }

    /**
     * Resets a per-device flag to false in the "tips_bnr_restore" preferences. The key is the
     * device id followed by the suffix, so id "A1" gives
     * "A1_tips_bnr_restore_not_now_button_clicked".
     */
    fun clearRestoreTipCardsSharedPref(mContext: Context, mDeviceID: String) {
        val editor: SharedPreferences.Editor? = mContext.getSharedPreferences(
            "tips_bnr_restore", Context.MODE_PRIVATE
        )?.edit()
        editor?.putBoolean(
            mDeviceID + "_tips_bnr_restore_not_now_button_clicked", false
        )?.apply()
        editor?.apply()
    }

    /**
     * Set from the device-list reply's "result" extra, whose default is 1 when the extra is
     * absent.
     */
    private var errorResponseCode = 0

    fun getCloudErrorResponseCode() = errorResponseCode

    /**
     * Matches the flags to the device's backup items by index. [true, false, true] picks items 0
     * and 2. selectedList must be no longer than mBackupItemList, or the lookup goes out of range.
     */
    fun getSelectedRestoreItemList(
        selectedList: BooleanArray,
        deviceItem: DeviceItem
    ): List<BackupItem> {
        BNRLog.i(TAG, "getSelectedRestoreItemList")
        val deviceItemList = deviceItem.mBackupItemList
        val restoreItemList: MutableList<BackupItem> = mutableListOf()
        for (i in selectedList.indices) {
            if (selectedList[i]) {
                val item = deviceItemList[i]
                restoreItemList.add(item)

            }
        }
        BNRLog.i(TAG, "restoreItemList size = ${restoreItemList.size}")

        return restoreItemList
    }

    /**
     * Returns true for null or empty input. The log is only reached for a non-empty list, so it
     * always prints false.
     */
    fun isEmptyDeviceItemsList(currentDeviceItemList: List<DeviceItem>?): Boolean {
        if (currentDeviceItemList == null) {
            return true
        }
        if (currentDeviceItemList.isEmpty()) {
            return true
        }

        BNRLog.i(TAG, "isEmptyDeviceItemsList = ${currentDeviceItemList.isEmpty()}")

        return currentDeviceItemList.isEmpty()
    }

    /**
     * Accepts the action only from senders that hold the host manager permission. From API 33 on,
     * the exported flag must be passed to receive broadcasts from other apps. A failed
     * registration is only logged, and then no replies arrive.
     */
    fun registerBroadcastReceiver(context: Context) {
        BNRLog.i(TAG, "registerBroadcastReceiver")
        val filter = IntentFilter()
        // Filter for Gear restore data
        filter.addAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // api level 33
                context.registerReceiver(
                    broadcastReceiver,
                    filter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(broadcastReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
            }
        } catch (e: Exception) {
            BNRLog.i(TAG, "ERROR: $e")
        }
    }

    fun requestToSkipRestoreDeviceListFetching() {
        BNRLog.i(TAG, "requestToSkipRestoreDeviceListFetching")
        HostManagerInterface.getInstance().requestToSkipRestoreDeviceListFetching()
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    fun retrieveRestoreItemList(): List<BackupItem> {
        return restoreItemList
    }

    fun sendMessageToCancelRestore(mDeviceId: String) {
        BNRLog.i(TAG, "sendMessageToCancelRestore")
        HostManagerInterface.getInstance().cancelRestore(mDeviceId)
    }

    fun sendMessageToGetRestoreDeviceList(deviceId: String) {
        BNRLog.i(TAG, "sendMessageToGetRestoreDeviceList")
        HostManagerInterface.getInstance().getBackupDevicesForRestore(deviceId)
    }

    /**
     * Sends every item of the device, not a selection.
     */
    fun sendMessageToStartRestore(context: Context, deviceItem: DeviceItem) {
        BNRLog.i(TAG, "sendMessageToStartRestore")

        val mDeviceId = deviceItem.mDeviceId

        val restoreItemList: MutableList<String> = ArrayList()
        val restoreCidList: MutableList<String> = ArrayList()
        val mBackupItemList = deviceItem.mBackupItemList
        if (mBackupItemList.size > 1) {
            // Sorts the device's own list in place by the Boolean that isWatchFaceOrAppsItems
            // returns. False sorts before true, so watch face and app items go last, and the
            // stable sort keeps the order within each group.
            mBackupItemList.sortWith { s1: BackupItem, s2: BackupItem ->
                compareValues(
                    BNRUtil.isWatchFaceOrAppsItems(s1.itemName),
                    BNRUtil.isWatchFaceOrAppsItems(s2.itemName)
                )
            }
        }
        // Collects display names, each followed by a comma, giving for example "A,B,".
        var selectedItemsTransString = ""
        for (backupItem in mBackupItemList) {
            restoreItemList.add(backupItem.itemName)
            restoreCidList.add(backupItem.cid)
            selectedItemsTransString += BackupUtils.getDisplayString(
                context,
                backupItem.itemName
            ) + ","
        }
        try {
            // Cuts the trailing comma. With no items, substring(0, -1) throws, the exception is
            // caught, and the string stays empty.
            selectedItemsTransString = selectedItemsTransString.substring(
                0, selectedItemsTransString.length - 1
            )
            BNRLog.i(
                TAG,
                "selectedItemsTransString = $selectedItemsTransString"
            )
        } catch (e: Exception) {
            BNRLog.e(
                TAG,
                "sendMessageToStartRestore Exception: $e"
            )
        }
        BNRLog.i(
            TAG, "restoreDeviceId = $mDeviceId, " +
                    "itemList size = ${restoreItemList.size}, cidList size = ${restoreCidList.size}"
        )
        // Names and cids go as parallel lists in the same sorted order, so index i in both refers
        // to one item.
        HostManagerInterface.getInstance()
            .doRestore(mDeviceId, restoreItemList, restoreCidList, selectedItemsTransString)

        // Remembers the sorted items so that later outcome broadcasts can report them.
        saveRestoreItemList(mBackupItemList)
    }

    fun setOOBERestoreSkipStatus(status: Boolean) {
        HostManagerInterface.getInstance().setOOBERestoreSkipStatus(status)
    }

    /**
     * Unregistering a receiver that was never registered throws, and the exception is only logged.
     */
    fun unregisterBroadcastReceiver(context: Context) {
        try {
            BNRLog.i(TAG, "unregisterBroadcastReceiver")
            context.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            BNRLog.i(TAG, "ERROR: $e")
        }
    }

    /**
     * Broadcast receiver to get messages from the device.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs on the main thread. Every result reaches observers through postValue.
        override fun onReceive(context: Context, intent: Intent) {
            // 8004: response with the restore items from the gear
            if (intent.getIntExtra("what", -1) == 8004) {
                BNRLog.i(
                    TAG,
                    "onReceive JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR"
                )
                val restoreResponseRequest = intent.getStringExtra("request")
                BNRLog.i(
                    TAG,
                    "request = $restoreResponseRequest"
                )
                if (restoreResponseRequest != null) {
                    when (restoreResponseRequest) {
                        "bnr_restore_cancel" -> {
                            // Posts the remembered items, not anything carried by the intent.
                            restoreCancelledLiveData.postValue(restoreItemList)
                        }

                        "bnr_restore_start" -> {
                            val isRestoreSuccess =
                                intent.getBooleanExtra("isRestoreSuccess", false)
                            BNRLog.i(
                                TAG,
                                "isRestoreSuccess = $isRestoreSuccess"
                            )
                            if (isRestoreSuccess) {
                                restoreSuccessListLiveData.postValue(restoreItemList)
                            } else {
                                restoreFailedListLiveData.postValue(restoreItemList)
                            }
                        }

                        "bnr_restore_get_devices_list_info" -> {
                            val deviceListData = intent.getStringExtra("restore_items")
                            BNRLog.i(
                                TAG,
                                "data : $deviceListData"
                            )
                            // When "result" is absent it defaults to 1, which follows the parsing
                            // path below.
                            val result = intent.getIntExtra("result", 1)
                            BNRLog.i(
                                TAG,
                                "result = $result"
                            )
                            errorResponseCode = result
                            if (result == 1) { //Cloud error check
                                val deviceItemList =
                                    BackupUtils.getBackupDeviceListFromJSON(deviceListData)
                                initialDeviceItemListLiveData.postValue(deviceItemList)
                            } else {
                                initialDeviceItemListLiveData.postValue(null)
                            }
                        }

                        "bnr_restore_progress" -> {
                            // A missing or non-array "restore_items" extra makes this constructor
                            // throw before any state changes.
                            val restoreProgressData = JSONArray(
                                intent.getStringExtra("restore_items")
                            )
                            BNRLog.i(
                                TAG,
                                "restoreProgressData : $restoreProgressData"
                            )
                            val totalProgress = intent.getIntExtra("progress", 0)
                            BNRLog.i(
                                TAG,
                                "restoreProgressData : $restoreProgressData, totalProgress = $totalProgress"
                            )
                            // Taken from the broadcast, not summed from the items;
                            // getTotalRestoreProgress(list) does that separately.
                            curTotalProgress = totalProgress
                            val progressListFromBroadcast =
                                parseJsonAndGetRestoreProgressData(restoreProgressData)
                            // Posts a copy, so the posted list and the saved list are separate
                            // objects.
                            restoreProgressingListLiveData.postValue(progressListFromBroadcast.toMutableList())
                            // Later cancel, success or failure broadcasts report these parsed
                            // items, with the statuses they last had.
                            saveRestoreItemList(progressListFromBroadcast)
                        }
                    }
                }
            }
        }
    }
}
