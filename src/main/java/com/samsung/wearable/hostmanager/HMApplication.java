/*
 * Keeps process-wide static state for the host manager: a context chosen by FileEncryptionUtils, a
 * lazily built connection manager and provider, and a cached launcher package name. init must run
 * first, because the getters and helpers read mContext through getAppContext and pass it on. init
 * creates the providers application and builds the connection manager. It provides the battery
 * widget when allowed and resets the FOTA EULA setting on the first launch. On non-Samsung devices
 * it also copies two integer settings from the Android system settings once, guarded by a marker
 * key. getTuhmPackageName scans launcher activities for a package containing a prefix and caches
 * the first match.
 */
package com.samsung.wearable.hostmanager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.bugreport.BugReportManager;
import com.samsung.wearable.hostmanager.connection.IWConnectionManager;
import com.samsung.wearable.hostmanager.connection.WearableConnectionManager;
import com.samsung.wearable.hostmanager.service.HMSetupHandlerManager;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.hostmanager.utils.Log;
import com.samsung.wearable.hostmanager.utils.Settings;
import com.samsung.wearable.providers.application.ProvidersApplication;
import com.samsung.wearable.providers.battery.BatteryProviderWidgetApp;
import com.samsung.wearable.providers.connection.WearableConnectionProvider;

import java.util.List;

import bandinfo.BandInfoProvider;

public class HMApplication {


    /* Lock Object used to sync initialization */
    private static final Object wcmLOCK = new Object();

    /**
     * Null until init stores the context returned by FileEncryptionUtils.getEncryptionContext.
     */
    private static Context mContext;
    private static final String FOTA_PROVIDER_EULA_SETTINGS_STATE = "wmanager_eula_agree";
    /**
     * Value written under the EULA key on the first launch.
     */
    private static final int FOTA_PROVIDER_STATE_NONE = 0;

    /**
     * Preference key whose true value records that a launch has already happened.
     */
    private static final String IS_ALREADY_LAUNCHED_KEY = "launched";
    private static final String TAG = HMApplication.class.getSimpleName();

    /** Lazily created connection provider */
    private static WearableConnectionProvider wearableConnectionProvider;

    /** Lazily created connection manager for the wearable device */
    private static IWConnectionManager sWConnectionMgr;

    /**
     * Cached package name of the installed tUHM app, found by its package name prefix.
     */
    private static String mTuhmPackageName;

    /**
     * Matched with contains, so this text anywhere in a package name counts; it is also the
     * fallback return value when no launcher app matches.
     */
    private static final String TUHM_PACKAGE_NAME_PREFIX = "com.samsung.android.app.watchmanager";

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Checks once without the lock and again inside it, so concurrent first calls construct only
     * one WearableConnectionManager; before init it is built with a null context.
     */
    public static IWConnectionManager getWearableConnectionMgr() {
        Log.i(TAG, "getWearableConnectionMgr() - sWConnectionMgr" + ": " + sWConnectionMgr);
        if (sWConnectionMgr == null) {
            synchronized (wcmLOCK) {
                if (sWConnectionMgr == null) {
                    Log.i(TAG, "getWearableConnectionMgr() - initiating WearableConnectionManager");
                    sWConnectionMgr = new WearableConnectionManager(getAppContext());
                }
            }
        }
        return sWConnectionMgr;
    }
    
    /**
     * Builds the provider on the first call with the current app context and returns the same
     * instance afterward; init does not create it.
     */
    public static WearableConnectionProvider getWearableConnectionProvider() {
        Log.i(TAG, "getWearableConnectionProvider:: enter");
        if (wearableConnectionProvider == null) {
            Log.i(TAG, "getWearableConnectionProvider:: initiating WearableConnectionProvider");
            wearableConnectionProvider = new WearableConnectionProvider(getAppContext());
        }
        return wearableConnectionProvider;
    }


    /**
     * Reading the flag also sets it, so the first call on a fresh preferences file returns false
     * and every later call returns true; the check itself marks the launch.
     */
    private static boolean checkAlreadyLaunched(Context context) {
        boolean isAlreadyLaunched = false;
        // check first launch information
        context = FileEncryptionUtils.getEncryptionContext(context);
        SharedPreferences prefs = context.getSharedPreferences("bnr_is_first_launched", Context.MODE_PRIVATE);
        isAlreadyLaunched = prefs.getBoolean(IS_ALREADY_LAUNCHED_KEY, false);
        if (!isAlreadyLaunched) {
            Log.i(TAG, "HostManager is first Launch...");
            SharedPreferences.Editor editPrefs = prefs.edit();
            editPrefs.putBoolean(IS_ALREADY_LAUNCHED_KEY, true);
            editPrefs.apply();
        }
        return isAlreadyLaunched;
    }

