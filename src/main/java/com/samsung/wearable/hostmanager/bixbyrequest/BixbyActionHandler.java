package com.samsung.wearable.hostmanager.bixbyrequest;

import android.content.Context;
import android.os.Bundle;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

import bixby.BixbyClient;

/**
 * Answers the assistant's "watchManager.GetBatteryLevelFit" action, which HostManager registers:
 * the connected band's battery level, or a failure when no band is connected.
 */
public class BixbyActionHandler extends BixbyClient.ActionHandler {

    private static final String TAG = "BixbyActionHandler";
    public static final String ACTION_GET_BATTERY_LEVEL = "watchManager.GetBatteryLevelFit";

    @Override
    public void executeAction(Context context, String actionName, Bundle params, BixbyClient.ResponseCallback callback) {
        Log.i(TAG, "executeAction() " + actionName);
        JSONObject result = new JSONObject();
        try {
            if (!ACTION_GET_BATTERY_LEVEL.equals(actionName)) {
                result.put("result", "fail").put("description", "unknown action");
            } else {
                String address = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
                if (address == null) {
                    result.put("result", "fail").put("description", "no band connected");
                } else {
                    result.put("result", "success").put("batteryLevel", BandInfoManager.getInstance().getBatteryLevel(address));
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "executeAction() " + e.getMessage());
        }
        if (callback != null) {
            callback.onComplete(result.toString());
        }
    }
}
