// Test hook of the accessory SDK stand-in (no part of the real SDK): the one band that agents can find.
package com.samsung.android.sdk.accessory;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An in-memory band. No band is there until a test attaches one; agents then find one peer agent on it
 * each, what they send is recorded here, and reply hands the band's answer to the agent that sent.
 */
public final class SABand {
    static final int MAX_DATA_SIZE = 65536;
    private static final String TAG = "SABand";
    private static SABand sAttached;

    private final SAPeerAccessory mAccessory;
    private final Map<SAAgentV2, SAPeerAgent> mPeers = new WeakHashMap<>();
    private final List<Sent> mSent = new CopyOnWriteArrayList<>();

    /** One message or socket packet that an agent sent to the band; channelId is -1 for an SAMessage. */
    public static final class Sent {
        public final SAPeerAgent peerAgent;
        public final int channelId;
        public final byte[] data;

        Sent(SAPeerAgent peerAgent, int channelId, byte[] data) {
            this.peerAgent = peerAgent;
            this.channelId = channelId;
            this.data = data;
        }
    }

    private SABand(String address, String name) {
        mAccessory = new SAPeerAccessory(address, name);
    }

    /** Connects a band; the agents that exist hear of its peer agents through onPeerAgentsUpdated. */
    public static SABand attach(String address, String name) {
        detach();
        SABand band = new SABand(address, name);
        synchronized (SABand.class) {
            sAttached = band;
        }
        for (SAAgentV2 agent : SAAgentV2.agents()) {
            SAPeerAgent[] peers = {band.peerFor(agent)};
            SAAgentV2.sHandler.post(() -> agent.onPeerAgentsUpdated(peers, SAAgentV2.PEER_AGENT_AVAILABLE));
        }
        return band;
    }

    /** Disconnects the band: sockets are lost and agents hear that its peer agents are gone. */
    public static void detach() {
        SABand band;
        synchronized (SABand.class) {
            band = sAttached;
            sAttached = null;
        }
        if (band == null) {
            return;
        }
        for (SAAgentV2 agent : SAAgentV2.agents()) {
            for (SASocket socket : agent.mSockets) {
                socket.lost(SASocket.CONNECTION_LOST_PEER_DISCONNECTED);
            }
            SAPeerAgent peer = band.mPeers.get(agent);
            if (peer != null) {
                SAPeerAgent[] peers = {peer};
                SAAgentV2.sHandler.post(() -> agent.onPeerAgentsUpdated(peers, SAAgentV2.PEER_AGENT_UNAVAILABLE));
            }
        }
    }

    /** Releases every agent, as when the phone's accessory service restarts: requestAgent then makes new ones. */
    public static void releaseAgents() {
        for (SAAgentV2 agent : SAAgentV2.agents()) {
            try {
                agent.releaseAgent();
            } catch (RuntimeException e) {
                Log.e(TAG, "releaseAgent failed: " + agent.getName(), e);
            }
        }
    }

    /** The band attached now, or null. */
    public static synchronized SABand attached() {
        return sAttached;
    }

    SAPeerAccessory getAccessory() {
        return mAccessory;
    }

    synchronized SAPeerAgent peerFor(SAAgentV2 agent) {
        SAPeerAgent peer = mPeers.get(agent);
        if (peer == null) {
            peer = new SAPeerAgent(this, agent, String.valueOf(mPeers.size() + 1));
            mPeers.put(agent, peer);
        }
        return peer;
    }

    void record(Sent sent) {
        mSent.add(sent);
    }

    /** What the agents sent, oldest first. */
    public List<Sent> sent() {
        return new ArrayList<>(mSent);
    }

    /** Answers what was sent: on the same socket channel, or to the sending agent's SAMessage objects. */
    public void reply(Sent to, byte[] data) {
        SAAgentV2 agent = to.peerAgent.mLocalAgent;
        if (to.channelId < 0) {
            for (SAMessage message : agent.mMessages) {
                SAAgentV2.sHandler.post(() -> {
                    try {
                        message.onReceive(to.peerAgent, data);
                    } catch (IOException e) {
                        Log.e(TAG, "onReceive failed", e);
                    }
                });
            }
        } else {
            for (SASocket socket : agent.mSockets) {
                if (socket.getConnectedPeerAgent() == to.peerAgent) {
                    SAAgentV2.sHandler.post(() -> socket.onReceive(to.channelId, data));
                }
            }
        }
    }
}
