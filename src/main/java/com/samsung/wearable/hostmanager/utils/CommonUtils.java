package com.samsung.wearable.hostmanager.utils;

import android.app.ActivityManager;
import android.app.AppGlobals;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemProperties;
import android.os.UserManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.samsung.android.sdk.accessory.SAPeerAccessory;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.constant.GlobalConst;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Phone, Bluetooth and app facts that the host manager's parts ask for.
 */
public final class CommonUtils {
    private static final String TAG = "CommonUtils";

    /** Verbose logs and debug toasts only on eng and userdebug builds. */
    public static final boolean DEBUGGABLE = "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);

    private static final String RETAIL_PACKAGE_NAME = "com.samsung.sea.retailagent";
    private static final String TEST_CONFIG_PATH = "test_web_store" + File.separator + "test_config.txt";
    private static final String[] CHINA_SALES_CODES = {"CHC", "CHM", "CHU", "CTC", "CHN"};
    /** Locales the band can't show, each with the one shown instead. */
    private static final Locale[][] UNSUPPORTABLE_LOCALES = {
            {new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("SG").build(), new Locale("zh", "CN")},
            {new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("MO").build(), new Locale("zh", "CN")},
            {new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("CN").build(), new Locale("zh", "CN")},
            {new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("MO").build(), new Locale("zh", "HK")},
            {new Locale.Builder().setLanguage("zh").setScript("Hans").setRegion("HK").build(), new Locale("zh", "HK")},
            {new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("HK").build(), new Locale("zh", "HK")},
            {new Locale.Builder().setLanguage("zh").setScript("Hant").setRegion("TW").build(), new Locale("zh", "TW")},
            {new Locale("es", "MX"), new Locale("es", "US")},
    };

    private CommonUtils() {
    }

    private static Context appContext() {
        return AppGlobals.getInitialApplication();
    }

    public static boolean DEBUGGABLE() {
        return DEBUGGABLE;
    }

    public static boolean isEngBuild() {
        return "eng".equals(Build.TYPE);
    }

    /** A Samsung phone, but not the Google editions sold under Samsung's name. */
    public static boolean isSamsungDevice() {
        if (Build.MODEL != null && (Build.MODEL.contains("SM-G900FG") || Build.MODEL.contains("GT-I9505G"))) {
            return false;
        }
        return "SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getSalesCode() {
        String salesCode = "";
        try {
            salesCode = SystemProperties.get("ro.csc.sales_code");
            if (TextUtils.isEmpty(salesCode)) {
                salesCode = SystemProperties.get("ril.sales_code");
            }
        } catch (Exception e) {
            Log.e(TAG, "getSalesCode: " + e);
        }
        return salesCode == null ? "" : salesCode;
    }

