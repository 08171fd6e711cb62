/*
 * Decides when to start the app-rating popup and keeps the counters and flags that decision reads.
 * A per-device rating count, the date it last changed and the last impact value live in the host
 * manager's "app_rating_count_pref" store, keyed by the current device ID. The rating, crash, 'No,
 * Thanks' and remind-later values and the saved app version live in encrypted "app_rating_pref"
 * shared preferences. addCount raises the count, stamps today's date, stores the impact value and
 * then calls showDialogPopup, which starts AppRatingPopUpActivity only when impactValue is true
 * and canShow passes. deleteAppRatingCountIfOver30Days lowers the count, through subCount, by how
 * long ago the date was stamped.
 */
package com.samsung.wearable.bandplugin.pm.apprating;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.bandplugin.HostManagerInterface;
import com.samsung.wearable.bandplugin.pm.activity.AppRatingPopUpActivity;
import com.samsung.wearable.bandplugin.util.HostManagerUtils;
import com.samsung.wearable.bandplugin.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppRatingSettings {

    private static final String TAG = "PM:" + AppRatingSettings.class.getSimpleName();

    private static final String ACCOUNT_TYPE_GOOGLE = "com.google";

    private static final String PLAY_STORE_PACKAGENAME = "com.android.vending";

    /**
     * Package name that isForegroundApp compares with the top activity's package; it is a fixed
     * string, not taken from the running context.
     */
    private static final String PLUGIN_PACKAGE_NAME = "com.samsung.wearable.fit3plugin";

    /**
     * Key in "app_rating_pref" for how many times the remind-later path has run.
     */
    private static final String REMIND_ME_LATER_COUNT = "remind_me_later_count";


    /**
     * Setting 'last rating count date' to the current date and add to count.
     */
    public static void addCount(Context context, int addingCount, boolean impactValue) {

        String deviceID = HostManagerUtils.getCurrentDeviceID(context);

        HostManagerInterface hostMangerInterface = HostManagerInterface.getInstance();

        if (hostMangerInterface != null) {
            // The count is stored as a string; null or empty reads as 0, but any other non-numeric
            // text makes Integer.parseInt throw NumberFormatException out of this method.
            String countValue = hostMangerInterface.getPreferenceWithFilename(deviceID, "app_rating_count_pref",
                    "app_rating_count");
            if (countValue == null || countValue.isEmpty()) {
                countValue = "0";
            }

            int countValueInt = Integer.parseInt(countValue);
            // No cap or floor is applied here, so the stored count can rise past 20; canShow only
            // asks whether it is at least 20.
            countValueInt += addingCount;
            Log.d(TAG, "addCount - " + countValueInt);

            countValue = String.valueOf(countValueInt);
            hostMangerInterface.setPreferenceWithFilename(deviceID, "app_rating_count_pref",
                    "app_rating_count", countValue);

            /**
             * Setting 'last rating count date' to the current date and add to count.
             */
            setLastCountDate(context);
            // The impact value is saved before the popup check, so getLastImpactValue reflects
            // this call even when no popup starts.
            setLastImpactValue(context, impactValue);
            // Runs after the new count is written, so canShow sees it: a stored 19 plus an
            // addingCount of 1 gives 20, which passes isAppRatingCountOver20.
            showDialogPopup(context, impactValue);

        } else {
            // Without a host manager instance nothing is stored, the date is not stamped and no
            // popup is attempted.
            Log.d(TAG, "hostMangerInterface is null.");
        }
    }


    /**
     * Start AppRatingPopUpActivity.
     */
    public static void showDialogPopup(Context context, boolean impactValue) {
        boolean canShow = canShow(context);

        // canShow is evaluated first, so all its checks run and log even when impactValue is
        // false.
        if (canShow && impactValue) {
            Intent appRatingPopupIntent = new Intent(context, AppRatingPopUpActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity, such as an application or service context.
            appRatingPopupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appRatingPopupIntent);
        }
    }


    /**
     * Should show App Rating Popup?
     */
    public static boolean canShow(Context context) {

        // The && chain short-circuits left to right, so once one check fails the later ones,
        // including the account lookup and the running-task query, are not run.
        boolean canShow = isAvailablePlayStore(context)
                && hasGoogleAccount(context)
                && isConnected(context)
                && isAvailableNetWork(context)
                && getAppRatingFlag(context)
                && !getAppCrashFlag(context)
                && !getNoThanksFlag(context)
                && isAppRatingCountOver20(context)
                && isForegroundApp(context);

        Log.d(TAG, "canShow - " + canShow);

        return canShow;

    }


    /**
     * Clear rating count.
     */
    public static void clearCount(Context context) {

        String deviceID = HostManagerUtils.getCurrentDeviceID(context);
        HostManagerInterface hostMangerInterface = HostManagerInterface.getInstance();

        if (hostMangerInterface != null) {
            // Writes "0" instead of removing the key, so later reads parse 0 directly.
            String countValue = "0";
            hostMangerInterface.setPreferenceWithFilename(deviceID, "app_rating_count_pref",
                    "app_rating_count", countValue);
        } else {
            Log.d(TAG, "hostMangerInterface is null.");
        }
    }


    /**
     * Decrease count by minus count 10, 20, 30. (-1, -2, -3)
     */
    public static void deleteAppRatingCountIfOver30Days(Context context) {

        // Both dates go through the same yyyy-MM-dd format and are parsed back, so times of day
        // drop out and the difference is a count of calendar days.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // getLastCountDate returns today when no date is stored, giving a gap of 0 and no change;
        // it returns "" when the host manager is missing, which makes parse throw the
        // ParseException caught below.
        String lastCountDate = getLastCountDate(context);
        // Get current date
        String currentDate = format.format(new Date());

        try {
            Date date = format.parse(lastCountDate);
            // Get milliseconds
            long diff = format.parse(currentDate).getTime() - date.getTime();
            // Change milliseconds to days
            long day = diff / (24 * 60 * 60 * 1000);

            Log.d(TAG, "deleteAppRatingCountIfOver30Days() - " + day);

            // Subtracts 1 for a gap of 10 to 19 days, 2 for 20 to 29 and 3 from 30 on. For example,
            // a 12 day gap on a stored count of 25 leaves 19, because subCount first caps the
            // count at 20.
            if (day >= 10 && day < 20) {
                // subCount also stamps today's date, so a second call on the same day measures a
                // gap of 0 and subtracts nothing more.
                subCount(context, 1);
            } else if (day >= 20 && day < 30) {
                subCount(context, 2);
            } else if (day >= 30) {
                subCount(context, 3);
            }

        } catch (ParseException e) {
            // An unreadable stored date is only logged; the count stays as it was.
            Log.d(TAG, "deleteAppRatingCountIfOver30Days: error: " + e);
            e.printStackTrace();
        }
    }


    /**
     * Is GearManager Updated?
     */
    public static boolean isGearManagerUpdated(Context context) {

        // The saved version defaults to "empty" when none has been written yet.
        SharedPreferences pref = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        String savedVersion = pref.getString("version", "empty");
        PackageManager pm = context.getPackageManager();

        PackageInfo packageInfo;
        // Stays "" if the package lookup fails, and that "" is then compared with, and may be
        // saved as, the version.
        String versionName = "";
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "isGearManagerUpdated: error: " + e);
            e.printStackTrace();
        }

        boolean isGearManagerUpdated = false;
        // True on the first run and whenever the version changes; saving the new version means the
        // next call returns false until it changes again, so this method answers true only once
        // per version.
        if (savedVersion.equals("empty") || !savedVersion.equals(versionName)) {
            isGearManagerUpdated = true;

            SharedPreferences.Editor editor = pref.edit();
            editor.putString("version", versionName);
            // commit writes synchronously, so the saved version is in place before this method
            // returns.
            editor.commit();

            // update version
            Log.d(TAG, "isGearManagerUpdated() true");
        } else {
            Log.d(TAG, "isGearManagerUpdated() false");
        }

        return isGearManagerUpdated;
    }


    /**
     * Is available Play Store?
     */
    public static boolean isAvailablePlayStore(Context context) {
        int state = -1;
        try {
            state = context.getPackageManager().getApplicationEnabledSetting(
                    PLAY_STORE_PACKAGENAME);
        } catch (Exception e) {
            Log.d(TAG, "isAvailablePlayStore: error: " + e);
            // Any exception, such as the IllegalArgumentException PackageManager throws for a
            // package that is not installed, counts as unavailable.
            return false;
        }

        Log.d(TAG, "isAvailablePlayStore - " + state);
        // Only the two explicitly disabled states fail; the default, enabled and other states
        // count as available.
        return (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)
                && (state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }


    /**
     * Does the device have google account?
     */
    public static boolean hasGoogleAccount(Context context) {

        if (context == null) {
            Log.d(TAG, "hasGoogleAccount. Invalid context.");
            return false;
        }

        AccountManager am = AccountManager.get(context);

        if (am == null) {
            Log.d(TAG, "hasGoogleAccount. Invalid context.");
            return false;
        }

        // Any single account of type "com.google" is enough to return true.
        Account[] accountsInTheDevice = am.getAccountsByType(ACCOUNT_TYPE_GOOGLE);

        if (accountsInTheDevice.length < 1) {
            return false;
        }

        return true;
    }


    /**
     * Is App connected?
     */
    public static boolean isConnected(Context context) {
        String deviceID = HostManagerUtils.getCurrentDeviceID(context);
        // The connection check is per device, using the same current device ID that keys the
        // stored count.
        boolean isConnected = HostManagerInterface.getInstance().isConnected(deviceID);

        Log.d(TAG, "isConnected - " + isConnected);
        return isConnected;
    }


    /**
     * Is available network?
     */
    public static boolean isAvailableNetWork(Context context) {
        // Network availability is delegated entirely to HostManagerUtils.
        boolean isAvailable = HostManagerUtils.getConnectivityStatus(context);
        Log.d(TAG, "isAvailableNetWork - " + isAvailable);
        return isAvailable;
    }


    /**
     * Returns whether the top activity of the running task belongs to the plugin package.
     */

    public static boolean isForegroundApp(Context fitPlugin) {
        boolean isForegroundApp = false;
        String pkgName = null;

        if (fitPlugin != null) {

            ActivityManager activityManager
                    = (ActivityManager) fitPlugin.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

            // Asks for at most one running task, the most recent, and treats its top activity as
            // what is in the foreground.
            List taskList = activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo activityInForeground = (ActivityManager.RunningTaskInfo) taskList.get(0);
            ComponentName topActivity = activityInForeground.topActivity;
            pkgName = topActivity.getPackageName();

            if (pkgName != null) {
                // Only a match with PLUGIN_PACKAGE_NAME returns true; otherwise the top package
                // and this context's package are logged and false is returned.
                if (PLUGIN_PACKAGE_NAME.equals(pkgName)) {
                    Log.d(TAG, "isForegroundApp strPackage - " + pkgName);
                    isForegroundApp = true;
                } else {
                    Log.d(TAG, "isForegroundApp strPackage - " + pkgName + ", PackageName : " + fitPlugin.getPackageName());
                }
            }
        }

        return isForegroundApp;
    }


    /**
     * Decrease count.
     */
    public static void subCount(Context context, int subCount) {
        String deviceID = HostManagerUtils.getCurrentDeviceID(context);

        HostManagerInterface hostMangerInterface = HostManagerInterface.getInstance();

        if (hostMangerInterface != null) {
            String countValue = hostMangerInterface.getPreferenceWithFilename(deviceID, "app_rating_count_pref",
                    "app_rating_count");
            if (countValue == null || countValue.isEmpty()) {
                countValue = "0";
            }

            int countValueInt = Integer.parseInt(countValue);

            // The count is capped at 20 before subtracting: a stored 25 minus 3 becomes 20 minus
            // 3, giving 17.
            if (countValueInt >= 20) {
                countValueInt = 20;
            }

            countValueInt -= subCount;
            Log.d(TAG, "decreaseCount - " + countValueInt);

            // The result is floored at zero: a stored 2 minus 3 gives -1, which is saved as 0.
            countValueInt = (countValueInt < 0 ? 0 : countValueInt);

            countValue = String.valueOf(countValueInt);
            // After saving, the date stamp is renewed, so deleteAppRatingCountIfOver30Days
            // measures its next gap from this decrement.
            hostMangerInterface.setPreferenceWithFilename(deviceID, "app_rating_count_pref",
                    "app_rating_count", countValue);

            /**
             * Setting 'last rating count date' to the current date.
             */
            setLastCountDate(context);

        } else {
            Log.d(TAG, "hostMangerInterface is null.");
        }
    }


    /**
     * Is App Rating Count over 20?
     */
    public static boolean isAppRatingCountOver20(Context context) {
        String deviceId = HostManagerUtils.getCurrentDeviceID(context);

        HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();

        if (hostManagerInterface != null) {
            String countValue = hostManagerInterface.getPreferenceWithFilename(deviceId, "app_rating_count_pref",
                    "app_rating_count");
            if (countValue == null || countValue.isEmpty()) {
                countValue = "0";
            }

            int countInt = Integer.parseInt(countValue);
            Log.d(TAG, "isAppRatingCountOver20 - " + countInt);

            // The threshold is inclusive: a count of 20 returns true, 19 returns false.
            if (countInt >= 20) {
                return true;
            } else {
                return false;
            }
        } else {
            Log.d(TAG, "hostManagerInterface is null.");
            return false;
        }
    }


    /**
     * Set user touched 'No, Thanks'.
     */
    public static void setNoThanksFlag(Context Context, boolean value) {
        Log.d(TAG, "setNoThanksFlag - " + value);
        // Written with commit so the flag is on disk at once; while it is true canShow returns
        // false.
        SharedPreferences sp = FileEncryptionUtils.getEncryptionContext(Context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sp.edit();
        prefEditor.putBoolean("no_thanks_flag", value);
        prefEditor.commit();
    }


    /**
     * Get user touched 'No, Thanks'.
     */
    public static boolean getNoThanksFlag(Context context) {
        SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        Log.d(TAG, "getNoThanksFlag - " + sharedPref.getBoolean("no_thanks_flag", false));
        // Defaults to false, so the popup is not blocked until 'No, Thanks' has been recorded.
        return sharedPref.getBoolean("no_thanks_flag", false);
    }


    /**
     * Set last app rating count date.
     */
    public static void setLastCountDate(Context context) {

        String deviceId = HostManagerUtils.getCurrentDeviceID(context);

        HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();

        if (hostManagerInterface != null) {
            // Must use the same yyyy-MM-dd pattern that deleteAppRatingCountIfOver30Days parses,
            // or that method would hit a ParseException.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = format.format(new Date());

            hostManagerInterface.setPreferenceWithFilename(deviceId, "app_rating_count_pref",
                    "app_rating_last_counting_date", currentDate);

        } else {
            Log.d(TAG, "hostMangerInterface is null.");
        }
    }


    /**
     * Set last impact value.
     */
    public static void setLastImpactValue(Context context, boolean value) {
        String deviceId = HostManagerUtils.getCurrentDeviceID(context);

        HostManagerInterface hostManagerInterface = HostManagerInterface.getInstance();

        if (hostManagerInterface != null) {
            // Stored as a boolean preference in the same per-device file as the count and date.
            hostManagerInterface.setPreferenceBooleanWithFilename(deviceId, "app_rating_count_pref",
                    "impact_action_value", value);

        } else {
            Log.d(TAG, "hostMangerInterface is null.");
        }
    }


    /**
     * Get last app rating count date.
     */
    public static String getLastCountDate(Context context) {
        String deviceID = HostManagerUtils.getCurrentDeviceID(context);
        HostManagerInterface hostManagerInterface;
        hostManagerInterface = HostManagerInterface.getInstance();

        // Stays "" when there is no host manager instance, and that "" is returned as is.
        String currentDate = "";

        if (hostManagerInterface != null) {
            currentDate = hostManagerInterface.getPreferenceWithFilename(deviceID, "app_rating_count_pref",
                    "app_rating_last_counting_date");
            // A missing date is reported as today, so a count that was never stamped looks zero
            // days old.
            if (currentDate == null || currentDate.isEmpty()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                currentDate = format.format(new Date());
            }
        } else {
            Log.d(TAG, "hostMangerInterface is null.");
        }

        return currentDate;
    }


    /**
     * Get last impact value.
     */
    public static boolean getLastImpactValue(Context context) {

        String deviceID = HostManagerUtils.getCurrentDeviceID(context);

        HostManagerInterface hostMangerInterface = HostManagerInterface.getInstance();
        boolean isImpact = false;

        if (hostMangerInterface != null) {
            // Falls back to false when there is no host manager instance.
            isImpact = hostMangerInterface.getPreBooleanWithFilename(deviceID, "app_rating_count_pref",
                    "impact_action_value");
        } else {
            Log.d(TAG, "hostMangerInterface is null.");
        }

        return isImpact;
    }


    /**
     * Set App Rating flag.
     */
    public static void setAppRatingFlag(Context Context, boolean value) {
        Log.d(TAG, "setAppRatingFlag - " + value);
        SharedPreferences sp = FileEncryptionUtils.getEncryptionContext(Context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sp.edit();
        // Reads default to true, so popups are allowed until this flag is set to false.
        prefEditor.putBoolean("app_rating_flag", value);
        prefEditor.commit();
    }


    /**
     * Set App Crash flag.
     */
    public static void setAppCrashFlag(Context Context, boolean value) {
        Log.d(TAG, "setAppCrashFlag - " + value);
        SharedPreferences sp = FileEncryptionUtils.getEncryptionContext(Context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sp.edit();
        // Reads default to false; once set to true, canShow returns false.
        prefEditor.putBoolean("app_crash_flag", value);
        prefEditor.commit();
    }


    /**
     * Increase remind me count; sets the 'No, Thanks' flag once it reaches 3.
     */
    public static void setRemindMeCount(Context Context) {
        SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(Context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = sharedPref.edit();

        int remindCount = sharedPref.getInt(REMIND_ME_LATER_COUNT, 0);
        // Reads the stored count and adds one: the first call stores 1.
        remindCount++;

        prefEditor.putInt(REMIND_ME_LATER_COUNT, remindCount);
        // The count is reread and checked only if the commit succeeded; on the third successful
        // call it reaches 3 and sets the 'No, Thanks' flag, which makes canShow return false.
        if (prefEditor.commit()) {
            remindCount = getRemindMeCount(Context);

            if (remindCount >= 3) {
                setNoThanksFlag(Context, true);
            }
        }
    }

    /**
     * Get remind me count.
     */
    public static int getRemindMeCount(Context Context) {
        SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(Context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        // Defaults to 0 when the remind-later path has never run.
        int remindCount = sharedPref.getInt(REMIND_ME_LATER_COUNT, 0);
        Log.d(TAG, "getRemindMeCount - " + remindCount);
        return remindCount;
    }

    /**
     * Get App Rating flag.
     */
    public static boolean getAppRatingFlag(Context Context) {
        SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(Context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        Log.d(TAG, "getAppRatingFlag - " + sharedPref.getBoolean("app_rating_flag", true));
        // Default true matches the default used elsewhere in this class, so an unset flag allows
        // the popup.
        return sharedPref.getBoolean("app_rating_flag", true);
    }


    /**
     * Get App Crash flag.
     */
    public static boolean getAppCrashFlag(Context Context) {
        SharedPreferences sharedPref = FileEncryptionUtils.getEncryptionContext(Context).getSharedPreferences(
                "app_rating_pref", Context.MODE_PRIVATE);
        Log.d(TAG, "getAppCrashFlag - " + sharedPref.getBoolean("app_crash_flag", false));
        // Default false means an unset crash flag does not block the popup.
        return sharedPref.getBoolean("app_crash_flag", false);
    }
}
