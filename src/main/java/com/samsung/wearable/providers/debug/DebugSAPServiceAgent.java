package com.samsung.wearable.providers.debug;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAMessage;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.providers.SAAgentInterface;
import com.samsung.wearable.providers.SAMessageCallBack;

import java.io.IOException;

/**
 * Accessory agent of the debug channel (12): log dumps, SKU code, hardware and touch versions,
 * screen captures. Received packets go to a DebugPacketParser thread; send() passes packets to
 * the current peer through one SAMessage.
 */
public class DebugSAPServiceAgent extends SAAgentV2 implements SAAgentInterface {
    private static final String TAG = "[DebugData] DebugSAPServiceAgent";

    private SAPeerAgent mPeerAgent = null;
    private DebugPacketParser mReceiveParser = null;
    private SAMessageCallBack saMessageCallBack;
    private SAMessage mSAMessage;
    private String mDeviceId;

    public DebugSAPServiceAgent(Context context) {
        super(TAG, context);
        try {
            new SA().initialize(context);
        } catch (SsdkUnsupportedException e) {
            DebugLog.e(TAG, "SA unsupported, type " + e.getType());
        } catch (Exception e) {
            DebugLog.e(TAG, "SA initialize: " + e);
        }
        mSAMessage = new SAMessage(this) {
            @Override
            protected void onReceive(SAPeerAgent peer, byte[] buffer) {
                DebugLog.i(TAG, "onReceive: " + buffer.length + " bytes");
                DebugPacketParser parser = mReceiveParser;
                if (parser != null) {
                    parser.receivePacket(buffer, mDeviceId);
                } else {
                    DebugLog.e(TAG, "onReceive: parser is null");
                }
            }

            @Override
            protected void onSent(SAPeerAgent peer, int id) {
                DebugLog.i(TAG, "onSent: " + id);
            }

            @Override
            protected void onError(SAPeerAgent peer, int id, int errorCode) {
                DebugLog.e(TAG, "onError: id " + id + ", error " + errorCode);
            }
        };
        mReceiveParser = new DebugPacketParser();
        mReceiveParser.startThread();
    }

    public void findPeers() {
        DebugLog.i(TAG, "findPeers");
        findPeerAgents();
    }

    @Override
    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        DebugLog.i(TAG, "onFindPeerAgentsResponse: result " + result);
        if (result == PEER_AGENT_FOUND && peerAgents != null && peerAgents.length > 0) {
            mPeerAgent = peerAgents[0];
            mDeviceId = mPeerAgent.getAccessory().getAddress();
            onPeerConnected();
        }
    }

    @Override
    protected void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
        super.onPeerAgentsUpdated(peerAgents, result);
        if (result == PEER_AGENT_AVAILABLE && peerAgents != null && peerAgents.length > 0) {
            mPeerAgent = peerAgents[0];
            mDeviceId = mPeerAgent.getAccessory().getAddress();
            onPeerConnected();
        } else if (result == PEER_AGENT_UNAVAILABLE) {
            mPeerAgent = null;
            if (saMessageCallBack != null) {
                saMessageCallBack.onPeerDisconnected(WearableConnectionManager.DEBUG_AGENT_ID);
            }
        }
    }

    private void onPeerConnected() {
        if (saMessageCallBack != null) {
            saMessageCallBack.onPeerConnected(WearableConnectionManager.DEBUG_AGENT_ID);
            saMessageCallBack.onPeerReady(WearableConnectionManager.DEBUG_AGENT_ID);
        }
    }

    @Override
    public void releaseAgent() {
        super.releaseAgent();
        if (mReceiveParser != null) {
            mReceiveParser.stopThread();
            mReceiveParser = null;
        }
    }

    /** Sends only with a peer that takes messages; otherwise the packet is dropped and logged. */
    @Override
    public void send(byte[] data) {
        if (mPeerAgent == null || !mPeerAgent.isFeatureEnabled(0)) {
            DebugLog.e(TAG, "send: no peer for the debug channel");
            return;
        }
        try {
            mSAMessage.send(mPeerAgent, data);
        } catch (IOException e) {
            DebugLog.e(TAG, "send: " + e.getMessage());
        }
    }

    @Override
    public void setSAMessageCallBack(SAMessageCallBack callBack) {
        this.saMessageCallBack = callBack;
    }
}
