package com.samsung.android.sdk.accessorymanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import com.samsung.accessory.api.SAGenericAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's handle on the accessory framework: connects and disconnects accessories (bands) by
 * address and transport, lists the connected ones, and hands the framework's accessory events to
 * the listener. Everything goes through SAGenericAdapter's bound framework service.
 */
public class SamAccessoryManager {
    private static final String TAG = "SamAccessoryManager";

    /** Result codes of the framework's accessory events, with the device and a code in the Bundle. */
    public static final int EVENT_ACCESSORY_CONNECTED = 1;
    public static final int EVENT_ACCESSORY_DISCONNECTED = 2;
    public static final int EVENT_ACCOUNT_LOGGED_IN = 3;
    public static final int EVENT_ACCOUNT_LOGGED_OUT = 4;
    public static final int EVENT_ERROR = 5;
    /** Sent by SAGenericAdapter when the framework service goes away. */
    public static final int EVENT_FRAMEWORK_DISCONNECTED = 2048;
    public static final String EXTRA_DEVICE = "device";
    public static final String EXTRA_CODE = "code";

    private static final int STATUS_SUCCESS = 0;

    /** Receives the accessory events. */
    public interface AccessoryEventListener {
        void onAccessoryConnected(SamDevice device);

        void onAccessoryDisconnected(SamDevice device, int code);

        void onAccountLoggedIn(SamDevice device);

        void onAccountLoggedOut(SamDevice device);

        void onError(SamDevice device, int code);
    }

    private final SAGenericAdapter mAdapter;
    private final AccessoryEventListener mListener;
    private final ResultReceiver mReceiver;

    private SamAccessoryManager(SAGenericAdapter adapter, AccessoryEventListener listener, Handler handler) {
        mAdapter = adapter;
        mListener = listener;
        mReceiver = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                dispatch(resultCode, data);
            }
        };
    }

    /**
     * Binds the framework (blocking, so not on the main thread) and registers the listener.
     * Throws IOException when the framework can't be bound.
     */
    public static synchronized SamAccessoryManager create(Context context, AccessoryEventListener listener) throws IOException {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("context and listener are required");
        }
        SAGenericAdapter adapter = SAGenericAdapter.getInstance(context);
        if (adapter == null) {
            throw new IOException("accessory framework is not available");
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        SamAccessoryManager manager = new SamAccessoryManager(adapter, listener, new Handler(looper));
        adapter.registerAccessoryCallback(manager.mReceiver);
        return manager;
    }

    /** The accessories that the framework has connected now; empty when it can't tell. */
    public List<SamDevice> getConnectedAccessories() {
        List<SamDevice> devices = mAdapter.getConnectedAccessories();
        return devices != null ? devices : new ArrayList<>();
    }

    /** Asks the framework to connect the accessory at address over transportType. */
    public void connect(String address, int transportType, int autoConnectMode) throws IOException {
        check("connect", mAdapter.connect(address, transportType, autoConnectMode));
    }

    /** Asks the framework to disconnect the accessory at address over transportType. */
    public void disconnect(String address, int transportType) throws IOException {
        check("disconnect", mAdapter.disconnect(address, transportType));
    }

    /** Ends the framework session; the manager can't be used afterwards. */
    public void release() {
        mAdapter.release();
    }

    private static void check(String what, int status) throws IOException {
        if (status != STATUS_SUCCESS) {
            throw new IOException(what + " failed, status " + status);
        }
    }

    private void dispatch(int resultCode, Bundle data) {
        SamDevice device = null;
        int code = 0;
        if (data != null) {
            data.setClassLoader(SamDevice.class.getClassLoader());
            device = data.getParcelable(EXTRA_DEVICE);
            code = data.getInt(EXTRA_CODE);
        }
        switch (resultCode) {
            case EVENT_ACCESSORY_CONNECTED:
                mListener.onAccessoryConnected(device);
                break;
            case EVENT_ACCESSORY_DISCONNECTED:
                mListener.onAccessoryDisconnected(device, code);
                break;
            case EVENT_ACCOUNT_LOGGED_IN:
                mListener.onAccountLoggedIn(device);
                break;
            case EVENT_ACCOUNT_LOGGED_OUT:
                mListener.onAccountLoggedOut(device);
                break;
            case EVENT_ERROR:
                mListener.onError(device, code);
                break;
            case EVENT_FRAMEWORK_DISCONNECTED:
                mListener.onError(device, EVENT_FRAMEWORK_DISCONNECTED);
                break;
            default:
                Log.w(TAG, "unknown accessory event " + resultCode);
                break;
        }
    }
}
