package com.samsung.wearable.hostmanager.connectionmanager.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * The phone's Bluetooth adapter as the connection manager asks it.
 */
public final class BluetoothUtil {
    private static final String TAG = "BluetoothUtil";

    private BluetoothUtil() {
    }

    /** The device of that address, or null when Bluetooth is missing or the address is invalid. */
    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            DLog.w(TAG, "getRemoteDevice : no adapter or invalid address");
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    public static boolean isBluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
