/*
 * Static helpers that read and write key-value pairs in Android SharedPreferences files, each
 * opened in MODE_PRIVATE on the context returned by FileEncryptionUtils.getEncryptionContext. Many
 * methods use the fixed file "bnr_hm_shared_preference"; the rest take a file name from the caller
 * or build one. Some methods store booleans and ints as strings and parse them back, while others
 * store typed values, so a key must be read with the matching getter or SharedPreferences throws
 * ClassCastException. Writes go through apply(), so a later read in the same process sees the new
 * value at once even though the disk write happens later. The two-argument getPreference also
 * sends a broadcast when reading one particular key.
 */
package com.samsung.wearable.hostmanager.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.status.StatusUtils;

public class PrefUtils {
    private static final String TAG = PrefUtils.class.getSimpleName();

    /**
     * Evaluated once when the class loads; it gates most value logging, though a few log calls
     * below run regardless of it.
     */
    public final static boolean DEBUG = CommonUtils.isEngBuild();

    /**
     * The value is always stored as a string. deviceID only selects whether the
     * "HOSTMANAGER_GLOBAL_PREFERENCE" file is written as well. Example: deviceID "abc" writes only
     * to "bnr_hm_shared_preference", while deviceID "HOSTMANAGER_GLOBAL_PREFERENCE" writes the
     * same key to both files.
     */
    public static void updatePreference(Context context, String deviceID, String key, String value) {

        // The literal comes first, so a null deviceID simply fails the match instead of throwing.
        if ("HOSTMANAGER_GLOBAL_PREFERENCE".equals(deviceID)) {
            Log.d(TAG, "updatePreference:" + "deviceID=" + deviceID + ", key=" + key + " value=" + value);
            SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("HOSTMANAGER_GLOBAL_PREFERENCE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key,value);
            editor.apply();
        }
        Log.d(TAG, "updatePreference:" + "deviceID=" + deviceID + ", key=" + key + " value=" + value);

        // Reached for every deviceID, including the global one handled above.
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        editor.apply();
    }

    /**
     * Stores "true" or "false" as a string, so the key must be read with getPreferenceBoolean, not
     * with a getBoolean-based reader.
     */
    public static void updatePreferenceBoolean(Context context, String deviceID, String key, boolean value) {
        updatePreference(context, deviceID, key, String.valueOf(value));
    }

    /**
     * Stores a typed int in "bnr_hm_shared_preference". Read it with getPreferenceInt, because
     * getString on an int entry throws ClassCastException.
     */
    public static void updatePreferenceInt(Context context, String key, int value) {

        Log.d(TAG, "updatePreference:key="+key + " value="+value);
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key,value);
        editor.apply();
    }

    /**
     * Returns -1 both for a null context and for a missing key, so a stored -1 cannot be told
     * apart from absence.
     */
    public static int getPreferenceInt(Context context, String key) {
        if (context == null) {
            Log.e(TAG, "getPreference :: context is NULL");
            return -1;
        }
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        int value = prefs.getInt(key,-1);
        if (DEBUG) Log.d(TAG, "getPreference:" + "key=" + key + " value=" + value);

        return value;
    }
    /**
     * Has no null check on context, and a missing key yields false.
     */
    public static boolean getPreferenceBooleanWithFileName(Context context, String PreferenceFilename, String key) {

        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(PreferenceFilename, Context.MODE_PRIVATE);
        boolean value = prefs.getBoolean(key,false);

        return value;
    }

    /**
     * deviceID plays no part in the lookup. An empty result from the main file, whether the key is
     * missing or was stored as "", triggers a second lookup.
     */
    public static String getPreference(Context context, String deviceID, String key) {

        if (context == null) {
            Log.e(TAG, "getPreference :: context is NULL");
            return "";
        }

        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        String value = prefs.getString(key,"");

        // Example: the key is absent from "bnr_hm_shared_preference" but holds "x" in
        // "bnr_dual_clock_city_pref", so the method returns "x".
        if (value.isEmpty()) {
            //getPref falls back here, if not found in anyother file
            prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_dual_clock_city_pref", Context.MODE_PRIVATE);
            value = prefs.getString(key,"");
        }

        if (DEBUG) Log.d(TAG, "getPreference:" + "key=" + key + " value=" + value);

        return value;
    }

