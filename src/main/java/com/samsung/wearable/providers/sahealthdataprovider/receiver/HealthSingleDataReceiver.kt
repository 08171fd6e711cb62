package com.samsung.wearable.providers.sahealthdataprovider.receiver

import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG
import com.samsung.wearable.providers.sahealthdataprovider.sahealthproviderservices.HealthMediator

/**
 * Handles the single data received from the connected side of the watch.
 */
class HealthSingleDataReceiver(private val mediator: HealthMediator) {
    fun handleReceivedData(byteArray: ByteArray) {
        WLOG.i(TAG, "handleReceivedData: invoked")

        // The raw array is forwarded as received. Unlike chunks, no body is extracted by
        // LargeDataParser.
        mediator.parseFullDataAndPassToHealthApp(byteArray)
    }

    companion object {
        private const val TAG = "HealthSingleDataReceive"
    }
}
