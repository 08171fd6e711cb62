/*
 * Handles a context-change broadcast by forwarding its snapshot bundles to
 * RunestoneManager.INSTANCE.processRuneStoneData. It first checks that a device is connected and
 * that the device's model number does not contain R375. The context string list in the same intent
 * is only logged. Any intent with a non-null action is accepted, whatever the action is.
 */
package com.samsung.wearable.hostmanager.runestone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Bundle;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.runestone.TpoContextContract.TpoContextEvent;

import java.util.ArrayList;

public class TpoContextProviderChangedReceiver extends BroadcastReceiver {
    public static final String TAG = "TpoContextProviderChangedReceiver";
    // model number of the lite band; runestone data is not processed when it is connected
    private static String MODEN_LITE = "R375";
    private HandlerThread mHandlerThread = null;
    private RunestoneHandler mRunestonHandler = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        RSLog.i(TAG, "onReceive:");

        if (intent == null || intent.getAction() == null) {
            return;
        }
        //check the device id
        //check the device is moden lite
        String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        if(deviceId == null){
            RSLog.i(TAG, "device id is null, return");
            return;
        }
        String modelNumber = BandInfoManager.getInstance().getModelNumber(deviceId);
        RSLog.i(TAG, "deviceID: " + deviceId + " ,modelNumber: " + modelNumber);
        // contains is a substring test, so R375 anywhere in the model number skips processing; a
        // null model number does not skip it.
        if (modelNumber !=null && modelNumber.contains(MODEN_LITE)) {
            RSLog.i(TAG, "no need to process runestone data if connected device is moden-lite");
            return;
        }

        ArrayList<String> tpoContextList = intent.getStringArrayListExtra(TpoContextEvent.EXTRA_TPO_CONTEXT);
        RSLog.i(TAG, "tpoContextList : "+tpoContextList);
        if (tpoContextList != null && tpoContextList.size() > 0) {
            RSLog.i(TAG, "tpoContextList size-" + tpoContextList.size());
            for (String tpoContext : tpoContextList) {
                if (tpoContext != null && !tpoContext.equals(""))
                    RSLog.i(TAG, "tpoContext = " + tpoContext);
            }
        }
        ArrayList<Bundle> tpoSnapshotList = intent.getParcelableArrayListExtra(TpoContextEvent.EXTRA_TPO_SNAPSHOT);
        RSLog.i(TAG, "tpoSnapshotList : " + tpoSnapshotList);

        // An empty list is still forwarded; only a missing extra stops the hand-off.
        if (tpoSnapshotList != null) {
            RSLog.i(TAG, "sending message to runestone handler with Snap shot of size : " + tpoSnapshotList.size());
            RunestoneManager.INSTANCE.processRuneStoneData(tpoSnapshotList);
        }
    }

}
