/*
 * Callbacks for message events. Only onReceiveSAPMessage must be implemented; the others default
 * to doing nothing.
 */
package com.samsung.wearable.providers.samusic.message

interface SMediaMessageListener {

    fun onAllowedUpdated(nodeId: String) {}

    fun onCallFindPeerAgents() {}

    fun onConnectionLost(nodeId: String) {}

    fun onReceiveSAPMessage(nodeId: String, data: ByteArray)

    fun onPlaybackStateRequested(nodeId: String) {}
}
