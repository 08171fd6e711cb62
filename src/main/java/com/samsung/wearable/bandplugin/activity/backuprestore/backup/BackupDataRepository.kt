/*
 * Talks to the host manager for a manual backup and publishes each stage as LiveData lists of
 * BackupItem. registerBroadcastReceiver must run before any result can arrive; the receiver sorts
 * replies by their "request" extra into the item list, progress, and completion lists (success,
 * cancelled or failed). sentMessageToStartBackup first posts the chosen items as preparing and
 * then asks the host manager to back them up. postValue delivers every list to observers on the
 * main thread.
 */
package com.samsung.wearable.bandplugin.activity.backuprestore.backup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.backuprestore.BackupItem
import com.samsung.wearable.bandplugin.util.BackupUtils
import com.samsung.wearable.hostmanager.br.BNRLog

import org.json.JSONException

class BackupDataRepository {

    private val TAG = "[BackupDataRepository]"

    /**
     * Items available for backup; posted only when the JSON parses to a non-null list.
     */
    val initialbackupListLiveData: MutableLiveData<java.util.ArrayList<BackupItem>> =
        MutableLiveData<java.util.ArrayList<BackupItem>>()
    /**
     * Progress list: first the local PREPARING list, then the host manager's progress reports.
     */
    val backupProgressListLiveData: MutableLiveData<java.util.ArrayList<BackupItem>> =
        MutableLiveData<java.util.ArrayList<BackupItem>>()
    val backupSuccessListLiveData: MutableLiveData<java.util.ArrayList<BackupItem>> =
        MutableLiveData<java.util.ArrayList<BackupItem>>()
    val backupFailedListLiveData: MutableLiveData<java.util.ArrayList<BackupItem>> =
        MutableLiveData<java.util.ArrayList<BackupItem>>()
    val backupCancelledListLiveData: MutableLiveData<java.util.ArrayList<BackupItem>> =
        MutableLiveData<java.util.ArrayList<BackupItem>>()

    /**
     * Handles only broadcasts whose "what" extra is 8002; any other value, or -1 when it is
     * missing, is logged and dropped, and an unknown or missing request is ignored.
     */
    var broadcastReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val what = intent.getIntExtra("what", -1)
            if (what == 8002) {
                val request = intent.getStringExtra("request")
                BNRLog.i(TAG, "onReceive - request = $request")
                request?.let {
                    when (request) {
                        "bnr_backup_get_items" -> {
                            // The item list arrives under "backupItems", while completion and
                            // progress replies use "backup_items".
                            val backupItems =
                                intent.getStringExtra("backupItems")
                            parseAndPostBackupList(backupItems)
                        }
                        "bnr_backup_start" -> {
                            parseAndPostBackupCompleteList(intent, false)
                        }
                        "bnr_backup_cancel" -> {
                            parseAndPostBackupCompleteList(intent, true)
                        }
                        "bnr_backup_progress" -> {
                            parseAndPostBackupProgressList(intent)
                        }
                    }
                }
            } else {
                BNRLog.i(TAG, "onReceive - what = $what")
            }
        }
    }

    /**
     * Mutates the caller's items in place and posts that same list, so observers see every item at
     * 0% before any reply arrives.
     */
    private fun createBackupPreparingList(backupItemList: ArrayList<BackupItem>) {
        for (item in backupItemList) {
            item.status = "PREPARING"
            item.percentage = 0
        }
        backupProgressListLiveData.postValue(backupItemList)
    }

    /**
     * Success takes precedence over cancellation: a cancel reply with isBackupSuccess true still
     * goes to the success list. A missing flag reads as false, so a start reply without it goes to
     * the failed list.
     */
    private fun parseAndPostBackupCompleteList(intent: Intent?, isBackupCancelled: Boolean) {
        var isBackupSuccess: Boolean? = intent?.getBooleanExtra("isBackupSuccess", false)
        val backupItems = BackupUtils.getBackupItemsFromJSON(intent?.getStringExtra("backup_items"))
        BNRLog.i(TAG, "parseAndPostBackupCompleteList: $isBackupSuccess")
        when {
            isBackupSuccess == true -> {
                try {
                    backupSuccessListLiveData.postValue(backupItems)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            isBackupCancelled -> {
                try {
                    backupCancelledListLiveData.postValue(backupItems)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    backupFailedListLiveData.postValue(backupItems)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun parseAndPostBackupList(backupItems: String?) {
        val backupItemsFromJSON = BackupUtils.getBackupItemsFromJSON(backupItems)
        if (backupItemsFromJSON != null) {
            initialbackupListLiveData.postValue(backupItemsFromJSON)
        }
    }

    private fun parseAndPostBackupProgressList(intent: Intent?) {
        // Posted without the null check that parseAndPostBackupList makes.
        val backupItems = BackupUtils.getBackupItemsFromJSON(intent?.getStringExtra("backup_items"))
        backupProgressListLiveData.postValue(backupItems)
    }

    /**
     * Registration failures are logged, not thrown, so the caller cannot tell whether results will
     * arrive.
     */
    fun registerBroadcastReceiver(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    broadcastReceiver,
                    intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED
                )
            } else {
                context.registerReceiver(broadcastReceiver, intentFilter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
            }
            BNRLog.i(TAG, "registerBroadcastReceiver")
        } catch (e: Exception) {
            BNRLog.e(TAG, "Exception: ${e.message}")
        }
    }

    /**
     * Android throws IllegalArgumentException when unregistering a receiver that is not
     * registered; it is caught here, so a second call only logs.
     */
    fun unregisterBroadcastReceiver(context: Context) {
            try {
                BNRLog.i(TAG, "unregisterBroadcastReceiver")
                context.unregisterReceiver(broadcastReceiver)
            } catch (e: Exception) {
                BNRLog.e(TAG, "Exception: ${e.message}")
            }
    }

    /**
     * Builds two strings from the chosen items: bixbyString joins item names with "," and
     * selectedItemsTransString joins their display strings with ", ". For items A and B with
     * display strings "A x" and "B y", that gives "A,B" and "A x, B y".
     */
    fun sentMessageToStartBackup(
        context: Context?,
        btAddress: String?,
        backupItemList: ArrayList<BackupItem>
    ) {

        createBackupPreparingList(backupItemList)

        var selectedItemsTransString = ""
        var bixbyString = ""

        try {
            for (backupItem in backupItemList) {
                val selectedItem = backupItem.itemName
                bixbyString = "$bixbyString$selectedItem,"

                val selectedItemWithSpaces =
                    BackupUtils.getDisplayString(context, backupItem.itemName)
                selectedItemsTransString = "$selectedItemsTransString$selectedItemWithSpaces, "
            }
            // Trims the trailing separator: two characters for ", " and one for ",". With an empty
            // list, substring throws, the catch logs it and both strings stay empty.
            selectedItemsTransString =
                selectedItemsTransString.substring(0, selectedItemsTransString.length - 2)
            bixbyString = bixbyString.substring(0, bixbyString.length - 1)
            BNRLog.i(BackupFragment.TAG, "selectedItemsTransString $selectedItemsTransString")
        } catch (e: java.lang.Exception) {
            BNRLog.e(BackupFragment.TAG, "sentMessageToStartBackup Exception: ${e.message}")
        }

        // Sent even if building the strings failed, with whatever the strings held when the
        // exception was thrown.
        HostManagerInterface.getInstance().doBackup(
            btAddress,
            bixbyString,
            selectedItemsTransString
        )
    }
}
