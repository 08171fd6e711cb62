/*
 * Exposes Bluetooth UUID helpers from SemBluetoothUuid directly, without reflection. That class
 * must therefore be present both when compiling and when this class is loaded.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.bluetooth;

import android.bluetooth.SemBluetoothUuid;
import android.os.ParcelUuid;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothUuidInterface;

public class BluetoothUuidManager implements BluetoothUuidInterface {
    @Override
    public boolean isUuidPresent(ParcelUuid[] uuids, ParcelUuid uuid) {
        // True when uuid appears among the uuids array, as decided by SemBluetoothUuid.
        return SemBluetoothUuid.isUuidPresent(uuids, uuid);
    }

    @Override
    public ParcelUuid getHandFree() {
        return SemBluetoothUuid.HANDSFREE;
    }
}
