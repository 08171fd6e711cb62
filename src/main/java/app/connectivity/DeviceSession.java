/*
 * Keeps one shared registry of wearable client sessions, filed under session IDs in the
 * SessionRegistry base together with the caller's session listeners. openSession asks the health
 * service to create a session, stores it with its listeners, and installs this registry's own
 * sessionListener on it. closeSession sends a closing message, sets a preference on the service
 * and then drops both entries. Service callbacks arrive through clientListener and go to
 * notifySessionConnected or notifySessionDisconnected, which call the caller's listener; a
 * disconnect also removes the session and the listener, and disconnectAllSessions runs that path
 * for every stored session.
 */
package app.connectivity;

import android.os.RemoteException;
import android.util.Log;

import app.healthconnect.HealthService;

import com.samsung.android.sdk.healthconnectivity.privileged.core.ClientSession;

import java.util.Map;

/**
 * Session registry for wearable devices with one shared instance. The static openSession and
 * closeSession are synchronized on the class, so they never interleave with each other.
 */
public class DeviceSession extends SessionRegistry {
    private static final String LOG_TAG = "HealthConnectivityDeviceSession >> ";

    /**
     * Created eagerly, and the only object the static openSession and closeSession act on;
     * getDefault and getInstance both return it.
     */
    public static DeviceSession instance = new DeviceSession();

    /**
     * Set in the constructor and installed on every session that openSession creates, while the
     * caller's lstrSession is stored separately under the session ID.
     */
    public SessionRegistry.SessionListener sessionListener;

    /**
     * Passed to the service in createSession, so the service reports connects and disconnects here
     * with an ID.
     */
    public app.healthconnect.SessionListener clientListener = new app.healthconnect.SessionListener.SessionListenerStub() {
            @Override
            public final void onConnected(String sessionId) {
                String clientId = getSessionIdByClientId(sessionId);
                // A null result from getSessionIdByClientId is only logged, with just the last
                // character of the received ID, and no listener is called.
                if (clientId != null) {
                    getInstance().notifySessionConnected(clientId, "[callback]");
                } else {
                    Log.e("[HealthConnectivity]", LOG_TAG + "mCallbackSessionListener onConnected()," +
                            " but sessionId is null, device ID : " + lastCharOf(sessionId));
                }
            }

            @Override
            public final void onDisConnected(String sessionId) {
                String clientId = getSessionIdByClientId(sessionId);
                if (clientId != null) {
                    // The session object is destroyed before the notify call, because that call
                    // may remove it from the registry, after which getSession would no longer find
                    // it.
                    ClientSession clientSession = getSession(clientId);
                    if (clientSession != null) {
                        clientSession.onDestroy();
                    }
                    getInstance().notifySessionDisconnected(clientId, "[callback]");
                } else {
                    Log.e("[HealthConnectivity]", LOG_TAG + "mCallbackSessionListener onDisConnected()," +
                            " but sessionId is null, device ID : " + lastCharOf(sessionId));
                }
            }
        };

    public DeviceSession() {
        super("HealthConnectivityDeviceSession");
        sessionListener = new SelfSessionListener.DeviceSessionListener();
    }

    public static DeviceSession getDefault() {
        return instance;
    }

    public static DeviceSession getInstance() {
        return instance;
    }

    public static String lastCharOf(String text) {
        return maskDeviceId(text);
    }

    /**
     * Keeps only the final character for logging, so "abc123" gives "3"; null stays null.
     */
    public static String maskDeviceId(String text) {
        String ret = null;
        if (text != null) {
            ret = text.substring(text.length() - 1);
        }
        return ret;
    }

    public static synchronized void closeSession(String clientId) throws RemoteException {
        Log.i("[HealthConnectivity]", LOG_TAG + "closeSession(), device ID : " + maskDeviceId(clientId));
        ClientSession clientSession = instance.getSessionByClientId(clientId);
        // With no stored session for this clientId, the method only logs and returns, so closing
        // twice is harmless.
        if (clientSession == null) {
            Log.w("[HealthConnectivity]", LOG_TAG + "closeSession(), ClientSession is null, device ID : " + maskDeviceId(clientId));
            return;
        }

        String sessionId = clientSession.getSessionId();
        String message = "[SAMSUNG_HEALTH_WEARABLE] SESSION CLOSED";
        // Message type 103 carries the session-closed notice.
        instance.sendData(sessionId, 103, message.getBytes());

        try {
            final HealthService mService = HealthConnection.getSharedInstance().getInterface();
            if (mService != null) {
                mService.setPreference(clientId, NodeType.WEARABLE_DEVICE.name());
            } else {
                Log.w("[HealthConnectivity]", LOG_TAG + "closeSession(), iService is null, device ID : " + maskDeviceId(clientId));
            }
        } catch (RemoteException e) {
            // Only the original's text is kept, and the removal steps below are skipped, so the
            // session and its listener stay registered.
            throw new RemoteException(e.toString());
        }

        instance.removeSession(sessionId);
        instance.removeSessionListener(sessionId);
    }

