package accessory;

import android.content.Context;
import android.content.SharedPreferences;

import ui.AppContext;

/**
 * The accessory info the update library last stored (in the "fota_accessory_info" preferences):
 * create() reads it back, updateAccessoryInfo stores a newer one, getCurrentVersion gives its
 * firmware version (null before any was stored).
 */
public class FotaVersionProvider {
    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("fota_accessory_info", Context.MODE_PRIVATE);
    }

    public CopyCommand create() {
        SharedPreferences prefs = prefs();
        CopyCommand info = new CopyCommand();
        info.setDeviceId(prefs.getString("deviceId", ""));
        info.setFirmwareVersion(prefs.getString("firmwareVersion", ""));
        info.setModelNumber(prefs.getString("modelNumber", ""));
        info.setSalesCode(prefs.getString("salesCode", ""));
        info.setDisplayName(prefs.getString("displayName", ""));
        info.setRegionCode(prefs.getString("regionCode", ""));
        info.setStatus(prefs.getInt("status", 0));
        return info;
    }

    public void updateAccessoryInfo(CopyCommand info) {
        prefs().edit()
                .putString("deviceId", info.getDeviceId())
                .putString("firmwareVersion", info.getFirmwareVersion())
                .putString("modelNumber", info.getModelNumber())
                .putString("salesCode", info.getSalesCode())
                .putString("displayName", info.getDisplayName())
                .putString("regionCode", info.getRegionCode())
                .putInt("status", info.getStatus())
                .apply();
    }

    public String getCurrentVersion() {
        return prefs().getString("firmwareVersion", null);
    }
}
