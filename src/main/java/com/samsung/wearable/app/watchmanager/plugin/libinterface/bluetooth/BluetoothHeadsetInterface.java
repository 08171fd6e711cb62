package com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth;

import android.bluetooth.BluetoothDevice;

import compat.ConstructorTag;

/**
 * A interface class that generated to implement BluetoothHeadset class for version differences.
 *
 */
public interface BluetoothHeadsetInterface {
    /**
     * Every method needs the ConstructorTag as its first argument, passed in by the caller,
     * together with the target device.
     */
    public boolean connect(ConstructorTag h, BluetoothDevice device);
    public boolean disconnect(ConstructorTag h, BluetoothDevice device);
    public boolean setPriority(ConstructorTag h, BluetoothDevice device, int priority);
    public int getPriority(ConstructorTag h, BluetoothDevice device);
    public boolean setHeadsetSetting(ConstructorTag h, BluetoothDevice device, int paraValue);
}
