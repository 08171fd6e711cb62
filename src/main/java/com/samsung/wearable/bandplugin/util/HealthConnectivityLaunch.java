/*
 * Sends the user to the app at HEALTH_PACKAGENAME. If it is installed and enabled,
 * launchSHealthFeature opens a feature deep link; if it is installed but disabled, it opens the
 * system app-details screen; if it is not installed, it opens an app store listing.
 * getInstalledStore picks the store as an index into a list whose order depends on isChinaModel,
 * and getIntent turns that index back into an Intent after checking the region again, so the two
 * must keep their store orders aligned. isChinaModel uses a system property on devices from one
 * manufacturer, and otherwise the SIM country or the network operator code. All members are static
 * and share no mutable state.
 */
package com.samsung.wearable.bandplugin.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.systemproperty.SystemPropertyFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HealthConnectivityLaunch {

    private static final String LOG = "HealthConnectivityLaunch >> ";
    private final static String TAG = HealthConnectivityLaunch.class.getSimpleName();
    private static final String HEALTH_PACKAGENAME = "com.sec.android.app.shealth";
    /**
     * getSHealthVersionCode returns this when the package is missing. It is also HOME's minimum
     * version, and since -1 is below any non-negative versionCode, HOME is never treated as
     * unsupported.
     */
    public static final int SHEALTH_VERSION_EMPTY = -1;
    /**
     * Installed versions below this value get a plain launcher start instead of a deep link in
     * startSamsungHealthFeature.
     */
    private static final int SHEALTH_VERSION_4_7 = 4700000;
    private static final int SHEALTH_VERSION_6_0_0 = 6000000;
    private static final int SHEALTH_VERSION_6_0_9 = 6090000;
    private static final int SHEALTH_VERSION_6_1_8 = 6180000;
    private static final int SHEALTH_VERSION_6_1_8_6 = 6186000;
    private static final int SHEALTH_VERSION_6_2_0_0 = 6200000;
    private static final int SHEALTH_VERSION_6_24_0_00 = 6240000;
    private static final int SHEALTH_VERSION_6_24_0_89 = 6240089;
    private static final int SHEALTH_VERSION_6_26_0_00 = 6260000;
    private static final String SYSTEM_PROPERTIES_CLASS_NAME = "android.os.SystemProperties";

    private static String getCountryCodeFromCsc() {
        String countryCode = "unknown";
        try {
            Class<?> systemPropertiesClass = Class.forName(SYSTEM_PROPERTIES_CLASS_NAME);
            Method getMthod = systemPropertiesClass.getMethod("get", String.class);
            countryCode = (String) getMthod.invoke(systemPropertiesClass, "ro.csc.countryiso_code");
        } catch (Exception e) {
        }

        return countryCode;
    }

    /**
     * Returns the position of the first package in the region's priority list that PackageManager
     * can resolve, or IDX_NO_AVAILABLE_STORE if none resolves. For example, outside the China
     * branch with only PKG_GOOGLE_PLAY installed, index 0 throws NameNotFoundException, which is
     * logged, and 1 is returned. The same index names a different store in each region.
     */
    public static int getInstalledStore(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            throw new IllegalStateException("PackageManager is null");
        }

        // The order here is the contract with getIntent: index 0 must stay PKG_GALAXY_APPS in both
        // branches, and the other positions must match getIntent's cases.
        List<String> storeList = new ArrayList<>();

        if (isChinaModel(context)) { // China
            storeList.add(0, Store.PKG_GALAXY_APPS);
            storeList.add(1, Store.PKG_CN_360_STORE);
            storeList.add(2, Store.PKG_CN_BAIDU);
            storeList.add(3, Store.PKG_CN_QQ);
        } else { // Global
            storeList.add(0, Store.PKG_GALAXY_APPS);
            storeList.add(1, Store.PKG_GOOGLE_PLAY);
        }

        Log
                .d(TAG, LOG + "getInstalledStore : " + storeList.toString());

        for (int i = 0; i < storeList.size(); i++) {
            try {
                PackageInfo pkgInfo = pm.getPackageInfo(storeList.get(i), 0);
                if (pkgInfo != null) {
                    return i;
                }
            } catch (NameNotFoundException e) {
                Log.e(TAG, LOG + "Exception : " + e.toString());
            }
        }

        return Store.IDX_NO_AVAILABLE_STORE;
    }

    private static Intent getIntent(Context context, int storeType) {

        Log.d(TAG, LOG + "getIntent() storeType : " + storeType);

        if (storeType == Store.IDX_NO_AVAILABLE_STORE) {
            Log.e(TAG, LOG + "getIntent() not found store type");
            return null;
        }
        String packageName = HEALTH_PACKAGENAME;
        Intent intent = new Intent();

        if (storeType == 0) { // galaxy apps
            intent.setComponent(new ComponentName(Store.PKG_GALAXY_APPS,
                    Store.PKG_GALAXY_APPS_MAIN));
            intent.setPackage(Store.PKG_GALAXY_APPS);
            intent.putExtra(GalaxyAppsExtrakey.DIRECT_CALL, true);
            intent.putExtra(GalaxyAppsExtrakey.CALLER_TYPE, 1);
            intent.putExtra(GalaxyAppsExtrakey.GUID, HEALTH_PACKAGENAME);
            // FLAG_ACTIVITY_NEW_TASK is needed because callers may pass a non-Activity Context,
            // and startActivity from such a context throws without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.d(TAG, LOG + "getIntent() intent : " + intent.toString());
            return intent;
        }

        // The region is checked again here rather than passed in, so the index maps to the same
        // list getInstalledStore built only while both calls see the same region.
        boolean isChina = isChinaModel(context);
        if (isChina) {
            switch (storeType) {
                case 1: // qihoo(360 marketplace)
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    intent.setPackage(Store.PKG_CN_360_STORE);
                    break;
                case 2: // baidu
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    intent.setPackage(Store.PKG_CN_BAIDU);
                    break;
                case 3: // tencent
                    intent.setData(Uri.parse("market://details?id=" + packageName));
                    intent.setPackage(Store.PKG_CN_QQ);
                    break;
                default:
                    break;
            }

        } else {
            if (storeType == 1) { // google play
                intent.setData(Uri.parse("market://details?id=" + packageName));
                intent.setPackage(Store.PKG_GOOGLE_PLAY);
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Log.d(TAG, LOG + "getIntent() intent : " + intent.toString());
        return intent;
    }

    /**
     * Treats the first three digits of each comma-separated entry as an MCC and returns true if
     * either of up to two entries equals 460. For example, "46001,46000" splits into two entries
     * that both parse to 460, so the result is true.
     */
    private static boolean getMccFromOperator(TelephonyManager tm) {
        String operator = "";
        operator = tm.getNetworkOperator();
        Log.d(TAG, LOG + "getMccFromOperator() - operator : "
                + operator);
        try {
            int opNumSim1Code = 0; //  for Dual Sim
            int opNumSim2Code = 0;
            // Entries shorter than five characters are skipped and leave their code at 0. A string
            // with more than two entries parses none of them. A non-numeric prefix throws
            // NumberFormatException, which the catch turns into false.
            if (operator != null && operator.length() >= 5) {
                String[] opNumArr = operator.split(",");
                if (opNumArr.length == 1) { // single
                    if (opNumArr[0].length() >= 5) {
                        opNumSim1Code = Integer.parseInt(opNumArr[0].substring(0, 3));
                    }
                } else if (opNumArr.length == 2) { // dual
                    if (opNumArr[0].length() >= 5) {
                        opNumSim1Code = Integer.parseInt(opNumArr[0].substring(0, 3));
                    }
                    if (opNumArr[1].length() >= 5) {
                        opNumSim2Code = Integer.parseInt(opNumArr[1].substring(0, 3));
                    }
                }
            }
            Log.d(TAG, "isInChina.opNumSim1Code=" + opNumSim1Code + " / opNumSim2Code=" + opNumSim2Code);

            if (opNumSim1Code == 460 || opNumSim2Code == 460) { //  460 = China
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Throws on a null context. If the package is not installed, it returns SHEALTH_VERSION_EMPTY
     * instead of throwing, which lets startSamsungHealthFeature fall back to the store.
     */
    public static int getSHealthVersionCode(Context context) {

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(HEALTH_PACKAGENAME, 0);
            Log.i(TAG, LOG + "getSHealthVersionCode() : Version Code = "
                    + pkgInfo.versionCode + "\n"
                    + "getSHealthVersionCode() : Version Name = "
                    + pkgInfo.versionName);
            return pkgInfo.versionCode;
        } catch (NameNotFoundException e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            e.printStackTrace();
        }

        return SHEALTH_VERSION_EMPTY;
    }

    /**
     * Checks three sources in order and stops at the first that answers. On matching-manufacturer
     * devices, the system property alone decides, with no telephony fallback. Otherwise it uses
     * the SIM country ISO when the SIM is ready and reports a non-empty value, and then the
     * network operator MCC. A null context or a missing TelephonyManager yields false.
     */
    public static boolean isChinaModel(Context context) {
        Log.d(TAG, LOG + "isChinaModel()");
        if (context == null) {
            Log.e(TAG, LOG + "isChinaModel(), context is null");
            return false;
        }

        String mcc;
        if (isSamsungDevice()) {
            // For Samsung devices, use the CSC country code instead of the MCC.
            mcc = SystemPropertyFactory.getAndroidSystemProperty().get("ro.csc.countryiso_code");
            Log.d(TAG, LOG + "isChinaModel() - samsung device, isChina : "
                    + "CN".equalsIgnoreCase(mcc));
            return ("CN".equalsIgnoreCase(mcc));
        } else {
            Log.d(TAG, LOG + "isChinaModel() - non-samsung device");
        }

        android.telephony.TelephonyManager telephonyManager;
        boolean isChina = false;
        String opNum = null;

        telephonyManager = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            Log.e(TAG, LOG + "isChinaModel() - TelephonyManager is null.");
            return false;
        }

        // Check SIM
        int simState = telephonyManager.getSimState();
        // A SIM that is not ready, or one that reports an empty ISO, falls through to the operator
        // check below instead of returning false.
        if (simState == TelephonyManager.SIM_STATE_READY) {
            Log.d(TAG, LOG + "isChinaModel() - sim ready");
            opNum = telephonyManager.getSimCountryIso();
            if (opNum == null || opNum.isEmpty()) {
                Log.e(TAG, "Fail to get country code from sim");
            } else {
                isChina = ("CN".equalsIgnoreCase(opNum));
                Log.d(TAG, LOG + "isChinaModel() - sim mcc : " + isChina);
                return isChina;
            }
        }

        //  Fall back to the network operator; dual SIM form : "46001,46000"
        isChina = getMccFromOperator(telephonyManager);
        return isChina;
    }

    /**
     * Lowercasing with Locale.US keeps the match independent of the device's default locale, which
     * could otherwise change how letters such as 'I' lowercase. Any manufacturer string containing
     * the substring matches.
     */
    private static boolean isSamsungDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            return manufacturer.toLowerCase(Locale.US).contains("samsung");
        }
        return false;
    }

    /**
     * Returns ApplicationInfo.enabled. Unlike isShealthInstalled, a missing package throws
     * IllegalStateException instead of returning false, so call this only after installation has
     * been confirmed.
     */
    public static boolean isShealthEnabled(Context context) {

        if (context == null) {
            throw new IllegalStateException("context is null");
        }

        ApplicationInfo appInfo;

        try {
            appInfo = context.getPackageManager().getApplicationInfo(HEALTH_PACKAGENAME,
                    PackageManager.GET_META_DATA);

            Log.i(TAG, LOG + " isShealthEnabled : " + appInfo.enabled);
            return appInfo.enabled;

        } catch (NameNotFoundException e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            throw new IllegalStateException(HEALTH_PACKAGENAME + " is not installed.");
        }
    }

    /**
     * Only NameNotFoundException signals absence. The returned ApplicationInfo is never inspected,
     * so an installed but disabled package still counts as installed.
     */
    public static boolean isShealthInstalled(Context context) {

        if (context == null) {
            throw new IllegalStateException("context is null");
        }

        Log.i(TAG, LOG + "getShealthPackageStatus()");

        ApplicationInfo appInfo;

        try {
            appInfo = context.getPackageManager().getApplicationInfo(HEALTH_PACKAGENAME,
                    PackageManager.GET_META_DATA);
        } catch (NameNotFoundException e) {
            return false;
        }

        return true;
    }

    public static void launchSHealthFeature(Context context, SHealthFeatures feature) {
        Log.i(TAG, LOG + "launchSHealthFeature()");

        Log.i(TAG, LOG + "isChinaModel : " + isChinaModel(context));

        // isChinaModel returns false for a null context instead of throwing, so the log line above
        // runs before this check rejects null.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        boolean isInstalled = isShealthInstalled(context);
        boolean isEnabled = false;

        if (isInstalled) {

            // If the package is removed between the installed check and this call, the
            // IllegalStateException reaches the caller with the same message.
            try {
                isEnabled = isShealthEnabled(context);
            } catch (IllegalStateException e) {
                throw new IllegalStateException(e.getMessage());
            }

            Log.i(TAG, LOG + "isShealthEnabled : " + isEnabled);

            if (isEnabled) {
                startSamsungHealthFeature(context, feature);
            } else {
                startShealthApplicationInfo(context);
            }
        } else {
            startAppStore(context);
        }
    }

    /**
     * Sends ACTION_VIEW with the feature's https URI, restricted to HEALTH_PACKAGENAME so the link
     * opens in that app rather than in a browser. Any failure to start, such as no matching
     * activity, is logged and swallowed.
     */
    private static void sendDeepLink(Context context, SHealthFeatures feature) {
        try {
            Uri uri = Uri.parse(feature.mDeeplinkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(HEALTH_PACKAGENAME);
            context.startActivity(intent);

            Log.i(LOG, TAG + "sendDeepLink is called, feature : "
                    + feature.name()
                    + " , uri : "
                    + feature.mDeeplinkPath
                    + ", supported version : "
                    + feature.mSupportedVersion);
        } catch (Exception e) {
            Log.i(LOG, TAG + "sendDeepLink error : " + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Opens the store chosen by getInstalledStore. When no store resolves, getIntent returns null,
     * and only a warning is logged with no screen opened.
     */
    private static void startAppStore(Context context) {
        Log.d(TAG, LOG + "startAppStore()");

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        Intent intent = getIntent(context, getInstalledStore(context));

        if (intent != null) {
            context.startActivity(intent);
        } else {
            Log.w(TAG, LOG + "startAppStore(), intent is null.");
        }
    }

    /**
     * Dispatches on the installed versionCode. Below SHEALTH_VERSION_4_7, it starts the package's
     * launcher component in a cleared new task. Otherwise, a feature whose minimum exceeds the
     * installed version falls back to HOME. For example, version 6250000 with SET_TARGET (needs
     * 6260000) opens HOME, while ADVANCED_MEASUREMENT (needs 6240000) opens its own link.
     */
    private static void startSamsungHealthFeature(Context context, SHealthFeatures feature) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Log.i(TAG, LOG + "startSamsungHealthSetTargets()");

        int version = getSHealthVersionCode(context);

        // The package can still be missing here even though installation was checked earlier, so
        // the store is the fallback.
        if (version == SHEALTH_VERSION_EMPTY) {
            startAppStore(context);
            return;
        }

        // Any exception from resolving the launcher component or starting an activity is logged
        // and swallowed, so the caller gets no signal that nothing opened.
        try {
            PackageManager pm = context.getPackageManager();
            if (version < SHEALTH_VERSION_4_7) {
                Intent intent = new Intent();
                intent.setComponent(pm.getLaunchIntentForPackage(HEALTH_PACKAGENAME)
                        .getComponent());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } else {
                Log.i(TAG, "SHealth version" + version);
                if (version < feature.mSupportedVersion) {// feature not supported
                    sendDeepLink(context, SHealthFeatures.HOME);
                } else {
                    sendDeepLink(context, feature);
                }
            }
        } catch (Exception e) {
            Log.i(TAG, LOG + "Exception : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Opens the system application-details screen for the package through a package: URI, the
     * destination used when the app is installed but not enabled.
     */
    private static void startShealthApplicationInfo(Context context) {
        Log.d(TAG, LOG + "startShealthApplicationInfo()");
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + HEALTH_PACKAGENAME));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Extra keys put only on the store-index-0 intent built in getIntent.
     */
    public static class GalaxyAppsExtrakey {
        public static String DIRECT_CALL = "directcall";
        public static String GUID = "GUID";
        public static String CALLER_TYPE = "CallerType";
    }

    /**
     * IDX_NO_AVAILABLE_STORE is what getInstalledStore returns when nothing resolves, and
     * getIntent answers it with null.
     */
    public static class Store {
        public static final int IDX_NO_AVAILABLE_STORE = -1;

        public static final String PKG_GALAXY_APPS = "com.sec.android.app.samsungapps";
        public static final String PKG_GALAXY_APPS_MAIN =
                "com.sec.android.app.samsungapps.Main";

        public static final String PKG_GOOGLE_PLAY = "com.android.vending";

        public static final String PKG_CN_360_STORE = "com.qihoo.appstore";
        public static final String PKG_CN_BAIDU = "com.baidu.appsearch";
        public static final String PKG_CN_QQ = "com.tencent.android.qqdownloader";
    }


    /**
     * Pairs each feature with its minimum supported S Health version and its deep link path.
     */
    public enum SHealthFeatures {
        /**
         * Used as the fallback destination whenever a requested feature's minimum version exceeds
         * the installed one.
         */
        HOME(SHEALTH_VERSION_EMPTY,
                "https://shealth.samsung.com/deepLink?sc_id=app.main&action=view&destination=me"),
        SET_TARGET(SHEALTH_VERSION_6_26_0_00,
                "https://shealth.samsung.com/deepLink?sc_id=tracker.daily_activity"
                        + "&action=view&destination=target"),
        ADVANCED_MEASUREMENT(SHEALTH_VERSION_6_24_0_00,
                "https://shealth.samsung.com/deepLink?sc_id=tracker.sleep&action=view"
                        + "&destination=advanced.measurement");

        /**
         * Compared with the installed versionCode using a strict less-than, so a version equal to
         * this value counts as supported.
         */
        public final int mSupportedVersion;
        public final String mDeeplinkPath;

        SHealthFeatures(int supporteVersion, String deeplinkPath) {
            mSupportedVersion = supporteVersion;
            mDeeplinkPath = deeplinkPath;
        }
    }
}
