package com.samsung.wearable.app.watchmanager.plugin.libfactory.bluetooth;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FeatureUtil;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceInterface;

/**
 * Library Factory class for BluetoothDeviceInterface
 */
public class BluetoothDeviceFactory {
    /**
     * Created on the first get() call; FeatureUtil.supportSem() then picks the selibrary or the
     * sdllibrary implementation for the life of the process.
     */
    private static BluetoothDeviceInterface mInterface;

    public static BluetoothDeviceInterface get() {
        if (mInterface == null) {
            if (FeatureUtil.supportSem()) {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth.BluetoothDeviceManager();
            } else {
                mInterface = new com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth.BluetoothDeviceManager();
            }
        }
        return mInterface;
    }
}
