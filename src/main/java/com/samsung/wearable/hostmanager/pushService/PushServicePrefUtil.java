/*
 * Stores push state, such as the registration id and country code, in one private preferences file
 * opened through FileEncryptionUtils. The generic getter and setter choose a branch by the runtime
 * type of the default or value and support only String, Boolean and Long.
 */
package com.samsung.wearable.hostmanager.pushService;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.log.Log;

public class PushServicePrefUtil {

    public static final String TAG = "[PUSH]" + PushServicePrefUtil.class.getSimpleName();

    public static final String KEY_REG_ID = "reg_id";
    public static final String KEY_SPPGPG_URL = "spp_gpg_server";
    public static final String KEY_IS_SEND_REG_ID = "is_send_reg_id";
    public static final String KEY_REQUEST_INSTALL_SPP = "request_install_spp";
    public static final String KEY_SPPC_TOKEN = "gearSPPCDeviceToken";
    public static final String KEY_COUNTRY_CODE = "country_code";
    public static final String KEY_DISCONN_TIME = "disconnect_time";

    /**
     * Every method opens this same file, so clearPushServicePreference wipes all keys. Afterwards
     * isRegistered is false and the country probe runs again on non-Samsung phones.
     */
    private static String mPrefName = "pushservice_pref_data";

    public static void clearPushServicePreference(Context context) {
        SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(mPrefName, context.MODE_PRIVATE);
        sharedPref.edit().clear().apply();
    }

    public static <T> T getPrefGenericValue(Context context,String key, T defaultValue) {
        SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(mPrefName, context.MODE_PRIVATE);
        T rst = defaultValue;
        try {
            // The type is taken from the default, not from what is stored. Reading a key that
            // holds a Long with a String default throws ClassCastException, which is caught, so
            // the default is returned. Any other default type, such as Integer, is returned
            // unchanged.
            if (defaultValue instanceof String) {
                rst = (T) sharedPref.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                rst = (T) (Boolean) (sharedPref.getBoolean(key, (Boolean) defaultValue));
            } else if (defaultValue instanceof Long) {
                rst = (T) (Long) (sharedPref.getLong(key, (Long)defaultValue));
            } else {
                Log.d(TAG, "setPrefStringValue() can't find out value type");
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

        return rst;
    }

    public static <T> void setPrefGenericValue(Context context,String key, T value) {
        // A null value writes nothing, so a key cannot be removed this way.
        if (value == null) {
            Log.d(TAG, "setPrefStringValue() value to write is null");
            return;
        }
        SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(mPrefName, context.MODE_PRIVATE);
        if (value instanceof String) {
            // apply() updates the in-memory values at once and writes the file in the background.
            sharedPref.edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            sharedPref.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Long) {
            sharedPref.edit().putLong(key, (Long) value).apply();
        } else {
            // Unsupported types are dropped with only a log line.
            Log.d(TAG, "setPrefStringValue() can't find out value type");
        }
    }
}
