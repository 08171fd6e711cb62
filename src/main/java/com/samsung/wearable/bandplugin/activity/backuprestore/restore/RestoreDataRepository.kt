/*
 * Tracks a cloud restore session: requests go out through the HostManagerInterface singleton, and
 * replies come back as broadcasts that a registered receiver turns into LiveData posts. The
 * receiver acts only on intents whose "what" extra is 8004 and switches on the "request" string to
 * handle device-list replies, per-item progress, the final outcome and cancellation. Progress
 * replies, getRestoreItems and sendMessageToStartRestore all replace restoreItemList. The outcome
 * and cancel branches then post that list, so they report whichever list was saved last. Replies
 * are only seen between registerBroadcastReceiver and unregisterBroadcastReceiver.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.restore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.hostmanager.br.BNRLog
import org.json.JSONArray
import org.json.JSONException

class RestoreDataRepository {
    private val TAG = "[RestoreDataRepository]"
    /**
     * Holds the "result" extra of the last device-list reply. It starts at 0, and only the value 1
     * leads to a parsed list being posted.
     */
    private var errorResponseCode = 0
    var initialDeviceItemListLiveData = MutableLiveData<List<DeviceItem>?>()
    var restoreProgressingListLiveData = MutableLiveData<List<BackupItem>>()
    var restoreSuccessListLiveData = MutableLiveData<List<BackupItem>>()
    var restoreFailedListLiveData = MutableLiveData<List<BackupItem>>()
    var restoreCancelledLiveData = MutableLiveData<List<BackupItem>>()
    /**
     * Holds the "progress" extra of the last progress broadcast that parsed. It is 0 before any
     * arrives or when the extra is missing.
     */
    private var curTotalProgress = 0
    /**
     * Reassigned rather than cleared by saveRestoreItemList, so list objects already posted to
     * LiveData are not altered by later saves.
     */
    private var restoreItemList: MutableList<BackupItem> = ArrayList()

    /**
     * This is the broadcast receiver for Restore Flow
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as -1, which falls to the else branch and is only logged.
            val what = intent.getIntExtra("what", -1)
            // sCloud restore intent receiver.
            if (what == 8004) {
                val request = intent.getStringExtra("request")
                BNRLog.i(TAG, "onReceive", "request = $request")
                if (request != null) {
                    when (request) {
                        "bnr_restore_get_devices_list_info" -> {
                            val data = intent.getStringExtra("restore_items")
                            BNRLog.i(TAG, "data : $data")
                            // A missing "result" defaults to 1, so such a reply is treated as
                            // success and its "restore_items" is parsed.
                            val result = intent.getIntExtra("result", 1)
                            BNRLog.i(TAG, "result = $result")
                            errorResponseCode = result
                            if (result == 1) {
                                val initialDeviceItemList = BackupUtils.getBackupDeviceListFromJSON(data)
                                initialDeviceItemListLiveData.postValue(initialDeviceItemList)
                            } else {
                                initialDeviceItemListLiveData.postValue(null)
                            }
                        }
                        "bnr_restore_progress" -> {
                            val jsonArray = try {
                                // A missing extra becomes an empty string, which JSONArray
                                // rejects. The early return then drops the whole update, leaving
                                // curTotalProgress and restoreItemList unchanged.
                                JSONArray(intent.getStringExtra("restore_items") ?: "")
                            } catch (e: JSONException) {
                                BNRLog.i(TAG, "Error Exception: $e")
                                return
                            }
                            val totalProgress = intent.getIntExtra("progress", 0)
                            BNRLog.i(TAG, "restoreProgressData : $jsonArray, totalProgress = $totalProgress")
                            curTotalProgress = totalProgress
                            val restoreItems = parseJsonAndGetRestoreProgressData(jsonArray)
                            // Observers get a copy, while saveRestoreItemList keeps its own copy,
                            // so neither side sees changes made to the other.
                            restoreProgressingListLiveData.postValue(restoreItems.toMutableList())
                            saveRestoreItemList(restoreItems)
                        }
                        "bnr_restore_start" -> {
                            // A missing flag counts as failure. Either way, the posted list is the
                            // last saved one, not data carried by this intent.
                            val restoreSuccess = intent.getBooleanExtra("isRestoreSuccess", false)
                            BNRLog.i(TAG, "isRestoreSuccess = $restoreSuccess")
                            if (restoreSuccess) {
                                restoreSuccessListLiveData.postValue(restoreItemList)
                            } else {
                                restoreFailedListLiveData.postValue(restoreItemList)
                            }
                        }
                        "bnr_restore_cancel" -> {
                            restoreCancelledLiveData.postValue(restoreItemList)
                        }
                    }
                }
            } else {
                BNRLog.i(TAG, "onReceive - what = $what")
            }
        }
    }

    /**
     * Builds one BackupItem per JSON object. Any entry lacking "restore_item", "status",
     * "percentage" or "cid", or holding one of them in an unusable type, is logged and skipped.
     * For example, three entries where the second has no "cid" give a two-item list.
     */
    private fun parseJsonAndGetRestoreProgressData(jsonArray: JSONArray): MutableList<BackupItem> {
        val restoreItems: MutableList<BackupItem> = ArrayList()
        val length = jsonArray.length()
        for (i in 0 until length) {
            try {
                val itemName = jsonArray.getJSONObject(i).getString("restore_item")
                val status = jsonArray.getJSONObject(i).getString("status")
                val percentage = jsonArray.getJSONObject(i).getInt("percentage")
                val cid = jsonArray.getJSONObject(i).getString("cid")
                val bI = BackupItem()
                bI.itemName = itemName
                bI.status = status
                bI.percentage = percentage
                bI.cid = cid
                restoreItems.add(bI)
            } catch (e: JSONException) {
                BNRLog.i(TAG, "Error Exception: $e")
            }
        }
        return restoreItems
    }

    /**
     * Copies into a fresh ArrayList, so later changes to the caller's list do not reach the saved
     * list.
     */
    private fun saveRestoreItemList(restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "saveRestoreItemList")
        restoreItemList = ArrayList()
        for (bcItem in restoreItems) {
            restoreItemList.add(bcItem)
        }
    }

    // get the error response code
    fun getCloudErrorResponseCode(): Int {
        return errorResponseCode
    }

    // get the current BNR state from host manager
    fun getCurrentBNRState(): Int {
        BNRLog.i(TAG, "bnrCurrentState")
        return HostManagerInterface.getInstance().currentBNRState
    }

    // get the restore device id from host manager
    fun getCurrentRestoreDeviceId(): String {
        val deviceId = HostManagerInterface.getInstance().getCurrentRestoreDeviceId()
        return deviceId
    }

    // Get the latest restore items list from host manager
    fun getRestoreItems(): List<BackupItem> {
        val restoreItems = HostManagerInterface.getInstance().restoreItems
        // The parsed items also replace restoreItemList, so a later outcome or cancel broadcast
        // posts this list.
        val restoreItemList = parseJsonAndGetRestoreProgressData(JSONArray(restoreItems))
        saveRestoreItemList(restoreItemList)
        return restoreItemList
    }

    // Get the latest total progress of restore
    fun getTotalRestoreProgress(): Int {
        return curTotalProgress
    }

    // Check whether the device items response list is empty or not
    fun isEmptyDeviceItemsList(currentDeviceItemList: List<DeviceItem>?): Boolean {
        // Null and empty lists both count as empty. Only the non-empty case is logged.
        if (currentDeviceItemList == null) return true
        if (currentDeviceItemList.size == 0) return true
        BNRLog.i(TAG, "isEmptyDeviceItemsList = " + false)
        return false
    }

    // Register brodcast receiver for restore
    fun registerBroadcastReceiver(context: Context) {
        BNRLog.i(TAG, "registerBroadcastReceiver")
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR")
        try {
            // From API 33 a runtime-registered receiver must declare whether it is exported.
            // RECEIVER_EXPORTED lets broadcasts from another app arrive, and the permission
            // argument limits senders to apps holding that permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
            }
        } catch (e: Exception) {
            // A registration failure is only logged, so the caller is not told that no replies
            // will arrive.
            BNRLog.i(TAG, "ERROR: $e")
        }
    }

    fun requestToSkipRestoreDeviceListFetching() {
        BNRLog.i(TAG, "requestToSkipRestoreDeviceListFetching")
        HostManagerInterface.getInstance().requestToSkipRestoreDeviceListFetching()
    }

    // reset the live data list
    fun resetLiveData() {
        // Replaces the instances instead of clearing them. Observers still attached to the old
        // objects get nothing further and must observe the new fields.
        initialDeviceItemListLiveData = MutableLiveData()
        restoreProgressingListLiveData = MutableLiveData()
        restoreSuccessListLiveData = MutableLiveData()
        restoreFailedListLiveData = MutableLiveData()
        restoreCancelledLiveData = MutableLiveData()
    }

    // Get the latest restore items list from memory
    fun retrieveRestoreItemList(): List<BackupItem> {
        return restoreItemList
    }

    // cancel the restore
    fun sendMessageToCancelRestore(mDeviceId: String) {
        BNRLog.i(TAG, "sendMessageToCancelRestore")
        HostManagerInterface.getInstance().cancelRestore(mDeviceId)
    }

    // Sending the message to get restore devcie list
    fun sendMessageToGetRestoreDeviceList(deviceId: String) {
        BNRLog.i(TAG, "sendMessageToGetRestoreDeviceList")
        HostManagerInterface.getInstance().getBackupDevicesForRestore(deviceId)
    }

    // start the restore
    fun sendMessageToStartRestore(context: Context, restoreDeviceId: String, restoreItems: List<BackupItem>) {
        BNRLog.i(TAG, "sendMessageToStartRestore")
        val itemList: MutableList<String> = ArrayList()
        val cidList: MutableList<String> = ArrayList()
        // Built as display names joined by ", ". For example, items shown as "X" and "Y" give "X,
        // Y, ", and the substring below trims the trailing two characters to leave "X, Y".
        var selectedItemsTransString = ""
        for (bcItem in restoreItems) {
            itemList.add(bcItem.itemName)
            cidList.add(bcItem.cid)
            selectedItemsTransString += BackupUtils.getDisplayString(context, bcItem.itemName) + ", "
            BNRLog.i(TAG, "bcItem.itemName = " + bcItem.itemName + ", bcItem.cid = " + bcItem.cid)
        }
        try {
            // With no items the string is empty and the end index is -2, so substring throws. The
            // catch logs it and the empty string is sent.
            selectedItemsTransString = selectedItemsTransString.substring(0, selectedItemsTransString.length - 2)
            BNRLog.i(TAG, "selectedItemsTransString = $selectedItemsTransString")
        } catch (e: Exception) {
            BNRLog.e(TAG, "sendMessageToStartRestore Exception: " + e.message)
        }
        BNRLog.i(TAG, "restoreDeviceId = " + restoreDeviceId + ", itemList size = " + itemList.size + ", cidList size = " + cidList.size)
        HostManagerInterface.getInstance().doRestore(restoreDeviceId, itemList, cidList, selectedItemsTransString)
        // Saving the requested items lets an outcome or cancel broadcast that comes before any
        // progress reply still report this selection.
        saveRestoreItemList(restoreItems)
    }

    // Un-register brodcast receiver for restore
    fun unregisterBroadcastReceiver(context: Context) {
        try {
            BNRLog.i(TAG, "unregisterBroadcastReceiver")
            // Unregistering a receiver that is not registered throws IllegalArgumentException. It
            // is caught and logged, so an extra call only writes a log line.
            context.unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            BNRLog.i(TAG, "ERROR: $e")
        }
    }
}
