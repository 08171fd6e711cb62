/*
 * Presents the connection state of one wearable device on the home tab, acting as the presenter
 * for HMConnectionStatusTab. init stores the view and, after a delay, calls connectHostManager,
 * which leads to updateConnectionState once the host manager is available. Connection events from
 * ConnectionManager and broadcasts from mReceiver, both registered in prepare and released in
 * cleanup, feed setConnectedToGear. That method pushes the state into the view, DeviceStatusHelper
 * and HMConnectSwitchManager. Popups that arrive while the view is not showing are held in the
 * gearResetPopupLater and firstConnectionPopupLater flags and shown by start(). Nearly every
 * method dereferences mView, so init must run first.
 */
package com.samsung.wearable.bandplugin.activity.hometab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.activity.ConnectionUtil;
import com.samsung.wearable.bandplugin.activity.NotiTickerListener;
import com.samsung.wearable.bandplugin.activity.setting.HMConnectSwitchManager;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.bandplugin.util.LoggerUtil;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import registry.DeviceDatabase;

public class ConnectionPresenter implements CommonConnectionStatus.Presenter {
    private static final String TAG = "ModenPlugin::ConnectionPresenter";
    /**
     * Set when a reset-needed broadcast arrives while the view is not resumed. start() clears it
     * and shows the reset popup only if the device is then connected.
     */
    private boolean gearResetPopupLater;
    /**
     * Taken from the broadcast's "deviceId" extra. It is only logged by resetGear and is cleared
     * by cleanup.
     */
    private String deviceIdForReset = null;
    /**
     * True from connect() until a connected or disconnected event, a disconnect() call, or
     * setConnectedToGear(true).
     */
    private boolean isConnecting = false;
    private DeviceStatusHelper mDeviceStatusHelper;
    private BatteryInfoHelper mBatteryInfoHelper;
    /**
     * Null until init, which every other method here relies on having run.
     */
    private HMConnectionStatusTab mView = null;
    /**
     * Set just before the activity restart on RESET_GEAR_RECONNECT. start() clears it and shows
     * the first-connection popup if connected.
     */
    private boolean firstConnectionPopupLater;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty, and setDeviceId ignores null or empty ids, so this stays "" if the constructor
     * was given an empty id.
     */
    private String mDeviceId = "";
    private HMConnectSwitchManager mHMConnectSwitchManager;
    /**
     * Once set, it stays true for the presenter's lifetime, because only setRetryFailed writes it.
     */
    private boolean retryFailed = false;