    public static boolean isChinaModel() {
        String salesCode = getSalesCode();
        for (String code : CHINA_SALES_CODES) {
            if (code.equals(salesCode)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTablet(Context context) {
        String type = SystemProperties.get("ro.build.characteristics");
        return type != null && type.contains("tablet");
    }

    /** A phone without the full email app, which carries the lighter ("mass") software. */
    public static boolean isMassModel() {
        return new File("/system/app/SecEmail_ESS").exists()
                || new File("/system/priv-app/SecEmailProvider-mass").exists();
    }

    public static boolean isMassModelforPlugin() {
        return isSamsungDevice() && isMassModel();
    }

    /** The software updates this plugin transfers are a band's: it serves the band only. */
    public static boolean isBandFota() {
        return true;
    }

    /** Smart Lock comes with Google's trust agents. */
    public static boolean isSmartLockSupport(Context context) {
        return isInstalledApplication(context, "com.google.android.gms");
    }

    public static boolean isDeveloperMode(Context context) {
        return android.provider.Settings.Global.getInt(context.getContentResolver(),
                android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    public static boolean isAdminUser(Context context) {
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return um != null && um.isSystemUser();
    }

    /** The connection logic runs only for the phone's owner (user 0). */
    public static boolean isProcessRunningInOwner(Context context) {
        return Process.myUid() / 100000 == 0;
    }

    public static boolean isUltraPowerSavingMode() {
        return android.provider.Settings.System.getInt(appContext().getContentResolver(),
                "ultra_powersaving_mode", 0) == 1;
    }

    public static String getHMVersion() {
        Context context = appContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getTargetSDKVersion(String packageName) {
        try {
            return appContext().getPackageManager().getApplicationInfo(packageName, 0).targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static boolean isInstalledApplication(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getRetailPackageName() {
        return RETAIL_PACKAGE_NAME;
    }

    /** Whether the notification that shows the band's connection is wanted (on unless turned off). */
    public static boolean getGearConnectionNotiSetting() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext());
        return prefs.getBoolean(GlobalConst.HM_CONNECTION_NOTI_KEY, true);
    }

    /** The connected band's model name, as the band reported it for the app store; null before it did. */
    public static String getGearModelName() {
        return FileEncryptionUtils.getEncryptionContext(appContext())
                .getSharedPreferences("bnr_wearableinfoforsamsungapps", Context.MODE_PRIVATE)
                .getString("MODELNAME", null);
    }

    public static boolean isAutoSwitchOn(Context context) {
        try {
            return Boolean.parseBoolean(Settings.System.getString(context, "auto_switch"));
        } catch (android.provider.Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /** Writes a setting shared with the host: the system's on Samsung phones, the plugin's copy elsewhere. */
    public static void writeSystemSettingString(Context context, String key, String value) {
        if (isSamsungDevice()) {
            try {
                android.provider.Settings.System.putString(context.getContentResolver(), key, value);
                return;
            } catch (Exception e) {
                Log.w(TAG, "writeSystemSettingString: " + e);
            }
        }
        Settings.System.putString(context, key, value);
    }

    /** Now as "MM-dd HH:mm:ss", the form the last-update times of the settings carry. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    // --- telephony

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The first three digits of an operator code ("310260" gives "310"), else "". */
    public static String getMCC(String operator) {
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** What follows the country code in an operator code ("310260" gives "260"), else "". */
    public static String getMNC(String operator) {
        return operator != null && operator.length() > 3 ? operator.substring(3) : "";
    }

    /** The SIM's country code as a number; FOTAConstants.INVALID_MCC without a SIM. */
    public static int getSimMcc(Context context) {
        TelephonyManager tm = telephony(context);
        return toMcc(tm == null ? null : tm.getSimOperator());
    }

    /** The network's country code as a number; FOTAConstants.INVALID_MCC without a network. */
    public static int getNetMCC(Context context) {
        TelephonyManager tm = telephony(context);
        return toMcc(tm == null ? null : tm.getNetworkOperator());
    }

    private static int toMcc(String operator) {
        try {
            return Integer.parseInt(getMCC(operator));
        } catch (NumberFormatException e) {
            return com.samsung.wearable.hostmanager.suota.utils.FOTAConstants.INVALID_MCC;
        }
    }

    public static String getMCC(Context context) {
        TelephonyManager tm = context == null ? null : telephony(context);
        return tm == null ? "" : getMCC(tm.getSimOperator());
    }

    public static String getMNC(Context context) {
        TelephonyManager tm = context == null ? null : telephony(context);
        return tm == null ? "" : getMNC(tm.getSimOperator());
    }

    public static boolean hasTwoSim() {
        TelephonyManager tm = telephony(appContext());
        return tm != null && tm.getActiveModemCount() > 1;
    }

    /** "1" when the phone's default voice SIM is the second one, else "0". */
    public static String get2SimValue() {
        int subId = android.telephony.SubscriptionManager.getDefaultVoiceSubscriptionId();
        return android.telephony.SubscriptionManager.getSlotIndex(subId) == 1 ? "1" : "0";
    }

    /** Logs a phone number with all but its last two digits hidden. */
    public static void printPhoneNumber(String tag, String msg, String number) {
        String shown = number;
        if (number != null && number.length() > 2) {
            shown = number.substring(0, number.length() - 2).replaceAll("[0-9]", "*")
                    + number.substring(number.length() - 2);
        }
        Log.d(tag, msg + " : " + shown);
    }

    /** The web store's test settings file on external storage in a debuggable build, or null. */
    private static String readTestConfig(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), TEST_CONFIG_PATH);
        if ((appContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0 || !file.exists()) {
            return null;
        }
        try (Scanner sc = new Scanner(file, "UTF-8")) {
            while (sc.hasNextLine()) {
                String[] pair = sc.nextLine().split("=", 2);
                if (pair.length == 2 && name.equalsIgnoreCase(pair[0].trim()) && !pair[1].trim().isEmpty()) {
                    return pair[1].trim();
                }
            }
        } catch (FileNotFoundException e) {
            Log.w(TAG, "readTestConfig: " + e);
        }
        return null;
    }

    public static String getMCCFromTestconfig() {
        return readTestConfig("mcc");
    }

    /** The web store's host from the test settings file, or null when none is set. */
    public static String getDomainUrlForWebStore() {
        return readTestConfig("UrlLink");
    }

    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        if (active == null) {
            return false;
        }
        int type = active.getType();
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE
                || type == ConnectivityManager.TYPE_BLUETOOTH;
    }

    public static Locale handleUnsupportableLocaleUpdate(Locale systemLocale) {
        for (Locale[] pair : UNSUPPORTABLE_LOCALES) {
            if (pair[0].equals(systemLocale)) {
                return pair[1];
            }
        }
        return systemLocale;
    }

    // --- Bluetooth

    private static BluetoothDevice remoteDevice(String address, boolean needEnabled) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            Log.e(TAG, "no bluetooth adapter or invalid address");
            return null;
        }
        if (needEnabled && !adapter.isEnabled()) {
            Log.e(TAG, "bluetoothAdapter is disabled");
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    /** The name before any "(...)" and trimmed: "Band (1A2B)" gives "Band". */
    public static String getSimpleBTName(String fullName) {
        if (fullName == null) {
            return null;
        }
        int paren = fullName.indexOf('(');
        return paren == -1 ? fullName : fullName.substring(0, paren).trim();
    }

    /** The band's own Bluetooth name, while Bluetooth is on. */
    public static String getOriginalBTName(String deviceId) {
        BluetoothDevice device = remoteDevice(deviceId, true);
        return device == null ? null : device.getName();
    }

    /** The band's own Bluetooth name as the phone last stored it, Bluetooth on or off. */
    public static String getInternalOriginalBTName(String deviceId) {
        BluetoothDevice device = remoteDevice(deviceId, false);
        return device == null ? null : device.getName();
    }

    public static String getBTName(String deviceId) {
        return getSimpleBTName(getOriginalBTName(deviceId));
    }

    /** The name the phone shows for the band: the alias the user or the plugin gave it, else its own. */
    public static String getConncectedBTAliasName(String deviceId) {
        BluetoothDevice device = remoteDevice(deviceId, true);
        return device == null ? null : device.getAlias();
    }

    public static boolean setAliasName(String deviceId, String aliasName, Context context) {
        BluetoothDevice device = remoteDevice(deviceId, true);
        if (device == null) {
            return false;
        }
        try {
            return device.setAlias(aliasName) == android.bluetooth.BluetoothStatusCodes.SUCCESS;
        } catch (SecurityException e) {
            Log.e(TAG, "setAliasName: " + e);
            return false;
        }
    }

    public static boolean isPaired(String deviceId) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || deviceId == null) {
            return false;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (deviceId.equalsIgnoreCase(device.getAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The peer agent of the connected band among those found: the only one, or else the one whose
     * accessory has the last connected band's address (null when none has).
     */
    public static SAPeerAgent getPeerFromList(SAPeerAgent[] peerAgents) {
        if (peerAgents == null || peerAgents.length == 0) {
            Log.e(TAG, "getPeerFromList: no peer agent");
            return null;
        }
        if (peerAgents.length == 1) {
            return peerAgents[0];
        }
        String address = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
        for (SAPeerAgent peerAgent : peerAgents) {
            SAPeerAccessory accessory = peerAgent.getAccessory();
            if (accessory != null && accessory.getAddress() != null && accessory.getAddress().equalsIgnoreCase(address)) {
                return peerAgent;
            }
        }
        return null;
    }

    public static boolean removeBond(String deviceId) {
        BluetoothDevice device = remoteDevice(deviceId, false);
        return device != null && device.getBondState() != BluetoothDevice.BOND_NONE && device.removeBond();
    }

    // --- app and screen

    public static void showToast(final String msg) {
        if (!DEBUGGABLE) {
            return;
        }
        final Context context = appContext();
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    /** Whether the top activity of the front task names the text (a class name or a package). */
    public static boolean isTopActivity(Context context, String name) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || name == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        return tasks.get(0).topActivity.getClassName().contains(name);
    }

    /** Closes every task of this app. */
    public static void removeAllTask() {
        ActivityManager am = (ActivityManager) appContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }

    /** One explicit copy of an implicit broadcast for each receiver in the phone that takes it. */
    public static ArrayList<Intent> convertImplicitToExplicitForBroadCast(Context context, Intent implicit) {
        ArrayList<Intent> result = new ArrayList<>();
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(implicit, 0);
        if (receivers == null) {
            return result;
        }
        for (ResolveInfo info : receivers) {
            Intent explicit = new Intent(implicit);
            explicit.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            result.add(explicit);
        }
        return result;
    }

    /**
     * Extracts an archive of the assets into the folder of the last connected band,
     * files/MODEL/ADDRESS/, where the widget and quick panel data folders live.
     */
    public static boolean unzipResourcesfromAssets(String assetFileName) {
        Context context = HMApplication.getAppContext();
        String model = context.getSharedPreferences("bnr_deviceinfo", Context.MODE_PRIVATE).getString("MODEL", null);
        String address = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
        String path = context.getFilesDir().getAbsolutePath() + File.separator + model + File.separator + address;
        Log.i(TAG, "unzipResourcesfromAssets: " + assetFileName);
        return new Decompress(assetFileName, path).unzipWatchfacesFromAssets(context) == Decompress.RESULT_OK;
    }

    /** Logs a packet in hex, tagged as sent or received. */
    public static void printByteArray(byte[] data, String tag, boolean isReceived) {
        if (data == null) {
            Log.d(tag, (isReceived ? "received" : "sent") + " : null");
            return;
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (byte b : data) {
            sb.append(String.format(Locale.US, "%02X ", b));
        }
        Log.d(tag, (isReceived ? "received" : "sent") + " [" + data.length + "] : " + sb.toString().trim());
    }
}
