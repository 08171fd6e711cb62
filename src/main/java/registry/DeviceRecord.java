package registry;

/**
 * One paired band in the device registry. deviceId is the band's Bluetooth address.
 */
public class DeviceRecord {
    public String packageName;
    public String aliasName;
    public String originalName;
    public String deviceId;
    public int lastLaunched;
    /** 2 connected, 1 disconnected, 0 unknown. */
    public int connectionState;
    /** The link type: "BT", "BLE" or "SCS". */
    public String reservedA;
    /** The band's model name. */
    public String deviceName;
    public int autoSwitch;

    public DeviceRecord() {
    }

    public DeviceRecord(String packageName, String aliasName, String originalName, String deviceId,
            int lastLaunched, int connectionState, String deviceName, int autoSwitch) {
        this(packageName, aliasName, originalName, deviceId, lastLaunched, connectionState, null,
                deviceName, autoSwitch);
    }

    public DeviceRecord(String packageName, String aliasName, String originalName, String deviceId,
            int lastLaunched, int connectionState, String reservedA, String deviceName, int autoSwitch) {
        this.packageName = packageName;
        this.aliasName = aliasName;
        this.originalName = originalName;
        this.deviceId = deviceId;
        this.lastLaunched = lastLaunched;
        this.connectionState = connectionState;
        this.reservedA = reservedA;
        this.deviceName = deviceName;
        this.autoSwitch = autoSwitch;
    }
}
