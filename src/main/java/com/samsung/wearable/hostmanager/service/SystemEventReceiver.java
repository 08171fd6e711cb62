/*
 * Reacts to boot, shutdown and user-unlock broadcasts. On boot, including locked boot, it starts
 * the service by intent, broadcasts an alarm-changed action and registers the log-request receiver
 * behind a permission. On shutdown it dumps logs for the stored wearable id and clears the
 * connected-wearable settings. On unlock it checks the file-based encryption state and may
 * initialise TorriTixApplication through the HostManager set by setHostManager. It also rebuilds
 * the search database when its XML version differs, then sends the resulting flag to the band.
 */
package com.samsung.wearable.hostmanager.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.connection.IWConnectionManager;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.jsoncontroller.SendLogConnectionSetting;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.searchable.db.SearchContentProviderOperationHelper;
import com.samsung.wearable.hostmanager.searchable.util.Util;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Settings;
import com.samsung.wearable.providers.torritix.TorriTixApplication;

import registry.DeviceDatabase;

public class SystemEventReceiver extends BroadcastReceiver {

    private static String TAG = SystemEventReceiver.class.getSimpleName();
    public static final String WEARABLE_LOG_REQUEST = "com.samsung.android.issuetracker.wearablelogrequest";
    private final static String PERMISSION_STRING = "samsung.permission.wearablelogrequest";
    /**
     * Static and set only through setHostManager. If it is still null when the user unlocks,
     * TorriTixApplication initialisation is skipped.
     */
    private static HostManager mHostManager;

    /**
     * Returns true only when the context is non-null, the device uses file-based encryption,
     * CommonUtils.isSamsungDevice passes and the user is unlocked. Every other case returns false,
     * and onReceive sends that value to the band.
     */
    private boolean handleDirectBoot(Context context) {
        Log.d(TAG, "[FBE] handleDirectBoot");

        if(context == null) {
            Log.d(TAG, "[FBE] handleDirectBoot - context is null, so return");
            return false;
        }

        if (!FileEncryptionUtils.isFBEDevice(context)) {
            Log.d(TAG, "[FBE] handleDirectBoot - device is not supported, so this logic ignore");
            return false;
        }

        boolean isUserUnlocked = false;
        if (CommonUtils.isSamsungDevice()) {
            Log.d(TAG, "[FBE] is supported, so send json fbe status after boot_completed");

            isUserUnlocked = FileEncryptionUtils.isUserUnlocked(context);

            Log.d(TAG, "[FBE] send device fbe status - " + isUserUnlocked);

            // If the user is unlocked but no HostManager is set, the method still returns true
            // without initialising.
            if(isUserUnlocked && mHostManager != null){
                Log.i(TAG, "[handleDirectBoot] user is unlocked. init TorriTixApplication");

                TorriTixApplication.init(mHostManager.getApplication());
            }
        }
        return isUserUnlocked;
    }

    /**
     * Encodes the flag as parameter 0x32, with the byte 1 for true and 0 for false, inside a
     * message of format 0, type 0 and id 0x2e.
     */
    public static void sendFBEValueToBand(boolean fbeStatus){
        Log.d(TAG,"sendFBEValueToBand");
        SAMessageData.Builder messageBuilder = new SAMessageData.Builder();

        messageBuilder.setMessageFormat((byte) 0x00);
        messageBuilder.setMessageType((byte) 0x00);
        messageBuilder.setMessageID((byte) 0x2e);

        messageBuilder.addParam((byte) 0x32, (byte)(fbeStatus ? 1 : 0));

        SAMessageData message = messageBuilder.build();

        byte [] byArray = message.getBytes();

        IWConnectionManager wearableConnectionMgr = HMApplication.getWearableConnectionMgr();
        // Nothing is sent when there is no connection manager or the message has no bytes. The
        // manager is cast to WearableConnectionManager, so any other IWConnectionManager
        // implementation would throw ClassCastException.
        if (wearableConnectionMgr != null && byArray != null) {
            Log.d(TAG, "sendFBEValueToBand: successfully sent data to settings channel");
            // channel 11 carries the settings messages
            ((WearableConnectionManager) wearableConnectionMgr).sendMessageToChannel(11, byArray);
        }
    }

