// Stand-in for the accessory SDK's SASocket: a service connection between an agent and the band.
package com.samsung.android.sdk.accessory;

import java.io.IOException;

/** Sends bytes on a channel to the connected peer (the attached band records them) and receives its answers. */
public abstract class SASocket {
    public static final int CONNECTION_LOST_PEER_DISCONNECTED = 513;

    private final String mName;
    private SAAgentV2 mAgent;
    private SAPeerAgent mPeerAgent;

    protected SASocket(String name) {
        mName = name;
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);

    void connected(SAAgentV2 agent, SAPeerAgent peerAgent) {
        mAgent = agent;
        mPeerAgent = peerAgent;
    }

    public SAPeerAgent getConnectedPeerAgent() {
        return mPeerAgent;
    }

    public boolean isConnected() {
        return mPeerAgent != null && mPeerAgent.getBand() == SABand.attached();
    }

    public void send(int channelId, byte[] data) throws IOException {
        if (!isConnected()) {
            throw new IOException(mName + " is not connected");
        }
        mPeerAgent.getBand().record(new SABand.Sent(mPeerAgent, channelId, data.clone()));
    }

    public void close() {
        if (mAgent != null) {
            mAgent.mSockets.remove(this);
        }
        mPeerAgent = null;
    }

    void lost(int reason) {
        close();
        SAAgentV2.sHandler.post(() -> onServiceConnectionLost(reason));
    }
}
