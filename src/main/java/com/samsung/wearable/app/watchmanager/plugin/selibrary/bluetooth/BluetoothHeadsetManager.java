/*
 * Drives the BluetoothHeadset profile for a single device per call: priority, connect, disconnect
 * and a headset setting. Each operation is a reflective sem call through
 * ReflectUtil.callMethodThrowsException. Results are cast to Boolean or Integer and then unboxed,
 * so a null result would throw NullPointerException at the unboxing.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth;

import android.bluetooth.BluetoothDevice;

import android.bluetooth.BluetoothHeadset;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothHeadsetInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

/**
 * Each method hands the device, plus any priority or setting value, to the matching sem method on
 * the BluetoothHeadset. setHeadsetSetting passes 200 unchanged ahead of p2.
 */
public class BluetoothHeadsetManager implements BluetoothHeadsetInterface {
    @Override
    public boolean setPriority(BluetoothHeadset bluetoothHeadset, BluetoothDevice device, int priority) {
        // Casting to Boolean and calling booleanValue is the same unboxing the other managers do
        // with a direct boolean cast.
        return ((Boolean) ReflectUtil.callMethodThrowsException(bluetoothHeadset, "semSetPriority", device, priority)).booleanValue();
    }

    @Override
    public int getPriority(BluetoothHeadset bluetoothHeadset, BluetoothDevice device) {
        // Unboxing through intValue means a null reflective result throws here instead of giving a
        // default priority.
        return ((Integer) ReflectUtil.callMethodThrowsException(bluetoothHeadset, "semGetPriority", device)).intValue();
    }

    @Override
    public boolean disconnect(BluetoothHeadset bluetoothHeadset, BluetoothDevice device) {
        return ((Boolean) ReflectUtil.callMethodThrowsException(bluetoothHeadset, "semDisconnect", device)).booleanValue();
    }

    @Override
    public boolean connect(BluetoothHeadset bluetoothHeadset, BluetoothDevice device) {
        return ((Boolean) ReflectUtil.callMethodThrowsException(bluetoothHeadset, "semConnect", device)).booleanValue();
    }

    @Override
    public boolean setHeadsetSetting(BluetoothHeadset bluetoothHeadset, BluetoothDevice device, int p2) {
        // Only p2 varies per call. For example, p2 = 1 sends the arguments (device, 200, 1).
        return ((Boolean) ReflectUtil.callMethodThrowsException(bluetoothHeadset, "semSetHeadsetSetting", device, 200, p2)).booleanValue();
    }
}
