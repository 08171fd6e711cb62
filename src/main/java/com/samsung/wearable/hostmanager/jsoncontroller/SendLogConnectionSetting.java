/*
 * Bridges IssueTracker log requests to a gear log dump and reports the outcome back by broadcast.
 * registerReceiver registers mSendLogsReceiver for WEARABLE_LOG_REQUEST and then the response
 * receiver. When a request arrives while a gear is connected, the static
 * isIssueTrackerIntentReceived flag is set and REQUEST_GEARLOGS is broadcast. The response
 * receiver acts only while that flag is set and the filename extra names one of two debug modules.
 * It then broadcasts a wearablelogresult with success or fail and clears the flag.
 * unregisterIssueTrackerReceiver removes both receivers.
 */
package com.samsung.wearable.hostmanager.jsoncontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.utils.Log;

public class SendLogConnectionSetting {

    /**
     * Expected value of the "success" extra. Any other value, including a missing extra, is
     * handled as a failure.
     */
    private static final String SUCCESS = "1";
    private static final String REQUEST_GEARLOGS =
            "com.samsung.android.gearlog_sm_request";
    private static final String RESPONSE_GEARLOGS =
            "com.samsung.android.gearlog_sm_response";
    public static final String WEARABLE_LOG_REQUEST =
            "com.samsung.android.issuetracker.wearablelogrequest";
    private static final String TAG = "SendLogConnectionSetting";
    /**
     * Both receivers are registered so that only senders holding this permission can deliver to
     * them.
     */
    private static final String PERMISSION_STRING
            = "samsung.permission.wearablelogrequest";

    /**
     * State shared by the two receivers. It is set when a request is forwarded to the gear and
     * cleared after a matching response. Responses that arrive while it is false are ignored.
     */
    private static boolean isIssueTrackerIntentReceived = false;

    /**
     * Static instance of the {@link SendLogConnectionSetting}.
     */
    private static SendLogConnectionSetting instance;

    private SendLogConnectionSetting() {
    }

    public static String getTag() {
        return TAG;
    }

    public static boolean isIssueTrackerIntentReceived() {
        return isIssueTrackerIntentReceived;
    }

    public static void setIssueTrackerIntentReceived(boolean issueTrackerIntentReceived) {
        isIssueTrackerIntentReceived = issueTrackerIntentReceived;
    }

