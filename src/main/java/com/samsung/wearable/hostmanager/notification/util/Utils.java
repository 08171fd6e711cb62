package com.samsung.wearable.hostmanager.notification.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.constant.GlobalConst;
import com.samsung.wearable.hostmanager.notification.define.DefaultOnAppList;
import com.samsung.wearable.hostmanager.notification.define.MccConstants;
import com.samsung.wearable.hostmanager.notification.define.NSConstants;
import com.samsung.wearable.hostmanager.notification.define.NotiDBConstats;
import com.samsung.wearable.hostmanager.notification.define.PackageName;
import com.samsung.wearable.hostmanager.notification.define.PredefinedCallPackage;
import com.samsung.wearable.hostmanager.service.HMSetupHandler;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package, label, user and naming rules of the notification app lists. Virtual names ("call",
 * "messages", "email", "calendar", "alarm", ...) stand for the phone's own apps whose
 * notifications reach the band through a provider; the real package behind each is resolved here.
 */
public class Utils extends NotificationUtilBase {
    private static final String TAG = "Utils";

    public static final String ACTION_NOTIFICATION_LIST_ITEM_UPDATE =
            "android.intent.hostmanager.action.NOTIFICATION_LIST_ITEM_UPDATE";
    public static final String ACTION_CAPABILITY_EXCHANGED_DONE =
            "com.samsung.android.wearable.action.CAPABILITY_EXCHANGED_DONE";

    private static final List<String> EMAIL_PACKAGES = Arrays.asList(
            PackageName.Samsung.Application.EMAIL, PackageName.Samsung.Application.EMAIL_OLD,
            PackageName.Samsung.Application.EMAIL_OLD_SYNC, PackageName.Samsung.Application.EMAIL_OLD_UI,
            PackageName.Samsung.Application.EMAIL_L_OS_MR_OR_OVER);

    private static final List<String> VIRTUAL_NAMES = Arrays.asList(
            PackageName.Virtual.CALL, PackageName.Virtual.MESSAGES, PackageName.Virtual.EMAIL,
            PackageName.Virtual.CALENDAR, PackageName.Virtual.ALARM, PackageName.Virtual.MISSEDCALL,
            PackageName.Virtual.VOICEMAIL);

    private static String sSalesCode;

