/*
 * Routes connect and disconnect requests for a device id to the IUHostManager singleton, launches
 * the setup-wizard activity for a foreground device switch, and maps transport bit flags to
 * readable names. Every connect and disconnect helper here calls the same manageConnectionInfo and
 * differs only in the numeric code it passes. The nested receiver first reads the device_address
 * extra into a field. It then dispatches on the action. A disconnect request picks a code from the
 * reason extra. A connect request starts the service by intent when the manager is not valid. A
 * switch request chooses a foreground or background path and then broadcasts a switch
 * notification.
 */
package com.samsung.wearable.hostmanager.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.GlobalConstants;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.PrefUtils;

import registry.DeviceDatabase;

/**
 * <p>Holder of SAP connections
 */
public class SAPHolder {

    private static final String TAG = SAPHolder.class.getSimpleName();

    /**
     * disconnectDevice(String) passes the literal 2, which has the same value as
     * DISCONNECT_FROM_DEVICELIST.
     */
    public static final int DISCONNECT_FROM_HMCONNECT = 1;
    public static final int DISCONNECT_FROM_DEVICELIST = 2;
    public static final int DISCONNECT_FROM_UPDATE = 3;

    /**
     * <p>Disconnecting one of connected devices
     *
     * @param deviceid the deviceid
     */
    public static void disconnectDevice(String deviceid) {
        // Callers that give no reason get code 2, which equals DISCONNECT_FROM_DEVICELIST.
        disconnectDevice(deviceid, 2);
    }

