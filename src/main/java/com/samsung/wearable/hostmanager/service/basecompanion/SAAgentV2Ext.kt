/*
 * Turns SAP peer discovery into a single callback. findSAPPeerAgent starts a lookup, and the
 * lookup response, later peer updates and agent release all report through the listener set by
 * setPeerAgentCb. The listener gets the peer array when peers exist and null when they are gone.
 * Events that arrive while no listener is set are dropped. Each override runs the SAAgentV2
 * behaviour first.
 */
package com.samsung.wearable.hostmanager.service.basecompanion

import android.content.Context

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.service.basecompanion.interfaces.SAPeerAgentsUpdatedCb
import com.samsung.wearable.hostmanager.utils.Log

/**
 * This class extends the SAAgentV2 with some base functionality: peer agent lookup and
 * forwarding of peer agent updates to a registered callback
 */
abstract class SAAgentV2Ext(
    mServiceClass: Class<out SAAgentV2Ext>,
    mContext: Context
) : SAAgentV2(
    mServiceClass.name, mContext
) {
    /**
     * Holds a single listener, and setting a new one replaces the old.
     */
    private var mPeerAgentsUpdatedCb: SAPeerAgentsUpdatedCb? = null
    private val mTAG = "SAAgentV2Ext:${mServiceClass.simpleName}"

    fun findSAPPeerAgent() {
        Log.i(mTAG, "findSAPPeerAgent: invoked")
        findPeerAgents()
    }

    /**
     * Result codes other than the three handled here are ignored without logging, which leaves the
     * listener's last state unchanged.
     */
    override fun onFindPeerAgentsResponse(peerAgents: Array<out SAPeerAgent>?, result: Int) {
        super.onFindPeerAgentsResponse(peerAgents, result)
        Log.i(mTAG, "onFindPeerAgentsResponse: invoked with result ? $result")
        when (result) {
            SAAgentV2.PEER_AGENT_FOUND -> {
                mPeerAgentsUpdatedCb?.onSAPeerAgentsUpdatedCb(peerAgents)
            }
            SAAgentV2.FINDPEER_DEVICE_NOT_CONNECTED, SAAgentV2.FINDPEER_SERVICE_NOT_FOUND -> {
                mPeerAgentsUpdatedCb?.onSAPeerAgentsUpdatedCb(null)
            }
        }
    }

    /**
     * Unlike the find response, unknown codes here are logged as errors and not forwarded.
     */
    override fun onPeerAgentsUpdated(peerAgents: Array<out SAPeerAgent>, result: Int) {
        super.onPeerAgentsUpdated(peerAgents, result)
        Log.i(mTAG, "onPeerAgentsUpdated: invoked with result ? $result")
        when (result) {
            SAAgentV2.PEER_AGENT_AVAILABLE -> {
                mPeerAgentsUpdatedCb?.onSAPeerAgentsUpdatedCb(peerAgents)
            }
            SAAgentV2.PEER_AGENT_UNAVAILABLE -> {
                mPeerAgentsUpdatedCb?.onSAPeerAgentsUpdatedCb(null)
            }
            else -> {
                Log.e(mTAG, "onPeerAgentsUpdated: unhandled result")
            }
        }
    }

    /**
     * Reports null so that the listener drops any peers it holds once the agent is released.
     */
    override fun releaseAgent() {
        super.releaseAgent()
        Log.i(mTAG, "releaseAgent: invoked")
        mPeerAgentsUpdatedCb?.onSAPeerAgentsUpdatedCb(null)
    }

    fun setPeerAgentCb(onSAPeerAgentsUpdatedCb: SAPeerAgentsUpdatedCb) {
        mPeerAgentsUpdatedCb = onSAPeerAgentsUpdatedCb
    }

}
