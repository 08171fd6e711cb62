/*
 * Keeps one process-wide hub that turns connection broadcasts, bond and connect-state Handler
 * messages, and UPS-state messages from HostManagerInterface into callbacks for registered
 * observers. init must run first. It hands the two Handlers to HostManagerInterface and registers
 * the broadcast receiver, and destroy clears those Handlers and unregisters it. Incoming events
 * update the shared isConnectedToGear flag and the last type and state, then fan out to IEvents
 * listeners, IUPSEvents listeners and plain Handlers that get the state as an empty message's
 * what. Connecting-state listeners are separate and are called only from triggerConnectingState.
 */
package com.samsung.wearable.bandplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.samsung.wearable.bandplugin.activity.labs.LabResponseHandler;
import com.samsung.wearable.bandplugin.activity.labs.LabUiChangeController;
import com.samsung.wearable.bandplugin.pm.apprating.AppRatingSettings;
import com.samsung.wearable.bandplugin.util.CommonUtilities;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import registry.DeviceDatabase;

public class ConnectionManager {

    /**
     * Lazy holder: the JVM initializes this class once, under its own class-init lock, the first
     * time getInstance reads the field, so only one instance is ever built.
     */
    public static class ConnectionManagerHolder {
        static ConnectionManager instance = new ConnectionManager();

        private ConnectionManagerHolder() {}
    }

    private static final String TAG = "ModenPlugin::ConnectionManager";

    /**
     * Allows the same listener to be added twice, in which case it is called twice per trigger;
     * nothing here synchronizes access to it.
     */
    private List<ConnectingStateListener> mConnectingStateListeners = new ArrayList<>();

    /** Observers, please add into this collection below */
    private final Hashtable<IEvents, Boolean> mListeners = new Hashtable<>();

    /**
     * Hashtable used as a set: keys are the observers and the value is always true, so subscribing
     * the same object twice keeps one entry; Hashtable rejects null keys, which is why the
     * subscribe methods check for null.
     */
    private final Hashtable<IUPSEvents, Boolean> mUPSListeners = new Hashtable<>();

    /**
     * Handlers that receive each connection state as an empty message whose what is the state
     * number, filled through addCMHandler.
     */
    private final Hashtable<Handler, Boolean> mCMHandler = new Hashtable<>();

    /**
     * Set true by notifyConnected and sendAllCMHandler(1), false by notifyReceived,
     * notifyDisconnected and any other sendAllCMHandler state, and overwritten directly by
     * setConnectionStatus.
     */
    private boolean isConnectedToGear = false;

