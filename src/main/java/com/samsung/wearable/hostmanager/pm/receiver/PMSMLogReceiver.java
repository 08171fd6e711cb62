/*
 * Handles the log-request broadcast by reading the connected wearable's Bluetooth address and
 * model number, logging them, and then starting the external log-file dump.
 */
package com.samsung.wearable.hostmanager.pm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.providers.debug.DebugSAMessageData;

public class PMSMLogReceiver extends BroadcastReceiver {

    private static final String TAG = PMSMLogReceiver.class.getSimpleName();
    public static String MGR_SMLOG_REQUEST = "com.samsung.android.gearlog_sm_request";
    public static final int SUCCESS = 1;

    /**
     * Overwritten on every matching broadcast. It starts empty, and the check below treats a null
     * address and an empty one alike.
     */
    String mDeviceId = "";

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d(TAG, "Receive SamsungMembers Logrequest");

        if ((null != intent) && intent.getAction().equals(MGR_SMLOG_REQUEST)){
            Log.d(TAG, "Send LogRequest to Gear");
            mDeviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
            String modelNumber = BandInfoManager.getInstance().getModelNumber(mDeviceId);
            Log.d(TAG, "mDeviceId:"+mDeviceId+" ModelNumber:"+modelNumber);

            // This check only chooses which log line is written. The dump below starts whether or
            // not an address was found.
            if (null != mDeviceId && !mDeviceId.equals("") && !mDeviceId.isEmpty()) {
                Log.d(TAG, "Device Id is " + mDeviceId);
            } else {
                Log.d(TAG, "Device Id is not verified : " + mDeviceId);
            }
            Log.d(TAG, "sendJSONDataFromApp()::MGR_SAMSUNGMEMBERS_DUMPFILE_REQ" + mDeviceId);
            DebugSAMessageData.startLogFileDumpProcess("EXTERNAL");

        }
    }
}
