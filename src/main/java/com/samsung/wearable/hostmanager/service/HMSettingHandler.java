/*
 * Routes wearable setting responses, which arrive as messages on the main looper, to the app
 * through IUHostManager. Each message's data bundle carries "deviceId". For code 9904 it also
 * carries a parcelable "batteryInfo", which goes to the battery-info method. Every other code
 * carries a "result" string, which is forwarded together with the code. The singleton is created
 * on the first getInstance call.
 */
package com.samsung.wearable.hostmanager.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.aidl.batteryinfo.WearableBatteryInfo;
import com.samsung.wearable.hostmanager.utils.Log;

//CHECKSTYLE:OFF
public class HMSettingHandler extends Handler {
    private final static String TAG = HMSettingHandler.class.getSimpleName();

    private static HMSettingHandler instance = null;

    public static HMSettingHandler getInstance() {
        if (instance == null) {
            instance = new HMSettingHandler();
        }
        return instance;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the main thread whatever thread sent the
     * message.
     */
    private HMSettingHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i(TAG, "handleMessage() - msg : " + msg);

        String deviceId = msg.getData().getString("deviceId");
        Bundle data = msg.getData();

        // 9904: battery info response
        if (msg.what == 9904) {
            WearableBatteryInfo batteryInfo
                    = data.getParcelable("batteryInfo");
            // A missing batteryInfo is only logged; the null value is still forwarded below.
            if(batteryInfo == null) {
                Log.i(TAG, "handleMessage() - batteryInfo null");
            }
            IUHostManager.getInstance().sendWearableBatteryInfoToApp(deviceId, msg.what, batteryInfo);
        } else {
            // If the bundle has no "result" key, null is forwarded with the message code.
            String result = data.getString("result");
            IUHostManager.getInstance().sendWearableRequestToAppWithStringData(deviceId, msg.what, result);
        }
    }
}
//CHECKSTYLE:ON
