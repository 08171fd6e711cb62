/*
 * Forwards a capability message, received as a ModenCapability, to Samsung Health through the
 * health connectivity library. parseIncomingMessage logs the message's capability type and
 * receiver, then passes the type and the raw JSON text to sendDataToSHealth. sendDataToSHealth
 * returns early when health connectivity is not supported. Otherwise it parses the JSON and sets
 * capability_type, sender and receiver according to which of four direction constants the type
 * matches. It then asks ManagerToShealthCapability to send this application's own capability
 * request, and sends the rewritten text as a DEVICE_HEALTH capability addressed by the connected
 * device's Bluetooth address.
 */
package com.samsung.wearable.providers.sahealthdataprovider.capabilityexchange;

import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.CAPABILITY_FOR_SHEALTH;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.CAPABILITY_FOR_WEARABLE;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.DATA_TYPE_CAPABILITY_INFO;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.DATA_TYPE_GEAR_TO_HOST_REQUEST_CAPABILITY;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.DATA_TYPE_GEAR_TO_HOST_RESPONSE_CAPABILITY;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.DATA_TYPE_HOST_TO_GEAR_REQUEST_CAPABILITY;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.DATA_TYPE_HOST_TO_GEAR_RESPONSE_CAPABILITY;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.REQUEST_CAPABILITY;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.RESPONSE_CAPABILITY;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.SYNC_LOG;
import com.samsung.wearable.providers.sahealthdataprovider.healthconnectivity.HealthConnectivityManager;
import com.samsung.wearable.providers.sahealthdataprovider.healthconnectivity.HealthConnectivityManager.CapabilityPassType;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.ModenCapability;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * This class forwards capability information between the wearable and Samsung Health.
 */
