package device;

import preferences.AutoUpdatePreferences;

/**
 * What the update server last told about the firmware on offer: its size and the status of the
 * last answer, as SoftwareUpdater stores them in the library's preferences.
 */
public final class DeviceInfo2 {
    public static final String KEY_FIRMWARE_SIZE = "firmware_size";
    public static final String KEY_LAST_STATUS_CODE = "last_status_code";

    private DeviceInfo2() {
    }

    /** The firmware's size in bytes; 0 before the server answered, -1 when it named none. */
    public static long getFirmwareSize() {
        return AutoUpdatePreferences.get().getLong(KEY_FIRMWARE_SIZE, 0);
    }

    /** The HTTP status of the server's last answer; 0 before any. */
    public static int getLastStatusCode() {
        return AutoUpdatePreferences.get().getInt(KEY_LAST_STATUS_CODE, 0);
    }
}
