/*
 * Static helpers that take the user to one fixed health app package. launchSamsungHealth checks
 * whether the package is installed and enabled and reads its version code, then starts it, opens
 * its system app-details screen, or falls back to startAppStore2. The store path asks
 * getInstalledStoreIndex for the first installed store in a region-dependent list and builds an
 * intent for that store. The region choice comes from isChinaModel2, which uses a system property
 * read by getCountryIso, the SIM country, or the network operator code parsed by isInChina.
 * Nothing is cached, so every call queries PackageManager and telephony again.
 */
package app.connectivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class HealthConnectivityLaunch {

    /**
     * Intent extra keys sent to the store at index 0 in startAppStore2. The fields are static and
     * not final, so reassigning one changes the key used by every later store intent.
     */
    public static abstract class ExtraKeys {
        public static String directCall = "directcall";
        public static String callerType = "CallerType";
        public static String guid = "GUID";
    }

    /**
     * Reports presence only. The ApplicationInfo result is not read, so the answer is true exactly
     * when getApplicationInfo does not throw NameNotFoundException. A null context raises
     * IllegalStateException rather than returning false.
     */
    public static boolean isShealthInstalled(Context context) {
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> getShealthPackageStatus()");
        try {
            PackageManager pkgManager = context.getPackageManager();
            ApplicationInfo appInfo = pkgManager.getApplicationInfo("com.sec.android.app.shealth", PackageManager.GET_META_DATA);

            return true;

        } catch (PackageManager.NameNotFoundException nnfe) {
            return false;
        }
    }

    /**
     * Unlike isShealthInstalled, a missing package is an error here: NameNotFoundException becomes
     * IllegalStateException. Callers should therefore check installation first, as
     * launchSamsungHealth does. The result is ApplicationInfo.enabled, so the initial true is
     * either overwritten or never returned.
     */
    public static boolean isShealthEnabled(Context context) {
        if (context == null) {
            throw new IllegalStateException("context is null");
        }

        boolean enabled = true;

        try {
            PackageManager pkgManager = context.getPackageManager();
            ApplicationInfo appInfo = pkgManager.getApplicationInfo("com.sec.android.app.shealth", PackageManager.GET_META_DATA);
            enabled = appInfo.enabled;
            return enabled;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.e("[HealthConnectivity]", "HealthConnectivityLaunch >> Exception : " + nnfe.toString());

            throw new IllegalStateException("com.sec.android.app.shealth is not installed.");
        }
    }

    /**
     * Returns the integer versionCode, or -1 when the package is not found. launchSamsungHealth
     * treats -1 as a signal to open a store instead.
     */
    public static int getShealthVersionCode(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        PackageManager pkgManager = context.getPackageManager();
        int versionCode = -1;
        try {
            PackageInfo pkgInfo = pkgManager.getPackageInfo("com.sec.android.app.shealth", 0);
            versionCode = pkgInfo.versionCode;

            String msg = "HealthConnectivityLaunch >> getSHealthVersionCode() : " + "Version Code = " + pkgInfo.versionCode + "\n" +
            "getSHealthVersionCode() : " + "Version Name = " + pkgInfo.versionName;
            Log.i("[HealthConnectivity]", msg);

        } catch (PackageManager.NameNotFoundException nnfe) {
            Log.e("[HealthConnectivity]", "HealthConnectivityLaunch >> Exception : " + nnfe.toString());
            nnfe.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns true if the three-digit country prefix of either of up to two comma-separated
     * operator entries equals 460. Every other outcome, including a parse failure, gives false.
     */
    public static boolean isInChina(TelephonyManager telephonyManager) {
        String op = telephonyManager.getNetworkOperator();
        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> getMccFromOperator() - operator : " + op);
        int opNumSim1Code = 0;
        int opNumSim2Code = 0;
        try {
            // Values shorter than five characters, entries shorter than five, and strings with
            // more than two entries are not parsed, so both codes stay 0.
            if (op != null && op.length() >= 5) {
                // Example: "46001" splits into one entry, substring(0, 3) gives "460", which
                // parses to 460, so the result is true. "310260,46002" gives 310 and 460, also
                // true. A non-numeric prefix throws NumberFormatException, which the catch turns
                // into false.
                String[] opStrArray = op.split(",");
                if (opStrArray.length == 1) {
                    if (opStrArray[0].length() >= 5) {
                        opNumSim1Code = Integer.parseInt(opStrArray[0].substring(0, 3));
                    }
                } else if (opStrArray.length == 2) {
                    if (opStrArray[0].length() >= 5) {
                        opNumSim1Code = Integer.parseInt(opStrArray[0].substring(0, 3));
                    }
                    if (opStrArray[1].length() >= 5) {
                        opNumSim2Code = Integer.parseInt(opStrArray[1].substring(0, 3));
                    }
                }
            }

            Log.i("[HealthConnectivity]", "isInChina.opNumSim1Code=" + opNumSim1Code + " / opNumSim2Code=" + opNumSim2Code);

            if (opNumSim1Code == 460 || opNumSim2Code == 460) {
                return true;
            }
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
        }
        return false;
    }

    /**
     * Checks run in a fixed order. A null context gives false. A device whose lower-cased
     * Build.MANUFACTURER contains the matched vendor string relies only on getCountryIso.
     * Otherwise the country ISO of a READY SIM decides. Failing that, the network operator code
     * decides through isInChina.
     */
    public static boolean isChinaModel2(Context context) {
        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> isChinaModel()");
        if (context == null) {
            Log.e("[HealthConnectivity]", "HealthConnectivityLaunch >> isChinaModel(), context is null");
            return false;
        }

        String manufacturer = Build.MANUFACTURER;
        // Locale.US keeps lower-casing independent of the device locale, so the substring test
        // behaves the same under locales with special case rules.
        if (manufacturer != null && manufacturer.toLowerCase(Locale.US).contains("samsung")) {
            Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> isChinaModel() - samsung device, isChina : " + ("CN".equalsIgnoreCase(getCountryIso())));
            // The "unknown" value returned by a failed getCountryIso compares false here.
            return "CN".equalsIgnoreCase(getCountryIso());
        }
        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> isChinaModel() - non-samsung device");

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            Log.e("[HealthConnectivity]", "HealthConnectivityLaunch >> isChinaModel() - TelephonyManager is null.");
            return false;
        }

        // The SIM country is used only when the SIM is READY. Any other state, or a null or empty
        // ISO, falls through to the operator check below.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> isChinaModel() - sim ready");

            String mcc = telephonyManager.getSimCountryIso();
            if (mcc == null || mcc.isEmpty()) {
                Log.e("[HealthConnectivity]", "Fail to get country code from sim");
            } else {
                Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> isChinaModel() - sim mcc : " + ("CN".equalsIgnoreCase(mcc)));
                return "CN".equalsIgnoreCase(mcc);
            }
        }

        return isInChina(telephonyManager);
    }

    /**
     * Calls the static SystemProperties.get(String) by reflection; the receiver passed to invoke
     * is ignored because the method is static. Any failure, such as the method being missing or
     * access being refused, returns "unknown" instead of throwing.
     */
    public static String getCountryIso() {
        String country = null;
        try {
            Method getStringMethod = SystemProperties.class.getMethod("get", new Class[] { String.class });
            country = (String) getStringMethod.invoke(SystemProperties.class, new Object[] {
                    "ro" + "." + "csc" + "." + "countryiso_code" });
        } catch (Exception e) {
            country = "unknown";
        }
        return country;
    }

    /**
     * Branch order matters. A missing package goes to a store. A disabled package opens the system
     * app-details screen. Only an installed, enabled package is launched, and its version code
     * chooses between a launcher start and a deep link.
     */
    public static void launchSamsungHealth(Context context, String appName, String appId, String appVersion, String variant, String locale, String name) {
        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> launchSamsunghealth() : " +isChinaModel2(context));

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        if (!isShealthInstalled(context)) {
            startAppStore2(context);
            return;
        }

        boolean enabled = true;
        try {
            enabled = isShealthEnabled(context);

        } catch (IllegalStateException ise) {
            throw new IllegalStateException(ise.getMessage());
        }

        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> isShealthEnabled : " + enabled);

        if (enabled) {
            Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> startSamsungHealth()");

            int versionCode = getShealthVersionCode(context);

            // -1 means getPackageInfo could not find the package, so the store is opened just as
            // for a missing install.
            if (versionCode == -1) {
                startAppStore2(context);
                return;
            }

            try {
                PackageManager pkgManager = context.getPackageManager();
                Intent launchIntent = new Intent();
                if (versionCode < 4700000) {
                    // older versions: start the launcher activity directly
                    launchIntent.setComponent(pkgManager.getLaunchIntentForPackage("com.sec.android.app.shealth").getComponent());
                    // CLEAR_TASK together with NEW_TASK discards any existing task of the app, so
                    // it starts fresh at its launcher activity.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(launchIntent);
                } else {
                    // newer versions: open via deep link
                    Uri uri_deepLink = Uri.parse("https://shealth.samsung.com/deepLink?sc_id=app.main&action=view&destination=me");
                    Intent intent_deepLink = new Intent(android.content.Intent.ACTION_VIEW);
                    intent_deepLink.setData(uri_deepLink);
                    // NEW_TASK is needed when the context is not an Activity. setPackage limits
                    // resolution to the health package, so no browser or other app handles the
                    // link.
                    intent_deepLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_deepLink.setPackage("com.sec.android.app.shealth");
                    context.startActivity(intent_deepLink);
                    Log.i("[HealthConnectivity]", "startSamsungHealth() sendDeepLink");
                }
            } catch (Exception e) {
                Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> Exception : " + e.toString());

                e.printStackTrace();
            }
        } else {
            Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> startShealthApplicationInfo()");

            // This intent is started outside any try block, so a failure to resolve it propagates
            // to the caller.
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:com.sec.android.app.shealth"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    /**
     * Opens a store page for the health package using the index from getInstalledStoreIndex. With
     * index -1 the intent stays null, so only a warning is logged and nothing is started.
     */
    public static void startAppStore2(Context context) {
        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> startAppStore()");

        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }

        Intent intent = null;
        int index = getInstalledStoreIndex(context);
        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> getIntent() storeType : " + index);


        if (index == -1) {
            Log.e("[HealthConnectivity]", "HealthConnectivityLaunch >> getIntent() not found store type");
        } else {
            intent = new Intent();
            // Index 0 is the same package in both store lists, so it needs no region check. It is
            // addressed by explicit component and gets the ExtraKeys extras: directCall true,
            // callerType 1 and guid set to the package name.
            if (index == 0) {
                intent.setComponent(new ComponentName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main"));
                intent.setPackage("com.sec.android.app.samsungapps");

                intent.putExtra(ExtraKeys.directCall, true);
                intent.putExtra(ExtraKeys.callerType, 1);
                intent.putExtra(ExtraKeys.guid, "com.sec.android.app.shealth");

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> getIntent() intent : " + intent.toString());

            } else {
                // An index only has meaning against the list getInstalledStoreIndex built, so the
                // same isChinaModel2 test picks the matching table here: cases 1 to 3 in the
                // regional list, only case 1 in the other. Each case is a market details URI
                // pinned to that store with setPackage.
                if (isChinaModel2(context)) {
                    switch (index) {
                        case 1:
                            // 360 app store
                            intent.setData(Uri.parse("market://details?id=" + "com.sec.android.app.shealth"));
                            intent.setPackage("com.qihoo.appstore");
                            break;
                        case 2:
                            // Baidu app store
                            intent.setData(Uri.parse("market://details?id=" + "com.sec.android.app.shealth"));
                            intent.setPackage("com.baidu.appsearch");
                            break;
                        case 3:
                            // Tencent app store
                            intent.setData(Uri.parse("market://details?id=" + "com.sec.android.app.shealth"));
                            intent.setPackage("com.tencent.android.qqdownloader");
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (index) {
                        case 1:
                            // Google Play
                            intent.setData(Uri.parse("market://details?id=" + "com.sec.android.app.shealth"));
                            intent.setPackage("com.android.vending");
                            break;
                        default:
                            break;
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> getIntent() intent : " + intent.toString());
            }

        }

        if (intent != null) {
            context.startActivity(intent);
        } else {
            Log.w("[HealthConnectivity]", "HealthConnectivityLaunch >> startAppStore(), intent is null.");
        }
    }

    /**
     * Returns the position of the first installed store in an ordered, region-dependent list, or
     * -1 if none is found. Position sets priority. Example: with the two-entry list and only the
     * second package installed, index 0 logs a NameNotFoundException and the loop returns 1.
     */
    public static int getInstalledStoreIndex(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        PackageManager pkgManager = context.getPackageManager();
        if (pkgManager == null) {
            throw new IllegalStateException("PackageManager is null");
        }

        // Adding at indices 0, 1, 2, 3 in turn is the same as appending. These positions must stay
        // in step with the switch cases in startAppStore2.
        List<String> installedStoreList = new ArrayList<String>();
        if (isChinaModel2(context)) {
            // Samsung Apps, 360, Baidu and Tencent
            installedStoreList.add(0, "com.sec.android.app.samsungapps");
            installedStoreList.add(1, "com.qihoo.appstore");
            installedStoreList.add(2, "com.baidu.appsearch");
            installedStoreList.add(3, "com.tencent.android.qqdownloader");

        } else {
            // Samsung Apps and Google Play
            installedStoreList.add(0, "com.sec.android.app.samsungapps");
            installedStoreList.add(1, "com.android.vending");
        }

        Log.i("[HealthConnectivity]", "HealthConnectivityLaunch >> getInstalledStore : " + installedStoreList.toString());

        for (int i = 0; i < installedStoreList.size(); i++) {
            try {
                PackageInfo pkgInfo = pkgManager.getPackageInfo(installedStoreList.get(i), 0);
                if (pkgInfo != null) {
                        return i; // store found
                    }
            } catch (PackageManager.NameNotFoundException nnfe) {
                Log.e("[HealthConnectivity]", "HealthConnectivityLaunch >> Exception : " + nnfe.toString());
            }
        }

        return -1; // -1 - store not found
    }
}
