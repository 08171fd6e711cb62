/*
 * Keeps one process-wide session with a bound framework service and forwards accessory commands to
 * it as Bundles. getInstance binds with an intent aimed at the configured framework package, then
 * blocks. Meanwhile the static ServiceConnection takes the proxy, sends a handshake with the
 * package name, SDK version and optional XML bytes, and stores the client id it gets back. Each
 * later command passes that client id, a command number and a Bundle to sendCommand, then reads a
 * status code from the reply. The proxy, client id and event receiver are shared with the
 * connection callbacks, which lock the singleton before waking the waiting caller.
 */
package com.samsung.accessory.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import com.samsung.android.sdk.accessorymanager.ConstructorTag;
import com.samsung.android.sdk.accessorymanager.SamDevice;

import java.util.List;

public class SAGenericAdapter {

    private static final String TAG = SAGenericAdapter.class.getSimpleName();
    /**
     * Milliseconds getInstance waits for onServiceConnected on each bind attempt.
     */
    public static final int ACCESSORY_SERVICE_BIND_TIMEOUT = 5000; //ms
    private static final String EXTRA_STATUS_CODE = "statusCode";
    private static final String EXTRA_PACKAGE_NAME = "packageName";
    private static final String EXTRA_SDK_VERSION_CODE = "sdkVersionCode";
    private static final String EXTRA_CLIENT_ID = "clientId";
    private static final String EXTRA_TRANSPORT_TYPE = "transportType";
    private static final String EXTRA_TRANSPORT_ADDRESS = "address";
    private static final String EXTRA_AUTOCONNECT_MODE = "autoConnectMode";
    private static final String EXTRA_CONNECTED_ACCESSORIES = "connectedAccessories";

    private static final String EXTRA_APPID = "appId";
    private static final String EXTRA_TARGET_APPID = "targetAppId";
    private static final String EXTRA_GUID = "guid";
    private static final String EXTRA_TOKEN = "token";
    private static final String EXTRA_CC = "cc";
    private static final String EXTRA_EMAIL = "email";
    private static final String EXTRA_APPSECRET = "appSecret";
    private static final String EXTRA_DATANETWORK = "dataNetwork";
    private static final String EXTRA_TOKEN_SECRET = "tokenSecret";
    private static final String EXTRA_MCC = "mcc";
    private static final String EXTRA_MNC = "mnc";
    private static final String EXTRA_NETWORK_PREFERENCE = "mobileNetwork";
    private static final String EXTRA_XML_ARRAY = "xmlArray";
    private static final String EXTRA_RESULT_RECEIVER = "resultReceiver";

    /**
     * Three attempts of ACCESSORY_SERVICE_BIND_TIMEOUT each mean getInstance can block its caller
     * for up to 3 × 5000 = 15000 ms.
     */
    private static final int MAX_BIND_ATTEMPT = 3;
    private static SAGenericAdapter mOnlyInstance = null;
    private Context mContext = null;
    private Context mBindContext = null;
    /**
     * -1 means there is no framework session. getInstance keeps waiting and retrying while the
     * value is -1, and onServiceDisconnected and release reset it.
     */
    private long mClientId = -1L;
    /**
     * Accessory event receiver, kept across reconnects so onServiceConnected can register it
     * again. Only release clears it.
     */
    private ResultReceiver mAccessoryEventReceiver = null;
    private static final int STATUS_SUCCESS = 0;

    private static final int COMMAND_MAKE_FW_CONNECTION = 1;
    private static final int COMMAND_DISCONNECT = 3;
    private static final int COMMAND_GET_CONNECTED_ACCESSORIES = 4;
    private static final int COMMAND_TERMINATE_FW_CONNECTION = 5;
    private static final int COMMAND_ADD_ACCESSRY_CALLBACK = 6;
    private static final int COMMAND_SET_SAMSUNG_ACCOUNT = 7;
    private static final int COMMAND_CONNECT_RETRY = 8;
    private static final int COMMAND_SET_NETWORK_PREFERENCE = 9;

    /**
     * Binder handed to the framework through registerDeathCallback. Its getAppName answers with
     * the package name of the context given to the constructor.
     */
    private static IDeathCallback mCMDeathCallback = null;


    /**
     * Null until onServiceConnected runs, and null again after a disconnect or release. Each
     * command method returns its failure value while this is null.
     */
    private ISAGenFrameworkManager mProxy;

