/*
 * Forwards BluetoothAdapter operations to sem methods called by name with
 * ReflectUtil.callMethodThrowsException. These cover shutdown, connection state, BLE
 * auto-connection, scan parameters and HCI snoop log setup. Results are cast straight to boolean
 * or int with no null check, and nothing here catches, so any exception from ReflectUtil reaches
 * the caller. getLEAddress makes no call and only logs.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothAdapterInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class BluetoothAdapterManager implements BluetoothAdapterInterface {
    /**
     * Log tag, public and non-final, used by getLEAddress.
     */
    public static String TAG = "BluetoothAdapterManager";
    @Override
    public boolean shutdown(BluetoothAdapter bluetoothAdapter) {
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothAdapter, "semShutdown");
    }

    @Override
    public int getConnectionState(BluetoothAdapter bluetoothAdapter) {
        return (int) ReflectUtil.callMethodThrowsException(bluetoothAdapter, "semGetConnectionState");
    }

    @Override
    public void clearAutoConnDevice(BluetoothAdapter bluetoothAdapter) {
        ReflectUtil.callMethodThrowsException(bluetoothAdapter, "semClearBleAutoConnection");
    }

    @Override
    public boolean setConnectionScanParameter(BluetoothAdapter bluetoothAdapter, int p1, int p2) {
        // p1 and p2 are passed through unchanged and in this order.
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothAdapter, "semSetBleConnectionScanParameter", p1, p2);
    }

    @Override
    public boolean isBLEAutoconnectSupport(BluetoothAdapter bluetoothAdapter) {
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothAdapter, "semIsBleAutoConnectionSupported");
    }

    @Override
    public boolean configHciSnoopLogForExternal(BluetoothAdapter bluetoothAdapter, boolean arg) {
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothAdapter, "semConfigHciSnoopLogForExternal", arg);
    }
    @Override
    public String getLEAddress(BluetoothAdapter adapter) {
        // Logs under TAG and returns null without touching the adapter, so callers must handle a
        // null address.
        Log.d(TAG, "[SEBT]Unused SE-API");
        return null;
    }
}
