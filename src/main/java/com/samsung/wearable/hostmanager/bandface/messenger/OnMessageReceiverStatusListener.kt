/*
 * Callback through which BandFaceMessageReceiver delivers each parsed incoming message.
 */
package com.samsung.wearable.hostmanager.bandface.messenger

import com.samsung.wearable.hostmanager.bandface.messenger.data.ReceivedDataContainer

interface OnMessageReceiverStatusListener {
    fun onReceive(data: ReceivedDataContainer)
}
