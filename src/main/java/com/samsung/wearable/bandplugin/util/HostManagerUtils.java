/*
 * Static helpers shared by the plugin for device identity, region and build checks, Bluetooth
 * names and pairing, shared preferences, date and version formatting, and screen launches. Answers
 * about a wearable usually come from HostManagerInterface.getInstance() first, and fall back to
 * DeviceDatabase records or stored preferences when that yields nothing. Phone-side facts come
 * from Build, system properties, TelephonyManager and PackageManager. The current device id ties
 * much of it together: setCurrentDeviceID keeps it in a volatile field and a preference file, and
 * getCurrentDeviceID feeds isBTConnected, isChinaModel, getBTName(Context),
 * getModelSpecificPrefName(Context, String) and getDeviceTypeInt(Context). A few results are
 * memoized in static fields: the build characteristics string, the connection state and the device
 * type number. Of these, only the connection state has a setter that clears its cache.
 */
package com.samsung.wearable.bandplugin.util;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SemSystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.bluetooth.BluetoothDeviceFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.connectivitymanager.ConnectivityManagerFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;
import com.samsung.wearable.app.watchmanager.plugin.libinterface.bluetooth.BluetoothDeviceInterface;
import com.samsung.wearable.bandplugin.HostManagerApplication;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.constant.GlobalConst;
import com.samsung.wearable.bandplugin.R;
import com.samsung.wearable.bandplugin.activity.HMLaunchActivity;
import com.samsung.wearable.bandplugin.activity.wearablesettings.Utilities;
import com.samsung.wearable.hostmanager.aidl.DeviceInfo;
import com.samsung.wearable.hostmanager.aidl.GlobalConstants;
import com.samsung.wearable.hostmanager.aidl.MyAppsSetup;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.framework.BaseHostManagerInterface;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import registry.DeviceDatabase;
import registry.DeviceRecord;
import com.google.android.gms.common.GoogleApiAvailability;

public class HostManagerUtils {
    private static final String TAG = "HostManagerUtils";
    /**
     * String resource ids that getListItem resolves for list type 0; their order here is the order
     * of the labels callers receive.
     */
    public static final int[] SOUNDMODE_LIST = {R.string.sound_mode_sound, R.string.sound_mode_vibrate, R.string.sound_mode_mute};
    /**
     * Resource ids for list type 2 in getListItem, taken from the hostmanager R class rather than
     * this plugin's R.
     */
    public static final int[] NOTIFICATION_VIBRATION = {com.samsung.wearable.hostmanager.R.string.notification_vibration_item_1,
            com.samsung.wearable.hostmanager.R.string.notification_vibration_item_2,
            com.samsung.wearable.hostmanager.R.string.notification_vibration_item_3,
            com.samsung.wearable.hostmanager.R.string.notification_vibration_item_4,
            com.samsung.wearable.hostmanager.R.string.notification_vibration_item_5,
    };
    /**
     * Resource ids for list type 3 in getListItem; like the other arrays, each entry is resolved
     * with Context.getString in array order.
     */
    public static final int[] RINGTONE_VIBRATION = {com.samsung.wearable.hostmanager.R.string.ringtone_vibration_item_1,
            com.samsung.wearable.hostmanager.R.string.ringtone_vibration_item_2,
            com.samsung.wearable.hostmanager.R.string.ringtone_vibration_item_3,
            com.samsung.wearable.hostmanager.R.string.ringtone_vibration_item_4,
            com.samsung.wearable.hostmanager.R.string.ringtone_vibration_item_5,
    };
    /**
     * Ten resource ids returned as labels by getListItem for list type 4.
     */
    public static final int[] NOTIFICATION_SOUND = {com.samsung.wearable.hostmanager.R.string.notification_sound_item_1,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_2,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_3,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_4,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_5,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_6,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_7,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_8,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_9,
            com.samsung.wearable.hostmanager.R.string.notification_sound_item_10,
    };
    /**
     * Labels for list type 7. The third entry is a plurals id, and getListItem resolves index 2
     * with getQuantityString, so reordering this array requires changing that index check as well.
     */
    public static final int[] SHOW_LAST_APP = {R.string.show_last_app_within_20s, R.string.show_last_app_within_2m, R.plurals.show_last_app_within_1h};
    /**
     * In-memory copy of the current device id written by setCurrentDeviceID. It is volatile so a
     * value set on one thread is seen by getCurrentDeviceID on another without locking. Nothing
     * fills it from preferences, so it stays null in a process until setCurrentDeviceID runs
     * there.
     */
    private static volatile String currentDeviceId = null;

