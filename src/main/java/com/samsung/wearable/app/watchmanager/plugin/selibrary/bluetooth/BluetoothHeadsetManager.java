package com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth;

import android.bluetooth.BluetoothDevice;

import headset.ConstructorTag;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothHeadsetInterface;

/**
 * Each method hands the device, plus any priority or setting value, to the matching sem method on
 * the ConstructorTag. setHeadsetSetting passes 200 unchanged ahead of p2.
 */
public class BluetoothHeadsetManager implements BluetoothHeadsetInterface {
    @Override
    public boolean setPriority(ConstructorTag bluetoothHeadset, BluetoothDevice device, int priority) {
        bluetoothHeadset.semSetPriority(device, priority);
        throw null;
    }

    @Override
    public int getPriority(ConstructorTag bluetoothHeadset, BluetoothDevice device) {
        bluetoothHeadset.semGetPriority(device);
        throw null;
    }

    @Override
    public boolean disconnect(ConstructorTag bluetoothHeadset, BluetoothDevice device) {
        bluetoothHeadset.semDisconnect(device);
        throw null;
    }

    @Override
    public boolean connect(ConstructorTag bluetoothHeadset, BluetoothDevice device) {
        bluetoothHeadset.semConnect(device);
        throw null;
    }

    @Override
    public boolean setHeadsetSetting(ConstructorTag bluetoothHeadset, BluetoothDevice device, int p2) {
        bluetoothHeadset.semSetHeadsetSetting(device, 200, p2);
        throw null;
    }
}
