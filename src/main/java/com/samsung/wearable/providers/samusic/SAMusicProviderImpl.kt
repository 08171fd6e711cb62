/*
 * Acts as the accessory agent that searches for a peer device and passes peer availability on to
 * an SMediaController. The controller is created and started when the agent is constructed.
 * findPeers starts the search, and the two peer callbacks hand a chosen peer and a state code to
 * the controller. releaseAgent stops the controller before releasing the agent, so the controller
 * lives exactly as long as this agent.
 */
package com.samsung.wearable.providers.samusic

import android.content.Context
import android.util.Log

import com.samsung.android.sdk.accessory.SAAgentV2
import com.samsung.android.sdk.accessory.SAPeerAgent
import com.samsung.wearable.hostmanager.utils.CommonUtils
import com.samsung.wearable.providers.samusic.mediasession.SMediaController

internal class SAMusicProviderImpl(private val context: Context) : SAAgentV2(TAG, context)
{
    /**
     * Lazy, but the init block's start() call touches it first, so the controller exists from
     * construction onward and every callback below shares it.
     */
    private val mediaController : SMediaController by lazy { SMediaController(appContext = context) }
    
    init
    {
        Log.i(TAG, "${LOG_HEADER}SAMusicProviderImpl(): [$context]")
        // Started here so the controller is running when the peer search (findPeers, from the
        // connection manager) calls back into it.
        mediaController.start()
    }
    
    //region External Functions
    
    fun findPeers()
    {
        Log.i(TAG, "${LOG_HEADER}findPeers()")
        // This only starts the search; the outcome arrives later through onFindPeerAgentsResponse.
        findPeerAgents()
    }
    
    //endregion
    
    //region Overridden Functions
    
    override fun onFindPeerAgentsResponse(peerAgents : Array<out SAPeerAgent>?, result : Int)
    {
        // Any exception is logged and swallowed, so it never escapes this callback.
        try
        {
            // A null list ends the callback without telling the controller, so the controller
            // keeps whatever peer it had.
            if (peerAgents == null)
            {
                Log.i(TAG, "${LOG_HEADER}onFindPeerAgentsResponse(null)")
                return
            }
            Log.i(TAG, "${LOG_HEADER}onFindPeerAgentsResponse(${peerAgents.size}, $result)")
            // Only result 0 leads to a controller update; any other result is just logged.
            if (result == 0)
            {
                // If getPeerFromList yields null, nothing is forwarded.
                CommonUtils.getPeerFromList(peerAgents)?.let { peer ->
                    Log.i(TAG, "${LOG_HEADER}Peer agent[${peer.peerId}] is available and SET.")
                    // Passes this agent, the chosen peer and state code 1.
                    mediaController.onDeviceConnectionStateChanged(this, peer, 1)
                }
            }
        }
        catch (e : Exception)
        {
            Log.e(TAG, "${LOG_HEADER}onFindPeerAgentsResponse(): $e")
        }
    }
    
    override fun onPeerAgentsUpdated(peerAgents : Array<out SAPeerAgent>?, result : Int)
    {
        try
        {
            if (peerAgents == null)
            {
                Log.i(TAG, "${LOG_HEADER}onPeerAgentsUpdated(null)")
                return
            }
            // The superclass sees only non-null lists, because the null check returns first.
            super.onPeerAgentsUpdated(peerAgents, result)
            Log.i(TAG, "${LOG_HEADER}onPeerAgentsUpdated($result)")
            // Results other than 1 and 2 fall through and are only logged.
            when (result)
            {
                1 ->
                {
                    CommonUtils.getPeerFromList(peerAgents)?.let { peer ->
                        Log.i(TAG, "${LOG_HEADER}Peer agent[${peer.peerId}] is available and UPDATE.")
                        // Forwards state code 3 with the chosen peer; a null pick forwards
                        // nothing.
                        mediaController.onDeviceConnectionStateChanged(
                            this,
                            peer,
                            3
                        )
                    }
                }
                2 ->
                {
                    Log.i(TAG, "${LOG_HEADER}Peer agent unavailable and RESET.")
                    // Forwards code 2 with a null peer, whatever the list holds.
                    mediaController.onDeviceConnectionStateChanged(this, null, 2)
                }
            }
        }
        catch (e : Exception)
        {
            Log.e(TAG, "${LOG_HEADER}onPeerAgentsUpdated(): $e")
        }
    }
    
    override fun releaseAgent()
    {
        // The controller is stopped first, then the superclass releases the agent.
        mediaController.stop()
        Log.i(TAG, "${LOG_HEADER}releaseAgent()")
        super.releaseAgent()
    }
    
    //endregion
    
    //region Companion
    
    companion object
    {
        // Every class in this document logs under this same tag, and LOG_HEADER prefixes each
        // message.
        private const val TAG        = "smedia"
        private const val LOG_HEADER = "SMediaProviderImpl."
    }
    //endregion
}