    /**
     * Reads through the three-argument getPreference, so the dual-clock fallback applies.
     * Boolean.valueOf gives true only for "true" in any letter case: "TRUE" gives true, while
     * "yes" or "1" give false.
     */
    public static boolean getPreferenceBoolean(Context context, String deviceID, String key) {

        if (context == null) {
            return false;
        }

        Boolean value=false;
        String temp = getPreference(context,deviceID, key);
        if (temp.length() != 0)
            value = Boolean.valueOf(temp);

        if (DEBUG) Log.d(TAG, "getPreferenceBoolean:" + "key=" + key + " value=" + value);
        return value;
    }

    /**
     * Reads through the two-argument getPreference, so its key-specific branches apply here too:
     * "isFileLoaded" is read from another file, and reading "ups_mode_status_pref" sends a
     * broadcast.
     */
    public static boolean getPreferenceBoolean(Context context, String key) {

        if (context == null) {
            return false;
        }

        Boolean value=false;
        String temp = getPreference(context, key);
        if (temp.length() != 0)
            value = Boolean.valueOf(temp);

        if (DEBUG) Log.d(TAG, "getPreferenceBoolean:" + "key=" + key + " value=" + value);
        return value;
    }

    /**
     * Always reads "bnr_hm_shared_preference" first, then either replaces, acts on, or falls back
     * from that value depending on the key. Null context returns "" before the key is touched.
     */
    public static String getPreference(Context context, String key) {

        String value = "";
        SharedPreferences prefs;

        if (context == null) {
            Log.e(TAG, "getPreference :: context is NULL");
            return "";
        }

        prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        value = prefs.getString(key,"");

        // Purposely added for Preference that does not have Preference file
        if ((key.equalsIgnoreCase("isFileLoaded"))) {
            Log.d(TAG, "insidekey.equalsIgnoreCase(isFileLoaded)");

            // The value read from the main file is discarded here and taken from
            // "FileLoadedStatus" instead, with no dual-clock fallback. The key match is
            // case-insensitive.
            prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("FileLoadedStatus", Context.MODE_PRIVATE);
            value = prefs.getString(key,"");

            Log.d(TAG, "getPreference:" + "key=" + key + " value=" + value);
        }
        else if ((key.equalsIgnoreCase("ups_mode_status_pref"))) {
            // For this key the main-file value is returned unchanged, but each read sends exactly
            // one broadcast through HMApplication.getAppContext() rather than the passed context.
            Log.d(TAG, "insidekey.equalsIgnoreCase(ups_mode_status_pref)");

            Log.d(TAG, "getPreference:" + "key=" + key + " value=" + value);
            // Example: a stored "2" sends the upsmode intent, while any other value, including ""
            // for a missing key, sends the upsmode_off intent.
            if (value.equalsIgnoreCase("2")) {
                Intent intent = new Intent("com.samsung.android.gearoplugin.wearable.upsmode");
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent);
                Log.d(TAG, "handleUPSModeStatusRequest broadcast upsmode;");
            } else {
                Intent intent = new Intent("com.samsung.android.gearoplugin.wearable.upsmode_off");
                BroadcastHelper.sendBroadcast(HMApplication.getAppContext(), intent);
                Log.d(TAG, "handleUPSModeStatusRequest broadcast upsmode off");
            }
        } else { //Only for getPreference and not for getPreferenceWithFilename
            // Only keys other than the two above get the dual-clock fallback.
            if (value.isEmpty()) {
                //getPref falls back here, if not found in anyother file
                prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_dual_clock_city_pref", Context.MODE_PRIVATE);
                value = prefs.getString(key, "");
            }
        }