    /**
     * Registered in init for three actions; any broadcast whose intent model name is not the one
     * accepted string, including a null name, is logged and dropped.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String modelName = CommonUtilities.INSTANCE.getModelNameFromIntent(intent);

            if (modelName == null || !modelName.equals("Fit3")) {
                /**
                 * return with intent for Target ID(MODEL_ID) that you won't
                 * listen
                 */
                HostManagerInterface.getInstance().logging(TAG, "broadCastReceive from unknown model: " + modelName);
                return;
            }

            // Connect action: Handlers get state 1 first, which also sets the flag true, and then
            // IEvents listeners get onConnected.
            if ("com.samsung.android.app.watchmanager.widget.SAPCONNECT".equals(intent.getAction())) {
                HostManagerInterface.getInstance().logging(TAG, "CM::ACTION_SAP_CONNECTED");

                sendAllCMHandler(1);
                notifyConnected();
            } else if ("android.intent.watchmanager.action.RESET_GEAR_RECONNECT".equals(intent.getAction())) {
                HostManagerInterface.getInstance().logging(TAG, "CM::ACTION_WRONG_CONNECTION_RESET_GEAR_RECONNECT");
                notifyReceived(intent);
            } else if ("com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED".equals(intent.getAction())) {
                HostManagerInterface.getInstance().logging(TAG, "CM::ACTION_WEARABLE_DEVICE_DISCONNECTED");
                // Disconnect only notifies IEvents listeners; registered Handlers are sent no
                // state on this path.
                notifyDisconnected();
            }
        }
    };

    /**
     * Start at -1 and 4 until the first state-change message; 4 is the state the handler below
     * treats as unpaired, so the getters report that value before any message arrives.
     */
    private int mLastChangedType = -1;
    private int mLastConnState = 4;

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that first builds
     * the singleton and throws if that thread has none; init registers it as both bond-state and
     * connect listener, so both message sets arrive here.
     */
    private final Handler mCMBondStateChangedSetupListener = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HostManagerInterface.getInstance().logging(TAG, "CM:: mCMBondStateChangedSetupListener = " + msg.what);
            switch (msg.what) {
                case 100: {
                    String BTAddress = msg.getData().getString("BTAddress");
                    int typeval = msg.getData().getInt("type");
                    int statusval = msg.getData().getInt("state");

                    // Kept before any filtering, so getLastChangedType and getLastConnState
                    // reflect changes for every address, not only the current device.
                    mLastChangedType = typeval;
                    mLastConnState = statusval;

                    HostManagerInterface.getInstance().logging(TAG, "CM:: " + "CONNECT_STATE_CHANGED_MESSAGE" + " BTAddress = " + BTAddress + "type = " + mLastChangedType
                        + " state = " + mLastConnState);

                    final Context context = HostManagerApplication.getAppContext();

                    // State 4 clears stored data for that address whether or not it is the current
                    // device.
                    if (mLastConnState == 4) {
                        HostManagerInterface.getInstance().logging(TAG, "CM:: BT is unpaired, remove data from uhmDB");
                        (new DeviceDatabase()).clearDeviceData(BTAddress, context);
                    }

                    // Only changes for the current device with type 6 or 0 go further;
                    // TextUtils.equals treats two nulls as equal, so a null address matches when
                    // no current device ID is set.
                    if (TextUtils.equals(HostManagerUtils.getCurrentDeviceID(context), BTAddress) &&
                        (mLastChangedType == 6 || mLastChangedType == 0)) {
                        HostManagerInterface.getInstance().logging(TAG, "CM:: " + "Device is " + (mLastConnState == 3 ? "disconnected" : "connected")
                            + " - sendAllCMHandler ");

                        // The forwarded state sets the flag, for example state 1 makes it true and
                        // state 3 or 4 makes it false.
                        sendAllCMHandler(mLastConnState);
                        // Only type 0 reaching state 1 bumps the rating counter, not type 6.
                        if (mLastChangedType == 0 && mLastConnState == 1) {
                            AppRatingSettings.addCount(HostManagerApplication.getAppContext(), 1, false);
                        }
                        // Only state 3 reaches IEvents listeners here; state 1 on this path sends
                        // no onConnected.
                        if (mLastConnState == 3) {
                            notifyDisconnected();
                        }
                    }
                    break;
                }
                // Both codes count as a connect: Handlers get state 1, then onConnected, the same
                // as the connect broadcast.
                case 4005:
                case 4006: {
                    sendAllCMHandler(1);
                    notifyConnected();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * Also bound to the constructing thread's Looper and registered with HostManagerInterface in
     * init.
     */
    private final Handler mUPSModeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HostManagerInterface.getInstance().logging(TAG, "mUPSModeHandler ..");
            switch (msg.what) {
                case 4025:
                    HostManagerInterface.getInstance().logging(TAG, "JSON_MESSAGE_CHANGE_UPS_STATE_FROM_WEARABLE");

                    // A missing "state" key yields 0 from Bundle.getInt.
                    int state = msg.getData().getInt("state");

                    final Context context = HostManagerApplication.getAppContext();
                    SharedPreferences preferences = context.getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stored as a decimal string, e.g. state 2 becomes "2"; apply updates the
                    // in-memory preferences at once and writes to disk in the background.
                    editor.putString("ups_mode_status_pref", String.valueOf(state));
                    editor.apply();

                    // Only state 2 maps to true for listeners; any other value, including a
                    // missing 0, maps to false.
                    notifyStateChanged(state == 2);
                    break;
            }
            // Runs for every what, matched or not, after the switch.
            super.handleMessage(msg);
        }
    };

    private ConnectionManager() {
        // used by ConnectionManagerHolder.instance singleton pattern
    }

    public static ConnectionManager getInstance() {
        return ConnectionManagerHolder.instance;
    }

    /**
     * Logs each subscribed IEvents key; any exception while iterating is logged and swallowed.
     */
    private void debug() {
        Log.d(TAG, "***** debug start *****");
        try {
            for (IEvents item : mListeners.keySet()) {
                Log.d(TAG, "item [" + item + "]");
            }
        } catch (Exception ex) {
            Log.e(TAG, "error in debug()", ex);
        }
        Log.d(TAG, "***** debug end *****");
    }

    private void debugUPS() {
        Log.d(TAG, "debugUPS start");
        try {
            for (IUPSEvents item : mUPSListeners.keySet()) {
                Log.d(TAG, "item [" + item + "]");
            }
        } catch (Exception ex) {
            Log.e(TAG, "error in debugUPS()", ex);
        }
        Log.d(TAG, "debugUPS end");
    }

    /**
     * Synchronized on this, the same lock as subscribe and unsubscribe, so those cannot change the
     * set mid-loop; listeners run in Hashtable order, not registration order, and one throwing
     * listener ends the loop for the rest.
     */
    private synchronized void notifyConnected() {
        HostManagerInterface.getInstance().logging(TAG, "CM:: " + "notifyConnected()");
        isConnectedToGear = true;
        try {
            for (IEvents item : mListeners.keySet()) {
                item.onConnected();
            }
        } catch (Exception ex) {
            Log.e(TAG, "error in notifyConnected()", ex);
        }
    }

    private synchronized void notifyReceived(Intent intent) {
        HostManagerInterface.getInstance().logging(TAG, "notifyReceived()");
        // Clears the connected flag before calling listeners, like a disconnect.
        isConnectedToGear = false;
        try {
            for (IEvents item : mListeners.keySet()) {
                item.onReceived(intent);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error in notifyReceived()", ex);
        }
    }

    private synchronized void notifyDisconnected() {
        HostManagerInterface.getInstance().logging(TAG, "CM:: " + "notifyDisconnected()");
        isConnectedToGear = false;
        try {
            for (IEvents item : mListeners.keySet()) {
                item.onDisconnected();
            }
        } catch (Exception ex) {
            Log.e(TAG, "error in notifyDisconnected()", ex);
        }
    }

    /**
     * Same pattern for UPS listeners, without touching the connected flag.
     */
    private synchronized void notifyStateChanged(boolean state) {
        HostManagerInterface.getInstance().logging(TAG, "notifyStateChanged()");
        Log.d(TAG, "notifyStateChanged, size [" + mUPSListeners.size() + "]");
        try {
            for (IUPSEvents item : mUPSListeners.keySet()) {
                item.onStateCanged(state);
                Log.d(TAG, "notifyStateChanged, inside listener");
            }
        } catch (Exception ex) {
            Log.e(TAG, "error in notifyStateChanged()", ex);
        }
    }

    /**
     * Runs listeners in insertion order with no try, so an exception from one propagates to the
     * caller and skips the rest.
     */
    public void triggerConnectingState(boolean onConnecting) {
        if (mConnectingStateListeners != null) {
            for (ConnectingStateListener connectingStateListener : mConnectingStateListeners) {
                connectingStateListener.onConnectingState(onConnecting);
            }
        }
    }

    /**
     * Overwrites the flag without notifying anyone; the next handled event overwrites it again.
     */
    public void setConnectionStatus(boolean status) {
        HostManagerInterface.getInstance().logging(TAG, "CM::setConnectionStatus(), status [" + status + "]");
        this.isConnectedToGear = status;
    }

    public boolean getConnectionStatus() {
        return isConnectedToGear;
    }

    /*
     * Init Connection Manager
     */
    public void init() {
        HostManagerInterface.getInstance().logging(TAG, "CM:: " + "init()");
        HostManagerInterface.getInstance().setCMBondStateChangedSetupListener(mCMBondStateChangedSetupListener);
        // The same Handler serves both bond-state and connect messages, so its switch covers both
        // message sets.
        HostManagerInterface.getInstance().setConnectListener(mCMBondStateChangedSetupListener);
        HostManagerInterface.getInstance().setUPSHandlerListener(mUPSModeHandler);
        // The band's camera-controller answers (Labs) store its capability for the settings card.
        HostManagerInterface.getInstance().setLabResponseHandler(
                new LabResponseHandler(new LabUiChangeController(HostManagerApplication.getAppContext())));

        // The receiver gets only these three actions, and only from senders holding the permission
        // passed below.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.android.app.watchmanager.widget.SAPCONNECT");
        filter.addAction("android.intent.watchmanager.action.RESET_GEAR_RECONNECT");
        filter.addAction("com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED");
        // The flags overload exists from API 33; RECEIVER_EXPORTED lets broadcasts from other apps
        // reach the receiver, still limited by the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            HostManagerApplication.getAppContext().registerReceiver(mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null, Context.RECEIVER_EXPORTED);
        } else {
            HostManagerApplication.getAppContext().registerReceiver(mReceiver, filter, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER", null);
        }
    }

    /**
     * Free the resources.
     */
    public void destroy() {
        HostManagerInterface.getInstance().logging(TAG, "CM:: " + "destroy()");

        HostManagerInterface.getInstance().logging(TAG, "***** event listeners before destroy() ***** ");
        try {
            for (IEvents item : mListeners.keySet()) {
                HostManagerInterface.getInstance().logging(TAG, "item [" + item + "]");
            }
        } catch (Exception ex) {
            Log.e(TAG, "error in destroy()", ex);
        }

        // Only these Handlers and the receiver are released; subscriber registries and the lab
        // handler set in init stay as they are.
        HostManagerInterface.getInstance().setCMBondStateChangedSetupListener(null);
        HostManagerInterface.getInstance().setConnectListener(null);
        HostManagerInterface.getInstance().setUPSHandlerListener(null);

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // as with destroy before init or a second destroy; that case is caught and printed.
        try {
            HostManagerApplication.getAppContext().unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscribes to ConnectionManager and will start receiving Connect &
     * Disconnect callbacks
     *
     * @param client
     *            the client that implements IEvents
     */
    public synchronized void subscribe(IEvents client) {
        HostManagerInterface.getInstance().logging(TAG, "subscribe [" + client + "]");
        // A null client is ignored, and repeating a client keeps one entry.
        if (client != null) {
            mListeners.put(client, true);
        }
        Log.d(TAG, "subscribe, size [" + mListeners.size() + "]");
        debug();
    }

    public synchronized void subscribeupslistener(IUPSEvents client) {
        Log.d(TAG, "subscribeupslistener [" + client + "]");

        // Same rules as subscribe, for UPS listeners.
        if (client != null) {
            mUPSListeners.put(client, true);
        }
        Log.d(TAG, "subscribeupslistener, size [" + mUPSListeners.size() + "]");
        debugUPS();
    }

    /**
     * Removes your entry from notifications
     */
    public synchronized void unsubscribe(IEvents client) {
        HostManagerInterface.getInstance().logging(TAG, "unsubscribe [" + client + "]");
        // Removing a client that is not subscribed changes nothing.
        if (client != null) {
            try {
                mListeners.remove(client);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "unsubscribe, size [" + mListeners.size() + "]");
        debug();
    }

    public synchronized void unsubscribeupslistener(IUPSEvents client) {
        Log.d(TAG, "unsubscribeupslistener [" + client + "]");

        if (client != null) {
            try {
                mUPSListeners.remove(client);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "unsubscribeupslistener, size [" + mUPSListeners.size() + "]");
        debugUPS();
    }

    /**
     * Not synchronized, but each Hashtable call locks internally; a concurrent change during the
     * loop raises an exception that is logged.
     */
    private void sendAllCMHandler(int state) {
        HostManagerInterface.getInstance().logging(TAG, "CM:: " + "sendAllCMHandler = " + state);
        // Only state 1 means connected; for example 3 or 4 sets the flag false.
        isConnectedToGear = state == 1;
        try {
            for (Handler item : mCMHandler.keySet()) {
                // Each Handler gets an empty Message whose what equals the state, so receivers
                // switch on values such as 1 or 3.
                item.sendEmptyMessage(state);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error in sendAllCMHandler()", ex);
        }
    }

    /**
     * Public interface for the Connection Sate Change. In order to receive the
     * BT state changed through the plugin, please implement IEvents
     *
     */
    public interface IEvents {

        /**
         * OnConnected callback
         */
        void onConnected();

        /**
         * OnDisconnected callback
         */
        void onDisconnected();

        /**
         * OnReceived callback
         */
        void onReceived(Intent intent);
    }

    /**
     * Told whether a connection attempt is in progress, only through triggerConnectingState.
     */
    public interface ConnectingStateListener {
        void onConnectingState(boolean onConnecting);
    }

    /**
     * Receives true when the UPS state message carries 2, false otherwise.
     */
    public interface IUPSEvents {

        void onStateCanged(boolean state);
    }

    /**
     * Raw type from the most recent state-change message for any device; -1 until one arrives.
     */
    public int getLastChangedType() {
        return this.mLastChangedType;
    }

    /**
     * Raw state from the most recent message; 4 until one arrives.
     */
    public int getLastConnState() {
        return this.mLastConnState;
    }

    public void addCMHandler(Handler handler) {
        HostManagerInterface.getInstance().logging(TAG, "CM:: " + "addCMHandler() handler = " + handler);
        // A Handler added more than once is one Hashtable key, so it still gets one message per
        // state.
        if (handler != null) {
            mCMHandler.put(handler, true);
        }
    }

    public void removeCMHandler(Handler handler) {
        HostManagerInterface.getInstance().logging(TAG, "CM:: " + "removeCMHandler() handler = " + handler);
        if (handler != null) {
            try {
                mCMHandler.remove(handler);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public void addConnectingStateListener(ConnectingStateListener connectingStateListener) {
        // No null or duplicate check is made here.
        mConnectingStateListeners.add(connectingStateListener);
    }

    public void removeConnectingStateListener(ConnectingStateListener connectingStateListener) {
        // Removes one entry, and a listener that was never added is ignored.
        mConnectingStateListeners.remove(connectingStateListener);
    }
}
