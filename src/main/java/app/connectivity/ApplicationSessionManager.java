/*
 * Keeps one shared registry of client sessions that application packages open with the health
 * service, and routes each session's connect and disconnect events to the listener its caller
 * supplied. openSession checks its arguments and the caller flag, then startSession either reuses
 * the package's existing session or asks the service interface to create one. The caller's
 * listener is stored under the session ID, while the session itself reports through selfListener.
 * Events arrive from the service through mCallbackSessionListener, keyed by package, or from the
 * session through selfListener, keyed by session ID, and both end in onSessionConnected or
 * onSessionDisconnected. openSession and closeSession share the class lock.
 */
package app.connectivity;

import android.os.RemoteException;
import android.util.Log;

import app.healthconnect.HealthService;

import com.samsung.android.sdk.healthconnectivity.privileged.core.ClientSession;

import java.util.Map;
import java.util.Set;

public class ApplicationSessionManager extends SessionRegistry {
    /**
     * getApplicationSession and getSharedInstance both return this instance, and every static
     * method in the class works through it.
     */
    public static ApplicationSessionManager mApplicationSession = new ApplicationSessionManager();

    /**
     * Keeps only the last character of the package name for log lines; for example
     * "com.example.app" gives "p". Null gives null, and an empty string makes substring(-1) throw.
     */
    public static String lastCharOf(String packageName) {
        return packageName != null ? packageName.substring(packageName.length() - 1) : null;
    }

    @Override
    public boolean hasSession(String packageName) {
        return super.hasSession(packageName);
    }

    /**
     * Used in this class with message ID 103 when a session closes and 105 when an existing
     * session is reused.
     */
    @Override
    public boolean sendData(String sessionId, int messageId, byte[] data) {
        return super.sendData(sessionId, messageId, data);
    }

    /**
     * Every session this class creates gets this listener, so the session's own events pass
     * through onSessionConnected and onSessionDisconnected, tagged "[self]", before they reach the
     * caller's listener.
     */
    public SessionRegistry.SessionListener selfListener = new SelfSessionListener();

    /**
     * Passed to the service in createSession. The service reports events by package name, so each
     * handler first maps the package back to a session ID and only logs when none is registered.
     */
    public app.healthconnect.SessionListener mCallbackSessionListener = new app.healthconnect.SessionListener.SessionListenerStub() {
        @Override
        public final void onConnected(final String packageName) {
            final String sessionId = getSessionIdByClientId(packageName);

            if (sessionId != null) {
                getApplicationSession().onSessionConnected(sessionId, "[callback]");
            } else {
                Log.e("[HealthConnectivity]",
                        "HealthConnectivityApplicationSession >> mCallbackSessionListener onConnected(), but sessionId is null, package name : "
                        + lastCharOf(packageName));
            }
        }

        @Override
        public final void onDisConnected(final String packageName) {
            final String sessionId = getSessionIdByClientId(packageName);

            if (sessionId != null) {
                // The session is destroyed before onSessionDisconnected removes it, because
                // getSession would no longer find it after that.
                final ClientSession session = getSession(sessionId);
                if (session != null) {
                    session.onDestroy();
                }
                getApplicationSession().onSessionDisconnected(sessionId, "[callback]");
            } else {
                Log.e("[HealthConnectivity]",
                        "HealthConnectivityApplicationSession >> mCallbackSessionListener onDisConnected(), but sessionId is null, package name : "
                        + lastCharOf(packageName));
            }
        }
    };

    public ApplicationSessionManager() {
        super("HealthConnectivityApplicationSession");
    }

    public static ApplicationSessionManager getApplicationSession() {
        return mApplicationSession;
    }

    public static ApplicationSessionManager getSharedInstance() {
        return mApplicationSession;
    }