    public static synchronized boolean openSession(String clientId, SessionRegistry.SessionListener lstrSession,
                               Capability.CapabilityListener lstrCapability, HealthConnectivityMessage.MessageListener lstrMessage) throws RemoteException {
        if (clientId == null) {
            throw new IllegalArgumentException("deviceId is null.");
        }
        if (lstrCapability == null || lstrSession == null || lstrMessage == null) {
            throw new IllegalArgumentException("listener is null.");
        }
        if (!HealthConnection.isValidCaller()) {
            throw new RemoteException("invalid caller");
        }

        final HealthService mService = HealthConnection.getSharedInstance().getInterface();
        String sessionId = HealthConnection.getSharedInstance().sessionId;
        // Returns false without touching the registry when no service is bound; argument and
        // caller checks above throw instead.
        if (mService == null) {
            Log.e("[HealthConnectivity]", LOG_TAG + "interface is null");
            return false;
        }

        ClientSession mClientSession = instance.getSessionByClientId(clientId);
        // An existing session is reused when a listener is stored for it: code 105 is sent and
        // that stored listener, not the new lstrSession, gets onConnected before returning true.
        if (mClientSession != null) {
            Log.w("[HealthConnectivity]", LOG_TAG + "Client session already exist, device ID : " + maskDeviceId(clientId));
            SessionListener lstr = DeviceSession.getDefault().getSessionListener(mClientSession.getSessionId());
            if (lstr != null) {
                instance.sendData(mClientSession.getSessionId(), 105, "Timer update".getBytes());
                lstr.onConnected(mClientSession.getSessionId());
                return true;
            } else {
                // A session without a listener is closed first, then the code falls through to
                // create a fresh one; the class lock is re-entrant, so this nested synchronized
                // call does not block.
                closeSession(clientId);
                Log.w("[HealthConnectivity]", LOG_TAG + "session listener was not found.");
            }
        }

        try {
            // The connection's own sessionId goes in here, not the new session's ID, which comes
            // back on the returned ClientSession.
            mClientSession = mService.createSession(148, sessionId, clientId, NodeType.WEARABLE_DEVICE.name(), instance.clientListener);
        } catch (RemoteException e) {
            throw new RemoteException(e.toString());
        }

        if (mClientSession == null) {
            Log.e("[HealthConnectivity]", LOG_TAG + "Response success from samsung health. but Session is null.");
            return false;
        }

        // Everything is stored before notifyConnectedIfReady, so a connect notice raised from it
        // can already find the listener by session ID.
        instance.putSessionListener(mClientSession.getSessionId(), lstrSession);
        mClientSession.setSessionListener(instance.sessionListener);
        mClientSession.setCapabilityListener(lstrCapability);
        mClientSession.setMessageListener(lstrMessage);
        instance.putSession(mClientSession.getSessionId(), mClientSession);

        mClientSession.notifyConnectedIfReady();
        // Runs only after the session is fully registered, using the version the new session
        // reports.
        HealthConnection.getSharedInstance().requestCallerCheck(mClientSession.getServerVersion());
        return true;
    }

    @Override
    public boolean hasSession(String clientId) {
        return super.hasSession(clientId);
    }

    @Override
    public boolean sendData(String sessionId, int code, byte[] data) {
        return super.sendData(sessionId, code, data);
    }

    /**
     * The info argument is only a log prefix such as "[callback]" or "[service disconnect]".
     */
    public void notifySessionConnected(String sessionId, String info) {
        Log.i("[HealthConnectivity]", LOG_TAG + info + " session onConnected(), session ID : " + sessionId);
        SessionListener listener = getSessionListener(sessionId);
        if (listener != null) {
            listener.onConnected(sessionId);
        } else {
            Log.i("[HealthConnectivity]", LOG_TAG + "session listener is null.");
        }
    }

    public void notifySessionDisconnected(String sessionId, String info) {
        Log.i("[HealthConnectivity]", LOG_TAG + info + " session onDisConnected(), session ID : " + sessionId);
        SessionListener listener = getSessionListener(sessionId);
        if (listener != null) {
            // The listener is told first, then it and the session are removed; with no listener
            // stored, nothing is removed.
            listener.onDisConnected(sessionId);
            removeSessionListener(sessionId);
            removeSession(sessionId);
        } else {
            Log.i("[HealthConnectivity]", LOG_TAG + "session listener is null.");
        }
    }

    public void disconnectAllSessions() {
        // Each stored session is destroyed and passed to notifySessionDisconnected, so those with
        // a caller listener are also removed from the registry.
        for (Map.Entry<String, ClientSession> mapElement : (java.util.Set<Map.Entry<String, ClientSession>>) clientSessions.entrySet()) {
            Log.i("[HealthConnectivity]", LOG_TAG + " serviceDisconnected value = " + mapElement.getValue());
            ClientSession clientSession = getSession(mapElement.getKey());
            if (clientSession != null) {
                clientSession.onDestroy();
            }
            notifySessionDisconnected(mapElement.getKey(), "[service disconnect]");
        }
    }
}
