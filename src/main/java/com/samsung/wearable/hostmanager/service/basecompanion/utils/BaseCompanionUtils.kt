package com.samsung.wearable.hostmanager.service.basecompanion.utils

import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.utils.Log

/**
 * Picks the peer agent that matches a device.
 */
object BaseCompanionUtils {
    private const val mTAG = "BaseCompanionUtils"

    /**
     * A function which is responsible for picking up the correct accessory from a list of
     * accessories which were found.
     *
     * @param peerAgents
     * An array of Peer Agents from the scan results
     * @param deviceId
     * The Device ID to match with a Peer Agent
     *
     * @return The Peer Agent whose BT address matches @param deviceId, or the only Peer Agent
     */
    fun getPeerFromList(peerAgents: Array<out SAPeerAgent>?,
                        deviceId: String): SAPeerAgent? {
        // A null scan result means there is no peer, so this returns null rather than throwing.
        if (peerAgents == null) {
            Log.e(mTAG, "getPeerFromList() - peerAgents==null")
            return null
        }
        Log.d(mTAG, "getPeerFromList() - peerAgents count: ${peerAgents.size}")
        Log.d(mTAG, "getPeerFromList() - deviceId: $deviceId")
        // With several agents, the match is by Bluetooth address, ignoring case, so "aa:bb"
        // matches "AA:BB". Agents with a null address are skipped, and null is returned if none
        // match.
        if (peerAgents.size > 1) {
            for (peerAgent in peerAgents) {
                val btAddress = peerAgent.accessory.address
                Log.d(mTAG, "getPeerFromList() - peerId: ${peerAgent.peerId}, btAddress: $btAddress")
                if (btAddress != null && btAddress.equals(deviceId, ignoreCase = true)) {
                    return peerAgent
                }

            }
        } else if (peerAgents.size == 1) {
            // Just one peerAgent
            val peerAgent = peerAgents[0]
            Log.d(mTAG, "getPeerFromList() - peerId: ${peerAgent.peerId}")
            return peerAgent
        }
        return null
    }
}