    /**
     * Synchronized on the class, so callers run the bind sequence one at a time. The wait inside
     * locks the instance instead, and onServiceConnected locks that same instance to publish its
     * result.
     */
    public synchronized static SAGenericAdapter getInstance(Context context) {

        if (mOnlyInstance == null) {
            mOnlyInstance = new SAGenericAdapter(context);
        }

        // Only the context from the first call is stored as mContext. The context that binds is
        // kept for unbinding.
        if (mOnlyInstance.mProxy == null) {
            int attemptCount = 0;

            Intent serviceIntent = new Intent(ISAGenFrameworkManager.class.getName());
            serviceIntent.setPackage(SAManagerConfig.ACCESSORY_FRAMEWORK_PACKAGE);
            // The loop ends on any of four events: a client id arrives, three attempts time out,
            // bindService refuses, or the thread is interrupted.
            while (mOnlyInstance.mClientId == -1L && attemptCount < MAX_BIND_ATTEMPT) {
                // bindService returning false means no binding was made, so the loop stops rather
                // than retrying.
                if (!context.bindService(serviceIntent, mGenericConnection, Context.BIND_AUTO_CREATE)) {
                    Log.w(TAG, "getInstance(): Failed to bind! giving up.");
                    break;
                }
                // Recorded so release can unbind through the same context that bound.
                mOnlyInstance.mBindContext = context;

                try {
                    Log.i(TAG, "getDefaultAdapter: About start waiting");
                    synchronized (mOnlyInstance) {
                        // Either the notifyAll at the end of onServiceConnected or the timeout
                        // ends this wait. The code reads mClientId below to tell which one
                        // happened.
                        mOnlyInstance.wait(ACCESSORY_SERVICE_BIND_TIMEOUT);
                    }
                    if (mOnlyInstance.mClientId == -1L) {
                        attemptCount++;
                        // A timed-out attempt is unbound before rebinding, so at most one binding
                        // from this loop stays active.
                        context.unbindService(mGenericConnection);
                        Log.w(TAG, "getInstance(): bind timed out! retying" + attemptCount);
                    } else {
                        Log.i(TAG, "getInstance(): Woken up , Service Connected");
                        break;
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "getInstance(): InterruptedException - " + e.getMessage());
                    break;
                }
            }

        }
        // Success is judged by mProxy, so the caller gets null whenever no proxy was delivered.
        return (mOnlyInstance.mProxy != null) ? mOnlyInstance : null;
    }

    /**
     * This connection is static and shared by every bind, so it always writes into mOnlyInstance.
     * It relies on getInstance having created that instance before binding.
     */
    static ServiceConnection mGenericConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            mOnlyInstance.mProxy = ISAGenFrameworkManager.Stub.asInterface(service);
            Bundle dataIn = new Bundle();
            synchronized (mOnlyInstance) {
                dataIn.putString(EXTRA_PACKAGE_NAME, mOnlyInstance.mContext.getPackageName());
                dataIn.putInt(EXTRA_SDK_VERSION_CODE, SAManagerConfig.ACCESSORY_MANAGER_SDK_REFACTORING);

                Log.i(TAG, "Getting CMxmlreader instance");
                // The XML bytes are optional. A RuntimeException from the reader turns into a null
                // array, and the handshake still sends it.
                ConstructorTag configManager = ConstructorTag.getInstance(mOnlyInstance.mContext);
                byte[] xmlByteArray = null;
                try {
                    xmlByteArray = configManager.getXmlBytes();
                } catch (RuntimeException e) {
                    Log.w(TAG, "No Xml found for CM. Sending null to framework!!");
                    xmlByteArray = null;
                }
                dataIn.putByteArray(EXTRA_XML_ARRAY, xmlByteArray);
            }

            if (mOnlyInstance.mProxy != null) {
                try {
                    // No client id exists yet, so the handshake goes out with -1. A reply without
                    // EXTRA_CLIENT_ID leaves mClientId at -1, and getInstance treats that as a
                    // timeout.
                    Bundle dataOut = mOnlyInstance.mProxy.sendCommand(-1L, COMMAND_MAKE_FW_CONNECTION, dataIn);
                    if (dataOut.containsKey(EXTRA_CLIENT_ID)) {
                        mOnlyInstance.mClientId = dataOut.getLong(EXTRA_CLIENT_ID);
                        // Registered only once a client id is known. It pairs that id with the
                        // binder whose getAppName returns this app's package name.
                        mOnlyInstance.mProxy.registerDeathCallback(mOnlyInstance.mClientId, mCMDeathCallback);
                    }

                } catch (RemoteException e) {
                    Log.e(TAG, "exception: " + e.getMessage());
                }

                // A receiver stored before this connection, or kept from an earlier one, is sent
                // again here so each new client id gets it.
                if (mOnlyInstance.mAccessoryEventReceiver != null) {
                    mOnlyInstance.registerAccessoryCallback(mOnlyInstance.mAccessoryEventReceiver);
                }
            }
            Log.d(TAG, "Client ID:" + mOnlyInstance.mClientId);
            synchronized (mOnlyInstance) {
                // Runs even when the handshake failed, so getInstance wakes at once and checks
                // mClientId instead of waiting out the timeout.
                mOnlyInstance.notifyAll();
                Log.i(TAG, "onServiceConnected: Just notified");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "Disconnected from Generic service");
            // Cleared under the instance lock, so command methods, which lock the same instance,
            // see either the old session or none.
            synchronized (mOnlyInstance) {
                mOnlyInstance.mProxy = null;
                mOnlyInstance.mClientId = -1L;
            }