public class CapabilitySyncConnector {
    private static final String TAG = CapabilitySyncConnector.class.getSimpleName();
    private static Handler mHandler = null;
    private static SharedPreferences mSharedPreferences = null;
    /**
     * Description:
     * Rewrites the capability type, sender and receiver of the capability info
     * and sends it as DEVICE_HEALTH capability through the health connectivity library.
     *
     * @param capaTypeForParing Capability type of the incoming message
     * @param capabilityInfo  Capability info description
     */
    private void sendDataToSHealth(String capaTypeForParing, String capabilityInfo) {

        // The incoming text is logged before the support check, so it appears in the log even when
        // nothing is sent.
        WLOG.i(TAG, SYNC_LOG.CAPA_FLOW + " sendDataToSHealth() : CapabilityInfo = " + capabilityInfo);

        // Without health connectivity support the message is dropped: there is no rewrite, no
        // capability request and no send.
        if (!FunctionUtil.isSupportHealthConnectivity()) {
            WLOG.del(TAG, "sendDataToSHealth: isSupportHealthConnectivity not supported");
            return;
        }

        // Stays null when the type matches no case; it is only used to fill capability_type.
        String fixedCapaType = null;
        try {
            JSONObject capaJson = new JSONObject(capabilityInfo);
            // A null capaTypeForParing makes the string switch throw NullPointerException, which
            // the JSONException handler below does not catch.
            switch (capaTypeForParing) {
                case DATA_TYPE_HOST_TO_GEAR_REQUEST_CAPABILITY:
                    fixedCapaType = REQUEST_CAPABILITY;
                    // Example: the type com.samsung.android.app.shealth.REQUEST_CAPABILITY becomes
                    // capability_type com.samsung.shealth.REQUEST_CAPABILITY with sender shealth
                    // and receiver wearable. put replaces any value the incoming JSON already had
                    // for these keys.
                    capaJson.put("capability_type", fixedCapaType);
                    capaJson.put("sender", CAPABILITY_FOR_SHEALTH);
                    capaJson.put("receiver", CAPABILITY_FOR_WEARABLE);
                    break;
                case DATA_TYPE_HOST_TO_GEAR_RESPONSE_CAPABILITY:
                    fixedCapaType = RESPONSE_CAPABILITY;
                    capaJson.put("capability_type", fixedCapaType);
                    capaJson.put("sender", CAPABILITY_FOR_SHEALTH);
                    capaJson.put("receiver", CAPABILITY_FOR_WEARABLE);
                    break;
                case DATA_TYPE_GEAR_TO_HOST_REQUEST_CAPABILITY:
                    fixedCapaType = REQUEST_CAPABILITY;
                    capaJson.put("capability_type", fixedCapaType);
                    capaJson.put("sender", CAPABILITY_FOR_WEARABLE);
                    capaJson.put("receiver", CAPABILITY_FOR_SHEALTH);
                    break;
                case DATA_TYPE_GEAR_TO_HOST_RESPONSE_CAPABILITY:
                    fixedCapaType = RESPONSE_CAPABILITY;
                    capaJson.put("capability_type", fixedCapaType);
                    capaJson.put("sender", CAPABILITY_FOR_WEARABLE);
                    capaJson.put("receiver", CAPABILITY_FOR_SHEALTH);
                    break;
                // An unknown type leaves the JSON unchanged, and the reserialized original text is
                // still sent below.
                default:
                    WLOG.del(TAG, "sendDataToSHealth   Nothing....  : "+ capaTypeForParing);
                    break;
            }
            // After a matched case, the serialized text carries only the rewritten
            // capability_type, sender and receiver.
            capabilityInfo = capaJson.toString();
            WLOG.i(TAG, SYNC_LOG.CAPA_FLOW + " sendDataToSHealth() : Fixed capabilityInfo = " + capabilityInfo);
        } catch (JSONException e) {
            WLOG.exel(TAG, e);
            return;
        }

        // Sends this app's own REQUEST_CAPABILITY to shealth before forwarding. Its boolean result
        // is ignored, so a failed request does not stop the forward.
        ManagerToShealthCapability.checkAndSendCapability();
        // The connected device's Bluetooth address identifies the target, and the send result is
        // only logged.
        boolean result = HealthConnectivityManager.getInstance().sendCapability(CapabilityPassType.DEVICE_HEALTH, FunctionUtil.getConnectedDeviceInfo().getBtAddress(), capabilityInfo);
        WLOG.del(TAG, SYNC_LOG.CAPA_FLOW + " This device support Connectivity lib. getId() : " + FunctionUtil.getConnectedDeviceInfo().getBtAddress() + ", result : " + result);

    }

    /**
     * Description:
     * Builds an intent carrying the capability information.
     *
     * @param key intent action
     * @param capabilityInfo capability informations
     */
    private void sendDataToWearable(String key, String capabilityInfo) {
        // Puts the text under the CAPABILITY_INFO extra of an intent whose action is key.
        WLOG.i(TAG, SYNC_LOG.CAPA_FLOW + " sendDataToWearable() : CapabilityInfo = " + capabilityInfo);

        Intent intent = new Intent(key);
        intent.putExtra(DATA_TYPE_CAPABILITY_INFO, capabilityInfo);
    }

    /**
     * Description:
     * Reads the capability type from the incoming message
     * and forwards the capability information.
     *
     * @param data          Capability message received.
     * @param capabilityInfo Capability info description
     */
    public void parseIncomingMessage(ModenCapability data, String capabilityInfo) {
        // data must be non-null. The receiver is only logged; routing depends on the capability
        // type alone.
        String capaType = data.getCapabilityType();
        String receiver = data.getReceiver();

        data.getSender();
        WLOG.i(TAG, SYNC_LOG.CAPA_FLOW + " parseIncomingMessage() : CapabilityType = " + capaType);
        WLOG.i(TAG, SYNC_LOG.CAPA_FLOW + " parseIncomingMessage() : Receiver = " + receiver);

        // Passes the original text rather than a serialization of data, so JSON fields that
        // ModenCapability does not model survive the rewrite.
        sendDataToSHealth(capaType, capabilityInfo);
    }

}