    public static boolean isSamsungDevice() {
        return CommonUtils.isSamsungDevice();
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /** Reads the phone's sales code once for the region-dependent lists. */
    public static void gearGearCSC(Context context) {
        sSalesCode = CommonUtils.getSalesCode();
        NSHMLog.i(TAG, "gearGearCSC() - " + sSalesCode);
    }

    /** An engineering or userdebug build, where the extra debug output is on. */
    public static boolean isEngBin() {
        return CommonUtils.isEngBuild();
    }

    public static boolean isMassModelEmail() {
        return CommonUtils.isMassModel();
    }

    // ---- names -------------------------------------------------------------------------------

    public static boolean isVirtualPackageName(String packageName) {
        return packageName != null && VIRTUAL_NAMES.contains(packageName);
    }

    public static boolean isEmailPackage(String packageName) {
        return packageName != null && EMAIL_PACKAGES.contains(packageName);
    }

    public static boolean isSamsungCalendarApp(Context context, String packageName) {
        return isSamsungDevice() && (PackageName.Samsung.Application.CALENDAR.equals(packageName)
                || PackageName.Samsung.Application.CALENDAR_OLD.equals(packageName));
    }

    public static boolean isSamsungAlarmApp(Context context, String packageName) {
        return isSamsungDevice() && (PackageName.Samsung.Application.ALARM.equals(packageName)
                || PackageName.Samsung.Application.ALARM_CHINA.equals(packageName));
    }

    /** The calendar installed on the phone: Samsung's when present, else Google's. */
    public static String getCalendarPackageName(Context context) {
        if (isPackageInstalledOnPhone(context, PackageName.Samsung.Application.CALENDAR, 0)) {
            return PackageName.Samsung.Application.CALENDAR;
        }
        if (isPackageInstalledOnPhone(context, PackageName.Google.CALENDAR, 0)) {
            return PackageName.Google.CALENDAR;
        }
        return PackageName.Samsung.Application.CALENDAR_OLD;
    }

    /**
     * Real package -> virtual name of the phone apps that a provider serves (Samsung only; an
     * empty map elsewhere).
     */
    public static Map<String, String> getVirtualProviderSupportedApps(Context context) {
        Map<String, String> map = new HashMap<>();
        if (!isSamsungDevice()) {
            return map;
        }
        map.put(PackageName.Samsung.Application.MESSAGE, PackageName.Virtual.MESSAGES);
        for (String email : EMAIL_PACKAGES) {
            map.put(email, PackageName.Virtual.EMAIL);
        }
        map.put(PackageName.Samsung.Application.CALENDAR, PackageName.Virtual.CALENDAR);
        map.put(PackageName.Samsung.Application.CALENDAR_OLD, PackageName.Virtual.CALENDAR);
        map.put(PackageName.Samsung.Application.ALARM, PackageName.Virtual.ALARM);
        map.put(PackageName.Samsung.Application.ALARM_CHINA, PackageName.Virtual.ALARM);
        return map;
    }

    /** Real package -> virtual name for the apps of other users (Knox, dual apps). */
    public static Map<String, String> prepareVirtualNameAppMap(Context context) {
        return getVirtualProviderSupportedApps(context);
    }

    public static boolean isProvioderSupportedApp(Context context, String packageName) {
        return getVirtualProviderSupportedApps(context).containsValue(packageName);
    }

    /** The virtual name a provider app is stored under, or the name itself. */
    public static String getVirtualPackageName(String packageName) {
        String virtual = getVirtualProviderSupportedApps(HMApplication.getAppContext()).get(packageName);
        return virtual != null ? virtual : packageName;
    }

    /** The real package behind a virtual name, or the name itself. */
    public static String getRealPackageName(String packageName) {
        String real = resolveVirtualName(HMApplication.getAppContext(), packageName);
        return real != null ? real : packageName;
    }

    private static String resolveVirtualName(Context context, String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case PackageName.Virtual.CALL:
            case PackageName.Virtual.MISSEDCALL:
            case PackageName.Virtual.VOICEMAIL:
                return PredefinedCallPackage.INSTANCE.getDefaultCallPackage();
            case PackageName.Virtual.MESSAGES:
                return PackageName.Samsung.Application.MESSAGE;
            case PackageName.Virtual.EMAIL:
                return PackageName.Samsung.Application.EMAIL;
            case PackageName.Virtual.CALENDAR:
                return context != null ? getCalendarPackageName(context) : PackageName.Samsung.Application.CALENDAR;
            case PackageName.Virtual.ALARM:
                return PackageName.Samsung.Application.ALARM;
            default:
                return null;
        }
    }

    /** Gives a virtual entry the real package it stands for, when it has none yet. */
    public static void checkRealPackageName(Context context, NotificationApp app) {
        if (app == null || !isVirtualPackageName(app.getPackageName())) {
            return;
        }
        if (TextUtils.isEmpty(app.getRealPackageName())) {
            String real = resolveVirtualName(context, app.getPackageName());
            if (real != null) {
                app.setRealPackageName(real);
            }
        }
    }

    // ---- package manager ---------------------------------------------------------------------