    public static void setHostManager(HostManager manager) {
        mHostManager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        Log.d(TAG, "IU::SystemEventReceiver, onReceive action : " + action);
        // Broadcasts with a null action are ignored.
        if(action != null) {
            // The same block handles both boot actions. If both are delivered in one boot, the
            // service is started and the log receiver registered again.
            if(action.equals(Intent.ACTION_BOOT_COMPLETED)
                    || action.equals(Intent.ACTION_LOCKED_BOOT_COMPLETED)){

                Intent connectIntent = new Intent("com.samsung.android.hostmanager.service.IUHostManager");
                connectIntent.setPackage(context.getPackageName());

                ServiceHelper.startService(context, connectIntent);

                Log.d(TAG, "IU::SystemEventReceiver, start HostManager From BootComplete!");
                CommonUtils.showToast("Booting complete");
                Intent intent2 = new Intent("com.samsung.gearplugin.action.ALARM_CHANGED");

                BroadcastHelper.sendBroadcast(context, intent2);

                Log.d(TAG, " BOOT Completed & IssueTracker Receiver Registers here onBootCompleted ");

                try {
                    IntentFilter intFilter = new IntentFilter(WEARABLE_LOG_REQUEST);
                    // From API 33 (TIRAMISU), a receiver registered on a context must state its
                    // export flag. RECEIVER_EXPORTED accepts broadcasts from other apps, but only
                    // from senders holding PERMISSION_STRING.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU) {
                        context.getApplicationContext().registerReceiver(SendLogConnectionSetting.mSendLogsReceiver, intFilter, PERMISSION_STRING, null, Context.RECEIVER_EXPORTED);
                    }else{
                        context.getApplicationContext().registerReceiver(SendLogConnectionSetting.mSendLogsReceiver, intFilter, PERMISSION_STRING, null);
                    }
                } catch (Exception e) {
                    Log.d(TAG, " Exception after onBootCompleted while registering IssueTracker receivers ");
                    e.printStackTrace();
                }
            } else if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
                // id stays null if the lookup throws, and the log dump is skipped for a null or
                // empty id.
                String id = null;
                try {
                    id = Settings.System.getString(context, "connected_wearable_id");
                } catch (android.provider.Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

                Log.d(TAG, "IU::SystemEventReceiver, ACTION_SHUTDOWN::id = " + id);

                if (id != null && !id.isEmpty()) {
                    DeviceDatabase.dumpLogs(context, id);
                }
                Log.d(TAG, "LL::onReceive() dump log to internal storage before shutdown");

                // These writes go through the app's Settings helper. On devices that pass
                // CommonUtils.isSamsungDevice, the same keys are also cleared in the platform
                // system settings, where a failed write is caught and logged.
                Settings.System.putString(context, "connected_wearable", "");
                Settings.System.putString(context, "connected_wearable_id", "");

                if (CommonUtils.isSamsungDevice()) {
                    try {
                        android.provider.Settings.System.putString(context.getContentResolver(), "connected_wearable", "");
                        android.provider.Settings.System.putString(context.getContentResolver(), "connected_wearable_id", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d(TAG, "CM::write setting exeption = " + e.toString());
                    }
                }
            } else if(Intent.ACTION_USER_UNLOCKED.equals(action)){
                Log.d(TAG, "onReceive: ACTION_USER_UNLOCKED");

                // The encryption result is computed first and sent last, after any search database
                // rebuild.
                boolean fbeStatus = handleDirectBoot(context);

                // The search database is recreated only when search is supported and the stored
                // XML version differs.
                if (Util.isSearchSupport() && Util.isSearchXmlVersionMismatched(HMApplication.getAppContext())) {
                    SearchContentProviderOperationHelper.getInstance(HMApplication.getAppContext()).recreateSearchDB();
                }

                sendFBEValueToBand(fbeStatus);
            }
        }
    }
}
