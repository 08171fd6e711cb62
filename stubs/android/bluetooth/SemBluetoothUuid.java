// Stand-in for the vendor platform's android.bluetooth.SemBluetoothUuid, which Android's own classes lack.
package android.bluetooth;

import android.os.ParcelUuid;

/** Well-known Bluetooth service UUIDs. */
public final class SemBluetoothUuid {
    public static final ParcelUuid HANDSFREE = ParcelUuid.fromString("0000111E-0000-1000-8000-00805F9B34FB");

    private SemBluetoothUuid() {
    }

    public static boolean isUuidPresent(ParcelUuid[] uuids, ParcelUuid uuid) {
        if (uuids == null) {
            return uuid == null;
        }
        for (ParcelUuid element : uuids) {
            if (element.equals(uuid)) {
                return true;
            }
        }
        return false;
    }
}
