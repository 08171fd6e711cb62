/*
 * Bridges the host app and an update library for a connected band through one shared helper
 * instance that holds a logical library connection flag, a sending flag and a battery level.
 * Connection changes, auto-update settings and device details for the library go through the
 * library's event handlers. The battery level arrives through a broadcast receiver set up by
 * registerBatteryReceiver; the first matching broadcast stores the level and unregisters the
 * receiver. Connection events from the real-connection callback wait two seconds on the main
 * thread before they are forwarded, and on connect a stored update status is reported back to the
 * library.
 */
package com.samsung.wearable.providers.torritix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.samsung.accessory.torritix.AccessoryEventHandler;
import com.samsung.accessory.torritix.AutoUpdateState;
import com.samsung.accessory.torritix.TorriTixEventHandler;
import com.samsung.accessory.torritix.controller.ConnectionController;
import com.samsung.accessory.torritix.controller.ConsumerInfo;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.suota.logs.OTALOG;
import com.samsung.wearable.hostmanager.suota.utils.FotaSharedPrefUtils;

/**
 * Only one object exists: the constructor is private and the instance is created by the nested
 * FotaConnectionHelper holder.
 */
public class TorriTixHelper
{
    private static final String TAG = "TorriTixHelper";
    /**
     * The receiver's intent filter and its onReceive check both use this action string.
     */
    private static String ACTION_BATTERY_LEVEL = "com.samsung.android.app.watchmanager.widget.getwearablebatterystatus.LEVEL";
    private boolean isInSendingState = false;
    /**
     * -1 means no level has been received yet; a broadcast or the firmware check in
     * getBatteryLevel can replace it.
     */
    private int batteryLevel = -1;
    BatteryLevelReceiver blr = null;
    /**
     * Only set by makeFotaConnection, destroyFotaConnection or its setter; it is separate from the
     * real link state held in mBandFotaRealConnection.
     */
    private boolean fotaLibLogicalConnection = false;
    private ConnectionController.ConnectionResultCallback connectionResultCallback;


