/*
 * Adds headset-proxy operations by invoking them reflectively on the BluetoothHeadset passed in,
 * with the target device as an argument. connect and disconnect pass an explicit BluetoothDevice
 * parameter type, while the other methods use the varargs form of ReflectUtil.callMethod. Every
 * result is cast to the declared return type.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth;

import android.bluetooth.BluetoothDevice;

import android.bluetooth.BluetoothHeadset;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothHeadsetInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class BluetoothHeadsetManager implements BluetoothHeadsetInterface {
    @Override
    public boolean connect(BluetoothHeadset btHeadsetProxy, BluetoothDevice btDevice) {
        return (boolean) ReflectUtil.callMethod(
                btHeadsetProxy
                , "connect"
                , new Class[]{BluetoothDevice.class}
                , new Object[]{btDevice});
    }

    @Override
    public boolean disconnect(BluetoothHeadset btHeadsetProxy, BluetoothDevice btDevice) {
        return (boolean) ReflectUtil.callMethod(
                btHeadsetProxy
                , "disconnect"
                , new Class[]{BluetoothDevice.class}
                , new Object[]{btDevice});
    }

    @Override
    public int getPriority(BluetoothHeadset btHeadsetProxy, BluetoothDevice btDevice) {
        return (int) ReflectUtil.callMethod(
                btHeadsetProxy
                , "getPriority"
                , btDevice);
    }

    @Override
    public boolean setHeadsetSetting(BluetoothHeadset btHeadsetProxy, BluetoothDevice btDevice, int headsetSettting) {
        // The target method name is setHeadsetSettings. The fixed value 200 is sent between the
        // device and the caller's setting, so the reflected method receives three arguments.
        return (boolean) ReflectUtil.callMethod(
                btHeadsetProxy
                , "setHeadsetSettings"
                , btDevice, 200
                , headsetSettting);
    }

    @Override
    public boolean setPriority(BluetoothHeadset btHeadsetProxy, BluetoothDevice btDevice, int priority) {
        // The device and the priority are passed in order, and the reflected result is returned
        // unboxed.
        return (boolean) ReflectUtil.callMethod(
                btHeadsetProxy
                , "setPriority"
                , btDevice, priority);
    }
}
