package registry;

import android.net.Uri;

/**
 * Names of the plugin's registry of paired bands: its database, tables, columns and the URI
 * that observers watch for changes.
 */
public final class DeviceRegistryContract {
    public static final String AUTHORITY = "com.samsung.wearable.bandplugin.deviceregistry";
    public static final Uri DEVICE_REGISTRY_URI = Uri.parse("content://" + AUTHORITY + "/device_registry");

    static final String DATABASE_NAME = "device_registry.db";
    static final int DATABASE_VERSION = 1;

    static final String TABLE_DEVICES = "device_registry";
    static final String PACKAGE_NAME = "package_name";
    static final String ALIAS_NAME = "alias_name";
    static final String ORIGINAL_NAME = "original_name";
    static final String DEVICE_ID = "device_id";
    static final String LAST_LAUNCHED = "last_launched";
    static final String CONNECTION_STATE = "connection_state";
    static final String RESERVED_A = "reserved_a";
    static final String DEVICE_NAME = "device_name";
    static final String AUTO_SWITCH = "auto_switch";

    static final String TABLE_AUTO_SWITCH = "auto_switch_registry";
    static final String ADDRESS = "address";
    static final String NAME = "name";
    static final String CATEGORY = "category";
    static final String SCAN_DATA = "scan_data";

    private DeviceRegistryContract() {
    }
}
