/*
 * Manages the single binding to the health service and tells registered listeners when it connects
 * or disconnects. connectService posts message 500 to a main-looper handler, which registers the
 * listener and, when needed, binds through initialize, then schedules a status check (502) 3000 ms
 * later. That check can bind again and arm a 3000 ms time-out (503). ConnectionCallback2 marks the
 * connection bound and calls onServiceConnected, which stores the service, sets status 101 and
 * notifies listeners. A time-out while not connected, or an unbind, goes through resetState, which
 * queues 501 to tear down sessions and notify listeners. All state lives in the shared instance,
 * with lock pairing the status with the service.
 */
package app.connectivity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import app.healthconnect.HealthService;
import app.healthconnect.ServiceBinder;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HealthConnection {
    public enum ConnectResult {
        SUCCESS, NOT_INSTALLED
    }

    public interface ServiceConnectionListener {
        void onConnected();

        void onDisConnected();
    }

    /**
     * Created when the class loads. The handler's message cases act on this instance through
     * getInstance().
     */
    public static HealthConnection instance = new HealthConnection();

    public ServiceBinder binder = new ServiceBinder();

    public HealthService service = null;

    /**
     * Set to true only by ConnectionCallback2 on connect, and cleared by initialize and
     * resetState.
     */
    public boolean bound = false;
    /**
     * Holds the boolean that binder.register returned, or true when initialize found the service
     * already connected.
     */
    public boolean initialized = false;
    /**
     * Turned off right after the first connect notification, so notifyServiceStatus goes quiet
     * until initialize or a disconnect turns it back on.
     */
    public boolean notifyEnabled = true;
    /**
     * True after a connect, so a queued 502 check does nothing. requestConnection and resetState
     * set it back to false.
     */
    public boolean connectionRetry = false;

    /**
     * isOobeCompleted() queries the service only while this is false. onServiceConnected
     * overwrites it on every connect.
     */
    public static boolean isOobeCompleted = false;
    /**
     * Starts true. Only requestCallerCheck changes it, and only when the server version is 130 or
     * higher.
     */
    public static boolean validCaller = true;

    public String sessionId = null;

    // 101: connected, 102: connecting, 103: disconnected
    public int connectionStatus = 103;

    /**
     * Keyed by each listener's toString(), so registering the same object again keeps a single
     * entry.
     */
    public Map<String, ServiceConnectionListener> serviceListeners = new ConcurrentHashMap<>();

    /**
     * Guards connectionStatus and service together in getInterface and onServiceConnected.
     */
    public final Object lock = new Object();
    /**
     * Created on the main looper, so messages 500 to 503 are handled one at a time on the main
     * thread.
     */
    public Handler handler = new ConnectionHandler(this, Looper.getMainLooper());

    public Context context = null;

    public HealthConnection() {
        Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> HealthConnectivityConnection() \n"
                + "Library version : 148, release data : 2022_03_16");
    }

    public static HealthConnection getInstance() {
        return instance;
    }

    /**
     * Only queues message 500, so SUCCESS means the request was queued, not that the service is
     * connected. Only the first context is kept, as its application context.
     */
    public static synchronized HealthConnection.ConnectResult connectService(
            final Context context,
            final ServiceConnectionListener listener) {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("parameters is null.");
        }

        if (!isShealthInstalled(context)) {
            return ConnectResult.NOT_INSTALLED;
        }

        if (getInstance().context == null) {
            getInstance().context = context.getApplicationContext();
        } else {
            Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> already set context.");
        }

        final Message message = getInstance().handler.obtainMessage(500, listener);
        getInstance().handler.sendMessage(message);

        return ConnectResult.SUCCESS;
    }

    /**
     * PackageManager throws NameNotFoundException when the package is absent, and that becomes
     * false.
     */
    public static boolean isShealthInstalled(final Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.sec.android.app.shealth",
                    PackageManager.GET_META_DATA);

            Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> isShealthInstalled(), true");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> isShealthInstalled(), false");
            return false;
        }
    }

    /**
     * When status is already 101, cancels the pending check and time-out and returns true without
     * binding again. Otherwise sets status 102, resets the flags with notification enabled so the
     * coming connect is reported, and returns binder.register's result.
     */
    public static boolean initialize(final HealthConnection connection, final Context context) {
        if (connection.connectionStatus == 101) {
            connection.handler.removeMessages(502);
            connection.handler.removeMessages(503);

            Log.i("[HealthConnectivity]",
                    "HealthConnectivityConnection >> initialize(), connection status already connected.");
            return true;
        }

        Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> initialize()");

        connection.connectionStatus = 102;

        connection.bound = false;
        connection.initialized = false;
        connection.notifyEnabled = true;

        return connection.binder.register(context, new ConnectionCallback2(connection));
    }

    /**
     * These setters return the value they store, so setInitialized(x, initialize(...)) records a
     * bind result in one call.
     */
    public static boolean setConnectionRetry(HealthConnection connection, boolean retry) {
        connection.connectionRetry = retry;
        return connection.connectionRetry;
    }

    public static boolean setBound(HealthConnection connection) {
        connection.bound = true;
        return connection.bound;
    }

    public static boolean setInitialized(HealthConnection connection, boolean initialized) {
        connection.initialized = initialized;
        return connection.initialized;
    }

    public static HealthConnection getSharedInstance() {
        return instance;
    }

    /*
     * connection interface
     */
    public HealthService getInterface() {
        // Returns the service whatever the status is, only logging a warning when it is not 101.
        // Before the first connect this is null.
        synchronized (lock) {
            if (connectionStatus != 101) {
                Log.w("[HealthConnectivity]", "HealthConnectivityConnection >>  getInterface(), mConnectionStatus("
                        + "101:connected, 102:connecting, 103:disconnected = " + connectionStatus);
            }
            return service;
        }
    }

    public void requestCallerCheck(final int serverVersion) {
        // Servers below version 130 skip the check and validCaller keeps its value; for example
        // 129 returns here, while 130 calls isAvailable.
        if (serverVersion < 130) {
            Log.w("[HealthConnectivity]", "HealthConnectivityConnection >> Not support caller check!");
            return;
        }

        // A RemoteException also leaves validCaller unchanged.
        try {
            validCaller = service.isAvailable();
        } catch (RemoteException e) {
            Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> Exception : " + e.toString());
            e.printStackTrace();
        }

        Log.i("[HealthConnectivity]",
                "HealthConnectivityConnection >> requestCallerCheck(), mIsValidCaller : " + validCaller);
    }

    public static boolean isOobeCompleted() {
        // Once true, the cached value is returned without asking the service again.
        if (!isOobeCompleted) {
            try {
                isOobeCompleted = getSharedInstance().service.isReady();
            } catch (RemoteException e) {
                Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> Exception : " + e.toString());
                e.printStackTrace();
            }
            Log.w("[HealthConnectivity]",
                    "HealthConnectivityConnection >> isOobeCompleted(), mOobeState(false[NEEDED]) : " + isOobeCompleted);
        }
        return isOobeCompleted;
    }

    public static boolean isValidCaller() {
        if (!validCaller) {
            Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> caller is invalid");
        }
        return validCaller;
    }

    /**
     * Holds the connection only weakly. handleMessage checks that the reference is still live,
     * then works on getInstance().
     */
    public static final class ConnectionHandler extends Handler {
        public HealthConnection connection;
        public final WeakReference connectionRef;

        public ConnectionHandler(HealthConnection connection, Looper looper) {
            super(looper);
            connectionRef = new WeakReference<>(connection);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            connection = (HealthConnection) connectionRef.get();
            if (connection == null) {
                Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> mConnection is null");
                return;
            }

            switch (msg.what) {
                // register a service connection listener
                case 500:
                    onServiceConnectionListener((ServiceConnectionListener) msg.obj);
                    break;

                // service disconnected
                case 501:
                    serviceDisconnected();
                    break;

                // check connection status
                case 502:
                    Context context = getContext(getInstance());
                    if (context == null) {
                        Log.e("[HealthConnectivity]",
                                "HealthConnectivityConnection >> checkConnectionStatus(), context is null.");
                        return;
                    }

                    Log.i("[HealthConnectivity]",
                            "HealthConnectivityConnection >> checkConnectionStatus(), mConnectionRetry : "
                            + isConnectionRetry(getInstance()));

                    // Skipped once a connect has set connectionRetry. Otherwise it binds again and
                    // arms the 503 time-out for 3000 ms later, replacing any pending one.
                    if (!isConnectionRetry(getInstance())) {
                        setInitialized(getInstance(), initialize(getInstance(), context));

                        getHandler(getInstance()).removeMessages(503);

                        // schedule the connection time-out
                        final Message message = getHandler(getInstance()).obtainMessage(503);
                        getHandler(getInstance()).sendMessageDelayed(message, 3000L);
                    }
                    break;

                // connection time-out
                case 503:
                    Log.i("[HealthConnectivity]",
                            "HealthConnectivityConnection >> connectionTimeOut(), connection status(101:connected, 102:connecting, 103:disconnected : "
                            + getConnectionStatus(getInstance()));

                    // The reset runs only if the connection has not reached 101; for example
                    // status 102 after 3000 ms leads to resetState, which queues 501.
                    if (getConnectionStatus(getInstance()) != 101) {
                        resetState(getInstance());
                    }
                    break;

                default:
                    Log.w("[HealthConnectivity]", "HealthConnectivityConnection >> not support message : " + msg.what);
                    break;
            }
        }

        /**
         * The status becomes 103 first, and notification is re-enabled so the disconnect actually
         * reaches listeners. Sessions are torn down before listeners hear of it. The listener map
         * is then cleared, so clients must call connectService again.
         */
        private void serviceDisconnected() {
            Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> serviceDisconnected(), start.");

            setStatusDisconnected(getInstance());

            enableNotify(getInstance());

            ConnectivityDevice.getSharedInstance().unregisterConnectionListener();
            ConnectivityDevice.getSharedInstance().unregisterStatusListener();

            // Device sessions are disconnected before application sessions, and both happen before
            // listeners hear of the disconnect.
            DeviceSession.getDefault().disconnectAllSessions();
            ApplicationSessionManager.getSharedInstance().disconnectAllSessions();

            notifyDisconnected(getInstance());
            getServiceListeners(getInstance()).clear();

            Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> serviceDisconnected(), end.");
        }

        /**
         * Handles message 500. Because notifyServiceStatus is muted after the first connect, a
         * listener that registers while the status is 101 is given onConnected directly here.
         */
        @SuppressWarnings("unchecked")
        private void onServiceConnectionListener(ServiceConnectionListener serviceConnectionListener) {
            Log.i("[HealthConnectivity]",
                    "HealthConnectivityConnection >> connectService(), start. bind status : "
                    + isBound(getInstance()) + ", init status : " + isInitialized(getInstance()));

            Log.i("[HealthConnectivity]",
                    "HealthConnectivityConnection >> registerServicConnectListener : " + serviceConnectionListener.toString());

            switch (getConnectionStatus(getInstance())) {
                case 101:
                    Log.i("[HealthConnectivity]",
                            "HealthConnectivityConnection >> Service already connected. send onConnected()");
                    try {
                        serviceConnectionListener.onConnected();
                    } catch (Exception e) {
                        Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> Exception : " + e.toString());
                        e.printStackTrace();
                    }
                    break;
                case 102:
                    Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> Service is connecting ... ");
                    break;
                case 103:
                    Log.w("[HealthConnectivity]", "HealthConnectivityConnection >> Service is disconnected.");
                    break;
                default:
                    break;
            }

            // CD1 is a fresh connection with neither flag set. CD2 binds again when a flag is set
            // but the status is 103. CD3, bound or initialized while status is 101 or 102, waits
            // for the bind already in progress.
            if (!isBound(getInstance()) && !isInitialized(getInstance())) {
                Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> [CD1] requestConnection()");
                requestConnection();
            } else if (getConnectionStatus(getInstance()) == 103) {
                Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> [CD2] requestConnection()");
                requestConnection();
            } else {
                Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> [CD3]");
            }

            // The listener is stored after the status branch, so a 101 listener is not notified
            // twice in this handler.
            getServiceListeners(getInstance()).put(serviceConnectionListener.toString(), serviceConnectionListener);
            Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> connectService(), end.");
        }

        /*
         * connect connection
         */
        public static void requestConnection() {
            // Binds, or confirms an existing connection, then clears connectionRetry so the 502
            // check will act. Any pending 502 is replaced by one 3000 ms out.
            setInitialized(getInstance(), initialize(getInstance(), getContext(getInstance())));

            setConnectionRetry(getInstance(), false);

            getHandler(getInstance()).removeMessages(502);

            // schedule a connection status check
            final Message message = getHandler(getInstance()).obtainMessage(502);
            getHandler(getInstance()).sendMessageDelayed(message, 3000L);
        }
    }

    public static void resetState(HealthConnection connection) {
        // The flags are cleared at once, while the session teardown and disconnect notification
        // wait for message 501 on the handler.
        connection.bound = false;
        connection.initialized = false;
        connection.connectionRetry = false;

        Message obtainMessage = instance.handler.obtainMessage(501);
        instance.handler.sendMessage(obtainMessage);
    }

    public static int setStatusDisconnected(HealthConnection connection) {
        connection.connectionStatus = 103;
        return connection.connectionStatus;
    }

    public static boolean enableNotify(HealthConnection connection) {
        connection.notifyEnabled = true;
        return connection.notifyEnabled;
    }

    public static void notifyDisconnected(HealthConnection connection) {
        connection.notifyServiceStatus(103);
    }

    public static Map getServiceListeners(HealthConnection connection) {
        return connection.serviceListeners;
    }

    public static int getConnectionStatus(HealthConnection connection) {
        return connection.connectionStatus;
    }

    public static boolean isConnectionRetry(HealthConnection connection) {
        return connection.connectionRetry;
    }

    public static Context getContext(HealthConnection connection) {
        return connection.context;
    }

    public static boolean isBound(HealthConnection connection) {
        return connection.bound;
    }

    public static boolean isInitialized(HealthConnection connection) {
        return connection.initialized;
    }

    public static Handler getHandler(HealthConnection connection) {
        return connection.handler;
    }

    /*
     * callback to serviceconnectionlistener
     */
    public final void notifyServiceStatus(final int status) {
        // Muted after the first connect notification. Muting ends through enableNotify on
        // disconnect or through initialize.
        if (notifyEnabled) {
            // Each listener's exception is caught and logged so the remaining listeners are still
            // notified. A status other than 101 or 103 notifies no one.
            for (Map.Entry<String, ServiceConnectionListener> entry : serviceListeners.entrySet()) {
                Log.i("[HealthConnectivity]",
                        "HealthConnectivityConnection >>  sendServiceConnectionStatus value=" + entry.getValue());
                if (status == 101) {
                    try {
                        entry.getValue().onConnected();
                    } catch (Exception e) {
                        Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> Exception : " + e.toString());
                        e.printStackTrace();
                    }
                } else if (status == 103) {
                    try {
                        entry.getValue().onDisConnected();
                    } catch (Exception e) {
                        Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> Exception : " + e.toString());
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void onServiceConnected(HealthConnection connection) {
        HealthService healthService;
        synchronized (connection.lock) {
            // Set together with the service under lock, so getInterface never sees 101 paired
            // with the old service.
            connection.connectionStatus = 101;

            ServiceBinder binder = connection.binder;
            if (binder != null) {
                healthService = connection.service = binder.getService();
            } else {
                Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> mBinder is null");
                return;
            }
        }

        try {
            // Queried on every connect and cached for isOobeCompleted(). A RemoteException leaves
            // the previous value in place.
            isOobeCompleted = healthService.isReady();
            Log.i("[HealthConnectivity]", "HealthConnectivityConnection >> mOobeState : " + isOobeCompleted);
        } catch (RemoteException e) {
            Log.e("[HealthConnectivity]", "HealthConnectivityConnection >> Exception : " + e.toString());
            e.printStackTrace();
        }
        // Listeners registered so far hear onConnected once. Muting afterwards means later ones
        // get it from message 500's status-101 branch instead.
        connection.notifyServiceStatus(101);
        connection.notifyEnabled = false;
    }
}