    public class BatteryLevelReceiver extends BroadcastReceiver
    {
        public BatteryLevelReceiver() {    }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            OTALOG.d(TAG, "receive intent: " + intent.getAction());
            if (getBatteryLevelAction().equals(intent.getAction()))
            {
                // A broadcast without the extra stores -1, and setBatteryLevel still unregisters
                // the receiver, so each registration takes exactly one reading.
                int status = intent.getIntExtra("batterylevel", -1);
                setBatteryLevel(status);
            }
        }
    }

    public void makeFotaConnection() {
        OTALOG.d(TAG, "makeFotaConnection");
        setFotaLibLogicalConnection(true);
    }

    /**
     * Success is reported at once, without waiting for any link, once the flag is set.
     */
    public void makeFotaConnection(ConnectionController.ConnectionResultCallback connectionResultCallback) {
        OTALOG.d(TAG, "makeFotaConnection with callback");
        this.connectionResultCallback = connectionResultCallback;
        setFotaLibLogicalConnection(true);
        connectionResultCallback.onSuccess();
    }

    public static void triggerReportUpdateResult(TorriTixHelper torriTixHelper)
    {
        torriTixHelper.reportUpdateResult();
    }

    public static class FotaConnectionHelper {
        /**
         * The instance is created when the holder class is first initialized, which is on the
         * first getInstance call; JVM class initialization makes that creation thread-safe.
         */
        private static final TorriTixHelper INSTANCE = new TorriTixHelper();

        private FotaConnectionHelper() {}

        public static TorriTixHelper getInstance() {
            return INSTANCE;
        }
    }

    public static String getBatteryLevelAction() {
        return ACTION_BATTERY_LEVEL;
    }

    private boolean checkBLEConnectionStatus() {
        String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        OTALOG.i(TAG, "[checkBLEConnectionStatus] connectedBTAddress: " + deviceId);
        // A null or empty address counts as no BLE connection.
        return deviceId != null && !deviceId.isEmpty();
    }

    private TorriTixHelper() {
        mBandFotaRealConnection = new BandFotaRealConnection();
    }

    public static TorriTixHelper getInstance() {
        return FotaConnectionHelper.getInstance();
    }

    private void reportUpdateResult()
    {
        int currentFotaStatus0 = FotaSharedPrefUtils.getCurrentFOTAStatus(HMApplication.getAppContext());
        OTALOG.i(TAG, "[reportUpdateResult] currentFotaStatus: " + currentFotaStatus0);
        try
        {
            // When the status equals 57356 it is reset to 57344 before success is reported, so a
            // later call (each reconnect triggers one) matches neither branch and does not report
            // again.
            if (currentFotaStatus0 == 57356)
            {
                OTALOG.i(TAG, "[reportUpdateResult] Update done, reportUpdateResult to fota provider lib");
                FotaSharedPrefUtils.setCurrentFOTAStatus(HMApplication.getAppContext(), 57344);
                AccessoryEventHandler.getInstance().reportUpdateResult(getConsumerInfo(), true);
            }
            else if (currentFotaStatus0 == 57352)
            {
                OTALOG.i(TAG, "[reportUpdateResult] previous fota UPDATE_COPYING_FAILED");
                // With no binary path recorded the status is reset to 57344; otherwise it stays at
                // 57352. Any exception is printed and swallowed.
                if (FotaRequestController.fotaBinaryFilePath.isEmpty())
                {
                    OTALOG.i(TAG, "[reportUpdateResult] file is not present");
                    FotaSharedPrefUtils.setCurrentFOTAStatus(HMApplication.getAppContext(), 57344);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void setDummyBatteryLevel()
    {
        try
        {
            String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
            String firmwareVersion = BandInfoManager.getInstance().getBinaryVersion(deviceId);
            // The last three characters are compared lexicographically: "WK3" is <= "WK5", so the
            // level is forced to 100; "WL1" is greater because 'L' > 'K', so it is left alone. A
            // version shorter than three characters throws, and the catch leaves the level
            // unchanged.
            String last3Characters = firmwareVersion.substring(firmwareVersion.length() - 3);
            if ((last3Characters.compareTo("WK5") <= 0))
            {
                OTALOG.d(TAG, "[setDummyBatteryLevel] Fit3 FirmwareVersion: R390XXU0AWK5 or lower, dummy battery level required");
                this.batteryLevel = 100;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void unregisterBatteryReceiver()
    {
        OTALOG.d(TAG, "unregisterBatteryReceiver inside");
        // The null check makes repeat calls harmless, and clearing the field lets
        // registerBatteryReceiver register a new receiver later.
        if (this.blr != null)
        {
            HMApplication.getAppContext().unregisterReceiver(this.blr);
            this.blr = null;
        }
    }

    public boolean dataChargeWarningInMenuVisibilityStatus()
    {
        AccessoryEventHandler.getInstance();
        boolean isDataChargeWarningNeed = AccessoryEventHandler.needsDataChargeWarningInMenu();
        OTALOG.i(TAG, "[dataChargeWarningInMenuVisibilityStatus] autoUpdateState: " + isDataChargeWarningNeed);
        return isDataChargeWarningNeed;
    }

    public void destroyFotaConnection()
    {
        OTALOG.d(TAG, "destroyFotaConnection");
        setFotaLibLogicalConnection(false);
    }

    public void executeAutoUpdate(Context context)
    {
        OTALOG.i(TAG, "[executeAutoUpdate] ");
        TorriTixEventHandler.executeAutoUpdate(context);

    }

    public void fotaDeviceConnectionChanged(boolean connectionStatus, int fotaConnectionLayer)
    {
        OTALOG.d(TAG, "[fotaDeviceConnectionChanged] state: " + connectionStatus + " fotaConnectionLayer: " + fotaConnectionLayer);
        boolean shouldReturn = false;
        try {
            // layer 0: SPP, layer 1: BLE
            if ((fotaConnectionLayer == 0) && (!connectionStatus))
            {
                if (FotaSharedPrefUtils.getCurrentFOTAStatus(HMApplication.getAppContext()) == 57350) {
                    shouldReturn = true;
                }
            }
            else if ((fotaConnectionLayer == 1) && (!connectionStatus))
            {
                boolean connectionStatus1 = checkBLEConnectionStatus();
                OTALOG.i(TAG, "[fotaDeviceConnectionChanged] switching connection layer from SPP to BLE, connectionStatus: " + connectionStatus1);
                TorriTixEventHandler.deviceConnectionChanged(HMApplication.getAppContext(), connectionStatus1);
                shouldReturn = true;
            }
            if(shouldReturn) {
                return;
            }
            // Only reached when neither layer branch has already handled the event.
            if (HMApplication.getAppContext() == null)
            {
                OTALOG.e(TAG, "[fotaDeviceConnectionChanged] context is null");
                return;
            }
            TorriTixEventHandler.deviceConnectionChanged(HMApplication.getAppContext(), connectionStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AutoUpdateState getAutoUpdateState()
    {
        AutoUpdateState autoUpdateState = AccessoryEventHandler.getInstance().getAutoUpdateState();
        OTALOG.i(TAG, "[getAutoUpdateState] autoUpdateState: " + autoUpdateState.getValue());
        return autoUpdateState;
    }

    public int getBatteryLevel()
    {
        // The firmware check runs on every call, so a level received by broadcast can be
        // overridden to 100.
        setDummyBatteryLevel();
        OTALOG.d(TAG, "getBatteryLevel: " + this.batteryLevel);
        return this.batteryLevel;
    }

    public ConsumerInfo getConsumerInfo()
    {
        OTALOG.d(TAG, "getConsumerInfo");

        ConsumerInfo consumerInfo = null;
        String connectedBTAddress1 = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        // If no device is connected, the last connected address is used; if that is empty too, the
        // method returns null.
        if(TextUtils.isEmpty(connectedBTAddress1)) {
            OTALOG.d(TAG, "getConsumerInfo Connected device ID is null!! So fetching last device ID connected");
            connectedBTAddress1 = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
        }
        if (!TextUtils.isEmpty(connectedBTAddress1) && connectedBTAddress1 != null)
        {
            // For example, "AA:BB:CC:DD:EE:FF" becomes "TWID:AABBCCDDEEFF".
            String deviceId = "TWID:" + connectedBTAddress1.replace(":", "");
            String model = BandInfoManager.getInstance().getModelNumber(connectedBTAddress1);
            String skuCode = BandInfoManager.getInstance().getBandSKUCode(connectedBTAddress1);
            String firmwareVersion = BandInfoManager.getInstance().getBinaryVersion(connectedBTAddress1) + "/" + BandInfoManager.getInstance().getBinaryVersion(connectedBTAddress1) + "/";
            String serialNumber = BandInfoManager.getInstance().getSerialNumber(connectedBTAddress1);
            String unNumber = BandInfoManager.getInstance().getBandChipID(connectedBTAddress1);
            if (!TextUtils.isEmpty(unNumber)) {
                // The value is upper-cased before the prefix is stripped, so a lowercase "twid:"
                // prefix becomes "TWID:" and is removed too.
                unNumber = unNumber.toUpperCase();
            } else {
                OTALOG.i(TAG, "unNumber is empty");
                unNumber = "";
            }
            unNumber = unNumber.replace("TWID:", ""); // Extract UN number
            String salesCode = BandInfoManager.getInstance().getBandSalesCode(connectedBTAddress1);
            // This masked id only appears in the log; ConsumerInfo receives the TWID-formatted
            // deviceId.
            String customerId = "######" + FotaSharedPrefUtils.getDeviceIdWithLastFourDigit(connectedBTAddress1);

            OTALOG.i(TAG, "==Consumer Info==\n" + "deviceId: " + customerId + "\n" + "modelNumber: " + model + "\n" + "skuCode: " + skuCode + "\n" + "salesCode: " + salesCode + "\n" + "firmwareVersion: " + firmwareVersion + "\n" + "unNumber: " + unNumber);
            consumerInfo = new ConsumerInfo(deviceId, model, salesCode, firmwareVersion, unNumber, serialNumber, isAutoUpdateSupported());
        }
        return consumerInfo;
    }

    public boolean getIsInSendingState()
    {
        return this.isInSendingState;
    }

    public Boolean isAutoUpdate()
    {
        Boolean isAutoUpdate = AccessoryEventHandler.getInstance().isAutoUpdate();
        OTALOG.i(TAG, "[isAutoUpdate] " + isAutoUpdate);
        return isAutoUpdate;
    }

    public boolean isAutoUpdateSupported()
    {
        return true;
    }

    private BandFotaRealConnection mBandFotaRealConnection;

    public boolean isDeviceConnectedWithFota() {
        OTALOG.d(TAG, "isDeviceConnectedWithFota");
        // The constructor always sets this field, so the null branch only guards against later
        // changes.
        if(mBandFotaRealConnection == null) {
            OTALOG.d(TAG, "isDeviceConnectedWithFota mBandFotaRealConnection is NULL");
            return false;
        }
        return mBandFotaRealConnection.isConnected();
    }

    public boolean isFotaLibLogicalConnection() {
        OTALOG.d(TAG,"isFotaLibLogicalConnection returning value: " + fotaLibLogicalConnection);
        return fotaLibLogicalConnection;
    }

    public void registerBatteryReceiver()
    {
        OTALOG.d(TAG, "[registerBatteryReceiver]");
        // Only one receiver is registered at a time; repeat calls skip registration but still
        // request wearable info below.
        if (this.blr == null)
        {
            this.blr = new BatteryLevelReceiver();
            IntentFilter filter = new IntentFilter(getBatteryLevelAction());
            // Android 13 and later requires an explicit export flag for receivers registered at
            // runtime; RECEIVER_EXPORTED lets broadcasts from other apps arrive.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                HMApplication.getAppContext().registerReceiver(this.blr, filter, null, null, Context.RECEIVER_EXPORTED);
            }
            else
            {
                HMApplication.getAppContext().registerReceiver(this.blr, filter);
            }
        }
        if (IUHostManager.getInstance().getmHostManager() != null)
        {
            IUHostManager.getInstance().getmHostManager().getWearableInfo();
        }
        else
        {
            OTALOG.i(TAG, "[registerBatteryReceiver] instance of HostManager is null");
        }
    }

    public void setAutoUpdateState(AutoUpdateState autoUpdateState)
    {
        OTALOG.i(TAG, "[setAutoUpdateState] autoUpdateState: " + autoUpdateState);
        AccessoryEventHandler.getInstance().setAutoUpdateState(autoUpdateState);
    }

    public void setBatteryLevel(int paramInt)
    {
        OTALOG.d(TAG, "setBatteryLevel: " + paramInt);
        // Unregistering here makes the receiver one-shot; the value is stored even when it is -1.
        unregisterBatteryReceiver();
        this.batteryLevel = paramInt;
    }

    public void setFotaLibLogicalConnection(boolean connection) {
        OTALOG.d(TAG, "setFotaLibLogicalConnection value: " + connection);
        fotaLibLogicalConnection = connection;
    }

    public void setIsInSendingState(boolean paramBoolean)
    {
        this.isInSendingState = paramBoolean;
    }

    public void showBandFotaLastUpdatePage()
    {
        TorriTixEventHandler.lastUpdate(HMApplication.getAppContext());
    }

    public BandFotaRealConnection.RealConnectionCallback bandDeviceConnectionCallback = new BandFotaRealConnection.RealConnectionCallback() {
        @Override
        public void onFOTAConnectionStateChanged(final boolean connectionState, final int fotaConnectionLayer) {
            OTALOG.d(TAG, "[bandDeviceConnectionCallback][onFOTAConnectionStateChanged]");
            // Each event posts its own runnable with a 2000 ms delay and none are cancelled, so
            // rapid toggles are all delivered in the order they arrived.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    fotaDeviceConnectionChanged(connectionState, fotaConnectionLayer);
                    if(connectionState) {
                        // Once the connect event has been forwarded, any pending update status is
                        // reported to the library.
                        triggerReportUpdateResult(TorriTixHelper.this);
                    }
                }
            }, 2000);
        }
    };
}
