/*
 * Reads debug-only overrides: two system properties that take effect only when Utils.isEngBin() is
 * true, and a marker folder on external storage that switches on list logging. Each reader returns
 * a neutral value, null, -1 or false, whenever the override is absent or unusable, so callers can
 * fall back to normal behaviour.
 */
package com.samsung.wearable.hostmanager.notification.util;

import android.os.Environment;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.hostmanager.utils.Log;

import java.io.File;

public class DebugUtil {
    private static final String TAG = "DebugUtil";

    /**
     * Resolved once when the class loads, so a later change of the storage path is not seen.
     */
    private static final String EXT_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String DEBUG_NS_FOLDER = "gm_ns_list_logging";

    public static String getPropGearCSC() {
        String ret = null;
        if (Utils.isEngBin()) {
            ret = SystemPropertyFactory.getAndroidSystemProperty().get("gm.test.noti.gearcsc");
            Log.d(TAG, "getGearCSCwithProperty : " + ret);
            // Values shorter than two characters, the empty string included, count as unset; "X"
            // gives null while "ABC" is returned as is.
            if (ret == null || ret.isEmpty() || ret.length() < 2) {
                ret = null;
            }
        }
        return ret;
    }

    public static int getPropIsOOBE() {
        // -1 means no override: anything other than "1" or "0", for example "yes" or an unset
        // property, leaves it at -1.
        int ret = -1;
        if (Utils.isEngBin()) {
            String property = SystemPropertyFactory.getAndroidSystemProperty().get("gm.test.noti.oobe");
            Log.d(TAG, "getIsOOBEwithProperty : " + property);
            if (property != null && !property.isEmpty()) {
                if (property.equalsIgnoreCase("1")) {
                    ret = 1;
                } else if (property.equalsIgnoreCase("0")) {
                    ret = 0;
                }
            }
        }
        return ret;
    }

    public static boolean isLoggingMode4NS() {
        Log.d(TAG, "isLoggingMode4NS()");

        boolean isLoggingMode = false;
        // Only the direct children of the storage root are checked, by name and ignoring case; a
        // plain file with the marker name counts just like a folder.
        File dir = new File(EXT_FOLDER);
        File[] dirFiles = dir.listFiles();

        // listFiles returns null when the path is unreadable or not a directory, which yields
        // false.
        if (dirFiles != null) {
            for (File file : dirFiles) {
                if (file.getName().equalsIgnoreCase(DEBUG_NS_FOLDER)) {
                    isLoggingMode = true;
                    break;
                }
            }
        }

        Log.d(TAG, "isLoggingMode4NS() = " + isLoggingMode);
        return isLoggingMode;
    }
}