    /**
     * Get the singleton instance.
     *
     * @return an instance of sendLogConnectionSetting
     */
    public static SendLogConnectionSetting getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            instance = new SendLogConnectionSetting();
        }
        return instance;
    }

    /**
     * Check whether the gear is currently connected
     *
     * @return True if gear is connected, false otherwise
     */
    public static boolean isGearConnected() {
        // Looks up the connected Bluetooth address and asks IUHostManager whether that peer is
        // connected. Any exception is logged and treated as not connected.
        try {
            String peerAgent = HMApplication.getWearableConnectionMgr()
                    .getConnectedBTAddress();
            return IUHostManager.getInstance().isConnected(peerAgent);
        } catch (Exception e) {
            Log.e(TAG, "Exception while isGearConnected : "
                    + e.getMessage());
        }
        return false;
    }

    /**
     * Does not wait for a reply. The reply arrives later as RESPONSE_GEARLOGS and is handled by
     * mGetResponseGearLogsStatus.
     */
    public static void sendBroadCastForGearLogs() {
        Log.i(TAG, " Requesting GearLog - IssueTracker");
        Intent intent = new Intent(REQUEST_GEARLOGS);
        BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent);
    }

    /**
     * The device id is only logged. The request receiver is registered first, then the response
     * receiver.
     */
    public void registerReceiver(String mDeviceId) {
        Log.i(TAG, " TESTingLOG registerReceiver " + WEARABLE_LOG_REQUEST +
                "  deviceID = " + mDeviceId);
        IntentFilter intentfilter = new IntentFilter(WEARABLE_LOG_REQUEST);
        // From Android 13 (TIRAMISU), receivers registered at runtime must declare whether they
        // are exported. RECEIVER_EXPORTED lets other apps deliver broadcasts, still gated by
        // PERMISSION_STRING. Older releases use the overload without the flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            HMApplication.getAppContext().registerReceiver(mSendLogsReceiver,
                    intentfilter, PERMISSION_STRING, null, Context.RECEIVER_EXPORTED);
        } else {
            HMApplication.getAppContext().registerReceiver(mSendLogsReceiver,
                    intentfilter, PERMISSION_STRING, null);
        }

        registerGearLogReceiverForResponse();
    }


    /**
     * Receiver for IssueTracker wearable log requests.
     */
    public static final BroadcastReceiver mSendLogsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(getTag(), " mSendLogsReceiver onReceive method called ");
            if (action.equalsIgnoreCase(WEARABLE_LOG_REQUEST)) {
                // With no gear connected, a fail result with a reason is broadcast at once and the
                // shared flag is left unchanged.
                if (isGearConnected()) {
                    // Marks that the pending Gear log request came from IssueTracker
                    setIssueTrackerIntentReceived(true);
                    Log.i(getTag(), " onReceive " + WEARABLE_LOG_REQUEST);
                    sendBroadCastForGearLogs();
                } else {
                    Log.i(getTag(), " GEAR not " +
                            "Connected - IssueTracker request cannot be processed. ");

                    Intent resultIntent = new Intent("com.samsung.android.samsunggear" +
                            ".wearablelogresult");
                    resultIntent.putExtra("result", "fail");
                    resultIntent.putExtra("reason", "GEAR not Connected");
                    BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), resultIntent);
                }

            }
        }
    };

    /**
     * Uses the same version-dependent registration as registerReceiver, which calls this method
     * after registering the request receiver.
     */
    public void registerGearLogReceiverForResponse() {
        Log.i(TAG, " registerReceiver " + RESPONSE_GEARLOGS);
        IntentFilter intentFilter = new IntentFilter(RESPONSE_GEARLOGS);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            HMApplication.getAppContext().registerReceiver(mGetResponseGearLogsStatus,
                    intentFilter, PERMISSION_STRING, null, Context.RECEIVER_EXPORTED);
        } else {
            HMApplication.getAppContext().registerReceiver(mGetResponseGearLogsStatus,
                    intentFilter, PERMISSION_STRING, null);
        }
    }

    /**
     * Removes both receivers that registerReceiver adds.
     */
    public static void unregisterIssueTrackerReceiver() {
        Log.i(TAG, " TTEST onDestroy ");
        HMApplication.getAppContext().unregisterReceiver(mSendLogsReceiver);
        HMApplication.getAppContext().unregisterReceiver(mGetResponseGearLogsStatus);
    }

    public static final BroadcastReceiver mGetResponseGearLogsStatus = new BroadcastReceiver() {
        // Matches only these two exact class names. An empty filename from a missing extra gives
        // false.
        private boolean isByDebugModule(final String fileName) {
            return "com.samsung.android.hostmanager.pm.receiver.PMSMLogReceiver".equals(fileName)
                    || "com.samsung.android.providers.debug.DebugSAMessageData".equals(fileName);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, " mGetResponseGearLogsStatus:  " + isIssueTrackerIntentReceived());
            if (intent == null) {
                Log.i(TAG, " Intent is null");
                return;
            }
            String action = intent.getAction();
            // Missing extras become empty strings, so the log line and isByDebugModule always
            // receive non-null values.
            String success = intent.hasExtra("success")
                    ? intent.getStringExtra("success") : "";
            String data = intent.hasExtra("data")
                    ? intent.getStringExtra("data") : "";
            String fileName = intent.hasExtra("filename")
                    ? intent.getStringExtra("filename") : "";
            Log.i(TAG, " Intent:  " + action + " - " + success + " - " + data
                    + " - " + fileName);

            // Both conditions must hold. Responses caused by other requesters or other modules
            // fall through to the return and leave the flag set for a later matching response.
            if (isIssueTrackerIntentReceived() && isByDebugModule(fileName)) {
                String result = intent.getStringExtra("success");
                Log.i(TAG, " Success string: " + result);
                if (SUCCESS.equals(result)) {
                    // The version is looked up for the last connected address. A null version is
                    // sent as an empty string in the result extra.
                    String address = HMApplication.getWearableConnectionMgr()
                            .getLastConnectedBtAddress();
                    String swVersion = BandInfoManager.getInstance().getBinaryVersion(address);
                    String filePath = intent.getStringExtra("data");
                    Toast.makeText(context, "Gear Logs successfully collected at " + filePath,
                            Toast.LENGTH_LONG).show();
                    Log.i(TAG, "onTransferComplete:  Gear"
                            + " Logs successfully collected at " + filePath);
                    Log.i(TAG, "onTransferComplete:  Gear sw version: "
                            + (swVersion == null ? "null" : swVersion));
                    Intent resultIntent = new Intent("com.samsung" +
                            ".android.samsunggear.wearablelogresult");
                    resultIntent.putExtra("result", "success");
                    resultIntent.putExtra("filepath", filePath);
                    resultIntent.putExtra("version", swVersion != null ? swVersion : "");
                    BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), resultIntent);
                } else {
                    // On failure a toast is shown and a failed wearablelogresult broadcast is
                    // sent.
                    Log.i(TAG, " Gear dump log failed");
                    Toast.makeText(context, "Gear Log Dump failed", Toast.LENGTH_SHORT).show();
                    Intent resultIntent = new Intent("com.samsung" +
                            ".android.samsunggear.wearablelogresult");
                    resultIntent.putExtra("result", "fail");
                    resultIntent.putExtra("reason", "Gear Log Dump failed");
                    BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), resultIntent);
                }
                Log.i(TAG, " Making isIssueTrackerIntentReceived = false ");
                // The flag is cleared after either outcome, so each forwarded request produces at
                // most one result broadcast here.
                setIssueTrackerIntentReceived(false);
            } else {
                return;
            }
        }
    };
}