    public static ApplicationInfo getApplicationInfo(Context context, String packageName, int userId) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (userId == 0 || userId == UserHandle.myUserId()) {
                return pm.getApplicationInfo(packageName, 0);
            }
            return pm.getApplicationInfoAsUser(packageName, 0, userId);
        } catch (Exception e) {
            NSHMLog.e(TAG, "getApplicationInfo() - not found: " + packageName + " user " + userId);
            return null;
        }
    }

    public static boolean isPackageInstalledOnPhone(Context context, String packageName, int userId) {
        if (isVirtualPackageName(packageName)) {
            return true;
        }
        return getApplicationInfo(context, packageName, userId) != null;
    }

    public static String getAppLabelFromApplicationInfo(Context context, ApplicationInfo applicationInfo) {
        if (context == null || applicationInfo == null) {
            return null;
        }
        CharSequence label = context.getPackageManager().getApplicationLabel(applicationInfo);
        return label != null ? label.toString() : null;
    }

    public static String getPackageLabel(Context context, String packageName) {
        return getAppLabelFromApplicationInfo(context, getApplicationInfo(context, packageName, 0));
    }

    /** The label shown for an entry: a virtual name takes the label of the app behind it. */
    public static String getLocaleApplicationLabel(Context context, String name) {
        String packageName = name;
        if (isVirtualPackageName(name)) {
            packageName = resolveVirtualName(context, name);
        }
        String label = getPackageLabel(context, packageName);
        return label != null ? label : name;
    }

    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    /** The launcher activities of the current user. */
    public static List<ResolveInfo> getListOfApplicableApps(Context context) {
        try {
            return context.getPackageManager().queryIntentActivities(launcherIntent(), 0);
        } catch (Exception e) {
            NSHMLog.e(TAG, "getListOfApplicableApps()", e);
            return null;
        }
    }

    /** The launcher activities of user {@code userId}. */
    public static List<ResolveInfo> getListOfApplicableApps(Context context, int userId) {
        try {
            return context.getPackageManager().queryIntentActivitiesAsUser(launcherIntent(), 0, userId);
        } catch (Exception e) {
            NSHMLog.e(TAG, "getListOfApplicableApps() - user " + userId, e);
            return null;
        }
    }

    public static List<PackageInfo> getListOfApplicableAppsForProviderNotifications(Context context) {
        try {
            return context.getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            NSHMLog.e(TAG, "getListOfApplicableAppsForProviderNotifications()", e);
            return null;
        }
    }

    public static boolean isAppUpdating(Intent intent) {
        return intent != null && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
    }

    /** Whether the phone lets the app post notifications at all (its app notification switch). */
    public static boolean isNotificationEnabledFromSettings(Context context, NotificationApp app) {
        if (context == null || app == null) {
            return true;
        }
        String packageName = app.isVirtualApp() && app.getRealPackageName() != null
                ? app.getRealPackageName() : app.getPackageName();
        if (context.getPackageName().equals(packageName)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        // a phone tells no app but the system another package's switch: taken as on
        return true;
    }

    // ---- users -------------------------------------------------------------------------------

    public static ArrayList<Integer> getUserIds(Context context) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (UserHandle handle : getUserHandles(context)) {
            ids.add(handle.getIdentifier());
        }
        return ids;
    }

    /** The profiles of the phone's user other than its own (work profile, dual apps). */
    public static ArrayList<UserHandle> getUserProfilesForNonSamsung(Context context) {
        ArrayList<UserHandle> out = new ArrayList<>();
        for (UserHandle handle : getUserHandles(context)) {
            if (handle.getIdentifier() != UserHandle.myUserId()) {
                out.add(handle);
            }
        }
        return out;
    }

    private static List<UserHandle> getUserHandles(Context context) {
        UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return um != null ? um.getUserProfiles() : new ArrayList<>();
    }

    // ---- lists -------------------------------------------------------------------------------

    /** The apps whose notifications go to the band from the start: per maker and phone region. */
    public static ArrayList<String> getDefaultOnPackageList() {
        ArrayList<String> list = new ArrayList<>();
        addAllNew(list, isSamsungDevice() ? DefaultOnAppList.Companion.getSAMSUNG_DEFAULT()
                : DefaultOnAppList.Companion.getNON_SAMSUNG_DEFAULT());
        addAllNew(list, DefaultOnAppList.Companion.getGOOGLE_SERVICE());
        addAllNew(list, DefaultOnAppList.Companion.getTHIRD_PARTY_IM_APP());
        Context context = HMApplication.getAppContext();
        if (context != null) {
            String mcc = CommonUtils.getMCC(context);
            if (!TextUtils.isEmpty(mcc)) {
                addAllNew(list, MccConstants.RegionGroup.findByMcc(mcc).getDefaultOnAppList());
            }
        }
        return list;
    }

    private static void addAllNew(List<String> list, List<String> add) {
        if (add != null) {
            for (String name : add) {
                if (!list.contains(name)) {
                    list.add(name);
                }
            }
        }
    }

    public static boolean isDefaultOnApp(List<String> defaultOnPackageList, String packageName) {
        if (defaultOnPackageList == null || packageName == null) {
            return false;
        }
        for (String name : defaultOnPackageList) {
            if (name.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDefaultOn(String packageName) {
        return isDefaultOnApp(getDefaultOnPackageList(), packageName);
    }

    /** On when some entry of the package in the list is marked. */
    public static boolean getDefaultAppAlertOnOffValue(List<NotificationApp> appList, String packageName) {
        if (appList != null) {
            for (NotificationApp app : appList) {
                if (app.getPackageName().equals(packageName) && app.getMark()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** This app itself and the platform never post notifications worth forwarding. */
    public static boolean isExcludeApp(NotificationApp app) {
        if (app == null || app.getPackageName() == null) {
            return true;
        }
        return isExcludedPackage(app.getPackageName());
    }

    public static boolean isKnoxExcludeApp(NotificationApp app) {
        return isExcludeApp(app);
    }

    public static boolean checkIfExcludedAppForMultiUserNonSamsungApp(String packageName) {
        return packageName == null || isExcludedPackage(packageName);
    }

    private static boolean isExcludedPackage(String packageName) {
        Context context = HMApplication.getAppContext();
        return "android".equals(packageName)
                || (context != null && context.getPackageName().equals(packageName))
                || PackageName.Samsung.Application.CALL_UI.equals(packageName)
                || PackageName.Google.CALL_UI.equals(packageName);
    }

    public static boolean isAppPresentInList(List<NotificationApp> appList, String packageName) {
        return getSameAppCount(appList, packageName) > 0;
    }

    public static int getSameAppCount(List<NotificationApp> appList, String packageName) {
        int count = 0;
        if (appList != null) {
            for (NotificationApp app : appList) {
                if (app.getPackageName().equals(packageName)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Whether an app other than {@code app} already holds {@code appId}. */
    public static boolean isExistAppId(List<NotificationApp> appList, NotificationApp app, int appId) {
        for (NotificationApp other : appList) {
            if (other.getAppId() == appId && !(other.getPackageName().equals(app.getPackageName())
                    && other.getUserId() == app.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public static NotificationApp getAppFromMap(Map<NotificationApp.Key, NotificationApp> map,
                                                String packageName, int userId) {
        return map == null ? null : map.get(new NotificationApp.Key(packageName, userId));
    }

    public static NotificationApp getNotificationAppByAppId(Map<NotificationApp.Key, NotificationApp> map, int appId) {
        if (map != null) {
            for (NotificationApp app : map.values()) {
                if (app.getAppId() == appId) {
                    return app;
                }
            }
        }
        return null;
    }

    /** The fixed id of a known app or virtual name, -1 for any other package. */
    public static int getPredefinedAppId(String packageName) {
        Integer id = NSConstants.PREDEFINED_APP_ID_MAP.get(packageName);
        return id != null ? id : -1;
    }

    // ---- file names --------------------------------------------------------------------------

    public static String getNotiAppDataDbName(String deviceType, String deviceId) {
        return NotiDBConstats.AppData.getNotiAppDataDbName(deviceType, deviceId);
    }

    public static String getNotiSettingsSharedPrefName(String deviceType, String deviceId) {
        return deviceType + "_" + deviceId + NSConstants.NOTI_SETTINGS_SHARED_PREF_NAME;
    }

    public static String getNotiCapabilitiesSharedPrefName(String deviceType, String deviceId) {
        return deviceType + "_" + deviceId + NSConstants.NOTI_CAPABILITIES_SHARED_PREF_NAME;
    }

    // ---- notices -----------------------------------------------------------------------------

    public static void notifyListUpdated(Context context) {
        BroadcastUtil.notifyListUpdated(context);
    }

    public static void notifyAppNameUpdated(Context context) {
        BroadcastUtil.notifyAppNameUpdated(context);
    }

    /** One entry's switch changed; {@code fromWatch} tells a change made on the band. */
    public static void notifyListItemUpdated(Context context, int appId, boolean mark, boolean fromWatch) {
        Intent intent = new Intent(ACTION_NOTIFICATION_LIST_ITEM_UPDATE);
        intent.putExtra("appId", appId);
        intent.putExtra("mark", mark);
        intent.putExtra("fromWatch", fromWatch);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void notifyNotiCapaExchangeDone(Context context) {
        Intent intent = new Intent(ACTION_CAPABILITY_EXCHANGED_DONE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Tells the host app that a phone app was installed (0), removed (1) or changed (2). */
    public static void sendAppInstallUninstallInfoToUI(String packageName, int eventType) {
        Bundle bundle = new Bundle();
        bundle.putInt("eventType", eventType);
        bundle.putString("packageName", packageName);
        Message msg = HMSetupHandler.getInstance().obtainMessage(GlobalConst.NOTIFICATION_APP_INSTALLED_UNINSTALLED_ON_PHONE);
        msg.setData(bundle);
        msg.sendToTarget();
    }
}
