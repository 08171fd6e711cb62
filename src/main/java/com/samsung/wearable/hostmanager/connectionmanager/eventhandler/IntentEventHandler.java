/*
 * Turns system and companion-app broadcasts into calls on the SAP controller; each arrives as a
 * Message whose obj is the Intent, and the code switches on the intent's action. Bluetooth turning
 * on, or already on at boot, reconnects the device held in DeviceData with a state reset, and
 * turning off resets the connection state. User unlock connects the stored device. Unbonding that
 * device disconnects it, and bonding a device requested for pairing connects it; wear-state events
 * update DeviceData, and ACL events are only logged. A separate Handler on the ConnectionManager
 * main looper holds a 30-second fallback connect, which the plugin-update-finished broadcast
 * cancels.
 */
package com.samsung.wearable.hostmanager.connectionmanager.eventhandler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.wearable.hostmanager.connectionmanager.ConnectionManager;
import com.samsung.wearable.hostmanager.connectionmanager.SAPControllerInterface;
import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;
import com.samsung.wearable.hostmanager.connectionmanager.data.DevicePreference;
import com.samsung.wearable.hostmanager.connectionmanager.util.BluetoothUtil;
import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;

public class IntentEventHandler extends Handler {

    private static final String TAG = "IntentEventHandler";
    private Context mContext;
    private SAPControllerInterface mSapControllerInterface;
    private Handler mHandler;
    /**
     * 30 * 1000 ms is 30 s, the delay setConnectionTimer uses.
     */
    public static final int CONNECTION_TIMEOUT = 30 * 1000;

    public IntentEventHandler(Looper looper, SAPControllerInterface connectionManager, Context context) {
        super(looper);
        DLog.d(TAG, "ConnectionHandler");
        mSapControllerInterface = connectionManager;
        mContext = context;
        // Bound to ConnectionManager's main looper rather than this handler's own looper;
        // removeConnectionTimer only clears what was posted through this instance.
        mHandler = new Handler(ConnectionManager.getCMMainLooper());
    }

    private void actionBootComplete() {
        DLog.d(TAG, "[EVENT] Intent.ACTION_BOOT_COMPLETED");

        // Bluetooth already on at boot: handle it as if it had just been turned on.
        if (BluetoothUtil.isBluetoothOn()) {
            handleConnectionEvent(BluetoothAdapter.STATE_ON);
        }
    }

    private void actionUserUnlocked(Intent intent) {
        DLog.d(TAG, "[EVENT] Intent.ACTION_USER_UNLOCKED");

        BluetoothDevice device = DeviceData.getInstance().getDevice();
        // No stored device means nothing to reconnect after unlock.
        if (device == null) {
            return;
        }
        mSapControllerInterface.connectDeviceAfterUserUnlocked(device);
    }

    private void actionAdapterStateChanged(Intent intent) {
        // A missing extra gives 100, which is neither STATE_ON nor STATE_OFF, so
        // handleConnectionEvent ignores it, as it does the turning-on and turning-off states.
        int bluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 100);
        DLog.d(TAG, "[EVENT] BluetoothAdapter.ACTION_STATE_CHANGED : " + bluetoothState);

        // Reload the stored device from preferences.
        mSapControllerInterface.initDeviceFromPref();

