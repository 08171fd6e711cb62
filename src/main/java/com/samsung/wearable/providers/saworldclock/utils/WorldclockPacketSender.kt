package com.samsung.wearable.providers.saworldclock.utils

import com.samsung.android.sdk.accessory.SAMessage
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.providers.saworldclock.models.WorldclockItemToSend
import java.io.IOException

/**
 * Sends the world clock packets to the band through the agent's message channel. The city list
 * goes in chunks of at most MAX_CITIES_PER_PACKET cities, each carrying the whole list's length
 * and its chunk id from 0; an empty list still sends one chunk.
 */
class WorldclockPacketSender(private val mSAMessage: SAMessage?, private var mPeerAgent: SAPeerAgent?) {

    fun setAgent(peerAgent: SAPeerAgent?) {
        mPeerAgent = peerAgent
    }

    fun sendIsClockPacketInstalled(isInstalled: Int) {
        sendMsg(WorldclockPacketConstructor.createIsClockPackageInstalledPacket(isInstalled))
    }

    fun sendCurrentTimezonePacket(timezone: String) {
        sendMsg(WorldclockPacketConstructor.createCurrentTimezonePacket(timezone))
    }

    fun sendAllSyncCityItemList(cities: ArrayList<WorldclockItemToSend>) {
        val chunks = if (cities.isEmpty()) listOf(cities) else cities.chunked(MAX_CITIES_PER_PACKET)
        for ((chunkId, chunk) in chunks.withIndex()) {
            sendMsg(WorldclockPacketConstructor.createWorldclockListPacket(ArrayList(chunk), chunkId, cities.size))
        }
    }

    private fun sendMsg(data: ByteArray) {
        val peer = mPeerAgent
        if (peer == null || mSAMessage == null) {
            WLog.e(TAG, "No peer to send to")
            return
        }
        try {
            WLog.i(TAG, "sent status : " + mSAMessage.send(peer, data) + " agent " + peer.peerId)
        } catch (e: IOException) {
            WLog.e(TAG, "Error on send: " + e.message)
        }
    }

    companion object {
        private const val TAG = "WorldclockPacketSender"
        private const val MAX_CITIES_PER_PACKET = 25
    }
}
