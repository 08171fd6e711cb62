// Test hook of the accessory SDK stand-in (no part of the real SDK): the one band that agents can find.
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.samsung.android.sdk.accessorymanager.ConstructorTag;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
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

    /** Answers what was sent: on the same socket channel, or to the sending agent's SAMessage object. */
    public void reply(Sent to, byte[] data) {
        send(to.peerAgent, to.channelId, data);
    }

    /** The band sends to the agent that its peer agent serves: on a socket channel, or as a message (channelId -1). */
    public void send(SAPeerAgent peerAgent, int channelId, byte[] data) {
        SAAgentV2 agent = peerAgent.mLocalAgent;
        if (channelId < 0) {
            SAMessage message = agent.mMessage;
            if (message != null) {
                SAAgentV2.sHandler.post(() -> {
                    try {
                        message.onReceive(peerAgent, data);
                    } catch (IOException e) {
                        Log.e(TAG, "onReceive failed", e);
                    }
                });
            }
        } else {
            for (SASocket socket : agent.mSockets) {
                if (socket.getConnectedPeerAgent() == peerAgent) {
                    SAAgentV2.sHandler.post(() -> socket.onReceive(channelId, data));
                }
            }
        }
    }

    /**
     * The band opens a service of the app's accessory services XML, as the framework hands it on: the provider
     * agent that the profile of this id names is made unless it exists (as requestAgent makes it) and gets the
     * band's connection request. Returns the band's peer agent of that service; null when no provider profile
     * has this id or its agent can't be made.
     */
    public SAPeerAgent openService(Context context, String profileId) {
        String agentImplClass = providerOf(context, profileId);
        if (agentImplClass == null) {
            Log.e(TAG, "no provider profile " + profileId);
            return null;
        }
        SAAgentV2 agent;
        try {
            agent = SAAgentV2.agentFor(context, agentImplClass);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "agent creation failed: " + agentImplClass, e);
            return null;
        }
        SAPeerAgent peer = peerFor(agent);
        SAAgentV2.sHandler.post(() -> agent.onServiceConnectionRequested(peer));
        return peer;
    }

    /** The serviceImpl of the provider profile of this id, read from the XML as ConstructorTag gives it to the framework. */
    private static String providerOf(Context context, String profileId) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(ConstructorTag.getInstance(context).getXmlBytes()), null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "serviceProfile".equals(parser.getName())
                        && profileId.equals(parser.getAttributeValue(null, "id"))
                        && "provider".equals(parser.getAttributeValue(null, "role"))) {
                    return parser.getAttributeValue(null, "serviceImpl");
                }
            }
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            Log.e(TAG, "accessory services XML can't be read", e);
        }
        return null;
    }
}