        // Runs only after initDeviceFromPref returns, so the device lookup inside reads DeviceData
        // after the reload.
        handleConnectionEvent(bluetoothState);
    }

    private void actionBandWearingStateChanged(Intent intent) {
        final String WEAR_EVENT_ID = "bandWearState";
        // A missing extra reads as 0, and only exactly 1 counts as worn; 0, 2 or any other value
        // sets false.
        int wearingState = intent.getIntExtra(WEAR_EVENT_ID, 0);

        boolean isWearingState = false;
        if (wearingState == 1)
            isWearingState = true;

        DLog.d(TAG, "actionBandWearingStateChanged() : isWearingState = " + isWearingState);
        DeviceData.getInstance().setWearingState(isWearingState);
    }

    private void actionConnectAfterUpdate(Intent intent) {
        DLog.d(TAG, "[HM] Plugin update finished in tUHM");
        String deviceId;
        // With an intent, the id comes from its device_id extra; without one, the address saved
        // before the update is used, and a null in either case stops here.
        if (intent != null) {
            deviceId = intent.getStringExtra("device_id");
            if (deviceId == null) {
                DLog.d(TAG, "device_id from tUHM is null");
                return;
            }
        } else {
            deviceId = DevicePreference.getConnectedDeviceAddressBeforeUpdate(mContext);
            if (deviceId == null) {
                DLog.d(TAG, "device address before update is null");
                return;
            }
        }
        // The saved address is cleared before connecting, so a later call without an intent finds
        // nothing and returns early.
        DevicePreference.removeConnectedDeviceAddressBeforeUpdate(mContext);
        mSapControllerInterface.requestConnectDevice(deviceId);
    }

    private void handleConnectionEvent(int bluetoothState) {
        BluetoothDevice device = DeviceData.getInstance().getDevice();
        // This returns before the switch even for STATE_OFF, so the connection state is reset only
        // when a device is stored.
        if (device == null) {
            return;
        }

        DLog.d(TAG, "actionAdapterStateChanged");
        switch (bluetoothState) {
            case BluetoothAdapter.STATE_ON:
                mSapControllerInterface.connectDeviceWithStateReset(device);
                break;
            case BluetoothAdapter.STATE_OFF:
                mSapControllerInterface.resetConnectionState();
                break;
        }
    }

    private void actionACLConnected(Intent intent) {
        try {
            // A missing device extra makes device.getName() throw, and the catch turns that, or
            // any failure reading the name, into a warning; the event is only logged.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String extra_link_type = "com.samsung.bluetooth.device.extra.LINKTYPE";
            // A missing link type reads as -1 and prints as UNKNOWN(-1).
            int linkType = intent.getIntExtra(extra_link_type, -1);
            DLog.d(TAG, "[EVENT] BluetoothDevice.ACTION_ACL_CONNECTED : " + device.getName() + ", LinkType: " + getLinkType(linkType));
        } catch (Exception e) {
            DLog.w(TAG, "[EVENT] BluetoothDevice.ACTION_ACL_CONNECTED : " + e);
        }
    }

    private void actionACLDisconnected(Intent intent) {
        try {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String extra_disconnection_reason = "com.samsung.bluetooth.device.extra.DISCONNECTION_REASON";
            int reason = intent.getIntExtra(extra_disconnection_reason, -1);
            String extra_link_type = "com.samsung.bluetooth.device.extra.LINKTYPE";
            int linkType = intent.getIntExtra(extra_link_type, -1);
            DLog.d(TAG, "[EVENT] BluetoothDevice.ACTION_ACL_DISCONNECTED for " + device.getName() + ", Reason: " + getReason(reason) + ", LinkType: " + getLinkType(linkType));
        } catch (Exception e) {
            DLog.w(TAG, "[EVENT] BluetoothDevice.ACTION_ACL_DISCONNECTED : " + e);
        }
    }

    /**
     * Labels three disconnect codes and calls any other "Others", always appending the raw code:
     * 19 gives "Remote User Disconnected(19)", 5 gives "Others(5)".
     */
    private String getReason(int reason) {
        String reasonString = "Others";
        switch (reason) {
            case 8:
                reasonString = "Connection Timeout";
                break;
            case 19:
                reasonString = "Remote User Disconnected";
                break;
            case 22:
                reasonString = "Local User Disconnected";
                break;
        }
        return reasonString + "(" + reason + ")";
    }

    /**
     * Any value other than 1 or 2 prints as "UNKNOWN(-1)", whatever the input, so 3 also yields
     * "UNKNOWN(-1)".
     */
    private String getLinkType(int linkType) {
        String linkTypeString = "UNKNOWN(-1)";
        switch (linkType) {
            case 1:
                linkTypeString = "BT(1)";
                break;
            case 2:
                linkTypeString = "BLE(2)";
                break;
        }
        return linkTypeString;
    }

    private void actionBondStateChanged(Intent intent) {
        // Missing extras default to ERROR, which matches neither BOND_NONE nor BOND_BONDED below,
        // so no action is taken.
        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
        BluetoothDevice eventDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (eventDevice == null) {
            DLog.d(TAG, "actionBondStateChanged: BluetoothDevice is null");
            return;
        }

        // Only the name lookup is guarded, so a failure there affects the log line and the bond
        // handling still runs.
        try {
            DLog.d(TAG, "[EVENT] BluetoothDevice.ACITON_BOND_STATE_CHANGED : " + eventDevice.getName());
        } catch (Exception e) {
            DLog.w(TAG, "[EVENT] BluetoothDevice.ACITON_BOND_STATE_CHANGED : " + e);
        }

        DLog.d(TAG, "actionBondStateChanged : " + previousBondState + " -> " + bondState);
        BluetoothDevice device = DeviceData.getInstance().getDevice();

        if (bondState == BluetoothDevice.BOND_NONE) {
            // Only unbonding of the device stored in DeviceData, matched by address, triggers a
            // disconnect, with type -1.
            if (device != null && device.getAddress().equals(eventDevice.getAddress())) {
                DLog.d(TAG, "actionBondStateChanged : BOND_NONE - unbonded request disconnect");
                mSapControllerInterface.requestDisconnectDevice(eventDevice.getAddress(), -1);
            }
        } else if (bondState == BluetoothDevice.BOND_BONDED) {
            // Bonding connects only a device DeviceData marked as a requested pairing;
            // BOND_BONDING and other bonds do nothing.
            if (DeviceData.getInstance().isRequestedPairingDevice(eventDevice.getAddress())) {
                DLog.d(TAG, "actionBondStateChanged : BOND_BONDED - bonded request connect");
                mSapControllerInterface.requestConnectDevice(eventDevice.getAddress());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be an Intent, as both broadcast receivers send it; a different type throws
        // ClassCastException, and msg.what is never read.
        Intent intent = (Intent) msg.obj;
        String action;

        if (intent == null) {
            DLog.w(TAG, "Intent is null");
        } else {
            action = intent.getAction();
            if (action == null) {
                DLog.w(TAG, "Intent action is null");
                return;
            }

            // A String switch compares with equals, so actions must match these literals exactly;
            // anything else is logged as unexpected.
            switch (action) {
                case "android.intent.action.USER_UNLOCKED":
                    actionUserUnlocked(intent);
                    break;

                case "android.intent.action.BOOT_COMPLETED":
                    actionBootComplete();
                    break;

                case "android.bluetooth.adapter.action.STATE_CHANGED":
                    actionAdapterStateChanged(intent);
                    break;

                case "com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS":
                    actionBandWearingStateChanged(intent);
                    break;

                case "android.bluetooth.device.action.ACL_CONNECTED":
                    actionACLConnected(intent);
                    break;

                case "android.bluetooth.device.action.ACL_DISCONNECTED":
                    actionACLDisconnected(intent);
                    break;

                case "android.bluetooth.device.action.BOND_STATE_CHANGED":
                    actionBondStateChanged(intent);
                    break;

                case "com.samsung.android.app.watchmanager.PLUGIN_UPDATE_FINISH_IN_TUHM":
                    // Cancelling the 30-second fallback first stops it from sending a second
                    // connect request for the same update.
                    removeConnectionTimer();
                    actionConnectAfterUpdate(intent);
                    break;
                default:
                    DLog.w(TAG, "unexpected intent enter here");
                    break;
            }
        }
    }

    /**
     * Passing null removes every pending callback and message posted through mHandler, not just
     * the connection timer.
     */
    public void removeConnectionTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * After CONNECTION_TIMEOUT, requests a connect to the given address unless
     * removeConnectionTimer runs first; calling this twice schedules two separate connects.
     */
    public void setConnectionTimer(String addressBeforeUpdate) {
        DLog.d(TAG, "set connection timer");
        mHandler.postDelayed(() -> {
                DLog.d(TAG, "Connection 30sec timeout, force connect");
                mSapControllerInterface.requestConnectDevice(addressBeforeUpdate);
            }, CONNECTION_TIMEOUT);
    }
}