    public ConnectionPresenter(String deviceId) {
        setDeviceId(deviceId);
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates the presenter. Every message, whatever its what value, shows the reset popup; the
     * messages sent here use obtainMessage(), so what is 0.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HostManagerInterface.getInstance().logging(TAG,
                    "CM::mHandler() : " + msg.what);
            Log.i(TAG, "CM::mResetGearHandler() : " + msg.what);
            // Because the popup goes through the handler, it appears on that looper after the
            // current work finishes, not inside the sender's call.
            mView.showGearResetPopup();
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // A reset-needed broadcast records which device needs the reset and shows the reset
            // popup, now if the view is resumed or else on the next start().
            if (("android.intent.watchmanager.action.WEARABLE_RESET_NEEDED").equals(action)) {
                HostManagerInterface.getInstance().logging(TAG,
                        "CM::Receive Gear reset broadcast from HostManager!, send Message to Handler.");
                deviceIdForReset = intent.getStringExtra("deviceId");
                if (mView.isResumed()) {
                    mHandler.sendMessage(mHandler.obtainMessage());
                } else {
                    gearResetPopupLater = true;
                }
            } else if (("com.samsung.android.watchmanager.ACTION_FULL_SYNC_NEEDED").equals(action)) {
                HostManagerInterface.getInstance().logging(TAG, "CM::Receive ACTION_FULL_SYNC_NEEDED.");
                // Clears the stored checking time under the "pmsharedprefernece" file name before
                // the view shows the full-sync status.
                TipsSetting.clearCheckingTime(context, "pmsharedprefernece");
                mView.showFullSyncStatus();
            }
        }
    };

    /**
     * Subscribed in prepare and unsubscribed in cleanup; between those calls, each
     * ConnectionManager event reaches this presenter.
     */
    private ConnectionManager.IEvents mConnectionEvents = new ConnectionManager.IEvents() {
        @Override
        public void onConnected() {

            // Events that arrive while the view is not added are dropped, so the UI catches up
            // only when start() or updateConnectionState re-reads the state.
            if (!mView.isAdded()) {
                Log.d(TAG, "onConnected: fragment not added to its activity!");
                return;
            }

            // Both values are only used in the log line below.
            boolean isSignedIn = HostManagerUtils.isSignedIn(mView.getViewContext());
            boolean isSamsungDevice = HostManagerUtils.isSamsungDevice();

            HostManagerInterface.getInstance().logging(TAG,
                    "onConnected :: isSignedIn [" + isSignedIn + "], isSamsungDevice [" + isSamsungDevice + "]");

            setConnectedToGear(true);

            isConnecting = false;
        }

        @Override
        public void onDisconnected() {
            if (!mView.isAdded()) {
                Log.d(TAG, "onConnected: fragment not added to its activity!");
                return;
            }

            HostManagerInterface.getInstance().logging(TAG, "onDisconnected");
            isConnecting = false;

            setConnectedToGear(false);
        }

        @Override
        public void onReceived(Intent intent) {
            HostManagerInterface.getInstance().logging(TAG,
                    "CM::onReceived()" + "action = " + intent.getAction());
            // The flag is set before restartActivity, so that start() on this presenter shows the
            // first-connection popup once connected.
            if (("android.intent.watchmanager.action.RESET_GEAR_RECONNECT").equals(intent.getAction())) {
                firstConnectionPopupLater = true;
                Log.d(TAG, "CM::startActivity HMMainFragmentActivity"
                        + " to show FirstConnectionPopup");
                mView.restartActivity(mDeviceId);

            }
        }
    };

    /**
     * Calls doGSIMStatusLog at most once per period per device, keeping the last time as a
     * millisecond string in "hm_common_temp_pref". With no stored time it logs right away.
     * Otherwise it logs only when more than 7 whole days have passed, and a stored value that is
     * not numeric makes Long.parseLong throw NumberFormatException.
     */
    private void checkGSIMLogging() {
        String lastTime = HostManagerInterface.getInstance().getPreferenceWithFilename(mDeviceId,
                "hm_common_temp_pref",
                "last_update_gsim_logging_time");
        long currentTime = System.currentTimeMillis();

        if ((lastTime == null) || ("".equals(lastTime))) {
            Log.d(TAG, "checkGSIMLogging()::This is first time to log.");

            HostManagerInterface.getInstance().setPreferenceWithFilename(mDeviceId,
                    "hm_common_temp_pref",
                    "last_update_gsim_logging_time",
                    String.valueOf(currentTime));
            HostManagerInterface.getInstance().doGSIMStatusLog(mDeviceId);
        } else {
            // Integer division truncates to whole days. For example, 691,200,000 ms gives 8, which
            // logs, while 7 days and 23 hours gives 7, which does not. A clock set backwards gives
            // a negative gap, so nothing is logged.
            long diffTimeDay = (currentTime - Long.parseLong(lastTime)) / 1000 / 60 / 60 / 24;
            Log.d(TAG, "checkGSIMLogging()::Time Gap is(day) = " + diffTimeDay);

            if (diffTimeDay > 7) {
                HostManagerInterface.getInstance().setPreferenceWithFilename(mDeviceId,
                        "hm_common_temp_pref",
                        "last_update_gsim_logging_time",
                        String.valueOf(currentTime));
                HostManagerInterface.getInstance().doGSIMStatusLog(mDeviceId);
            }
        }
    }

    /**
     * Logs event "G011" as "off_to_on" when the preference is missing, empty or "true" in any
     * case. Any other string parses to false and logs "on_to_off".
     */
    private void logWiFiAPSyncState() {

        if ((mDeviceId == null) || (mDeviceId.isEmpty()) || (mView.getViewContext() == null)) {
            return;
        }

        String globalAutoSync = HostManagerInterface.getInstance().getPreference(mDeviceId,
                "sync_wifi_profiles_available");
        boolean bSyncState = true;
        if (globalAutoSync != null && !globalAutoSync.isEmpty()) {
            bSyncState = (Boolean.valueOf(globalAutoSync)).booleanValue();
        }
        LoggerUtil.insertLog(mView.getViewContext(), "G011", bSyncState ? "off_to_on" : "on_to_off");
    }

    private void requestGearSettingFullSync() {
        // A full sync is requested only while the BaseHostManagerInterface object is available.
        if ((BaseHostManagerInterface.getObject() == null) || (!BaseHostManagerInterface.getObject().IsAvailable())) {
            return;
        }
        Log.d(TAG, "requestGearSettingFullSync()");
        HostManagerInterface.getInstance().settingSync(
                31,
                null, null, "fullsync");
    }

    /**
     * These static accessors read and write the private fields of the given presenter directly,
     * with no checks. setIsConnecting has the same effect as setConnecting.
     */
    public static String getDeviceId(ConnectionPresenter presenter) {
        return presenter.mDeviceId;
    }

    public static HMConnectionStatusTab getView(ConnectionPresenter presenter) {
        return presenter.mView;
    }

    public static void setDeviceIdForReset(ConnectionPresenter presenter, String deviceId) {
        presenter.deviceIdForReset = deviceId;
    }

    public static void setFirstConnectionPopupLater(ConnectionPresenter presenter, boolean isLater) {
        presenter.firstConnectionPopupLater = isLater;
    }

    public static void setIsConnecting(ConnectionPresenter presenter, boolean isConnecting) {
        presenter.isConnecting = isConnecting;
    }

    private void updateConnectionState() {
        Log.d(TAG, "updateConnectionState()");

        // ConnectionManager's cached status is refreshed first, so the getConnectionStatus call on
        // the next line returns the host manager's current value.
        ConnectionManager.getInstance().setConnectionStatus(HostManagerInterface.getInstance().isConnected(mDeviceId));
        boolean connectionStatus = this.getConnectionStatus();
        setConnectedToGear(connectionStatus);

        // When the device is connected for the first time, pop-up message appears.
        if (HostManagerInterface.getInstance()
                .getIsfirstConnection() || "false".equals(HostManagerInterface.getInstance().getPreference(mDeviceId, "isSetupWizardComplete"))) {

            Log.d(TAG, "CM::" + "isFirstConnection is true");

            // The pending connect is cancelled whenever this is a first connection, whether or not
            // the popup is shown.
            ConnectionUtil.cancelConnectDevice();
            // The popup is skipped when the last requested connection type is 2, the same value
            // the cancel methods pass to manageConnectionInfo. Otherwise it is shown only while
            // connected.
            if (HostManagerInterface.getInstance().getLastRequestedConnectionType() == 2) {
                Log.d(TAG, "CM::" + "firstConnectionPopup, "
                        + "Disconnection was requested before, then don't createDialog and just return");
            } else if (connectionStatus) {
                mView.showFirstConnectionPopup();
            }
        }

        // The reset popup is queued through mHandler only when a reset is pending and the device
        // is connected.
        if (HostManagerInterface.getInstance().getIsGearResetNeeded() && connectionStatus) {
            mHandler.sendMessage(mHandler.obtainMessage());
        }

        mView.establishedHMConnection();

        // 2 = connected, 1 = disconnected
        int status = 2;
        if (!connectionStatus) {
            status = 1;
        }
        HostManagerInterface.getInstance().logging(TAG,
                "updateConnectionState() request db update, mDeviceId : " + mDeviceId + " connStatus : " + status);

        // The database is written on every call, with the same mDeviceId used above, even when
        // that id is "".
        DeviceDatabase.updateConnectionStatus(mView.getViewContext(), mDeviceId, status);
    }

    @Override
    public void cancelConnectAfterGearReset() {
        // Clears the first-connection flag and the connection type before asking
        // manageConnectionInfo with 2 for this device.
        Log.d(TAG, "cancelConnectAfterGearReset");
        HostManagerInterface.getInstance().setIsFirstConnection(false);
        HostManagerInterface.getInstance().initConnType();
        HostManagerInterface.getInstance().manageConnectionInfo(mDeviceId, 2);
    }

    @Override
    public void cancelResetGear() {
        Log.d(TAG, "RESET::cancelResetGear");
        // Prefers the id of the currently connected wearable and falls back to mDeviceId when that
        // is null or empty.
        String btAddress = HostManagerUtils.getConnectedWearableDeviceID(mView.getViewContext().getApplicationContext());
        if (TextUtils.isEmpty(btAddress))
            btAddress = mDeviceId;

        if (btAddress != null) {
            HostManagerInterface.getInstance().logging(TAG, "RESET::CM::Cancel disconnect connection, go to DeviceListActivity");
            HostManagerInterface.getInstance().manageConnectionInfo(btAddress, 2);
        } else {
            HostManagerInterface.getInstance().logging(TAG,
                    "RESET::cancelResetGear() BTAddress is null");
        }
    }

    @Override
    public void cleanup() {
        // Undoes prepare. unregisterReceiver throws IllegalArgumentException for a receiver that
        // is not registered; the catch lets cleanup run twice or without prepare.
        Log.i(TAG, "cleanup");
        ConnectionManager.getInstance().unsubscribe(mConnectionEvents);

        deviceIdForReset = null;
        try {
            mView.getViewContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {
            Log.d(TAG, "cleanup: Error: " + e);
        }
    }

    @Override
    public void connect(int retryFrom) {
        // retryFrom 0 or 2 marks the retry as failed, while -1 from connectAutoSwitchDevice does
        // not. The switch manager is created lazily and reused, and its device id is refreshed
        // each time in case setDeviceId changed it.
        Log.i(TAG, "connect: retrying from: " + retryFrom);
        if (retryFrom == 0 ||
                retryFrom == 2) {
            setRetryFailed();
        }
        HostManagerInterface.getInstance().logging(TAG, "onClickConnection() - CONNECTED");

        if (mHMConnectSwitchManager == null) {
            mHMConnectSwitchManager = new HMConnectSwitchManager(mView.getViewContext(), mDeviceId);
        } else {
            mHMConnectSwitchManager.setDeviceId(mDeviceId);
        }
        mHMConnectSwitchManager.onClickConnection(retryFrom, false);
        isConnecting = true;
    }

    @Override
    public void connectAfterGearReset() {
        Log.d(TAG, "connectAfterGearReset");
        HostManagerInterface.getInstance().initConnType();
    }

    public void connectAutoSwitchDevice() {
        Log.d(TAG, "connectAutoSwitchDevice()");
        connect(-1);
    }

    @Override
    public void connectHostManager() {
        // With the host manager already available, the state update runs 10 ms later on the
        // calling thread's looper and does not request a full sync. Otherwise connectCallback is
        // installed before init, so it is in place when the host manager connects, and that path
        // also requests a full settings sync.
        Log.d(TAG, "connectHostManager");
        if ((BaseHostManagerInterface.getObject() != null) && (BaseHostManagerInterface.getObject().IsAvailable())) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                ConnectionManager.getInstance().init();
                updateConnectionState();
                checkGSIMLogging();
                logWiFiAPSyncState();
            }, 10L);

            return;
        }

        HostManagerInterface.getInstance().connectCallback = () -> {
            Log.d(TAG, "connectHostManager()::connected HostManager");

            ConnectionManager.getInstance().init();
            updateConnectionState();
            checkGSIMLogging();
            logWiFiAPSyncState();
            requestGearSettingFullSync();
        };

        HostManagerInterface.getInstance().init(HostManagerApplication.getAppContext());
        HostManagerInterface.getInstance().setNotiTicker(new NotiTickerListener(mView.getViewWindow()));
    }

    @Override
    public void destroy() {
        // Both helpers must be non-null; a second call without start() in between throws
        // NullPointerException because they are set to null here. start() recreates them.
        mDeviceStatusHelper.destroy();
        mDeviceStatusHelper = null;
        mBatteryInfoHelper.destroy();
        mBatteryInfoHelper = null;
    }

    @Override
    public void disconnect(int retryFrom) {
        Log.i(TAG, "disconnect");
        HostManagerInterface.getInstance().logging(TAG, "onClickConnection() - DISCONNECTED");

        if (mHMConnectSwitchManager == null) {
            mHMConnectSwitchManager = new HMConnectSwitchManager(mView.getViewContext(), mDeviceId);
        } else {
            mHMConnectSwitchManager.setDeviceId(mDeviceId);
        }
        mHMConnectSwitchManager.onClickConnection(retryFrom, true);
        isConnecting = false;
    }

    @Override
    public void disconnectHostManager(boolean canKill) {
        Log.d(TAG, "disconnectHostManager() starts... canKill : " + canKill);
        // ConnectionManager and the ticker are always torn down, but the host manager itself is
        // disconnected only when canKill is true.
        ConnectionManager.getInstance().destroy();
        HostManagerInterface.getInstance().setNotiTicker(null);
        if (canKill) {
            HostManagerInterface.getInstance().disconnect(HostManagerApplication.getAppContext());
        }
    }

    @Override
    public void getBatteryUsageData() {
        mBatteryInfoHelper.getBatteryUsageData();
    }

    @Override
    public int getConnectType() {
        return HostManagerUtils.getConnectedType(mDeviceId);
    }

    @Override
    public boolean getConnectionStatus() {
        return ConnectionManager.getInstance().getConnectionStatus();
    }

    @Override
    public String getCurrentDeviceId() {
        return mDeviceId;
    }

    public boolean getRetryFailed() {
        return retryFailed;
    }

    public DeviceStatusHelper getmDeviceStatusHelper() {
        return mDeviceStatusHelper;
    }

    @Override
    public void init(CommonConnectionStatus.View view) {
        // The view is stored first because the helpers and connectHostManager use it. The helpers
        // are prepared immediately, while connectHostManager runs 1500 ms later on the calling
        // thread's looper.
        mView = (HMConnectionStatusTab) view;
        mView.setPresenter(this);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Log.d(TAG, "now going to connect the host manager");
            connectHostManager();
        }, 1500L);

        mDeviceStatusHelper = new DeviceStatusHelper(mView);
        mDeviceStatusHelper.prepare();
        mBatteryInfoHelper = new BatteryInfoHelper(mDeviceId, mView, this);
        mBatteryInfoHelper.prepare();
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    @Override
    public void prepare() {
        Log.d(TAG, "prepare");
        // Subscribes to connection events and registers the receiver. Only senders holding the
        // host manager permission can reach it. From API 33, registerReceiver needs an explicit
        // export flag, and RECEIVER_EXPORTED accepts broadcasts from other apps that hold that
        // permission.
        ConnectionManager.getInstance().subscribe(mConnectionEvents);

        HostManagerInterface.getInstance().registerGearLogs(mDeviceId);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.watchmanager.action.RESET_GEAR_RECONNECT");
        intentFilter.addAction("android.intent.watchmanager.action.WEARABLE_RESET_NEEDED");
        intentFilter.addAction("com.samsung.android.app.watchmanager.widget.SAPCONNECT");
        intentFilter.addAction("com.samsung.android.watchmanager.ACTION_FULL_SYNC_NEEDED");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mView.getViewContext().registerReceiver(mReceiver,
                    intentFilter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null,
                    Context.RECEIVER_EXPORTED);
        } else {
            mView.getViewContext().registerReceiver(mReceiver,
                    intentFilter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null);
        }
    }

    @Override
    public void resetGear() {
        // Only logs the pending reset device id; it sends nothing itself.
        Log.d(TAG, "resetGear");

        HostManagerInterface.getInstance().logging(TAG,
                "CM::Reset send Json message for Gear reset...deviceIdForReset = " + deviceIdForReset);
    }

    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "result, requestCode [" + requestCode + "], resultCode [" + resultCode + "]");

    }

    public void setConnectedToGear(boolean connected) {
        // Returns before touching helpers or dialogs when the view is closed. Only the connected
        // branch clears isConnecting; the disconnected branch leaves it as it is.
        Log.i(TAG, "CM::setConnectedToGear(), connected [" + connected + "]");
        HostManagerInterface.getInstance().logging(TAG, "setConnectedToGear [" + connected + "]");

        if (CardUtils.isViewClosed(mView)) {
            return;
        }

        if ((mDeviceStatusHelper != null)) {
            mDeviceStatusHelper.connectionEvent(connected);
        }

        if (connected) {
            mView.showConnectedStatus();
            isConnecting = false;
            if (mHMConnectSwitchManager != null) {
                mHMConnectSwitchManager.dismissConnectDialog();
            } else {
                Log.e(TAG,"mHMConnectSwitchManager == null");
            }
        } else {
            mView.showDisconnectedStatus();
            if (mHMConnectSwitchManager != null) {
                mHMConnectSwitchManager.dismissDisconnectDialog();
            } else {
                Log.e(TAG,"mHMConnectSwitchManager == null");
            }
        }
    }

    public void setConnecting(boolean connecting) {
        isConnecting = connecting;
    }

    public void setDeviceId(String deviceId) {
        // A null or empty id is rejected, and the previous id stays in use.
        if (TextUtils.isEmpty(deviceId)) {
            Log.e(TAG, "deviceId could not be null");
            return;
        }

        mDeviceId = deviceId;
    }

    public void setRetryFailed() {
        retryFailed = true;
    }

    @Override
    public void start() {
        // Refreshes the cached status, then rebinds the helpers to the current view, or recreates
        // them if destroy() has set them to null. Each deferred popup flag is cleared whether or
        // not its popup is shown, so a popup deferred while disconnected is dropped.
        Log.i(TAG, "ConnectionPresenter::start");
        ConnectionManager.getInstance().setConnectionStatus(HostManagerInterface.getInstance().isConnected(mDeviceId));

        if (mDeviceStatusHelper == null) {
            mDeviceStatusHelper = new DeviceStatusHelper(mView);
        } else {
            mDeviceStatusHelper.setmView(mView);
        }
        mDeviceStatusHelper.start();
        if (mBatteryInfoHelper == null) {
            mBatteryInfoHelper = new BatteryInfoHelper(mDeviceId, mView, this);
        } else {
            mBatteryInfoHelper.setmView(mView);
        }

        setConnectedToGear(HostManagerInterface.getInstance().isConnected(mDeviceId));

        if (firstConnectionPopupLater) {
            firstConnectionPopupLater = false;
            if (this.getConnectionStatus()) {
                mView.showFirstConnectionPopup();
            }
        }

        if (gearResetPopupLater) {
            Log.d(TAG, "RESET::start() gearResetPopupLater is true, run gear reset popup");
            gearResetPopupLater = false;
            if (getConnectionStatus()) {
                mView.showGearResetPopup();
            }
        }
    }
}