    /**
     * The key reads -1 when absent, so any other stored value counts as restored; init stores 1
     * after copying.
     */
    private static boolean checkSettingsDBIsRestoredUnderMOS() {
        boolean isDBRestoredUnderMOS = false;
        Log.i(TAG, "checkSettingsDBIsRestoredUnderMOS");

        if (Settings.System.getInt(getAppContext(), "isDBRestoredUnderMOS", -1) != -1) {
            isDBRestoredUnderMOS = true;
        }

        return isDBRestoredUnderMOS;
    }

    /**
     * The steps run in order: store the context, create the providers, build the manager, provide
     * the widget, handle first launch, then copy the settings once.
     */
    public static void init(Context context) {
        Log.i(TAG, "G1G2swtich::IU:: HMApplication is onCreate() " + context);
        // Stored before anything else, because every later step reads it through getAppContext.
        mContext = FileEncryptionUtils.getEncryptionContext(context);

        ProvidersApplication.create(getAppContext(), (BandInfoProvider.Companion.getInstance()),
                                    new HMSetupHandlerManager());
        // The getter builds the manager if needed; assigning its result stores the same instance
        // again.
        sWConnectionMgr = getWearableConnectionMgr();

        if (BatteryProviderWidgetApp.shouldProviderWidget()) {
            BatteryProviderWidgetApp.Companion.provide(getAppContext());
        }

        // checkAlreadyLaunched writes its flag, so this reset runs only on the first init for that
        // preferences file.
        if (!checkAlreadyLaunched(mContext)) {
            // Reset the FOTA EULA state on first launch
            Log.i(TAG, "FOTA Setting DB set to 0");
            Settings.System.putInt(mContext, FOTA_PROVIDER_EULA_SETTINGS_STATE, FOTA_PROVIDER_STATE_NONE);
        }

        /* On non-Samsung devices, copy the settings from the system settings DB once. */
        if (!CommonUtils.isSamsungDevice() && !checkSettingsDBIsRestoredUnderMOS()) {
            // The copy runs before the marker is written, so if it throws, the marker stays unset
            // and the next init retries the copy.
            updateGearPluginSettingsDBUnderMOS();

            /* Mark the transfer as done so it is only performed once */
            Settings.System.putInt(getAppContext(), "isDBRestoredUnderMOS", 1);
        }

    }


    /**
     * Helper method for initializing BugReport
     *
     * @param context : The application context
     */
    public static void initBugReport(final Context context) {
        // Delegates to BugReportManager with the given context and does not depend on init or
        // mContext.
        BugReportManager.init(context);
    }

    private static void transferIntDBContents(String[] intKeyFieldsArray) {
        Log.i(TAG, "transferIntDBContents();");

        ContentResolver cr = getAppContext().getContentResolver();

        for (String keyFieldData : intKeyFieldsArray) {
            // -1 marks a missing key, so only present values are copied; for example, a stored 1
            // is read again and written as 1, while a stored -1 is never copied.
            if (android.provider.Settings.System.getInt(cr, keyFieldData, -1) != -1) {
                Settings.System.putInt(getAppContext(), keyFieldData,
                                       android.provider.Settings.System.getInt(cr, keyFieldData, -1));
            }
        }
    }

    public static void updateGearPluginSettingsDBUnderMOS() {
        Log.i(TAG, "updateGearPluginSettingsDBUnderMOS();");

        // Copies exactly these two integer keys.
        String[] intKeyFieldsArray = {FOTA_PROVIDER_EULA_SETTINGS_STATE, "TORRITIX_UPDATE_AUTO_UPDATE",};

        transferIntDBContents(intKeyFieldsArray);
    }

    public static String getTuhmPackageName() {
        // An empty cached name counts as not cached, so the scan runs again.
        if (mTuhmPackageName != null && !mTuhmPackageName.isEmpty()) {
            return mTuhmPackageName;
        }

        // Before init there is no context, so the scan is skipped and the fallback prefix is
        // returned.
        if (mContext != null) {
            PackageManager packageManager = mContext.getPackageManager();
            if (packageManager != null) {
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0);
                // Any exception during the loop, such as a null activityInfo, is printed and the
                // method falls through to the fallback.
                try {
                    for (ResolveInfo app : appList) {
                        final String packageName = app.activityInfo.applicationInfo.packageName;
                        if (packageName != null) {
                            if (packageName.contains(TUHM_PACKAGE_NAME_PREFIX)) {
                                Log.i(TAG, "getTuhmPackageName() set tUHM package name : " + packageName);
                                mTuhmPackageName = packageName;
                                return mTuhmPackageName;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Log.i(TAG, "getTuhmPackageName() unexpected case ... it will return default package name");
        // The fallback is not cached, so each call after a miss scans the launcher apps again.
        return TUHM_PACKAGE_NAME_PREFIX;
    }
}
