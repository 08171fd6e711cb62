package device;

import android.content.SharedPreferences;

import accessory.CopyCommand;
import preferences.AutoUpdatePreferences;

/**
 * The last accessory info the update library stored: its device, model and firmware version.
 */
public class FotaVersionProvider {
    private static final String KEY_DEVICE_ID = "accessory_device_id";
    private static final String KEY_FIRMWARE_VERSION = "accessory_firmware_version";
    private static final String KEY_MODEL_NUMBER = "accessory_model_number";
    private static final String KEY_SALES_CODE = "accessory_sales_code";
    private static final String KEY_DISPLAY_NAME = "accessory_display_name";
    private static final String KEY_REGION_CODE = "accessory_region_code";
    private static final String KEY_STATUS = "accessory_status";

    /** The stored info; empty values before any is stored. */
    public CopyCommand create() {
        SharedPreferences prefs = AutoUpdatePreferences.get();
        CopyCommand info = new CopyCommand();
        info.setDeviceId(prefs.getString(KEY_DEVICE_ID, ""));
        info.setFirmwareVersion(prefs.getString(KEY_FIRMWARE_VERSION, ""));
        info.setModelNumber(prefs.getString(KEY_MODEL_NUMBER, ""));
        info.setSalesCode(prefs.getString(KEY_SALES_CODE, ""));
        info.setDisplayName(prefs.getString(KEY_DISPLAY_NAME, ""));
        info.setRegionCode(prefs.getString(KEY_REGION_CODE, ""));
        info.setStatus(prefs.getInt(KEY_STATUS, 0));
        return info;
    }

    /** The stored firmware version, or null before any info is stored. */
    public String getCurrentVersion() {
        return AutoUpdatePreferences.get().getString(KEY_FIRMWARE_VERSION, null);
    }

    public void updateAccessoryInfo(CopyCommand info) {
        AutoUpdatePreferences.get().edit()
                .putString(KEY_DEVICE_ID, info.getDeviceId())
                .putString(KEY_FIRMWARE_VERSION, info.getFirmwareVersion())
                .putString(KEY_MODEL_NUMBER, info.getModelNumber())
                .putString(KEY_SALES_CODE, info.getSalesCode())
                .putString(KEY_DISPLAY_NAME, info.getDisplayName())
                .putString(KEY_REGION_CODE, info.getRegionCode())
                .putInt(KEY_STATUS, info.getStatus())
                .apply();
    }

    /** Forgets the stored info, so the device counts as unregistered. */
    public void clear() {
        AutoUpdatePreferences.get().edit()
                .remove(KEY_DEVICE_ID).remove(KEY_FIRMWARE_VERSION).remove(KEY_MODEL_NUMBER)
                .remove(KEY_SALES_CODE).remove(KEY_DISPLAY_NAME).remove(KEY_REGION_CODE).remove(KEY_STATUS)
                .apply();
    }
}
