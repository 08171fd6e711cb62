/*
 * Listens for the account sign-in-completed broadcast and, on each one, reads the connected band's
 * SKU code and serial number and hands them to SaUploadDeviceInformation.updatePRS. The single
 * saBroadcastReceiver is shared by init and destroy, so destroy must be called after init with the
 * same context. Android's unregisterReceiver throws IllegalArgumentException for a receiver that
 * is not registered.
 */
package com.samsung.wearable.providers.samsungaccount

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.samsungaccount.deviceinformation.SaUploadDeviceInformation
import com.samsung.wearable.providers.samsungaccount.utils.SaLog

private const val TAG = "SamsungAccountCompanion"

class SamsungAccountCompanion {

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun init(context: Context?) {

        // From API 33 the receiver is registered with RECEIVER_EXPORTED so that a broadcast sent
        // by another app can reach it. Older levels use the overload without flags, which is why
        // the lint check is suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            SaLog.i(TAG, "API LEVEL >= 33")
            // A null context silently skips registration, and a later destroy with a real context
            // would then fail.
            context?.registerReceiver(
                saBroadcastReceiver,
                IntentFilter("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            SaLog.i(TAG, "API LEVEL < 33")
            context?.registerReceiver(
                saBroadcastReceiver,
                IntentFilter("com.samsung.account.SAMSUNGACCOUNT_SIGNIN_COMPLETED"),
            )
        }
    }

    fun destroy(context: Context?) {
        context?.unregisterReceiver(saBroadcastReceiver)
    }

    // Listener for SA login events
    private val saBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            SaLog.i(TAG, "Received sign in broadcast")

            // Get device Id
            val bandInfoProvider = ProvidersApplication.bandInfoProvider
            // This is null when there is no bandInfoProvider or no connected device. In that case
            // nothing is uploaded and only the ID is logged.
            val deviceId = bandInfoProvider?.getConnectedDeviceId()

            // Upload device Information to PRS
            if (deviceId != null) {

                val modelNumber = bandInfoProvider?.getBandSKUCode(deviceId)
                val serialNumber = bandInfoProvider?.getSerialNumber(deviceId)

                // Only whether each value is null or empty is logged, never the values themselves.
                SaLog.i(TAG, "SerialNumber is null or empty: ${serialNumber.isNullOrEmpty()}, ModelNumber is null or empty: ${modelNumber.isNullOrEmpty()}")

                // Only nulls block the upload. An empty serial or model string still reaches
                // updatePRS.
                if (modelNumber != null && serialNumber != null && context != null) {
                    SaUploadDeviceInformation().updatePRS(modelNumber, serialNumber, context)
                }
            }

            SaLog.i(TAG, "Device ID: $deviceId")


        }
    }


}
