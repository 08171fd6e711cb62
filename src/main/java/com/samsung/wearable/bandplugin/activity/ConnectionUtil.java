/*
 * Drives one wearable connection or disconnection at a time through static state shared by three
 * main-looper handlers and a connection-event listener. connectDevice sends the connection
 * request, optionally shows a ConnectDialog, registers mCMListener and mConnectHandler with
 * HostManagerInterface, subscribes mConnectionManager and arms a 120 s timeout. mConnectHandler
 * then settles the attempt as a success or a cancel, and finishConnect undoes those registrations.
 * disconnectDevice sends the disconnection request and lets mDisconnectHandler report to the
 * caller's handler either the disconnect event or a 10 s timeout. The other static methods look up
 * bonded Bluetooth devices, device registry records and the connected-wearable setting.
 */
package com.samsung.wearable.bandplugin.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.bluetooth.BluetoothDeviceFactory;
import com.samsung.wearable.bandplugin.ConnectionManager;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;
import com.samsung.wearable.hostmanager.utils.Settings;

import java.util.ArrayList;
import java.util.Set;

import registry.DeviceRecord;
import registry.DeviceDatabase;

/**
 *
 * Util class for handling connection and disconnection with ConnectionManager and showing popups
 * as required.
 */
public class ConnectionUtil {
    /**
     * Message codes handled by mConnectHandler: MSG_CONNECTION_TIMEOUT cancels at once,
     * MSG_USER_CANCEL_DIALOG_FROM_USER cancels after a 15 s wait, and MSG_CONNECTED reports
     * success.
     */
    public static final int MSG_CONNECTION_TIMEOUT = 101;
    public static final int MSG_USER_CANCEL_DIALOG_FROM_USER = 103;
    public static final int MSG_CONNECTED = 104;

    /**
     * 2 * 60 * 1000 = 120000 ms, the delay before MSG_CONNECTION_TIMEOUT fires for an attempt that
     * connectDevice started.
     */
    private static final long CONNECT_TIMEOUT_DELAY = 2 * 60 * 1000;
    /**
     * 10 * 1000 = 10000 ms that mDisconnectHandler waits for the disconnect event before it
     * reports a timeout.
     */
    private static final long DISCONNECT_TIMEOUT_DELAY = 10 * 1000;

    /**
     * Runs handleCancel when it reaches mConnectHandler. It is posted at once for a timeout or a
     * disconnect, or 15 s after a user cancel. cancelConnectDevice and onConnected remove any
     * pending copy.
     */
    private static final int MSG_DISCONNECT_WITHOUT_CANCEL_DIALOG = 102;

    public static final int CONNECT_TIMEOUT = 90 * 1000;
    /**
     * 15 * 1000 = 15000 ms that handleCancelFromUser waits after requesting disconnection before
     * the cancel is finished.
     */
    private static final int CANCEL_CONNECTION_TIMEOUT = 15 * 1000;
    private static String TAG = "ConnectionUtil";

    /**
     * Context object
     */
    private static Context mContext;

    /**
     * Handler object to notify connection result.
     */
    private static Handler mConnCallbackHandler = null;

    /**
     * Handler object notified when the connection succeeds.
     */
    private static Handler mCancelHandler = null;

    /**
     * Handler object to notify disconnection result.
     */
    private static Handler mDisconnCallbackHandler = null;

    /**
     * Dialog shown while connecting.
     */
    private static ConnectDialog connectDialog = null;

    /**
     * Flag to check whether to display dialog or not.
     */
    private static boolean mShowDialog = true;

    /**
     * MAC address of the wearable that is connecting and should be connected to.
     */
    private static String mDeviceID = null;