    /**
     * Preference file name that, together with CURRENT_DEVICE_ID_KEY, persists the current device
     * id. Both strings are part of the stored data, key spelling included, so renaming either
     * loses previously saved ids.
     */
    public static final String CURRENT_DEVICE_ID = "current_device_id";
    public static final String CURRENT_DEVICE_ID_KEY = "cureent_device_id_key";
    /**
     * Orders MyAppsSetup entries by name with a Collator for the default locale taken when this
     * class is loaded, so a later locale change does not alter the ordering.
     */
    public static final Comparator<MyAppsSetup> sortMyAppsSetupListIntoAlphabetComparator = new Comparator<MyAppsSetup>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(MyAppsSetup lhs, MyAppsSetup rhs) {
            return collator.compare(lhs.getName(), rhs.getName());
        }
    };

    /**
     * Root of external storage, resolved once at class load. isTestMode4Update and
     * isTestModeWithAndromeda scan only this folder, not its subfolders, for the marker names
     * below.
     */
    private static final String TEST_FILE_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath();
    private static final String TEST_FILE_NAME_FOR_UPDATE = "go_to_andromeda.test";
    private static final String TEST_FILE_NAME_FOR_ONLY_GEAR_UPDATE = "go_to_gearworld";


    /**
     * Cached ro.build.characteristics value for isTablet. A null or empty value counts as not yet
     * read, so the property is queried again on the next call.
     */
    public static String mDeviceType = null;

    public static final String PACKAGE_NAME_CHINA_GMS_EDITION = "com.google.android.feature.services_updater";
    /**
     * File read by getCSCVersion; isCSCExistFile only tests that the path exists.
     */
    private static final String CSC_PATH = "/system/csc/sales_code.dat";
    /**
     * Value of the reflected Configuration field that isMobileKeyBoardCovered treats as covered;
     * any other value, or a missing field, reads as not covered.
     */
    private static final int MOBILE_KEYBOARD_COVERED_YES = 1;
    /**
     * Country codes that isSupportGDPR compares case-insensitively with the ISO codes from
     * TelephonyManager, which are lower case, so these upper-case entries still match.
     */
    private static final List<String> GDPR_LIST = new ArrayList<String>() {
        {
            add("GR");  // Greek
            add("NL");  // Dutch
            add("DK");  // Danish
            add("DE");  // German
            add("LV");  // Latvian
            add("RO");  // Romanian
            add("LU");  // Luxemburgish
            add("LT");  // Lithuanian
            add("MT");  // Maltese
            add("BE");  // Belgian
            add("BG");  // Bulgarian
            add("SE");  // Swedish
            add("ES");  // Spanish
            add("SK");  // Slovak
            add("SI");  // Slovenian
            add("IE");  // Irish
            add("EE");  // Estonian
            add("GB");  // British
            add("AT");  // Austrian
            add("IT");  // Italian
            add("CZ");  // Czech
            add("HR");  // Croatian
            add("CY");  // Cypriot
            add("PT");  // Portugal
            add("PL");  // Polish
            add("FR");  // French
            add("FI");  // Finnish
            add("HU");  // Hungary
            add("IS");  // Icelandic
            add("LI");  // Liechtenstein
            add("NO");  // Norwegian
            add("CH");  // Swiss
        }
    };

    /**
     * True only when Build.MANUFACTURER matches the literal case-insensitively and the model is
     * not one of the two excluded by isSamsungGEDModel. That exclusion is checked first, so those
     * models report false even though their manufacturer string matches.
     */
    public static boolean isSamsungDevice() {
        if (isSamsungGEDModel()) {
            return false;
        }
        return (Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG"));
    }

    /**
     * Decides by country first and Play services second. A network country of CN returns true, and
     * so does a SIM country of CN when the SIM is ready. Otherwise the result is true for every
     * Play services status other than 0 (ConnectionResult.SUCCESS). The manufacturer is never
     * consulted. The application context from HostManagerApplication is used, so it must be set
     * before this runs.
     */
    public static boolean isNonSamsungChinaPhone() {
        Context context = HostManagerApplication.getAppContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if ("CN".equalsIgnoreCase(tm.getNetworkCountryIso())) {
            return true;
        }
        // The SIM country is consulted only for a ready SIM; an absent or locked SIM falls through
        // to the Play services check.
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            if ("CN".equalsIgnoreCase(tm.getSimCountryIso())) {
                return true;
            }
        }
        int playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        Log.d(TAG, "Google play service status " + playServicesStatus);
        if (playServicesStatus == 0) {
            return false;
        }
        return true;
    }

    /**
     * Matches the given sales code against a fixed set using exact, case-sensitive equals; a null
     * or unknown code returns false.
     */
    public static boolean isKoreaRegionGearSVoiceSamsung(String salesCode) {
        Log.d(TAG, "Sales code = " + salesCode);
        if ("K01".equals(salesCode)
                || "KOO".equals(salesCode)
                || "SKC".equals(salesCode)
                || "SKO".equals(salesCode)
                || "KTC".equals(salesCode)
                || "LUC".equals(salesCode))
            return true;
        return false;
    }

    /**
     * Same exact-match rule as isKoreaRegionGearSVoiceSamsung, over a separate set of four codes;
     * null returns false.
     */
    public static boolean isChinaRegionGearSVoiceSamsung(String salesCode) {
        Log.d(TAG, "Sales code = " + salesCode);
        if ("CHC".equals(salesCode) // China Open
                || "BRI".equals(salesCode)
                || "TGY".equals(salesCode)
                || "CTC".equals(salesCode))
            return true;
        return false;
    }

    /**
     * Reads the sales code stored for the current device from the host manager preference file
     * bnr_deviceinfo, key SALES_CODE. It is then matched exactly against five codes, and a null
     * code from that lookup gives false.
     */
    public static boolean isChinaModel(Context context) {
        String salesCode = HostManagerInterface.getInstance().getPreferenceWithFilename(getCurrentDeviceID(context),
                "bnr_deviceinfo", "SALES_CODE");
        Log.d(TAG, "Sales code = " + salesCode);
        if ("CHC".equals(salesCode) // China Open
                || "CHM".equals(salesCode) // China Mobile
                || "CHU".equals(salesCode) // China Unicom
                || "CTC".equals(salesCode)
                || "CHN".equals(salesCode))
            return true;
        return false;
    }

    /**
     * Applies two separate rules. On a device passing isSamsungDevice, only the ro.csc.sales_code
     * property decides, matched case-insensitively against six codes. On any other device with a
     * non-null context, the answer is false only when the PACKAGE_NAME_CHINA_GMS_EDITION feature
     * is absent and Play services is installed and not disabled. A null context on such a device
     * yields false.
     */
    public static boolean isChinaPhoneByGoogleLogic(Context context) {
        boolean ret = false;

        if (isSamsungDevice()) {
            String salesCode = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.sales_code");
            Log.i(TAG, "isChinaPhoneByGoogleLogic()  salesCode : "+salesCode);
            if (salesCode != null) {
                if ("CHZ".equalsIgnoreCase(salesCode) ||
                        "CHN".equalsIgnoreCase(salesCode) ||
                        "CHM".equalsIgnoreCase(salesCode) ||
                        "CHU".equalsIgnoreCase(salesCode) ||
                        "CTC".equalsIgnoreCase(salesCode) ||
                        "CHC".equalsIgnoreCase(salesCode)) {
                    ret = true;
                }
            }
            return ret;
        }

        if (context != null) {

            ret = true;
            if (context.getPackageManager().hasSystemFeature(PACKAGE_NAME_CHINA_GMS_EDITION)) {
                ret = true;
            } else if (!isGooglePlayServiceAvailable(context)) {
                ret = true;
            } else {
                ret = false;
            }
        }
        Log.i(TAG, "isChinaPhoneByGoogleLogic():ret = " + ret);
        return ret;
    }

    /**
     * Both checks must pass: the Play services package is installed per isExistPackage, and it is
     * not in the disabled state per isApplicationEnabled.
     */
    private static boolean isGooglePlayServiceAvailable(Context context) {
        if (isExistPackage(context, "com.google.android.gms") == false) return false;
        if (!isApplicationEnabled(context, "com.google.android.gms")) return false;
        return true;
    }

    /**
     * Returns true when PackageManager resolves the package. NameNotFoundException, a null context
     * or a null PackageManager all give false. GET_META_DATA is requested, but the metadata is
     * never read here.
     */
    public static boolean isExistPackage(Context context, String packageName) {
        Log.d(TAG, "isExistPackage() starts, context : " + context + " packagename : " + packageName);
        boolean isExist = false;

        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                try {
                    PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    if (packageInfo != null) {
                        isExist = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "isExistPackage() result: " + isExist);
        return isExist;
    }

    /**
     * Starts from true and turns false only for COMPONENT_ENABLED_STATE_DISABLED, so the default,
     * enabled, user-disabled and disabled-until-used states all report enabled. An unknown package
     * makes getApplicationEnabledSetting throw IllegalArgumentException; that is caught and also
     * reports true, so pair this with isExistPackage when existence matters. A null context is not
     * guarded.
     */
    public static boolean isApplicationEnabled(Context context, String packageName) {

        boolean isEnabled = true;

        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                int value = pm.getApplicationEnabledSetting(packageName);

                Log.d(TAG, "isEnabled [" + packageName + "] :: value = " + value);
                if (value == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    isEnabled = false;
                }
            } else {
                Log.e(TAG, "package manager is null");
            }
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "isEnabled :: IllegalArgumentException");
        }


        Log.d(TAG, "isEnabled :: " + isEnabled);
        return isEnabled;
    }

    /**
     * Reports a tablet when ro.build.characteristics contains the substring tablet. The property
     * value is stored in mDeviceType and reused while it is non-empty. An empty value is stored
     * too but fails the length check, so the property is read again next time.
     */
    public static boolean isTablet() {
        if (mDeviceType != null && mDeviceType.length() > 0) {
            if (mDeviceType.contains("tablet")) return true;
            else return false;
        }

        mDeviceType = SystemPropertyFactory.getAndroidSystemProperty().get("ro.build.characteristics");

        if (mDeviceType != null && mDeviceType.contains("tablet")) {
            return true;
        }
        return false;
    }

    /**
     * Convenience overload that launches setup with without_connect set to true.
     */
    public static void startSetupwizardWithAddress(Context context, String deviceId) {
        startSetupwizardWithAddress(context, deviceId, true);
    }

    /**
     * Starts HMLaunchActivity with the device id, its simplified Bluetooth name and the
     * without_connect flag as extras. MODEL_NAME is null when Bluetooth is off or the address is
     * malformed, because getBTName returns null then. FLAG_ACTIVITY_NEW_TASK allows a non-Activity
     * context such as the application context. setFlags replaces any earlier flags, so it must
     * stay before addFlags.
     */
    public static void startSetupwizardWithAddress(Context context, String deviceId, boolean isWithoutConnect) {
        Intent intent = new Intent(context, HMLaunchActivity.class);
        // The classname extra is the caller's package name plus a fixed suffix, so a context from
        // another package produces a different class name string.
        intent.putExtra("classname", context.getPackageName() + ".activity.setupwizard.HMLaunchActivity");
        intent.putExtra("MODEL_NAME", getBTName(deviceId));
        intent.putExtra("deviceid", deviceId);
        intent.putExtra("without_connect", isWithoutConnect);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Looks up the device by address on the default adapter and returns its name, with any
     * parenthesized suffix removed by getSimpleBTName. Returns null when the adapter is missing or
     * disabled, or when the device has no cached name. Any exception also gives null, including
     * IllegalArgumentException from getRemoteDevice for a malformed address.
     */
    public static String getBTName(String deviceId) {
        String BTName = null;
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceId);
                    BTName = bluetoothDevice.getName();
                    Log.d(TAG, "getBTName() - BTName : " + BTName);
                    BTName = getSimpleBTName(BTName);
                } else {
                    Log.e(TAG, "bluetoothAdapter is disable!!!");
                }
            } else {
                Log.e(TAG, "bluetoothAdapter is null!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getBTName: " + e.getLocalizedMessage());
        }

        return BTName;
    }

    /**
     * Tries the live Bluetooth name first. When that is null or empty, it falls back to the
     * deviceName of the first DeviceRecord stored for the id, also simplified. Returns null if
     * neither source has a name. The cast requires getRecordsByDeviceId to return an ArrayList.
     */
    public static String getBTNameOnDisconnectedCase(Context context, String deviceId) {
        String BTName = getBTName(deviceId);
        if (BTName == null || TextUtils.isEmpty(BTName)) {
            DeviceDatabase uhmdeviceDataManager = new DeviceDatabase();
            ArrayList<DeviceRecord> deviceRecordList = (ArrayList<DeviceRecord>) uhmdeviceDataManager.getRecordsByDeviceId(deviceId, context);
            if (deviceRecordList != null && deviceRecordList.size() > 0) {
                BTName = getSimpleBTName(deviceRecordList.get(0).deviceName);
            }
        }
        Log.d(TAG, "getBTNameOnDisconnectedCase : " + BTName);
        return BTName;
    }

    /**
     * Returns the alias of the device, read through the BluetoothDeviceFactory wrapper rather than
     * BluetoothDevice itself. Unlike getBTName the result is not simplified. It is null when the
     * adapter is missing or off, or when any call throws.
     */
    public static String getAliasName(String deviceId) {
        String aliasName = null;
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceId);
                    BluetoothDeviceInterface factory = BluetoothDeviceFactory.get();
                    aliasName = factory.getAliasName(bluetoothDevice);
                    Log.d(TAG, "getBTName = " +aliasName);
                } else {
                    Log.d(TAG, "mBluetoothAdapter is disable ");
                }
            } else {
                Log.d(TAG, "mBluetoothAdapter is null ");
            }

        } catch (Exception e) {
            Log.e(TAG, "getAliasName: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return aliasName;
    }

    /**
     * Same lookup as getBTName, but returns the raw device name without stripping a parenthesized
     * suffix. The context parameter is unused, and a disabled adapter silently yields null.
     */
    public static String getOriginalBTName(String deviceId, Context context) {
        String BTName = null;
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(deviceId);
                    BTName = bluetoothDevice.getName();
                    Log.d(TAG, "getBTName = " + BTName);
                }
            } else {
                Log.d(TAG, "mBluetoothAdapter is null !!!!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getOriginalBTName: " + e.getLocalizedMessage());
        }
        return BTName;
    }


    /**
     * Formats a timestamp as date, a space, then time, both in the locale of the context's
     * configuration. For ko_KR the date uses yyyy/MM/dd; otherwise it uses the system short date
     * format. The time uses HH:mm in 24-hour mode, and in 12-hour mode ko_KR and ja_JP put the
     * AM/PM marker first. For example, 14:05 in en_US with 12-hour time gives a time part of 2:05
     * PM.
     */
    public static String getStringTime(Context context, long lTimeMillis) {
        Date date = new Date(lTimeMillis);
        String stringDate = null;
        String stringTime = null;
        Locale locale = context.getResources().getConfiguration().locale;
        SimpleDateFormat sdf;

        // Locale.toString gives language_COUNTRY, so only that exact form matches. A locale with a
        // script or variant, or plain ko, takes the default branch.
        if (locale.toString().equalsIgnoreCase("ko_KR")) {
            String stringPattern = "yyyy/MM/dd";
            sdf = new SimpleDateFormat(stringPattern, locale);
            stringDate = sdf.format(date);
            Log.d(TAG, "getStringTime() stringPattern = " + stringPattern);
        } else {
            stringDate = android.text.format.DateFormat.getDateFormat(context).format(date);
        }
        Log.d(TAG, "getStringTime() stringDate = " + stringDate);

        String stringPattern;
        if (DateFormat.is24HourFormat(context)) {
            stringPattern = "HH:mm";
        } else {
            if (locale.toString().equalsIgnoreCase("ko_KR")) {
                stringPattern = "a h:mm";
            } else if (locale.toString().equalsIgnoreCase("ja_JP")) {
                // Here the marker is joined to the hour with no space, unlike the ko_KR pattern.
                stringPattern = "ah:mm";
            } else {
                stringPattern = "h:mm a";
            }
        }
        sdf = new SimpleDateFormat(stringPattern, locale);
        stringTime = sdf.format(date);

        return (stringDate + " " + stringTime);
    }

    /**
     * Scales dp by the display density, then truncates toward zero through the int cast. For
     * example, 86 dp at density 2.75 gives 236.5, returned as 236.
     */
    public static int convertDpToPx(Context context, int dp) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        Log.d(TAG, "convertDpToPx() dp:" + dp + " px:" + px);
        return px;
    }

    /**
     * Returns the first maxLength characters with no bounds handling. A maxLength larger than
     * str.length() or below zero makes substring throw StringIndexOutOfBoundsException, and a null
     * str throws NullPointerException, so callers must check first.
     */
    public static String truncString(String str, int maxLength) {
        Log.d(TAG, "truncString() - text : " + str + ", maxLength : " + maxLength);
        String truncatedString = str.substring(0, maxLength);
        Log.d(TAG, "truncatedString : " + truncatedString);
        return truncatedString;
    }

    /**
     * Returns a time pattern despite the name: HH:mm in 24-hour mode, otherwise zero-padded hh:mm
     * a. So 21:05 renders as 09:05 PM, unlike the unpadded h:mm a used by getStringTime.
     */
    public static String getSystemDateFormat(Context context) {
        String stringDate = null;
        if (DateFormat.is24HourFormat(context)) {
            stringDate = "HH:mm";
        } else {
            stringDate = "hh:mm a";
        }
        return stringDate;
    }

    /**
     * Asks the host manager whether the current device is connected; when no current id is set,
     * the host manager receives null.
     */
    public static boolean isBTConnected(Context context) {
        HostManagerInterface mHostManagerInterface = HostManagerInterface.getInstance();
        String deviceId = getCurrentDeviceID(context);
        boolean isConnected = mHostManagerInterface.isConnected(deviceId);
        Log.d(TAG, "isBTConnected : " + isConnected);
        return isConnected;
    }

    /**
     * True when ConnectivityManagerFactory reports that TYPE_MOBILE networking is unsupported on
     * this phone.
     */
    public static boolean isWifiOnly(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return !ConnectivityManagerFactory.get().isNetworkSupported(cm, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Constant false, so every caller that branches on it takes the newer-OS path.
     */
    public static boolean isVersionLowerThan_KK_OS() {
        return false;
    }

    /**
     * Only the per-user active status from DevicePolicyManager counts as file-based encryption;
     * every other status, full-disk encryption included, returns false.
     */
    public static boolean isFBEDevice(Context context) {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        int status = devicePolicyManager.getStorageEncryptionStatus();
        if (DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER == status) {
            return true;
        }
        return false;
    }

    /**
     * On file-based encryption devices, returns a context backed by device-protected storage,
     * which is readable before the user unlocks; otherwise returns the given context. Preferences
     * and files opened through the two kinds of context live in different places, so values must
     * be read through the same kind that wrote them. A null context returns null.
     */
    public static Context getEncryptionContext(Context context) {
        if (context == null) {
            Log.d(TAG, "encryptionContext is null. so return");
            return null;
        }

        if (isFBEDevice(context)) {
            Log.d(TAG, "call the createDeviceProtectedStorageContext");
            return context.createDeviceProtectedStorageContext();
        } else {
            Log.d(TAG, "can't call the createDeviceProtectedStorageContext");
            return context;
        }
    }

    /**
     * Builds a TLS SSLContext whose trust store holds only the AndroidCAStore entries with aliases
     * starting system:. Every other alias is skipped. Any exception is swallowed and null is
     * returned, so callers must check the result before opening connections with it.
     */
    public static SSLContext createSystemCertificates() {

        SSLContext sslContext = null;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initializes an empty keystore; KeyStore refuses entries until it
            // has been loaded.
            trustStore.load(null, null);

            // System CA certificates are stored in ks "AndroidCAStore"
            KeyStore ks = KeyStore.getInstance("AndroidCAStore");
            ks.load(null, null);

            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                X509Certificate cert = (X509Certificate) (ks.getCertificate(alias));

                // Only system root certificates start with "system:". Add
                // cerificates starting with "system" to truststore
                if (alias.startsWith("system:")) {
                    trustStore.setCertificateEntry(alias, cert);
                }
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom make init fall back to the provider
            // defaults for those parts.
            sslContext.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    /**
     * Reads the isAvailable flag, defaulting to false, from a per-device preference file.
     * getSharedPrefFileNameWithDeviceId builds that file name from deviceId and the literal
     * brighnessFeature. Whatever writes the flag must build the name the same way, spelling
     * included, or this always reads false.
     */
    public static boolean getBrightnessValueFromPlugin(final Context context, final String deviceId) {
        final Context mContext = context;
        boolean ret = false;
        SharedPreferences sharedPreferences = mContext.getSharedPreferences
                (getSharedPrefFileNameWithDeviceId(deviceId, "brighnessFeature"),
                        Context.MODE_PRIVATE);
        ret = sharedPreferences.getBoolean("isAvailable", false);
        android.util.Log.i(TAG, "isBrightnessFeatureAvailable plugin : " + ret);
        return ret;
    }
    /**
     * Null data returns null. Undecodable data still returns a BitmapDrawable, wrapping the null
     * bitmap that BitmapFactory.decodeByteArray gives for such input.
     */
    public static Drawable getDrawableFromByteArray(Context context,byte[] data) {
        if (data == null) return null;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return new BitmapDrawable(context.getResources(),bitmap);
    }

    /**
     * Sets the same watch drawable as background whatever deviceName holds. deviceName only has to
     * be non-null, and a null view or name leaves the view untouched.
     */
    public static void setImageViewBackground(ImageView imageView, final String deviceName) {
        Log.d(TAG, "setImageViewBackground()::imageView=" + imageView + ", deviceName=" + deviceName);

        if (deviceName == null || imageView == null) return;

        imageView.setBackgroundResource(R.drawable.gearmanager_watch);

    }

    /**
     * True only on a device passing isSamsungDevice where the store package named below is
     * installed with a versionCode of at least compareVersion. A missing package, a null context,
     * a null PackageManager or any other device returns false.
     */
    public static boolean isAvailableSamsungAppsVersion(Context context, int compareVersion) {
        boolean isAvailableSamsungApps = false;
        if (context == null) {
            Log.e(TAG, "isAvailableSamsungAppsVersion, context is null");
            return false;
        }

        if (isSamsungDevice()) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;

            if (pm != null) {
                try {
                    pi = pm.getPackageInfo("com.sec.android.app.samsungapps", PackageManager.GET_META_DATA);
                    Log.d(TAG, "isAvailableSamsungAppsVersion, versionCode [" + pi.versionCode + "]");
                    if (pi.versionCode >= compareVersion) {
                        isAvailableSamsungApps = true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return isAvailableSamsungApps;
    }

    /**
     * Turns a dotted version into a fixed-width digit string: major and minor padded to three
     * digits, patch to five. For example, 2.10.3 becomes 002, 010 and 00003, joined as
     * 00201000003, and 1.2 becomes 001002. Parts are trimmed but never shortened, so a four-digit
     * major stays four digits and shifts the rest. Four or more parts, input made only of dots, or
     * null returns null.
     */
    public static String changeWGTVersionFormat(String version) {
        if(version != null) {
            StringBuilder builder = new StringBuilder();
            // String.split drops trailing empty strings, so 1.2. yields two parts and formats like
            // 1.2. An empty string yields one empty part and becomes 000.
            String[] numbers = version.split("\\.");
            switch(numbers.length) {
                case 3:
                    String major = numbers[0].trim();
                    String minor = numbers[1].trim();
                    String patch = numbers[2].trim();

                    major = prependZero(major, 3);
                    minor = prependZero(minor, 3);
                    patch = prependZero(patch, 5);

                    builder.append(major).append(minor).append(patch);
                    break;
                case 2:
                    major = numbers[0].trim();
                    minor = numbers[1].trim();

                    major = prependZero(major, 3);
                    minor = prependZero(minor, 3);

                    builder.append(major).append(minor);
                    break;
                case 1:
                    major = numbers[0].trim();

                    major = prependZero(major, 3);

                    builder.append(major);
                    break;
                default:
                    return null;
            }
            return builder.toString();
        }else {
            return null;
        }

    }

    /**
     * Left-pads src with zeros up to length, so 7 with length 3 returns 007. When src is already
     * that long or longer, the loop never runs and src comes back unchanged. Null stays null.
     */
    public static String prependZero(String src, int length) {
        if(src != null) {
            StringBuilder sb = new StringBuilder();
            for(int gap = length - src.length(); gap > 0; gap --) {
                sb.append('0');
            }
            sb.append(src);
            return sb.toString();
        }

        return src;
    }

    /**
     * Reads the stream one byte at a time to end of stream, closes it, and decodes the collected
     * bytes as UTF-8. On a read error the bytes read so far are still decoded, so a partial string
     * can come back instead of null. Null input returns null. The stream is closed in every case,
     * so callers cannot reuse it.
     */
    public static String convertStreamToString(InputStream is) {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int read = is.read();
            while (read != -1) {
                baos.write(read);
                read = is.read();
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }

        String result = null;
        try {
            result = baos.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (result == null) {
            try {
                result = baos.toString("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the asset's text decoded as UTF-8. Returns an empty string when the asset cannot be
     * opened or any other exception occurs, so a missing asset looks the same as an empty one.
     */
    public static String getStringFromAsset(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        try {
            is = assetManager.open(fileName);
            return convertStreamToString(is);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getPrefInt in this process sees the value before it is persisted.
     */
    public static void putPrefInt(Context context, String prefName, final String key, int val) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    /**
     * Reads from the same file putPrefInt writes; defaultVal is returned when the key is absent. A
     * key stored with another type makes getInt throw ClassCastException.
     */
    public static int getPrefInt(Context context, String prefName, final String key, int defaultVal) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Activity.MODE_PRIVATE);
        return prefs.getInt(key, defaultVal);
    }

    /**
     * Same apply() timing as putPrefInt.
     */
    public static void putPrefBoolean(final Context context, final String prefName, final String key, final boolean val) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }

    /**
     * Counterpart of putPrefBoolean; defaultVal applies when the key was never written.
     */
    public static boolean getPrefBoolean(final Context context, final String prefName, final String key, final boolean defaultVal) {
        SharedPreferences prefs = context.getSharedPreferences(prefName, Activity.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultVal);
    }

    /**
     * Writes asynchronously with apply(); a null value removes the key rather than storing null.
     */
    public static void putPrefString(final Context context, final String preferencesName, final String key, final String value) {
        SharedPreferences pref = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Builds the name for the current device. When no current id is set, the id slot reads null,
     * because string concatenation prints null as text.
     */
    public static String getModelSpecificPrefName(Context context, String prefName) {
        return getModelSpecificPrefName(prefName, getCurrentDeviceID(context));
    }

    /**
     * Builds model_deviceId_prefName, then replaces every hyphen and colon with an underscore. For
     * example, model AB-12, id 00:11:22 and name cfg give AB_12_00_11_22_cfg. The result differs
     * from getSharedPrefFileNameWithDeviceId for the same inputs whenever they contain a hyphen or
     * colon, so a reader must use the same builder as the writer.
     */
    public static String getModelSpecificPrefName(String prefName, String deviceId) {
        String modelnumber = getDeviceModelNumber(deviceId);
        prefName = modelnumber + "_" + deviceId + "_" + prefName;
        prefName = prefName.replaceAll("-", "_");
        prefName = prefName.replaceAll(":", "_");
        Log.d(TAG, "getModelSpecificPrefName: model number: " + modelnumber + " btAddress: " + deviceId + " preferenceName: " + prefName);
        return prefName.toString();
    }

    /**
     * Builds model_deviceId_fileName without replacing any characters, using a model number
     * fetched from the host manager. When deviceId or the model number is null, the bare fileName
     * is returned, so such writes land in a file not tied to any device.
     */
    public static String getSharedPrefFileNameWithDeviceId(String deviceId, String fileName) {
        Log.d(TAG, "getSharedPrefFileNameWithDeviceId()  deviceId : " + deviceId);
        String Preffilename = null;
        HostManagerInterface mHostManagerInterface = HostManagerInterface.getInstance();
        String modelnumber = mHostManagerInterface.getInfo(GlobalConst.GET_MODEL_NUMBER, deviceId);
        if (deviceId != null && modelnumber != null) {
            Preffilename = modelnumber + "_" + deviceId + "_" + fileName;
        } else {
            Preffilename = fileName;
        }
        Log.d(TAG, "getSharedPrefFileNameWithDeviceId() Preffilename : " + Preffilename);
        return Preffilename;
    }

    /**
     * Fetches the model number from the host manager on every call, with no caching.
     */
    private static String getDeviceModelNumber(String deviceId) {
        String modelnumber;
        HostManagerInterface mHostManagerInterface = HostManagerInterface.getInstance();
        modelnumber = mHostManagerInterface.getInfo(GlobalConst.GET_MODEL_NUMBER, deviceId);
        Log.d(TAG, "getDeviceModelNumber: " + modelnumber);
        return modelnumber;
    }

    /**
     * Returns the connectionState of the first stored record for deviceId and caches it in
     * connectionStateValue. Once cached, every later call returns that value for any deviceId,
     * without reading the database, until setIsDeviceIDValueIsSet(false). With no record, -1 is
     * stored but the flag stays unset, so the next call queries again. A null context is replaced
     * by the application context; if that is also null, -1 is returned without caching.
     */
    public static int getConnectedByDeviceID(Context context, String deviceId) {
        Log.d(TAG, "inside getConnectedByDeviceID");
        if (!isDeviceIDValueIsSet) {
            Log.d(TAG, "going to fetch the value from the getConnectedByDeviceID DB");
            DeviceDatabase uhmdeviceDataManager = new DeviceDatabase();
            if (context == null)
                context = HostManagerApplication.getAppContext();
            if (context != null) {
                List<DeviceRecord> deviceRecordList = (ArrayList<DeviceRecord>) uhmdeviceDataManager.getRecordsByDeviceId(deviceId, context);
                if (deviceRecordList != null && deviceRecordList.size() > 0) {
                    int connected = deviceRecordList.get(0).connectionState;
                    setConnectedByDeviceIDValue(connected);
                    setIsDeviceIDValueIsSet(true);
                    return connected;
                } else {
                    final int BLE_NOT_CONNECTED = -1;
                    setConnectedByDeviceIDValue(BLE_NOT_CONNECTED);
                    return BLE_NOT_CONNECTED;
                }
            } else {
                final int BLE_NOT_CONNECTED = -1;
                Log.d(TAG, "getConnectedByDeviceID() can't get connected value from uhmDB, returns " + BLE_NOT_CONNECTED);
                return BLE_NOT_CONNECTED;
            }
        } else {
            Log.d(TAG, "sending from the cached value");
            return connectionStateValue;
        }
    }

    /**
     * Last value stored by getConnectedByDeviceID or setConnectedByDeviceIDValue; it is read back
     * only while isDeviceIDValueIsSet is true.
     */
    private static int connectionStateValue = -1;
    /**
     * Result codes of isPaired: -1 for a missing or disabled adapter, 0 for not bonded, 1 for
     * bonded. NONE is not returned by any method of this class.
     */
    public static int BT_TURNED_OFF = -1;
    public static int BT_UNPAIRED = 0;
    public static int BT_PAIRED = 1;
    public static int NONE = -2;

    /**
     * Sets the cached connection state without setting the flag; call
     * setIsDeviceIDValueIsSet(true) too if getConnectedByDeviceID should return it.
     */
    public static void setConnectedByDeviceIDValue(int val) {
        connectionStateValue = val;
    }

    /**
     * Gate for the connectionStateValue cache; false forces the next getConnectedByDeviceID call
     * to read the database.
     */
    private static boolean isDeviceIDValueIsSet = false;

    public static void setIsDeviceIDValueIsSet(boolean val) {
        isDeviceIDValueIsSet = val;
    }

    /**
     * Scans the bonded devices for an exact, case-sensitive address match. Returns BT_TURNED_OFF
     * when the adapter is missing or disabled, and BT_PAIRED on a match. Returns BT_UNPAIRED when
     * nothing matches or any exception is thrown, so an error reads the same as unpaired.
     */
    public static int isPaired(String deviceId) {
        Log.d(TAG, "isPaired(), deviceID = " + deviceId);

        try {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            if (btAdapter != null && btAdapter.isEnabled()) {
                final Set<BluetoothDevice> btDevices = btAdapter.getBondedDevices();
                if (btDevices != null) {
                    for (BluetoothDevice device : btDevices) {
                        Log.d(TAG, "isPairder(), founded deviceID = " + device.getAddress());
                        // getAddress returns upper-case hex, so a lower-case id never matches.
                        if (device.getAddress().equals(deviceId))
                            return BT_PAIRED;
                    }
                }
            } else {
                Log.d(TAG, "btAdapter is turned off...");
                return BT_TURNED_OFF;
            }
        } catch (Exception e) {
            Log.e(TAG, "isPaired: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return BT_UNPAIRED;
    }

    /**
     * Returns the first three digits of the SIM operator string, which are the mobile country
     * code; for operator 310260 the result is 310. Returns an empty string for a null context, a
     * missing telephony service, or an operator string shorter than three characters.
     */
    public static String getMCC(Context context) {
        Log.d(TAG, "getMCC()::context = " + context);

        if (context == null)
            return "";

        String mcc = "";

        TelephonyManager telManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager != null) {
            String networkOperator = telManager.getSimOperator();
            Log.d(TAG, " getMCC() networkOperator:" + networkOperator);
            if (networkOperator != null && networkOperator.length() >= 3) {
                mcc = networkOperator.substring(0, 3);
            }
        }
        return mcc;
    }

    /**
     * Returns everything after the first three digits of the SIM operator string, so 310260 gives
     * 260 and a two-digit network code gives two digits. Defaults to 00 when the string has three
     * characters or fewer. Unlike getMCC, this does not guard against a null context.
     */
    public static String getMNC(Context context) {
        String mnc = "00";
        Log.d(TAG, "getMNC()");
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager != null) {
            String networkOperator = telManager.getSimOperator();
            Log.d(TAG, " getMNC() networkOperator:" + networkOperator);
            if (networkOperator != null && networkOperator.length() > 3) {
                mnc = networkOperator.substring(3);
            }
        }
        return mnc;
    }

    /**
     * Tries sources in order until one gives a non-empty code. First the first three characters of
     * the CSC file, then the SemSystemProperties sales code on devices passing isSamsungDevice.
     * Next the ro.csc.sales_code and ril.sales_code properties, and last the CSC key of the
     * bnr_wearableinfoforsamsungapps preferences. The result can still be null or empty when every
     * source fails.
     */
    public static String getCSC(Context context) {
        Log.d(TAG, "getCSC()");
        String salesCode = null;
        if (isCSCExistFile()) {
            String cscVersion = getCSCVersion();
            if (cscVersion == null) {
                Log.d(TAG, "getCSC()-->getCSCVersion() :: value is null.");
            } else if (!cscVersion.equalsIgnoreCase("FAIL")) {
                salesCode = cscVersion.substring(0, 3);
            } else {
                Log.d(TAG, "getCSC()-->getCSCVersion() ::Failed to read CSC Version.");
            }
        }

        if (TextUtils.isEmpty(salesCode) && isSamsungDevice()) {
            salesCode = SemSystemProperties.getSalesCode();
        }
        if (TextUtils.isEmpty(salesCode)) {
            salesCode = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.sales_code");
            Log.d(TAG, "getCSC() ro.csc.sales_code :" + salesCode);
        }
        if (TextUtils.isEmpty(salesCode)) {
            salesCode = SystemPropertyFactory.getAndroidSystemProperty().get("ril.sales_code");
            Log.d(TAG, "getCSC() ril.sales_code :" + salesCode);
        }
        if (TextUtils.isEmpty(salesCode) && context != null) {
            SharedPreferences pref = context.getSharedPreferences("bnr_wearableinfoforsamsungapps", Context.MODE_PRIVATE);
            if (pref != null) {
                salesCode = pref.getString("CSC", "");
                Log.d(TAG, "getCSC() pref : " + salesCode);
            }
        }
        return salesCode;
    }

    /**
     * Reads up to 20 bytes of CSC_PATH into a String in the default charset. The String spans the
     * whole 20-byte buffer, so a shorter file shows up as trailing zero characters. Returns FAIL
     * when the read returns nothing. Returns null when the path is not a regular file or reading
     * throws.
     */
    public static String getCSCVersion() {
        Log.d(TAG, "getCSCVersion()");
        File file = new File(CSC_PATH);
        FileInputStream fis = null;
        String cscVersion = null;
        if (file.isFile()) {
            byte[] buffer = new byte[20];
            try {
                fis = new FileInputStream(file);
                if (fis.read(buffer) > 0) {
                    cscVersion = new String(buffer, Charset.defaultCharset());
                } else {
                    cscVersion = new String("FAIL");
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cscVersion;
    }

    /**
     * Existence check only: a directory at CSC_PATH also counts, while getCSCVersion returns null
     * for it.
     */
    public static boolean isCSCExistFile() {
        Log.d(TAG, "isCSCExistFile()");
        boolean isExist = new File(CSC_PATH).exists();
        if (!isExist) {
            Log.d(TAG, "CSC doesn't exist.");
        }
        return isExist;
    }


    /**
     * Asks the host manager for the connection type. When that gives -1 or throws, it falls back
     * to getConnectedTypeFromDB with the application context, which can only return -1, 1 or 2.
     */
    public static int getConnectedType(String deviceId) {
        int connectedType = -1;

        BaseHostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();
        if (hostManagerInterface != null) {
            try {
                connectedType = hostManagerInterface.getConnectedType(deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "getConnectedType connectType: " + connectedType + " hostManagerInterface: " + hostManagerInterface);

        if (connectedType == -1) {
            connectedType = getConnectedTypeFromDB(HostManagerApplication.getAppContext(), deviceId);
        }

        return connectedType;
    }

    /**
     * Derives the connection type from the first stored record for deviceId. The connection state
     * is checked first: 0 or 1 returns -1, and 2 returns 1 regardless of transport. For any other
     * state, reservedA decides: BT and BLE give 1, SCS gives 2, anything else -1. For example,
     * state 3 with SCS returns 2. The record list must not be null; an empty one returns -1.
     */
    public static int getConnectedTypeFromDB(Context context, String deviceId) {
        DeviceDatabase uhmdeviceDataManager = new DeviceDatabase();
        List<DeviceRecord> deviceRecordList = uhmdeviceDataManager.getRecordsByDeviceId(deviceId, context);
        if (deviceRecordList.size() == 0) {
            Log.e(TAG, "getConnectedTypeFromDB has 0 value");
            return -1;
        }
        String deviceType = deviceRecordList.get(0).reservedA;
        int isConnected = deviceRecordList.get(0).connectionState;
        Log.d(TAG, "getConnectedTypeFromDB::deviceType = " + deviceType + ", isConnected = " + isConnected);
        if (isConnected == 1 || isConnected == 0) {
            return -1;
        } else if (isConnected == 2) {
            return 1;
        }

        if ("BT".equals(deviceType)) { // only in case of BT
            return 1;
        } else if ("SCS".equals(deviceType)) { // scs
            return 2;
        } else if ("BLE".equals(deviceType)) {
            return 1;
        }
        return -1;
    }

    /**
     * Keeps the records whose lastLaunched flag is 1, in their current order, in a new list; the
     * input list is left unchanged.
     */
    private static List<DeviceRecord> getLastLaunchedDeviceList(List<DeviceRecord> deviceRecordList) {
        List<DeviceRecord> last_connectedDeviceRecordList = new ArrayList<DeviceRecord>();
        for (DeviceRecord eachdevice : deviceRecordList) {
            if (eachdevice.lastLaunched == 1) {
                last_connectedDeviceRecordList.add(eachdevice);
            }
        }
        return last_connectedDeviceRecordList;
    }

    /**
     * Delegates to a fresh DeviceDatabase for the records that support automatic switching.
     */
    public static List<DeviceRecord> getSupportAutoSwitchDevice(Context context) {
        Log.d(TAG, "getSupportAutoSwitchDevice()");
        DeviceDatabase uhmdeviceDataManager = new DeviceDatabase();
        return uhmdeviceDataManager.getAutoSwitchSupportedRecords(context);
    }

    /**
     * True only when an active network exists and its type is Wi-Fi, mobile or Bluetooth. Any
     * other type, such as Ethernet, or no active network returns false. Actual internet
     * reachability is not checked.
     */
    public static boolean getConnectivityStatus(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                Log.d(TAG, "getConnectivityStatus :: wifi");
                result = true;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                Log.d(TAG, "getConnectivityStatus :: mobile");
                result = true;
            }
            if (activeNetwork.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
                Log.d(TAG, "getConnectivityStatus :: bluetooth");
                result = true;
            }
        }
        Log.d(TAG, "getConnectivityStatus :: none, res [" + result + "]");

        return result;

    }

    /**
     * Writes imageData to filename inside the app's internal files directory, creating the
     * directory if needed and replacing any existing file. A null imageData is caught as
     * NullPointerException after the file is opened, leaving an empty file. I/O errors are logged
     * and never reported to the caller.
     */
    public static void copyAppImageFile(Context context, String filename, byte[] imageData) {
        Log.i(TAG, "trying to copy from HM to plugin file [" + filename + "]");
        if (context == null) {
            Log.d(TAG, "context is null");
            return;
        }
        String filePath = context.getFilesDir().getAbsolutePath();
        Log.d(TAG, "copyAppImageFile()  imageFileName = " + filename + ", filePath = " + filePath);

        try {
            File dir = new File(filePath);
            boolean isMkdir = false;
            if (!dir.exists())
                isMkdir = dir.mkdirs();
            Log.d(TAG, "copyAppImageFile dir = " + dir + " isMkdir = " + isMkdir);

            String path = dir.getAbsolutePath();
            OutputStream outputStream = null;
            File file = new File(path + File.separator + filename);
            boolean isDelete = false;
            // FileOutputStream would truncate an existing file anyway, so a failed delete does not
            // stop the write.
            if (file.exists()) {
                isDelete = file.delete();
                Log.d(TAG, "copyAppImageFile() deleted = " + isDelete);
            }

            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            Log.d(TAG, "copyAppImageFile() outputStream = " + outputStream);

            try {
                outputStream.write(imageData);
                outputStream.flush();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } finally {
                // close flushes the buffer and releases the file even when write threw.
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns the same logo drawable id and sets the view's content description to the app
     * name; fixedName is only logged. imageView must be non-null.
     */
    public static int getImageForLogo(Context context, String fixedName, ImageView imageView) {
        int resource = R.drawable.gm_ab_logo_wearable;
        Log.d(TAG, "getImageForLogo: fixedName: " + fixedName);

        Log.d(TAG, "getImageForLogo() the others...unexpected situation");
        imageView.setContentDescription(context.getString(R.string.gearmanager_app_name));
        return resource;
    }

    /**
     * Sizes the view to a fixed 86 by 24 dp, converted with convertDpToPx, whatever
     * fixedLayoutName holds. The view must already have layout parameters, since getLayoutParams
     * returns null for a view never given any, and the field writes would then throw.
     */
    public static void setLayoutWidthForLogo(Context context, ImageView imageView, String fixedLayoutName) {
        int widthDP = 86;
        int heightDP = 24;
        Log.d(TAG, "setLayoutWidthForLogo fixedName: " + fixedLayoutName);

        if (imageView != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = convertDpToPx(context, widthDP);
            layoutParams.height = convertDpToPx(context, heightDP);
            imageView.setLayoutParams(layoutParams);
            imageView.requestLayout();
        }
    }

    /**
     * Updates the in-memory copy first, then persists through the application context so readers
     * of the same file see the value after apply(). Passing null clears both, because putString
     * with a null value removes the key.
     */
    public static void setCurrentDeviceID(Context context, String deviceId) {
        Log.i(TAG, "setCurrentDeviceID : DeviceID : " + deviceId);
        currentDeviceId = deviceId;
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences(CURRENT_DEVICE_ID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(CURRENT_DEVICE_ID_KEY, deviceId);
        editor.apply();

    }

    /**
     * Returns the in-memory id when it is non-empty. Otherwise it reads the stored id from
     * preferences, returning null for a null context or a missing or empty stored value. The
     * stored value is not copied into the field, so until setCurrentDeviceID runs, every call
     * reads SharedPreferences.
     */
    public static String getCurrentDeviceID(Context context) {
        // Reading the volatile field once into a local keeps the check and the return on the same
        // value, even if another thread changes it in between.
        String cachedDeviceId = currentDeviceId;
        if (cachedDeviceId != null && !cachedDeviceId.isEmpty()) {
            return cachedDeviceId;
        }
        if (context == null) {
            Log.e(TAG, "getCurrentDeviceID : context is null!");
            return null;
        }
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences(CURRENT_DEVICE_ID, Context.MODE_PRIVATE);
        String defvalue = "";
        String deviceId = pref.getString(CURRENT_DEVICE_ID_KEY, defvalue);
        if (deviceId.isEmpty()) {
            Log.i(TAG, "getCurrentDeviceID : value from shared preference is NULL!");
            return null;
        }
        if (Utilities.DEBUGGABLE())
            Log.d(TAG, "getCurrentDeviceID() deviceId : " + deviceId);
        Log.i(TAG, "getCurrentDeviceID deviceId: " + deviceId);
        return deviceId;
    }

    /**
     * True when Build.MODEL contains either of two fixed model strings; isSamsungDevice returns
     * false for those models.
     */
    public static boolean isSamsungGEDModel() {
        if (android.os.Build.MODEL != null) {
            if ((android.os.Build.MODEL.contains("SM-G900FG")) || (android.os.Build.MODEL.contains("GT-I9505G"))) {
                Log.d("GEDCHECK", "SamsungGEDModel : " + android.os.Build.MODEL);
                return true;
            }
        }
        return false;
    }
    /**
     * Test mode is on when the external storage root holds a file named after either marker,
     * compared case-insensitively. listFiles returns null when the folder cannot be read, for
     * example without storage permission, and that reads as off.
     */
    public static boolean isTestMode4Update() {
        Log.d(TAG, "isTestMode4Update()");
        boolean bIsTestMode = false;
        File folder = new File(TEST_FILE_FOLDER);
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles != null) {

            for (File file : listOfFiles) {
                if (file.getName().equalsIgnoreCase(TEST_FILE_NAME_FOR_UPDATE) || file.getName().equalsIgnoreCase(TEST_FILE_NAME_FOR_ONLY_GEAR_UPDATE)) {
                    bIsTestMode = true;
                    break;
                }
            }
        }

        Log.d(TAG, "isTestMode4Update(): bIsTestMode = [" + bIsTestMode + "]");

        return bIsTestMode;
    }

    /**
     * Encodes the test-mode flag as the string 1 when on and 0 when off.
     */
    public static String getPD() {
        Log.d(TAG, "getPD()");

        String pdValue = "0";

        if (HostManagerUtils.isTestMode4Update())
            pdValue = "1";

        return pdValue;
    }

    /**
     * Narrower than isTestMode4Update: only TEST_FILE_NAME_FOR_UPDATE counts, so the other marker
     * alone turns that method on but not this one.
     */
    public static boolean isTestModeWithAndromeda() {
        Log.d(TAG, "isTestModeWithAndromeda()");
        boolean bIsTestMode = false;
        File folder = new File(TEST_FILE_FOLDER);
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles != null) {

            for (File file : listOfFiles) {
                if (file.getName().equalsIgnoreCase(TEST_FILE_NAME_FOR_UPDATE)) {
                    bIsTestMode = true;
                    break;
                }
            }
        }

        Log.d(TAG, "isTestModeWithAndromeda(): bIsTestMode = [" + bIsTestMode + "]");

        return bIsTestMode;
    }
    /**
     * Maps certain script-qualified or regional locales to a substitute; any locale not in the
     * table is returned unchanged. Matching uses Locale.equals, so language, script, region,
     * variant and extensions must all match. For example, zh-Hans-SG becomes zh-CN, while zh-SG
     * without a script passes through as is.
     */
    public static Locale handleUnsupportableLocaleUpdate(Locale systemLocale) {
        final int unsupportableLocalePair = 8;
        Locale [][] unsupportableLocalePairList = new Locale[unsupportableLocalePair][];
        Locale filteredLocale = systemLocale;

        com.samsung.wearable.hostmanager.utils.Log.d("HostManagerUtils","handleUnsupportableLocaleUpdate : "+systemLocale);

        unsupportableLocalePairList[0] = new Locale[] {
                new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("SG").build(), //System locale used
                new Locale.Builder().setLanguage("zh").setRegion("CN").build(), //System locale applied
        };

        unsupportableLocalePairList[1] = new Locale[] {
                new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("MO").build(),
                new Locale.Builder().setLanguage("zh").setRegion("CN").build(),
        };
        unsupportableLocalePairList[2] = new Locale[] {
                new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("CN").build(),
                new Locale.Builder().setLanguage("zh").setRegion("CN").build(),
        };
        unsupportableLocalePairList[3] = new Locale[] {
                new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("MO").build(),
                new Locale.Builder().setLanguage("zh").setRegion("HK").build(),
        };
        unsupportableLocalePairList[4] = new Locale[] {
                new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("HK").build(),
                new Locale.Builder().setLanguage("zh").setRegion("HK").build(),
        };
        unsupportableLocalePairList[5] = new Locale[] {
                new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("HK").build(),
                new Locale.Builder().setLanguage("zh").setRegion("HK").build(),
        };
        unsupportableLocalePairList[6] = new Locale[] {
                new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("TW").build(),
                new Locale.Builder().setLanguage("zh").setRegion("TW").build(),
        };
        unsupportableLocalePairList[7] = new Locale[] {
                new Locale.Builder().setLanguage("es").setRegion("MX").build(),
                new Locale.Builder().setLanguage("es").setRegion("US").build(),
        };

        // The first matching pair wins; no source locale appears twice in the table, so the order
        // of pairs does not change the result.
        for(int n = 0; n < unsupportableLocalePair; n++) {
            if(systemLocale.equals(unsupportableLocalePairList[n][0])) {
                filteredLocale = unsupportableLocalePairList[n][1];
                break;
            }
        }

        return filteredLocale;
    }
    /**
     * Scans UTF-16 units and returns true at the first high surrogate or the first unit in a fixed
     * list of BMP code points. Any character beyond the Basic Multilingual Plane therefore counts,
     * so a string containing U+1F600 returns true at that character's first unit. Null or empty
     * input returns false.
     */
    public static boolean hasEmoji(CharSequence str) {
        if(str == null) return false;

        for(int n = 0, len = str.length(); n < len; n++) {
            char c = str.charAt(n);
            // 0xD800 through 0xDBFF is the high-surrogate range, which holds the first unit of
            // every surrogate pair.
            if(c >= 0xD800 && c <= 0xDBFF) {
                return true;
            }

            // Each listed single-unit code point also returns true; extending the set only needs
            // another case label.
            switch(c) {
                case 0x2049:
                case 0x2139:
                case 0x2194:
                case 0x2195:
                case 0x2196:
                case 0x2197:
                case 0x2198:
                case 0x2199:
                case 0x219A:
                case 0x21AA:
                case 0x231B:
                case 0x23E9:
                case 0x23EA:
                case 0x23EB:
                case 0x23EC:
                case 0x23F0:
                case 0x23F3:
                case 0x24C2:
                case 0x25AB:
                case 0x25B6:
                case 0x25C0:
                case 0x25FB:
                case 0x25FC:
                case 0x25FD:
                case 0x25FE:
                case 0x2600:
                case 0x2601:
                case 0x2611:
                case 0x2614:
                case 0x2615:
                case 0x261D:
                case 0x263A:
                case 0x2648:
                case 0x2649:
                case 0x264A:
                case 0x264B:
                case 0x264C:
                case 0x264D:
                case 0x264E:
                case 0x264F:
                case 0x2650:
                case 0x2651:
                case 0x2652:
                case 0x2653:
                case 0x2660:
                case 0x2663:
                case 0x2665:
                case 0x2666:
                case 0x2668:
                case 0x267B:
                case 0x267F:
                case 0x26A0:
                case 0x26A1:
                case 0x26AA:
                case 0x26AB:
                case 0x26BD:
                case 0x26BE:
                case 0x26C4:
                case 0x26C5:
                case 0x26CE:
                case 0x26D4:
                case 0x26F3:
                case 0x26F5:
                case 0x26FA:
                case 0x26FD:
                case 0x2702:
                case 0x2705:
                case 0x2708:
                case 0x270A:
                case 0x270B:
                case 0x270C:
                case 0x2712:
                case 0x2714:
                case 0x2716:
                case 0x2728:
                case 0x2733:
                case 0x2734:
                case 0x2744:
                case 0x2747:
                case 0x274C:
                case 0x274E:
                case 0x2753:
                case 0x2754:
                case 0x2755:
                case 0x2757:
                case 0x2764:
                case 0x2795:
                case 0x2796:
                case 0x2797:
                case 0x27B0:
                case 0x27BF:
                case 0x2934:
                case 0x2935:
                case 0x2B05:
                case 0x2B06:
                case 0x2B07:
                case 0x2B1B:
                case 0x2B1C:
                case 0x2B50:
                case 0x2B55:
                case 0x303D:
                case 0x3030:
                case 0x3297:
                case 0x3299:
                    return true;
            }
        }

        return false;
    }

    /**
     * Returns 390 when the current device's Bluetooth name contains fit3 in any case, otherwise
     * -1. That includes no current device being set and Bluetooth being off.
     */
    public static int getDeviceTypeIntFromBtName(Context context) {
        String BTName = getBTName(context);
        if (isFit3(BTName)) {
            return 390;
        } else {
            return -1;
        }
    }
    /**
     * Asks the host manager for the device type number of deviceId; -1 comes back when the
     * instance is null or the call throws.
     */
    public static int getDeviceTypeInt(String deviceId) {
        Log.d(TAG, "getDeviceTypeInt() - deviceId: " + deviceId);
        int deviceTypeInt = -1;
        BaseHostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();
        if (hostManagerInterface != null) {
            try {
                deviceTypeInt = hostManagerInterface.getDeviceTypeInt(deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "getDeviceTypeInt() - returning: " + deviceTypeInt);
        return deviceTypeInt;
    }

    /**
     * Cache for getDeviceTypeInt(Context); -2 marks that no lookup has run yet.
     */
    private static boolean alreadyGotDeviceTypeInt = false;
    private static int deviceTypeIntValue = -2;

    /**
     * Synchronized so concurrent first calls do not race on the two cache fields. Only a positive
     * result is cached. A non-positive answer is stored and returned, but the next call looks it
     * up again. Once cached, the value ignores later changes of the current device id.
     */
    public static synchronized int getDeviceTypeInt(Context context) {
        Log.d(TAG, "getDeviceTypeInt() - by context");
        if(!alreadyGotDeviceTypeInt) {
            Log.d(TAG, "getDeviceTypeInt() going to fetch the value");
            deviceTypeIntValue = getDeviceTypeInt(getCurrentDeviceID(context));
            if (deviceTypeIntValue > 0) // only a positive value is cached
                alreadyGotDeviceTypeInt = true;
        }
        return deviceTypeIntValue;
    }

    /**
     * Case-insensitive substring test for fit3; null returns false.
     */
    public static boolean isFit3(String name) {
        boolean  isFit3 = false;
        if (name == null) return false;
        String nameLowerCase = name.toLowerCase();
        if (nameLowerCase.contains("fit3")) {
            isFit3 = true;
        }
        return isFit3;
    }

    /**
     * Cuts the name at the first opening parenthesis and trims the rest, so Band (1A2B) becomes
     * Band. A name that starts with a parenthesis becomes empty. A name without one is returned
     * unchanged, and null stays null.
     */
    public static String getSimpleBTName(String fullName) {
        if (fullName == null) return null;
        Log.d(TAG, "getSimpleBTName() - BTName : " + fullName);
        String simpleName = fullName;
        int indexOfParentheses;
        if ((indexOfParentheses = simpleName.indexOf("(")) != -1) {
            simpleName = simpleName.substring(0, indexOfParentheses).trim();
            Log.d(TAG, "getSimpleBTName() - simpleName : " + simpleName);
        }
        return simpleName;
    }

    /**
     * Logs and ignores an IllegalStateException from setRequestedOrientation, so callers need no
     * try block of their own.
     */
    public static void setRequestedOrientation(Activity activity, final int requestedOrientation) {
        try {
            activity.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException e) {
            Log.e(TAG, "error in setRequestedOrientation()", e);
        }
    }

    /**
     * Returns the telephony device id, or an empty string if the call throws, for example without
     * the phone-state permission. A null from getDeviceId itself is passed through.
     */
    public static String getIMEI(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return deviceId;
    }

    /**
     * Builds display strings for list types 0, 2, 3, 4 and 7 from the matching resource arrays, in
     * array order; any other type returns an empty list. For type 7, the third label is a plural
     * resolved with quantity 1 and the number 1 as its format argument.
     */
    public static ArrayList<String> getListItem(Context context, int listType) {
        ArrayList<String> items = new ArrayList<>();
        if (listType == 0) {
            for (int i = 0; i < SOUNDMODE_LIST.length; i++) {
                items.add(context.getString(SOUNDMODE_LIST[i]));
            }
        } else if (listType == 7) {
            for (int i = 0; i < SHOW_LAST_APP.length; i++) {
                // the third entry is a plurals resource
                if (i == 2) {
                    items.add(context.getResources().getQuantityString(SHOW_LAST_APP[i], 1, 1));
                } else {
                    items.add(context.getString(SHOW_LAST_APP[i]));
                }
            }
        } else if (listType == 2) {
            for (int i = 0; i < NOTIFICATION_VIBRATION.length; i++) {
                items.add(context.getString(NOTIFICATION_VIBRATION[i]));
            }
        } else if (listType == 3) {
            for (int i = 0; i < RINGTONE_VIBRATION.length; i++) {
                items.add(context.getString(RINGTONE_VIBRATION[i]));
            }
        } else if (listType == 4) {
            for (int i = 0; i < NOTIFICATION_SOUND.length; i++) {
                items.add(context.getString(NOTIFICATION_SOUND[i]));
            }
        }
        return items;
    }

    /**
     * Returns the platform version from the live DeviceInfo when the host manager has one for
     * deviceId. Otherwise it falls back to the gearOSVersion key of
     * bnr_wearableinfoforsamsungapps, read through the given context. Returns an empty string when
     * the host manager instance is null or nothing is stored.
     */
    public static String getGearOSVersion(Context context, String deviceId) {
        Log.d(TAG, "getGearOSVersion()");
        String gearOSVersion = "";
        HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();
        if (hostManagerInterface != null) {
            DeviceInfo deviceInfo = hostManagerInterface.getWearableStatus(deviceId);
            if (deviceInfo != null) {
                gearOSVersion = deviceInfo.getDevicePlatformVersion();
                Log.d(TAG, "Gear OS version for device ( " + deviceId + " ) is " + gearOSVersion);
            } else {
                Log.d(TAG, "DeviceInfo for device ( " + deviceId + " ) is null.");
                SharedPreferences pref = context.getSharedPreferences("bnr_wearableinfoforsamsungapps", Context.MODE_PRIVATE);
                gearOSVersion = pref.getString("gearOSVersion", "");
                Log.d(TAG, "Gear OS version for device ( " + deviceId + " ) is " + gearOSVersion);
            }
        } else {
            Log.d(TAG, "HostManagerInterface instance is null.");
        }
        return gearOSVersion;
    }
    /**
     * Same as the Context overload, except the fallback preference is read through the application
     * context, which must already be set.
     */
    public static String getGearOSVersion(String deviceId) {
        Log.d(TAG, "getGearOSVersion()");
        String gearOSVersion = "";
        HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();
        if (hostManagerInterface != null) {
            DeviceInfo deviceInfo = hostManagerInterface.getWearableStatus(deviceId);
            if (deviceInfo != null) {
                gearOSVersion = deviceInfo.getDevicePlatformVersion();
                Log.d(TAG, "Gear OS version for device ( " + deviceId + " ) is " + gearOSVersion);
            } else {
                Log.d(TAG, "DeviceInfo for device ( " + deviceId + " ) is null.");
                SharedPreferences pref = HostManagerApplication.getAppContext().getSharedPreferences("bnr_wearableinfoforsamsungapps", Context.MODE_PRIVATE);
                gearOSVersion = pref.getString("gearOSVersion", "");
                Log.d(TAG, "Gear OS version for device ( " + deviceId + " ) is " + gearOSVersion);
            }
        } else {
            Log.d(TAG, "HostManagerInterface instance is null.");
        }
        return gearOSVersion;
    }
    /**
     * The name comes only from the MODELNAME key of the host manager's
     * bnr_wearableinfoforsamsungapps preference for address. DeviceInfo is fetched only to log its
     * platform. Returns null when the host manager instance is null.
     */
    public static String getGearModelName(Context context, String address) {
        Log.d(TAG, "getGearModelName()");
        Log.d(TAG, "getGearModelName mContext:" + context);
        String gearModelName = null;
        HostManagerInterface mHostManagerInterface = HostManagerInterface.getInstance();
        if (mHostManagerInterface != null) {
            DeviceInfo deviceInfo = mHostManagerInterface.getWearableStatus(address);
            if (deviceInfo != null) {
                Log.d(TAG, "Gear platform: " + deviceInfo.getDevicePlatform());
            } else {
                Log.d(TAG, "DeviceInfo is null, can't open samsung app store");
            }
            gearModelName = mHostManagerInterface.getPreferenceWithFilename(address, "bnr_wearableinfoforsamsungapps", "MODELNAME");
            Log.d(TAG, "Gear model name: " + gearModelName);
        } else {
            Log.d(TAG, "mHostManagerInterface is null;");
        }
        return gearModelName;
    }

    /**
     * Context-free twin of the overload above, performing the same lookup.
     */
    public static String getGearModelName(String address) {
        Log.d(TAG, "getGearModelName()");
        String gearModelName = null;
        HostManagerInterface mHostManagerInterface = HostManagerInterface.getInstance();
        if (mHostManagerInterface != null) {
            DeviceInfo deviceInfo = mHostManagerInterface.getWearableStatus(address);
            if (deviceInfo != null) {
                Log.d(TAG, "Gear platform: " + deviceInfo.getDevicePlatform());
            } else {
                Log.d(TAG, "DeviceInfo is null, can't open samsung app store");
            }
            gearModelName = mHostManagerInterface.getPreferenceWithFilename(address, "bnr_wearableinfoforsamsungapps", "MODELNAME");
            Log.d(TAG, "Gear model name: " + gearModelName);
        } else {
            Log.d(TAG, "mHostManagerInterface is null;");
        }
        return gearModelName;
    }

    /**
     * Resolves the current device id and returns its simplified Bluetooth name, or null when no id
     * is set.
     */
    public static String getBTName(Context context) {
        String BTAdderss  = getCurrentDeviceID(context);
        return  BTAdderss!=null ? getBTName(BTAdderss):null;
    }

    /**
     * Examines one record: the first lastLaunched record in reversed order, or the first reversed
     * record when none is flagged. Returns deviceId only when it equals that record's id and the
     * record's connectionState is 2, otherwise null. deviceId must be non-null and the database
     * must return a non-null list. A null context returns null.
     */
    public static String getLastDisconnectedDeviceIDFromDB(Context context, String deviceId){
        String connectedDeviceID = null;
        if(context == null) return null;
        DeviceDatabase uhmdeviceDataManager = new DeviceDatabase();
        android.util.Log.d(TAG, "getLastDisconnectedDeviceIDFromDB number 1");
        List<DeviceRecord> deviceRecordList = uhmdeviceDataManager.getAllRecords(context);
        android.util.Log.d(TAG, "getLastDisconnectedDeviceIDFromDB number 2");
        if(!deviceRecordList.isEmpty()){
            android.util.Log.d(TAG, "getLastDisconnectedDeviceIDFromDB number 3");
            // Collections.reverse reorders the list from getAllRecords in place, so the record it
            // returned last is examined first.
            Collections.reverse(deviceRecordList);
            android.util.Log.d(TAG, "getLastDisconnectedDeviceIDFromDB number 4");
            List<DeviceRecord> last_connectedDeviceRecordList = getLastLaunchedDeviceList(deviceRecordList);
            android.util.Log.d(TAG, "getLastDisconnectedDeviceIDFromDB number 5");
            if(last_connectedDeviceRecordList.size() > 0) {
                if(deviceId.equals(last_connectedDeviceRecordList.get(0).deviceId) && last_connectedDeviceRecordList.get(0).connectionState == 2) {
                    connectedDeviceID = last_connectedDeviceRecordList.get(0).deviceId;
                }
            } else {
                if(deviceId.equals(deviceRecordList.get(0).deviceId) && deviceRecordList.get(0).connectionState == 2) {
                    connectedDeviceID = deviceRecordList.get(0).deviceId;
                }
            }
        }
        android.util.Log.d(TAG, "getLastDisconnectedDeviceIDFromDB number 6");
        Log.d(TAG, "getDeviceIDFromDB::connectedDeviceID" + connectedDeviceID);
        return connectedDeviceID;
    }
    /**
     * Returns the id of the first record under the package name below whose connectionState is 2,
     * or null when none is. The cast and loop require getRecordsByPackage to return a non-null
     * ArrayList.
     */
    public static String getConnectedWearableDeviceID(Context context) {
        Log.d(TAG, "getconnectedWearableDeviceID called");
        DeviceDatabase uhmdeviceDataManager = new DeviceDatabase();
        ArrayList<DeviceRecord> gearlist = (ArrayList<DeviceRecord>) uhmdeviceDataManager.getRecordsByPackage("com.samsung.wearable.fit3plugin", context);
        for (DeviceRecord deviceRecord : gearlist) {
            if(deviceRecord.connectionState == 2){
                return deviceRecord.deviceId;
            }
        }
        return null;
    }
    /**
     * Returns the id of the first record under the same package that has a non-null id and
     * lastLaunched equal to 1, or null.
     */
    public static String getLastLaunchedWearableDeviceID(Context context) {

        DeviceDatabase uhmdeviceDataManager = new DeviceDatabase();
        ArrayList<DeviceRecord> gearlist = (ArrayList<DeviceRecord>) uhmdeviceDataManager.getRecordsByPackage("com.samsung.wearable.fit3plugin", context);
        Log.d(TAG, "APPLICATION_ID:com.samsung.wearable.fit3plugin GEAR_PACKAGE_NAME:com.samsung.wearable.fit3plugin");
        for (DeviceRecord deviceRecord : gearlist) {
            if(deviceRecord.deviceId != null) {
                if(deviceRecord.lastLaunched == 1){
                    return deviceRecord.deviceId;
                }
            }
        }
        return null;
    }
    /**
     * Stores a boolean in the host manager's bnr_hm_shared_preference file for deviceId;
     * HostManagerInterface.getInstance() must be non-null here.
     */
    public static void setPref(String deviceId, final String key, boolean b) {
        HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();
        hostManagerInterface.setPreferenceBooleanWithFilename(deviceId, "bnr_hm_shared_preference", key, b);
    }
    /**
     * Sets the alias on each bonded device whose address equals address exactly. It then
     * broadcasts REMOTE_NAME_CHANGED through BroadcastHelper, with the device and new name as
     * extras. Nothing is broadcast when no bonded device matches, the adapter is missing, or an
     * exception is thrown before the match.
     */
    public static void setBluetoothAlias(String strname, String address, Context context) {

        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return;
            }
            final Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if (pairedDevices != null) {
                for (BluetoothDevice device : pairedDevices) {
                    if (device.getAddress().equals(address)) {

                        BluetoothDeviceInterface factory = BluetoothDeviceFactory.get();
                        factory.setAlias(device, strname);
                        Intent intent = new Intent("com.android.settings.REMOTE_NAME_CHANGED");
                        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
                        intent.putExtra(BluetoothDevice.EXTRA_NAME, strname);

                        BroadcastHelper.sendBroadcast(context, intent);
                        Log.i(TAG, "setBluetoothAliase sendBroadcast com.android.settings.REMOTE_NAME_CHANGED");
                    }
                }
            } else {
                Log.i(TAG, "pairedDevices is null");
            }


        } catch (Exception e) {
            Log.e(TAG, "setBluetoothAlias: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * False when the adapter is missing or isEnabled throws.
     */
    public static boolean isBluetoothEnable() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                return bluetoothAdapter.isEnabled();
            }
        } catch (Exception e) {
            Log.e(TAG, "isBluetoothEnable: " + e.getLocalizedMessage());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the mobileKeyboardCovered int from the Configuration by reflection and reports covered
     * when it equals MOBILE_KEYBOARD_COVERED_YES. A Configuration without that field, a denied
     * access or a null context reads as not covered.
     */
    public static boolean isMobileKeyBoardCovered(Context context) {
        boolean isCovered = false;
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            Class<?> configClass = configuration.getClass();
            try {
                // vendor-specific field, read via reflection
                int value = configClass.getDeclaredField("mobileKeyboardCovered").getInt(configuration);
                Log.d(TAG, "isMobileKeyBoardCovered() value:" + value);
                if (value == MOBILE_KEYBOARD_COVERED_YES) {
                    isCovered = true;
                }
            } catch (NoSuchFieldException e) {
                Log.d(TAG, "isMobileKeyBoardCovered() NoSuchFieldException");
            } catch (IllegalAccessException e) {
                Log.d(TAG, "isMobileKeyBoardCovered() IllegalAccessException");
            }
        }
        Log.d(TAG, "isMobileKeyBoardCovered() return :" + isCovered);
        return isCovered;
    }

    /**
     * True when at least one account of type com.osp.app.signin exists. A null context falls back
     * to the application context, and false is returned when neither is available.
     */
    public static boolean isSignedIn(Context context) {
        if (context == null) {
            context = HostManagerApplication.getAppContext();
            if (context == null) {
                Log.e(TAG, "SCS::UI:: isSignedIn() context is still null, return false");
                return false;
            }
        }
        AccountManager accountManager = AccountManager.get(context);
        if (accountManager == null) {
            Log.e(TAG, "SCS::UI:: isSignedIn() AccountManager is null, return false");
            return false;
        }
        if (accountManager.getAccountsByType("com.osp.app.signin").length > 0) {
            Log.i(TAG, "SCS::UI:: isSignedIn() Is Samsung Account Signed in : true");
            return true;
        }
        Log.e(TAG, "SCS::UI:: isSignedIn() signed Samsung Account doesn't exist, return false");
        return false;
    }

    public static boolean isSupportButtonShapes() {
        boolean isSupport = isSamsungDevice();
        Log.d(TAG, "isSupportButtonShapes() return:" + isSupport);
        return isSupport;
    }

    /**
     * When the SIM is ready, the SIM country replaces the network country before either loop runs,
     * so only the SIM country is compared; otherwise the network country is. Both loops compare
     * case-insensitively against GDPR_LIST. A null context returns false.
     */
    public static boolean isSupportGDPR(Context context) {
        if (context == null) {
            Log.d(TAG, "isSupportGDPR()::context is null.");
            return false;
        }
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // An empty network country, as reported with no network registration, matches no entry.
        String country = telManager.getNetworkCountryIso();
        Log.d(TAG, "country :: " + country);
        if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            country = telManager.getSimCountryIso();
            Log.d(TAG, "country :: " + country);
            for (String gdprCountry : GDPR_LIST) {
                if (country.equalsIgnoreCase(gdprCountry)) {
                    return true;
                }
            }
        }
        for (String gdprCountry : GDPR_LIST) {
            if (country.equalsIgnoreCase(gdprCountry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs a non-null activity and a non-empty deviceId; otherwise nothing happens. It first
     * removes the device's stored data when getConnectedByDeviceID reports 0, a value that may
     * come from that method's cache. It then starts an activity from the unified host manager
     * package and finishes the caller. The intent names only a package, so when no activity
     * resolves, the error is logged and the caller still finishes.
     */
    public static void startTUHMWelcomeActivity(Activity activity, String deviceId) {
        boolean isActivityValid = activity != null;
        boolean isDeviceIdValid = !TextUtils.isEmpty(deviceId);
        Log.d(TAG, "startTUHMWelcomeActivity() is activity valid ? " + isActivityValid + " deviceId is valid ? " + isDeviceIdValid);
        if (isActivityValid && isDeviceIdValid) {
            if (getConnectedByDeviceID(activity, deviceId) == 0) {
                HostManagerInterface.getInstance().logging(TAG,
                        "startTUHMWelcomeActivity() unpaired case, remove device data from uhmDB");
                new DeviceDatabase().removeDeviceData(deviceId, activity);
            }
            Intent intent = new Intent();
            intent.putExtra("isFromPlugin", true);
            intent.setPackage(GlobalConstants.PACKAGE_NAME_UNIFIED_HOST_MANAGER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e(TAG, "can not find activity, intent[" + intent + "]");
            }
            activity.finish();
        }
    }

}