    /**
     * callbackType only labels the log line. The caller's listener is looked up by session ID, and
     * a missing listener is logged, not thrown.
     */
    public void onSessionConnected(String sessionId, String callbackType) {
        Log.i("[HealthConnectivity]",
                "HealthConnectivityApplicationSession >> " + callbackType + " session onConnected(), session ID : " + sessionId);

        final SessionListener listener = getSessionListener(sessionId);

        if (listener != null) {
            listener.onConnected(sessionId);
        } else {
            Log.i("[HealthConnectivity]", "HealthConnectivityApplicationSession >> session listener is null.");
        }
    }

    /**
     * The listener is notified and the listener and session entries are removed only when a
     * listener is stored. Without one, the session stays registered.
     */
    public void onSessionDisconnected(String sessionId, String callbackType) {
        Log.i("[HealthConnectivity]",
                "HealthConnectivityApplicationSession >> " + callbackType + " session onDisConnected(), session ID : " + sessionId);

        final SessionListener listener = getSessionListener(sessionId);

        if (listener != null) {
            listener.onDisConnected(sessionId);
            removeSessionListener(sessionId);
            removeSession(sessionId);
        } else {
            Log.i("[HealthConnectivity]", "HealthConnectivityApplicationSession >> session listener is null.");
        }
    }

    /**
     * Each registered session is destroyed first, then passed to onSessionDisconnected, which
     * notifies its listener and drops its entries.
     */
    public void disconnectAllSessions() {
        for (Map.Entry entry : (Set<Map.Entry>) clientSessions.entrySet()) {
            Log.i("[HealthConnectivity]",
                    "HealthConnectivityApplicationSession >>  serviceDisconnected value=" + entry.getValue());

            final ClientSession session = getSession((String) entry.getKey());
            if (session != null) {
                session.onDestroy();
            }
            onSessionDisconnected((String) entry.getKey(), "[service disconnect]");
        }
    }

    /**
     * Arguments are checked before the caller check. validCaller starts as true and only changes
     * after requestCallerCheck has run on a connected service.
     */
    public static synchronized boolean openSession(
            final String packageName,
            final SessionRegistry.SessionListener sessionListener,
            final Capability.CapabilityListener capabilityListener,
            final ConnectivityDevice.RequestListener deviceListener,
            final HealthConnectivityMessage.MessageListener messageListener) throws RemoteException {
        Log.i("[HealthConnectivity]",
                "HealthConnectivityApplicationSession >> openSession(session, capability, device)");

        if (packageName == null) {
            throw new IllegalArgumentException("packageName is null.");
        } else if (sessionListener == null || capabilityListener == null || deviceListener == null || messageListener == null) {
            throw new IllegalArgumentException("listener is null.");
        }

        // validCaller is HealthConnection's static flag. A false value is reported as a
        // RemoteException rather than as a false return.
        if (!HealthConnection.isValidCaller()) {
            throw new RemoteException("invalid caller");
        } else {
            return ApplicationSessionManager.startSession(packageName, sessionListener, capabilityListener, deviceListener, messageListener);
        }
    }

    /**
     * Shares the class lock with openSession. startSession can call it while already holding that
     * lock, because the lock is reentrant.
     */
    public static synchronized void closeSession(final String packageName) throws RemoteException {
        Log.i("[HealthConnectivity]",
                "HealthConnectivityApplicationSession >> closeSession(), package name : " + packageName);

        // Looks the session up by package. If there is none, nothing is sent and nothing is
        // removed.
        final ClientSession session = getApplicationSession().getSessionByClientId(packageName);

        if (session == null) {
            Log.w("[HealthConnectivity]",
                    "HealthConnectivityApplicationSession >> closeSession(), ClientSession is null, package name : " + packageName);
            return;
        }

        final String sessionId = session.getSessionId();

        // The close notice goes out with message ID 103 while the session is still registered,
        // before its entries are removed below.
        getApplicationSession().sendData(sessionId, 103, "[SAMSUNG_HEALTH_WEARABLE] SESSION CLOSED".getBytes());

        try {
            final HealthService ihs = HealthConnection.getSharedInstance().getInterface();
            if (ihs != null) {
                // Resets the package's preference to the WEARABLE_MANAGER node type through the
                // service. A null interface skips this step, but the entries are still removed.
                ihs.setPreference(packageName, SessionRegistry.NodeType.WEARABLE_MANAGER.name());
            } else {
                Log.w("[HealthConnectivity]",
                        "HealthConnectivityApplicationSession >> closeSession(), iService is null, package name : " + packageName);
            }
        } catch (RemoteException e) {
            // The rethrown exception carries only the original's text, not its cause.
            throw new RemoteException(e.toString());
        }

        // Removes both entries without calling the caller's session listener, unlike
        // onSessionDisconnected.
        getApplicationSession().removeSession(sessionId);
        getApplicationSession().removeSessionListener(sessionId);
    }

