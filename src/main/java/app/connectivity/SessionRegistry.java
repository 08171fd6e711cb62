/*
 * Base for registries that map session ids to ClientSession objects and to SessionListener
 * callbacks, each in its own ConcurrentHashMap. Sessions are stored with putSession and found
 * either by id or by scanning for a client id. sendData passes a command number and bytes to the
 * stored session's dispatchMessage. Bad keys are logged rather than thrown: put and remove reject
 * null or empty keys, while lookups reject only null.
 */
package app.connectivity;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.sdk.healthconnectivity.privileged.core.ClientSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SessionRegistry {
    public String logTag;

    /**
     * The given prefix gets " >> " appended and starts every log line. The map fields below are
     * initialised before this body runs, as all instance field initialisers are.
     */
    public SessionRegistry(String s) {
        logTag = s + " >> ";
        Log.i("[HealthConnectivity]", logTag + "onCreate()\n" + "Library version : " + "148");
    }

    /**
     * ConcurrentHashMap permits calls from several threads but refuses null keys and values, which
     * the put methods screen out first. The map is raw, so reads cast to ClientSession.
     */
    public Map clientSessions = new ConcurrentHashMap<String, ClientSession>();

    public Map sessionListeners = new ConcurrentHashMap<String, SessionListener>();

    /**
     * An empty or null key or a null session is only logged. An existing key is replaced by the
     * new session.
     */
    public void putSession(String key, ClientSession session) {
        if (!TextUtils.isEmpty(key) && session != null) {
            clientSessions.put(key, session);
        } else {
            Log.e("[HealthConnectivity]", logTag + "putSession(), parameters is null");
        }
    }

    /**
     * Only null is rejected here. An empty key is looked up and yields null, because putSession
     * does not store empty keys.
     */
    public ClientSession getSession(String key) {
        ClientSession session = null;
        if (key == null) {
            Log.e("[HealthConnectivity]", logTag + "getSession(), sessionId is null");
            return null;
        } else {
            session = (ClientSession)clientSessions.get(key);
        }
        return session;
    }

    public void removeSession(String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e("[HealthConnectivity]", logTag + "removeSession(), sessionId is null");
        } else {
            clientSessions.remove(key);
        }
    }

    public void putSessionListener(String key, SessionListener listener) {
        if (!TextUtils.isEmpty(key) && listener != null) {
            sessionListeners.put(key, listener);
        } else {
            Log.e("[HealthConnectivity]", logTag + "putSessionListener(), parameters is null");
        }
    }

    public SessionListener getSessionListener(String key) {
        SessionListener listener = null;
        if (key == null) {
            Log.e("[HealthConnectivity]", logTag + "getSession(), sessionId is null");
            return null;
        } else {
            listener = (SessionListener) sessionListeners.get(key);
        }
        return listener;
    }

    public void removeSessionListener(String key) {
        if (TextUtils.isEmpty(key)) {
            Log.e("[HealthConnectivity]", logTag + "removeSessionListener(), sessionId is null");
        } else {
            sessionListeners.remove(key);
        }
    }

    /**
     * ConcurrentHashMap holds no null values, so a non-null get means the id is present.
     */
    public boolean hasSession(String key) {
        if (key == null) {
            Log.e("[HealthConnectivity]", logTag + "sessionId is null");
            return false;
        }
        return clientSessions.get(key) != null ? true : false;
    }

    /**
     * Only the last character of clientId is logged. The search is a linear scan that returns the
     * first session whose getClientId equals clientId. ConcurrentHashMap iteration order is
     * unspecified, so if two sessions share a client id, either may be returned.
     */
    public ClientSession getSessionByClientId(String clientId) {
        ClientSession clientSession = null;
        String subStr = null;

        if (clientId != null) {
            subStr = clientId.substring(clientId.length() - 1);
        }

        Log.i("[HealthConnectivity]", logTag + "getClientSession(), client ID : " + subStr);
        if (clientId == null) {
            Log.e("[HealthConnectivity]", logTag + "getClientSession(), clientId is null.");
            return clientSession;
        }

        for (Map.Entry<String, ClientSession> _clientSession : ((Map<String, ClientSession>) clientSessions).entrySet()) {
            if (clientId.equals(_clientSession.getValue().getClientId())) {
                clientSession = _clientSession.getValue();
                return clientSession;
            }
        }

        Log.e("[HealthConnectivity]", logTag + "getClientSession(), clientId can't find.");
        return null;
    }

    /**
     * Same scan as getSessionByClientId, but returns the matched session's own getSessionId value
     * rather than the map key.
     */
    public String getSessionIdByClientId(String clientId) {
        String key = null;
        String subStr = null;

        if (clientId != null) {
            subStr = clientId.substring(clientId.length() - 1);
        }

        Log.i("[HealthConnectivity]", logTag + "getSessionId(), client ID : " + subStr + ", size : " + clientSessions.size());
        if (clientId == null) {
            Log.e("[HealthConnectivity]", logTag + "getSessionId(), clientId is null.");
            return key;
        }

        for (Map.Entry<String, ClientSession> clientSession : ((Map<String, ClientSession>) clientSessions).entrySet()) {
            if (clientId.equals(clientSession.getValue().getClientId())) {
                key = clientSession.getValue().getSessionId();
                return key;
            }
        }

        Log.e("[HealthConnectivity]", logTag + "getSessionId(), sessionId can't find.");
        return null;
    }

    /**
     * The lookup and dispatchMessage run under this registry's monitor, so concurrent sendData
     * calls on one registry dispatch one at a time. A true result means a session was found and
     * dispatchMessage returned without throwing.
     */
    public boolean sendData(String sessionId, int commandNumber, byte[] bytes) {
        synchronized (this) {
            if (sessionId != null) {
                ClientSession clientSession = (ClientSession)clientSessions.get(sessionId);
                if (clientSession == null) {
                    Log.e("[HealthConnectivity]", logTag + "clientSession is null");
                    return false;
                }
                clientSession.dispatchMessage(commandNumber, bytes);
                Log.i("[HealthConnectivity]", logTag + "sendData(), sessionId : " + sessionId + ", command : " + commandNumber);
            } else {
                Log.e("[HealthConnectivity]", logTag + "sessionId is null");
                return false;
            }
        }
        return true;
    }

    public static enum NodeType {
        WEARABLE_DEVICE,
        WEARABLE_MANAGER
    }

    public interface SessionListener {
        void onConnected(String sessionId);

        void onDisConnected(String sessionId);
    }
}
