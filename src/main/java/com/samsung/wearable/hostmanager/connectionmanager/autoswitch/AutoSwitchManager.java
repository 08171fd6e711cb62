/*
 * Detects another wearable asking to take over the link through two paths: an RFCOMM server socket
 * accepted on a background thread, and BLE scan results that arrive through a callback. Both paths
 * apply a similar gate: not in wearing state, a current device known, and its setup wizard
 * completed. When the gate passes, they post a delayed MSG_SEND_INTENT to a handler on the
 * connection manager's looper. That handler stops both listeners, broadcasts a switch request
 * naming the new device, disconnects the current one, and schedules MSG_RESTART, which calls
 * start() again. start, stop, restart, sendSwitchIntent and the state accessors synchronize on the
 * one lazily created instance, and the accept thread reads and writes mState under the same lock.
 */
package com.samsung.wearable.hostmanager.connectionmanager.autoswitch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.connectionmanager.ConnectionManager;
import com.samsung.wearable.hostmanager.connectionmanager.data.DeviceData;
import com.samsung.wearable.hostmanager.connectionmanager.util.DLog;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.service.IUHostManager;
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker;

import java.io.IOException;
import java.util.UUID;

/*
 * for AutoSwitch both BR/EDR Socket based and BLE scan based detection.
 */
public class AutoSwitchManager {
    // Debugging
    private static final String TAG = "AutoSwitchManager";

    // Name for the SDP record when creating server socket
    private static final String NAME_SECURE   = "AutoSwitchSecure";
    /**
     * start() always builds the accept thread with secure set to true, so this name and the
     * insecure UUID are reached only by constructing AcceptThread with false directly.
     */
    private static final String NAME_INSECURE = "AutoSwitchInSecure";

    // Delay before listening restarts (20 sec)
    public static final int RESTART_DELAYED_TIME = 20 * 1000;

    // Time to retry listen (Socket Close & Open)
    public static final int RETRY_LISTEN_DELAYED_TIME = 5 * 1000;

    // Time to send intent to Gear Plugin(0.1 sec)
    public static final int SEND_INTENT_DELAYED_TIME = 100;

    // Message for restart and send Intent
    private static final int MSG_RESTART = 1000;
    /**
     * Messages with this code carry the detected BluetoothDevice in obj, which the handler casts
     * back before broadcasting.
     */
    private static final int MSG_SEND_INTENT = 2000;

    // Broadcast action requesting an auto switch
    private static final String ACTION_AUTO_SWITCH_REQUEST = "com.samsung.android.hostmanager.ACTION_AUTO_SWITCH_REQUEST";

    /**
     * Created once by getInstance; the context given on that first call is the one kept for every
     * later broadcast.
     */
    private static AutoSwitchManager mAutoSwitchManager = null;
    private BluetoothAdapter mAdapter = null;

    // Current state
    private int mState;

    // Accept Thread for Socket
    private AcceptThread mSecureAcceptThread = null;

    // UUID for Socket
    private static final UUID MY_UUID_SECURE = UUID.fromString("0E4D4A34-00A0-B708-EAAC-6043A45596ED");
    /**
     * Both socket types register the same UUID, so the secure and insecure records cannot be told
     * apart by UUID.
     */
    private static final UUID MY_UUID_INSECURE = MY_UUID_SECURE;

    // Constants that indicate the current connection state
    public static final int STATE_NONE       = 0;       // we're doing nothing
    public static final int STATE_LISTEN     = 1;       // now listening for incoming connections
    public static final int STATE_CONNECTED  = 3;       // now connected to a remote device

    /**
     * Cached in the constructor; other code in this class calls DeviceData.getInstance() directly,
     * so both refer to the same singleton.
     */
    private DeviceData mDeviceData = null;
    private Context mContext = null;

    /**
     * Built in the constructor with mBLEScanCallback; field initializers run before the
     * constructor body, so the callback and mRestartHandler already exist when this is created.
     */
    private BLEAutoSwitchManager mBLEScanManager = null;     // for LE scan manager