        if (DEBUG) Log.d(TAG, "getPreference:" + "key=" + key + " value=" + value);

        return value;
    }

    /**
     * Reads only "bnr_hm_shared_preference", with no fallback file. A null context, a missing key
     * or an empty value yield true. Otherwise Boolean.valueOf decides, so "false" and "abc" both
     * yield false.
     */
    public static boolean getPreferenceDefaultTrue(Context context, String key) {

        if (context == null) {
            return true;
        }

        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        String value = prefs.getString(key,"");
        boolean returnValue;
        if(value!=null && value.length()!=0){
            returnValue = Boolean.valueOf(value);
            Log.d(TAG, "getPreferenceDefaultTrue: value is not null");
        }
        else {
            Log.d(TAG, "getPreferenceDefaultTrue: value is null");
            returnValue=true;
        }

        // Tests the same condition as DEBUG, but re-evaluates it on each call.
        if(CommonUtils.isEngBuild())
            Log.d(TAG, "getPreferenceDefaultTrue : key = "+key+" value="+returnValue);

        return returnValue;
    }

    /**
     * Reads a typed boolean, so the key must have been stored with putBoolean. A string entry
     * makes getBoolean throw ClassCastException. A null context returns false whatever defValue
     * is. deviceID only appears in the log.
     */
    public static boolean getHMPrefBoolean(Context context, String deviceID, String key, boolean defValue) {
        if (context == null) {
            return false;
        }

        Boolean value = defValue;
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        if (prefs != null) {
            value = prefs.getBoolean(key, defValue);
        }

        if (DEBUG) {
            Log.d(TAG, "getPreferenceWithFilename prefFileName = bnr_hm_shared_preference, key = " + key + " value=" + value);
        }
        // Runs whatever DEBUG is, through android.util.Log rather than the Log class used
        // elsewhere in this class.
        android.util.Log.d(TAG, "getPreferenceWithFilename deviceID" + deviceID + "prefFileNamebnr_hm_shared_preferencekey" + key + "value=" + value);
        return value;
    }

    /**
     * Writes a string into the named file. deviceID takes no part.
     */
    public static void setPreferenceWithFilename(Context context, String deviceID, String preferenceFileName, String key, String value) {
        if (context == null) {
            return;
        }
        if (DEBUG) Log.d(TAG, "setPreferenceWithFilename prefFileName = " + preferenceFileName + ", key = " + key + " value=" + value);
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();

    }

    /**
     * Java picks this overload from the static type of value, so passing the string "true" goes to
     * the string overload and stores a string.
     */
    public static void setPreferenceWithFilename(Context context, String deviceID, String preferenceFileName, String key, boolean value) {
        if (context == null) {
            return;
        }
        if (DEBUG) Log.d(TAG, "setPreferenceWithFilename prefFileName = " + preferenceFileName + ", key = " + key + " value=" + value);
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();

    }
    /**
     * Named-file counterpart of the int reader above, also returning -1 for a null context or a
     * missing key.
     */
    public static int getPreferenceInt(Context context, String PreferenceFilename,  String key) {
        if (context == null) {
            Log.e(TAG, "getPreference :: context is NULL");
            return -1;
        }

        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(PreferenceFilename, Context.MODE_PRIVATE);
        int value = prefs.getInt(key,-1);
        if (DEBUG) Log.d(TAG, "getPreference:" + "file=" + PreferenceFilename + "key=" + key + " value=" + value);

        return value;
    }

    /**
     * Returns null for a null context or a missing key. If the key holds a non-string entry, such
     * as one stored by the boolean setPreferenceWithFilename, getString throws ClassCastException.
     * The exception is caught, its stack trace is printed, and null is returned.
     */
    public static String getPreferenceWithFilename(Context context, String deviceID, String preferenceFileName, String key) {

        String value = null;
        SharedPreferences prefs;

        if (context == null) {
            Log.e(TAG, "getPreferenceWithFilename() - context is null.");
            return null;
        }

        prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        if (prefs != null) {
            try {
                value = prefs.getString(key,null);
            } catch (ClassCastException cce) {
                cce.printStackTrace();
            }
        }
        if (DEBUG) Log.d(TAG, "getPreferenceWithFilename prefFileName = " + preferenceFileName + ", key = " + key + " value=" + value);

        return value;
    }

    /**
     * Returns false without writing when context, deviceID or the file name is null, or when
     * StatusUtils.getDeviceType gives null or "". Otherwise type picks the stored type
     * case-insensitively, and a null or unrecognised type stores a string. Example: type "INT"
     * with value "5" stores the int 5 and returns true.
     */
    public static boolean setPreference(Context context, String deviceID, String preferenceFileName, String key, String value, String type) {

        Log.i(TAG, "setPreference() deviceID = "+deviceID+", prefFileName = " + preferenceFileName + ", key = " + key + " value=" + value + "valueType="+type);

        SharedPreferences prefs;
        String deviceType;

        if (context == null) {
            Log.e(TAG, "setPreference() context is Null.!!!");
            return false;
        }
        if (deviceID == null) {
            Log.e(TAG, "setPreference() deviceID is Null.!!!");
            return false;
        }

        if (preferenceFileName == null) {
            Log.e(TAG, "setPreference() prefFileName is Null.!!!");
            return false;
        }

        // Only store when the device type is known
        deviceType = StatusUtils.getDeviceType(deviceID);
        Log.i(TAG, "setPreference() deviceType = "+deviceType);

        if (deviceType == null || deviceType.length() < 1) {
            Log.e(TAG, "setPreference() prefFileName is Null.!!!");
            return false;
        }

        prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // A null type is logged as an error but still stored as a string, the same as an unknown
        // type.
        if (type == null) {
            Log.e(TAG, "setPreference() valueType is Null");
            editor.putString(key,value);
            editor.apply();

        } else if (type.equalsIgnoreCase("boolean")) {
            // Boolean.valueOf never throws, so any text other than "true" in any case is stored as
            // false.
            editor.putBoolean(key,Boolean.valueOf(value));
            editor.apply();

        } else if (type.equalsIgnoreCase("int")) {
            // Integer.parseInt, like the float and long parses below, throws NumberFormatException
            // on non-numeric or null text. The exception propagates out of this method, and
            // nothing is written.
            editor.putInt(key,Integer.parseInt(value));
            editor.apply();

        } else if (type.equalsIgnoreCase("float")) {
            editor.putFloat(key,Float.parseFloat(value));
            editor.apply();

        } else if (type.equalsIgnoreCase("long")) {
            editor.putLong(key,Long.parseLong(value));
            editor.apply();

        } else {
            editor.putString(key,value);
            editor.apply();
        }

        return true;
    }

    /**
     * Unlike most writers above, it has no null check on context, and it stores whatever string it
     * is given.
     */
    public static void putPrefString(Context context, String prefFileName, String key, String value) {
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key,value);
        editor.apply();
    }

    /**
     * Returns defaultValue when the key is absent. A non-string entry under the key makes
     * getString throw ClassCastException.
     */
    public static String getPrefString(Context context, String prefFileName, String key, String defaultValue) {
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        String value = prefs.getString(key,defaultValue);
        return value;
    }


    /**
     * Typed boolean writer. Pair it with getPrefBoolean rather than getPreferenceBoolean, which
     * expects strings.
     */
    public static void putPrefBoolean(Context context, String prefFileName, String key, boolean value) {
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    public static boolean getPrefBoolean(Context context, String prefFileName, String key, boolean defaultValue) {
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        boolean value = prefs.getBoolean(key,defaultValue);
        return value;
    }

    /**
     * True for an entry of any stored type, including an empty string.
     */
    public static boolean hasPrefKey(Context context, String prefFileName, String key) {
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    /**
     * clear all key-value pair in SharedPreference
     * @param prefFileName pair file name in shared preference
     */
    public static void clearSP(Context context, String prefFileName) {
        // Removes every entry in the named file, so later reads return their defaults.
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
    }

    /**
     * Plain read of "bnr_hm_shared_preference" that returns "" for a null context or a missing
     * key, without the dual-clock fallback that getPreference applies.
     */
    public static String getWebStoreDomianPref(Context context, String key) {
        if (context == null) {
            Log.d(TAG, "getWebStoreDomianPref :: Context is NULL");
            return "";
        }
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
    /**
     * A null context skips the write, and only a log line records it.
     */
    public static void updateWebStoreDomainPref(Context context, String key, String value) {
        Log.d(TAG, "updateWebStoreDomainPref:" + "key=" + key + " value=" + value);
        if (context != null) {
            SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("bnr_hm_shared_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        } else {
            Log.d(TAG, "updateWebStoreDomainPref Context is null");
        }
    }

    /**
     * Ints for this key set live in their own "pref_gear_wear_status" file, separate from the main
     * file.
     */
    public static void updateGearWearOnOffPref(Context context, String key, int value) {
        Log.d(TAG, "updateGearWearOnOffPref:" + "key=" + key + " value=" + value);
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("pref_gear_wear_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 both for a null context and for a missing key.
     */
    public static int getGearWearOnOffPref(Context context, String key) {
        if (context == null) {
            Log.d(TAG, "getGearWearOnOffPref :: Context is NULL");
            return 0;
        }
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences("pref_gear_wear_status", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Same flow as getHMPrefBoolean, but for a caller-named file with a fixed default of false.
     * Its unconditional log also goes through android.util.Log.
     */
    public static boolean getPreBooleanWithFilename(Context context, String deviceID, String preferenceFileName, String key) {
        if (context == null) {
            return false;
        }

        Boolean value = false;
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        if (prefs != null) {
            value = prefs.getBoolean(key, false);
        }

        if (DEBUG) {
            Log.d(TAG, "getPreferenceWithFilename prefFileName = " + preferenceFileName + ", key = " + key + " value=" + value);
        }
        android.util.Log.d(TAG, "getPreferenceWithFilename deviceID" + deviceID + "prefFileName" + preferenceFileName + "key" + key + "value=" + value);
        return value;
    }

    /**
     * Removes the key whatever type its value holds, and does nothing if the key is absent.
     */
    public static void removePref(Context context, String preferenceFileName, String key) {
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Resets entries by overwriting them, not by removing them. Most keys become "", and the two
     * price keys become Double.toString(0.0), which is "0.0". After this,
     * getLastAppForYouPreference returns those values instead of its "0" default.
     */
    public static void clearAppsForYouSHaredPreference() {
        Log.d(TAG, "Clearing shared preference apps for you");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_product_id", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_product_name", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_happ_id", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_wapp_id", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_screenshot_img", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_product_icon", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_currency_unit", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_price", Double.toString(0.0));
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_discount_price", Double.toString(0.0));
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_discount_flag", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_average_rating", "");
        updateLastAppForYouPreference(HMApplication.getAppContext(), "afy_seller_name", "");
    }

    /**
     * The file name is CommonUtils.getGearModelName() plus "_last_apps_for_you_pref", so entries
     * written under one model name are not seen once that name changes.
     */
    public static void updateLastAppForYouPreference(Context context, String key, String value) {
        Log.d(TAG, "updateLastAppForYouPreference key:: " + key + " value:: " + value);
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(CommonUtils.getGearModelName() + "_last_apps_for_you_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns "0" for a null context or a missing key, and reads the same model-specific file that
     * updateLastAppForYouPreference writes.
     */
    public static String getLastAppForYouPreference(Context context, String key) {
        if (context == null) {
            Log.e(TAG, "getPreference :: context is NULL");
            return "0";
        }
        SharedPreferences prefs = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(CommonUtils.getGearModelName() + "_last_apps_for_you_pref"
            , Context.MODE_PRIVATE);
        return prefs.getString(key, "0");
    }
}
