package com.samsung.wearable.providers.sahealthdataprovider.capabilityexchange;

import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.CAPABILITY_FOR_SHEALTH;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.REQUEST_CAPABILITY;
import static com.samsung.wearable.providers.sahealthdataprovider.constants.Constants.RESPONSE_CAPABILITY;

import com.google.gson.Gson;
import com.samsung.wearable.providers.sahealthdataprovider.healthconnectivity.HealthConnectivityManager;
import com.samsung.wearable.providers.sahealthdataprovider.healthconnectivity.HealthConnectivityManager.CapabilityPassType;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.model.modendata.AppCapaData;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;
import com.samsung.wearable.providers.sahealthdataprovider.util.SharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : This class work for manager to Shealth capability communication.
 */

public class ManagerToShealthCapability {

    private static final String TAG = ManagerToShealthCapability.class.getSimpleName();

    /**
     * Description:
     * Save capability information received from Samsung Health
     *
     * @param capabilityInfo  Capability info description
     * @param isInitialExchange True: also respond with this application's capability
     */
    public static boolean capabilityReceived(JSONObject capabilityInfo, boolean isInitialExchange) {
        // Both branches save before anything else, so the capability is stored even when false is
        // returned afterwards.
        boolean result = false;
        if (isInitialExchange) {
            result = saveReceivedCapability(capabilityInfo);

            // With health connectivity support, the initial exchange ends here with false even if
            // the save succeeded, and no response is sent.
            if (FunctionUtil.isSupportHealthConnectivity()) {
                WLOG.d(TAG, "This S health support HCLib. Don't send manager capability to use Broad cast.");
                return false;
            }

            if (!result) {
                return false;
            }

            // responseCapability always uses abstract mode, so this response goes through
            // HealthConnectivityManager.
            if (!responseCapability(CAPABILITY_FOR_SHEALTH)) {
                return false;
            }
        } else {
            result = saveReceivedCapability(capabilityInfo);
            if (!result) {
                return false;
            }
        }
        return true;
    }

    /**
     * Description:
     * Send a capability request.
     */
    public static boolean checkAndSendCapability() {
        // Always a request addressed to shealth, returning whatever sendCapability returns.
        return requestCapability();
    }

    /**
     * Request capability
     */
    public static boolean requestCapability() {
        // Abstract mode follows connectivity support. Without that support nothing is sent and
        // false is returned.
        return sendCapability(REQUEST_CAPABILITY, CAPABILITY_FOR_SHEALTH, FunctionUtil.isSupportHealthConnectivity());
    }

    /**
     * Response capability
     *
     * @param receiver Receiver
     */
    public static boolean responseCapability(final String receiver) {
        // Always abstract mode, so a response never reaches the "Invalid state" branch.
        return sendCapability(RESPONSE_CAPABILITY, receiver, true);
    }

    /**
     * Save received capability into shared preference
     *
     * @param capabilityObject source capability object
     * @return true : success, false : fail
     */
    private static boolean saveReceivedCapability(JSONObject capabilityObject) {
        String destination = null;

        try {
            // A missing package_name throws here, which leaves destination null so the save is
            // refused.
            destination = capabilityObject.getString("package_name");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        if (destination == null) {
            WLOG.e(TAG, "Invalid package name");
            return false;
        }
        // The capability is stored with the package name as its key.
        ManagerToShealthCapability.saveSharedPreference(destination, capabilityObject);
        return true;
    }

    /**
     * Save received data into shared preference
     *
     * @param id         Package name of the capability
     * @param capability Received capability information
     */
    private static void saveSharedPreference(String id, JSONObject capability) {
        WLOG.d(TAG, "Id : " + id + ", capability : " + capability.toString());
        SharedPreferencesHelper.getInstance().setMobileSamsungHealthCapability(id, capability.toString());
    }

    /**
     * Send capability
     *
     * @param type         capability type
     * @param receiver     receiver
     * @param abstractMode abstract mode
     */
    public static boolean sendCapability(final String type, final String receiver, final boolean abstractMode) {
        // Package, application name and type describe this application. Only the type and the
        // receiver come from the caller.
        AppCapaData mAppCapaData = new AppCapaData();

        mAppCapaData.setCapabilityType(type);
        mAppCapaData.setReceiver(receiver);
        mAppCapaData.setPackageName(FunctionUtil.getCurrentPluginPackageName());
        mAppCapaData.setApplicationName(FunctionUtil.getCurrentApplicationName());
        mAppCapaData.setApplicationType(FunctionUtil.getCurrentApplicationType());

        Gson gson = new Gson();
        String jsonCapaInfo = gson.toJson(mAppCapaData);

        if (abstractMode) {
            // Sent as APPLICATION_HEALTH under this application's own package name.
            boolean result = HealthConnectivityManager.getInstance().sendCapability(CapabilityPassType.APPLICATION_HEALTH, FunctionUtil.getCurrentPluginPackageName(), jsonCapaInfo);
            WLOG.d(TAG, "****** send app capa : result : " + result + ", Data : " + jsonCapaInfo);
            // Returns the result the connectivity manager reports.
            return result;
        } else {
            // Without abstract mode nothing is sent and false is returned.
            WLOG.e(TAG, "Invalid state.");
        }
        return false;
    }

}
