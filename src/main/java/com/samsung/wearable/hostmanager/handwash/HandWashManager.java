/*
 * Keeps the band's hand wash data in memory and in shared preferences, and moves it between phone
 * and band through the HandWashSAPService agent. Requests are wrapped as Messages and pushed to
 * the agent, whose handler runs them. Sync replies arrive in onSyncResponse, while data pushed to
 * the band waits in tempHandWashData until sendSyncAckToPlugin reports the result. A SAP-connect
 * broadcast triggers a delayed check that asks the band only when no stored data exists. The agent
 * reference is filled in asynchronously after construction, so requests sent before it arrives are
 * only logged.
 */
package com.samsung.wearable.hostmanager.handwash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.gson.Gson;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.HandWashData;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.PrefUtils;

public class HandWashManager {

    private static final String TAG = "HandWashManager";
    /**
     * Each handler is assigned on its own HandlerThread once that thread's looper is ready, so
     * neither is set the moment the class loads; mAckHandler is handed to every new Request.
     */
    private static Handler mSyncHandler;
    private static volatile Handler mAckHandler;
    private static volatile HandWashManager INSTANCE;
    private Context mContext;
    private HandWashSAPService mHandWashSAPService = null;
    private String mDeviceId = null;
    /**
     * Overwritten by setConnectedDevice with the model number looked up for the device id, and
     * that lookup may return null.
     */
    private String mDeviceType = "SM-R375";

    private HandWashData mHandWashData;
    /**
     * Holds the pending data sent by syncHandWashDataAndUpdateToBand. It becomes mHandWashData
     * only after a successful acknowledgement and is cleared in either case.
     */
    private HandWashData tempHandWashData;

    static {
        HandlerThread mSyncThread = new HandlerThread("HandWashManager::SyncThread") {
            @Override
            public void onLooperPrepared() {
                mSyncHandler = new Handler(getLooper());
            }
        };
        mSyncThread.start();

        HandlerThread mAckThread = new HandlerThread("HandWashManager::AckHandler") {
            @Override
            public void onLooperPrepared() {
                mAckHandler = new Handler(getLooper());
            }
        };
        mAckThread.start();
    }

    private HandWashManager() {
        mContext = HMApplication.getAppContext();
        bindToHandWashSAPService();
        registerSAPConnectReceiver();
    }

    private SAAgentV2.RequestAgentCallback mConnectionCallback = new SAAgentV2.RequestAgentCallback() {

        @Override
        public void onAgentAvailable(SAAgentV2 agent) {
            HWLog.i(TAG, "onAgentAvailable");
            // The cast holds because requestAgent was called with HandWashSAPService's class name;
            // until this callback runs, the field stays null.
            mHandWashSAPService = (HandWashSAPService) agent;
        }

        @Override
        public void onError(int errorCode, String message) {

            HWLog.i(TAG, "onError: " + message);
            // Clearing the reference makes later sends log an error instead of reaching a failed
            // agent.
            mHandWashSAPService = null;
        }
    };

