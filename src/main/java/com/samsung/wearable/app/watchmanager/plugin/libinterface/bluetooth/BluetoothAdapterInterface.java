/*
 * Declares Bluetooth adapter operations for version differences. Each method takes the
 * BluetoothAdapter to act on as its first argument, so the caller supplies the adapter on every
 * call.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.BluetoothAdapter;

/**
 * A interface class that generated to implement the BluetoothAdapter class for version differences.
 *
 */
public interface BluetoothAdapterInterface {
    public boolean isBLEAutoconnectSupport(BluetoothAdapter mBLAdapter);
    public String getLEAddress(BluetoothAdapter mBLAdapter);
    public boolean shutdown(BluetoothAdapter mBLAdapter);
    public int getConnectionState(BluetoothAdapter mBLAdapter);
    public void clearAutoConnDevice(BluetoothAdapter mBLAdapter);
    public boolean setConnectionScanParameter(BluetoothAdapter mBLAdapter, int scanInterval, int scanWindow);
    /**
     * Takes the adapter first like the rest, plus an on flag for the snoop log setting.
     */
    public boolean configHciSnoopLogForExternal(BluetoothAdapter mBluetoothAdapter, boolean on);
}
