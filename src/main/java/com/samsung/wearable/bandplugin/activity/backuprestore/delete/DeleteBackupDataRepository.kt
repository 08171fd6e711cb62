/*
 * Tracks deletion of backed-up device data. Requests go out through HostManagerInterface, and
 * replies come back as broadcasts that mReceiver parses into DeviceItem or DeleteBackupItemInfo
 * lists. Those lists are posted to LiveData for observers, and a coarse currentState is kept
 * alongside them. Replies are handled only between registerReceiver and unregisterReceiver on the
 * same context. prepareDeletingBackup posts PREPARING entries locally before any progress
 * broadcast arrives. Every update uses postValue, so it can be called from the receiver's thread.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.delete

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.backuprestore.DeviceItem
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.hostmanager.br.BNRLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeleteBackupDataRepository {
    private val TAG = "[DeleteBackupDataRepository]"

    // 0: idle / device list received, 1: deleting, 2: delete finished
    private var currentState = 0
    /**
     * Holds the device list from the last successful device-list reply. It stays null until then
     * and is returned by getBackupList.
     */
    private var backupItemList: List<DeviceItem>? = null

    val deviceListLiveData = MutableLiveData<List<DeviceItem>>()
    val deviceListErrorLiveData = MutableLiveData<Int>()
    val deleteProgressLiveData = MutableLiveData<List<DeleteBackupItemInfo>>()
    val deleteFinishLiveData = MutableLiveData<List<DeleteBackupItemInfo>>()
    val deleteFailedCountLiveData = MutableLiveData<Int>()
    val deleteFinishErrorLiveData = MutableLiveData<List<DeleteBackupItemInfo>>()
    private var hostManagerInterface: HostManagerInterface = HostManagerInterface.getInstance()

    /**
     * Handles only intents whose "what" extra is 8004, where a missing extra reads as -1, and
     * whose "request" extra is non-null. Request strings it does not recognise are ignored.
     */
    var mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val msgID = intent.getIntExtra("what", -1)
            BNRLog.i(TAG, "onReceive broadcast")
            if (msgID == 8004) {
                val responseMessage = intent.getStringExtra("request")
                BNRLog.i(
                    TAG,
                    "JSON_MESSAGE_RESPONSE_RESTORE_ITEMS_FROM_GEAR, responseMessage: $responseMessage"
                )
                if (responseMessage != null) {
                    when (responseMessage) {
                        "bnr_delete_progress" -> {
                            val deleteProgressInfo =
                                intent.getStringExtra("delete_progress_items")
                            BNRLog.i(TAG, "Delete Progress data : $deleteProgressInfo")
                            val deleteItemList =
                                getDeleteItemInfoFromJSON(deleteProgressInfo)
                            // An empty list, whether from an empty payload or from JSON that
                            // failed on its first element, leaves the state unchanged and posts
                            // nothing.
                            if (deleteItemList.isNotEmpty()) {
                                setCurrentState(1)
                                deleteProgressLiveData.postValue(deleteItemList)
                            } else {
                                BNRLog.i(TAG, "Error to Delete data")
                            }
                        }
                        "bnr_restore_get_devices_list_info" -> {
                            val result =
                                intent.getIntExtra("result", 0)
                            BNRLog.i(TAG, "result = $result")
                            // The state returns to 0 on every device-list reply, including error
                            // replies.
                            setCurrentState(0)
                            // A missing "result" extra reads as 0, so only an explicit 1 counts as
                            // success. Any other value is posted unchanged to
                            // deviceListErrorLiveData.
                            if (result == 1) {
                                val backedUpDevicesInfo =
                                    intent.getStringExtra("restore_items")
                                BNRLog.i(TAG, "Backed up devices : $backedUpDevicesInfo")
                                backupItemList =
                                    BackupUtils.getBackupDeviceListFromJSON(backedUpDevicesInfo)
                                backupItemList?.let { deviceListLiveData.postValue(it as MutableList<DeviceItem>) }
                            } else {
                                BNRLog.i(
                                    TAG,
                                    "MSG_ID_BNR_RESTORE_GET_DEVICES_LIST_INFO - error"
                                )
                                deviceListErrorLiveData.postValue(result)
                            }
                        }
                        "bnr_delete_device" -> {
                            val result =
                                intent.getIntExtra("result", 0)
                            val deletedItemsInfo =
                                intent.getStringExtra("deleted_items")
                            val backupDeviceList =
                                getDeleteItemInfoFromJSON(deletedItemsInfo) as MutableList<DeleteBackupItemInfo>
                            BNRLog.i(
                                TAG,
                                "MSG_ID_BNR_DELETE_FINISH data : $deletedItemsInfo"
                            )

                            // A non-empty list posts the failed count and the finished list and
                            // sets the state to 2.
                            if (backupDeviceList.isNotEmpty()) {
                                parseAndPostDeleteFinishResponse(backupDeviceList)
                            } else {
                                BNRLog.i(TAG, "Error to Delete data")
                            }
                            // This check runs whether or not the list was empty. With result 1 and
                            // a non-empty list, the same list is posted to both
                            // deleteFinishLiveData and deleteFinishErrorLiveData.
                            if (result == 1) {
                                BNRLog.i(TAG, "Error to Delete data")
                                setCurrentState(2)
                                deleteFinishErrorLiveData.postValue(backupDeviceList)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts entries whose status is exactly "FAILED", case-sensitive; two "FAILED" entries and
     * one with any other status give 2. The state is set to 2 before either value is posted.
     */
    private fun parseAndPostDeleteFinishResponse(
        deletedBackupList: List<DeleteBackupItemInfo>
    ) {
        BNRLog.i(TAG, "parseAndPostDeleteFinishResponse")
        var failedCount = 0
        for (deviceItem in deletedBackupList) {
            if (deviceItem.status == "FAILED") {
                failedCount++
            }
        }
        setCurrentState(2)
        deleteFailedCountLiveData.postValue(failedCount)
        deleteFinishLiveData.postValue(deletedBackupList)
    }

    fun getBackupDevicesForDelete() {
        hostManagerInterface.getBackupDevicesForDelete()
    }

    fun getBackupList() = backupItemList

    fun getCurrentState(): Int {
        BNRLog.i(TAG, "getCurrentState: $currentState")
        return currentState
    }

    /**
     * Expects a JSON array of objects, each with string keys "device_id" and "STATUS". The first
     * JSONException stops parsing: this covers malformed text, an element that is not an object,
     * or a missing key. The entries read so far are still returned, so if the third element lacks
     * "STATUS" the result holds the first two.
     */
    fun getDeleteItemInfoFromJSON(data: String?): List<DeleteBackupItemInfo> {
        var deviceId: String
        var status: String
        val backupDeviceList: MutableList<DeleteBackupItemInfo> =
            java.util.ArrayList()
        try {
            val jsonContent = JSONArray(data)
            val size = jsonContent.length()
            for (i in 0 until size) {
                val jsonObject: JSONObject? = jsonContent.getJSONObject(i)
                if (jsonObject != null) {
                    deviceId = jsonObject.getString("device_id")
                    status = jsonObject.getString("STATUS")
                    backupDeviceList.add(
                        DeleteBackupItemInfo(
                            deviceId, status
                        )
                    )
                }
            }
        } catch (e: JSONException) {
            BNRLog.e(TAG, "getDeleteItemInfoFromJSON : JSONException " + e.message)
            e.printStackTrace()
        }
        BNRLog.i(TAG, "getDeleteItemInfoFromJSON : $backupDeviceList")
        return backupDeviceList
    }

    /**
     * Builds one PREPARING entry per device and sets the state to 1, so observers see progress
     * before the device replies. An empty input still posts an empty list and sets the state to 1.
     */
    fun prepareDeletingBackup(list: List<DeviceItem>) {
        BNRLog.i(TAG, "prepareDeletingBackup")
        val deleteInfoList =
            java.util.ArrayList<DeleteBackupItemInfo>()
        for (deviceItem in list) {
            deleteInfoList.add(
                DeleteBackupItemInfo(deviceItem.mDeviceId, "PREPARING")
            )
        }
        setCurrentState(1)
        deleteProgressLiveData.postValue(deleteInfoList)
    }

    /**
     * Only senders that hold the given permission can deliver to this receiver. Register before
     * sending requests so replies are not missed, and pair each call with unregisterReceiver on
     * the same context.
     */
    fun registerReceiver(mContext: Context) {
        BNRLog.i(TAG, "Register Receiver")
        val filter = IntentFilter()
        filter.addAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_RESTORE_THROUGH_GEAR")
        // On API 33 and above the receiver is registered with the exported flag, so broadcasts
        // from other apps can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(
                mReceiver,
                filter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            mContext.registerReceiver(
                mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null
            )
        }
    }

    /**
     * The devices string is passed through unchanged, so its format is set by the caller.
     */
    fun requestForDeleteBackup(devices: String) {
        hostManagerInterface.requestForDeleteBackup(devices)
    }

    /**
     * There is no range check: any Int is stored, although the receiver and prepareDeletingBackup
     * only use 0, 1 and 2.
     */
    fun setCurrentState(state: Int) {
        BNRLog.i(TAG, "setCurrentState: $state")
        currentState = state
    }

    /**
     * Android throws IllegalArgumentException if this receiver is not currently registered on the
     * context.
     */
    fun unregisterReceiver(mContext: Context) {
        BNRLog.i(TAG, "Unregister Receiver")
        mContext.unregisterReceiver(mReceiver)
    }
}