    /**
     * Waits on the main looper for the outcome of disconnectDevice. what 1 is its own 10 s
     * timeout, and what 3 is handled as the device having disconnected. The caller's handler
     * receives 1 for a timeout and 0 for a disconnect.
     */
    private static Handler mDisconnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.d(getTag(), "CM::disconnection time out 10sec");
                    try {
                        if (Utilities.DEBUGGABLE()) {
                            // The toast is posted to the main looper and only shown on debuggable
                            // builds. Any exception thrown here is logged, so finishDisconnect
                            // still runs.
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), "disconnection time out", Toast.LENGTH_SHORT).show()
                            );
                        }
                    } catch (Exception e) {
                        Log.d(getTag(), e.toString());
                    }
                    // msg.what is 1 in this case, so the caller's handler receives 1 to signal the
                    // timeout.
                    finishDisconnect(msg.what);
                    break;
                case 3:
                    Log.d(getTag(), "CMListener:: Device is disconnected ");
                    // Dropping the pending 10 s timeout keeps the caller from being notified a
                    // second time.
                    removeMessages(1);
                    finishDisconnect(0);
                    break;
                default:
                    break;
            }
        }

        // Unregisters this handler from ConnectionManager before notifying, so later events do not
        // reach a finished disconnect. When no caller handler is stored, no notice is sent.
        public void finishDisconnect(int arg) {
            ConnectionManager.getInstance().removeCMHandler(this);
            if (getDisconnCallbackHandler() != null) {
                getDisconnCallbackHandler().sendEmptyMessage(arg);
            }
        }
    };

    /**
     * Settles a connect attempt on the main looper; HostManagerInterface, the ConnectDialog and
     * the timeout all post here. Codes 4006 and MSG_CONNECTED both run handleSuccess. Codes 101
     * and 103 start a cancel that ends in 102 and handleCancel. Code 4005 is only logged.
     */
    private static Handler mConnectHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.v(getTag(), "UHM::mConnectHandler msg.what = " + msg.what);

            switch (msg.what) {
                case 101:
                    HostManagerInterface.getInstance().logging(getTag(), "CM::MSG_CONNECTION_TIMEOUT120 sec");
                    // A timeout skips the 15 s wait: the disconnect is requested and handleCancel
                    // is queued immediately.
                    handleCancelFromUserWithoutDelay();
                    break;
                case 102:
                    Log.v(getTag(), "CM::MSG_DISCONNECT_WITHOUT_CANCELDIALOG");
                    handleCancel();
                    break;
                case 103:
                    HostManagerInterface.getInstance().logging(getTag(), "CM::MSG_USER_CANCEL_DIALOG_FROM_USER");
                    handleCancelFromUser();
                    break;
                case 4006:
                    HostManagerInterface.getInstance().logging(getTag(), "CM:JSON_MESSAGE_RESPONSE_READY_FOR_RESTORE_FROM_WEARABLE");
                    handleSuccess();
                    break;
                case MSG_CONNECTED:
                    HostManagerInterface.getInstance().logging(getTag(), "CM:JSON_MESSAGE_RESPONSE_READY_FOR_RESTORE_FROM_WEARABLE_MSG_CON");
                    handleSuccess();
                    break;
                case 4005:
                    Log.v(getTag(), "CM:JSON_MESSAGE_FINISH_SETUP_WIZARD_FROM_WEARABLE");
                    Log.v(getTag(), "CM:we should get readyforrestore msg when connected. ignore!!");
                    break;
                default:
                    break;
            }
        }

        // Called by handleCancel and handleSuccess. It clears both HostManagerInterface listeners,
        // unsubscribes the connection listener, dismisses the dialog and drops the pending 120 s
        // timeout.
        private void finishConnect() {
            Log.i(getTag(), "finishConnect()");

            HostManagerInterface.getInstance().setConnectSetupListener(null);
            HostManagerInterface.getInstance().setCMBondStateChangedSetupListener2(null);
            ConnectionManager.getInstance().unsubscribe(ConnectionUtil.getConnectionListener());
            try {
                // Dismissal errors are printed, and the finally block still clears the field.
                // Because of that, a leftover dialog cannot make the next showConnectDialog return
                // -1.
                if (getConnectDialog() != null && getConnectDialog().isShowing()) {
                    getConnectDialog().dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                setConnectDialog(null);
            }

            if (ConnectionUtil.getConnectHandler() == null) {
                Log.i(getTag(), "mConnectHandler is null!! return error case");
                return;
            }
            // Removing the timeout matters on the user-cancel path: otherwise
            // MSG_CONNECTION_TIMEOUT would fire later, request disconnection again and run
            // handleCancel a second time.
            ConnectionUtil.getConnectHandler().removeMessages(MSG_CONNECTION_TIMEOUT);
        }

        // Sends 0 to the caller's connection handler, when one is set, and then tears down. It is
        // reached only through MSG_DISCONNECT_WITHOUT_CANCEL_DIALOG.
        private void handleCancel() {
            Log.i(getTag(), "handleCancel()");
            if (getConnCallbackHandler() != null) {
                getConnCallbackHandler().sendEmptyMessage(0);
            }
            finishConnect();
        }

        // Re-subscribes the listener, then sends the same code-2 request that disconnectDevice
        // sends, for the device in mDeviceID. handleCancel is scheduled for 15 s later. If
        // onConnected fires first, it removes that message and the attempt ends as a success
        // instead.
        private void handleCancelFromUser() {
            Log.i(getTag(), "handleCancelFromUser()");
            ConnectionManager.getInstance().subscribe(ConnectionUtil.getConnectionListener());
            HostManagerInterface.getInstance().manageConnectionInfo(getDeviceID(), 2);
            ConnectionUtil.getConnectHandler().sendEmptyMessageDelayed(MSG_DISCONNECT_WITHOUT_CANCEL_DIALOG,
                    CANCEL_CONNECTION_TIMEOUT);
        }

        private void handleCancelFromUserWithoutDelay() {
            Log.i(getTag(), "handleCancelFromUser()");
            HostManagerInterface.getInstance().manageConnectionInfo(getDeviceID(), 2);
            ConnectionUtil.getConnectHandler().sendEmptyMessage(MSG_DISCONNECT_WITHOUT_CANCEL_DIALOG);
        }

        // Sends 1 to the connection handler and 2 to the BTPairingCallbackHandler given to
        // connectDevice, each only when it is set, and then tears down.
        private void handleSuccess() {
            Log.i(getTag(), "handleSuccess()");
            if (getConnCallbackHandler() != null) {
                getConnCallbackHandler().sendEmptyMessage(1);
            }

            if (getCancelHandler() != null) {
                getCancelHandler().sendEmptyMessage(2);
            }
            finishConnect();
        }

        private void handleTimeout() {
            Log.i(getTag(), "handleTimeout()");
            try {
                if (Utilities.DEBUGGABLE()) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), "connection time out", Toast.LENGTH_SHORT).show()
                    );
                }
            } catch (Exception e1) {
                Log.d(getTag(), e1.toString());
            }

            if (ConnectionUtil.getDeviceID() != null) {
                HostManagerInterface.getInstance().manageConnectionInfo(getDeviceID(), 2);
                ConnectionUtil.getConnCallbackHandler().sendEmptyMessage(-1);
                finishConnect();
            }
        }
    };

    /**
     * Subscribed to ConnectionManager by connectDevice and handleCancelFromUser. It turns
     * connection events into mConnectHandler messages or into an immediate cancel.
     */
    private static ConnectionManager.IEvents mConnectionManager = new ConnectionManager.IEvents() {
        @Override
        public void onReceived(Intent intent) {
        }

        @Override
        public void onConnected() {
            Log.d(getTag(), "connectDevice() mConnectHandler = " + getConnectHandler());
            if (getConnectHandler() != null) {
                // Clearing every pending message first removes the 120 s timeout and any delayed
                // cancel. As a result, success wins over a cancel that is still waiting out its 15
                // s.
                getConnectHandler().removeCallbacksAndMessages(null);
                getConnectHandler().sendEmptyMessage(MSG_CONNECTED);
            }
        }

        @Override
        public void onDisconnected() {
            Log.d(getTag(), "mConnectionManager: onDisconnected: ");
            // A disconnect during an attempt cancels it at once through cancelConnectDevice.
            cancelConnectDevice();
        }

    };

    /**
     * State listener set on HostManagerInterface. Messages with what 100 carry BTAddress, type and
     * state in their bundle.
     */
    private static final Handler mCMListener = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                String BTAddress = msg.getData().getString("BTAddress");
                int type = msg.getData().getInt("type");
                int state = msg.getData().getInt("state");

                HostManagerInterface.getInstance().logging(getTag(),
                        "CMListener::CONNECT_STATE_CHANGED_MESSAGE BTAddress = "
                                + BTAddress + "type = " + type + " state = " + state);

                HostManagerInterface.getInstance().logging(getTag(), "CMListener:: mDeviceID : " + getDeviceID());

                // Events arriving while no device ID is stored, or for a different address, leave
                // the attempt untouched.
                if (TextUtils.isEmpty(getDeviceID()))
                    return;

                if (TextUtils.equals(getDeviceID(), BTAddress) == false)
                    return;

                // State 1 only logs. States 3 or 4 cancel the attempt for type 6, and for type 5
                // only when Bluetooth is off.
                if (state == 1) {
                    if (type == 6 || type == 0) {
                        Log.d(getTag(), "CM::Listener:: Device is connected ");
                    }
                } else if (state == 3 || state == 4) {
                    if (type == 6) {
                        Log.d(getTag(), "CM::Listener:: Device is disconnected ");
                        cancelConnectDevice();
                    } else if (type == 5 && !HostManagerUtils.isBluetoothEnable()) {
                        Log.d(getTag(), "CM::Listener:: BT is off after connectDevice, connection should be cancelled");
                        cancelConnectDevice();
                    }
                }
            }
        }
    };

    public static String getTag() {
        return TAG;
    }

    public static ConnectDialog getConnectDialog() {
        return connectDialog;
    }

    public static Handler getCancelHandler() {
        return mCancelHandler;
    }

    /**
     * Removes both pending messages before posting MSG_DISCONNECT_WITHOUT_CANCEL_DIALOG, so the
     * timeout cannot fire after this cancel. The dialog is also dismissed here, and its field is
     * cleared even if dismissal throws.
     */
    public static void cancelConnectDevice() {
        HostManagerInterface.getInstance().logging(TAG, "cancelConnectDevice()");
        if (mConnectHandler != null) {
            Log.v(TAG, "cancelConnectDevice, mConnectHandler = " + mConnectHandler);
            mConnectHandler.removeMessages(MSG_DISCONNECT_WITHOUT_CANCEL_DIALOG);
            mConnectHandler.removeMessages(MSG_CONNECTION_TIMEOUT);
            mConnectHandler.sendEmptyMessage(MSG_DISCONNECT_WITHOUT_CANCEL_DIALOG);
        }
        try {
            if (connectDialog != null && connectDialog.isShowing()) {
                connectDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connectDialog = null;
        }
    }

    /**
     * @param deviceID               MAC address of Wearable device.
     * @param connCallbackHandler    Handler that should have some additional stuff based
     *                               on connection status.
     * @param context                Activity context.
     * @param BTPairingCallbackHandler Handler notified when the connection succeeds.
     * @return -1 if a connect dialog is already showing, otherwise the result of the request.
     */
    public static int connectDevice(final String deviceID, Handler connCallbackHandler,
                                    Context context, Handler BTPairingCallbackHandler) {
        Log.d(TAG, "CM::connectDevice() try to connectDevice");
        int ret = requestConnectionToCM(context, deviceID);
        // 1: the band is already connected, so no attempt runs that could time out.
        boolean connecting = ret != 1;
        // With the dialog enabled, ret is replaced by 0 or -1 from showConnectDialog; with it
        // disabled, the caller gets 0 or 1. For example, an already connected band with
        // mShowDialog true gives ret 1 and connecting false, and 0 is returned.
        if (mShowDialog) {
            ret = showConnectDialog(context, deviceID);
        }
        // The flag is reset to true on every call, so setShowDialogFlag(false) suppresses the
        // dialog for the next connectDevice only.
        mShowDialog = true;
        // Returning here keeps the context, handlers and device ID stored by the previous call.
        if (ret == -1) {
            return ret;
        }
        // The static field keeps only the application context, not the context passed in.
        mContext = context.getApplicationContext();
        mConnCallbackHandler = connCallbackHandler;
        mCancelHandler = BTPairingCallbackHandler;
        mDeviceID = deviceID;
        HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();
        // Both listeners must be set for state changes and setup responses to reach this class;
        // finishConnect clears them again.
        if (hostManagerInterface != null) {
            hostManagerInterface.setCMBondStateChangedSetupListener2(mCMListener);
            hostManagerInterface.setConnectSetupListener(mConnectHandler);
        }
        ConnectionManager.getInstance().subscribe(mConnectionManager);
        if (connecting) {
            mConnectHandler.sendEmptyMessageDelayed(MSG_CONNECTION_TIMEOUT, CONNECT_TIMEOUT_DELAY);
        }
        Log.d(TAG, "return CM::Constant.CONNECT_RESULT_SUCCESS");
        return ret;
    }

    public static Handler getConnCallbackHandler() {
        return mConnCallbackHandler;
    }

    /**
     * @param deviceID                  MAC address of Wearable device
     * @param disconnCallbackHandler    Additional stuff to be done based on result.
     * @param context                   Context
     */
    public static void disconnectDevice(final String deviceID, Handler disconnCallbackHandler,
                                        Context context) {
        HostManagerInterface.getInstance().logging(TAG, "CM::disconnectDevice was called");
        // Sends request code 2 and then waits up to 10 s. Registering mDisconnectHandler with
        // ConnectionManager lets the disconnect event end the wait early. mDeviceID is not changed
        // by this method.
        HostManagerInterface.getInstance().manageConnectionInfo(deviceID, 2);
        mContext = context.getApplicationContext();
        mDisconnCallbackHandler = disconnCallbackHandler;
        mDisconnectHandler.sendEmptyMessageDelayed(1,
                DISCONNECT_TIMEOUT_DELAY);
        ConnectionManager.getInstance().addCMHandler(mDisconnectHandler);
    }

    /**
     * Method to dismiss connection dialog.
     */
    public static void dismissConnectDialog() {
        // Unlike finishConnect, this only closes the dialog: listeners, stored handlers and the
        // pending timeout stay in place.
        try {
            if (connectDialog != null && connectDialog.isShowing()) {
                connectDialog.dismiss();
            } else {
                Log.d(TAG, "connectDialog is NULL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connectDialog = null;
        }
    }

    public static Handler getConnectHandler() {
        return mConnectHandler;
    }

    public static ConnectionManager.IEvents getConnectionListener() {
        return mConnectionManager;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * This method is used to get device aliasname from device ID(MAC)
     * if it is unpaired the value of aliasname would be "No Name"
     */
    public static String getDeviceAliasName(String deviceID) {
        // Scans bonded devices for an exact, case-sensitive address match and asks
        // BluetoothDeviceFactory for that device's alias. Without an adapter, the getBondedDevices
        // call throws into the catch. No match, or any failure, returns "No Name".
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        String deviceName = "No Name";
        Log.d(TAG, "getDeviceAliasName()::deviceId = " + deviceID);
        Log.d(TAG, "BTAdapter = " + btAdapter);
        try {
            Set<BluetoothDevice> pairedDevice = btAdapter.getBondedDevices();
            if (pairedDevice != null && pairedDevice.size() > 0) {
                for (BluetoothDevice device : pairedDevice) {
                    Log.d(TAG, "isPaired(), founded deviceID = " + device.getAddress());
                    if (device.getAddress().equals(deviceID)) {
                        Log.d(TAG, "isPaired(), founded deviceAliasName = " + BluetoothDeviceFactory.get().getAliasName
                                (device));
                        deviceName = BluetoothDeviceFactory.get().getAliasName(device);

                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "isPaired(), founded deviceID = " + e);
        }
        return deviceName;
    }

    /**
     * Returns the alias stored in the device registry, or null when there is no record. Unlike
     * getDeviceAliasName, it does not consult Bluetooth.
     */
    public static String getDeviceNameByDeviceId(String deviceId, Context context) {
        DeviceRecord record
                = getDeviceRegistryDataByDeviceId(deviceId, context);
        if (record != null) {
            Log.i(TAG, "getDeviceNameByDeviceId(" + deviceId + ") return " + record.aliasName);

            return record.aliasName;
        }
        return null;
    }

    /**
     * Get registry data from device ID
     */
    public static DeviceRecord getDeviceRegistryDataByDeviceId(String deviceId, Context context) {
        Log.d(TAG, "getDeviceRegistryDataByDeviceId Id : " + deviceId);

        // A new DeviceDatabase is created for each lookup. Only the first of several matching
        // records is used, and an empty result gives null.
        DeviceDatabase databaseManager = new DeviceDatabase();
        ArrayList<DeviceRecord> arraylist = (ArrayList<DeviceRecord>) databaseManager.queryByDeviceId(deviceId, context);

        if (arraylist.size() == 0) {
            Log.e(TAG, "getDeviceRegistryDataByDeviceId has 0 value");
            return null;
        }
        return arraylist.get(0);
    }

    /**
     * Flag to check whether to show dialog.
     *
     * @return boolean indicating whether to show popup.
     */
    public static boolean getShowDialogFlag() {
        return mShowDialog;
    }

    /**
     * MAC address of the wearable device to which we are trying to connect.
     *
     * @return string indicating MAC address.
     */
    public static String getDeviceID() {
        return mDeviceID;
    }

    public static Handler getDisconnCallbackHandler() {
        return mDisconnCallbackHandler;
    }

    /**
     * Returns true whenever the device has a Bluetooth adapter, whether or not it is switched on.
     */
    public static boolean isBTEnabled() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        Log.d(TAG, "BTAdapter = " + btAdapter);
        return btAdapter != null;
    }

    public static boolean isPaired(String deviceID) {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        Log.d(TAG, "BTAdapter = " + btAdapter);
        if (btAdapter == null) {
            return false;
        }

        // While Bluetooth is switched off, the bonded list is not read and the device is reported
        // as paired.
        if (!btAdapter.isEnabled()) {
            return true;
        }

        boolean flag = false;
        Log.d(TAG, "isPairder(), deviceID = " + deviceID);
        // Addresses are compared with String.equals. A failure while reading bonds is logged, and
        // the method returns false.
        try {
            Set<BluetoothDevice> pairedDevice = btAdapter.getBondedDevices();
            if (pairedDevice != null && pairedDevice.size() > 0) {
                for (BluetoothDevice device : pairedDevice) {
                    Log.d(TAG, "isPairder(), founded deviceID = " + device.getAddress());
                    if (device.getAddress().equals(deviceID)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "isPairder(), founded deviceID = " + e);
        }
        return flag;
    }

    /**
     * This Method is used to set given dialog to be connectDialog
     */
    public static void setConnectDialog(ConnectDialog dialog) {
        connectDialog = dialog;
    }

    /**
     * This function is used to actually request the connection through HostManagerInterface
     *
     * @param ctx Context for application.
     * @return 1 if already connected, otherwise 0
     */
    private static int requestConnectionToCM(Context ctx, String deviceID) {
        HostManagerInterface.getInstance().logging(TAG, "CM::connectDevice was called");
        // Sends request code 6 for the device. The result codes are read below.
        int ret = HostManagerInterface.getInstance().manageConnectionInfo(deviceID, 6);
        // Removing any pending 120 s timeout first keeps a timer left by an earlier attempt from
        // cancelling this one.
        if (mConnectHandler != null) {
            Log.v(TAG, "CM::connectDevice remove all callback before new connect");
            mConnectHandler.removeMessages(MSG_CONNECTION_TIMEOUT);
        }
        // Code 1 marks ConnectionManager as connected and is returned as is, and 0 is returned
        // unchanged. Any other code is logged as a failure and mapped to 0. For example, a code of
        // 5 makes connectDevice behave exactly as for 0 and arm the timeout.
        if (ret == 1) {
            Log.v(TAG, "CM::manageConnectionInfo(" + deviceID + ")) = ALREADY CONNECTED");
            ConnectionManager.getInstance().setConnectionStatus(true);
            try {
                if (Utilities.DEBUGGABLE()) {
                    Toast.makeText(ctx, "mBtAddress is Already Connected",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.d(TAG, e.toString());

            }
        } else if (ret != 0) {
            Log.v(TAG, "CM::manageConnectionInfo(" + deviceID + ")) = connection FAIL by " + ret);
            try {
                if (Utilities.DEBUGGABLE()) {
                    Toast.makeText(ctx, "Can not connect by fail code " + ret,
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            ret = 0;
        }
        return ret;
    }

    public static void setShowDialogFlag(boolean flag) {
        mShowDialog = flag;
    }

    /**
     * This Method is used to show the connect dialog unless one is already showing
     */
    private static int showConnectDialog(Context ctx, String deviceID) {
        int ret = 0;
        // A dialog that is still showing makes this return -1, and connectDevice then stops before
        // storing any new state.
        if (connectDialog != null && connectDialog.isShowing()) {
            Log.d(TAG, "return CM::Constant.CONNECT_RESULT_FAIL");
            return -1;
        }
        String deviceName = null;
        String aliasName = null;
        // Names come from the registry record when one exists; otherwise HostManagerUtils looks
        // them up by Bluetooth address.
        DeviceRecord deviceRecord = getDeviceRegistryDataByDeviceId(deviceID, ctx);
        if (deviceRecord == null) {
            deviceName = HostManagerUtils.getOriginalBTName(deviceID, ctx);
            aliasName = HostManagerUtils.getAliasName(deviceID);
        } else {
            deviceName = deviceRecord.originalName;
            aliasName = deviceRecord.aliasName;
        }

        // The dialog is given mConnectHandler, the handler that acts on
        // MSG_USER_CANCEL_DIALOG_FROM_USER. The field is set before show, so a second call sees it
        // as showing.
        connectDialog = new ConnectDialog(ctx, deviceName, aliasName, deviceID, mConnectHandler);
        connectDialog.createDialog();
        connectDialog.show();

        return ret;
    }

    /**
     * Method to update the name of the device on the phone side.
     *
     * @param deviceId : Accessory ID
     * @param name     : Device name got from the user
     * @param context  Application context.
     * @return number of renamed entries, 0 if nothing was renamed
     */
    public static int updateDeviceName(String deviceId, String name, Context context) {
        DeviceRecord record = getDeviceRegistryDataByDeviceId(deviceId,
                context);
        int result = 0;
        // TextUtils.equals treats nulls safely, so a null stored alias is updated to a non-null
        // name. A missing record or an unchanged name writes nothing and returns 0.
        if (record != null && TextUtils.equals(record.aliasName, name) == false) {
            Log.d(TAG, "rename DeviceName from " + record.aliasName + " to " + name);
            record.aliasName = name;
            result = new DeviceDatabase().update(record, context);
            Log.d(TAG, "renamed [" + result + "] entry");
        }
        return result;
    }

    public static String getConnectedWearable(Context context) {
        String connected = null;
        try {
            // Depending on HostManagerUtils' device check, the key connected_wearable is read
            // through the plugin's Settings helper or the platform Settings.System provider. Any
            // exception is printed and null is returned.
            if (!HostManagerUtils.isSamsungDevice()) {
                connected = Settings.System.getString(context, "connected_wearable");
            } else {
                connected = android.provider.Settings.System.getString(context.getContentResolver(),
                        "connected_wearable");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("CrossConnection", "getConnectedWearable : " + connected);
        return connected;
    }
}
