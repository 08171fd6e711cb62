// Stand-in for the phone's accessory framework app (package SAManagerConfig.ACCESSORY_FRAMEWORK_PACKAGE, no part of
// this app): the binder of its manager service, which SAGenericAdapter binds with ISAGenFrameworkManager's name.
// Its band is the accessory SDK stand-in's SABand.
package com.samsung.android.sdk.accessory;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.internal.os.IResultReceiver;
import com.samsung.accessory.api.IDeathCallback;
import com.samsung.accessory.api.ISAGenFrameworkManager;
import com.samsung.android.sdk.accessorymanager.SamAccessoryManager;
import com.samsung.android.sdk.accessorymanager.SamDevice;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers the commands that SAGenericAdapter sends, in the Bundles it reads: a framework connection
 * gives the client an id, and the client's accessory callback is told of each connect and disconnect.
 * A connect attaches the band at that address to SABand (a band already attached is reported with
 * ERROR_ACCESSORY_ALREADY_CONNECTED), a disconnect detaches it, and the connected-accessories query
 * lists the band attached.
 */
public final class SAFrameworkManager extends ISAGenFrameworkManager.Stub {
    private static final int COMMAND_MAKE_FW_CONNECTION = 1;
    private static final int COMMAND_DISCONNECT = 3;
    private static final int COMMAND_GET_CONNECTED_ACCESSORIES = 4;
    private static final int COMMAND_TERMINATE_FW_CONNECTION = 5;
    private static final int COMMAND_ADD_ACCESSRY_CALLBACK = 6;
    private static final int COMMAND_CONNECT_RETRY = 8;
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_UNKNOWN_COMMAND = -1;
    private static final int ERROR_ACCESSORY_ALREADY_CONNECTED = -1879048177;
    private static final String TAG = "SAFrameworkManager";

    private final Map<Long, IResultReceiver> mCallbacks = new ConcurrentHashMap<>();
    private final AtomicLong mLastClientId = new AtomicLong();

    @Override
    public Bundle sendCommand(long clientId, int command, Bundle dataIn) {
        Bundle dataOut = new Bundle();
        int status = STATUS_SUCCESS;
        switch (command) {
            case COMMAND_MAKE_FW_CONNECTION:
                dataOut.putLong("clientId", mLastClientId.incrementAndGet());
                break;
            case COMMAND_ADD_ACCESSRY_CALLBACK:
                mCallbacks.put(clientId, binderOf(dataIn.getParcelable("resultReceiver")));
                break;
            case COMMAND_TERMINATE_FW_CONNECTION:
                mCallbacks.remove(clientId);
                break;
            case COMMAND_CONNECT_RETRY:
                connect(dataIn.getString("address"));
                break;
            case COMMAND_DISCONNECT:
                disconnect(dataIn.getString("address"));
                break;
            case COMMAND_GET_CONNECTED_ACCESSORIES:
                ArrayList<SamDevice> connected = new ArrayList<>();
                SABand band = SABand.attached();
                if (band != null) {
                    connected.add(new SamDevice(band.getAccessory().getAddress(), band.getAccessory().getName()));
                }
                dataOut.putParcelableArrayList("connectedAccessories", connected);
                break;
            default:
                status = STATUS_UNKNOWN_COMMAND;
                break;
        }
        dataOut.putInt("statusCode", status);
        return dataOut;
    }

    @Override
    public void registerDeathCallback(long clientId, IDeathCallback callback) {
        // a client's death needs no clean-up here
    }

    private void connect(String address) {
        SABand band = SABand.attached();
        if (band != null && band.getAccessory().getAddress().equals(address)) {
            tell(SamAccessoryManager.EVENT_ERROR, address, ERROR_ACCESSORY_ALREADY_CONNECTED);
            return;
        }
        SABand.attach(address, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName());
        tell(SamAccessoryManager.EVENT_ACCESSORY_CONNECTED, address, 0);
    }

    private void disconnect(String address) {
        SABand band = SABand.attached();
        if (band != null && band.getAccessory().getAddress().equals(address)) {
            SABand.detach();
        }
        tell(SamAccessoryManager.EVENT_ACCESSORY_DISCONNECTED, address, 0);
    }

    /**
     * The callback's binder, which the framework's process holds of a receiver handed to it. Calling
     * send on the receiver itself won't do: Robolectric's ResultReceiver shadow calls the object's own
     * onReceiveResult, which is empty for the receiver rebuilt from a parcel that the adapter hands in.
     */
    private static IResultReceiver binderOf(ResultReceiver callback) {
        Parcel parcel = Parcel.obtain();
        try {
            callback.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return IResultReceiver.Stub.asInterface(parcel.readStrongBinder());
        } finally {
            parcel.recycle();
        }
    }

    private void tell(int event, String address, int code) {
        Bundle data = new Bundle();
        data.putParcelable(SamAccessoryManager.EXTRA_DEVICE,
                new SamDevice(address, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName()));
        data.putInt(SamAccessoryManager.EXTRA_CODE, code);
        for (IResultReceiver callback : mCallbacks.values()) {
            try {
                callback.send(event, data);
            } catch (RemoteException e) {
                Log.w(TAG, "accessory callback gone", e);
            }
        }
    }
}