    public static boolean startSession(
            final String packageName,
            final SessionRegistry.SessionListener sessionListener,
            final Capability.CapabilityListener capabilityListener,
            final ConnectivityDevice.RequestListener deviceListener,
            final HealthConnectivityMessage.MessageListener messageListener) throws RemoteException {
        final HealthService ihs = HealthConnection.getSharedInstance().getInterface();
        // connectionId is the random UUID that ConnectionCallback2 assigns on each service
        // connect, and createSession receives it.
        final String connectionId = HealthConnection.getSharedInstance().sessionId;

        // The interface is null until HealthConnection.onServiceConnected stores the service, so
        // starting before the first connect returns false instead of throwing.
        if (ihs == null) {
            Log.e("[HealthConnectivity]", "HealthConnectivityApplicationSession >> interface is null");
            return false;
        }

        // check whether a session already exists for this package
        final ClientSession session = getApplicationSession().getSessionByClientId(packageName);

        if (session != null) {
            Log.w("[HealthConnectivity]",
                    "HealthConnectivityApplicationSession >> Client session already exist, package name : " + packageName);

            // check session listeners
            final SessionRegistry.SessionListener sessionListenerInRegistry = getSharedInstance().getSessionListener(session.getSessionId());

            // A session that still has a stored listener is reused: message 105 is sent, the
            // listener hears onConnected again, and no new session is created. Without a listener,
            // the stale session is closed and a new one is created below.
            if (sessionListenerInRegistry != null) {
                getApplicationSession().sendData(session.getSessionId(), 105, "Timer update".getBytes());
                sessionListenerInRegistry.onConnected(session.getSessionId());
                return true;
            } else {
                // close session
                closeSession(packageName);
                Log.w("[HealthConnectivity]", "HealthConnectivityApplicationSession >> session listener was not found.");
                // process go on
            }
        }

        ClientSession result;

        try {
            // The first argument, 148, is the same value that HealthConnection's constructor logs
            // as the library version.
            result = ihs.createSession(
                    148,
                    connectionId,
                    packageName,
                    SessionRegistry.NodeType.WEARABLE_MANAGER.name(),
                    getApplicationSession().mCallbackSessionListener);
        } catch (RemoteException e) {
            throw new RemoteException(e.toString());
        }

        // check result
        if (result != null) {
            // The listeners are stored and set, and the session is registered, before
            // notifyConnectedIfReady. A connect fired at that point can then find the caller's
            // listener through getSessionListener.
            getApplicationSession().putSessionListener(result.getSessionId(), sessionListener);

            result.setSessionListener(getApplicationSession().selfListener);
            result.setCapabilityListener(capabilityListener);
            result.setDeviceListener(deviceListener);
            result.setMessageListener(messageListener);

            getApplicationSession().putSession(result.getSessionId(), result);

            result.notifyConnectedIfReady();

            // request caller check
            HealthConnection.getSharedInstance().requestCallerCheck(result.getServerVersion());

            return true;
        } else {
            Log.e("[HealthConnectivity]",
                    "HealthConnectivityApplicationSession >> Response success from samsung health. but Session is null.");
            return false;
        }
    }
}
