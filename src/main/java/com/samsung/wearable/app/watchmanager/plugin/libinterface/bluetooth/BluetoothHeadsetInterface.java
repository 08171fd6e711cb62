package com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.BluetoothDevice;

import android.bluetooth.BluetoothHeadset;

/**
 * A interface class that generated to implement BluetoothHeadset class for version differences.
 *
 */
public interface BluetoothHeadsetInterface {
    /**
     * Every method needs the BluetoothHeadset as its first argument, passed in by the caller,
     * together with the target device.
     */
    public boolean connect(BluetoothHeadset h, BluetoothDevice device);
    public boolean disconnect(BluetoothHeadset h, BluetoothDevice device);
    public boolean setPriority(BluetoothHeadset h, BluetoothDevice device, int priority);
    public int getPriority(BluetoothHeadset h, BluetoothDevice device);
    public boolean setHeadsetSetting(BluetoothHeadset h, BluetoothDevice device, int paraValue);
}
