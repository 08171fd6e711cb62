package com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth;

import android.os.ParcelUuid;

/**
 * A interface class that generated to implement the BluetoothUuid class for version differences.
 *
 */
public interface BluetoothUuidInterface {
    /**
     * Gives the hands-free UUID and checks whether a UUID appears in an array.
     */
    ParcelUuid getHandFree();
    boolean isUuidPresent(ParcelUuid[] uuids, ParcelUuid  uuid);
}
