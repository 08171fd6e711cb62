/*
 * Sets up and tears down the forwarding of device broadcasts to another package. init creates two
 * broadcast receivers and registers each one for a single action behind a sender permission. It
 * also creates the connection listener that other code reads through connectionStatusListener.
 * Each receiver turns what it gets into a broadcast built by MessageUtil. destroy unregisters both
 * receivers and must run after init, because the lateinit fields are read there.
 */
package com.samsung.wearable.providers.runestone

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.runestone.receivers.ConnectionListener
import com.samsung.wearable.providers.runestone.receivers.SleepMessageBroadcastReceiver
import com.samsung.wearable.providers.runestone.receivers.WearingStatusReceiver
import com.samsung.wearable.providers.runestone.utils.RstLog

object RunestoneProviderManager {

    private const val TAG = "RunestoneProviderManager"

    /**
     * These are set in init and read by the register and unregister methods; reading either one
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var sleepMessageBroadcastReceiver: SleepMessageBroadcastReceiver
    private lateinit var wearingStatusReceiver: WearingStatusReceiver

    /**
     * Created in init but not registered here; other code can read it, but only this object can
     * replace it.
     */
    lateinit var connectionStatusListener: ConnectionListener
        private set

    private fun registerSleepMessageBroadcastReceiver() {
        RstLog.i(TAG, "registerSleepMessageBroadcastReceiver")
        val sleepUpdateFilter = IntentFilter()
        sleepUpdateFilter.addAction("com.samsung.android.fit3Plugin.intent.action.FIT3_SLEEP_STATUS")

        val currentAPIVersion = Build.VERSION.SDK_INT
        // From TIRAMISU (API 33) registerReceiver takes an export flag; RECEIVER_EXPORTED lets
        // broadcasts from other apps arrive, and the permission argument then limits which senders
        // count.
        if (currentAPIVersion >= Build.VERSION_CODES.TIRAMISU)
            // The third argument is the permission a sender must hold; if the context is null, the
            // safe call skips registration without any error.
            ProvidersApplication.context?.registerReceiver(
                sleepMessageBroadcastReceiver,
                sleepUpdateFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED
            )
        else
            ProvidersApplication.context?.registerReceiver(
                sleepMessageBroadcastReceiver,
                sleepUpdateFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )

    }

    private fun registerWearingStatusReceiver() {
        RstLog.i(TAG, "registerWearingStatusReceiver")
        val wearingStatusFilter = IntentFilter()
        // This follows the same pattern as the sleep receiver: one action, the same sender
        // permission, and the flag form only from TIRAMISU.
        wearingStatusFilter.addAction("com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS")
        val currentAPIVersion = Build.VERSION.SDK_INT
        if (currentAPIVersion >= Build.VERSION_CODES.TIRAMISU)
            ProvidersApplication.context?.registerReceiver(
                wearingStatusReceiver,
                wearingStatusFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null,
                Context.RECEIVER_EXPORTED
            )
        else
            ProvidersApplication.context?.registerReceiver(
                wearingStatusReceiver,
                wearingStatusFilter,
                "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                null
            )

    }

    private fun unregisterSleepMessageBroadcastReceiver() {
        ProvidersApplication.context?.unregisterReceiver(sleepMessageBroadcastReceiver)
    }

    private fun unregisterWearingStatusReceiver() {
        ProvidersApplication.context?.unregisterReceiver(wearingStatusReceiver)
    }

    /**
     * Call only after init: both lateinit receivers are read here, and each one must have been
     * registered on the same context.
     */
    fun destroy() {
        RstLog.i(TAG, "destroy")
        unregisterSleepMessageBroadcastReceiver()
        unregisterWearingStatusReceiver()
    }

    /**
     * Each receiver is created just before it is registered, because the register methods read the
     * field.
     */
    fun init() {
        RstLog.i(TAG, "init")
        ProvidersApplication.context
        sleepMessageBroadcastReceiver = SleepMessageBroadcastReceiver()
        registerSleepMessageBroadcastReceiver()
        connectionStatusListener = ConnectionListener()
        wearingStatusReceiver = WearingStatusReceiver()
        registerWearingStatusReceiver()
    }
}
