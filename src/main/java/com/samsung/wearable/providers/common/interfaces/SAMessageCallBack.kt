/*
 * Per-channel events: received data, which may be null, and peer connection changes.
 */
package com.samsung.wearable.providers.common.interfaces

interface SAMessageCallBack {
    fun onReceive(channelID: Int, dataReceived: ByteArray?)

    fun onPeerConnected(channelId: Int)

    fun onPeerDisconnected(channelId: Int)

    fun onPeerReady(channelId: Int)
}
