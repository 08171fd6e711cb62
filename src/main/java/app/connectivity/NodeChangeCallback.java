package app.connectivity;

import android.util.Log;

import app.healthconnect.ConnectionListener;
import wearable.JsonPayload;

import java.util.Iterator;
import java.util.Map;

/**
 * This class receives node updates from the health service.
 */
public final class NodeChangeCallback extends ConnectionListener.ConnectionListenerStub {

    @Override
    public final void onUpdate(String nodeList) {
        // Validates the payload before the listeners are looked at.
        try {
            // The parsed object is discarded. Only whether parsing succeeds matters here.
            new JsonPayload(nodeList);
        } catch (IllegalArgumentException e) {
            Log.e("[HealthConnectivity]", "HealthConnectivityDevice >> exception, reason : " + e.toString());
            return;
        }

        // With no registered connection listener, a valid update is consumed with no further
        // effect.
        Iterator<Map.Entry<String, Object>> iterator = ConnectivityDevice.getConnectionListeners(ConnectivityDevice.getInstance()).entrySet().iterator();
        while (iterator.hasNext()) {
            // Each registered listener gets the node list as it came.
            ((ConnectionListener) iterator.next().getValue()).onUpdate(nodeList);
        }
    }
}