            // Inform clients
            if (mOnlyInstance.mAccessoryEventReceiver != null) {
                // Sends the stored receiver result code 2048 with an empty Bundle when the service
                // goes away.
                mOnlyInstance.mAccessoryEventReceiver.send(2048, new Bundle());
            }
        }
    };

    /**
     * Writes the receiver to a Parcel and reads it back. The copy is a plain ResultReceiver that
     * forwards send through a binder to the original, so the framework process can unparcel it
     * without the caller's subclass.
     */
    private ResultReceiver prepareResultReceiver(ResultReceiver original) {
        ResultReceiver returnReceiver = null;
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // Rewinding to 0 is required; otherwise createFromParcel would start reading after the
        // data just written.
        parcel.setDataPosition(0);
        returnReceiver = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return returnReceiver;
    }

    private SAGenericAdapter(Context context) {
        mContext = context;
        // Replaces the static death callback. getInstance constructs only one instance, so this
        // runs once per process.
        mCMDeathCallback = new ICMDeathCallbackStub(context.getPackageName());
    }

    /**
     * Returns true from the first registerAccessoryCallback until release clears the receiver,
     * whether or not the framework accepted the registration.
     */
    public synchronized boolean isAccessoryCallbackSet() {
        return (mOnlyInstance.mAccessoryEventReceiver == null) ? false : true;
    }

    public synchronized List<SamDevice> getConnectedAccessories() {
        Bundle dataIn = new Bundle();

        if (mProxy == null) return null;
        try {
            Bundle dataOut = mProxy.sendCommand(mClientId, COMMAND_GET_CONNECTED_ACCESSORIES, dataIn);
            // The class loader must be set before reading, or the SamDevice entries cannot be
            // unparcelled.
            dataOut.setClassLoader(SamDevice.class.getClassLoader());
            // A missing status code reads as -1, and like any non-zero code it yields null.
            int statusCode = dataOut.getInt(EXTRA_STATUS_CODE, -1);
            if (statusCode != STATUS_SUCCESS) {
                return null;
            }
            return dataOut.getParcelableArrayList(EXTRA_CONNECTED_ACCESSORIES);
        } catch (RemoteException e) {
            Log.e(TAG, "exception: " + e.getMessage());
        }
        return null;
    }

    /**
     * Asks the framework to connect to the accessory at mAddress over mTransportType. Returns the
     * framework's status code, or -1 when there is no proxy or the remote call fails.
     */
    public int connect(String mAddress, int mTransportType, int mAutoConnect) {
        synchronized (this) {
            Bundle dataIn = new Bundle();
            dataIn.putString(EXTRA_TRANSPORT_ADDRESS, mAddress);
            dataIn.putInt(EXTRA_TRANSPORT_TYPE, mTransportType);
            dataIn.putInt(EXTRA_AUTOCONNECT_MODE, mAutoConnect);
            if (mProxy != null) {
                try {
                    Bundle dataOut = mProxy.sendCommand(mClientId, COMMAND_CONNECT_RETRY, dataIn);
                    return dataOut.getInt(EXTRA_STATUS_CODE);
                } catch (RemoteException e) {
                    Log.e(TAG, "exception: " + e.getMessage());
                    return -1;
                }
            }
            return -1;
        }
    }

    /**
     * Follows the same pattern as connect but sends the disconnect command. -1 means there was no
     * proxy or the remote call failed.
     */
    public int disconnect(String address, int transportType) {
        synchronized (this) {
            Bundle dataIn = new Bundle();
            dataIn.putString(EXTRA_TRANSPORT_ADDRESS, address);
            dataIn.putInt(EXTRA_TRANSPORT_TYPE, transportType);
            if (mProxy != null) {
                try {
                    Bundle dataOut = mProxy.sendCommand(mClientId, COMMAND_DISCONNECT, dataIn);
                    return dataOut.getInt(EXTRA_STATUS_CODE);
                } catch (RemoteException e) {
                    Log.e(TAG, "exception: " + e.getMessage());
                    return -1;
                }
            }
            return -1;
        }
    }

    public boolean registerAccessoryCallback(final ResultReceiver receiver) {
        synchronized (this) {

            Log.d(TAG, "Register callback");
            Bundle dataIn = new Bundle();
            // Stored before the proxy check, so a receiver given while disconnected is still
            // registered by the next onServiceConnected, even though this call returns false.
            mOnlyInstance.mAccessoryEventReceiver = receiver;
            dataIn.putParcelable(EXTRA_RESULT_RECEIVER, prepareResultReceiver(receiver));
            if (mProxy != null) {
                try {
                    Bundle dataOut = mProxy.sendCommand(mClientId, COMMAND_ADD_ACCESSRY_CALLBACK, dataIn);
                    // Only status 0 counts as success. A missing code reads as -1 and returns
                    // false.
                    int statusCode = dataOut.getInt(EXTRA_STATUS_CODE, -1);
                    if (statusCode != STATUS_SUCCESS) {
                        return false;
                    }
                    return true;
                } catch (RemoteException e) {
                    Log.e(TAG, "exception: " + e.getMessage());
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * Ends the session in three steps: tells the framework to drop the client id, unbinds through
     * the context that bound, and clears proxy, id and receiver so the next getInstance binds
     * again. Does nothing when no proxy is held.
     */
    public void release() {
        Bundle dataIn = new Bundle();
        if (mOnlyInstance.mProxy != null) {
            try {
                // The outcome is only logged. Unbinding and clearing happen whatever the framework
                // answers, and also when the call throws.
                Bundle dataOut = mOnlyInstance.mProxy.sendCommand(mOnlyInstance.mClientId, COMMAND_TERMINATE_FW_CONNECTION, dataIn);
                int statusCode = dataOut.getInt(EXTRA_STATUS_CODE, -1);
                if (statusCode == STATUS_SUCCESS) {
                    Log.d(TAG, "Framework connection terminated successfully.");
                }
            } catch (RemoteException e) {
                Log.e(TAG, "exception: " + e.getMessage());
            }
            if (mOnlyInstance.mBindContext != null) {
                mOnlyInstance.mBindContext.unbindService(mGenericConnection);
            }
            mOnlyInstance.mProxy = null;
            mOnlyInstance.mClientId = -1L;
            mOnlyInstance.mAccessoryEventReceiver = null;
        }
    }


    /**
     * Packs the account fields under fixed keys and sends them in one command. Returns the
     * framework's status code, or -1 when there is no proxy or the remote call fails.
     */
    public int setAccount(String GUID, String appId, String targetAppId, String token, String cc, String email, String appSecret, boolean dataNetwork, int mcc, int mnc, String tokenSecret) {
        synchronized (this) {
            Log.d(TAG, "Setting samsung account details");
            Bundle dataIn = new Bundle();

            dataIn.putString(EXTRA_GUID, GUID);
            dataIn.putString(EXTRA_APPID, appId);
            dataIn.putString(EXTRA_TARGET_APPID, targetAppId);
            dataIn.putString(EXTRA_TOKEN, token);
            dataIn.putString(EXTRA_CC, cc);
            dataIn.putString(EXTRA_EMAIL, email);
            dataIn.putString(EXTRA_APPSECRET, appSecret);
            dataIn.putBoolean(EXTRA_DATANETWORK, dataNetwork);
            dataIn.putInt(EXTRA_MCC, mcc);
            dataIn.putInt(EXTRA_MNC, mnc);
            dataIn.putString(EXTRA_TOKEN_SECRET, tokenSecret);
            if (mProxy != null) {
                try {
                    Bundle dataOut = mProxy.sendCommand(mClientId, COMMAND_SET_SAMSUNG_ACCOUNT, dataIn);
                    return dataOut.getInt(EXTRA_STATUS_CODE);
                } catch (RemoteException e) {
                    Log.e(TAG, "exception: " + e.getMessage());
                    return -1;
                }
            }
            return -1;
        }
    }

    /**
     * Sends one preference value under EXTRA_NETWORK_PREFERENCE. Return values follow the same
     * rules as connect.
     */
    public int setNetworkPreference(int mNetworkPreference) {
        synchronized (this) {
            Bundle dataIn = new Bundle();
            dataIn.putInt(EXTRA_NETWORK_PREFERENCE, mNetworkPreference);
            if (mProxy != null) {
                try {
                    Bundle dataOut = mProxy.sendCommand(mClientId, COMMAND_SET_NETWORK_PREFERENCE, dataIn);
                    return dataOut.getInt(EXTRA_STATUS_CODE);
                } catch (RemoteException e) {
                    Log.e(TAG, "exception: " + e.getMessage());
                    return -1;
                }
            }
            return -1;
        }
    }

    /**
     * Local Stub passed to registerDeathCallback. It answers getAppName with the package name
     * fixed at construction and rejects a null name up front.
     */
    public static final class ICMDeathCallbackStub extends IDeathCallback.Stub {
        private String mPackageName;

        public ICMDeathCallbackStub(String packageName) {
            if (packageName == null) {
                throw new IllegalArgumentException("Invalid packageName:null");
            }
            mPackageName = packageName;
        }

        @Override
        public String getAppName() {
            return mPackageName;
        }
    }
}
