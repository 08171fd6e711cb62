package app.connectivity;

import android.os.RemoteException;
import android.util.Log;

import app.healthconnect.ConnectionListener;
import app.healthconnect.HealthService;
import app.healthconnect.NodeStatusListener;

import com.samsung.android.sdk.healthconnectivity.object.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> [API] Queries nodes and reports the connection and register status of devices.
 */
public class ConnectivityDevice {

    /**
     * Codes passed to the service as the first argument of getSessionIds. INVALID_VALUE is never
     * sent, because queryNodes calls the service only for the three positive codes.
     */
    public enum RequestType {
        INVALID_VALUE(-1),
        NODE_LIST_WITH_CATEGORY(1),
        DATA_SYNC_SUPPORT(2),
        WEARABLE_MESSAGE_SUPPORT(3);

        private int code;

        RequestType(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }
    }

    /**
     * Outcomes of the status setters. The names must match the strings the service returns,
     * because the setters map the reply with ResultCode.valueOf. A reply that matches no constant
     * becomes ERROR_UNKNOWN.
     */
    public enum ResultCode {
        SUCCESS,
        ERROR_BINDING_FAIL,
        ERROR_ILLEGAL_STATE_NOT_REGISTERED,
        ERROR_ILLEGAL_STATE_NOT_UNREGISTERED,
        ERROR_IO_EXCEPTION,
        ERROR_PARSING_EXCEPTION,
        ERROR_UNKNOWN
    }

    public interface RequestListener {
        void onRequested();
    }

    /**
     * Single shared instance. getSharedInstance and getInstance both return it, and the callbacks
     * read its listener maps through getInstance.
     */
    public static ConnectivityDevice instance = new ConnectivityDevice();
    public boolean nodeListenerRegistered = false;
    public boolean statusListenerRegistered = false;
    public String connectionListenerUuid = null;
    public String statusListenerUuid = null;
    /**
     * Concurrent maps let callback threads iterate while the unregister methods clear them,
     * without ConcurrentModificationException.
     */
    public ConcurrentHashMap<String, Object> connectionListeners = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, NodeStatusListener> statusListeners = new ConcurrentHashMap<>();

    /**
     * Created once per instance, but both callbacks always look listeners up through the shared
     * instance rather than this one.
     */
    public ConnectionListener connectionCallback = new NodeChangeCallback();
    public NodeStatusListener statusCallback = new NodeStatusCallback();

    public ConnectivityDevice() {
        Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> HealthConnectivityDevice()");
    }

    public static ConnectivityDevice getSharedInstance() {
        return ConnectivityDevice.instance;
    }

    /**
     * <p>[API] Get a node list that matches the condition(NodeCategory).
     *
     * @return The node list that matches the condition(NodeCategory).
     * @param nodeCategory The condition that gets the node list.
     * @throws RemoteException If the caller is not valid, an exception will occur.
     */
    public static List<Node> getNodeList(Node.NodeCategory nodeCategory) throws RemoteException {
        // Checks run in this order: service bound, then caller, then OOBE. Each failure throws
        // instead of returning an empty list, so an empty result means the service reported no
        // usable node.
        if (HealthConnection.getSharedInstance().getInterface() == null) {
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> iService is null.");
            throw new IllegalStateException("service is not connected");
        }

        if (HealthConnection.isValidCaller() == false) {
            throw new RemoteException("invalid caller");
        }
        if (HealthConnection.isOobeCompleted() == false) {
            throw new IllegalStateException("oobe needed");
        }

        return queryNodes(RequestType.NODE_LIST_WITH_CATEGORY, nodeCategory);
    }