    private BroadcastReceiver mSAPConnectReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            HWLog.i(TAG, "[mSAPConnectReceiver] - onReceive : " + action);
            if (action != null) {
                if (action
                        .equals("com.samsung.android.app.watchmanager.widget.SAPCONNECT")) {
                    processSAPConnection();
                }
            }
        }
    };

    private Message createInfoRequest() {
        HWLog.FUNC_BEGIN(TAG, "createInfoRequest");
        // The Request captures the agent and ack handler as they are at this moment. arg2 0 marks
        // an info request, and the agent's MessageHandler runs it because what stays 0 after
        // Message.obtain().
        Request req = new InfoRequest(mHandWashSAPService, mAckHandler);
        Message msg = Message.obtain();
        msg.arg1 = 0;
        msg.arg2 = 0;
        msg.obj = req;
        return msg;
    }

    private Message createSyncRequest() {
        HWLog.FUNC_BEGIN(TAG, "createInfoRequest");
        // arg2 1 marks a sync request; the agent's handler runs a request only for arg2 values 0
        // and 1.
        Request req = new SyncRequest(mHandWashSAPService, mAckHandler);
        Message msg = Message.obtain();
        msg.arg1 = 0;
        msg.arg2 = 1;
        msg.obj = req;
        return msg;
    }

    /**
     * These setters replace the static handlers shared by all callers; each later Request takes
     * whatever mAckHandler holds when it is created.
     */
    public static void setAckHandler(Handler mAckHandler) {
        HandWashManager.mAckHandler = mAckHandler;
    }

    public static void setSyncHandler(Handler mSyncHandler) {
        HandWashManager.mSyncHandler = mSyncHandler;
    }

    /**
     * When the model lookup returns null, the method returns before findPeers, leaving mDeviceId
     * set and mDeviceType null.
     */
    public void setConnectedDevice(String id) {
        mDeviceId = id;
        mDeviceType = BandInfoManager.getInstance().getModelNumber(mDeviceId);
        if (mDeviceType == null) {
            HWLog.e(TAG, "setConnectedDeviceId() - mDeviceType == null");
            return;
        }
        if (mHandWashSAPService != null) {
            mHandWashSAPService.findPeers();
        }

    }

    private void bindToHandWashSAPService() {
        SAAgentV2.requestAgent(mContext, HandWashSAPService.class.getName(), mConnectionCallback);
    }

    /**
     * HandWashManager is a singleton.
     * Bond it to the service when constructed.
     */
    public static HandWashManager getInstance() {
        // Double-checked locking: because INSTANCE is volatile, a thread that sees it as non-null
        // also sees the fully built manager.
        if (INSTANCE == null) {
            synchronized (HandWashManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HandWashManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     *  Load handwash data from POJO
     */
    private void loadHandWashData() {
        HWLog.i(TAG, "loadHandWashData: ");
        // Reads the persisted POJO through HandWashUtils. A null result leaves mHandWashData null,
        // so getHandWashData tries the read again on its next call.
        HandWashData handWashData = HandWashUtils.getHandWashDataFromPOJO(mContext);
        if (handWashData == null) {
            HWLog.i(TAG, "loadHandWashData: null data in pojo!");
            mHandWashData = null;
        }
        else {
            mHandWashData = new HandWashData(handWashData);
        }
    }

    /**
     * Method that actually handles the SAP connection.
     */
    private void processSAPConnection() {
        HWLog.i(TAG, "processSAPConnection");

        if (mHandWashSAPService != null) {
            // Runs 1000 ms later on the sync thread. The stored data is checked only when the
            // runnable runs, and the band is asked only if nothing is found then.
            mSyncHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getHandWashData() == null) {
                        HWLog.i(TAG, "processSAPConnection:no handwashData present. Req from band.");
                        requestHandWashDataFromBand();
                    }
                }
            }, 1000);
        } else {
            HWLog.e(TAG, "processSAPConnection() - mHandwashSapService == null");
        }
    }

    /**
     * Registers the receiver for SAP connect broadcasts.
     */
    private void registerSAPConnectReceiver() {
        HWLog.i(TAG, "registerSAPConnectReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.app.watchmanager.widget.SAPCONNECT");
        // From API 33 the export flag must be given. Here the receiver is exported, but only
        // senders holding the host manager permission can deliver the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mSAPConnectReceiver, filter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mSAPConnectReceiver, filter);
        }
    }

     /**
     * @return the mHandWashData
     */
    public HandWashData getHandWashData() {
        // Lazy load: only a null field triggers the preference read.
        if (mHandWashData == null) {
            loadHandWashData();
        }
        HWLog.i(TAG, "getHandWashData: "+mHandWashData);
        return mHandWashData;
    }

    /**
     * Post msg to the SyncThread to request for handwash data.
     */
    private void requestHandWashDataFromBand() {
        HWLog.i(TAG, "requestHandWashDataFromBand: ");
        // Goes through sendMsgToDataService, so if no agent exists the request is logged and not
        // sent.
        sendMsgToDataService(createSyncRequest());
    }

    /**
     *  Save handwash data to POJO
     */
    private void saveHandWashData() {
        HandWashDataPOJO dataPOJO = new HandWashDataPOJO();
        dataPOJO.setHandWashData(mHandWashData);
        Gson gson = new Gson();
        // Serializes the wrapper, so a null mHandWashData is stored as a POJO without the data
        // field. The old entry is removed before the new string is written under the same key.
        String pojoJson = gson.toJson(dataPOJO, HandWashDataPOJO.class);
        PrefUtils.removePref(mContext, HandWashUtils.getPOJOSPName(), "handwash_data_pojo_key");
        PrefUtils.putPrefString(mContext, HandWashUtils.getPOJOSPName(), "handwash_data_pojo_key", pojoJson);
    }

    private void sendMsgToDataService(Message msg) {
        HWLog.FUNC_BEGIN(TAG, "sendMsgToDataService");
        try {
            if (mHandWashSAPService != null) {
                // Hands the message to the agent's Messenger. A RemoteException or any other
                // failure is caught and logged here, so callers never see it.
                mHandWashSAPService.pushMessage(msg);
            } else {
                HWLog.e(TAG, "mHandWashSAPService == null");
            }
        } catch (Exception e) {
            HWLog.e(TAG, "sendMsgToDataService : ", e);
        }
    }

    /**
     * Called when restored hand wash data is available; syncs it to the band.
     */
    public void onRestoreCompleted(String modelName) {

        HWLog.i(TAG, "onRestoreCompleted() - "+modelName);
        // The model name is only logged; the data comes from the restore POJO, and null data ends
        // the method without contacting the band.
        HandWashData handWashData = HandWashUtils.getHandWashDataFromRestorePOJO(mContext);

        if (handWashData == null) {
            HWLog.i(TAG, "onRestoreCompleted: null data restored. Not syncing...");
            return;
        }
        syncHandWashDataAndUpdateToBand(handWashData);
    }

    /**
     * restore data to temp data and try to save upon acknowledgement from band
     */
    public void syncHandWashDataAndUpdateToBand(HandWashData handWashData) {
        HWLog.i(TAG, "syncHandWashDataAndUpdateToBand: handWashData: " +handWashData);
        // mHandWashData stays unchanged until the band answers; sendSyncAckToPlugin then either
        // promotes this pending value or drops it.
        tempHandWashData = new HandWashData(handWashData);
        sendMsgToDataService(createInfoRequest());
    }

    public void onSyncResponse(HandWashData handWashData) {
        HWLog.i(TAG, "onSyncResponse: handwash data: " +handWashData);
        // A null reply from the band is replaced by HandWashUtils defaults, so after this method
        // mHandWashData is non-null and saved.
        if (handWashData == null) {
            mHandWashData = new HandWashData(HandWashUtils.getDefaultHandWashData());
        } else {
            mHandWashData = new HandWashData(handWashData);
        }
        saveHandWashData();
    }

    public void resetData() {
        HWLog.i(TAG, "resetData: ");
        // Clearing both the saved and the pending values makes the next getHandWashData read from
        // preferences again.
        mHandWashData = null;
        tempHandWashData = null;
        HandWashUtils.deleteHandwashPref();
    }

    /**
     * Applies the pending hand wash data on success and forwards the sync acknowledgement.
     */
    public void sendSyncAckToPlugin(boolean success) {

        HWLog.i(TAG, "sendSyncAckToPlugin: success: "+success);
        if (success) {
            // Relies on tempHandWashData having been set by syncHandWashDataAndUpdateToBand. On
            // failure the pending value is dropped and the stored data is kept.
            mHandWashData = new HandWashData(tempHandWashData);
            saveHandWashData();
        }
        tempHandWashData = null;
        // The plugin manager is told the outcome in both cases, after the pending value has been
        // cleared.
        IUHostManager mPluginManager = IUHostManager.getInstance();
        mPluginManager.onHandWashDataSyncAck(success);
    }

    /**
     * Returns null when no pushed data is waiting for an acknowledgement.
     */
    public HandWashData getTempHandWashData() {
        return tempHandWashData;
    }
}
