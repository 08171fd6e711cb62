/*
 * Forwards RSSI monitoring to a reflected monitorRssi method on the given BluetoothGatt, passing
 * the three thresholds in order and unboxing the boolean result.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth;

import android.bluetooth.BluetoothGatt;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothGattInterface;
import com.samsung.wearable.app.watchmanager.plugin.sdllibrary.reflectwrapper.ReflectUtil;

public class BluetoothGattManager implements BluetoothGattInterface {
    @Override
    public boolean monitorRssi(BluetoothGatt btDattDevice, int rssi1, int rssi2, int rssi3) {
        return (boolean) ReflectUtil.callMethod(btDattDevice, "monitorRssi", rssi1, rssi2, rssi3);
    }
}
