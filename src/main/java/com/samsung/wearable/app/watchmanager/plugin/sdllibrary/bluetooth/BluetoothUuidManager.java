/*
 * Holds one shared ParcelUuid constant and a membership test over ParcelUuid arrays; apart from
 * that constant, neither method keeps state.
 */
package com.samsung.wearable.app.watchmanager.plugin.sdllibrary.bluetooth;

import android.os.ParcelUuid;

import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothUuidInterface;

public class BluetoothUuidManager implements BluetoothUuidInterface {

    /**
     * Parsed once when the class loads; every getHandFree call returns this same instance.
     */
    public static final ParcelUuid Handsfree
            = ParcelUuid.fromString("0000111E-0000-1000-8000-00805F9B34FB");

    @Override
    public ParcelUuid getHandFree() {
        return Handsfree;
    }

    @Override
    public boolean isUuidPresent(ParcelUuid[] uuidArray, ParcelUuid uuid) {
        // A null or empty array paired with a null uuid counts as present, so (null, null) and
        // ([], null) both return true.
        if ((uuidArray == null || uuidArray.length == 0) && (uuid == null)) {
            return true;
        }
        // A null array with a non-null uuid returns false. An empty array with a non-null uuid
        // skips the loop and also returns false.
        if (uuidArray == null) {
            return false;
        }

        // A linear scan using element.equals, so a null uuid in a non-empty array never matches
        // and the method returns false.
        for (ParcelUuid element : uuidArray) {
            if (element.equals(uuid)) {
                return true;
            }
        }
        return false;
    }
}
