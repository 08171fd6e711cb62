// Stand-in for the accessory SDK's SAAgentV2 (a plain stand-in for the phone-to-band link).
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One service of the phone that talks to the band. requestAgent makes one agent per class; the agent
 * finds the band that a test attached through SABand (none otherwise) and hears of it coming and going.
 * Callbacks arrive on the main thread, as the framework's would on its own.
 */
public abstract class SAAgentV2 {
    public static final int PEER_AGENT_FOUND = 0;
    public static final int PEER_AGENT_AVAILABLE = 1;
    public static final int PEER_AGENT_UNAVAILABLE = 2;
    public static final int CONNECTION_SUCCESS = 0;
    public static final int CONNECTION_ALREADY_EXIST = 1029;
    public static final int CONNECTION_FAILURE_PEERAGENT_NO_RESPONSE = 1030;
    public static final int FINDPEER_DEVICE_NOT_CONNECTED = 1793;
    public static final int FINDPEER_SERVICE_NOT_FOUND = 1794;
    public static final int ERROR_AGENT_CREATION = 1;

    static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, SAAgentV2> sAgents = new HashMap<>();

    private final String mName;
    private final Context mContext;
    private final Class<? extends SASocket> mSocketClass;
    volatile SAMessage mMessage;
    final List<SASocket> mSockets = new CopyOnWriteArrayList<>();

    /** Hands over the agent that requestAgent made or found. */
    public interface RequestAgentCallback {
        void onAgentAvailable(SAAgentV2 agent);

        void onError(int errorCode, String message);
    }

    protected SAAgentV2(String name, Context context) {
        this(name, context, null);
    }

    protected SAAgentV2(String name, Context context, Class<? extends SASocket> socketClass) {
        mName = name;
        mContext = context;
        mSocketClass = socketClass;
    }

    /** Makes the agent of this class (by its constructor taking a Context) unless it exists, then hands it over. */
    public static void requestAgent(Context context, String agentImplClass, RequestAgentCallback callback) {
        SAAgentV2 agent;
        try {
            agent = agentFor(context, agentImplClass);
        } catch (ReflectiveOperationException | ClassCastException e) {
            String message = "Agent creation failed: " + agentImplClass + ": " + e;
            sHandler.post(() -> callback.onError(ERROR_AGENT_CREATION, message));
            return;
        }
        sHandler.post(() -> callback.onAgentAvailable(agent));
    }

    /** The agent of this class: the one that exists, else a new one made by its constructor taking a Context. */
    static SAAgentV2 agentFor(Context context, String agentImplClass) throws ReflectiveOperationException {
        SAAgentV2 agent;
        synchronized (sAgents) {
            agent = sAgents.get(agentImplClass);
        }
        if (agent == null) {
            Constructor<?> constructor = Class.forName(agentImplClass).getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            Context appContext = context.getApplicationContext();
            agent = (SAAgentV2) constructor.newInstance(appContext != null ? appContext : context);
            synchronized (sAgents) {
                SAAgentV2 raced = sAgents.get(agentImplClass);
                if (raced != null) {
                    agent = raced;
                } else {
                    sAgents.put(agentImplClass, agent);
                }
            }
        }
        return agent;
    }

    static List<SAAgentV2> agents() {
        synchronized (sAgents) {
            return new ArrayList<>(sAgents.values());
        }
    }

    String getName() {
        return mName;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /** Answers through onFindPeerAgentsResponse: the band's peer for this agent, or that no band is connected. */
    protected void findPeerAgents() {
        SABand band = SABand.attached();
        if (band == null) {
            sHandler.post(() -> onFindPeerAgentsResponse(null, FINDPEER_DEVICE_NOT_CONNECTED));
        } else {
            SAPeerAgent[] peers = {band.peerFor(this)};
            sHandler.post(() -> onFindPeerAgentsResponse(peers, PEER_AGENT_FOUND));
        }
    }

    protected void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onPeerAgentsUpdated(SAPeerAgent[] peerAgents, int result) {
    }

    protected void onError(SAPeerAgent peerAgent, String errorMessage, int errorCode) {
    }

    /** The band asked for a connection; the default accepts it. */
    protected void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        acceptServiceConnectionRequest(peerAgent);
    }

    protected void acceptServiceConnectionRequest(SAPeerAgent peerAgent) {
        connect(peerAgent);
    }

    protected void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
    }

    private void connect(SAPeerAgent peerAgent) {
        if (peerAgent == null || peerAgent.getBand() != SABand.attached()) {
            sHandler.post(() -> onServiceConnectionResponse(peerAgent, null, CONNECTION_FAILURE_PEERAGENT_NO_RESPONSE));
            return;
        }
        for (SASocket socket : mSockets) {
            if (socket.getConnectedPeerAgent() == peerAgent) {
                sHandler.post(() -> onServiceConnectionResponse(peerAgent, socket, CONNECTION_ALREADY_EXIST));
                return;
            }
        }
        SASocket socket;
        try {
            socket = newSocket();
        } catch (ReflectiveOperationException e) {
            sHandler.post(() -> onError(peerAgent, "Socket creation failed: " + e, ERROR_AGENT_CREATION));
            return;
        }
        socket.connected(this, peerAgent);
        mSockets.add(socket);
        sHandler.post(() -> onServiceConnectionResponse(peerAgent, socket, CONNECTION_SUCCESS));
    }

    /** The socket class may be an inner class of the agent: then the agent is its outer instance. */
    private SASocket newSocket() throws ReflectiveOperationException {
        if (mSocketClass == null) {
            throw new ClassNotFoundException("no socket class given to " + mName);
        }
        Class<?> outer = mSocketClass.getEnclosingClass();
        boolean inner = outer != null && !java.lang.reflect.Modifier.isStatic(mSocketClass.getModifiers());
        Constructor<? extends SASocket> constructor = inner
                ? mSocketClass.getDeclaredConstructor(outer) : mSocketClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return inner ? constructor.newInstance(this) : constructor.newInstance();
    }

    /** Closes this agent's sockets and forgets it, so that the next requestAgent makes a new one. */
    public void releaseAgent() {
        for (SASocket socket : mSockets) {
            socket.close();
        }
        synchronized (sAgents) {
            sAgents.values().remove(this);
        }
    }

    /** The agent's state for a dump; an agent that has some overrides it. */
    protected void dump(java.io.FileDescriptor fd, java.io.PrintWriter writer, String[] args) {
    }
}
