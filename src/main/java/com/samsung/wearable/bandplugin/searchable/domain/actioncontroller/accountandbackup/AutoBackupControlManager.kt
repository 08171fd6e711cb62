/*
 * Watches for a GDPR status broadcast and, in response, pushes an auto-backup change request and
 * refreshes listeners. register() installs a permission-guarded receiver, and unregister() removes
 * it. When a matching broadcast arrives, a specific error code shows an error dialog and sends
 * false; any other code sends true. After 200 ms on the main looper, the cached auto-backup value
 * for this device is reset and every stored listener is notified with true. Listeners live in a
 * map keyed by hash code and are only reached through that delayed callback.
 */
package com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.accountandbackup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.samsung.wearable.bandplugin.HostManagerInterface
import com.samsung.wearable.bandplugin.activity.backuprestore.BNRUtil
import com.samsung.wearable.bandplugin.searchable.datasource.cache.SearchCacheDataSource
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.IActionControlManager
import com.samsung.wearable.bandplugin.searchable.domain.actioncontroller.controlmanager.IActionControlManagerListener
import com.samsung.wearable.bandplugin.searchable.utils.SearchLog
import com.samsung.wearable.bandplugin.util.HostManagerUtils

/**
 * With a null context, no receiver is registered and no dialog is shown; the class is then
 * effectively inert.
 */
class AutoBackupControlManager(private val context: Context?) : IActionControlManager {

    companion object {

        private const val TAG = "AutoBackupControlManager"
    }

    /**
     * The device id is read once at construction. Every later cache reset targets this id, even if
     * the current device changes afterwards.
     */
    private val deviceId = HostManagerUtils.getCurrentDeviceID(context)

    // Listeners.
    private val listenerMap = HashMap<Int, IActionControlManagerListener<Boolean>?>()

    // Broadcast receiver for GDPR error changes
    private var isGDPRStateReceiverRegistered = false
    /**
     * A single receiver instance is kept so that unregister() can remove the same object that
     * register() added.
     */
    private val gdprErrorReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {

            SearchLog.i(TAG, "gdprErrorReceiver::onReceive() intent: ${intent?.toString()}.")

            intent?.let {
                val msgId = it.getStringExtra("gdpr_error_status")
                // A missing error_code extra defaults to -1, which falls into the no-error branch
                // and sends true.
                val errorCode = it.getIntExtra("error_code", -1)

                SearchLog.i(TAG, "gdprErrorReceiver::onReceive() msgId $msgId errorCode = $errorCode")

                // Intents whose gdpr_error_status extra is missing or differs from that literal
                // are logged and otherwise ignored.
                if (msgId != null && msgId == "gdpr_error_status") {

                    // false when the GDPR error code was received, true otherwise
                    val isNoError = if (errorCode == 101902) {
                        showGDPRErrorPopup()
                        false
                    } else {
                        true
                    }

                    try {
                        BNRUtil.sendAutoBackupChangeRequest(HostManagerInterface.getInstance(), isNoError)
                        // Reset the cached auto-backup state and notify the listeners
                        Handler(Looper.getMainLooper()).postDelayed({
                            // This runs on the main thread 200 ms after the request is sent.
                            // Listeners are told true whatever value isNoError had.
                            SearchCacheDataSource.getBandSettingsAndConfigurationCache().getActionControllerCache(deviceId).resetIsAutoBackupOn()

                            for (listener in listenerMap.values) {
                                listener?.onControlManagerUpdate(true)
                            }
                        }, 200)
                    } catch (ex: Exception) {
                        // If the send request or the posting throws, the delayed cache reset and
                        // listener notification are skipped for this broadcast.
                        SearchLog.e(TAG, "gdprErrorReceiver::onReceive() exception in mAutoBackupItem.onCheckedChanged()")
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    private fun showGDPRErrorPopup() {
        SearchLog.i(TAG, "showGDPRErrorPopup() enter.")

        // The dialog is shown only when a context exists. Its OK button just dismisses it.
        context?.let {
            val dialog = BNRUtil.createGDPRErrorDialog(it)
            dialog.setOkBtnListener {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    // *** Life cycle ***

    override fun register() {

        SearchLog.i(TAG, "register() enter.")

        val filter = IntentFilter().apply {
            addAction("com.samsung.android.hostmanager.SYSTEM_SCLOUD_BACKUP_THROUGH_GEAR")
        }

        // On API 33 and above, a runtime receiver must declare whether it is exported, so the
        // five-argument overload is used there. Either way, senders must hold the named
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(gdprErrorReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED)
        } else {
            context?.registerReceiver(gdprErrorReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null)
        }

        // This flag is set even when context is null and nothing was registered. unregister() then
        // calls through the null-safe context and does nothing.
        isGDPRStateReceiverRegistered = true
    }

    // *** public methods ***

    override fun removeManagerListener() {

        SearchLog.i(TAG, "removeManagerListener() enter.")

        // Once cleared, later broadcasts still reset the cache but notify no one.
        listenerMap.clear()
    }

    override fun setManagerListener(listener: IActionControlManagerListener<*>) {

        SearchLog.i(TAG, "setManagerListener() enter.")

        // Listeners are keyed by hashCode. Setting the same listener twice replaces its entry, and
        // distinct listeners with equal hash codes share one slot, so the later one wins.
        val key = listener?.hashCode() ?: 0
        // The cast is not checked at runtime; stored listeners are always called with a Boolean.
        @Suppress("UNCHECKED_CAST")
        listenerMap[key] = listener as IActionControlManagerListener<Boolean>?
    }

    // *** Life cycle ***

    override fun unregister() {
        SearchLog.i(TAG, "unregister() enter.")

        // This guard avoids calling unregisterReceiver on a receiver that is not registered, which
        // throws IllegalArgumentException. It also makes repeated unregister() calls harmless.
        if (isGDPRStateReceiverRegistered) {
            context?.unregisterReceiver(gdprErrorReceiver)
            isGDPRStateReceiverRegistered = false
        }
    }
}