    /**
     * <p>Disconnecting one of connected devices
     *
     * @param deviceid     the deviceid
     * @param disconnectBy disconnect reason
     */
    public static void disconnectDevice(String deviceid, int disconnectBy) {
        Log.d(TAG, "disconnectDevice()::" + deviceid);
        try {
            // Any exception from getInstance or from the call is caught and printed, and the
            // method returns normally either way.
            IUHostManager.getInstance().manageConnectionInfo(deviceid, disconnectBy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Entry point for a foreground switch. The receiver uses it only when the plugin activity is
     * on top, and it only delegates.
     */
    public static void startAutoSwitch(Context context, String deviceId) {
        sendSwitchIntent(context, deviceId);
    }

    /**
     * Resolved once when the class is initialised, so the target package stays fixed for the life
     * of the process.
     */
    public static final String WATCHMANAGER_PKG_NAME = HMApplication.getTuhmPackageName();
    public static final String WATCHMANAGER_CLASS_NAME = "com.samsung.android.app.watchmanager.setupwizard.SetupWizardWelcomeActivity";

    /**
     * Builds an explicit launcher intent for the setup-wizard activity. It carries the address and
     * the name from CommonUtils.getBTName. Note that is_auto_switch is the string "true", while
     * isFromPlugin and switching are booleans.
     */
    private static void sendSwitchIntent(Context context, String deviceId) {
        Intent switchIntent = new Intent(Intent.ACTION_MAIN);

        String switchModelName = CommonUtils.getBTName(deviceId);
        Log.d(TAG, "Switching to " + switchModelName);

        switchIntent.putExtra("bt_addr", deviceId);
        switchIntent.putExtra("MODEL_NAME", switchModelName);
        switchIntent.putExtra("is_auto_switch", "true");
        switchIntent.putExtra("launch_mode", 1006);

        switchIntent.putExtra("isFromPlugin", true);
        switchIntent.putExtra("switching", true);

        // NEW_TASK is required when an activity is started from a context that is not an Activity,
        // such as the receiver's context.
        switchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Log.d(TAG, "startActivity for Auto Switch Gear Device!");
        switchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        switchIntent.setComponent(new ComponentName(WATCHMANAGER_PKG_NAME, WATCHMANAGER_CLASS_NAME));
        // A failed start, for example when no matching activity is installed, is only logged, and
        // the exception detail is dropped.
        try {
            context.startActivity(switchIntent);
        } catch (Exception e) {
            Log.d(TAG, "startActivity exception");
        }
    }

    /**
     * <p>Connects to a device
     *
     * @param deviceId the deviceid
     */
    public static void connectDevice(String deviceId) {
        Log.d(TAG, "AutoSwitch" + "::connectDevice()::" + deviceId);
        try {
            // Code 1 means a connect request on this shared entry point. The receiver calls this
            // only after finding the device not connected.
            IUHostManager.getInstance().manageConnectionInfo(deviceId, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>Special disconnection from a connected devices
     *
     * @param deviceid the deviceid
     */
    public static void disconnectDeviceSwitch(String deviceid) {
        Log.d(TAG, "disconnectDeviceSwitch()::" + deviceid);
        try {
            // Passes code 9. The receiver uses this helper for reason extras 1 and 2.
            IUHostManager.getInstance().manageConnectionInfo(deviceid, 9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the transport type and names it. Because getCMConnectType returns -1 for every id,
     * this currently yields "Unknown Type".
     */
    public static String getConnectedType(String deviceId) {

        int connType = SAPHolder.getCMConnectType(deviceId);
        return getConnectedType(connType);
    }

    /**
     * Matches only the single-bit values 1, 2, 4, 8 and 0x10. A combined mask such as 3 (WIFI and
     * BT) falls to the default and reads "Unknown Type".
     */
    public static String getConnectedType(int contype) {

        String conType;

        switch (contype) {
            case 0x00000001:
                conType = "TRANSPORT_WIFI";
                break;
            case 0x00000002:
                conType = "TRANSPORT_BT";
                break;
            case 0x00000004:
                conType = "TRANSPORT_BLE";
                break;
            case 0x00000008:
                conType = "TRANSPORT_USB";
                break;
            case 0x00000010:
                conType = "TRANSPORT_SCS";
                break;
            default:
                conType = "Unknown Type";
                break;
        }
        return conType;
    }

    /**
     * Logs and returns -1 for any id. That value matches no case in getConnectedType.
     */
    public static int getCMConnectType(String deviceID) {
        Log.d(TAG, "CM::getCMConnectType [" + deviceID + "] = " + -1);
        return -1;
    }

    /**
     * 16 is 0x10, the TRANSPORT_SCS value. Since getCMConnectType returns -1, this returns false.
     */
    public static boolean isSCSConnection(String deviceID) {
        return 16 == getCMConnectType(deviceID);
    }

    /**
     * Handles connect, disconnect and switch request broadcasts. The deviceid field keeps its last
     * value across broadcasts delivered to the same instance, so an intent without device_address
     * acts on the previously seen id, or on null for a fresh instance.
     */
    public static class ExternalDisconnectListener extends BroadcastReceiver {
        String deviceid = null;

        private static final String ACTION_NOTIFY_AUTO_SWITCH = "com.samsung.android.gearoplugin" + ".NOTIFY_AUTO_SWITCH";
        private static final String ACTION_HM_REQUEST_DISCONNECT = "com.samsung.android.watchmanager" + ".ACTION_HM_REQUEST_DISCONNECT";
        private static final String ACTION_HM_REQUEST_CONNECT = "com.samsung.android.watchmanager" + ".ACTION_HM_REQUEST_CONNECT";
        private static final String ACTION_AUTO_SWITCH_REQUEST = "com.samsung.android.hostmanager" + ".ACTION_AUTO_SWITCH_REQUEST";
        private static final String ACTION_START_BACKGROUND_AUTOSWITCH = "com.samsung.android.app.watchmanager" + ".BACKGROUND_AUTO_SWITCH";

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(getTag(), "AutoSwitch" + "::action = " + intent.getAction());
            String action = intent.getAction();

            try {
                // When the extra is absent, deviceid is left unchanged rather than reset.
                if (intent.hasExtra("device_address")) {
                    deviceid = intent.getStringExtra("device_address");
                    Log.d(getTag(), "AutoSwitch" + "::receive action = " + action
                            + ", device_address = " + deviceid);
                }

                if (ACTION_HM_REQUEST_DISCONNECT.equals(action)) {
                    if (intent.hasExtra("request_app_package_name")) {
                        Log.d(getTag(), "Disconnect is requsted from (" + intent.getStringExtra("request_app_package_name") + ").");
                    } else {
                        Log.d(getTag(), "Disconnect is requsted from Unknown...It may be tUHM.");
                    }

                    // With no id, nothing is disconnected and no backup-complete broadcast is
                    // sent.
                    if (deviceid != null) {

                        if (IUHostManager.getInstance().isConnected(deviceid)) {

                            // Reason 1 or 2 goes to disconnectDeviceSwitch (code 9), and reason 3
                            // goes to disconnectDevice with code 11. Any other value, including
                            // the -1 default, does nothing. With no reason extra, code 2 is used.
                            if (intent.hasExtra("reason")) {
                                int disconnectReason = intent.getIntExtra("reason", -1);
                                Log.d(getTag(), "G1G2switch::disconnnectReason = " + disconnectReason);

                                switch (disconnectReason) {
                                    case 1:
                                    case 2:
                                        disconnectDeviceSwitch(deviceid);
                                        break;
                                    case 3:
                                        disconnectDevice(deviceid, 11);
                                        break;
                                }
                            } else {
                                disconnectDevice(deviceid);
                            }
                        } else {
                            Log.d(getTag(), "Gear(" + deviceid + ") is already DISCONNECTED state.");

                            // A device that is already disconnected still produces the
                            // backup-complete broadcast, delivered only to holders of the host
                            // manager permission.
                            Intent backupIntent = new Intent("com.samsung.android.watchmanager.ACTION_BROADCAST_HM_BACKUP_COMPLETE");
                            BroadcastHelper.sendBroadcast(context, backupIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
                        }
                    }
                } else if (ACTION_HM_REQUEST_CONNECT.equals(action)) {
                    // The flag is stored as a string in the hm_common_temp_pref file before any
                    // connect work. The null test is needed because hasExtra is also true for an
                    // extra whose value is null.
                    if (intent.hasExtra("is_auto_switch") && intent.getStringExtra("is_auto_switch") != null) {
                        PrefUtils.setPreferenceWithFilename(context, "", "hm_common_temp_pref", "is_auto_switch", intent.getStringExtra("is_auto_switch"));
                        android.util.Log.d(getTag(), "AutoSwitch::is_auto_switch included = " + intent.getStringExtra("is_auto_switch"));
                    }

                    // If the manager is not valid yet, the id is handed to the service as
                    // device_address_to_connect. Otherwise the manager connects directly, unless
                    // the device is already connected.
                    if (!IUHostManager.getInstance().isValid()) {
                        Intent connectIntent = new Intent("com.samsung.android.hostmanager.service.IUHostManager");
                        connectIntent.setPackage(context.getPackageName());
                        connectIntent.putExtra("device_address_to_connect", deviceid);
                        ServiceHelper.startService(context, connectIntent);
                    } else {
                        if (!IUHostManager.getInstance().isConnected(deviceid)) {
                            connectDevice(deviceid);
                        } else {
                            Log.d(getTag(), "Gear(" + deviceid + ") is already CONNECTED state.");
                        }
                    }
                } else if (ACTION_AUTO_SWITCH_REQUEST.equals(action)) {

                    // If the plugin package's activity is on top, the setup wizard is launched
                    // directly. Otherwise a background-switch broadcast goes to the unified host
                    // manager package and CommonUtils.removeAllTask() is called.
                    if (CommonUtils.isTopActivity(context, "com.samsung.wearable.bandplugin")) {
                        Log.d(getTag(), "CM::AutoSwitch" + "::plugin process is running. foreground switch");
                        startAutoSwitch(context, deviceid);
                    } else {
                        Log.d(getTag(), "CM::AutoSwitch" + "::plugin process is not running. background switch");
                        Intent autoSwitchIntent = new Intent(ACTION_START_BACKGROUND_AUTOSWITCH);
                        autoSwitchIntent.setPackage(GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER);
                        autoSwitchIntent.putExtra("device_address", deviceid);
                        autoSwitchIntent.putExtra("device_model_name", CommonUtils.getBTName(deviceid));
                        autoSwitchIntent.putExtra("is_auto_switch", "true");
                        context.sendBroadcast(autoSwitchIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");

                        CommonUtils.removeAllTask();
                    }
                    (new DeviceDatabase()).notifyAutoSwitch(deviceid, context);

                    // Both paths end by recording the switch in DeviceDatabase and sending
                    // NOTIFY_AUTO_SWITCH with the same id.
                    Intent autoSwitchIntent = new Intent(ACTION_NOTIFY_AUTO_SWITCH);
                    autoSwitchIntent.putExtra("device_address", deviceid);
                    BroadcastHelper.sendBroadcast(context, autoSwitchIntent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
                }

            } catch (Exception e) {
                // An exception in any branch stops processing of this broadcast and is logged.
                // Nothing is rethrown to the system.
                e.printStackTrace();
                Log.e(getTag(), TAG + "::onReceive error:" + e.getMessage());
            }
        }
    }

}