    /*
     * BLE Scan Callback(for detect advertising)
     */
    private ScanCallback mBLEScanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            DLog.d(TAG, "onScanFailed : " + errorCode);
        }

        // Every result is passed to checkSwitchCondition; nothing here compares the reported
        // address with the current device.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            BluetoothDevice device = result.getDevice();
            DLog.d(TAG, "onScanResult : " + device.getAddress());

            checkSwitchCondition(device);
        }
    };

    /**
     * BLE-side gate. In wearing state it returns and leaves the scan running. With no current
     * device or an unfinished setup wizard, it stops both listeners and retries after
     * RESTART_DELAYED_TIME. Otherwise it queues the switch request.
     */
    private void checkSwitchCondition(BluetoothDevice device) {
        DLog.d(TAG, "checkSwitchCondition");

        if (DeviceData.getInstance().isWearingState()) {
            DLog.d(TAG, "Now on wearing connected gear.so can not try new autoSwitch with other device.");
            return;
        }

        BluetoothDevice gearDevice = DeviceData.getInstance().getDevice();
        // Stopping here keeps repeated scan hits from re-entering this path until MSG_RESTART runs
        // start() again 20 s later.
        if (gearDevice == null) {
            DLog.d(TAG, "running device is null, so can't try new auto switch");
            stop();

            mRestartHandler.removeMessages(MSG_RESTART);
            mRestartHandler.sendEmptyMessageDelayed(MSG_RESTART, RESTART_DELAYED_TIME);

            return;
        }

        boolean isOOBECompleted = isOobeCompleted(gearDevice.getAddress());
        if (!isOOBECompleted) {
            DLog.d(TAG, "oobe is not completed yet, so cant try new auto switch");

            stop();

            mRestartHandler.removeMessages(MSG_RESTART);
            mRestartHandler.sendEmptyMessageDelayed(MSG_RESTART, RESTART_DELAYED_TIME);

            return;
        }

        if (mRestartHandler == null) {
            DLog.d(TAG, "run() : mCallbackHandler is null");

            return;
        } else {
            // Example: a hit at t=0 queues MSG_SEND_INTENT for t=100 ms and MSG_RESTART for
            // t=20000 ms. The handler then replaces that restart with one 20 s after the
            // broadcast.
            Message msg = new Message();
            msg.what = MSG_SEND_INTENT;
            msg.obj = device;

            DLog.k(TAG, "[AUTO_SWITCH] device was connected : " + device.getAddress());

            // Removing first collapses a burst of scan results into one pending request, so only
            // the most recent device within 100 ms is switched to.
            mRestartHandler.removeMessages(MSG_SEND_INTENT);
            mRestartHandler.sendMessageDelayed(msg, SEND_INTENT_DELAYED_TIME);

            DLog.d(TAG, "it should disconnect in " + SEND_INTENT_DELAYED_TIME + " ms ");

            // after sending intent, restart listening with timer(20 sec)
            mRestartHandler.removeMessages(MSG_RESTART);
            mRestartHandler.sendEmptyMessageDelayed(MSG_RESTART, RESTART_DELAYED_TIME);
        }
    }

    /**
     * @param context of activity
     * @return Instance of AutoSwitch Manager.
     */
    public static AutoSwitchManager getInstance(Context context) {
        // Any later context argument is ignored once the instance exists.
        if(mAutoSwitchManager == null) {
            DLog.d(TAG, "create IntentHandler with new thread");
            mAutoSwitchManager = new AutoSwitchManager(context);
        }

        return mAutoSwitchManager;
    }

    private AutoSwitchManager(Context context) {
        DLog.d(TAG, "AutoSwitchManager - BR-EDR & BLE");

        // The default adapter can be null on hardware without Bluetooth; restart() fetches it
        // again if so.
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = STATE_NONE;

        mContext = context;

        mDeviceData = DeviceData.getInstance();

        // Scan settings are applied once here, before start() ever calls startLEScan.
        mBLEScanManager = new BLEAutoSwitchManager(mContext, mBLEScanCallback);
        mBLEScanManager.setScanSettings();

        DLog.d(TAG, "AutoSwitchManager - mBLEScanManager created");
    }

    /**
     * @return Secure Socket Access UUID
     */
    public static UUID getSecureUuid() {
        return MY_UUID_SECURE;
    }

    /**
     * @return InSecure Socket Access UUID
     */
    public static UUID getInsecureUuid() {
        return MY_UUID_INSECURE;
    }

    /**
     * @return whether the setup wizard of the given device is completed
     */
    private boolean isOobeCompleted(String deviceAddress) {
        // A null address yields false without querying the setup wizard status.
        boolean result =  false;

        if (deviceAddress == null) {
            DLog.i(TAG, "isOobeCompleted() : false as device is null. return");
            return result;
        }

        // The status is looked up for every call, so a wizard finished after a previous check is
        // seen on the next detection.
        SWInitState initStatus =  SWCompanionLinker.INSTANCE.retrieveSetupWizardInitStatus(deviceAddress);

        DLog.i(TAG, "isOobeCompleted() : " + initStatus.equals(SWInitState.Completed));

        if (initStatus == SWInitState.Completed) {
            result = true;
        }

        return result;
    }

    /**
     * Set the current state of the connection
     * @param state  An integer defining the current connection state
     */
    private synchronized void setState(int state) {
        // Synchronized on the manager, the same lock the accept thread takes around its own mState
        // reads and writes.
        DLog.d(TAG, "setState() " + mState + " -> " + state);
        mState = state;
    }

    /**
     * Return the current connection state.
     */
    public synchronized int getState() {
        return mState;
    }


    /*
     * System try new listen by this method by timer (after RESTART_DELAYED_TIME)
     */
    private Handler mRestartHandler = new Handler(ConnectionManager.getCMMainLooper()) {
        // Runs on the connection manager's main looper, so start(), stop() and sendSwitchIntent
        // triggered from here run on that thread, not on the accept thread or the scan callback
        // thread.
        @Override
        public void handleMessage(final Message msg) {
            DLog.d(TAG, "mRestartHandler : Received message");

            if (msg == null) {
                DLog.w(TAG, "msg is null");
                return;
            }

            switch (msg.what) {
                case MSG_RESTART:
                    DLog.w(TAG, "MSG_RESTART_MESSAGE");
                    start();
                    break;

                case MSG_SEND_INTENT:
                    DLog.w(TAG, "MSG_SEND_INTENT");

                    // Both listeners are stopped before broadcasting, so no further socket or scan
                    // detection can queue a second switch while this one is in progress.
                    stop();     // stop listening of Socket and LE callback

                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    sendSwitchIntent(device);

                    // This replaces any MSG_RESTART already queued by the detector, so listening
                    // resumes 20 s after the broadcast rather than 20 s after detection.
                    restartWithTimer(RESTART_DELAYED_TIME);

                    break;
                default:
                    DLog.w(TAG, "it is unexpected message. error case");
                    break;
            }
        }

        /**
         * Restarts listening after the given delay in ms
         */
        public void restartWithTimer(int msec) {
            DLog.w(TAG, "It will be restart after 20s");

            // The message is obtained but not yet queued, so the removeMessages call below clears
            // only older restarts and not this one.
            Message msg = obtainMessage(MSG_RESTART);
            removeMessages(MSG_RESTART);
            sendMessageDelayed(msg, msec);
        }

    };

    /**
     * Restart the Accept Thread if Bluetooth is enabled.
     */
    public synchronized void restart() {
        // Fetching the adapter again covers a null result from the constructor.
        if(mAdapter == null) {
            mAdapter = BluetoothAdapter.getDefaultAdapter();    // create Adapter instance
            DLog.w(TAG, "Bluetooth Adapter get");
        }

        if (!mAdapter.isEnabled()) {
            DLog.w(TAG, "Bluetooth was not enabled");
            return;
        }

        if (mSecureAcceptThread != null) {
            DLog.d(TAG, "mSecureAcceptThread will restart");
            // Closes the thread's server socket and schedules MSG_RESTART after
            // RESTART_DELAYED_TIME; the BLE scan and mState are left as they are.
            mSecureAcceptThread.restart();
        }
    }

    // sending auto switch request broadcast and disconnecting the current device
    public synchronized void sendSwitchIntent(BluetoothDevice connected_device) {
        // Sends the switch request as a broadcast first, and only then asks IUHostManager to drop
        // the current link.
        Intent intent = new Intent(ACTION_AUTO_SWITCH_REQUEST);

        // Any exception here, including one thrown for a null device, is only logged; the caller
        // still schedules the restart afterwards.
        try {
            String connectedDeviceAddress = connected_device.getAddress();
            String connectedDeviceName = connected_device.getName();

            DLog.d(TAG, "AutoSwitch::Switching to " + connectedDeviceName);

            intent.putExtra("device_address", connectedDeviceAddress);
            intent.putExtra("MODEL_NAME", connectedDeviceName);

            DLog.d(TAG, "AutoSwitch::startActivity for Auto Switch Gear Device!");
            // The permission string is passed to BroadcastHelper along with the intent.
            BroadcastHelper.sendBroadcast(
                    mContext, intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");

            // The address is read after the broadcast, from the wearable connection manager rather
            // than from DeviceData.
            String last_address = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();

            if (IUHostManager.getInstance().isConnectedOrConnecting()) {
                DLog.d(TAG, "AutoSwitch::Disconnect " + last_address + " after sending GW intent");
                // Called with the last connected address and the code 9 only while IUHostManager
                // reports connected or connecting; otherwise no disconnect is requested.
                IUHostManager.getInstance().manageConnectionInfo(
                        last_address, 9);
            }
        } catch (Exception e) {
            DLog.w(TAG, "startActivity exception");
        }
    }

    // This method start Socket for detection other BT device
    public synchronized void start() {
        // Safe to call repeatedly: any existing thread and scan are torn down before new ones are
        // created.
        DLog.d(TAG, "start AutoSwitch Thread");

        if (mSecureAcceptThread != null) {
            DLog.d(TAG, "thread was already exist! so stop & restart");
            // Closing the old server socket makes its blocked accept() throw, so the old thread
            // returns. cancel() also clears any pending MSG_RESTART.
            mSecureAcceptThread.cancel();
            mSecureAcceptThread = null;
        }

        if (mBLEScanManager != null) {
            if (mBLEScanManager.isLEScanRunning()) {
                DLog.d(TAG, "mBLEScanManager exist! so stop & restart");
                mBLEScanManager.stopLEScan();
            }

            // The scan is started whether or not it was running before.
            mBLEScanManager.startLEScan();
        }

        DLog.d(TAG, "mSecureAcceptThread start");
        // The constructor opens the server socket synchronously. If that fails, it schedules a
        // retry after RETRY_LISTEN_DELAYED_TIME and run() exits at once, yet the state below still
        // becomes STATE_LISTEN.
        mSecureAcceptThread = new AcceptThread(true, mRestartHandler);

        mSecureAcceptThread.setName("THR:CM_AutoSwitch");
        mSecureAcceptThread.start();

        setState(STATE_LISTEN);
    }

    /**
     * Stop all threads
     */
    public synchronized void stop() {
        // Used both before a switch and when the gate fails; it does not cancel a pending
        // MSG_RESTART, so a scheduled restart still fires.
        DLog.d(TAG, "stop AutoSwitch Thread");

        if (mSecureAcceptThread != null) {
            DLog.d(TAG, "mSecureAcceptThread stop");
            mSecureAcceptThread.cancel();
            mSecureAcceptThread = null;
        } else {
            DLog.d(TAG, "mSecureAcceptThread was already null");
        }

        // The scan is stopped only when it reports running, so calling this twice is harmless.
        if (mBLEScanManager != null && mBLEScanManager.isLEScanRunning()) {
            DLog.d(TAG, "mBLEScanManager exist! so stop & restart");
            mBLEScanManager.stopLEScan();
        }

        setState(STATE_NONE);
    }

    /**
     * This thread runs while listening for incoming connections. It behaves
     * like a server-side client. It runs until a connection is accepted
     * (or until cancelled).
     */
    public class AcceptThread extends Thread {
        // The local server socket
        private final BluetoothServerSocket mmServerSocket;
        /**
         * Holds "Secure" or "Insecure" and is used only in log text.
         */
        private String mSocketType;
        /**
         * Normally mRestartHandler; every restart or switch message this thread posts goes through
         * it, and each posting path checks it for null first.
         */
        private Handler mCallbackHandler = null;

        public AcceptThread(boolean secure, Handler callback) {
            // start() later renames the thread with setName.
            super("THR:CM:AcceptThread");
            BluetoothServerSocket tmp = null;
            mCallbackHandler = null;

            mSocketType = secure ? "Secure":"Insecure";
            mCallbackHandler = callback;            // set and register restart handler

            try {   // Create a new listening server socket for listening state
                if (secure) {
                    tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME_SECURE,
                            MY_UUID_SECURE);
                } else {
                    tmp = mAdapter.listenUsingInsecureRfcommWithServiceRecord(
                            NAME_INSECURE, MY_UUID_INSECURE);
                }
            } catch (Exception e) {
                DLog.w(TAG, "Socket Type: " + mSocketType + "listen() failed", e);
                // MSG_RESTART runs start() after 5 s, which cancels this thread and builds a new
                // one that tries the socket again.
                startServerWithTimeout(RETRY_LISTEN_DELAYED_TIME);
            }
            // Left null on failure; run() and cancel() both check it.
            mmServerSocket = tmp;
        }

        public void run() {
            DLog.d(TAG, "[AUTO_SWITCH] Socket Type: " + mSocketType + "BEGIN mAcceptThread" + this);

            // With no socket the thread ends immediately and relies on the retry scheduled in the
            // constructor.
            if (mmServerSocket == null) {
                DLog.d(TAG, "it will re-try get object again after 5 sec");
                return;
            }

            BluetoothSocket socket = null;

            // Listen to the server socket if we're not connected
            while (true) {
                // Checked under the manager's lock before each accept, matching the writes in
                // setState and below.
                synchronized (AutoSwitchManager.this) {
                    if (mState == STATE_CONNECTED) {
                        return;
                    }
                }

                try {   // This is a blocking call and will only return on a successful connection or an exception
                    socket = mmServerSocket.accept();
                } catch (IOException e) {
                    DLog.w(TAG, "Socket Type: " + mSocketType + "accept() failed", e);
                    // cancel() closing the socket lands here; the thread ends without scheduling
                    // anything itself, because whoever cancelled is responsible for restarting.
                    return;
                }

                // If a connection was accepted
                if (socket != null) {
                    synchronized (AutoSwitchManager.this) {
                        // Set before any checks, so on every branch below the loop is left and
                        // mState stays STATE_CONNECTED until start() or stop() runs.
                        mState = STATE_CONNECTED;

                        BluetoothDevice connected_device = socket.getRemoteDevice();
                        BluetoothDevice connected_gear = mDeviceData.getDevice();	// last connected Gear

                        if (connected_device != null) {
                            // The last connected device reconnecting to the socket is not a
                            // switch: listening is rescheduled in 20 s and the socket closed.
                            if (connected_gear != null && connected_device.getAddress().equals(connected_gear.getAddress())) {
                                DLog.d(TAG, "AutoSwitch start by only one device & the status of AC is true.");

                                // connected device is the same as the last connected device
                                startServerWithTimeout(RESTART_DELAYED_TIME);

                                try {
                                    socket.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                return;
                            } else {
                                // With no current device, gearAddress stays null and
                                // isOOBECompleted stays false, so the check below rejects the
                                // switch.
                                String gearAddress = null;
                                boolean isOOBECompleted = false;

                                BluetoothDevice tmp = DeviceData.getInstance().getDevice();
                                if (tmp != null) {
                                    gearAddress = tmp.getAddress();
                                    isOOBECompleted = isOobeCompleted(gearAddress);
                                }

                                if (DeviceData.getInstance().isWearingState() || !isOOBECompleted) {
                                    DLog.d(TAG, "On wearing or isOobeDone: " + isOOBECompleted +
                                            ", connected gear.so can not try new autoSwitch with other device.");
                                    // Calls the manager's restart(), which cancels this thread's
                                    // server socket and schedules MSG_RESTART in 20 s; the BLE
                                    // scan keeps running.
                                    restart();

                                    try {
                                        socket.getOutputStream().flush();
                                        socket.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    return;
                                }

                                DLog.d(TAG, "try new autoSwitch with other device.");
                                // Same message shape that checkSwitchCondition builds, so both
                                // detection paths reach the handler identically.
                                Message msg = new Message();
                                msg.what = MSG_SEND_INTENT;
                                msg.obj = connected_device;

                                if (mCallbackHandler == null) {
                                    DLog.d(TAG, "run() : mCallbackHandler is null");
                                    return;
                                } else {
                                    DLog.k(TAG, "[AUTO_SWITCH] device was connected : " + connected_device.getAddress());

                                    // Only the newest pending request is kept; after 100 ms the
                                    // handler stops the listeners, broadcasts and reschedules the
                                    // restart.
                                    mCallbackHandler.removeMessages(MSG_SEND_INTENT);
                                    mCallbackHandler.sendMessageDelayed(msg, SEND_INTENT_DELAYED_TIME);

                                    DLog.d(TAG, "it should disconnect in " + SEND_INTENT_DELAYED_TIME + " ms ");

                                    // restart listening after the delay
                                    startServerWithTimeout(RESTART_DELAYED_TIME);

                                    // On this path the accepted socket is flushed and the thread
                                    // returns.
                                    try {
                                        socket.getOutputStream().flush();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached only when accept() returns null; the loop then checks the state and
                // accepts again.
                DLog.d(TAG, "END mAcceptThread, socket Type: " + mSocketType);
            }
        }

        /**
         * Restarts listening after the given delay in ms
         */
        public void startServerWithTimeout(int msec) {
            // Without a handler nothing is scheduled and listening will not resume by timer.
            if (mCallbackHandler == null) {
                DLog.d(TAG, "startServerWithTimeout() : mCallbackHandler is null");
                return;
            }

            // Removing first keeps exactly one pending restart, so the latest delay always wins.
            mCallbackHandler.removeMessages(MSG_RESTART);
            mCallbackHandler.sendEmptyMessageDelayed(MSG_RESTART, msec);
        }

        public void restart() {
            DLog.d(TAG, "restart() requested from outside");
            // cancel() runs first because it removes pending MSG_RESTART messages; in the reverse
            // order the restart scheduled next would be wiped out.
            cancel();

            startServerWithTimeout(RESTART_DELAYED_TIME);
        }

        public void cancel() {
            DLog.d(TAG, "[AUTO_SWITCH] Socket Type" + mSocketType + "cancel " + this);

            // Returning here also skips the removal of MSG_RESTART below, so a retry scheduled by
            // a failed constructor survives the cancel.
            if (mmServerSocket == null) {
                DLog.d(TAG, "mmServerSocket is null");
                return;
            }

            try {
                mmServerSocket.close();
            } catch (IOException e) {
                DLog.w(TAG, "Socket Type" + mSocketType + "close() of server failed", e);
            }

            if(mCallbackHandler != null) {
                mCallbackHandler.removeMessages(MSG_RESTART);
                DLog.d(TAG, "cancel() : remove restart message");
            }
        }
    }		// end AcceptThread class

}
