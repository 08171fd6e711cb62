// Stand-in for the accessory SDK's SAMessage: connectionless messages between an agent and the band.
package com.samsung.android.sdk.accessory;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/** Sends byte messages to a peer agent (the attached band records them) and receives the band's answers. */
public abstract class SAMessage {
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    final SAAgentV2 mAgent;

    public SAMessage(SAAgentV2 agent) {
        if (agent == null) {
            throw new IllegalArgumentException("agent is null");
        }
        mAgent = agent;
        agent.mMessage = this; // an agent has one message object: a new one replaces the one it had
    }

    protected abstract void onReceive(SAPeerAgent peerAgent, byte[] message) throws IOException;

    protected abstract void onSent(SAPeerAgent peerAgent, int id);

    protected abstract void onError(SAPeerAgent peerAgent, int id, int errorCode);

    /** Returns the message's id (above 0); onSent follows. Throws when the peer's band is gone. */
    public int send(SAPeerAgent peerAgent, byte[] message) throws IOException {
        if (peerAgent == null || message == null) {
            throw new IllegalArgumentException("peer agent or message is null");
        }
        SABand band = peerAgent.getBand();
        if (band != SABand.attached()) {
            throw new IOException("peer agent is not connected: " + peerAgent.getPeerId());
        }
        int id = sNextId.getAndIncrement();
        band.record(new SABand.Sent(peerAgent, -1, message.clone()));
        SAAgentV2.sHandler.post(() -> onSent(peerAgent, id));
        return id;
    }

    /** The stand-in has one link to the band, so the transport asked for makes no difference. */
    public int send(SAPeerAgent peerAgent, byte[] message, int transport) throws IOException {
        return send(peerAgent, message);
    }
}
