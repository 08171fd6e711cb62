/*
 * Takes an incoming Find request broadcast and passes it on to FindRequestRouter. It drops the
 * broadcast when the context or intent is null, or when CommonUtils.isSamsungDevice() is false. It
 * then reads the operation and uid extras for logging. Routing happens on an IO coroutine, which
 * first waits once if the band info provider is not ready for that uid.
 */
package com.samsung.wearable.providers.find

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.wearable.providers.application.ProvidersApplication
import com.samsung.wearable.providers.find.utils.FindLog
import com.samsung.wearable.providers.find.utils.FindRequestRouter
import com.samsung.wearable.providers.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FMMRequestReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        FindLog.d(TAG,"onReceive context: $context intent: $intent")
        FindLog.d(TAG,"onReceive context: ${context?.packageName}")
        if (context == null || intent == null) {
            return
        }
        if (!CommonUtils.isSamsungDevice()) {
            FindLog.i(TAG, "THIS IS NOT SAMSUNG DEVICE SO RETURNING")
            return
        }
        // The operation is null when the extra is absent; it is only used in the log below.
        val operation = intent.getStringExtra("operation")?.uppercase()
        // A missing uid becomes "", so isInitialized is then asked about an empty device id.
        val deviceId = intent.extras?.getString("uid", "") ?: ""

        FindLog.i(
            TAG, "onReceive \nAction: ${intent.action} \noperation: $operation \ndeviceId: $deviceId"
        )
        // A new scope is created for each broadcast, and launch returns at once, so onReceive
        // finishes before the request is routed.
        CoroutineScope(Dispatchers.IO).launch {
            val bandInfoProvider = ProvidersApplication.bandInfoProviderInstance
            if (bandInfoProvider == null || !bandInfoProvider.isInitialized(deviceId)) {
                FindLog.i(
                    TAG,
                    "onReceive bandInfoProviderInstance not initialize. delaying by 5 seconds"
                )
                // The wait happens only once. The request is routed afterwards whether or not the
                // provider has become ready.
                delay(5000L)
            }
            FindRequestRouter.getInstance().handleRequest(intent, true)
        }
    }

    companion object {
        const val TAG = "FMMRequestReceiver"
    }
}