    /**
     * <p>[API] Get a node list that matches the condition(NodeCategory).
     *
     * @return The node list that matches the condition(NodeCategory).
     * @param requestType The kind of request sent to the service.
     * @param nodeCategory The condition that gets the node list.
     * @throws IllegalStateException If the service is not connected or the request fails, an exception will occur.
     */
    public static List<Node> queryNodes(final RequestType requestType, Node.NodeCategory nodeCategory) {
        // Checked again because queryNodes is public and can be called without going through
        // getNodeList.
        final HealthService mService = HealthConnection.getSharedInstance().getInterface();
        if (null == mService) {
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> iService is null.");
            throw new IllegalStateException("service is not connected");
        }

        List<String> list = null;
        // For INVALID_VALUE the service is not called, list stays null, and an empty list is
        // returned.
        switch (requestType) {
            case NODE_LIST_WITH_CATEGORY:
            case DATA_SYNC_SUPPORT:
            case WEARABLE_MESSAGE_SUPPORT:
                try {
                    // nodeCategory is dereferenced here, so a null category throws
                    // NullPointerException for every valid code.
                    list = mService.getSessionIds(requestType.getCode(), nodeCategory.getValue());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // Rethrown unchecked, so queryNodes declares no RemoteException. The
                    // RemoteException of getNodeList comes only from the caller check.
                    throw new IllegalStateException(e.getMessage());
                }
                break;
            default:
                Log.e("[HealthConnectivity]", "Invalid enum value : " + requestType.name());
                break;
        }

        List<Node> nodeList;
        // Never returns null. A null or empty reply gives an empty list.
        if (null == list || list.size() == 0) {
            Log.i("[HealthConnectivity]", "List is null or size 0");
            nodeList = new ArrayList<>();
        } else {
            nodeList = new ArrayList<>();
            for (String str : list) {
                try {
                    // A malformed entry is skipped and the rest are still parsed. For example,
                    // three strings with one invalid JSON give a list of two nodes.
                    nodeList.add(new Node(new JSONObject(str)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return nodeList;
    }

    /**
     * <p>[API] Unregisters the connection listener and clears the registered callbacks.
     */
    public synchronized void unregisterConnectionListener() {
        Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> unRegisterConnectionListener()");
        // Local state is cleared first, so the listener counts as unregistered even when there is
        // no UUID or the remote call fails.
        nodeListenerRegistered = false;
        connectionListeners.clear();
        HealthService mService = HealthConnection.getSharedInstance().getInterface();
        // No UUID means nothing was registered with the service, so the remote side is left
        // untouched.
        if (null == connectionListenerUuid) {
            Log.w("[HealthConnectivity]", "HealthConnectivityDevice >> mConnectionListenerUuid is null.");
            return;
        }

        if (mService != null) {
            try {
                mService.disconnectSession(connectionListenerUuid);
            } catch (RemoteException e) {
                Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> exception, reason : " + e.toString());
            }
        } else {
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> iService is null.");
        }

        // Cleared even when the remote disconnect failed or the service was unbound, so a later
        // call will not retry it.
        connectionListenerUuid = null;
    }

    public static ConnectivityDevice getInstance() {
        return instance;
    }

    public static ConcurrentHashMap<String, Object> getConnectionListeners(ConnectivityDevice device) {
        return device.connectionListeners;
    }

    public static ConcurrentHashMap<String, NodeStatusListener> getStatusListeners(ConnectivityDevice device) {
        return device.statusListeners;
    }

    /**
     * <p> Sends the connection status of a device to the health service.
     *
     * @param deviceId A data that had previously been obtained from the getNodeList().
     * @param packageName The package name sent with the status.
     * @param connectionStatus A connection status value, 1 or 2.
     * @param action A suspended mode value, one of 0, 1, 2, 4 or 5.
     * @return ResultCode
     * @throws RemoteException If the caller is not valid or the remote call fails, an exception will occur.
     * @throws IllegalArgumentException if deviceId is null or a value is invalid.
     */
    public static ResultCode setConnectionStatus(String deviceId, String packageName, int connectionStatus, int action) throws RemoteException {
        // Validation runs as null id, then caller, then value ranges. All of it happens before the
        // JSON is built or the service is looked up.
        if (deviceId == null) {
            throw new IllegalArgumentException("deviceId is null");
        }
        if (HealthConnection.isValidCaller() == false) {
            throw new RemoteException("invalid caller");
        }
        if (connectionStatus != 1 && connectionStatus != 2) {
            throw new IllegalArgumentException("connectionStatus is invalid.");
        }
        // Allowed values are 0, 1, 2, 4 and 5. The value 3 is rejected.
        if (!(action == 0 || action == 1 || action == 2 || action == 4 || action == 5)) {
            throw new IllegalArgumentException("suspendedMode is invalid.");
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("property", "connection");
            jsonObject.put("device_id", deviceId);
            jsonObject.put("package_name", packageName);
            jsonObject.put("connection_status", connectionStatus);
            jsonObject.put("suspended_mode", action);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> JSONException : " + e.toString());
            return ResultCode.ERROR_PARSING_EXCEPTION;
        }

        final app.healthconnect.HealthService mService = HealthConnection.getSharedInstance().getInterface();
        if (mService == null) {
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> iService is null.");
            return ResultCode.ERROR_BINDING_FAIL;
        } else {
            // Only the last character of the id is logged. For example, "abc123" appears as
            // "3***".
            Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> setConnectionStatus(), deviceId : " + deviceId.substring(Math.max(0, deviceId.length() - 1)) + "***, connectionStatus : " + connectionStatus + ", suspendedMode : " + action);

            ResultCode finalResult;
            try {
                Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> setConnectionStatus(), send data.");
                // The same service call carries both the connection and the register status. The
                // "property" field tells them apart.
                String result = mService.getDeviceInfo(jsonObject.toString());
                Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> setConnectionStatus(), mobile result : " + result);
                // valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null reply. Both are caught below and reported as
                // ERROR_UNKNOWN.
                finalResult = ResultCode.valueOf(result);
                Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> setConnectionStatus(), final result : " + finalResult.name());
            } catch (RemoteException e) {
                // Rethrown with only the message text. The original stack trace is not attached.
                throw new RemoteException(e.toString());
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
                finalResult = ResultCode.ERROR_UNKNOWN;
            }

            return finalResult;
        }
    }

    /**
     * <p> Sends the register status of a device to the health service.
     *
     * @param deviceId A data that had previously been obtained from the getNodeList().
     * @param packageName The package name sent with the status.
     * @param modelName The model name sent with the status.
     * @param registerStatus A register status value, 10 or 12.
     * @return ResultCode
     * @throws RemoteException If the caller is not valid or the remote call fails, an exception will occur.
     * @throws IllegalArgumentException if deviceId is null or registerStatus is invalid.
     */
    public static ResultCode setRegisterStatus(String deviceId, String packageName, String modelName, int registerStatus) throws RemoteException {
        if (deviceId == null) {
            throw new IllegalArgumentException("clientId is null");
        }
        if (HealthConnection.isValidCaller() == false) {
            throw new RemoteException("invalid caller");
        }
        // Only 10 and 12 are accepted. Any other value throws before the service is reached.
        if (registerStatus != 10 && registerStatus != 12) {
            throw new IllegalArgumentException("registerStatus is invalid.");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("property", "register");
            jsonObject.put("device_id", deviceId);
            jsonObject.put("package_name", packageName);
            jsonObject.put("model_name", modelName);
            jsonObject.put("register_status", registerStatus);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> JSONException : " + e.toString());
            return ResultCode.ERROR_PARSING_EXCEPTION;
        }

        final app.healthconnect.HealthService mService = HealthConnection.getSharedInstance().getInterface();
        if (mService == null) {
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> iService is null.");
            return ResultCode.ERROR_BINDING_FAIL;
        } else {
            Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> setRegisterStatus(), deviceId : " + deviceId.substring(Math.max(0, deviceId.length() - 1)) + "***, registerStatus : " + registerStatus);

            ResultCode finalResult;
            try {
                Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> setRegisterStatus(), send data.");
                String result = mService.getDeviceInfo(jsonObject.toString());
                Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> setRegisterStatus(), mobile result : " + result);
                finalResult = ResultCode.valueOf(result);
                Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> setRegisterStatus(), final result : " + finalResult.name());
            } catch (RemoteException e) {
                throw new RemoteException(e.toString());
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
                finalResult = ResultCode.ERROR_UNKNOWN;
            }

            return finalResult;
        }
    }

    /**
     * <p>[API] Deregister callback listeners to listen for device change status.
     */
    public synchronized void unregisterStatusListener() {
        Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> unRegisterConnectionListener()");
        // Same order as unregisterConnectionListener: local state first, then the remote session
        // by UUID, then the UUID cleared whatever the outcome.
        statusListenerRegistered = false;
        statusListeners.clear();
        HealthService mService = HealthConnection.getSharedInstance().getInterface();
        if (null == statusListenerUuid) {
            Log.w("[HealthConnectivity]", "HealthConnectivityDevice >> mConnectionListenerUuid is null.");
            return;
        }

        if (mService != null) {
            try {
                // Status listeners are removed with removeSession, while connection listeners use
                // disconnectSession.
                mService.removeSession(statusListenerUuid);
            } catch (RemoteException e) {
                Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> exception, reason : " + e.toString());
            }
        } else {
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> iService is null.");
        }

        statusListenerUuid = null;
    }
}
