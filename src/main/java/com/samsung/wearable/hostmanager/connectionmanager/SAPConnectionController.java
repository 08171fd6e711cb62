/*
 * Keeps a single connection to one wearable over the accessory manager's BLE transport, turning
 * connect and disconnect requests into manager calls and manager events into connection-state
 * updates and client callbacks. Requests arrive through two handler threads, which reach the
 * singleton through an anonymous SAPControllerInterface; the manager's events come back through
 * the AccessoryEventListener methods below. Shared state lives in DeviceData: the target device, a
 * numeric connection state and a connection type. Most instance methods synchronize on the
 * controller, and callbacks are fired from a copy of the registered map. When manager calls throw,
 * the manager object is released and rebuilt on delayed, bounded retries.
 */
package com.samsung.wearable.hostmanager.connectionmanager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.sdk.accessorymanager.SamAccessoryManager;
import com.samsung.android.sdk.accessorymanager.SamDevice;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;
import com.samsung.wearable.hostmanager.connectionmanager.data.DevicePreference;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionCallback;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.ConnectionHandler;
import com.samsung.wearable.hostmanager.connectionmanager.eventhandler.IntentEventHandler;
import com.samsung.wearable.hostmanager.connectionmanager.util.BluetoothUtil;
import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;
import com.samsung.wearable.hostmanager.connectionmanager.util.DebugUtil;
import com.samsung.wearable.hostmanager.oobe.companion.SetupWizardSapService;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class SAPConnectionController implements SamAccessoryManager.AccessoryEventListener {
    private static final int CREATE_OBJ_DELAY = 2000;
    private static final int DEVICE_INIT_DELAY = 1000;
    private static final int MAX_GET_SAP_RETRY_COUNT = 3;
    private static final int MAX_TRY_COUNT = 30;

    private static final String TAG = "SAPConnectionController";
    private static final String UNKNOWN = "unknown";
    private static final int UNKNOWN_ERROR = -999;

    private static SAPConnectionController mSapController = null;

    private Context mContext = null;
    private ConnectionHandler mConnectionHandler = null;
    private IntentEventHandler mIntentEventHandler = null;

    private SamAccessoryManager mAccessoryManager = null;
    private SamDevice mSamDevice = null;
    /**
     * Counts rebuild attempts for the manager object; retryCreateSAPObject stops scheduling more
     * once it reaches MAX_TRY_COUNT.
     */
    private int mTriedCount = 0;
    /**
     * Counts rebuilds caused by exceptions from connect or disconnect; it is reset after each
     * successful connect or disconnect call and on each new connect request.
     */
    private int mRetryCount = 0;
    /**
     * Set when a disconnect is issued only so that the link can be re-made;
     * onAccessoryDisconnected reads it to suppress client callbacks and reconnect, then clears it.
     */
    private boolean mIsRequestedDisconnect = false;
    private DeviceData mDeviceData = null;

    /**
     * Keyed by class name, so registering a second callback under the same name replaces the
     * first.
     */
    private HashMap<String, ConnectionCallback> mCallbacks = null;

    /**
     * Each guard returns false before any state changes: no device, Bluetooth off, user storage
     * still locked, or not running as the owner user. Otherwise the work goes to the address-based
     * overload.
     */
    private synchronized boolean connectDevice(BluetoothDevice device) {
        if (device == null) {
            DLog.w(TAG, "ConnectDevice : device is null");
            return false;
        } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            DLog.w(TAG, "[BT_OFF] connectDevice : bluetooth is not enabled state");
            return false;
        }

        if (!FileEncryptionUtils.isUserUnlocked(mContext)) {
            DLog.d(TAG, "[FBE] connectDevice : wearable is not supported fbe.");
            return false;
        }

        if (!CommonUtils.isProcessRunningInOwner(mContext)) {
            DLog.d(TAG, "[MULTI_USER] connectDevice : this logic must be run in owner userId(0)");
            return false;
        }

        // The name lookup may throw; that failure is only logged so it cannot stop the connect.
        try {
            DLog.d(TAG, "connectDevice : " + device.getName());
        } catch (Exception e) {
            DLog.w(TAG, "connectDevice : " + e);
        }

        return connectDevice(device.getAddress());
    }

    /**
     * Posts an empty command to the connection handler after the given delay in milliseconds.
     */
    private synchronized void requestCommand(int command, int delay) {
        DLog.d(TAG, "requestCommand : " + command + " - " + delay + " ms");
        mConnectionHandler.sendEmptyMessageDelayed(command, delay);
    }

    /**
     * Public entry point; forwards to the address overload, which passes false for
     * isUserDisconnect, so the resulting disconnect is reported to clients and not followed by a
     * reconnect.
     */
    public synchronized boolean disconnectDevice(BluetoothDevice device) {
        if (device != null) {
            try {
                DLog.d(TAG, "disconnectDevice : " + device.getName());
            } catch (Exception e) {
                DLog.w(TAG, "disconnectDevice : " + e);
            }
            return disconnectDevice(device.getAddress());
        } else {
            DLog.w(TAG, "disconnectDevice : device is null");
            return false;
        }
    }

    /**
     * Posts a command carrying an object to the connection handler without delay; returns whether
     * the message was queued.
     */
    private synchronized boolean requestCommand(int command, Object obj) {
        DLog.d(TAG, "requestCommand : " + command);
        Message msg = Message.obtain();
        msg.what = command;
        msg.obj = obj;

        return mConnectionHandler.sendMessage(msg);
    }

    private synchronized boolean disconnectDevice(String address) {
        return disconnectDevice(address, false);
    }

    /**
     * Returns true only when the manager's disconnect call was made. State 0 means nothing to do.
     * A missing manager object triggers a rebuild and returns false, so no disconnect is issued on
     * that call. Otherwise state 3 is set and isUserDisconnect is stored before the call, because
     * onAccessoryDisconnected reads that flag to choose between notifying clients and
     * reconnecting.
     */
    private synchronized boolean disconnectDevice(String address, boolean isUserDisconnect) {
        DLog.p(TAG, "disconnectDevice", address);
        boolean result = false;
        if (mSapController != null) {
            if (mDeviceData.getConnectionState() == 0) {
                DLog.d(TAG, "disconnectDevice : already disconnected");
                return false;
            }
            if (mAccessoryManager == null) {
                DLog.d(TAG, "[SAP] disconnectDevice - SAP object is null.");
                mTriedCount = 0;
                createSAPObject(mContext);
                return false;
            }
            try {
                mDeviceData.setConnectionState(3);
                mIsRequestedDisconnect = isUserDisconnect;
                mAccessoryManager.disconnect(address, 4); //BLE
                DLog.d(TAG, "[SAP] mAccessoryManager.disconnect - BLE");
                mRetryCount = 0;
                result = true;
                DebugUtil.makeToast(mContext, "[SAP] mAccessoryManager.disconnect");
            } catch (IOException e) {
                DLog.i(TAG, "mAccessoryManager.disconnect : IOException occurred" + e);
                e.printStackTrace();
                retryGetSAPObjectAfterException();
            } catch (Exception e) {
                DLog.i(TAG, "mAccessoryManager.disconnect : Exception occurred" + e);
                e.printStackTrace();
            }
        } else {
            DLog.w(TAG, "mSapController == null");
        }

        return result;
    }

    /**
     * An unbonded device gets a bond request, and false is returned, so the connect must be
     * requested again later. In state 1, the link is dropped with isUserDisconnect true and true
     * is returned; the reconnect then happens in onAccessoryDisconnected. In state 2, an existing
     * manager connection is adopted. Otherwise the stale link is dropped and a new connect is
     * issued at once.
     */
    private synchronized boolean connectDevice(String address) {
        DLog.p(TAG, "connectDevice", address);
        if (mSapController == null) {
            DLog.w(TAG, "mSapController == null");
            return false;
        }

        BluetoothDevice device = BluetoothUtil.getRemoteDevice(address);
        if (device == null) {
            DLog.w(TAG, "connectDevice : device is null");
            return false;
        }

        if (getDeviceBondState(device) == BluetoothDevice.BOND_NONE) {
            DLog.d(TAG, "connectDevice : bond state is BOND_NONE. it need to request pairing.");
            pairingDevice(device);
            return false;
        }

        int state = mDeviceData.getConnectionState();
        if (state == 1) {
            DLog.d(TAG, "connectDevice : isBLEConnectionRunning - disconnect & connect after SAP callback.");
            disconnectDevice(address, true);
            return true;
        } else if (state == 2) {
            if (findConnectedSapDevice(address)) {
                DLog.w(TAG, "connectDevice : Connected. Found connected device in SAP");
                return true;
            }

            DLog.w(TAG, "connectDevice : Connected. but no connected device in SAP. disconnect for clear & connect");
            disconnectDevice(address, true);
        }

        // A missing manager object is rebuilt synchronously here; if that fails, a delayed retry
        // has already been scheduled and the connect is abandoned.
        if (mAccessoryManager == null) {
            DLog.d(TAG, "[SAP] connectDevice - SAP object is null.");
            mTriedCount = 0;
            if (!createSAPObject(mContext)) {
                return false;
            }
        }
        boolean result = false;
        // State 1 is set before the call, so a second connect arriving meanwhile takes the
        // disconnect-and-reconnect path above.
        try {
            mDeviceData.setConnectionState(1);
            mAccessoryManager.connect(address, 4, 0); //BLE
            DLog.d(TAG, "[SAP] mAccessoryManager.connect - BLE & ASSISTMODE_DEFAULT");
            mRetryCount = 0;
            result = true;
            DebugUtil.makeToast(mContext, "[SAP] mAccessoryManager.connect");
        } catch (IOException e) {
            DLog.i(TAG, "mAccessoryManager.connect : IOException occurred" + e);
            e.printStackTrace();
            retryGetSAPObjectAfterException();
        } catch (Exception e) {
            DLog.i(TAG, "mAccessoryManager.connect : Exception occurred" + e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The order matters: DeviceData and the callback map must exist before the handlers start, and
     * setTimerAfterUpdate reads mIntentEventHandler, so it has to run after createHandlers. With
     * Bluetooth off, the stored device is not loaded now; command 1007 is posted for after
     * DEVICE_INIT_DELAY.
     */
    private SAPConnectionController(Context context) {
        mContext = context;
        mDeviceData = DeviceData.getInstance();
        mCallbacks = new HashMap<>();
        createHandlers();
        setTimerAfterUpdate();

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            initDeviceFromPref();
        } else {
            requestCommand(1007, DEVICE_INIT_DELAY);
        }

        DLog.d(TAG, "SAPConnectionController");
    }

    /**
     * Acts only on devices that use file-based encryption; the connection state is reset first, so
     * a stale state 1 or 2 does not send connectDevice down its disconnect path.
     */
    private synchronized void connectDeviceAfterUserUnlocked(BluetoothDevice device) {
        if (!FileEncryptionUtils.isFBEDevice(mContext)) {
            return;
        }

        DLog.d(TAG, "[FBE] device should connect after user unlock");
        connectDeviceWithStateReset(device);
    }

    private synchronized boolean connectDeviceWithStateReset(BluetoothDevice device) {
        mDeviceData.setConnectionState(0);
        return connectDevice(device);
    }

    /**
     * Each handler gets its own HandlerThread; getLooper waits until the thread's looper exists,
     * so the handler can be built on it right away.
     */
    private Looper createHandlerLooper(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread.getLooper();
    }

    private void createHandlers() {
        // Every call is forwarded through the static mSapController, which getInstance assigns
        // only after this constructor returns; the first command is posted with CREATE_OBJ_DELAY.
        SAPControllerInterface interfaceToUse = new SAPControllerInterface() {
            @Override
            public void connectDevice(BluetoothDevice device) {
                mSapController.connectDevice(device);
            }

            @Override
            public void connectDeviceAfterUserUnlocked(BluetoothDevice device) {
                mSapController.connectDeviceAfterUserUnlocked(device);
            }

            @Override
            public void connectDeviceWithStateReset(BluetoothDevice device) {
                mSapController.connectDeviceWithStateReset(device);
            }

            @Override
            public boolean createSAPObject() {
                if (mContext == null) {
                    return false;
                }
                return mSapController.createSAPObject(mContext);
            }

            @Override
            public void initDeviceFromPref() {
                mSapController.initDeviceFromPref();
            }

            @Override
            public void requestConnectDevice(String address) {
                mSapController.requestConnectDevice(address);
            }

            @Override
            public void requestDisconnectDevice(String address, int type) {
                mSapController.requestDisconnectDevice(address, type);
            }

            @Override
            public void resetConnectionState() {
                mSapController.resetConnectionState();
            }
        };
        mConnectionHandler = new ConnectionHandler(createHandlerLooper("CM:CHThread"), interfaceToUse);
        mIntentEventHandler = new IntentEventHandler(createHandlerLooper("CM:IHTread"), interfaceToUse, mContext);
        requestCommand(1000, CREATE_OBJ_DELAY);
    }

    /**
     * The field is cleared before create, so after a failure it stays null. connectDevice and
     * disconnectDevice check for that null and rebuild. A failure also schedules a delayed retry;
     * a success resets mTriedCount.
     */
    private synchronized boolean createSAPObject(Context context) {
        boolean result = false;
        mAccessoryManager = null;
        try {
            mAccessoryManager = SamAccessoryManager.create(context.getApplicationContext(),
                    this);
            result = true;
            mTriedCount = 0;
        } catch (Exception e) {
            DLog.w(TAG, "createSAPObject::Exception " + e.getMessage());
            e.printStackTrace();
            retryCreateSAPObject();
        }
        DLog.d(TAG, "createSAPObject : " + result);
        return result;
    }

    /**
     * Relies on mAccessoryManager being non-null. On a match, it adopts that SamDevice, stores the
     * matching BluetoothDevice and runs onAccessoryConnected synchronously. That sets state 2 and
     * notifies clients, as if the manager had reported the connection.
     */
    private synchronized boolean findConnectedSapDevice(String address) {
        Iterator iterator = mAccessoryManager.getConnectedAccessories().iterator();
        while (iterator.hasNext()) {
            SamDevice device = (SamDevice) iterator.next();
            if (address.equals(device.getAddress())) {
                DLog.w(TAG, "findConnectedSapDevice : find device.");
                mSamDevice = device;
                BluetoothDevice remoteDevice = BluetoothUtil.getRemoteDevice(address);
                mDeviceData.setDevice(remoteDevice);
                onAccessoryConnected(mSamDevice);
                return true;
            }
        }

        return false;
    }

    /**
     * Without a SamDevice, falls back to the stored device's address, or to UNKNOWN when none is
     * stored. Callback loops skip UNKNOWN, so such events reach no client.
     */
    private String getAddress(SamDevice device) {
        String address;
        if (device == null) {
            BluetoothDevice remoteDevice = mDeviceData.getDevice();
            address = remoteDevice != null ? remoteDevice.getAddress() : UNKNOWN;
        } else {
            address = device.getAddress();
        }
        return address;
    }

    /**
     * Any exception yields BOND_NONE, which makes connectDevice request pairing, not a connect.
     */
    private int getDeviceBondState(BluetoothDevice device) {
        int state = BluetoothDevice.BOND_NONE;
        try {
            state = device.getBondState();
        } catch (Exception e) {
            DLog.w(TAG, "getDeviceBondState() : " + e);
        }
        return state;
    }

    /**
     * Returns UNKNOWN when no SamDevice and no stored device exist; a name lookup that throws is
     * logged and also leaves UNKNOWN.
     */
    private String getDeviceName(SamDevice device) {
        String name = UNKNOWN;
        if (device == null) {
            try {
                BluetoothDevice remoteDevice = mDeviceData.getDevice();
                if (remoteDevice != null) {
                    name = remoteDevice.getName();
                }
            } catch (Exception e) {
                DLog.w(TAG, "getDeviceName" + e);
            }
        } else {
            name = device.getName();
        }

        return name;
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one controller; later calls
     * ignore their context argument.
     */
    public static synchronized SAPConnectionController getInstance(Context context) {
        if (mSapController == null) {
            DLog.d(TAG, "getInstance - no instance. create object");
            mSapController = new SAPConnectionController(context);
        }

        return mSapController;
    }

    /**
     * Loads both the current device and the last-used device from preferences; a missing address
     * leaves that DeviceData field unchanged.
     */
    private synchronized void initDeviceFromPref() {
        DLog.d(TAG, "initDeviceFromPref");
        String address = DevicePreference.getDeviceAddress(mContext);
        String latestAddress = DevicePreference.getLastUsedDeviceAddress(mContext);
        if (address != null) {
            mDeviceData.setDevice(BluetoothUtil.getRemoteDevice(address));
        }

        if (latestAddress != null) {
            mDeviceData.setLastUsedDevice(BluetoothUtil.getRemoteDevice(latestAddress));
        }
    }

    public ConnectionHandler getConnectionHandler() {
        return mConnectionHandler;
    }

    public IntentEventHandler getIntentEventHandler() {
        return mIntentEventHandler;
    }

    /**
     * Returns true when a switch is under way. Example: device A is stored in state 2 and B is
     * requested. B becomes the stored device, then A is disconnected with isUserDisconnect true.
     * onAccessoryDisconnected for A then sees a different stored address, notifies only the setup
     * wizard, and connects B. A first connection, an idle state, or the same address returns
     * false.
     */
    private synchronized boolean makeConnectableStatus(String address, BluetoothDevice device) {
        int state = mDeviceData.getConnectionState();
        BluetoothDevice currentDevice = mDeviceData.getDevice();
        if (currentDevice == null) {
            DLog.d(TAG, "makeConnectableStatus : It is first connection.");
            return false;
        }
        if (state == 1 || state == 2) {
            if (!currentDevice.getAddress().equals(address)) {
                mDeviceData.setDevice(device);
                DLog.w(TAG, "makeConnectableStatus : It must request to disconnect before device " + currentDevice.getAddress());
                disconnectDevice(currentDevice.getAddress(), true);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onAccessoryConnected(SamDevice device) {
        if (device != null) {
            mSamDevice = device;
        }
        String name = getDeviceName(device);
        String address = getAddress(device);
        DLog.k(TAG, "[SAP] onAccessoryConnected - " + name);
        DebugUtil.makeToast(mContext, "[SAP] onAccessoryConnected - " + name);
        mDeviceData.setConnectionState(2);

        if (mCallbacks != null && !mCallbacks.isEmpty()
                && !UNKNOWN.equals(address)) {
            HashMap<String, ConnectionCallback> callbacks = snapshotCallbacks();
            for (String key : callbacks.keySet()) {
                DLog.d(TAG, "onAccessoryConnected - " + key);
                try {
                    callbacks.get(key).onConnected(address);
                } catch (Exception e) {
                    e.printStackTrace();
                    DLog.e(TAG, "onAccessoryConnected - ERROR:" + e.getMessage());
                }
            }
        }
        // Cancels the connection timer that the intent handler keeps, once the link is up.
        getIntentEventHandler().removeConnectionTimer();
    }

    @Override
    public void onAccessoryDisconnected(SamDevice device, int code) {
        if (device != null) {
            mSamDevice = device;
        }
        String name = getDeviceName(device);
        String address = getAddress(device);
        DLog.k(TAG, "[SAP] onAccessoryDisconnected - " + name);
        DebugUtil.makeToast(mContext, "[SAP] onAccessoryDisconnected - " + name);
        mDeviceData.setConnectionState(0);

        // Clients are told of the drop only when it concerns the stored device, or when no device
        // is stored (as after requestDisconnectDevice), and the disconnect was not raised to
        // reconnect.
        if (mDeviceData.getDevice() == null || mDeviceData.getDevice().getAddress().equals(address)) {
            if (mCallbacks != null && !mCallbacks.isEmpty()
                    && !mIsRequestedDisconnect && !UNKNOWN.equals(address)) {
                HashMap<String, ConnectionCallback> callbacks = snapshotCallbacks();
                for (String key : callbacks.keySet()) {
                    DLog.d(TAG, "onAccessoryDisconnected - " + key);
                    try {
                        callbacks.get(key).onDisconnected(address);
                    } catch (Exception e) {
                        e.printStackTrace();
                        DLog.e(TAG, "Exception when onDisconnect call - " + key + " error: " + e.getMessage());
                    }
                }
            }
        } else {
            DLog.w(TAG, "[SAP] onAccessoryDisconnected - device change. no callbacks, IsRequested: " + mIsRequestedDisconnect);
            if (mCallbacks != null && !mCallbacks.isEmpty() && !UNKNOWN.equals(address)) {
                HashMap<String, ConnectionCallback> callbacks = snapshotCallbacks();
                for (String key : callbacks.keySet()) {
                    if (key.contains(SetupWizardSapService.class.getSimpleName())) {
                        // on a device change only the setup wizard is told about the disconnect
                        DLog.d(TAG, "onAccessoryDisconnected - " + key);
                        try {
                            callbacks.get(key).onDisconnected(address);
                        } catch (Exception e) {
                            e.printStackTrace();
                            DLog.e(TAG, "Exception when onDisconnect call - " + key + " error: " + e.getMessage());
                        }
                    }
                }
            }
        }

        // Reconnect policy when a device is still stored and Bluetooth is on: a disconnect issued
        // to reconnect, or code 256, calls connectDevice again. Any other code sets state 1 and
        // leaves reconnecting to the accessory manager.
        if (mDeviceData.getDevice() != null) {
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                if (mIsRequestedDisconnect) {
                    DLog.k(TAG, "[SAP] requested to disconnect by GM. should call connect again.");
                    connectDevice(mDeviceData.getDevice());
                } else if (code == 256) {
                    DLog.k(TAG, "[SAP] PACKET_CORRUPTION. call connect again");
                    connectDevice(mDeviceData.getDevice());
                } else {
                    DLog.k(TAG, "[SAP] expect to connect again automatically at SAP");
                    mDeviceData.setConnectionState(1);
                }
            } else {
                DLog.w(TAG, "[BT_OFF] do not request anything");
            }
        }

        // Connection type 9, set through requestDisconnectDevice, releases the manager object
        // after the disconnect.
        if (mDeviceData.getConnType() == 9) {
            try {
                DLog.d(TAG, "release mAccessoryManager before switch");
                mAccessoryManager.release();
            } catch (Exception e) {
                DLog.w(TAG, "mAccessoryManager release failed due to:" + e.getMessage());
            }
        }
        // Cleared last, because every branch above reads the flag.
        mIsRequestedDisconnect = false;
    }

    @Override
    public void onAccountLoggedIn(SamDevice device) {
        DLog.d(TAG, "[SAP] onAccountLoggedIn - " + device.getName());
    }

    @Override
    public void onAccountLoggedOut(SamDevice device) {
        DLog.d(TAG, "[SAP] onAccountLoggedOut - " + device.getName());
    }

    @Override
    public void onError(SamDevice device, int code) {
        mDeviceData.setConnectionState(0);
        try {
            String deviceName = getDeviceName(device);
            String address = getAddress(device);
            switch (code) {
                case 2048:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , ERROR_FATAL (SAP died)");
                    // Schedules the same delayed command that retryCreateSAPObject posts, after
                    // CREATE_OBJ_DELAY.
                    requestCommand(1000, CREATE_OBJ_DELAY);
                    break;
                case -1879048173:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , ERROR_OPERATION_IN_PROGRESS");
                    // Keeps state 1 and returns before any callback, since a connect is still
                    // running.
                    mDeviceData.setConnectionState(1);
                    return;
                case -1879048177:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , ERROR_ACCESSORY_ALREADY_CONNECTED");
                    // If the manager already lists the device, findConnectedSapDevice has already
                    // run onAccessoryConnected, so nothing more is done here.
                    if (findConnectedSapDevice(address)) {
                        return;
                    }
                    mDeviceData.setConnectionState(0);
                    break;
                case -1610612729:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , ERROR_SOCKET_CONNECT_FAILED");
                    // Makes the following onAccessoryDisconnected call reconnect, not notify
                    // clients.
                    mIsRequestedDisconnect = true;
                    break;
                case -1610612726:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , ERROR_SOCKET_CONNECT_TIMEOUT");
                    break;
                case -1879048176:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , ERROR_ACCESSORY_NOT_CONNECTED");
                    break;
                case -1073741823:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , ERROR_ANOTHER_TRANSPORT_TYPE_STILL_ACTIVE");
                    break;
                case -1342177279:
                case -1342177274:
                case -1342177273:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , SCS_ERROR");
                    break;
                case UNKNOWN_ERROR:
                    DLog.w(TAG, "[SAP] onError - " + deviceName + " , UNKNOWN_ERROR");
                    break;
                default:
                    DLog.w(TAG, "[SAP] onError - unexpected reason. " + code);
                    break;
            }
            if (mDeviceData.isConnectedState()) {
                DLog.d(TAG, "[SAP] onError -> onAccessoryConnected");
                onAccessoryConnected(device);
            } else {
                DLog.d(TAG, "[SAP] onError -> onAccessoryDisconnected");
                onAccessoryDisconnected(device, -1);
            }
        } catch (SecurityException e1) {
            e1.printStackTrace();
        } finally {
            mIsRequestedDisconnect = false;
            DebugUtil.makeToast(mContext, "[SAP] onError");
        }
    }

    /**
     * The requested address is saved to preferences before any check, even when the device cannot
     * be resolved. If makeConnectableStatus starts a switch, true is returned and the connect
     * happens after the old link drops.
     */
    private boolean requestConnectDevice(String address) {
        synchronized (this) {
            DLog.p(TAG, "requestConnectDevice", address);
            DevicePreference.setConnectDeviceAddress(mContext, address);

            BluetoothDevice device = BluetoothUtil.getRemoteDevice(address);
            if (device != null) {
                if (makeConnectableStatus(address, device)) {
                    DLog.w(TAG, "requestConnectDevice : request to disconnect first.");
                    return true;
                }

                mDeviceData.setDevice(device);
                mRetryCount = 0;
                return connectDevice(address);
            } else {
                DLog.w(TAG, "requestConnectDevice : device is null");
            }

            return false;
        }
    }

    /**
     * Returns createBond's result, or false when the device is null or the call throws.
     */
    private synchronized boolean pairingDevice(BluetoothDevice device) {
        if (device == null) {
            DLog.w(TAG, "pairingDevice : device is null");
            return false;
        }

        try {
            DLog.w(TAG, "pairingDevice : createBond...");
            return device.createBond();
        } catch (Exception e) {
            DLog.w(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Always returns true.
     */
    public boolean registerCallback(String className, ConnectionCallback callback) {
        synchronized (this) {
            DLog.d(TAG, "registerCallback : " + className);
            mCallbacks.put(className, callback);
        }
        return true;
    }

    /**
     * Clears the saved address and the stored device before disconnecting. With no device stored,
     * onAccessoryDisconnected notifies clients and skips its reconnect. For type 11 the address is
     * also saved with setDeviceAddressBeforeUpdate.
     */
    private synchronized boolean requestDisconnectDevice(String address, int connType) {
        DLog.p(TAG, "requestDisconnectDevice", address);
        DevicePreference.removeDeviceAddress(mContext);
        mDeviceData.setDevice(null);
        mDeviceData.setConnType(connType);
        if(connType == 11) {
            DevicePreference.setDeviceAddressBeforeUpdate(mContext, address);
        }

        return disconnectDevice(address);
    }

    /**
     * Copied under the controller's lock, so the event loops can iterate while registerCallback
     * adds entries.
     */
    private HashMap<String, ConnectionCallback> snapshotCallbacks() {
        synchronized (this) {
            return new HashMap<>(mCallbacks);
        }
    }

    private void resetConnectionState() {
        mDeviceData.setConnectionState(0);
    }

    /**
     * Post-increment compares the old count: at 29 the check passes, the count becomes 30 and one
     * more retry is posted; at 30 it fails. Each retry posts the create command after
     * CREATE_OBJ_DELAY.
     */
    private void retryCreateSAPObject() {
        if (mTriedCount++ < MAX_TRY_COUNT) {
            DLog.d(TAG, "retryCreateSAPObject : try count - " + mTriedCount);
            requestCommand(1000, CREATE_OBJ_DELAY);
        } else {
            DLog.d(TAG, "retryCreateSAPObject : MAX_TRY_COUNT(30) reached. stop it.");
        }
    }

    /**
     * Allowed while mRetryCount is 0, 1 or 2, so at most three rebuilds follow exceptions until a
     * later success resets the count. The manager is released, dropped and state set to 0, then a
     * fresh create cycle starts with mTriedCount at 0.
     */
    private void retryGetSAPObjectAfterException() {
        if (mRetryCount >= MAX_GET_SAP_RETRY_COUNT) {
            DLog.w(TAG, "retryGetSAPObjectAfterException(): Reach the max retry count");
            return;
        }

        if (mAccessoryManager != null) {
            try {
                mAccessoryManager.release();
            } catch (IllegalArgumentException e) {
                DLog.w(TAG, "mAccessoryManager is not registered - just ignore");
            }
        }
        mAccessoryManager = null;
        mDeviceData.setConnectionState(0);
        DLog.w(TAG, "mAccessoryManager is crashed. Must retry get object again!!");
        mTriedCount = 0;
        retryCreateSAPObject();
        mRetryCount += 1;
    }

    /**
     * If DevicePreference holds a before-update connected address, starts the intent handler's
     * connection timer for it; onAccessoryConnected cancels that timer.
     */
    private void setTimerAfterUpdate() {
        String lastConnectedDeviceAddress = DevicePreference.getConnectedDeviceAddressBeforeUpdate(mContext);
        if (mIntentEventHandler != null) {
            if (lastConnectedDeviceAddress != null) {
                mIntentEventHandler.setConnectionTimer(lastConnectedDeviceAddress);
            }
        }
    }
}
