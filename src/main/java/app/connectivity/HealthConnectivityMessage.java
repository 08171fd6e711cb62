/*
 * Builds JSON request and response messages and sends them to an open session as UTF-8 bytes. Each
 * of the four public builders first runs the matching validate method, which throws
 * IllegalArgumentException on bad input. It then fills a JSONObject and passes it to
 * sendToSession, with command 401 for requests and 403 for responses. sendToSession looks the
 * session id up in the device session registry first and the application session registry second.
 * Device messages carry one device field, and node messages carry a source and destination node
 * pair.
 */
package app.connectivity;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HealthConnectivityMessage {

    /**
     * Callback taking a byte payload and a command number, the same pair sendToSession passes on
     * when sending.
     */
    public interface MessageListener {
        void onReceived(byte[] data, int commandNumber);
    }

    /**
     * Validation runs before any JSON is built. Null fields, a sequence below 1, or a version
     * below 4.01 therefore throw IllegalArgumentException rather than returning false. A false
     * return covers JSON failures and an unknown session.
     */
    public static boolean requestDeviceMessage(
            String sessionId, int sequence, String sender, String receiver, String device,  double version, String deviceMessageType, String body) {
        validateDeviceMessage(sessionId, sequence, sender, receiver, device, version, deviceMessageType, body);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", "REQUEST");
            jsonObject.put("sequence_num", sequence);
            jsonObject.put("sender", sender);
            jsonObject.put("receiver", receiver);
            jsonObject.put("version", version);
            jsonObject.put("device", device);
            jsonObject.put("type", deviceMessageType);
            jsonObject.put("body", body);
        } catch (JSONException je) {
            je.printStackTrace();
            Log.e("[HealthConnectivity]", "HealthConnectivityMessage >> Exception : " + je.toString());
            return false;
        }

        return sendToSession(sessionId, 401, jsonObject, " requestMessage(), sequence : " + sequence);
    }

    public static boolean requestNodeMessage(
            String sessionId, int sequence, String sender, String receiver, String sourceNode, String destinationNode, double version, String nodeMessageType, String body) {
        validateNodeMessage(sessionId, sequence, sender, receiver, sourceNode, destinationNode, version, nodeMessageType, body);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", "REQUEST");
            jsonObject.put("sequence_num", sequence);
            jsonObject.put("sender", sender);
            jsonObject.put("receiver", receiver);
            jsonObject.put("version", version);
            jsonObject.put("source_node", sourceNode);
            jsonObject.put("destination_node", destinationNode);
            jsonObject.put("type", nodeMessageType);
            jsonObject.put("body", body);
        } catch (JSONException je) {
            je.printStackTrace();
            Log.e("[HealthConnectivity]", "HealthConnectivityMessage >> Exception : " + je.toString());
            return false;
        }

        // Device and node requests share command 401. They differ only in the device key versus
        // the source_node and destination_node keys.
        return sendToSession(sessionId, 401, jsonObject, " requestMessage(), sequence : " + sequence);
    }

    public static boolean responseDeviceMessage(
            String sessionId, int sequence, String sender, String receiver, String device,  double version, String deviceMessageType, String body) {
        validateDeviceMessage(sessionId, sequence, sender, receiver, device, version, deviceMessageType, body);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", "RESPONSE");
            jsonObject.put("sequence_num", sequence);
            jsonObject.put("sender", sender);
            jsonObject.put("receiver", receiver);
            jsonObject.put("version", version);
            jsonObject.put("device", device);
            jsonObject.put("type", deviceMessageType);
            jsonObject.put("body", body);
        } catch (JSONException je) {
            je.printStackTrace();
            Log.e("[HealthConnectivity]", "HealthConnectivityMessage >> Exception : " + je.toString());
            return false;
        }

        // Responses go out under command 403. The JSON matches requestDeviceMessage except for the
        // "RESPONSE" message value.
        return sendToSession(sessionId, 403, jsonObject, " responseMessage(), sequence : " + sequence);
    }

    public static boolean responseNodeMessage(
            String sessionId, int sequence, String sender, String receiver, String sourceNode, String destinationNode, double version, String nodeMessageType, String body) {
        validateNodeMessage(sessionId, sequence, sender, receiver, sourceNode, destinationNode, version, nodeMessageType, body);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", "RESPONSE");
            jsonObject.put("sequence_num", sequence);
            jsonObject.put("sender", sender);
            jsonObject.put("receiver", receiver);
            jsonObject.put("version", version);
            jsonObject.put("source_node", sourceNode);
            jsonObject.put("destination_node", destinationNode);
            jsonObject.put("type", nodeMessageType);
            jsonObject.put("body", body);
        } catch (JSONException je) {
            je.printStackTrace();
            Log.e("[HealthConnectivity]", "HealthConnectivityMessage >> Exception : " + je.toString());
            return false;
        }

        return sendToSession(sessionId, 403, jsonObject, " responseMessage(), sequence : " + sequence);
    }

    /**
     * Serialises the object with toString and encodes it as UTF-8, then tries the device registry
     * before the application registry, so an id held by both goes through the device one. Returns
     * whatever the chosen sendData reports, or false when neither registry holds the id.
     */
    public static boolean sendToSession(String sessionId, int connectionType, JSONObject jsonObject, String log) {
        final byte[] bytes = jsonObject.toString().getBytes(StandardCharsets.UTF_8);

        if (DeviceSession.getDefault().hasSession(sessionId)) {
            // The logged size is JSONObject.length(), the number of keys: 8 for a device message
            // and 9 for a node message, not the length of bytes.
            Log.i("[HealthConnectivity]", "HealthConnectivityMessage >> " + log + ", [Device Session] message size : " + jsonObject.length());

            return DeviceSession.getDefault().sendData(sessionId, connectionType, bytes);
        } else if (ApplicationSessionManager.getApplicationSession().hasSession(sessionId)) {
            Log.i("[HealthConnectivity]", "HealthConnectivityMessage >> " + log + ", [Application Session] message size : " + jsonObject.length());

            return ApplicationSessionManager.getApplicationSession().sendData(sessionId, connectionType, bytes);
        } else {
            Log.w("[HealthConnectivity]", "HealthConnectivityMessage >> " + log + ", session is not found.");

            return false;
        }
    }

    /**
     * Only null is checked, so empty strings pass. sequence must be at least 1 and version at
     * least 4.01: 4.0 is rejected and 4.01 is accepted. A null device is reported as deviceType in
     * the error message.
     */
    public static void validateDeviceMessage(String sessionId,
            int sequence, String sender, String receiver, String device,  double version, String deviceMessageType, String body) {
        if (sessionId == null) {
            throw new IllegalArgumentException("sessionId is null");
        }
        if (sequence <= 0) {
            throw new IllegalArgumentException("sequence less than 0 or same as 0");
        }
        if (sender == null) {
            throw new IllegalArgumentException("sender is null");
        }
        if (receiver == null) {
            throw new IllegalArgumentException("receiver is null");
        }
        if (device == null) {
            throw new IllegalArgumentException("deviceType is null");
        }
        if (version < 4.01) {
            throw new IllegalArgumentException("not support wearable message version");
        }
        if (deviceMessageType == null) {
            throw new IllegalArgumentException("type is null");
        }
        if (body == null) {
            throw new IllegalArgumentException("body is null");
        }
    }

    /**
     * Same rules as validateDeviceMessage, except that sourceNode and destinationNode are both
     * required in place of device.
     */
    public static void validateNodeMessage(String sessionId,
            int sequence, String sender, String receiver, String sourceNode, String destinationNode, double version, String nodeMessageType, String body) {
        if (sessionId == null) {
            throw new IllegalArgumentException("sessionId is null");
        }
        if (sequence <= 0) {
            throw new IllegalArgumentException("sequence less than 0 or same as 0");
        }
        if (sender == null) {
            throw new IllegalArgumentException("sender is null");
        }
        if (receiver == null) {
            throw new IllegalArgumentException("receiver is null");
        }
        if (sourceNode == null) {
            throw new IllegalArgumentException("sourceNode is null");
        }
        if (destinationNode == null) {
            throw new IllegalArgumentException("destinationNode is null");
        }
        if (version < 4.01) {
            throw new IllegalArgumentException("not support wearable message version");
        }
        if (nodeMessageType == null) {
            throw new IllegalArgumentException("type is null");
        }
        if (body == null) {
            throw new IllegalArgumentException("body is null");
        }
    }
}
