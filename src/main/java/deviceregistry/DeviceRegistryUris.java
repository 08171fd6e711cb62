package deviceregistry;

import android.net.Uri;

/**
 * The host companion app's registry of its devices (one row per band: package_name, bt_id,
 * connected, device_name), which HostManager reads to list the registered bands.
 */
public final class DeviceRegistryUris {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.samsung.android.uhm.framework.appregistry.BaseContentProvider.provider/Device");

    private DeviceRegistryUris() {
    }
}
