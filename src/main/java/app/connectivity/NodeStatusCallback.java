/*
 * Receives node status strings from the health service and hands each one, unchanged, to every
 * listener in the shared ConnectivityDevice's statusListeners map.
 */
package app.connectivity;

import android.util.Log;

import app.healthconnect.NodeStatusListener;

import java.util.Map;

/**
 * This class forwards node status messages to the registered status listeners.
 */
public final class NodeStatusCallback extends NodeStatusListener.NodeStatusListenerStub {

    @Override
    public final void onUpdate(String nodeStatusInfo) {
        for (Map.Entry<String, NodeStatusListener> mapElement : ConnectivityDevice.getStatusListeners(ConnectivityDevice.getInstance()).entrySet()) {
            NodeStatusListener callback = mapElement.getValue();
            Log.i("[HealthConnectivity]", "HealthConnectivityDevice >> mCallbackNodeStatusListener, onChanged() : " + callback.toString());
            // An exception from one listener is logged and the loop goes on, so the remaining
            // listeners still get the update.
            try {
                callback.onUpdate(nodeStatusInfo);
            } catch (Exception e) {
                Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> mCallbackNodeStatusListener exception, reason : " + e.toString());
            }
        }
    }
}
