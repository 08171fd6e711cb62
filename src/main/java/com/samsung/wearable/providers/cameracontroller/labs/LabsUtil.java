/*
 * Stores on/off switches for experimental menus in an encrypted SharedPreferences file per
 * wearable. Each file name joins the last launched wearable ID, the connected device type for the
 * given deviceId and a fixed suffix, and each menu number maps to a key. Reads fall back to an
 * in-memory default and write it back on first access, so later reads come from the file.
 */
package com.samsung.wearable.providers.cameracontroller.labs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.samsung.wearable.providers.utils.CommonUtils;
import com.samsung.wearable.providers.utils.FileEncryptionUtils;

import java.util.HashMap;

public class LabsUtil {
    private static final String TAG = "[CCtrl]_LabsUtil";
    private static final String LABS_SHARED_PREF = "LABS_SHARED_PREF";

    /**
     * Only menu 0 has a default here. getLabsMenuStatus unboxes this entry, so it needs a menu
     * that has an entry.
     */
    private static HashMap<String, Boolean> mDefaultValues = new HashMap<String, Boolean>();

    static {
        mDefaultValues.put(getLabsKey(0), false);
    }

    /**
     * Every number other than 0 maps to the same unknown key, so all such menus share one stored
     * value.
     */
    private static String getLabsKey(int labsMenu) {
        switch (labsMenu) {
            case 0:
                return "LABS_MENU_CAMERA_CONTROLLER";
        }
        return "LABS_MENU_UNKNOWN";
    }

    public static boolean getLabsMenuStatus(String deviceId, int labsMenu) {
        Context context = CommonUtils.INSTANCE.getApplicationContext();
        // The first part comes from the last launched wearable, not from deviceId, which only
        // supplies the device type; for example, ID abc and type 2 give the file
        // abc_2_LABS_SHARED_PREF.
        String path = CommonUtils.INSTANCE.getLastLaunchedWearableDeviceID(context) + "_"
                + CommonUtils.INSTANCE.getConnectedDeviceTypeInt(deviceId) + "_";
        Log.d(TAG, "getLabsMenuStatus() - path: " + path);
        SharedPreferences spf = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(path + LABS_SHARED_PREF, Context.MODE_PRIVATE);
        String key = getLabsKey(labsMenu);
        Log.d(TAG, "getLabsMenuStatus() - labsMenu: " + labsMenu + ", key: " + key);
        boolean ret = mDefaultValues.get(key);
        // When the key is absent, the default is committed synchronously, so from then on the file
        // holds an explicit value.
        if (spf.contains(key)) {
            ret = spf.getBoolean(key, mDefaultValues.get(key));
        } else {
            SharedPreferences.Editor editor = spf.edit();
            editor.putBoolean(key, ret);
            editor.commit();
        }
        Log.d(TAG, "getLabsMenuStatus() - ret: " + ret);
        return ret;
    }

    public static void setLabsMenuStatus(String deviceId, int labsMenu, boolean isOn) {
        Context context = CommonUtils.INSTANCE.getApplicationContext();
        String path = CommonUtils.INSTANCE.getLastLaunchedWearableDeviceID(context) + "_"
                + CommonUtils.INSTANCE.getConnectedDeviceTypeInt(deviceId) + "_";
        Log.d(TAG, "setLabsMenuStatus() - path: " + path);
        String key = getLabsKey(labsMenu);
        Log.d(TAG, "setLabsMenuStatus() - labsMenu: " + labsMenu + ", key: " + key + ", isOn: " + isOn);
        SharedPreferences.Editor editor = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(path + LABS_SHARED_PREF, Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so a following getLabsMenuStatus for the same device and
        // menu sees the new value.
        editor.putBoolean(key, isOn);
        editor.commit();
    }
}
