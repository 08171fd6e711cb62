/*
 * Sends a capability request payload with message ID 203, either through the application session
 * registry or through the device session, depending on the sender named inside the JSON payload.
 * Also declares the listener and result types for capability exchanges.
 */
package app.connectivity;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Capability {
    /**
     * Parses data as JSON only to read sender, then forwards the unchanged bytes. A missing
     * sender, unparsable JSON or an unknown sender returns false, while null data fails in new
     * String.
     */
    public static boolean request(final String sessionId, final byte[] data) {
        if (sessionId == null) {
            throw new IllegalArgumentException("sessionId is null");
        }

        Log.i("[HealthConnectivity]", "HealthConnectivityCapability >> request(), sessionId : " + sessionId);

        String sender;

        try {
            JSONObject json = new JSONObject(new String(data));

            if (json.has("sender")) {
                sender = json.getString("sender");
            } else {
                Log.e("[HealthConnectivity]", "HealthConnectivityCapability >> request(), sender key is empty");
                return false;
            }
        } catch (JSONException e) {
            Log.e("[HealthConnectivity]", "HealthConnectivityCapability >> request(), JSONException : " + e.toString());
            return false;
        }

        boolean result;
        // For example, {"sender":"wearable"} goes to DeviceSession.getDefault(), and
        // {"sender":"wearable_manager"} goes to ApplicationSessionManager.
        switch (sender) {
            case "wearable_manager":
                result = ApplicationSessionManager.getSharedInstance().sendData(
                        sessionId,
                        203,
                        data);
                break;

            case "wearable":
                result = DeviceSession.getDefault().sendData(
                        sessionId,
                        203,
                        data);
                break;

            default:
                Log.e("[HealthConnectivity]", "HealthConnectivityCapability >> request(), invalid sender : " + sender);
                result = false;
        }
        return result;
    }

    public interface CapabilityListener {
        void onResponsed(int resultCode, byte[] data, int messageId);

        void onReceived(byte[] data, int messageId);
    }

    public enum RequestResult {
        SUCCESS, FAIL_DISCONNECT_SESSION
    }
}
