/*
 * Forwards an RSSI monitoring request to semMonitorRssi on the given BluetoothGatt through
 * ReflectUtil. Its three ints are passed unchanged and the result is unboxed to boolean.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothGattInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class BluetoothGattManager implements BluetoothGattInterface {
    @Override
    public boolean monitorRssi(BluetoothGatt bluetoothGatt, int p0, int p1, int p2) {
        return (boolean) ReflectUtil.callMethodThrowsException(bluetoothGatt, "semMonitorRssi", p0, p1, p2);
    }
}
