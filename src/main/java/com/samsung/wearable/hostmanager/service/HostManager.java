/*
 * Runs as a long-lived Android Service that binds one of three binder singletons (IUHostManager,
 * ICHostManager, NSHostManager) by intent action, and onCreate passes this instance to each of
 * them through setHostManager. onCreate must come first: it fills mContext,
 * mWearableConnectionManager, mIUHostManager, fotaManager and the DeviceDatabase provider that
 * most methods dereference. It also registers the receivers, observers and phone-state listener
 * that onDestroy removes. Those receivers react to time, locale, Bluetooth, connectivity, location
 * and roaming events by updating the registry, relaying broadcasts or sending data to the
 * connected device. The other methods delegate to SetupManager, SettingManager, QuickMessageUtils,
 * FotaManager and BandInfoManager.
 */
package com.samsung.wearable.hostmanager.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import bixby.BixbyClient;

import cj.SettingManager;

import com.samsung.accessory.torritix.AutoUpdateState;
import com.samsung.accessory.torritix.TorriTixEventHandler;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.Apps.AppsBackupRestoreManager;
import com.samsung.wearable.hostmanager.Apps.AppsConnectionStateListener;
import com.samsung.wearable.hostmanager.Apps.AppsMessageSender;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AdvancedFeatures;
import com.samsung.wearable.hostmanager.aidl.AppsOrderSetup;
import com.samsung.wearable.hostmanager.aidl.BatteryCardBatteryInformation;
import com.samsung.wearable.hostmanager.aidl.ClocksOrderSetup;
import com.samsung.wearable.hostmanager.aidl.ClocksSetup;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.DisplaySetting;
import com.samsung.wearable.hostmanager.aidl.FontsSetup;
import com.samsung.wearable.hostmanager.aidl.GlobalConstants;
import com.samsung.wearable.hostmanager.aidl.HideAppsSetup;
import com.samsung.wearable.hostmanager.aidl.IMESetup;
import com.samsung.wearable.hostmanager.aidl.MyAppsSetup;
import com.samsung.wearable.hostmanager.aidl.MyWidgetsSetup;
import com.samsung.wearable.hostmanager.aidl.QuickMessageItem;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsOrderList;
import com.samsung.wearable.hostmanager.aidl.QuickSettingsSetup;
import com.samsung.wearable.hostmanager.aidl.SettingsSetup;
import com.samsung.wearable.hostmanager.aidl.SoundSetting;
import com.samsung.wearable.hostmanager.aidl.TTSSetup;
import com.samsung.wearable.hostmanager.aidl.WearableBatteryUsageInfo;
import com.samsung.wearable.hostmanager.aidl.WearableConnectInfo;
import com.samsung.wearable.hostmanager.aidl.WearableStatusInfo;
import com.samsung.wearable.hostmanager.aidl.WidgetOrderList;
import com.samsung.wearable.hostmanager.aidl.badge.HomeBadgeInfoListener;
import com.samsung.wearable.hostmanager.aidl.fota.FotaUpdateBadgeInfoListener;
import com.samsung.wearable.hostmanager.bandalarm.BandAlarmManager;
import com.samsung.wearable.hostmanager.bixbyrequest.BixbyActionHandler;
import com.samsung.wearable.hostmanager.br.scloud.BNRBroadcastReceiver;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.common.HomeBadgeInfoProvider;
import com.samsung.wearable.hostmanager.connection.IWConnectionManager;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;
import com.samsung.wearable.hostmanager.exception.DeviceNotSupportedException;
import com.samsung.wearable.hostmanager.handwash.HandWashManager;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.info.BatteryProperties;
import com.samsung.wearable.hostmanager.jsoncontroller.SendLogConnectionSetting;
import com.samsung.wearable.hostmanager.log.GSIMLogger;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.log.LongLifeLogger;
import com.samsung.wearable.hostmanager.log.QRLog;
import com.samsung.wearable.hostmanager.manager.DeviceManager;
import com.samsung.wearable.hostmanager.manager.IBackupRestoreManager;
import com.samsung.wearable.hostmanager.manager.IStatusManager;
import com.samsung.wearable.hostmanager.manager.ManagerUtils;
import com.samsung.wearable.hostmanager.manager.WearableDeviceFactory;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.notification.NotificationManager;
import com.samsung.wearable.hostmanager.notification.contentobserver.PhoneDndStatusChangeObserver;
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsMsgSender;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.oobe.SetupWizardEventHandler;
import com.samsung.wearable.hostmanager.pushService.PushServicePrefUtil;
import com.samsung.wearable.hostmanager.quickMessage.QuickMessageItemProvider;
import com.samsung.wearable.hostmanager.quickMessage.QuickMessageManager;
import com.samsung.wearable.hostmanager.quickMessage.QuickMessageUtils;
import com.samsung.wearable.hostmanager.runestone.RunestoneSAPService;
import com.samsung.wearable.hostmanager.searchable.db.SearchContentProviderOperationHelper;
import com.samsung.wearable.hostmanager.searchable.util.Util;
import com.samsung.wearable.hostmanager.setting.SettingObserver;
import com.samsung.wearable.hostmanager.setup.SetupManager;
import com.samsung.wearable.hostmanager.sharedInfo.SharedInfoConnectionStateListener;
import com.samsung.wearable.hostmanager.suota.FotaManager;
import com.samsung.wearable.hostmanager.suota.FotaUpdateBadgeInfoProvider;
import com.samsung.wearable.hostmanager.suota.interfaces.FotaAutoUpdateInitiatorHandler;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.suota.utils.FotaSharedPrefUtils;
import com.samsung.wearable.hostmanager.timesync.TimeSyncAlarmHandler;
import com.samsung.wearable.hostmanager.utils.AppsUtils;
import com.samsung.wearable.hostmanager.utils.ClockUtils;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.PrefUtils;
import com.samsung.wearable.hostmanager.utils.QuickPanelUtils;
import com.samsung.wearable.hostmanager.utils.SAMessageDataPacketConstructor;
import com.samsung.wearable.hostmanager.utils.WatchFaceUtils;
import com.samsung.wearable.hostmanager.widgets.TilesBackupRestoreManager;
import com.samsung.wearable.hostmanager.widgets.TilesConnectionStateListener;
import com.samsung.wearable.hostmanager.widgets.TilesMessageSender;
import com.samsung.wearable.providers.cameracontroller.labs.LabsUtil;
import com.samsung.wearable.providers.debug.DebugSAMessageData;
import com.samsung.wearable.providers.debug.Screenbuffer.ScreenBufferUtil;
import com.samsung.wearable.providers.torritix.TorriTixHelper;
import com.samsung.wearable.providers.notification.util.NotiIconDebugUtil;
import com.samsung.wearable.providers.quickmessages.QuickMessageConnectionStateListener;
import com.samsung.wearable.providers.quickmessages.QuickMessageSender;
import com.samsung.wearable.providers.sacalendar.utils.CLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.time.Instant;
import java.time.ZoneId;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import registry.DeviceDatabase;
import deviceregistry.DeviceRegistryUris;
import registry.DeviceRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class HostManager extends Service {

    private static final String TAG = HostManager.class.getSimpleName();
    private static final String WF_TAG = "WatchFace - " + HostManager.class.getSimpleName();
    private static final String BNR_TAG = HostManager.class.getSimpleName();
    /**
     * Name of the log file that printLogWithCM looks for inside the folder from
     * ClockUtils.getGMFolderFullPath and copies line by line into dump output; if that file is
     * absent that section of the dump stays empty.
     */
    private static final String mFileNameCM = "Moden_dumpState-CM.log";

    private static final String VULNERABLE_FILE_PATH_SIGNATURE = "../";
    /**
     * Used both by registerQConnectReceiver's filter and by the action check in
     * mHMQConnectBroadcastReceiver, so changing it here changes what is received and what is
     * accepted.
     */
    private static final String QCONNECT_BROADCAST_ACTION_STRING = "com.samsung.android.wearable.launchactivity";
    public static HostManager instance;
    /**
     * Taken from the singleton when the service object is built, before onCreate; onBind hands out
     * its binder, and startGetHostStatus and the wearable-status methods delegate to it.
     */
    private final ICHostManager mICHostManager = ICHostManager.getInstance();
    private static Handler mConnectingHandler = new Handler();
    private final NSHostManager mNSHostManager = NSHostManager.getInstance();
    /**
     * Permission a sender must hold for broadcasts to mHMQConnectBroadcastReceiver on every API
     * level, and for mTimeDateLocaleBroadcastReceiver only on the API 33 and later registration
     * branch.
     */
    private static final String ACCESS_UNIFIED_HOST_MANAGER_PERM =
            "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER";

    /**
     * Assigned only in onCreate. onBind, startManageConnectionInfo, onTrimMemory, the battery and
     * status callbacks and onDestroy dereference it without a null check, so they must not run
     * before onCreate.
     */
    private IUHostManager mIUHostManager;
    /**
     * Filled from HMApplication in onCreate. Several senders below cast it to
     * WearableConnectionManager to reach sendMessageToChannel and the time and locale senders, so
     * the application must supply that concrete class. getConnectedWearableDeviceID re-reads it
     * from HMApplication while it is still null.
     */
    private IWConnectionManager mWearableConnectionManager;
    private static final String PM_TAG = "PackageManager";
    private HMSetupHandler mHMSetupHandler;
    /**
     * Stays null until onCreate; requestToStartSync and setupWizardStart check it and do nothing
     * while it is null.
     */
    private SetupWizardEventHandler mSetupWizardEventHandler = null;
    private LocationManager mLocationManager;
    /**
     * Set by registerPhoneStateListener during onCreate. While it is null, sendTimeDetailsToBand
     * reports roaming as false and onDestroy skips removing the listener.
     */
    private TelephonyManager mTelephonyManager;
    private BroadcastReceiver mTimeTickDSTBroadcastReceiver;
    /**
     * Last GPS and network provider states seen by this service. onCreate seeds them, and
     * mGPSChangedBroadcastReceiver compares against them so that a PROVIDERS_CHANGED broadcast
     * only acts when the corresponding provider actually flipped.
     */
    private boolean isGPSEnabled;
    private boolean isWPSEnabled;
    private long gmt_offset_DST = Long.MIN_VALUE;
    /**
     * Application context stored in onCreate. Most helpers read it directly or through
     * getHostContext, and startGSIMStatusLogging refills it from getApplicationContext when it is
     * still null.
     */
    private Context mContext;
    private QuickMessageManager quickMessageBnRManager = null;
    private SettingObserver mSettingObserver;
    private PhoneDndStatusChangeObserver phoneDndStatusChangeObserver;
    /**
     * Created in onCreate; the FOTA methods near the end of the class and
     * mConnectionStatusBroadcastReceiver dereference it without checking for null.
     */
    private FotaManager fotaManager = null;
    private FotaUpdateBadgeInfoProvider fotaUpdateBadgeInfoProvider = null;
    /**
     * Static, so every HostManager instance reads and writes quick messages through the same
     * QuickMessageUtils object.
     */
    private static QuickMessageUtils quickMessageUtils = new QuickMessageUtils();


    /**
     * Categories a caller passes to onError, which only logs the type together with the message.
     */
    public enum ErrorType {
        Network, GetFirmwareInfo, Downloading, XmlDataFormat, Verification, Unzip
    }



    /**
     * Both backup-and-restore singletons are fetched when the service object is built; their
     * listeners are registered later in onCreate through registerTilesBnRListener,
     * registerAppsBnRListener and registerInitStatusListner.
     */
    private final TilesBackupRestoreManager tilesBnRManager = TilesBackupRestoreManager.Companion.getInstance();
    private final AppsBackupRestoreManager appsBnRManager = AppsBackupRestoreManager.Companion.getInstance();

    private final BroadcastReceiver mRuneStoneSettingsReciever = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Handles CONNECTIVITY_ACTION only while the device from getConnectedDeviceId() is connected.
     * When the stored "is_wifi_monitoring" preference parses as true and Wi-Fi is enabled and
     * associated, the flag is rewritten to "false" for the connected device id. For example, a
     * stored "true" plus a connected Wi-Fi becomes "false", while "false", an empty string or a
     * missing value leave it untouched.
     */
    private final BroadcastReceiver mNetworkEventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "mNetworkEventReceiver()::action = " + intent.getAction());
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (!isConnected(getConnectedDeviceId())) {
                        Log.e(TAG, "mNetworkEventReceiver()::device is not connected.");
                        return;
                    }

                    // The WifiManager comes from the application context of mContext; a null
                    // manager skips the whole Wi-Fi check.
                    WifiManager wifiManager = (WifiManager) getHostContext(HostManager.this).getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        Boolean wifiConnected = false;
                        if (wifiManager.isWifiEnabled()) {
                            // WifiInfo.getNetworkId() is -1 when the adapter is not associated
                            // with a configured network, so an enabled but idle radio still counts
                            // as not connected.
                            wifiConnected = wifiManager.getConnectionInfo().getNetworkId() != -1;
                        }

                        String is_requested = PrefUtils.getPreference(context, "is_wifi_monitoring");

                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mNetworkEventReceiver()::is_requested = " + is_requested + ", wifi = " + wifiConnected);
                        if (is_requested != null && !is_requested.isEmpty()) {
                            // Boolean.valueOf(String) ignores case, so both "TRUE" and "true"
                            // qualify; any other text counts as false.
                            if (Boolean.valueOf(is_requested) && wifiConnected == true) {
                                PrefUtils.updatePreference(HMApplication.getAppContext(), getConnectedDeviceId(), "is_wifi_monitoring", "false");
                            }
                        }

                        isConnected(getConnectedDeviceId());
                    }
                }
            } else {
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Invalid action.");
            }
        }
    };

    /**
     * Reacts to the bond-state changes it is registered for in onCreate. Losing a bond removes
     * that address from the device registry. Gaining a bond may launch the unified host manager
     * app when the bonded address is the one the connection manager holds for AC mode.
     * BOND_BONDING and any other state are ignored.
     */
    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "action = " + intent.getAction());
            String action = intent.getAction();

            if (action != null) {
                if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    // A missing extra yields BluetoothDevice.ERROR, which falls through to the
                    // default case and does nothing.
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);

                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "CM::BluetoothDevice.ACTION_BOND_STATE_CHANGED...bondState = " + bondState);

                    switch (bondState) {
                        case BluetoothDevice.BOND_NONE:
                            BluetoothDevice unPairedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            String unPairedDeviceAddress = unPairedDevice.getAddress();
                            DeviceDatabase deviceProvider = new DeviceDatabase();
                            // The registry is queried first, so a delete is only attempted for
                            // addresses it already holds; an address it does not know leaves the
                            // database untouched.
                            List deviceList = deviceProvider.getDeviceRegistryData(unPairedDeviceAddress, context);

                            if (deviceList != null && deviceList.size() > 0) {
                                int noOfRows = deviceProvider.deleteDeviceRegistryData(unPairedDeviceAddress, getHostContext(HostManager.this));
                                Log.i(TAG, "deleteDeviceRegistryDataDeviceID unPairedDeviceAddress:" + unPairedDeviceAddress + " noOfRows :" + noOfRows);
                            }
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            BluetoothDevice bondedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            String bondedAddress = bondedDevice.getAddress();
                            String bondedName = bondedDevice.getName();
                            String acModeAddress = null;
                            // Without a connection manager acModeAddress stays null, and
                            // String.equals(null) is false, so the launch branch below is skipped.
                            if (HostManager.getWearableConnectionManager(HostManager.this) != null) {
                                acModeAddress = HostManager.getWearableConnectionManager(HostManager.this).getACModeDeviceAddress();
                            }

                            Log.i(TAG, "CM::bondedAddress = " + bondedAddress + ", bondedName = " +
                                    bondedName + ", ACModeAddress = " + acModeAddress);

                            if (bondedAddress != null && bondedAddress.equals(acModeAddress)) {
                                // Launches only when neither host activity nor the unified host
                                // manager package is on top; otherwise it falls through to the
                                // already-launched log. A launch failure is printed and swallowed,
                                // and either way the receiver returns right after the attempt.
                                if (!CommonUtils.isTopActivity(HMApplication.getAppContext(), "HMLaunchActivity")
                                        && !CommonUtils.isTopActivity(HMApplication.getAppContext(), "HMSecondFragmentActivity")) {

                                    if (!CommonUtils.isTopActivity(HMApplication.getAppContext(), GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER)) {
                                        Log.i(TAG, "CM::launchActivity");
                                        Intent intent2 = new Intent();
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Intent launchActivity = HMApplication.getAppContext().getPackageManager().getLaunchIntentForPackage(GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER);
                                        try {
                                            HMApplication.getAppContext().startActivity(launchActivity);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return;
                                    }
                                }
                                Log.i(TAG, "CM::plugin is launched already...");

                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Unknown action: " + action);
                }
            } else {
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Invalid action.");
            }
        }
    };

    private DeviceDatabase provider = null;

    /**
     * Registered by registerConnectedWearableContentObserver for the "connected_wearable" setting.
     * It reads the current value from the platform settings provider when
     * CommonUtils.isSamsungDevice() holds and from the app's own Settings helper otherwise, and it
     * only logs that value. A SettingNotFoundException leaves the logged value null. With a null
     * Handler, onChange is called on whatever thread delivers the notification.
     */
    private final ContentObserver connectedWearableContentObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "connectedWearableContentObserver :: onChange = " + selfChange);

            String connected_wearable = null;
            try {
                if (CommonUtils.isSamsungDevice()) {
                    connected_wearable = Settings.System.getString(HostManager.this.getContentResolver(), "connected_wearable");
                } else {
                    connected_wearable = com.samsung.wearable.hostmanager.utils.Settings.System.getString(HostManager.this.getApplicationContext(), "connected_wearable");
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            com.samsung.wearable.hostmanager.utils.Log.i("CrossConnection", "Connected wearable : " + connected_wearable);
            super.onChange(selfChange);
        }
    };

    /**
     * Relays a launch request. It requires an extras bundle, copies all of it into a new plugin
     * launch intent, sets "deviceid" again from the original intent and sends the result through
     * BroadcastHelper. The "dest" extra is only logged, but it still travels inside the copied
     * bundle.
     */
    private final BroadcastReceiver mHMQConnectBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null && action.equals(QCONNECT_BROADCAST_ACTION_STRING)) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mHMQConnectBroadcastReceiver bundle == null");
                    return;
                }
                String dest = bundle.getString("dest");
                String deviceid = intent.getStringExtra("deviceid");

                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mHMQConnectBroadcastReceiver dest = " + dest + " deviceid = " + deviceid);

                Intent pluginIntent = new Intent("com.samsung.android.plugin.launchactivity");
                pluginIntent.putExtras(bundle);
                pluginIntent.putExtra("deviceid", deviceid);
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), pluginIntent);
            }

        }
    };

    /**
     * Handles date, time, time-zone and locale broadcasts. Date and time changes are ignored while
     * a call is ringing or off-hook; otherwise time details go to a connected device and the DST
     * alarm is re-armed. A time-zone change re-arms the alarm first and then sends time details if
     * connected. A locale change announces itself and, one second later, pushes the locale and
     * re-translated quick messages. It also updates the ongoing notification and app names. Every
     * action that gets this far then rebuilds the search database when search is supported.
     */
    private final BroadcastReceiver mTimeDateLocaleBroadcastReceiver = new BroadcastReceiver() {

        // Handler bound to the looper of the thread that creates it, which is the receiver's
        // thread. handleMessage expects msg.obj to be a Bundle holding "DEVICEID". It sends the
        // locale, then re-resolves and resends both quick-message lists, type 1 and type 2, for
        // that device.
        class TestThread extends Handler {
            @Override
            public void handleMessage(Message msg) {
                Bundle b = (Bundle) msg.obj;
                String deviceID = b.getString("DEVICEID");
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "android.intent.action.LOCALE_CHANGED deviceID = " + deviceID);
                sendLocaleToModen();
                QRLog.i(TAG, "Sending translated Quick Messages to Band since locale has been changed");
                populateFromDIDAndSend(HostManager.this, 1, deviceID);
                populateFromDIDAndSend(HostManager.this, 2, deviceID);
            }
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG, "Broadcast onReceive:" + action);

            startGetAllWearableStatus();
            try {
                // The literal "android.intent.action.TIME_SET" is the value of
                // Intent.ACTION_TIME_CHANGED, the broadcast sent when the clock is set manually.
                if (Intent.ACTION_DATE_CHANGED.equals(action) || "android.intent.action.TIME_SET".equals(action)) {
                    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    int callState = tm.getCallState();
                    // An off-hook or ringing state returns from onReceive at once, so during a
                    // call neither the time sync, the DST alarm update nor the search database
                    // rebuild at the end runs. An idle state, or any other state, continues.
                    if (callState == TelephonyManager.CALL_STATE_IDLE) {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Call state is CALL_STATE_IDLE, sync with B (NO CALL ACTIVITY)");
                    } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Call state is CALL_STATE_OFFHOOK, no sync with B (IN CALL)");
                        return;
                    } else if (callState == TelephonyManager.CALL_STATE_RINGING) {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Call state is CALL_STATE_RINGING, no sync with B (INCOMMING CALL)");
                        return;
                    }

                    //getting info from connected device id
                    String deviceID = getConnectedDeviceId();

                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver deviceID " + deviceID);

                    boolean isConnected = isConnected(deviceID);

                    if (isConnected) {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver isConnected is true");
                        sendTimeDetailsToBand(false);

                    } else {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver isConnected is false");
                    }

                    // handleDSTTransition computes the next alarm from ZoneId.systemDefault(),
                    // whatever zone is passed here.
                    handleTimeZone(HostManager.this, TimeZone.getDefault());
                } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                    String timezone = intent.getStringExtra("time-zone");
                    Log.i(TAG, "TIMEZONE_CHANGED timezone :" + timezone);

                    //getting info from connected device id
                    String deviceID = getConnectedDeviceId();

                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver deviceID " + deviceID);

                    // Unlike the date branch, the DST alarm is re-armed before the connection
                    // check, so it is refreshed even when no device is connected.
                    handleTimeZone(HostManager.this, TimeZone.getTimeZone(timezone));

                    boolean isConnected = isConnected(deviceID);

                    if (isConnected) {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver isConnected is true");
                        sendTimeDetailsToBand(false);

                    } else {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver isConnected is false");
                    }
                } else if (Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                    // A new TestThread is created for each locale broadcast; it attaches to this
                    // receiver thread's looper, and the message below is delivered there.
                    TestThread testThread = new TestThread();
                    BroadcastHelper.sendBroadcast(getHostContext(HostManager.this), new Intent("android.intent.watchmanager.action.LANGUAGE_CHANGING"));
                    //getting info from connected device id
                    String deviceID = getConnectedDeviceId();

                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver deviceID " + deviceID);

                    boolean isConnected = isConnected(deviceID);

                    if (isConnected) {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver isConnected is true");
                        Bundle b = new Bundle();
                        b.putString("DEVICEID", deviceID);
                        //calling locale changed event
                        Message m = new Message();
                        m.obj = b;
                        // Delays the locale and quick-message resend by 1000 ms. The Bundle
                        // carries the device id because the handler runs after this method has
                        // returned.
                        testThread.sendMessageDelayed(m, 1000);

                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "String of onGoing notification is changed.");

                        // This runs inside the connected branch, so the ternary passes 3 unless
                        // the device disconnects between the two isConnected calls.
                        GearNotificationIconManager.getInstance().
                                setNotification(deviceID, isConnected(deviceID) ? 3 : 0);
                        try {
                            // Exceptions from updating app names are swallowed here, so the
                            // delayed runnable below is still scheduled.
                            NotificationManager.getInstance(deviceID).updateAppName(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeDateLocaleBroadcastReceiver isConnected is false");
                    }

                    // After one second the statuses are fetched again and each connected device id
                    // is logged; this runnable sends nothing.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "update date format after chnaging locale");
                            ArrayList<DeviceInfo> allConnectedDeviceInfo = startGetAllWearableStatus();
                            if (allConnectedDeviceInfo != null) {
                                int size = allConnectedDeviceInfo.size();
                                if (size > 0) {
                                    for (int i = 0; i < size; i++) {
                                        DeviceInfo info = allConnectedDeviceInfo.get(i);
                                        String deviceID = info.getDeviceID();
                                        com.samsung.wearable.hostmanager.utils.Log.i(TAG,
                                                "onReceive android.intent.action.LOCALE_CHANGED. allConnectedDeviceInfo.size() = " + size
                                                        + ", deviceID = " + deviceID);
                                    }
                                }
                            }
                        }
                    }, 1000);

                }

                // Reached by every handled action, not only locale changes, unless the call-state
                // check returned early. Any exception in the block is printed and swallowed.
                if (Util.isSearchSupport()) {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Language changed recreating search db");
                    SearchContentProviderOperationHelper.getInstance(HMApplication.getAppContext()).recreateSearchDB();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * On PROVIDERS_CHANGED the GPS and network providers are compared with the stored flags
     * independently. For each provider that changed, the new value is stored and getConnectedType
     * is called for every connected device id, so if both changed the loop runs twice. The device
     * list is fetched once, before either check.
     */
    private final BroadcastReceiver mGPSChangedBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Broadcast onReceive:" + action);

            ArrayList<DeviceInfo> allConnectedDeviceInfo = startGetAllWearableStatus();
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(action)) {
                //GPS
                if (isGPSEnabled != getLocationManager(HostManager.this).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    setGPSEnabled(HostManager.this, getLocationManager(HostManager.this).isProviderEnabled(LocationManager.GPS_PROVIDER));

                    if (allConnectedDeviceInfo != null) {
                        int size = allConnectedDeviceInfo.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                DeviceInfo info = allConnectedDeviceInfo.get(i);
                                String deviceID = info.getDeviceID();
                                com.samsung.wearable.hostmanager.utils.Log.i(TAG,
                                        "onReceive android.intent.action.PROVIDERS_CHANGED. allConnectedDeviceInfo.size() = " + size
                                                + ", deviceID = " + deviceID);
                                if (ICHostManager.getInstance() != null) {
                                    ICHostManager.getInstance().getConnectedType(deviceID);
                                }
                            }
                        }
                    }
                }

                if (isWPSEnabled != getLocationManager(HostManager.this).isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    setWPSEnabled(HostManager.this, getLocationManager(HostManager.this).isProviderEnabled(LocationManager.NETWORK_PROVIDER));

                    if (allConnectedDeviceInfo != null) {
                        int size = allConnectedDeviceInfo.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                DeviceInfo info = allConnectedDeviceInfo.get(i);
                                String deviceID = info.getDeviceID();
                                com.samsung.wearable.hostmanager.utils.Log.i(TAG,
                                        "onReceive android.intent.action.PROVIDERS_CHANGED. allConnectedDeviceInfo.size() = " + size
                                                + ", deviceID = " + deviceID);
                                if (ICHostManager.getInstance() != null) {
                                    ICHostManager.getInstance().getConnectedType(deviceID);
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Forwards calendar-related broadcasts to SACalendarEventsBroadcastReceiver inside this
     * package by setting an explicit component. DATE_CHANGED is turned into a new
     * EVENT_CONTENT_URI_CHANGED intent. Any other action is resent as the same intent with only
     * its component changed, so its extras travel unchanged.
     */
    private final BroadcastReceiver mCalendarBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            CLogger.i(TAG, "HostManager onReceive for calendar : " + action);
            if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                Intent customIntent = new Intent("com.samsung.android.calendar.EVENT_CONTENT_URI_CHANGED");
                ComponentName componentName =
                        new ComponentName(context.getPackageName(), "com.samsung.wearable.providers.sacalendar.SACalendarEventsBroadcastReceiver");
                customIntent.setComponent(componentName);
                sendBroadcast(customIntent);
            } else {
                ComponentName componentName =
                        new ComponentName(context.getPackageName(), "com.samsung.wearable.providers.sacalendar.SACalendarEventsBroadcastReceiver");
                intent.setComponent(componentName);
                sendBroadcast(intent);
            }
        }
    };

    /**
     * Re-sends the alarm start and stop broadcasts as explicit intents.
     * CommonUtils.convertImplicitToExplicitForBroadCast returns one intent per target and each is
     * sent in turn, so zero targets means nothing is sent.
     */
    private final BroadcastReceiver mAlarmBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<Intent> mExplicitIntent = CommonUtils.convertImplicitToExplicitForBroadCast(context, intent);
            for (Intent i : mExplicitIntent) {
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "onReceive i.action = " + i.getAction());
                sendBroadcast(i);
            }
        }
    };

    private String tempAddress = null;

    private QuickMessageItemProvider quickMessageItemProvider = new QuickMessageItemProvider();

    /**
     * Registered in registerPhoneStateListener for LISTEN_SERVICE_STATE. A null ServiceState
     * counts as not roaming. Time details are sent only when roaming and the connected device is
     * connected, and the call passes true to mark that it came from this listener.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            boolean isRoaming = false;
            if (serviceState != null) {
                isRoaming = serviceState.getRoaming();
            }
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "onServiceStateChanged: isRoaming " + isRoaming);
            if (isRoaming && isConnected(getConnectedDeviceId())) {
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, " roaming detected, sending both home and roaming time zones to band");
                sendTimeDetailsToBand(true);
                return;
            }
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, " roaming not detected, no need to send roaming time details to band");
        }
    };

    /**
     * Tracks the SAP connection-status broadcast registered through
     * WearableConnectionManager.registerForSAPStatus. A "sap_status_key" of 0 calls
     * fotaManager.onDisconnect and 1 calls onConnect; any other value is ignored. A missing extra
     * defaults to 0 and is therefore handled as a disconnect.
     */
    private BroadcastReceiver mConnectionStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OTALOG.i(TAG, "Broadcast is received for the SAP_STATUS_INTENT");
            if (intent != null && intent.getAction().equals("samsung.watchmanager.intent.action.SAP_CONNECTION_STATUS")) {
                int sapStatus = intent.getIntExtra("sap_status_key", 0);
                OTALOG.i(TAG, " mConnectionStatusBroadcastReceiver: " + sapStatus);
                if (sapStatus == 0) {
                    OTALOG.i(TAG, "mConnectionStatusBroadcastReceiver SAP_DISCONNECTED");
                    getFotaManager(HostManager.this).onDisconnect();
                } else if (sapStatus == 1) {
                    OTALOG.d(TAG, "onconnected SAP_CONNECTED");
                    getFotaManager(HostManager.this).onConnect();
                }
            }
        }
    };

    /**
     * These static accessors read and write the fields of the instance passed in; the anonymous
     * receivers and outside callers use them to reach state such as mContext, the provider flags
     * and the connection manager.
     */
    public static FotaManager getFotaManager(HostManager manager) {
        return manager.fotaManager;
    }

    public static long getGmtOffsetDST(HostManager manager) {
        return manager.gmt_offset_DST;
    }

    public static boolean isGPSEnabled(HostManager manager) {
        return manager.isGPSEnabled;
    }

    public static boolean isWPSEnabled(HostManager manager) {
        return manager.isWPSEnabled;
    }

    public static Context getHostContext(HostManager manager) {
        return manager.mContext;
    }

    public static LocationManager getLocationManager(HostManager manager) {
        return manager.mLocationManager;
    }

    public static IWConnectionManager getWearableConnectionManager(HostManager manager) {
        return manager.mWearableConnectionManager;
    }

    public static void setGmtOffsetDST(HostManager manager, long gmt_offset_DST) {
        manager.gmt_offset_DST = gmt_offset_DST;
    }

    public static void setGPSEnabled(HostManager manager, boolean isGPSEnabled) {
        manager.isGPSEnabled = isGPSEnabled;
    }

    public static void setWPSEnabled(HostManager manager, boolean isWPSEnabled) {
        manager.isWPSEnabled = isWPSEnabled;
    }

    /**
     * Delegates to handleDSTTransition, which re-arms the DST alarm from the system default zone
     * regardless of the zone given.
     */
    public static void handleTimeZone(HostManager manager, TimeZone zone) {
        manager.handleDSTTransition(zone);
    }

    /**
     * Static entry used by TestThread to re-translate and resend one quick-message list type for a
     * device.
     */
    public static void populateFromDIDAndSend(HostManager manager, int quickMessageType, String deviceId) {
        manager.populateStringFromDIDAndSendToBand(quickMessageType, deviceId);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Public form that queries through mContext, so it needs onCreate to have run.
     */
    public List<WearableConnectInfo> getListOfRegisteredDevices() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getListOfRegisteredDevices:");
        return getListOfRegisteredDevices(mContext);
    }

    /**
     * Returns true only when the ICHostManager singleton exists and reports a connected type other
     * than 2 for the device; the method sends nothing itself.
     */
    public boolean getWearableInfo(String deviceID) {
        if (ICHostManager.getInstance() != null && ICHostManager.getInstance().getConnectedType(deviceID) != 2) {
            return true;
        }
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "SCS connected. Don't send getWearableInfo to Gear.");
        return false;
    }

    /**
     * Builds the list from the device-registry rows reachable through the encryption context. A
     * row is kept only when ManagerUtils yields a status manager for its bt_id and that manager
     * returns a DeviceInfo. Its supportWearableStatus comes from the preference named after the
     * device type; for example, type "watch" reads "watch_SupportWearableStatus". An empty cursor
     * gives an empty list, and an IllegalArgumentException stops the scan and returns the rows
     * collected so far.
     */
    private List<WearableConnectInfo> getListOfRegisteredDevices(Context context) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getListOfRegisteredDevices:");
        List<WearableConnectInfo> listOfDevice = new ArrayList<WearableConnectInfo>();
        try {
            Cursor cursor = FileEncryptionUtils.getEncryptionContext(context).getContentResolver().query(DeviceRegistryUris.CONTENT_URI, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
              do {
                    String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
                    int connected = cursor.getInt(cursor.getColumnIndex("connected"));
                    String bleDeviceID = cursor.getString(cursor.getColumnIndex("bt_id"));
                    String deviceName = cursor.getString(cursor.getColumnIndex("device_name"));

                    boolean supportWearableStatus = false;

                    IStatusManager sManager = null;
                    try {
                      sManager = ManagerUtils.getStatusManager(bleDeviceID);
                    } catch (DeviceNotSupportedException e) {
                      e.printStackTrace();
                    }

                    if (sManager != null) {
                        DeviceInfo device = sManager.getWearableStatus();
                        if (device != null) {
                            supportWearableStatus = PrefUtils.getPreferenceBoolean(context, device.getDeviceType() + "_SupportWearableStatus");

                          listOfDevice.add(new WearableConnectInfo(packageName, connected, bleDeviceID, deviceName,
                                    supportWearableStatus));
                        } else {
                            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "getListOfRegisteredDevices() deviceinfo is null");
                        }
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (IllegalArgumentException e) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "IllegalArgumentException while getListOfRegisteredDevices");
            e.printStackTrace();
        }

        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "DB::listOfDevice return " + listOfDevice.size());
        return listOfDevice;
    }


    /**
     * Writes one string value into the settings XML through SettingManager.updateXml, with no
     * attribute and fromWhere 0, and returns its success flag.
     */
    public boolean settingSync(int actionMsgId, String tagName, String parentName, String data) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "settingSync()");
        return SettingManager.getInstance().updateXml(mContext, actionMsgId, tagName, parentName, null, data, 0);
    }

    /**
     * List overload: replaces a list setting through updateListSetting, without using mContext.
     */
    public boolean settingSync(int actionMsgId, String tagName, String parentName, ArrayList<String> list) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "settingSync()");
        return SettingManager.getInstance().updateListSetting(actionMsgId, tagName, parentName, list);
    }

    /**
     * Same as settingSync, but it targets the named attribute of the tag instead of the tag's
     * text.
     */
    public boolean settingSyncWithAttribute(int actionMsgId, String tagName, String parentName, String attributeName, String data) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "settingSyncWithAttribute()");
        return SettingManager.getInstance().updateXml(mContext, actionMsgId, tagName, parentName, attributeName, data, 0);
    }

    /**
     * Like settingSync, but with a caller-chosen fromWhere value passed straight to updateXml.
     */
    public boolean settingSyncWithSendAttr(int actionMsgId, String tagName, String parentName, String data, int fromWhere) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "settingSyncWithSendAttr()");
        return SettingManager.getInstance().updateXml(mContext, actionMsgId, tagName, parentName, null, data, fromWhere);
    }

    /**
     * These getters return SettingManager's objects directly, without refreshing them first.
     */
    public AdvancedFeatures getAdvancedFeatures() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getAdvancedFeatures()");
        SettingManager settingManager = SettingManager.getInstance();

        AdvancedFeatures advancedFeatures = settingManager.getAdvancedFeatures();

        return advancedFeatures;
    }

    public DisplaySetting getDisplaySetting() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getDisplaySetting()");
        return SettingManager.getInstance().getDisplaySetting();
    }

    public SoundSetting getSoundSetting() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getSoundSetting()");
        return SettingManager.getInstance().getSoundSetting();
    }

    /**
     * Resolves the connected Bluetooth address. When it is empty, nothing is sent and false is
     * returned. Otherwise a message of type 0, format 0 and ID 2 is sent on channel 11 through
     * sendMessageFromFullSetting, and true means only that it was handed over. requestBatteryInfo
     * builds the identical packet.
     */
    public boolean getWearableInfo() {
        String connectedDeviceId = getConnectedWearableDeviceID();

        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getWearableInfo() - connectedDeviceId: " + connectedDeviceId);
        if (TextUtils.isEmpty(connectedDeviceId)) {
            return false;
        }

        byte[] getWearableInfoData = new SAMessageData.Builder()
                .setMessageType((byte) 0)
                .setMessageFormat((byte) 0)
                .setMessageID((byte) 2).build().getBytes();

        sendMessageFromFullSetting(getWearableInfoData);

        return true;
    }

    /**
     * Returns null when no SetupManager exists for the device. A type equal to "Widget" in any
     * letter case reads from the widget image store; every other type is passed to
     * getImageByteArray together with the type.
     */
    public byte[] getImageData(String deviceID, String imgFileName, String type) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getImageData setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        if (mSetupManager == null) {
            return null;
        }
        if (type.equalsIgnoreCase("Widget")) {
            return mSetupManager.getWidgetImageByteArray(imgFileName);
        }

        return mSetupManager.getImageByteArray(imgFileName, type);
    }

    /**
     * Delegates to the device's SetupManager for the apps data array.
     */
    public String[] startGetAppsData(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetAppsData() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        return mSetupManager.getAppsData();
    }

    /**
     * Falls back to "DEFAULT_PD_CLASSNAME" in the "bnr_deviceinfo" preferences with an
     * empty-string default. When the SetupManager has no match the result is therefore "" rather
     * than null, unlike getDefaultPDClassName.
     */
    public String getWappListPackageName(String deviceID, String className) throws IOException {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getWappListPackageName() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);

        String packageName = mSetupManager.getWappListPackageName(className);

        if (packageName == null) {
            SharedPreferences pref = getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE);
            packageName = pref.getString("DEFAULT_PD_CLASSNAME", "");
        }

        return packageName;
    }

    /**
     * Same gate as getWearableInfo(String): true unless ICHostManager is missing or reports
     * connected type 2.
     */
    public boolean getWearableBatteryUsageInfo(String deviceID) {
        if (ICHostManager.getInstance() != null && ICHostManager.getInstance().getConnectedType(deviceID) != 2) {
            return true;
        }
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "SCS connected. Don't send getWearableBatteryUsageInfo to Gear.");
        return false;
    }

    /**
     * Returns an empty list when there is no SetupManager. If the whole device setup is missing,
     * every category from 2 to 13 is rebuilt; if only the app list is null or empty, category 2
     * alone is rebuilt. The list is read again at the end because the earlier reference may
     * predate the rebuild.
     */
    public ArrayList<MyAppsSetup> startGetMyAppsSetup(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetMyAppsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);

        if (mSetupManager == null) {
            return new ArrayList<MyAppsSetup>();
        }

        ArrayList<MyAppsSetup> myAppsList = mSetupManager.getMyAppsSetupList();

        if (mSetupManager.getDeviceSetup() == null) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyAppsSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill DeviceSetup data....");
            // The loop runs i = 1..13 and the switch only skips 1, so manageSetupInfo is called
            // twelve times, for categories 2 through 13 in order.
            for (int i = 1; i < 14; i++) {
                switch (i) {
                    case 1:
                        continue;

                    default:
                        mSetupManager.manageSetupInfo(i);
                        break;
                }
            }
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyAppsSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. setupmgr.getDeviceSetup() is " + mSetupManager.getDeviceSetup());
        } else if (myAppsList == null || myAppsList.size() < 1) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyAppsSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill. myappslist = " + myAppsList);
            mSetupManager.manageSetupInfo(2);
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyAppsSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. myappslist = " + myAppsList + ((myAppsList != null) ? ("myappslist size is " + myAppsList.size()) : ("myappslist is Null !!")));
        }

        return mSetupManager.getMyAppsSetupList();
    }

    /**
     * Refreshes category 7 through startManageSetupInfo before reading the order list; that helper
     * skips the refresh for a null or empty deviceID.
     */
    public ArrayList<AppsOrderSetup> startGetAppsOrderSetup(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetAppsOrderSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        startManageSetupInfo(7, deviceID);
        return mSetupManager.getAppsOrderSetupList();
    }

    /**
     * Hands the result file name and its contents to the device's SetupManager.
     */
    public void startPushResultFileToHM(String settingFileName, String data, String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startPushResultFileToHM() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);

        mSetupManager.pushResultFileToHM(settingFileName, data);
    }

    /**
     * Returns an empty list when there is no SetupManager; otherwise it refreshes category 13 and
     * returns the widget order. startSetWidgetsOrderSetup calls it to build the packet it sends.
     */
    public ArrayList<WidgetOrderList> getMyWidgetOrder(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getMyWidgetOrder() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        if (mSetupManager == null) {
            return new ArrayList<WidgetOrderList>();
        }
        startManageSetupInfo(13, deviceID);

        return mSetupManager.getWidgetOrderList();
    }

    /**
     * Refreshes category 11 first. Unlike most list getters here, a missing SetupManager yields
     * null rather than an empty list, so callers must handle null.
     */
    public ArrayList<ClocksOrderSetup> startGetClockOrderSetup(String deviceID) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetClockOrderSetup() - deviceID : " + deviceID);

        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);

        if (mSetupManager != null) {
            mSetupManager.manageSetupInfo(11);
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "setupMgr is null!!!");
        }

        return mSetupManager != null ? mSetupManager.getClockOrderSetupList() : null;
    }


    /**
     * Re-applies the saved auto-update choice through startCheckingFotaAutomatically, which maps
     * it to an AutoUpdateState and notifies fotaManager.
     */
    public void checkFotaAutomaticUpdateAfterOOBE() {
        int savedAutoUpdateState = FotaSharedPrefUtils.getDownloadUpdateAutomatically(HMApplication.getAppContext());
        OTALOG.d(TAG, "[checkFotaAutomaticUpdateAfterOOBE] savedAutoUpdateState: " + savedAutoUpdateState);

        startCheckingFotaAutomatically(savedAutoUpdateState);
    }

    private void checkFotaAutomaticUpdate() {
        int result = FotaSharedPrefUtils.getDownloadUpdateAutomatically(HMApplication.getAppContext());
        OTALOG.d(TAG, "inside checkFotaAutomaticUpdate result: " + result);
        startCheckingFotaAutomatically(result);
    }

    /**
     * Refreshes category 6 and returns the clock list, or null when there is no SetupManager.
     */
    public ArrayList<ClocksSetup> startGetClockSetup(String deviceID) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetClockSetup() - deviceID : " + deviceID);
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        if (mSetupManager != null) {
            mSetupManager.manageSetupInfo(6);
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "setupMgr is null!!!");
        }

        return mSetupManager != null ? mSetupManager.getClockSetupList() : null;
    }

    /**
     * Returns null when nothing is stored, whereas getWappListPackageName falls back to an empty
     * string for the same key.
     */
    public String getDefaultPDClassName() {
        SharedPreferences pref = getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE);
        return pref.getString("DEFAULT_PD_CLASSNAME", null);
    }

    /**
     * The key has no device part, so every deviceID reads the same stored package name.
     */
    public String getDefaultClockPkgName(String deviceID) {
        SharedPreferences pref = getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE);
        return pref.getString("DEFAULT_CLOCK_PKGNAME", null);
    }

    /**
     * Rebuilds categories 2 to 13 when the device setup is missing, then returns the fonts list;
     * an empty fonts list alone does not trigger a rebuild here.
     */
    public ArrayList<FontsSetup> startGetFontsSetup(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetFontsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        if (mSetupManager.getDeviceSetup() == null) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetFontsSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill DeviceSetup data....");
            for (int i = 1; i < 14; i++) {
                switch (i) {
                    case 1:
                        continue;

                    default:
                        mSetupManager.manageSetupInfo(i);
                        break;
                }
            }
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetFontsSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. setupmgr.getDeviceSetup() is " + mSetupManager.getDeviceSetup());
        }
        return mSetupManager.getFontsSetupList();
    }

    /**
     * Same rebuild rule as startGetMyAppsSetup, except that a null or empty quick-settings list
     * rebuilds category 15.
     */
    public ArrayList<QuickSettingsSetup> getQuickSettingsSetup(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getMyWidgetsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);

        if (mSetupManager == null) {
            return new ArrayList<QuickSettingsSetup>();
        }

        ArrayList<QuickSettingsSetup> myWidgetsList = mSetupManager.getQuickSettingsSetupList();

        if (mSetupManager.getDeviceSetup() == null) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyWidgetsSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill DeviceSetup data....");
            for (int i = 1; i < 14; i++) {
                switch (i) {
                    case 1:
                        continue;

                    default:
                        mSetupManager.manageSetupInfo(i);
                        break;
                }
            }
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyWidgetsSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. setupmgr.getDeviceSetup() is " + mSetupManager.getDeviceSetup());
        } else if (myWidgetsList == null || myWidgetsList.size() < 1) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetQuicksettingsSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill. myappslist = " + myWidgetsList);
            mSetupManager.manageSetupInfo(15);
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetQuicksettingsSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. myappslist = " + myWidgetsList + ((myWidgetsList != null) ? ("mywidgetslist size is " + myWidgetsList.size()) : ("myappslist is Null !!")));
        }

        return mSetupManager.getQuickSettingsSetupList();
    }

    /**
     * Returns an empty list when there is no SetupManager; otherwise category 16 is refreshed
     * before the order is read.
     */
    public ArrayList<QuickSettingsOrderList> getQuickSettingsListOrder(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getQuickSettingsOrder() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        if (mSetupManager == null) {
            return new ArrayList<QuickSettingsOrderList>();
        }
        startManageSetupInfo(16, deviceID);

        return mSetupManager.getQuickSettingsOrderList();
    }

    /**
     * Device-independent base list from QuickPanelUtils; no SetupManager is involved.
     */
    public ArrayList<QuickSettingsSetup> getQuickSettingsBaseList() {
        return QuickPanelUtils.getBaseQuickSettingsList();
    }

    /**
     * Same rebuild rule as startGetMyAppsSetup, with category 12 rebuilt when only the widget list
     * is null or empty.
     */
    public ArrayList<MyWidgetsSetup> getMyWidgetsSetup(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getMyWidgetsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);

        if (mSetupManager == null) {
            return new ArrayList<MyWidgetsSetup>();
        }

        ArrayList<MyWidgetsSetup> myWidgetsList = mSetupManager.getMyWidgetsSetupList();

        if (mSetupManager.getDeviceSetup() == null) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyWidgetsSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill DeviceSetup data....");
            for (int i = 1; i < 14; i++) {
                switch (i) {
                    case 1:
                        continue;

                    default:
                        mSetupManager.manageSetupInfo(i);
                        break;
                }
            }
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyWidgetsSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. setupmgr.getDeviceSetup() is " + mSetupManager.getDeviceSetup());
        } else if (myWidgetsList == null || myWidgetsList.size() < 1) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyWidgetsSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill. myappslist = " + myWidgetsList);
            mSetupManager.manageSetupInfo(12);
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetMyWidgetsSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. myappslist = " + myWidgetsList + ((myWidgetsList != null) ? ("mywidgetslist size is " + myWidgetsList.size()) : ("myappslist is Null !!")));
        }

        return mSetupManager.getMyWidgetsSetupList();
    }

    /**
     * Rebuilds categories 2 to 13 when the device setup is missing, then returns the settings
     * object.
     */
    public SettingsSetup startGetSettingsSetup(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetSettingsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        if (mSetupManager.getDeviceSetup() == null) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetSettingsSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill DeviceSetup data....");
            for (int i = 1; i < 14; i++) {
                switch (i) {
                    case 1:
                        continue;
                    default:
                        mSetupManager.manageSetupInfo(i);
                        break;
                }
            }
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetSettingsSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. setupmgr.getDeviceSetup() is " + mSetupManager.getDeviceSetup());
        }
        return mSetupManager.getSettingsSetup();
    }

    /**
     * Same full rebuild rule as startGetSettingsSetup, returning the TTS list.
     */
    public ArrayList<TTSSetup> startGetTTSSetup(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetTTSSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        if (mSetupManager.getDeviceSetup() == null) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetTTSSetup() setupmgr.getDeviceSetup() is Null!. start Re-fill DeviceSetup data....");
            for (int i = 1; i < 14; i++) {
                switch (i) {
                    case 1:
                        continue;

                    default:
                        mSetupManager.manageSetupInfo(i);
                        break;
                }
            }
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetTTSSetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. setupmgr.getDeviceSetup() is " + mSetupManager.getDeviceSetup());
        }
        return mSetupManager.getTTSSetupList();
    }

    /**
     * Same full rebuild rule as startGetSettingsSetup, returning the input-method list.
     */
    public ArrayList<IMESetup> startGetIMESetup(String deviceID) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetIMESetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        if (mSetupManager.getDeviceSetup() == null) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetIMESetup() setupmgr.getDeviceSetup() is Null!. start Re-fill DeviceSetup data....");
            for (int i = 1; i < 14; i++) {
                switch (i) {
                    case 1:
                        continue;

                    default:
                        mSetupManager.manageSetupInfo(i);
                        break;
                }
            }
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startGetIMESetup() setupmgr.getDeviceSetup() is Null!. end Re-fill Done. setupmgr.getDeviceSetup() is " + mSetupManager.getDeviceSetup());
        }
        return mSetupManager.getIMESetupList();
    }

    /**
     * Ignores a null deviceID and a null or empty list. The new order is stored in the
     * SetupManager and then written to apps_order.xml, in that order. Nothing is sent to the
     * device here, and any exception is printed and swallowed.
     */
    public void startSetAppsOrderSetup(String deviceID, ArrayList<AppsOrderSetup> myAppsOrderList) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetAppsOrderSetup() HostManager Side myAppsOrderList(From App) deviceID = " + deviceID);
        if (deviceID == null || myAppsOrderList == null || myAppsOrderList.size() < 1) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startSetAppsOrderSetup() didn't run. returned!!");
            return;
        }

        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetAppsOrderSetup() HostManager Side myAppsOrderList(From App) size = " + myAppsOrderList.size() + ", deviceID = " + deviceID);
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetAppsOrderSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        try {
            mSetupManager.setChangedAppsOrderSetup(myAppsOrderList);
            boolean xmlGen = mSetupManager.saveAppsOrderXML();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "apps_order.xml is generated : " + xmlGen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new clock order and saves it to XML. A save failure is printed and swallowed, and
     * a missing SetupManager is only logged.
     */
    public void startSetClocksOrderSetup(String deviceID, ArrayList<ClocksOrderSetup> clocksOrderList) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetClocksOrderSetup() - deviceID : " + deviceID);
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        if (mSetupManager != null) {
            mSetupManager.setChangedClocksOrderSetup(clocksOrderList);
            try {
                mSetupManager.saveClocksOrderXML();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "setupMgr is null!!!");
        }
    }

    /**
     * Stores the new clock list and writes it to clocklist.xml under getDataFullPath(). The path
     * is joined without adding a separator, so a data path of "/x/setup/" gives
     * "/x/setup/clocklist.xml". idleClockPkgName is only logged.
     */
    public void startSetClocksSetup(String deviceID, ArrayList<ClocksSetup> clocksSetupList, String idleClockPkgName) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetClocksSetup() - deviceID : " + deviceID + " / idleClockPkgName : " + idleClockPkgName);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetClocksSetup clocksSetupList:" + clocksSetupList);
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        if (mSetupManager != null) {
            mSetupManager.setChangedClockSetup(clocksSetupList);
            try {
                ClockUtils.writeClocksListXML(mSetupManager.getDataFullPath() + "clocklist.xml", clocksSetupList);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerException e) {
                e.printStackTrace();
            }
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "setupMgr is null!!!");
        }
    }

    /**
     * After saving the widget order, it sends a packet built from getMyWidgetOrder, which
     * refreshes category 13 first. The device therefore receives the order as read back from the
     * SetupManager, not the caller's list object.
     */
    public void startSetWidgetsOrderSetup(String deviceID, ArrayList<WidgetOrderList> myWidgetOrderList) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetWidgetsOrderSetup() HostManager Side startSetWidgetsOrderSetup(From App) deviceID = " + deviceID);
        if (deviceID == null || myWidgetOrderList == null || myWidgetOrderList.size() < 1) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startSetWidgetsOrderSetup() didn't run. returned!!");
            return;
        }

        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetWidgetsOrderSetup() HostManager Side myWidgetOrderList(From App) size = " + myWidgetOrderList.size() + ", deviceID = " + deviceID);
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetAppsOrderSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        try {
            mSetupManager.setChangedWidgetsOrderSetup(myWidgetOrderList);
            boolean xmlGen = mSetupManager.saveWidgetsOrderXML();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "apps_order.xml is generated : " + xmlGen);
            sendMessageFromWidgets(SAMessageDataPacketConstructor.constructWidgetPacketSetInfo(getMyWidgetOrder(deviceID)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards as startSetAppsOrderSetup; it stores the app list and then writes wapplist.xml.
     */
    public void startSetMyAppsSetup(String deviceID, ArrayList<MyAppsSetup> myAppsList) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetMyAppsSetup() HostManager Side myAppsList(From App) deviceID = " + deviceID);
        if (deviceID == null || myAppsList == null || myAppsList.size() < 1) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startSetMyAppsSetup() didn't run. returned!!");
            return;
        }

        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetMyAppsSetup() HostManager Side myAppsList(From App) size = " + myAppsList.size() + ", deviceID = " + deviceID);
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetMyAppsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        try {
            mSetupManager.setChangedMyAppSetup(myAppsList);
            boolean xmlGen = mSetupManager.saveMyAppsXML();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "wapplist.xml is generated : " + xmlGen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For connType 1, 4 or 6, the stored "connected_wearable" name and its id are cleared when the
     * name does not contain "gear" in any case. For example, "band-01" is cleared while "x-gear-1"
     * is kept. The platform copies are cleared too when CommonUtils.isSamsungDevice() holds. The
     * result is -1 when there is no connection manager or an exception occurs before a result is
     * set.
     */
    public int startManageConnectionInfo(String deviceID, int connType) {
        String connected_wearable = null;

        if (connType == 1 || connType == 4 || connType == 6) {
            try {
                connected_wearable = com.samsung.wearable.hostmanager.utils.Settings.System.getString(getApplicationContext(), "connected_wearable");
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (connected_wearable != null) {
                if (!connected_wearable.toLowerCase().contains("gear")) {
                    com.samsung.wearable.hostmanager.utils.Settings.System.putString(getApplicationContext(), "connected_wearable", "");
                    com.samsung.wearable.hostmanager.utils.Settings.System.putString(getApplicationContext(), "connected_wearable_id", "");

                    if (CommonUtils.isSamsungDevice()) {
                        try {
                            Settings.System.putString(getContentResolver(), "connected_wearable", "");
                            Settings.System.putString(getContentResolver(), "connected_wearable_id", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "CM::write setting exeption = " + e.toString());
                        }
                    }
                }
            }
        }

        int result = -1;
        if (mWearableConnectionManager != null) {
            boolean isSPPConnect = (connType == 2 || connType == 9 || connType == 11 || connType == 8);
            try {
                // When the SPP status is 1 or 10 and connType is 2, 8, 9 or 11, the SPP link is
                // checked and disconnected first, and the real connection request runs 200 ms
                // later on a single-thread scheduler. The method returns 0 at once, so its result
                // never reflects that later request.
                if ((mIUHostManager.getSPPStatus() == 1 || mIUHostManager.getSPPStatus() == 10) && isSPPConnect) {
                    result = 0;
                    mIUHostManager.checkAndDisconnectSPP(deviceID);
                    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                    executor.schedule(() -> {
                        try {
                            mWearableConnectionManager.manageConnectionInfo(deviceID, connType);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 200, TimeUnit.MILLISECONDS);
                    // shutdown() does not drop the pending delayed task: a
                    // ScheduledThreadPoolExecutor by default still runs delayed tasks after
                    // shutdown. The thread ends once the task finishes.
                    executor.shutdown();
                    result = 0;
                } else {
                    // Otherwise the connection manager's own result is returned directly.
                    result = mWearableConnectionManager.manageConnectionInfo(deviceID, connType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "CM::startManageConnectionInfo() connResult = " + result);

        return result;
    }

    /**
     * Logs the length, then every byte as a signed decimal followed by a space, breaking the line
     * after every tenth value. For example, 12 bytes give one line of 10 values and one of 2, and
     * a byte 0xFF prints as -1.
     */
    public static void printByteArray(byte[] packet)
    {
        int size = packet.length;
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "packetLen: " + size);

        StringBuffer result = new StringBuffer("");

        for(int m = 0 ; m < size ; m++) {
            result.append(packet[m] + " ");
            if((m+1)%10 == 0)
            {
                result.append("\n");
            }
        }
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "\n" + result.toString());
    }

    /**
     * Only ID 0 is handled, storing data as the SKU code for btaddress; any other ID is ignored.
     */
    public static void setInfo(int ID, String btaddress, String data) {
        if (ID == 0) {
            BandInfoManager.getInstance().addBandSKUCode(btaddress, data);
        }
    }

    /**
     * Only type 45 is answered, from RunestoneSAPService.isForeignSnapShotLatest; every other type
     * returns false.
     */
    public boolean getValue(int type) {
        boolean result = false;

        switch (type) {
            case 45: {
                result = RunestoneSAPService.isForeignSnapShotLatest(HMApplication.getAppContext());
                break;
            }
        }

        return result;
    }

    /**
     * Reads the saved list for the type. When no saved list exists, types 1 and 2 fall back to
     * their predefined items and save them to QuickMessageTemplates.txt or
     * CallRejectMessageTemplates.txt respectively. That list is then resolved and sent. Any other
     * type stays null and is returned as null.
     */
    public List<QuickMessageItem> getQuickMessageList(String deviceId, int quickMessageType) {
        QRLog.i(TAG, "[getQuickMessageList]");
        List<QuickMessageItem> quickMessageList = quickMessageUtils.getSavedMessageListFromFile(mContext, quickMessageType);

        if (quickMessageList == null) {
            if (quickMessageType == 1) {
                QRLog.i(TAG, "[getQuickMessageList] savedListInFile is empty, sending predefined Items only");
                quickMessageList = quickMessageItemProvider.getPredefinedQuickMessageItemList();
                quickMessageUtils.saveMessageListToFile(mContext, "QuickMessageTemplates.txt", quickMessageList, deviceId);
            } else if (quickMessageType == 2) {
                QRLog.i(TAG, "[getQuickMessageList] savedListInFile is empty, sending predefined Items only");
                quickMessageList = quickMessageItemProvider.getPredefinedCallRejectMessageList();
                quickMessageUtils.saveMessageListToFile(mContext, "CallRejectMessageTemplates.txt", quickMessageList, deviceId);
            }
            // Runs after the save above, so populateStringFromDIDAndSendToBand reads back the
            // freshly written defaults.
            populateStringFromDIDAndSendToBand(quickMessageType, deviceId);
        }
        return quickMessageList;
    }

    /**
     * The lookup does not use deviceID, so one switch state is shared by all devices.
     */
    public boolean getQuickResponseSwitchStatus(String deviceID) {
        boolean switchStatus = quickMessageUtils.getQuickResponseSwitchStatus();
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getSwitchButtonStatus() :" + switchStatus);
        return switchStatus;
    }

    /**
     * Saves the switch state, then sends it to the device as a quick-message packet; the deviceId
     * argument does not select anything.
     */
    public void setQuickResponseSwitchStatus(String deviceId, boolean switchStatus) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "saveSwitchButtonStatus() :" + switchStatus);
        quickMessageUtils.setQuickResponseSwitchStatus(switchStatus);
        sendQuickResponseSwitchStatusToWMS(switchStatus);
    }


    /**
     * Reloads the saved list for the type. For every item the user has not altered, it replaces
     * the text with the string resolved from the item's DID in the current locale; altered items
     * keep their custom text. The updated list is written back to the type's file and sent. Any
     * exception, including a missing list, is printed and swallowed.
     */
    private void populateStringFromDIDAndSendToBand(int quickResponseType, String deviceID) {
        QRLog.i(TAG, "[populateStringFromDIDAndSendToBand] populate string from DID");
        try {
            List<QuickMessageItem> quickMessageItems =  quickMessageUtils.getSavedMessageListFromFile(getHostContext(HostManager.this), quickResponseType);

            for (int i = 0; i < quickMessageItems.size(); i++) {
                if (!quickMessageItems.get(i).isAltered())
                {
                    String value = quickMessageItemProvider.getStringFromDID(getHostContext(HostManager.this), quickMessageItems.get(i).getStringDID());
                    quickMessageItems.get(i).setStringValue(value);
                }
            }
            if (quickResponseType == 1) {
                quickMessageUtils.saveMessageListToFile(getHostContext(HostManager.this), "QuickMessageTemplates.txt", quickMessageItems, deviceID);
                sendQuickResponseListToBand();
            } else if (quickResponseType == 2) {
                quickMessageUtils.saveMessageListToFile(getHostContext(HostManager.this), "CallRejectMessageTemplates.txt", quickMessageItems, deviceID);
                sendCallRejectListToBand();
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the file for type 1 or 2 with the caller's list and sends it; other types are
     * ignored.
     */
    public void updateQuickMessage(List<QuickMessageItem> quickMessageList, int quickMessageType, String deviceId) {
        QRLog.i(TAG, "[updateQuickMessage]");
        if (quickMessageType == 1) {
            quickMessageUtils.saveMessageListToFile(mContext, "QuickMessageTemplates.txt", quickMessageList, deviceId);
            sendQuickResponseListToBand();
        } else if (quickMessageType == 2) {
            quickMessageUtils.saveMessageListToFile(mContext, "CallRejectMessageTemplates.txt", quickMessageList, deviceId);
            sendCallRejectListToBand();
        }
    }

    /**
     * Sends both stored lists: quick responses first, then call rejects.
     */
    public void sendMessageListToWMS() {
        QRLog.i(TAG, "[sendMessageListToWMS]");
        sendQuickResponseListToBand();
        sendCallRejectListToBand();
    }

    /**
     * Reads the saved type 1 list, keeps only each item's string value in file order, and sends
     * them as one quick-message packet. If reading fails, the error is printed and nothing is
     * sent.
     */
    private void sendQuickResponseListToBand(){
        QRLog.i(TAG, "[sendQuickResponseListToBand]");
        try {
            List<QuickMessageItem> quickMessageItems = quickMessageUtils.getSavedMessageListFromFile(getHostContext(HostManager.this), 1);
            ArrayList<String> quickMessageList =  new ArrayList<String>(quickMessageItems.size());
            for (int i = 0; i < quickMessageItems.size(); i++) {
                quickMessageList.add(quickMessageItems.get(i).getStringValue());
                QRLog.i(TAG, "QuickResponse : ITEM = "+ i + " = " + quickMessageList.get(i));
            }
            QRLog.i(TAG, "QuickResponse, quickMessageList Size = " + quickMessageList.size());
            sendMessageFromQuickMessage(SAMessageDataPacketConstructor.constructQuickMessagePacketSetInfo(quickMessageList));
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as sendQuickResponseListToBand, but for the type 2 call-reject list and with the
     * call-reject packet format.
     */
    private void sendCallRejectListToBand(){
        QRLog.i(TAG, "[sendCallRejectListToBand]");
        try {
            List<QuickMessageItem> quickMessageItems = quickMessageUtils.getSavedMessageListFromFile(getHostContext(HostManager.this), 2);
            ArrayList<String> quickMessageList =  new ArrayList<String>(quickMessageItems.size());
            for (int i = 0; i < quickMessageItems.size(); i++) {
                quickMessageList.add(quickMessageItems.get(i).getStringValue());
                QRLog.i(TAG, "CallReject : ITEM = "+ i + " = " + quickMessageList.get(i));
            }
            QRLog.i(TAG, "CallReject, quickMessageList Size = " + quickMessageList.size());
            sendMessageFromQuickMessage(SAMessageDataPacketConstructor.constructCallRejectPacketSetInfo(quickMessageList));
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the switch-status packet and sends it through QuickMessageSender, the same route the
     * message lists use.
     */
    public void sendQuickResponseSwitchStatusToWMS(boolean switchStatus) {
        byte[] quickMessageSwitch = SAMessageDataPacketConstructor.constructQuickMessageSwitchStatusPacketInfo(switchStatus);
        QRLog.i(TAG, "[sendQuickResponseSwitchStatusToWMS] " + switchStatus);
        sendMessageFromQuickMessage(quickMessageSwitch);
    }

    /**
     * The send helpers differ only in route: widgets, apps and quick messages use their own sender
     * singletons, while full settings and QS go through the connection manager on channels 11 and
     * 19.
     */
    public void sendMessageFromWidgets(byte[] data) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendMessageFromWidgets()");
        TilesMessageSender.INSTANCE.sendMessage(data);
    }

    public void sendMessageFromFullSetting(byte[] data) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendMessageFromFullSetting()");
        WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
        wearableConnectionManager.sendMessageToChannel(11, data);
    }

    public void sendMessageFromApps(byte[] data) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendMessageFromApps()");
        AppsMessageSender.INSTANCE.sendMessage(data);
    }

    public void sendMessageFromQS(byte[] data) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendMessageFromQS()");
        WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
        wearableConnectionManager.sendMessageToChannel(19, data);
    }

    public void sendMessageFromQuickMessage(byte[] data) {
        QRLog.i(TAG, "sendMessageFromQuickMessage()");
        QuickMessageSender.INSTANCE.sendMessage(data);
    }

    /**
     * Returns the status manager's sync result, or false when the device is unsupported or has no
     * DeviceManager or status manager.
     */
    public boolean startSyncWearableStatus(String deviceID) {
        IStatusManager mStatusManager = null;
        try {
            DeviceManager deviceManager = WearableDeviceFactory.getInstance().getDeviceManager(deviceID);
            if (deviceManager != null) {
                mStatusManager = deviceManager.getStatusManager();
            } else {
                com.samsung.wearable.hostmanager.utils.Log.e(TAG, "ST::startSyncWearableStatus()::deviceManager is null");
            }
        } catch (DeviceNotSupportedException e) {
            e.printStackTrace();
        }
        if (mStatusManager != null) {
            return mStatusManager.syncWearableStatus();
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "ST::startSyncWearableStatus()::statusManager is null");
        }
        return false;
    }

    /**
     * Registers the battery receiver, then starts the software update through
     * TorriTixEventHandler; it returns -1 in every case.
     */
    public int startFOTAProcess() {
        OTALOG.d(TAG, "is band fota");
        TorriTixHelper.getInstance().registerBatteryReceiver();
        TorriTixEventHandler.softwareUpdate(mContext);
        return -1;
    }

    /**
     * Uses the provider created in onCreate and returns the connectionState of the first registry
     * record for the id, or 0 when there is none.
     */
    public int getConnectedByDeviceID(String deviceID) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getConnectedByDeviceID: deviceID = " + deviceID);

        int retVal = 0;
        List deviceList = provider.getDeviceRegistryData(deviceID, mContext);
        if (deviceList != null && deviceList.size() > 0) {
            DeviceRecord deviceRecord = (DeviceRecord) deviceList.get(0);
            int connected = deviceRecord.connectionState;

            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getConnectedByDeviceID: connectStatus = " + connected);
            return connected;
        }
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getConnectedByDeviceID: deviceList = " + deviceList);
        return retVal;
    }

    /**
     * Returns the first registry record for the id, or null when the list is empty.
     */
    public DeviceRecord getDeviceRegistryDataByDeviceId(String deviceId) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getDeviceRegistryDataByDeviceId Id : " + deviceId);
        //get deviceRegistry data for device id
        List<DeviceRecord> deviceList = provider.getDeviceRegistryData(deviceId, HostManager.this);
        if (deviceList.size() == 0) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "getDeviceRegistryDataByDeviceId has 0 value");
            return null;
        }
        return deviceList.get(0);
    }

    /**
     * Uses the DeviceID to get the device name saved under that ID, will return null if there is no entry matching ID
     */
    public String getDeviceNameByDeviceId(String deviceId) {
        DeviceRecord mDevice = getDeviceRegistryDataByDeviceId(deviceId);
        if (mDevice != null) {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getDeviceNameByDeviceId(" + deviceId + ") return " + mDevice.deviceName);
            return mDevice.deviceName;
        }
        return null;
    }

    /**
     * Uses the deviceID to get the fixed device name saved under that ID
     */
    public String getDeviceFixedNameByDeviceId(String deviceId) {
        DeviceRecord mDevice = getDeviceRegistryDataByDeviceId(deviceId);

        if (mDevice != null) {
            String FixedName = mDevice.originalName;
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, " TTTesing getDeviceFixedNameByDeviceId(" + deviceId + ") return " + FixedName);
            return FixedName;
        }
        return null;
    }

    /**
     * A null id returns null before the database is touched; otherwise it returns the first
     * record's package name, or null when no record matches.
     */
    public String getPackageNameByDeviceID(String deviceID, Context context) {
        if (deviceID == null) {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getConnectedWearableDeviceID() deviceID = null");
            return null;
        }
        List deviceList = new DeviceDatabase().getDeviceRegistryData(deviceID, context);
        if (deviceList != null && deviceList.size() > 0) {
            return ((DeviceRecord) deviceList.get(0)).packageName;
        }
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getConnectedWearableDeviceID() deviceID = " + deviceID + " device = " + deviceList);
        return null;
    }

    /**
     * Returns null when the registry has no row for the id or the key is unknown.
     * "wearable_connect_type" yields "<id>#<type>", for example "dev1#0", since
     * startGetConnectedWearableType returns 0. The other keys read the package name, alias name or
     * device name of the first record.
     */
    public String getConnectedDeviceInfo(String deviceId, String key) {
        List deviceList = new DeviceDatabase().getDeviceRegistryData(deviceId, mContext);
        if (deviceList.isEmpty()) {
            return null;
        }

        switch (key) {
            case "wearable_connect_type":
                return deviceId + "#" + startGetConnectedWearableType(deviceId);
            case "wearable_package_name":
                return ((DeviceRecord) deviceList.get(0)).packageName;
            case "connected_wearable_device_name":
                return ((DeviceRecord) deviceList.get(0)).aliasName;
            case "wearable_device_name":
                return ((DeviceRecord) deviceList.get(0)).deviceName;
        }

        return null;
    }

    public int startGetConnectedWearableType(String BTAddress) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "isConnected()::startGetConnectedWearableType(BTAddress) BTAddress = " + BTAddress);
        return 0;
    }

    /**
     * Returns null when the ICHostManager field is null.
     */
    public DeviceInfo startGetHostStatus() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "ST::startGetHostStatus()");
        DeviceInfo deviceInfo = null;
        if (mICHostManager != null) {
            deviceInfo = mICHostManager.getHostStatus();
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "ST::startGetHostStatus()::mICHostManager is null");
        }

        return deviceInfo;
    }

    /**
     * A non-null id is first stored as the connected device in ManagerUtils, and its
     * NotificationManager instance is created or fetched, before ICHostManager is asked for the
     * status.
     */
    public DeviceInfo startGetWearableStatus(String deviceId) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "ST::startGetWearableStatus()::deviceId=" + deviceId);
        if (deviceId != null) {

            ManagerUtils.setConnectedDevice(deviceId);

            NotificationManager.getInstance(deviceId);
        }
        DeviceInfo deviceInfo = null;
        if (mICHostManager != null) {
            deviceInfo = mICHostManager.getWearableStatus(deviceId);
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "ST::startGetWearableStatus()::mICHostManager is null");
        }
        return deviceInfo;
    }

    /**
     * Returns null rather than an empty list when ICHostManager is missing; the loops in this
     * class check for null before iterating.
     */
    public ArrayList<DeviceInfo> startGetAllWearableStatus() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "ST::startGetAllWearableStatus()");

        ArrayList<DeviceInfo> deviceInfo = null;
        if (mICHostManager != null) {
            deviceInfo = mICHostManager.getAllWearableStatus();

        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "ST::startGetAllWearableStatus()::mICHostManager is null");
        }

        return deviceInfo;
    }

    public int getInstalledAppType(String deviceID, String packageName) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getInstalledAppType(" + deviceID + ", " + packageName + ")");
        String modelNumber = PrefUtils.getPreferenceWithFilename(mContext,
                WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear"), "bnr_wearableinfoforsamsungapps", "MODELNAME");
        SharedPreferences wfSettingsPrefs = getSharedPreferences(modelNumber
                + "_watchfaceSettings", Context.MODE_PRIVATE);
        SharedPreferences wappPrefs = getSharedPreferences(modelNumber + "_bnr_installed_wapp_app", Context.MODE_PRIVATE);
        SharedPreferences fontPrefs = getSharedPreferences(modelNumber + "_bnr_installed_font_app", Context.MODE_PRIVATE);
        SharedPreferences ttsPrefs = getSharedPreferences(modelNumber + "_bnr_installed_tts_app", Context.MODE_PRIVATE);
        SharedPreferences ImePrefs = getSharedPreferences(modelNumber + "_bnr_installed_ime_app", Context.MODE_PRIVATE);

        wfSettingsPrefs.getString(packageName, "empty");
        wappPrefs.getString(packageName, "empty");
        fontPrefs.getString(packageName, "empty");
        ttsPrefs.getString(packageName, "empty");
        ImePrefs.getString(packageName, "empty");

        return 0;
    }

    /**
     * Skips a null or empty id; otherwise asks the device's SetupManager to rebuild the given
     * category. It returns false in every case, so callers cannot use the result to detect
     * success.
     */
    public boolean startManageSetupInfo(int setupCategory, String deviceID) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startManageSetupInfo() deviceID = " + deviceID);
        if (deviceID == null || deviceID.length() < 1) {
            return false;
        }

        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startManageSetupInfo() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        mSetupManager.manageSetupInfo(setupCategory);

        return false;
    }

    /**
     * Delegates to the device's SetupManager for the named setting file's text.
     */
    public String startGetAppSettingString(String deviceID, String settingFileName) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startGetAppSettingString() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);

        return mSetupManager.getAppSettingString(settingFileName);
    }

    public byte[] startGetImageByteArray(String deviceID, String imgFileName) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getWappListPackageName() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);

        return mSetupManager.getImageByteArray(imgFileName);
    }

    /**
     * Applies one tag/value pair to the device's settings setup; a missing SetupManager skips it.
     */
    public void startSetSettingsSetup(String deviceID, String tag, String value) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "deviceID : " + deviceID + " , tag : " + tag + " , value : " + value);
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetSettingsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        boolean status = false;
        if (mSetupManager != null) {
            mSetupManager.setChangedSettingsSetup(tag, value);
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mSetupManager is not null");
            SettingsSetup settingsSetup = mSetupManager.getSettingsSetup();
            if (settingsSetup != null) {
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "settingSetup is not null");
                status = settingsSetup.getSmart();
            }
        }

        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "smart relay value = " + status);
    }

    /**
     * Stores the TTS list, then writes its XML file; failures are printed and swallowed.
     */
    public void startSetTTSSetup(String deviceID, ArrayList<TTSSetup> ttsList) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetTTSSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        try {
            mSetupManager.setChangedTTSSetup(ttsList);
            boolean xmlGen = mSetupManager.saveTTSXML();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetTTSSetup() ttslist.xml is generated : " + xmlGen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the input-method list and its XML file.
     */
    public void startSetIMESetup(String deviceID, ArrayList<IMESetup> imeList) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetTTSSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        try {
            mSetupManager.setChangedIMESetup(imeList);
            boolean xmlGen = mSetupManager.saveIMEXML();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetIMESetup() imelist.xml is generated : " + xmlGen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a successful font XML save, it looks up the first font marked as shown and logs its
     * family name; null entries are skipped.
     */
    public void startSetFontsSetup(String deviceID, ArrayList<FontsSetup> fontsList) {
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetFontsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        try {
            mSetupManager.setChangedFontSetup(fontsList);
            boolean fontXmlGen = mSetupManager.saveFontXML();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetFontsSetup() fontlist.xml is generated : " + fontXmlGen);
            if (fontXmlGen) {
                String idleFontFamilyname = null;
                for (FontsSetup font : mSetupManager.getFontsSetupList()) {
                    if (font != null && font.getShownState()) {
                        idleFontFamilyname = font.getFamilyName();
                        break;
                    }
                }
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetFontsSetup() idleFontFamilyname is " + idleFontFamilyname);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards as the other set methods. The hide flags are applied to the app list and
     * wapplist.xml first, then to the app order and apps_order.xml. An exception in the first step
     * skips the second.
     */
    public void startSetHideAppsInMyAppSetup(String deviceID, ArrayList<HideAppsSetup> myHideAppsList) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetHideAppsSetup() HostManager Side myHideApps (From App) deviceID = " + deviceID);
        if (deviceID == null || myHideAppsList == null || myHideAppsList.size() < 1) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startSetHideAppsSetup() didn't run. returned!!");
            return;
        }

        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetHideAppsSetup() HostManager Side myAppsOrderList(From App) size = " + myHideAppsList.size() + ", deviceID = " + deviceID);
        SetupManager mSetupManager = ManagerUtils.getSetupMgr(deviceID);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSetHideAppsSetup() setupmgr = " + mSetupManager + ", deviceID = " + deviceID);
        try {
            boolean xmlGen = mSetupManager.setHideAppsInMyAppSetupAndXML(myHideAppsList);
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "wapplist.xml is updated : " + xmlGen);
            xmlGen = mSetupManager.setHideAppsInMyAppOrderSetupAndXML();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "apps_order.xml is updated : " + xmlGen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an apps packet from the given order and sends it; a null or empty list sends nothing.
     */
    public void startSendAppsOrderToDevice(String deviceID, ArrayList<Integer> mAppsOrderList) {
        try {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSendAppsOrderToDevice() HostManager Side startSendAppsOrderToDevice(From App) deviceID = " + deviceID);
            if (mAppsOrderList == null || mAppsOrderList.size() < 1) {
                com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startSendAppsOrderToDevice() didn't run. returned!!");
                return;
            }
            sendMessageFromApps(SAMessageDataPacketConstructor.constructAppsPacketSetInfo(mAppsOrderList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by channel. On channel 11, RESET_BAND and RESTART_BAND each send a bare message
     * with ID 33 or 43. The notification-indicator type saves the value and forwards it with
     * Boolean.parseBoolean, so only "true" in any case becomes true. On channel 12, the debug
     * types send whatever DebugSAMessageData.buildMsgData builds from data. Channel 6, any other
     * channel and any unmatched type do nothing.
     */
    public void sendSAMessageToBand(String mDeviceId, int channelId, String msgType, String data) {
        switch (channelId) {
            case 11: {
                if (msgType.equals("RESET_BAND")) {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "MSG_TYPE_RESET_BAND");
                    byte[] resetToBandData = new SAMessageData.Builder()
                            .setMessageType((byte) 0)
                            .setMessageFormat((byte) 0)
                            .setMessageID((byte) 33).build().getBytes();

                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, resetToBandData);

                } else if (msgType.equals("RESTART_BAND")) {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "MSG_TYPE_RESTART_BAND");
                    byte[] restartToBandData = new SAMessageData.Builder()
                            .setMessageType((byte) 0)
                            .setMessageFormat((byte) 0)
                            .setMessageID((byte) 43).build().getBytes();

                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, restartToBandData);
                } else if (msgType.equals("wf_settings_noti_indicator")) {
                    WatchFaceUtils.saveNotificationIndicator(data);
                    NotiSettingsMsgSender.INSTANCE.sendDataToBand(1004,
                            Boolean.parseBoolean(data));
                }
                break;
            }
            case 12:
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "DEBUG_AGENT_ID: msgType:" + msgType);
                // Only START_LOGDUMP checks the built bytes for null before sending; the other
                // debug types pass the result straight to sendMessageToChannel.
                if (msgType.equals("START_LOGDUMP")) {
                    byte[] autodumpStart = DebugSAMessageData.buildMsgData(data);
                    if (autodumpStart != null) {
                        WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                        wearableConnectionManager.sendMessageToChannel(channelId, autodumpStart);
                    } else {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "DebugSAMessageData.buildMsgData returned null");
                    }
                } else if (msgType.equals("SKU_CODE_INFO")) {
                    byte[] skuCodeInfoStart = DebugSAMessageData.buildMsgData(data);
                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, skuCodeInfoStart);
                } else if (msgType.equals("START_SENSOR_DUMP")) {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "START_SENSOR_DUMP");
                    byte[] startSensorDump = DebugSAMessageData.buildMsgData(data);
                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, startSensorDump);
                } else if (msgType.equals("STOP_SENSOR_DUMP")) {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "STOP_SENSOR_DUMP");
                    byte[] startSensorDump = DebugSAMessageData.buildMsgData(data);
                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, startSensorDump);
                } else if (msgType.equals("GET_SKU_CODE")) {
                    byte[] getSKUCode = DebugSAMessageData.buildMsgData(data);
                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, getSKUCode);
                } else if (msgType.equals("GET_HW_VERSION")) {
                    byte[] getSKUCode = DebugSAMessageData.buildMsgData(data);
                    com.samsung.wearable.hostmanager.utils.Log.i(WF_TAG, "sendSAMessageToBand - GET_HW_VERSION : " + ClockUtils.printByteArrayToHexString(getSKUCode));
                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, getSKUCode);
                } else if (msgType.equals("GET_TSP_VERSION")) {
                    byte[] getTSPVersion = DebugSAMessageData.buildMsgData(data);
                    com.samsung.wearable.hostmanager.utils.Log.i(WF_TAG, "sendSAMessageToBand - GET_TSP_VERSION : " + ClockUtils.printByteArrayToHexString(getTSPVersion));
                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, getTSPVersion);
                } else if (msgType.equals("TEST_TRACKER")) {
                    byte[] testTracker = DebugSAMessageData.buildMsgData(data);
                    com.samsung.wearable.hostmanager.utils.Log.i(WF_TAG, "sendSAMessageToBand - TEST_TRACKER : " + ClockUtils.printByteArrayToHexString(testTracker));
                    WearableConnectionManager wearableConnectionManager = (WearableConnectionManager) mWearableConnectionManager;
                    wearableConnectionManager.sendMessageToChannel(channelId, testTracker);
                }
                break;
            case 6:
                break;
            default:
                break;
        }
    }

    /**
     * Picks the binder by intent action; a null or unknown action returns null, so the client gets
     * no interface.
     */
    @Override
    public IBinder onBind(Intent intent) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "G1G2switch:: onBind()");
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("com.samsung.android.hostmanager.service.IUHostManager")) {
                return mIUHostManager.asBinder();
            }
            if (action.equals("com.samsung.android.hostmanager.service.ICHostManager")) {
                return mICHostManager.asBinder();
            }
            if (action.equals("com.samsung.android.hostmanager.service.NSHostManager")) {
                return mNSHostManager.asBinder();
            }
        }
        return null;
    }

    /**
     * mContext and the connection manager are set first because the receivers, the delayed
     * setInitialConnectedValue and most helpers read them. The binder singletons receive this
     * instance through setHostManager before any receiver is registered.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Log.i(TAG, "G1G2switch::IU:: HostManager is onCreate()");
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "HM Created! isDevloperMode() : " + CommonUtils.isDeveloperMode(this));

        mContext = getApplicationContext();
        mWearableConnectionManager = HMApplication.getWearableConnectionMgr();

        mLocationManager = (LocationManager) HMApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // Seeds the provider flags that mGPSChangedBroadcastReceiver compares against.
        isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isWPSEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        mIUHostManager = IUHostManager.getInstance();
        mIUHostManager.setHostManager(HostManager.this);
        // initCompanion receives the application context; onDestroy pairs it with
        // destroyCompanion.
        mIUHostManager.initCompanion(getApplicationContext());

        mICHostManager.setHostManager(HostManager.this);
        mNSHostManager.setHostManager(HostManager.this);

        SystemEventReceiver.setHostManager(HostManager.this);

        mSettingObserver = new SettingObserver(this);
        phoneDndStatusChangeObserver = new PhoneDndStatusChangeObserver(this);

        mHMSetupHandler = HMSetupHandler.getInstance();
        mSetupWizardEventHandler = SetupWizardEventHandler.Companion.getInstance();

        tilesBnRManager.registerTilesBnRListener();

        quickMessageBnRManager = new QuickMessageManager(this);
        quickMessageBnRManager.registerOOBEStatusListner();

        // fotaManager must exist before mConnectionStatusBroadcastReceiver is registered later in
        // this method, because that receiver calls it directly.
        fotaManager = new FotaManager(mContext);
        fotaManager.registerOOBEStatusListener();
        fotaManager.registerForBandReset();
        fotaUpdateBadgeInfoProvider = new FotaUpdateBadgeInfoProvider();

        appsBnRManager.registerAppsBnRListener();

        registerQConnectReceiver();
        registerTimeDateLocaleChangeReceiver();
        // Arms the alarm for the next DST transition of the system default zone at startup.
        handleDSTTransition(TimeZone.getDefault());
        registerGPSChangeReceiver();
        registerCalendarReceiver();
        registerAlarmReceiver();
        registerDNDSettingObserver();
        registerDnDStatusChangeObserver();
        sendStartHostMAnagerServiceBroadcast();
        registerBNRBroadcastReceiver();
        initBixbySdk(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.plugin.ACTION_PLUGIN_CHANGE_NOTI");
        filter.addAction("com.samsung.android.action.HOST_DATA_CLEARED");
        filter.addAction("com.samsung.android.gear2plugin.ACTION_PROVIDER_REINSTALL_START");
        filter.addAction("com.samsung.android.gearOplugin.ACTION_INSTALL_FROM_WEBSTORE");
        filter.addAction("com.samsung.android.app.watchmanager.widget.SAPCONNECT");
        filter.addAction("com.sec.android.torritix.FOTA_BADGECOUNT");
        filter.addAction("com.sec.android.torritix.UPDATE_IN_PROGRESS");
        filter.addAction("com.samsung.android.hostmanager.REQUEST_UPDATE_DB");
        filter.addAction("com.samsung.android.gearOplugin.nomarketapp_exists_device_result");
        filter.addAction("com.samsung.android.gearOplugin.APP_UPDATE_REQUEST");

        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        // From API 33 these receivers are registered with an explicit RECEIVER_EXPORTED flag;
        // older releases use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered on mContext, the application context, so onDestroy also unregisters it
            // from mContext.
            mContext.registerReceiver(mBluetoothReceiver, btFilter, null, null, RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mBluetoothReceiver, btFilter);
        }


        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mNetworkEventReceiver, networkFilter, null, null, RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mNetworkEventReceiver, networkFilter);
        }

        registerConnectedWearableContentObserver(getApplicationContext());
        // The DeviceDatabase provider is created here; getConnectedByDeviceID and
        // getDeviceRegistryDataByDeviceId dereference it.
        if (provider == null) {
            provider = new DeviceDatabase();
        }
        // One second after creation, the stored connected_wearable settings are checked against
        // the real connection state, on the looper of the thread running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setInitialConnectedValue(getHostContext(HostManager.this));
            }
        }, 1000);

        // Resets the "request_install_spp" flag to "false" on every service creation.
        PushServicePrefUtil.setPrefGenericValue(mContext, "request_install_spp", "false");

        BroadcastRegister.registerReceivers(getApplicationContext());
        registerPhoneStateListener();
        appsBnRManager.registerInitStatusListner();
        // Registers log receivers for the currently connected id, which may be null when nothing
        // is connected.
        registerGearLogs(getConnectedDeviceId());
        WearableConnectionManager.registerForSAPStatus(HMApplication.getAppContext(), mConnectionStatusBroadcastReceiver);

        registerSendDSTTimeToBandReceiver();
        registerRuneStoneSettingsReciever();

        // call time sync alarm.
        TimeSyncAlarmHandler timeSyncAlarmHandler = TimeSyncAlarmHandler.getInstance(getApplicationContext());
        // Adds the time sync alarm through TimeSyncAlarmHandler.
        timeSyncAlarmHandler.addTimeSyncAlarm();

        // The search database is only checked when user storage is unlocked.
        if (FileEncryptionUtils.isUserUnlocked(getApplicationContext()))
            createSearchDB();

        // Each connection-state listener is created and initialised here; no reference to it is
        // kept.
        new TilesConnectionStateListener(this).init();
        new SharedInfoConnectionStateListener(this).init();
        new AppsConnectionStateListener(this).init();
        new QuickMessageConnectionStateListener(this).init();
    }

    /**
     * Undoes much of onCreate's setup. It removes the receivers on the service and on mContext,
     * the DnD observers, the connected-wearable observer on the encryption context's resolver and
     * the phone-state listener. It then removes the SAP status receiver on the application context
     * and finally destroys the companion.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "G1G2switch:: HostManager is onDestroy()");
        CommonUtils.showToast("HM Destroyed");
        unregisterReceivers();
        mContext.unregisterReceiver(mBluetoothReceiver);
        mContext.unregisterReceiver(mNetworkEventReceiver);
        unregisterDNDSettingObserver();
        unregisterDnDStatusChangeObserver();
        unregisterBNRBroadcastReceiver();
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "CM::onDestroy()::mWearableConnectionManager.deleteController()");
        FileEncryptionUtils.getEncryptionContext(getApplicationContext()).getContentResolver()
                .unregisterContentObserver(connectedWearableContentObserver);
        BroadcastRegister.unregisterReceivers(getApplicationContext());
        if (mTelephonyManager != null) {
            // LISTEN_NONE stops all callbacks to mPhoneStateListener.
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        SendLogConnectionSetting.unregisterIssueTrackerReceiver();
        HMApplication.getAppContext().unregisterReceiver(mConnectionStatusBroadcastReceiver);
        mIUHostManager.destroyCompanion();
        System.gc();
    }

    /**
     * Only the "device_address_to_connect" extra is acted on, through startManageConnectionInfo
     * with connType 1; that call also clears a stored connected_wearable name that lacks "gear".
     * START_NOT_STICKY means the system does not recreate the service after killing it unless new
     * start requests arrive.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "onStartCommand()");
        if (intent != null) {
            intent.getAction();
            if (intent.hasExtra("device_address_to_connect")) {
                String deviceAddressToConnect = intent.getStringExtra("device_address_to_connect");
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "AutoSwitch::HostManager is started. mDeviceAddressToConnect = " + deviceAddressToConnect);
                startManageConnectionInfo(deviceAddressToConnect, 1);
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * Forwards the trim level to IUHostManager before logging it.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mIUHostManager.requestOnTrimMemory(level);
        com.samsung.wearable.hostmanager.utils.Log.e(TAG, "onTrimMemory [" + level + "]");
    }

    public void onError(ErrorType errorType, String message) {
        OTALOG.e(TAG, "onError() Firmware errorType: " + errorType + " message: " + message);
    }

    /**
     * Rebuilds the search database only when search is supported and the stored XML version
     * differs.
     */
    private void createSearchDB() {
        if (Util.isSearchSupport()) {
            if (Util.isSearchXmlVersionMismatched(getApplicationContext())) {
                SearchContentProviderOperationHelper.getInstance(getApplicationContext()).recreateSearchDB();
            }
        }
    }

    /**
     * The QConnect receiver is registered with ACCESS_UNIFIED_HOST_MANAGER_PERM on every API
     * level, so broadcasts are delivered only from senders holding that permission.
     */
    private void registerQConnectReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(QCONNECT_BROADCAST_ACTION_STRING);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mHMQConnectBroadcastReceiver, filter, ACCESS_UNIFIED_HOST_MANAGER_PERM, null, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mHMQConnectBroadcastReceiver, filter, ACCESS_UNIFIED_HOST_MANAGER_PERM, null);
        }
    }

    /**
     * Registers SendLogConnectionSetting's receiver for the given id.
     */
    public void registerGearLogs(String deviceID) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, " TESTingLOG registerGearLogs deviceID: [[ " + deviceID + " ]]");
        SendLogConnectionSetting.getInstance().registerReceiver(deviceID);
    }

    /**
     * Attaches mHMSetupHandler as the listener each time a manager is fetched; an unsupported
     * device returns null.
     */
    private IBackupRestoreManager getBnRManager(String deviceId) {
        IBackupRestoreManager bnrManager = null;
        try {
            bnrManager = ManagerUtils.getBackupRestoreManager(deviceId);
            if (bnrManager != null) {
                bnrManager.setListener(mHMSetupHandler);
            }
        } catch (DeviceNotSupportedException e) {
            e.printStackTrace();
        }
        return bnrManager;
    }

    /**
     * Starts a restore in the given mode when a backup-restore manager exists for the device;
     * otherwise it only logs.
     */
    public void startSystemRestore(String deviceID, int mode) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startSystemRestore deviceID: [[ " + deviceID + " ]]");
        IBackupRestoreManager bnrManager = getBnRManager(deviceID);
        if (bnrManager != null) {
            bnrManager.onReadyRestore(mode);
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "startSystemRestore BnR Manager NULL !!!!");
        }
    }

    private void registerBNRBroadcastReceiver() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "registerBNRBroadcastReceiver");
        new BNRBroadcastReceiver().registerBNRBroadcastReceiver();
    }

    private void unregisterBNRBroadcastReceiver() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "unregisterBNRBroadcastReceiver");
        new BNRBroadcastReceiver().unregisterBNRBroadcastReceiver();
    }

    /**
     * Unregisters the four receivers registered directly on the service, then the backup-restore
     * manager's receiver for the connected device when one exists.
     */
    private void unregisterReceivers() {
        unregisterReceiver(mHMQConnectBroadcastReceiver);
        unregisterReceiver(mTimeDateLocaleBroadcastReceiver);
        unregisterReceiver(mGPSChangedBroadcastReceiver);
        unregisterReceiver(mCalendarBroadcastReceiver);

        IBackupRestoreManager bnrManager = getBnRManager(WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear"));
        if (bnrManager != null) {
            bnrManager.unregisterReceiver();
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "unregisterReceiver BnR Manager NULL !!!!");
        }
    }

    /**
     * Uses the platform settings URI when isSamsungDevice holds and the app's own Settings URI
     * otherwise, with notifyForDescendants true so that changes under that URI also notify. A null
     * context registers nothing.
     */
    private void registerConnectedWearableContentObserver(Context context) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "registerConnectedWearableContentObserver");
        if (context != null) {
            if (CommonUtils.isSamsungDevice()) {
                FileEncryptionUtils.getEncryptionContext(context).getContentResolver()
                        .registerContentObserver(Settings.System.getUriFor("connected_wearable"), true, connectedWearableContentObserver);
            } else {
                FileEncryptionUtils.getEncryptionContext(context).getContentResolver()
                        .registerContentObserver(com.samsung.wearable.hostmanager.utils.Settings.System.getUriFor("connected_wearable"), true, connectedWearableContentObserver);
            }
        }
    }

    /**
     * Only the API 33 branch passes ACCESS_UNIFIED_HOST_MANAGER_PERM; the older branch registers
     * without a permission.
     */
    private void registerTimeDateLocaleChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mTimeDateLocaleBroadcastReceiver, filter, ACCESS_UNIFIED_HOST_MANAGER_PERM, null, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mTimeDateLocaleBroadcastReceiver, filter);
        }
    }

    /**
     * Announces the service start by sending the START action through BroadcastHelper.
     */
    private void sendStartHostMAnagerServiceBroadcast() {
        Intent startIntent = new Intent();
        startIntent.setAction("com.samsung.android.hostmanager.service.START");
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendBroadCastToInstalledReceiver()::com.samsung.android.hostmanager.service.START");
        BroadcastHelper.sendBroadcast(this, startIntent);
    }

    /**
     * Initialises BixbyClient with the given context and registers one BixbyActionHandler for the
     * battery-level action.
     */
    private void initBixbySdk(Context mContext){
        BixbyClient.initialize(mContext);
        BixbyClient.getInstance().addActionHandler("watchManager.GetBatteryLevelFit", new BixbyActionHandler());
    }

    /**
     * Registers mGPSChangedBroadcastReceiver for PROVIDERS_CHANGED_ACTION.
     */
    private void registerGPSChangeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGPSChangedBroadcastReceiver, filter, null, null, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mGPSChangedBroadcastReceiver, filter);
        }
    }

    /**
     * DATE_CHANGED appears here and in the time/date receiver, so a date change reaches both
     * receivers.
     */
    private void registerCalendarReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.calendar.SEND_ALERTINFO_ACTION");
        filter.addAction("com.android.calendar.NEED_UPDATE_ACTION");
        filter.addAction("com.sec.android.intent.CHANGE_SHARE");
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction("com.samsung.android.calendar.ACTION_CROSS_PROFILE_CALENDAR_CHANGED");
        filter.addAction("com.samsung.android.calendar.HOLIDAY_DATA_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mCalendarBroadcastReceiver, filter, null, null, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mCalendarBroadcastReceiver, filter);
        }
    }

    /**
     * The alarm start and stop actions are routed to mAlarmBroadcastReceiver.
     */
    private void registerAlarmReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_STARTED_IN_ALERT");
        filter.addAction("com.samsung.sec.android.clockpackage.alarm.ALARM_STOPPED_IN_ALERT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mAlarmBroadcastReceiver, filter, null, null, RECEIVER_EXPORTED);
        }else {
            registerReceiver(mAlarmBroadcastReceiver, filter);
        }
    }

    /**
     * Registers a Settings observer to get notified on change in DnD
     */
    public void registerDNDSettingObserver() {
        com.samsung.wearable.hostmanager.utils.Log.e(TAG, "registerDNDSettingObserver()");
        if (mContext != null && CommonUtils.isSamsungDevice()) {
            ContentResolver resolver = mContext.getContentResolver();
            // Watches two setting URIs with the same observer, without descendants; the observer
            // is created here if onCreate did not set it.
            Uri zenConfig = Settings.Global.getUriFor("zen_mode_config_etag");
            Uri zenDuration = Settings.Secure.getUriFor("zen_duration");
            if (mSettingObserver == null) {
                mSettingObserver = new SettingObserver(mContext);
            }
            resolver.registerContentObserver(zenConfig, false, mSettingObserver);
            resolver.registerContentObserver(zenDuration, false, mSettingObserver);
        }
    }

    /**
     * UnRegisters the Settings observer to get notified on change in DnD
     */
    public void unregisterDNDSettingObserver() {
        com.samsung.wearable.hostmanager.utils.Log.e(TAG, "unregisterDNDSettingObserver()");
        if (mContext != null && CommonUtils.isSamsungDevice()) {
            ContentResolver resolver = mContext.getContentResolver();
            if (mSettingObserver != null) {
                // unregisterContentObserver removes the observer from every URI it was registered
                // for, so one call covers both.
                resolver.unregisterContentObserver(mSettingObserver);
            }
        }
    }

    public void registerDnDStatusChangeObserver() {
        NSHMLog.i(TAG, "registerDnDStatusChangeObserver");
        // Observes Settings.Global.ZEN_MODE only when mContext is set and isSamsungDevice holds.
        if (mContext != null && CommonUtils.isSamsungDevice()) {
            ContentResolver resolver = mContext.getContentResolver();
            Uri zenMode = Settings.Global.getUriFor(Settings.Global.ZEN_MODE);
            if (phoneDndStatusChangeObserver == null) {
                phoneDndStatusChangeObserver = new PhoneDndStatusChangeObserver(mContext);
            }
            resolver.registerContentObserver(zenMode, false, phoneDndStatusChangeObserver);
        }
    }

    public void unregisterDnDStatusChangeObserver() {
        NSHMLog.i(TAG, "unregisterDnDStatusChangeObserver");
        if (mContext != null && CommonUtils.isSamsungDevice()) {
            ContentResolver resolver = mContext.getContentResolver();
            if (phoneDndStatusChangeObserver != null) {
                resolver.unregisterContentObserver(phoneDndStatusChangeObserver);
            }
        }
    }

    /**
     * Listeners are keyed by the caller's hashCode, so unregistering needs the same value.
     */
    public void registerFotaBadgeInfoListener(int hashCode, FotaUpdateBadgeInfoListener badgeInfoListener) {
        fotaUpdateBadgeInfoProvider.registerBadgeInfoListener(hashCode, badgeInfoListener);
    }

    public void unregisterFotaBadgeInfoListener(int hashCode) {
        fotaUpdateBadgeInfoProvider.unregisterBadgeInfoListener(hashCode);
    }

    /**
     * Badge updates are routed to fotaManager.
     */
    public void onFotaBadgeUpdated() {
        fotaManager.onBadgeUpdated();
    }

    /**
     * Home badge registration goes through HomeBadgeInfoProvider's companion; unregistering takes
     * no key.
     */
    public void registerHomeBadgeInfoListener(HomeBadgeInfoListener badgeInfoListener) {
        HomeBadgeInfoProvider.Companion.registerBadgeInfoListener(badgeInfoListener);
    }

    public void unregisterHomeBadgeInfoListener() {
        HomeBadgeInfoProvider.Companion.unregisterBadgeInfoListener();
    }

    /**
     * Tile badge status is read and written through that same companion object.
     */
    public int getTileBadgeStatus() {
        return HomeBadgeInfoProvider.Companion.getTileBadgeInfoStatus();
    }

    public void setTileBadgeStatus(int badgeStatus) {
        HomeBadgeInfoProvider.Companion.setTileBadgeInfoStatus(badgeStatus);
    }

    /**
     * Stores the TelephonyManager that sendTimeDetailsToBand and onDestroy use, and starts
     * service-state callbacks.
     */
    private void registerPhoneStateListener() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "registerPhoneStateListener");
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
    }

    /**
     * Cleans up a stale "connected_wearable" entry at startup; only a name containing "gear" in
     * any case is examined. With a non-empty id that is not connected, the name and id are cleared
     * in the app settings, and in the platform settings when isSamsungDevice holds. The registry
     * then marks that id disconnected. With an empty or missing id, only the name is cleared. A
     * connected id, or any other name, leaves everything as it is.
     */
    public void setInitialConnectedValue(Context context) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "IU::setInitialConnectedValue()");
        String connectedName = null;
        String connectedId = null;
        try {
            connectedName = com.samsung.wearable.hostmanager.utils.Settings.System.getString(context, "connected_wearable");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "IU::setInitialConnectedValue(), connected_wearable = " + connectedName);

        if (connectedName != null) {
            if (connectedName.toLowerCase().contains("gear")) {
                try {
                    connectedId = com.samsung.wearable.hostmanager.utils.Settings.System.getString(context, "connected_wearable_id");
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                Log.i(TAG, "connected_wearable : " + connectedName + " id : " + connectedId);
                if (!(connectedId == null || connectedId.isEmpty())) {
                    if (!isConnected(connectedId)) {
                        Log.i(TAG, "Initialize connected_wearable value");
                        com.samsung.wearable.hostmanager.utils.Settings.System.putString(context, "connected_wearable", "");
                        com.samsung.wearable.hostmanager.utils.Settings.System.putString(context, "connected_wearable_id", "");
                        if (CommonUtils.isSamsungDevice()) {
                            try {
                                Settings.System.putString(context.getContentResolver(), "connected_wearable", "");
                                Settings.System.putString(context.getContentResolver(), "connected_wearable_id", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.i(TAG, "CM::write setting exeption = " + e);
                            }
                        }

                        DeviceDatabase.setDisconnected(context, connectedId);
                    } else
                        Log.i(TAG, "It's actually connected.");
                } else {
                    com.samsung.wearable.hostmanager.utils.Settings.System.putString(context, "connected_wearable", "");
                    if (CommonUtils.isSamsungDevice()) {
                        try {
                            Settings.System.putString(context.getContentResolver(), "connected_wearable", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "CM::write setting exeption = " + e);
                        }
                    }
                }

            }
        }
    }
    /**
     * Registers mRuneStoneSettingsReciever for the STATE_CHANGED action.
     */
    private void registerRuneStoneSettingsReciever() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "registerRuneStoneSettingsReciever: ");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.rubin.STATE_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mRuneStoneSettingsReciever, filter, null, null, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mRuneStoneSettingsReciever, filter);
        }
    }

    /**
     * Delegates straight to setAlarmForNextDSTTransition; the timezone argument does not affect
     * the result.
     */
    private void handleDSTTransition(TimeZone timezone) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "handleDSTTransition: OOS device, no need to set time tick receiver, instead using zonerules");
        setAlarmForNextDSTTransition();
    }

    /**
     * Finds the next offset transition of the system default zone after now and sets an RTC wakeup
     * alarm for it, cancelling the earlier alarm first. The PendingIntent always uses request code
     * 0 and the same intent, so cancel removes the alarm set by an earlier call. A zone with no
     * further transitions only cancels.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void setAlarmForNextDSTTransition() {
        ZoneId currentZone = ZoneId.systemDefault();
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "setAlarmForNextDSTTransition: zoneId" + currentZone);
        ZoneRules currentRules = currentZone.getRules();
        ZoneOffsetTransition nextTransition = currentRules.nextTransition(Instant.now());
        AlarmManager alarmManager =
                (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent("com.samsung.android.modenplugin.DST_ALARM_TRIGGERRED");
        // A freshly built action-only intent has no component, so the implicit-to-explicit
        // conversion always runs; with several targets, the last explicit intent is the one kept.
        if (alarmIntent.getComponent() == null || TextUtils.isEmpty(alarmIntent.getPackage())) {
            ArrayList<Intent> listIntent = CommonUtils.convertImplicitToExplicitForBroadCast(HMApplication.getAppContext(), alarmIntent);
            if (listIntent != null) for (Intent explicitIntent : listIntent) {
                alarmIntent = explicitIntent;
            }
        }
        PendingIntent alarmPendingIntent =
                PendingIntent.getBroadcast(HMApplication.getAppContext(), 0,
                        alarmIntent, PendingIntent.FLAG_IMMUTABLE);

        if(nextTransition != null) {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Next transition at: " +
                    nextTransition.getInstant().atZone(currentZone));
            // toEpochSecond() is in seconds and AlarmManager expects milliseconds, so a transition
            // at epoch second 1000 is scheduled at 1000000.
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Next transition epoch in milliseconds: " +
                    nextTransition.toEpochSecond() * 1000);

            if(alarmPendingIntent != null){
                alarmManager.cancel(alarmPendingIntent);
            }
            int sdkVersion = Build.VERSION.SDK_INT;
            // On API 31 and later, exact alarms require canScheduleExactAlarms(). When it is
            // false, an inexact setAndAllowWhileIdle alarm is used instead, which may fire later
            // than the transition.
            if(sdkVersion > Build.VERSION_CODES.R) {
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sdk version > R");
                if (alarmManager.canScheduleExactAlarms()) {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "canScheduleExactAlarms:true");
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            nextTransition.toEpochSecond() * 1000, alarmPendingIntent);
                } else {
                    com.samsung.wearable.hostmanager.utils.Log.i(TAG, "canScheduleExactAlarms:false");
                    alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            nextTransition.toEpochSecond() * 1000, alarmPendingIntent);
                }
            } else {
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "android sdk version <= R");
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        nextTransition.toEpochSecond() * 1000, alarmPendingIntent);
            }
        } else {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG,"getNextDST: next transition is null, no need to set Alarm");
            if(alarmPendingIntent != null){
                alarmManager.cancel(alarmPendingIntent);
            }
        }
    }

    private void registerTimeTickReceiver(TimeZone tmpCurrentTimezone) {
        boolean isUseDSTTime = tmpCurrentTimezone.useDaylightTime();
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "registerTimeTickReceiver: isUseDSTTime " + isUseDSTTime);

        if(isUseDSTTime) {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "Timezone uses DST time, so setting time tick receiver");
            if (mTimeTickDSTBroadcastReceiver == null) {
                mTimeTickDSTBroadcastReceiver = createDSTReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_TIME_TICK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(mTimeTickDSTBroadcastReceiver, intentFilter, null, null, RECEIVER_EXPORTED);
                } else {
                    registerReceiver(mTimeTickDSTBroadcastReceiver, intentFilter);
                }
            }
        } else {
            if(mTimeTickDSTBroadcastReceiver != null) {
                unregisterReceiver(mTimeTickDSTBroadcastReceiver);
                mTimeTickDSTBroadcastReceiver = null;
            }
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "No need to set time tick receiver as time zone does not support DST");
        }
    }

    private BroadcastReceiver createDSTReceiver() {

        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mTimeTickDSTBroadcastReceiver onReceive:" + action);

                // Need to check DST status
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    long currentGmtOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
                    if (getGmtOffsetDST(HostManager.this) == Long.MIN_VALUE) {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "first time setting value of gmt_offset_DST");
                    } else if (currentGmtOffset != getGmtOffsetDST(HostManager.this)) {
                        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "DST occurred, need to send time details to band");
                        sendTimeDetailsToBand(false);
                    }
                    setGmtOffsetDST(HostManager.this, currentGmtOffset);
                }
            }
        };
    }

    /**
     * Sends time details for the connected device together with its integer type and the current
     * roaming state; roaming is false until registerPhoneStateListener has set mTelephonyManager.
     */
    public void sendTimeDetailsToBand(boolean isFromPhoneStateListener) {
        String deviceID = getConnectedDeviceId();
        int deviceType = getDeviceTypeInt(deviceID);
        boolean isUsingRoamingTime = false;
        if(mTelephonyManager != null) {
            isUsingRoamingTime = mTelephonyManager.isNetworkRoaming();
        }

        ((WearableConnectionManager)mWearableConnectionManager).sendTimeDetailsToBand(isUsingRoamingTime, isFromPhoneStateListener, deviceType);
    }

    /**
     * The id of the connected device of type "Gear" as known to WearableDeviceFactory.
     */
    public String getConnectedDeviceId() {
        return WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");
    }

    /**
     * Refills the connection manager from HMApplication if needed and returns its connected
     * Bluetooth address.
     */
    public String getConnectedWearableDeviceID() {
        if (mWearableConnectionManager == null) {
            mWearableConnectionManager = HMApplication.getWearableConnectionMgr();
        }
        return mWearableConnectionManager.getConnectedBTAddress();
    }

    /**
     * A missing connection manager leads to a null address and therefore to -1.
     */
    public int getConnectedDeviceTypeInt() {
        String connectedBTAddress = null;
        if (mWearableConnectionManager != null) {
            connectedBTAddress = mWearableConnectionManager.getConnectedBTAddress();
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "getDeviceTypeInt() - mWearableConnectionManager==null");
        }
        return getDeviceTypeInt(connectedBTAddress);
    }

    /**
     * Returns 390 when BandInfoManager knows a model number for the id, and -1 for a null id or an
     * unknown model.
     */
    public int getDeviceTypeInt(String deviceId) {
        int deviceType = -1;
        if (deviceId != null) {
            String modelNumber = BandInfoManager.getInstance().getModelNumber(deviceId);
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getDeviceTypeInt() - modelNumber: " + modelNumber);
            if (modelNumber != null) {
                deviceType = 390;
            }
        } else {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "getDeviceTypeInt() - deviceId==null");
        }
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "getDeviceTypeInt() - returning: " + deviceType);
        return deviceType;
    }

    /**
     * apply() writes to disk asynchronously but clears the in-memory map at once, so the getAll()
     * right after it reports size 0.
     */
    public void clearPreference(String prefName) {
        SharedPreferences sharedPreferences = FileEncryptionUtils.getEncryptionContext(mContext).getSharedPreferences(prefName, Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
            Map<String, ?> all = sharedPreferences.getAll();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "clearPreference , update list file app size : " + all.size());
        } else {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "clearPreference :" + prefName + "is null");
        }
    }

    /**
     * Unboxes the stored list, so [3, 1, 2] becomes the int array {3, 1, 2};
     * saveAppsListToSharedPref boxes it back into an ArrayList.
     */
    public int[] getAppsListFromSharedPref(String deviceId) {
        return AppsUtils.Companion.getAppsListFromSharedPref(deviceId).stream().mapToInt(Integer::intValue).toArray();
    }

    public void saveAppsListToSharedPref(String deviceId, int[] list) {
        AppsUtils.Companion.saveAppsListToSharedPref(deviceId,
                IntStream.of(list).boxed().collect(Collectors.toCollection(ArrayList::new)));
    }

    /**
     * Generates the long-life logs first, then writes the connected device's model, software
     * version and sales code. It follows with the CM log file and the notification, alarm and
     * settings dumps. An exception in any section skips the rest, but super.dump still runs
     * afterwards.
     */
    @Override
    public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {

        DLog.w(TAG, "run filedump from dumpstate");
        generateLongLifeLog();
        try {
            String bleDeviceID = WearableDeviceFactory.getInstance().getConnectedDeviceIdByType("Gear");

            writer.println("===============================");
            writer.println("[Gear Information]");
            // With no status manager nothing is printed between the separators; a manager that
            // returns no status prints the not-connected line.
            IStatusManager sManager = ManagerUtils.getStatusManager(bleDeviceID);
            if (sManager != null) {
                DeviceInfo deviceInfo = sManager.getWearableStatus();
                if(deviceInfo != null) {
                    writer.println("Model Name : " + deviceInfo.getModelNumber());
                    writer.println("SW version : " + deviceInfo.getSwVersion());
                    writer.println("CSC : " + deviceInfo.getSalesCode());
                } else {
                    writer.println("Gear is not connected.");
                }
            }
            writer.println("===============================\n");

            writer.println("[GearLog with CM]");
            printLogWithCM(writer);

            // Notification data
            NotificationManager.getInstance(bleDeviceID).dumpNotificationData(writer);

            // Notification Icon/Image
            NotiIconDebugUtil.exportAllImages();

            //Alarm manager data
            BandAlarmManager.getInstance().dumpAlarmData(writer);

            // Settings data
            SettingManager.getInstance().dumpSettingsData(writer);

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.dump(fd, writer, args);
    }

    private void  generateLongLifeLog() {
        LongLifeLogger.generateLongLifeLog(mContext);
    }
    /**
     * Copies the CM log file to the writer line by line as UTF-8 and ends with a blank line. A
     * missing or unreadable file prints a stack trace and writes nothing more. The three streams
     * are closed in finally, each in its own try.
     */
    public void printLogWithCM(PrintWriter writer) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;

        try {
            String fileFullPath = ClockUtils.getGMFolderFullPath(mContext);
            File clockLogFile = new File(fileFullPath, mFileNameCM);
            fis = new FileInputStream(clockLogFile);
            isr = new InputStreamReader(fis, "UTF-8");
            bufferedReader = new BufferedReader(isr);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                writer.println(line);
            }
            writer.println("");
        } catch (Exception ee) {
            ee.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Registers mSendDSTTimeToBandBroadcastReceiver for DST_SEND_TIME_TO_BAND.
     */
    private void registerSendDSTTimeToBandReceiver() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "registerSendDSTTimeToBandReceiver: ");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.modenplugin.DST_SEND_TIME_TO_BAND");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSendDSTTimeToBandBroadcastReceiver, filter, null, null, RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSendDSTTimeToBandBroadcastReceiver, filter);
        }
    }

    /**
     * On DST_SEND_TIME_TO_BAND it sends time details and then re-arms the alarm for the following
     * transition, so each delivery schedules the next one.
     */
    private final BroadcastReceiver mSendDSTTimeToBandBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "mSendDSTTimeToBandBroadcastReceiver onReceive: ");

            if (intent == null)
                return;
            String action = intent.getAction();

            if ("com.samsung.android.modenplugin.DST_SEND_TIME_TO_BAND".equals(action)) {
                com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendind DST time change to band");
                sendTimeDetailsToBand(false);

                //Update time zone
                TimeZone currentTimeZone = TimeZone.getDefault();
                handleTimeZone(HostManager.this, currentTimeZone);
            }
        }
    };

    /**
     * These three callbacks forward device reports unchanged to IUHostManager.
     */
    public void onBatteryCardBatteryUsageInfo(BatteryCardBatteryInformation wearableBatteryStatusInfo) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "onBatteryCardBatteryUsageInfo");
        mIUHostManager.onBatteryCardBatteryUsageInfo(wearableBatteryStatusInfo);
    }

    public void onWearableStatusInfo(WearableStatusInfo wearableStatusInfo) {
        mIUHostManager.onWearableStatusInfo(wearableStatusInfo);
    }

    public void onWearableBatteryUsageInfo(WearableBatteryUsageInfo wearableBatteryStatusInfo) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "onWearableBatteryUsageInfo");
        mIUHostManager.onWearableBatteryUsageInfo(wearableBatteryStatusInfo);
    }

    /**
     * Vibrates for 100 ms when the ringer mode is not silent and the call state is idle; the
     * alertoncall_mode setting, default 1, is only logged.
     */
    public void playDisconnectSound() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "AUI mAudioManager.getRingerMode() : " + audioManager.getRingerMode());
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            int callStatus = telephonyManager.getCallState();
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "AUI callStatus : " + callStatus + "  alertOnCall : "
                    + Settings.System.getInt(mContext.getContentResolver(), "alertoncall_mode", 1));
            if (callStatus == TelephonyManager.CALL_STATE_IDLE) {
                ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
            }
        }
    }

    /**
     * Maps 0 to NEVER, 1 to WIFI_ONLY and every other value, for example 2 or -1, to
     * WIFI_AND_MOBILE; fotaManager is notified after the state is set.
     */
    public void startCheckingFotaAutomatically(int autoUpdateState) {
        OTALOG.d(TAG, "startCheckingFotaAutomatically() auto update : " + autoUpdateState);
        if (autoUpdateState == 0) {
            TorriTixHelper.getInstance().setAutoUpdateState(AutoUpdateState.NEVER);
        } else if (autoUpdateState == 1) {
            TorriTixHelper.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_ONLY);
        } else {
            TorriTixHelper.getInstance().setAutoUpdateState(AutoUpdateState.WIFI_AND_MOBILE);
        }
        fotaManager.onAutoUpdateStateChanged();
    }

    /**
     * These FOTA queries delegate to fotaManager, which exists only after onCreate.
     */
    public boolean isFotaAutoUpdateDefaultOn() {
        return fotaManager.isAutoUpdateDefaultOn();
    }

    public boolean isFotaAutoUpdateSupported() {
        return fotaManager.isAutoUpdateSupported();
    }

    public FotaAutoUpdateInitiatorHandler getAutoUpdateInitiatorHandler() {
        return fotaManager.getAutoUpdateInitiatorHandler();
    }

    /**
     * Resets device-specific state on a first connection: the notification indicator, the alarm
     * data and hand-wash data for the new id, and the labs menu status for that id.
     */
    public void handleFirstConnection(String deviceId) {
        OTALOG.i(TAG, "handleFirstConnection(deviceId: " + deviceId + ")");
        WatchFaceUtils.resetNotificationIndicator();
        BandAlarmManager.getInstance().setConnectedDeviceId(deviceId);
        BandAlarmManager.getInstance().resetAlarmData();
        HandWashManager.getInstance().setConnectedDevice(deviceId);
        HandWashManager.getInstance().resetData();
        LabsUtil.setLabsMenuStatus(deviceId, 0, false);
    }

    /**
     * Resets the NotificationManager instance for the id, using mContext.
     */
    public void resetNotificationManagerWhenFirstTimeConnected(String deviceId) {
        OTALOG.i(TAG, "resetNotificationManagerWhenFirstTimeConnected(deviceId: " + deviceId + ")");
        NotificationManager.getInstance(deviceId).reset(mContext);
    }

    public void initConnType() {
    }

    /**
     * Returns true when the device has no Bluetooth adapter or the adapter is off; an exception
     * while asking returns false.
     */
    public boolean isBluetoothDisabled() {
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            return defaultAdapter == null || !defaultAdapter.isEnabled();
        } catch (Exception e) {
            com.samsung.wearable.hostmanager.utils.Log.e(TAG, "isBluetoothDisabled: " + e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends 1 for a visible camera controller and 0 otherwise; any failure along the provider
     * chain is printed and swallowed.
     */
    public void syncCCLabStatus(boolean cameraControllerStatus) {
        try {
            HMApplication.getWearableConnectionProvider().getMCCSAPService().getCcPacketSender().sendCCVisibilityInfoRequest(cameraControllerStatus ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored when the connection manager is missing.
     */
    public void setAutoSwitchOffOn(String deviceId, boolean value) {
        if (mWearableConnectionManager != null) {
            mWearableConnectionManager.setAutoSwitchOffOn(deviceId, value);
        }
    }

    /**
     * Also ignored without a connection manager; exceptions from the call are swallowed.
     */
    public void startCallService(String deviceId) {
        if (mWearableConnectionManager != null) {
            try {
                mWearableConnectionManager.startCallService(deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestToStartSync(String deviceId) {
        if(mSetupWizardEventHandler != null) {
            mSetupWizardEventHandler.requestToStartSync(deviceId);
        }
    }

    public void setupWizardStart(String deviceId) {
        if(mSetupWizardEventHandler != null) {
            mSetupWizardEventHandler.setupWizardStart(deviceId);
        }
    }


    /**
     * A null or empty address returns false without consulting the connection manager.
     */
    public boolean isConnected(String BTAddress) {
        if (TextUtils.isEmpty(BTAddress)) {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "isConnected() BTAddress is empty, return false");
            return false;
        }
        return mWearableConnectionManager.isConnected(BTAddress);
    }

    /**
     * Pushes the current locale through the concrete WearableConnectionManager.
     */
    public void sendLocaleToModen(){
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendLocaleToModen");
        ((WearableConnectionManager)mWearableConnectionManager).sendLocaleDetailsToModen();
    }

    /**
     * Logs the bytes with printByteArray before sending them; when the manager is missing it only
     * logs.
     */
    public void sendRunestoneData(byte[] data) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendRunestoneData: ");
        printByteArray(data);
        if (mWearableConnectionManager != null) {
            ((WearableConnectionManager) mWearableConnectionManager).sendRunestoneData(data);
        } else {
            com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendRunestoneData: mWearableConnectionManager is null");
        }
    }

    public boolean isConnectedOrConnecting() {
        return mWearableConnectionManager.isConnectedOrConnecting();
    }
    /**
     * Sends the same type 0, format 0, ID 2 message as getWearableInfo(); it returns false only
     * when no address is connected.
     */
    public boolean requestBatteryInfo() {
        String connectedDeviceId = getConnectedWearableDeviceID();
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "[BatteryInfo]::requestBatteryInfo() - connectedDeviceId: " + connectedDeviceId);
        if (TextUtils.isEmpty(connectedDeviceId)) {
            return false;
        }

        byte[] batteryInfoRequest = new SAMessageData.Builder()
                .setMessageType((byte) 0)
                .setMessageFormat((byte) 0)
                .setMessageID((byte) 2).build().getBytes();

        sendMessageFromFullSetting(batteryInfoRequest);

        return true;
    }
    /**
     * Returns 3 without sending when nothing is connected. Otherwise it sends the ID 17 message,
     * carrying batterySyncMode as parameter 0, to the full-setting channel and returns 1.
     */
    public int requestBatteryInfoSync(int batterySyncMode) {
        String connectedDeviceId = getConnectedWearableDeviceID();
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "[BatteryInfoSync]::requestBatteryInfoSync() - connectedDeviceId: " + connectedDeviceId+" batterySyncMode: "+batterySyncMode);
        if (TextUtils.isEmpty(connectedDeviceId)) {
            return 3;
        }

        byte[] batteryInfoRequest = new SAMessageData.Builder()
                .setMessageType((byte) 0)
                .setMessageFormat((byte) 0)
                .setMessageID((byte) 17).addParam((byte) 0, batterySyncMode).build().getBytes();

        sendMessageFromFullSetting(batteryInfoRequest);

        return 1;
    }

    /**
     * Reports app sync completion to the IUHostManager singleton.
     */
    public void syncAppsyncCompleted() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "syncAppsyncCompleted");
        IUHostManager.getInstance().onAppSyncInfo(true);
    }

    public boolean sendMessagetoHM(int msgType, final String data, String btaddress) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendMessagetoHM");
        return false;
    }

    /**
     * Broadcasts the file path, package name and app name under the nomarketapp_exists_device
     * action.
     */
    public void shownUnknownSourcePopupForApk(String filePath, String packageName, String appName) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "intent : com.samsung.android.gearOplugin.nomarketapp_exists_device");
        Intent intent = new Intent("com.samsung.android.gearOplugin.nomarketapp_exists_device");
        intent.putExtra("filePath", filePath);
        intent.putExtra("packageName", packageName);
        intent.putExtra("appName", appName);
        BroadcastHelper.sendBroadcast(mContext, intent);
    }

    public void startCmdSATokenTestMode(String deviceId, int cmd) {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "startCmdSATokenTestMode() starts... cmd : " + cmd);
    }

    /**
     * Falls back to the application context if mContext is not set yet, then runs a one-off status
     * logger.
     */
    public void startGSIMStatusLogging(String deviceId, boolean isConnected) {
        if (mContext == null) {
            mContext = getApplicationContext();
        }
        new GSIMLogger(mContext, deviceId, isConnected).startStatusGSIMLogger();
    }

    public void startRequestAppsIcon(String deviceId) {
        Log.i(TAG, "SCS::startRequestAppsIcon() starts...");
        if (TextUtils.isEmpty(deviceId)) {
            Log.i(TAG, "SCS::startRequestAppsIcon() deviceId is empty, can't requeset icons to gear");
        }
    }

    public void startRequestAuthCodeWithReqCode(int requestCode, String deviceID, String packageName) {
    }

    public void startRequestToken(int requestCode, String deviceID) {
    }

    /**
     * Maps an ID to one device fact for btaddress. ID 0 returns JSON such as
     * {"battery_level":80,"battery_charging_status":true}, and ID 8 returns capacity, voltage and
     * current as JSON, or null without properties. ID 4 returns the app files directory. ID 10
     * returns the locale number as text, but null when it is 90, and ID 11 returns the
     * notification indicator. A JSON error or an unmapped ID returns null.
     */
    public String getInfo(int ID, String btaddress) {
        String result = null;
        if(ID == 0){
            byte batteryLevel = BandInfoManager.getInstance().getBatteryLevel(btaddress);
            boolean batteryChargingStatus = BandInfoManager.getInstance().isCharging(btaddress);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("battery_level", batteryLevel);
                jsonObject.put("battery_charging_status", batteryChargingStatus);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ( ID == 1) {
            return BandInfoManager.getInstance().getBinaryVersion(btaddress);
        } else if ( ID == 2) {
            return BandInfoManager.getInstance().getModelNumber(btaddress);
        } else if ( ID == 3) {
            return BandInfoManager.getInstance().getModelName(btaddress);
        } else if ( ID == 4) {
            return HMApplication.getAppContext().getFilesDir().getAbsolutePath();
        } else if ( ID == 5) {
            return BandInfoManager.getInstance().getSerialNumber(btaddress);
        } else if ( ID == 6) {
            return BandInfoManager.getInstance().getBandSKUCode(btaddress);
        } else if ( ID == 19) {
            return BandInfoManager.getInstance().getBandSalesCode(btaddress);
        } else if ( ID == 7) {
            return BandInfoManager.getInstance().getRsrcVersion(btaddress);
        } else if ( ID == 8) {
            BatteryProperties batteryProperties = BandInfoManager.getInstance().getBatteryProperties(btaddress);
            if( batteryProperties != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("batteryCapacity", batteryProperties.batteryCapacity);
                    jsonObject.put("batteryVoltage", batteryProperties.batteryVoltage);
                    jsonObject.put("batteryAmpere", batteryProperties.batteryAmpere);
                    return jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (ID == 9) {
            return Boolean.valueOf(BandInfoManager.getInstance().getIsLocaleSupported(btaddress)).toString() ;
        } else if (ID == 10) {
            int locale = BandInfoManager.getInstance().getBandLocaleValue(btaddress);
            if(locale == 90) {
                return null;
            }
            return String.valueOf(locale);
        } else if (ID == 11) {
            result = WatchFaceUtils.getNotificationIndicator();
        }
        return result;
    }

    /**
     * Starts a screen capture transfer through ScreenBufferUtil.
     */
    public void sendScreenCaptureRequest() {
        com.samsung.wearable.hostmanager.utils.Log.i(TAG, "sendScreenCaptureRequest");
        ScreenBufferUtil.Companion.initScreenCaptureImageTransfer();
    }

}
