/*
 * Keeps, for each connected wearable device id, the phone-side lists of apps whose notifications
 * may be forwarded, and answers whether a given package and user is allowed and how it should
 * alert. getInstance holds one manager per device id, each with its own HandlerThread.
 * mInitRunnable, mResetRunnable and mReinitializeRunnable run on that thread: they queue messages
 * that load the three app maps from the app database, then rebuild the maps from the package
 * manager in createAppList and queue saves back. Public callers read and change the maps directly,
 * while saves, mark changes and removals go to NotificationHandler as numbered messages handled in
 * queue order. Most queries return null, false or nothing until createAppList sets mIsListCreated
 * at its end.
 */
package com.samsung.wearable.hostmanager.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Message;
import android.os.UserHandle;
import android.text.TextUtils;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AlertSettings;
import com.samsung.wearable.hostmanager.aidl.MostFrequentApp;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.aidl.NotificationApp.Key;
import com.samsung.wearable.hostmanager.aidl.NotificationHistory;
import com.samsung.wearable.hostmanager.aidl.NotificationInfo;
import com.samsung.wearable.hostmanager.aidl.NotificationSettings;
import com.samsung.wearable.hostmanager.aidl.oobe.ISWInitStatusListener;
import com.samsung.wearable.hostmanager.broadcast.BroadcastHelper;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.manager.INotificationManager;
import com.samsung.wearable.hostmanager.notification.bnr.NotiXmlConverter;
import com.samsung.wearable.hostmanager.notification.data.appData.AppDataRoomDatabase;
import com.samsung.wearable.hostmanager.notification.data.appData.NotificationAlertDetail;
import com.samsung.wearable.hostmanager.notification.data.stats.StatsRoomDatabase;
import com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification.ReceivedNotificationHistory;
import com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled.RecentlyInstalledHistory;
import com.samsung.wearable.hostmanager.notification.define.NSConstants;
import com.samsung.wearable.hostmanager.notification.define.PredefinedCallPackage;
import com.samsung.wearable.hostmanager.notification.settings.NotiSettingsMsgSender;
import com.samsung.wearable.hostmanager.notification.settings.NotificationSettingsManager;
import com.samsung.wearable.hostmanager.notification.util.BroadcastUtil;
import com.samsung.wearable.hostmanager.notification.util.DumpUtils;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.notification.util.NotiAppListUtil;
import com.samsung.wearable.hostmanager.notification.util.NotificationAppComparator;
import com.samsung.wearable.hostmanager.notification.util.UserUtils;
import com.samsung.wearable.hostmanager.notification.util.Utils;
import com.samsung.wearable.hostmanager.oobe.entities.SWInitState;
import com.samsung.wearable.hostmanager.service.linker.SWCompanionLinker;
import com.samsung.wearable.hostmanager.status.StatusUtils;
import com.samsung.wearable.hostmanager.utils.AppsUtils;
import com.samsung.wearable.hostmanager.utils.CommonUtils;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.messagesender.NotiMessageSender;
import com.samsung.wearable.providers.notification.process.ForwardManager;
import com.samsung.wearable.providers.notification.process.NotiRemoveProcessManager;
import com.samsung.wearable.providers.notification.util.BandAppsUtil;
import com.samsung.wearable.providers.notification.util.CommonUtil;
import com.samsung.wearable.providers.notification.util.NotiUtil;

import com.samsung.wearable.hostmanager.notification.util.NotiCapabilities;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

public class NotificationManager implements INotificationManager {

    private static final String TAG = "NotificationManager";

    /**
     * One manager per device id, created lazily in the synchronized getInstance. This class only
     * adds entries to it, in getInstance.
     */
    private static HashMap<String, NotificationManager> mInstanceTable = new HashMap<String, NotificationManager>();
    /**
     * Packages matched case-insensitively by getNotificationAppIfAlwaysAllowed. They get an app
     * object with a predefined id even when they are in none of the maps, so isNotificationEnabled
     * and getNotificationInfo can accept them without looking at any mark.
     */
    private static String[] alwaysAllowedAppArray = {
            "com.samsung.wearable.fit3plugin",
            "com.sec.android.GeoLookout",
            "com.android.systemui"
    };

    private Context mContext;
    /**
     * Device id this instance was created for. mDeviceId and mDeviceType are volatile so a value
     * written on one thread is seen on the other, because they are read both on the handler thread
     * and on callers' threads. getAlertSettingsByPackage fills either field lazily when it is
     * null; getNotiCapabilities and setNotiCapabilities do the same for mDeviceType.
     */
    private volatile String mDeviceId = null;
    /**
     * Model number from BandInfoManager. It stays null until mInitRunnable or a lazy lookup
     * succeeds, and several methods return early while it is null.
     */
    private volatile String mDeviceType = null;
    /**
     * Started in the constructor. Every runnable and numbered message of this class runs on its
     * looper, one at a time and in posting order, and callers never wait for them.
     */
    private volatile HandlerThread mHandlerThread = null;
    private volatile NotificationHandler mNotificationHandler = null;

    /**
     * Set at the start of mInitRunnable and mResetRunnable, so a second queued copy does nothing.
     * It is cleared again when the device id or model number is missing, and it is also cleared by
     * reset and by mReinitializeRunnable.
     */
    private boolean mIsInitialized = false;
    /**
     * Set only at the end of createAppList. It gates getNotificationList, isExistAndMarked,
     * isNotificationEnabled, getMarkedAppsCount, handlePrepareAppList and every save message.
     */
    private boolean mIsListCreated = false;

    /**
     * Maps a real package name to the virtual provider package it is shown as.
     * recoveryProviderSupportedAppsFromPM uses it to replace such packages with a virtual app in
     * the provider map. It stays null unless Utils.isSamsungDevice() is true.
     */
    private volatile Map<String, String> mVirtualProviderSupportedAppSet = null;
    /**
     * Apps of type 1, keyed by package name and user id. Virtual names such as "call", "calendar"
     * and "alarm" are used as package names in these keys.
     */
    private volatile ConcurrentHashMap<Key, NotificationApp> mProviderSupportedNotiAppMap =
            new ConcurrentHashMap<Key, NotificationApp>();
    /**
     * Apps of type 2. They come from resolved app entries, from other users' profiles and from the
     * extra packages added per device. combineCallApp re-keys the default dialer in this map as
     * "call" with user 0.
     */
    private volatile ConcurrentHashMap<NotificationApp.Key, NotificationApp> mNSSupportedNotiAppMap =
            new ConcurrentHashMap<Key, NotificationApp>();
    /**
     * Apps of type 4, built from the preloaded list of BandAppsUtil merged with stored rows.
     * Unlike the other two maps, it is left out of generateAppID, getAppCount, getMarkedAppsCount
     * and prepareForBackup.
     */
    private volatile ConcurrentHashMap<NotificationApp.Key, NotificationApp> nsBandSupportedAppMap =
            new ConcurrentHashMap<Key, NotificationApp>();

    /**
     * Statistics database for this device, opened in mInitRunnable. Every history read or write
     * checks it for null, and either skips the write or returns an empty list while it is not
     * open.
     */
    private StatsRoomDatabase statisticsDB;

    /**
     * Base default-on value that getDefaultSet returns for every newly built app, except the VZW
     * package when VZW messaging is flagged.
     */
    private boolean mDefault = true;
    /**
     * When true, checknAddProviderSupportedApp sets the mark of a newly added provider app from
     * the default-on package list. When false, the mark is left as the app was constructed.
     */
    private boolean mDefaultAllOff = true;
    /**
     * Read from the wearable feature "Messaging/SupportVZW+" in mInitRunnable.
     * mCreateAppListRunnable is posted later on the same thread, so getDefaultSet sees the current
     * value when the lists are built.
     */
    private boolean mIsVZWMessageSupported = false;

    /**
     * Plain flags, set by setIsBandChanrging and setIsBandOnHand and only returned by the matching
     * getters.
     */
    private boolean mIsBandChanrging = false;
    private boolean mIsBandOnHand = true;

    /**
     * Holds per-package alert settings. It shares this manager's handler, and mInitRunnable loads
     * it from the database after queuing the list reads.
     */
    private NotificationAlertSettingsRepository mAlertSettingsRepository = null;
    private NotificationCapabilityManager mNotificationCapabilityManager;

    /**
     * Created only when Utils.isSamsungDevice() is false. mReinitializeRunnable unregisters its
     * launcher callback and drops it, so the next mInitRunnable creates a fresh one.
     */
    private MultiUserNonSamsungCallBack multiUserNonSamsungCallBack = null;

    /**
     * Posted after the read messages for types 1, 2 and 4, so on the same looper it runs after
     * they have been handled. It rebuilds the lists, applies first-time defaults, and saves.
     */
    private Runnable mCreateAppListRunnable = new Runnable() {

        @Override
        public void run() {
            NSHMLog.i(TAG, "mCreateAppListRunnable - mNSSupportedNotiAppMap.size(): " + mNSSupportedNotiAppMap.size());
            // The test is taken before createAppList. An empty NS map means the read found no
            // stored rows, and only in that case are default marks applied through
            // handlePrepareAppList(true). Example: on a first connection the size is 0 and
            // defaults are set; on later runs the stored marks are kept.
            final boolean isFirst = mNSSupportedNotiAppMap.size() == 0;
            createAppList();
            if(isFirst) {
                handlePrepareAppList(true);
            }
            // The saves are queued in every case. This works because createAppList has just set
            // mIsListCreated, which sendMessageSaveAppList requires.
            saveAppListAll();
        }
    };

    /**
     * Queued by reset after it has cleared the flags and the handler queue. It repeats the init
     * steps that need no fresh device lookup: it reuses mDeviceType, reloads and rebuilds the
     * maps, returns the settings to their defaults, and finally has prepareAppList(true) reapply
     * the default marks.
     */
    private Runnable mResetRunnable = new Runnable() {

        @Override
        public void run() {
            NSHMLog.FUNC_BEGIN(TAG, "mResetRunnable");
            // Skip if already initialized
            if (!mIsInitialized) {
                mIsInitialized = true;
                if (mNotificationHandler != null) {
                    Message message = mNotificationHandler.obtainMessage(100);
                    message.arg1 = 0;
                    message.obj = mDeviceType;
                    mNotificationHandler.sendMessage(message);
                } else {
                    NSHMLog.e(TAG, "mNotificationHandler is null");
                }
                // Loaded here only when not yet present, whereas mInitRunnable reloads it on every
                // run.
                if(mVirtualProviderSupportedAppSet == null && Utils.isSamsungDevice()) {
                    mVirtualProviderSupportedAppSet = Utils.getVirtualProviderSupportedApps(mContext);
                }
                sendMessageReadAppList(1, mProviderSupportedNotiAppMap);
                sendMessageReadAppList(2, mNSSupportedNotiAppMap);
                sendMessageReadAppList(4, nsBandSupportedAppMap);

                if (mNotificationHandler != null) {
                    // Queued behind the three read messages, so createAppList runs on the maps
                    // loaded from the database.
                    mNotificationHandler.post(mCreateAppListRunnable);
                } else {
                    NSHMLog.e(TAG, "mNotificationHandler is null");
                }
                try {
                    NSHMLog.e(TAG, "mResetRunnable", "reset to default operation");
                    // A failure while resetting the settings is only logged and does not stop the
                    // app list from being prepared.
                    NotificationSettingsManager.INSTANCE.resetToDefaultNotificationSettingsValue();
                } catch (Exception e) {
                    e.printStackTrace();
                    NSHMLog.e(TAG, "mResetRunnable", "reset to default exception: " + e.getMessage());
                }
                // With isOOBE true this posts PrepareAppListRunnable. It lands after
                // mCreateAppListRunnable in the queue, so the default marks are applied to the
                // rebuilt list.
                prepareAppList(true);
            }
            NSHMLog.FUNC_END(TAG, "mResetRunnable");
        }
    };

    /**
     * Pushes every current notification setting to the band in one sync message. mInitRunnable
     * posts it right after list creation.
     */
    private Runnable mInitSettingsRunnable = new Runnable() {
        @Override
        public void run() {
            NSHMLog.FUNC_BEGIN(TAG, "mInitSettingsRunnable");
            NotiSettingsMsgSender.INSTANCE.sendSyncSettingsToBand(NotificationSettingsManager.INSTANCE.getAllNotificationSettingsValue());
        }
    };

    /**
     * Sends the restore-finished broadcast. It is posted last in mInitRunnable, so it runs after
     * the list and settings work queued before it.
     */
    private Runnable mRestoreBroadcastRunnable = new Runnable() {
        @Override
        public void run() {
            NSHMLog.FUNC_BEGIN(TAG, "mRestoreBroadcastRunnable");
            BroadcastUtil.notifyRestoreFinished(mContext);
        }
    };

    /**
     * Runs on the handler thread. mIsInitialized is set first so that a second copy, such as the
     * one getInstance posts, does nothing. It is cleared again when the device id or the model
     * number is missing, so that a later getInstance call can try again.
     */
    private Runnable mInitRunnable = new Runnable() {

        @Override
        public void run() {
            NSHMLog.FUNC_BEGIN(TAG, "mInitRunnable");

            // Skip if already initialized
            if (!mIsInitialized) {
                mIsInitialized = true;
                if (!isDeviceIdValid(mDeviceId)) {
                    mIsInitialized = false;
                    NSHMLog.e(TAG, "NotificationManager() mDeviceId is not valid... cannot proceed!!");
                    return;
                }

                mDeviceType = BandInfoManager.getInstance().getModelNumber(mDeviceId);
                if (mDeviceType == null) {
                    mIsInitialized = false;
                    NSHMLog.e(TAG, "NotificationManager() deviceType is null... cannot get deviceType!!");
                    return;
                }

                NSHMLog.i(TAG, "deviceType = " + mDeviceType);
                // Opened per model number and device id. Until this line runs, history methods
                // return empty lists and skip their writes.
                statisticsDB = StatsRoomDatabase.getDatabase(mContext, mDeviceType, mDeviceId);

                // Message 100 carries the model number in obj. It is queued before the list reads,
                // so the handler receives it first.
                if (mNotificationHandler != null) {
                    Message message = mNotificationHandler.obtainMessage(100);
                    message.arg1 = 0;
                    message.obj = mDeviceType;
                    mNotificationHandler.sendMessage(message);
                } else {
                    NSHMLog.e(TAG, "mNotificationHandler is null");
                }

                // Refreshed on every init so that recoveryProviderSupportedAppsFromPM sees the
                // current mapping when the lists are rebuilt.
                if (Utils.isSamsungDevice()) {
                    mVirtualProviderSupportedAppSet = Utils.getVirtualProviderSupportedApps(mContext);
                }

                // Only the exact string "1" sets the flag; any other value, including null, leaves
                // it false.
                mIsVZWMessageSupported = "1".equals(StatusUtils.getAppFeatureWearable(mDeviceId,
                        "Messaging/SupportVZW+"));

                // Only the provider and NS maps are cleared before reloading. The band map is
                // rebuilt from scratch in createBandSupportedAppList.
                mProviderSupportedNotiAppMap.clear();
                mNSSupportedNotiAppMap.clear();

                // When CommonUtils.isSamsungDevice() is false, the stored type 1 rows are deleted.
                // The delete message is queued before the type 1 read, so that read finds no rows
                // and the provider map is rebuilt only from the package manager.
                if (!CommonUtils.isSamsungDevice()) {
                    deleteAppListByType(1);
                }
                // The maps themselves, not copies, go into the read messages. Whatever the handler
                // loads therefore lands in the manager's own maps before mCreateAppListRunnable
                // runs.
                sendMessageReadAppList(1, mProviderSupportedNotiAppMap);
                sendMessageReadAppList(2, mNSSupportedNotiAppMap);
                sendMessageReadAppList(4, nsBandSupportedAppMap);

                // Load alert settings from db.
                mAlertSettingsRepository.loadDataFromDb();

                // The launcher callback object is created once and kept across init runs until
                // mReinitializeRunnable drops it.
                if (!(Utils.isSamsungDevice())) {
                    if(multiUserNonSamsungCallBack == null) {
                        multiUserNonSamsungCallBack = new MultiUserNonSamsungCallBack(mContext, mDeviceId);
                    }
                }

                // Queued after the read messages, these three run in this order: build the lists,
                // push the settings, then broadcast the end of restore.
                if (mNotificationHandler != null) {
                    mNotificationHandler.post(mCreateAppListRunnable);
                    mNotificationHandler.post(mInitSettingsRunnable);
                    mNotificationHandler.post(mRestoreBroadcastRunnable);
                } else {
                    NSHMLog.e(TAG, "mNotificationHandler is null");
                }
                // Fetches capabilities for the device id and model number just resolved; the
                // returned value is not kept.
                getNotiCapabilities();
            }
        }
    };

    /**
     * Queued by onRestoreCompleted or reinitializeNotificationManager after they have emptied the
     * queue. It clears both flags, so the reposted mInitRunnable runs in full and the maps are not
     * treated as built in the meantime. It also destroys the cached app database instance before
     * init starts again.
     */
    private Runnable mReinitializeRunnable = new Runnable() {

        @Override
        public void run() {
            mIsInitialized = false;
            mIsListCreated = false;
            AppDataRoomDatabase.destroyInstance();

            // Unregistered only on the branch where it was created; setting the field to null lets
            // mInitRunnable create a new callback.
            if(!(Utils.isSamsungDevice()) && multiUserNonSamsungCallBack != null) {
                multiUserNonSamsungCallBack.unregisterLauncherCallback();
                multiUserNonSamsungCallBack = null;
            }
            // Posting places the new init behind anything already queued, such as message 150 sent
            // by onRestoreCompleted.
            mNotificationHandler.post(mInitRunnable);
        }
    };

    /**
     * Sets the default flags from the package list only; the forced-on flag is false.
     */
    private void setDefaultOnApp(ArrayList<String> defaultOnPackageList,
            ConcurrentHashMap<Key, NotificationApp> map, boolean isOOBE) {
        setDefaultOnApp(defaultOnPackageList, map, false, isOOBE);
    }

    /**
     * Refreshes the labels of provider and NS apps from the package manager, queues saves of both
     * maps, and sends the list-updated and app-name-updated notices. While the list is not
     * created, the labels still change in memory, but sendMessageSaveAppList drops the save
     * messages.
     */
    @Override
    public void updateAppName(Context context) {
        NSHMLog.i(TAG, "updateAppName");
        if(!mIsListCreated) {
            NSHMLog.e(TAG, "list not yet created");
        }
        updateAppName(mProviderSupportedNotiAppMap, context);
        updateAppName(mNSSupportedNotiAppMap, context);

        sendMessageSaveAppList(1, mProviderSupportedNotiAppMap);
        sendMessageSaveAppList(2, mNSSupportedNotiAppMap);

        Utils.notifyListUpdated(context);
        Utils.notifyAppNameUpdated(context);
    }

    /**
     * Sets each app's default flag from the default-on package list, or to true for every app when
     * isDefaultChangeFromOptions is set. With isOobe the mark follows the same value, so on first
     * setup the default-on apps start marked and all other apps unmarked. Without isOobe the
     * existing marks are kept.
     */
    private void setDefaultOnApp(ArrayList<String> defaultOnPackageList,
            ConcurrentHashMap<Key, NotificationApp> map, boolean isDefaultChangeFromOptions,
            boolean isOobe) {
        for (NotificationApp notificationApp : map.values()) {
            if (isDefaultChangeFromOptions
                    || Utils.isDefaultOnApp(defaultOnPackageList, notificationApp.getPackageName())) {
                NSHMLog.i(TAG, "setDefaultOnApp - true : " + notificationApp.getPackageName());
                if(isOobe) {
                    notificationApp.setMark(true);
                }
                notificationApp.setDefault(true);
            } else {
                if(isOobe) {
                    notificationApp.setMark(false);
                }
                notificationApp.setDefault(false);
            }
        }
    }

    /**
     * Iterates a snapshot copy of the values, so the map may change meanwhile. A
     * ConcurrentModificationException is only printed and ends the loop.
     */
    private void updateAppName(ConcurrentHashMap<Key, NotificationApp> map, Context context) {

        ArrayList<NotificationApp> notificationApps = new ArrayList<>(map.values());
        try {
            if (notificationApps.size() > 0) {
                for (NotificationApp notificationApp : notificationApps) {
                    updateAppNameForNotificationApp(context, notificationApp);
                }
            }
        } catch (ConcurrentModificationException cme) {
            cme.printStackTrace();
        }
    }

    /**
     * Private; only getInstance calls it. It starts a dedicated HandlerThread, builds the handler
     * on that thread's looper and gives the handler to the alert settings repository, so all
     * queued work for this device runs on one thread. initNotificationManager only posts
     * mInitRunnable, so the constructor returns before any list has been loaded.
     */
    private NotificationManager(String deviceId) {

        NSHMLog.i(TAG, "creating NotificationManger for deviceId: " + deviceId);
        mDeviceId = deviceId;
        mContext = HMApplication.getAppContext();
        mHandlerThread = new HandlerThread("NMHandlerThread");
        mHandlerThread.start();
        mNotificationHandler = new NotificationHandler(mHandlerThread.getLooper(), mContext, deviceId);

        mAlertSettingsRepository = new NotificationAlertSettingsRepository(mContext, mNotificationHandler);
        mNotificationCapabilityManager = new NotificationCapabilityManager();

        initNotificationManager();

        // Registers for setup state changes, so the band app list is reloaded once setup reports
        // completion.
        listenToEachStateDuringOOBE();
    }

    /**
     * Adds the launcher apps of each user profile returned by Utils.getUserProfilesForNonSamsung
     * to the NS map. It uses the UserHandle hash code as the user id and skips handles whose hash
     * is not positive. Apps without a readable label are logged and skipped, and excluded apps are
     * left out.
     */
    private void addAppsFromOtherUsersInNonSamsung() {
        LauncherApps launcherApps = (LauncherApps) mContext
                .getSystemService(Context.LAUNCHER_APPS_SERVICE);

        ArrayList<UserHandle> userHandleList = Utils.getUserProfilesForNonSamsung(mContext);
        if (userHandleList.size() > 0) {
            NSHMLog.i(TAG, "addAppsFromOtherUsersInNonSamsung", "userHandleList size: " + userHandleList.size());
            // step-1 get each userHandle  id and get installed app from each
            // userHandle using this key
            for (UserHandle userHandle : userHandleList) {
                int userIdHash = userHandle.hashCode();
                NSHMLog.i(TAG, "addAppsFromOtherUsersInNonSamsung", "userId after hashing: " + userIdHash);
                // step-2 Get installed apps for the given user id
                if (userIdHash > 0) {
                    List<LauncherActivityInfo> lstLauncherActivityInfo =
                            launcherApps.getActivityList(null, userHandle);
                    if (lstLauncherActivityInfo.size() > 0) {
                        for (LauncherActivityInfo launcherActivityInfo : lstLauncherActivityInfo) {
                            ApplicationInfo applicationInfo = launcherActivityInfo.getApplicationInfo();
                            String packageName = applicationInfo.packageName;
                            String appName =
                                    Utils.getAppLabelFromApplicationInfo(mContext, applicationInfo);
                            if (appName != null) {
                                NSHMLog.i(TAG, "addAppsFromOtherUsersInNonSamsung",
                                        "packageName: " + packageName +
                                                " appName: " + appName);
                                // step-3 build notification object
                                NotificationApp notificationApp = new NotificationApp(userIdHash,
                                        packageName, appName,
                                        25,
                                        getDefaultSet(packageName),
                                        2);

                                // step-4 check if it is not excluded and add to list

                                if (Utils.isExcludeApp(notificationApp)) {
                                    NSHMLog.i(TAG, "addAppsFromOtherUsersInNonSamsung",
                                            "exclude app, do not add");
                                } else {
                                    // addToMap keeps an existing entry for the same package and
                                    // user, and only refreshes its label.
                                    addToMap(mNSSupportedNotiAppMap, notificationApp);
                                }

                            } else {
                                NSHMLog.e(TAG, "addAppsFromOtherUsersInNonSamsung",
                                        "Name not found for " + packageName);
                            }
                        }
                    }
                }
            }
        } else {
            NSHMLog.i(TAG, "addAppsFromOtherUsersInNonSamsung", "No other User Profile present");
        }
    }

    /**
     * Adds notiApp under its package name and user id, and assigns an app id only at that moment,
     * so apps already in the map keep their ids. When an entry exists, the new object is dropped
     * and only a differing label is copied onto the stored one. Marks and ids therefore survive
     * each rebuild of the lists.
     */
    private void addToMap(ConcurrentHashMap<Key, NotificationApp> map, NotificationApp notiApp) {
        Key key = new Key(notiApp.getPackageName(), notiApp.getUserId());
        NotificationApp app = map.get(key);
        if (app == null) {
            NSHMLog.w(TAG, "addToMap() - " + notiApp.getPackageName());
            // Set appId
            notiApp.setAppId(getAppId(notiApp));
            map.put(key, notiApp);
        } else {
            if (!notiApp.getLabel().equals(app.getLabel())) {
                // Update the label as same app installed
                app.setLabel(notiApp.getLabel());
            }
        }
    }

    /**
     * Removes alert settings whose package no longer matches at least two apps across the three
     * lists. Example: a package installed for users 0 and 10 counts 2 and keeps its settings; with
     * only one install the count is 1 and the settings are removed; a package that is not found is
     * removed too. Called after mIsListCreated is set, since getNotificationList returns null
     * before that.
     */
    private void checkAlertSettingsApps() {

        ArrayList<NotificationApp> allAppList = getNotificationList(3, false);
        if (allAppList == null) {
            NSHMLog.e(TAG, "checkAlertSettingsApps() - allAppList == null");
            return;
        }

        ArrayList<AlertSettings> alertSettingsList = mAlertSettingsRepository.getAllAlertSettings();
        for (AlertSettings alertSettings : alertSettingsList) {
            if (!Utils.isAppPresentInList(allAppList, alertSettings.getPackageName())) {
                mAlertSettingsRepository.removeAlertSettings(alertSettings.getPackageName());
            } else {
                int count = Utils.getSameAppCount(allAppList, alertSettings.getPackageName());
                if (count < 2) {
                    NSHMLog.i(TAG, "checkAlertSettingsApps() - removing non default alert setting app due to less count: " + alertSettings.getPackageName());
                    mAlertSettingsRepository.removeAlertSettings(alertSettings.getPackageName());
                }
            }
        }
    }

    /**
     * Reacts only to user 0, and only when CommonUtils.isSamsungDevice() is true. If the removed
     * package is the real package behind the provider "call" entry, the entry is repointed to the
     * current default call package, relabelled, and queued for saving as type 1.
     */
    private void checkIfDefaultCallAppRemoved(String packageName, int userId) {
        if (userId != 0) {
            return;
        }
        if (CommonUtils.isSamsungDevice()) {
            Key key = new Key("call", 0);
            NotificationApp notificationApp = mProviderSupportedNotiAppMap.get(key);

            if (notificationApp != null) {
                if (notificationApp.getRealPackageName().equalsIgnoreCase(packageName)) {
                    NSHMLog.i(TAG, "checkIfDefaultCallAppRemoved() - default call app removed");
                    String defaultCallApp =
                            PredefinedCallPackage.INSTANCE.getDefaultCallPackage();
                    String appName = Utils.getPackageLabel(mContext, defaultCallApp);

                    NSHMLog.i(TAG,
                            "updateDefaultCallPackage()" +
                                    " - DefaultCallPackage is changed. " + packageName + " to " +
                                    defaultCallApp + "(" +
                                    appName + ")");
                    notificationApp.setRealPackageName(defaultCallApp);
                    notificationApp.setLabel(appName);
                    sendMessageInsertOrUpdateApp(1, notificationApp);
                }
            } else {
                NSHMLog.e(TAG, "call app not found");
            }
        }
    }

    /**
     * For an app already in the provider map, only its label is refreshed and the passed object is
     * ignored. A new app gets an id first. Any NS entry for the same package and user is removed
     * from memory and passed to the handler in message 107, so one package ends up in only one of
     * the two maps. Its mark is chosen before it is put in the provider map.
     */
    private void checknAddProviderSupportedApp(NotificationApp app, boolean isDefaultChanged) {
        NSHMLog.i(TAG, "checknAddProviderSupportedApp() - for pkg: " + app.getPackageName());

        NotificationApp matchedNotiApp =
                Utils.getAppFromMap(mProviderSupportedNotiAppMap, app.getPackageName(),
                        app.getUserId());
        if (matchedNotiApp != null) {
            updateAppNameForNotificationApp(mContext, matchedNotiApp);
        } else {
            app.setAppId(getAppId(app));

            String pkgName = app.getPackageName();
            if (pkgName == "calendar") {
                pkgName = Utils.getCalendarPackageName(mContext);
            }

            NotificationApp matchedApp =
                    Utils.getAppFromMap(mNSSupportedNotiAppMap, pkgName, app.getUserId());
            if (matchedApp != null) {
                mNSSupportedNotiAppMap.remove(new Key(matchedApp.getPackageName(), matchedApp.getUserId()));
                Message message =
                        mNotificationHandler.obtainMessage(107);
                message.arg1 = 0;
                message.obj = matchedApp;
                mNotificationHandler.sendMessage(message);
            }

            // isDefaultChanged forces the new app on. Otherwise, while mDefaultAllOff is true,
            // only packages in the default-on list start marked and all others start unmarked.
            if (isDefaultChanged) {
                NSHMLog.i(TAG,
                        "checknAddProviderSupportedApp() - defaultSet == true");
                app.setMark(true);
            } else {
                if (mDefaultAllOff) {
                    NSHMLog.i(TAG,
                            "checknAddProviderSupportedApp() - mDefaultAllOff == true");
                    if (Utils.isDefaultOnApp(Utils.getDefaultOnPackageList(), app.getPackageName())) {
                        app.setMark(true);
                    } else {
                        app.setMark(false);
                    }
                } else {
                    NSHMLog.i(TAG,
                            "checknAddProviderSupportedApp() - mDefaultAllOff == false");
                }
            }

            mProviderSupportedNotiAppMap.put(new Key(app.getPackageName(),
                    app.getUserId()), app);
            NSHMLog.i(TAG, "checknAddProviderSupportedApp() - added package: " + app.getPackageName());
        }
    }

    /**
     * Folds the default dialer's NS entry into a single virtual "call" entry with user 0. The
     * entry gets the predefined "call" id, mark true and the dialer as its real package, and its
     * save is queued. The other predefined call apps are then removed from the NS map, except the
     * dialer itself and the two packages excluded in the condition, which keep their own entries.
     * When the dialer has no NS entry under its own name, for example because an earlier call has
     * already folded it, nothing changes.
     */
    private void combineCallApp() {
        final PredefinedCallPackage predefinedCallPackage = PredefinedCallPackage.INSTANCE;
        final String defaultCallPackageName =
                predefinedCallPackage.getDefaultCallPackageNameFromTelecomManager(mContext);

        Key key = new Key(defaultCallPackageName, 0);
        NotificationApp defaultCallApp = mNSSupportedNotiAppMap.get(key);

        if (defaultCallApp != null) {
            // The old key is removed before the package name changes, because keys are built from
            // the package name.
            mNSSupportedNotiAppMap.remove(new Key(defaultCallApp.getPackageName(), 0));

            defaultCallApp.setPackageName("call");
            defaultCallApp.setAppId(NSConstants.PREDEFINED_APP_ID_MAP.get("call"));
            defaultCallApp.setRealPackageName(defaultCallPackageName);
            defaultCallApp.setMark(true);

            mNSSupportedNotiAppMap.put(new Key("call", 0), defaultCallApp);
            sendMessageInsertOrUpdateApp(defaultCallApp.getAppType(), defaultCallApp);
            NSHMLog.i(TAG, "combineCallApp",
                    "name: " + defaultCallApp.getLabel() + " | package: " + defaultCallApp.getPackageName() + "  | real package: "
                            + defaultCallApp.getRealPackageName() + " appID: " + defaultCallApp.getAppId() + " | mark: " + defaultCallApp.getMark() + " | appType: "
                            + defaultCallApp.getAppType());

            final List<String> predefinedCallApps = predefinedCallPackage.getPredefinedCallApps();
            for (String pkg : predefinedCallApps) {
                // Never Add duplicated case
                if (!pkg.equalsIgnoreCase(defaultCallPackageName) && !pkg.equalsIgnoreCase("com.android.contacts") && !pkg.equalsIgnoreCase("com.miui.notes")) {
                    // Remove more call apps.
                    NotificationApp someCalllApp = mNSSupportedNotiAppMap.remove(new Key(pkg, 0));
                    if (someCalllApp != null) {
                        NSHMLog.i(TAG, "combineCallApps() - call apps but not set as default dialer, so removed app from mNSSupportedNotiAppMap: " + someCalllApp.getPackageName());
                    }
                }
            }
        } else {
            NSHMLog.e(TAG, "combineCallApp", "Call app is not found in mNSSupportedNotiAppMap");
        }
    }

    /**
     * Maps any package in the predefined call app list to the current default call package. Other
     * packages come back unchanged, and so does every package when no default is known. Example:
     * with A and B predefined and A as the default, a query for B is looked up as A.
     */
    private String convertCallPackage(String pkgName) {
        final PredefinedCallPackage predefinedCallPackage = PredefinedCallPackage.INSTANCE;
        String defaultCallApp = predefinedCallPackage.getDefaultCallPackage();
        if (!TextUtils.isEmpty(defaultCallApp)) {
            for (String predefinedCallApp : predefinedCallPackage.getPredefinedCallApps()) {
                if (predefinedCallApp.equals(pkgName)) {
                    return defaultCallApp;
                }
            }
        }
        return pkgName;
    }

    /**
     * Builds the provider apps first, so that createNSSupportedAppList can skip packages that
     * became provider or virtual apps. Then it builds the NS apps and the band apps.
     * mIsListCreated is set before checkAlertSettingsApps because that method reads the lists
     * through getNotificationList.
     */
    private void createAppList() {
        NSHMLog.FUNC_BEGIN(TAG, "createAppList");
        createProviderSupportedAppList();
        createNSSupportedAppList();
        createBandSupportedAppList();
        NSHMLog.i(TAG, "set flag mIsListCreated to true");
        mIsListCreated = true;

        checkAlertSettingsApps();
    }

    /**
     * With no stored type 4 rows, the preloaded list is used as it is. Otherwise a stored row
     * replaces the preloaded entry with the same package, new preloaded apps are added, and stored
     * rows whose package is no longer preloaded are deleted from the database.
     */
    private void createBandSupportedAppList() {
        NSHMLog.i(TAG, "createBandSupportedAppList");
        BandAppsUtil bandAppsUtil = new BandAppsUtil();
        List<NotificationApp> bandPreLoadedAppList = bandAppsUtil.getFit3PreloadedAppsList();
        AppDataRoomDatabase appDataRoomDatabase =
                AppDataRoomDatabase.getDatabase(mContext, mDeviceType, mDeviceId);
        final ArrayList<NotificationApp> nsBandSupportedAppListFromDB =
                appDataRoomDatabase.getAppListByType(4);
        nsBandSupportedAppMap.clear();
        if (nsBandSupportedAppListFromDB == null) {
            for (NotificationApp notificationApp : bandPreLoadedAppList) {
                NSHMLog.i(TAG, "createBandSupportedAppList:: appName: " + notificationApp.getLabel() +
                        " packageName " + notificationApp.getPackageName());
                nsBandSupportedAppMap.put(
                        new Key(notificationApp.getPackageName(), notificationApp.getUserId()), notificationApp);
            }
        } else {
            // update band AppListMap from db
            updateBandSupportedAppMap(bandPreLoadedAppList, nsBandSupportedAppListFromDB);
            // remove non matched value from db.
            deleteUnncessaryBandAppFromDB(bandPreLoadedAppList, nsBandSupportedAppListFromDB, appDataRoomDatabase);
        }
    }

    /**
     * Builds the NS map in a fixed order. First the virtual call app goes into the provider map,
     * on devices where Utils.isSamsungDevice() is true. Then come the apps from resolved entries,
     * the cell broadcast app, and the per-user or per-device extras. combineCallApp comes last
     * because it needs the dialer's own entry to be present already.
     */
    private void createNSSupportedAppList() {
        NSHMLog.FUNC_BEGIN(TAG, "createNSSupportedAppList");

        if (Utils.isSamsungDevice()) {
            recoveryCallApps();
        }

        // get list of applicable apps
        List<ResolveInfo> processedPkgList = Utils.getListOfApplicableApps(mContext);

        if (processedPkgList != null) {
            for (ResolveInfo resolvedInfo : processedPkgList) {
                String appName = "";
                String packageName = "";
                if (resolvedInfo.activityInfo != null) {
                    ActivityInfo aInfo = resolvedInfo.activityInfo;
                    packageName = aInfo.applicationInfo.packageName;
                    appName = Utils.getAppLabelFromApplicationInfo(mContext, aInfo.applicationInfo);
                } else if (resolvedInfo.serviceInfo != null) {
                    ApplicationInfo aInfo = resolvedInfo.serviceInfo.applicationInfo;
                    packageName = aInfo.packageName;
                    appName = Utils.getAppLabelFromApplicationInfo(mContext, aInfo);
                } else {
                    NSHMLog.i(TAG, "Neither activity or Service");
                }

                NSHMLog.i(TAG, "createNSSupportedAppList() checking for pkg: " + packageName + ", label: " + appName);
                // Entries with neither activity info nor service info keep an empty name and are
                // skipped here.
                if (appName != null && !appName.equals("")) {
                    NotificationApp notificationApp = new NotificationApp(packageName, appName,
                            25
                            , getDefaultSet(packageName), 2);

                    // A package that maps to a virtual provider app is added to the provider map
                    // as that virtual app and is kept out of the NS map.
                    boolean isAddedToMap = recoveryProviderSupportedAppsFromPM(packageName);
                    if (isAddedToMap) {
                        NSHMLog.i(TAG, "Found pkg in Alert / Normal Logic.");
                    } else {
                        if (Utils.isExcludeApp(notificationApp)) {
                            NSHMLog.i(TAG, "exclude app");
                        } else {
                            addToMap(mNSSupportedNotiAppMap, notificationApp);
                        }
                    }
                } else {
                    NSHMLog.e(TAG, "createNSSupportedAppList",
                            "Name not found for " + packageName);
                }
            }
        }

        // Add Cell Broadcast Application intentionally
        NotificationApp notificationApp = NotiAppListUtil.getCmasApp(mContext);
        if (notificationApp != null) {
            NSHMLog.i(TAG, "adding cmasApp: " + notificationApp.toString());
            addToMap(mNSSupportedNotiAppMap, notificationApp);
        }

        if (Utils.isSamsungDevice()) {
            updateMoreAppListForKnox(mNSSupportedNotiAppMap);
        } else {
            updateMoreAppListForNonSamsung(mNSSupportedNotiAppMap);
            addAppsFromOtherUsersInNonSamsung();
        }

        combineCallApp();

        NSHMLog.FUNC_END(TAG, "createNSSupportedAppList");
    }

    /**
     * Walks the installed packages. Each provider-supported package is passed, with its package
     * manager label and type 1, to checknAddProviderSupportedApp with isDefaultChanged false. A
     * package that disappears between listing and lookup throws NameNotFoundException, and only
     * that package is skipped.
     */
    private void createProviderSupportedAppList() {
        NSHMLog.FUNC_BEGIN(TAG, "createProviderSupportedAppList");
        String pkgName = "";
        String appName = "";

        List<PackageInfo> installedPackageList =
                Utils.getListOfApplicableAppsForProviderNotifications(mContext);

        NSHMLog.i(TAG, "createProviderSupportedAppList() - mProviderSupportedNotiAppMap size : "
                + mProviderSupportedNotiAppMap.size());

        if (installedPackageList != null) {
            for (PackageInfo packageInfo : installedPackageList) {
                pkgName = packageInfo.packageName;
                try {
                    if (Utils.isProvioderSupportedApp(mContext, pkgName)) {
                        ApplicationInfo ai =
                                mContext.getPackageManager().getApplicationInfo(pkgName, 0);
                        appName = mContext.getPackageManager().getApplicationLabel(ai).toString();

                        NotificationApp notificationApp = new NotificationApp(pkgName, appName,
                                25,
                                getDefaultSet(pkgName),
                                1);

                        NSHMLog.i(TAG, "createProviderSupportedAppList() - checking package"
                                + notificationApp.getPackageName());
                        checknAddProviderSupportedApp(notificationApp, false);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
        NSHMLog.FUNC_END(TAG, "createProviderSupportedAppList");
    }

    /**
     * Builds a type 1 app under a virtual package name, labelled with
     * Utils.getLocaleApplicationLabel and switched on according to isOn. For "call", the real
     * package is the dialer reported through the telecom manager, which recoveryCallApps then uses
     * to read the label.
     */
    private NotificationApp createVirtualApp(String vPkgName, boolean isOn) {
        final String appLabel = Utils.getLocaleApplicationLabel(mContext, vPkgName);
        NSHMLog.i(TAG, "createVirtualApp() : " + vPkgName + "/" + appLabel);
        NotificationApp notificationApp = new NotificationApp(vPkgName, appLabel,
                25
                , isOn, 1);
        if (vPkgName.equals("call")) {
            String realPackageName = PredefinedCallPackage.INSTANCE.getDefaultCallPackageNameFromTelecomManager(mContext);
            notificationApp.setRealPackageName(realPackageName);
            NSHMLog.i(TAG, "createVirtualApp() : " + vPkgName + " packageName: " + realPackageName);
        }

        return notificationApp;
    }

    /**
     * Queues message 108 with the list type in arg1. The deletion happens later on the handler
     * thread, in order with the other queued messages.
     */
    private void deleteAppListByType(int type) {
        if (mNotificationHandler != null) {
            Message message = mNotificationHandler.obtainMessage(108);
            message.arg1 = type;
            message.obj = null;
            mNotificationHandler.sendMessage(message);
        } else {
            NSHMLog.e(TAG, "mNotificationHandler is null");
        }

    }

    /**
     * Deletes every stored band row whose package is not in the preloaded list, directly on the
     * calling thread. A failed delete is logged and the loop goes on.
     */
    private void deleteUnncessaryBandAppFromDB(
            List<NotificationApp> bandPreLoadedAppList,
            ArrayList<NotificationApp> nsBandSupportedAppListFromDB,
            AppDataRoomDatabase appDataRoomDatabase) {
        NSHMLog.i(TAG, "deleteUnncessaryBandAppFromDB:: enter");
        for (NotificationApp notificationAppFromDB : nsBandSupportedAppListFromDB) {
            boolean isPackageMatch = false;
            for (NotificationApp fit3notificationApp : bandPreLoadedAppList) {
                if (notificationAppFromDB.getPackageName().equals(fit3notificationApp.getPackageName())) {
                    isPackageMatch = true;
                    break;
                }
            }
            if (!isPackageMatch) {
                //remove the value
                try {
                    NSHMLog.i(TAG, "deleteUnncessaryBandAppFromDB:: deleting from DB: " +
                            notificationAppFromDB.getPackageName());
                    appDataRoomDatabase.deleteApp(notificationAppFromDB);
                } catch (Exception e) {
                    NSHMLog.i(TAG, "deleteUnncessaryBandAppFromDB:: exception occurred:: " +
                            e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Derives a starting id from the package name, with the user id appended for users other than
     * 0. It then counts upward past ids used in the provider or NS maps; band apps are not
     * checked. Java's % keeps the sign of the hash, so the start lies between 33017 - 32516 = 501
     * and 33017 + 32516 = 65533. Example: if the start is 65534 and both 65534 and 65535 are
     * taken, the next try wraps to 250 and counting continues upward from there.
     */
    private int generateAppID(NotificationApp notificationApp) {
        int appID;
        String pkgName = notificationApp.getPackageName();
        if (notificationApp.getUserId() != 0) {
            // Example: package "com.x" for user 10 hashes the string "com.x10", so the same
            // package gets a different starting id for each user.
            pkgName += notificationApp.getUserId();
        }
        appID = (pkgName.hashCode() % 32517) + 33017;
        ArrayList<NotificationApp> pList = new ArrayList<>(mProviderSupportedNotiAppMap.values());
        ArrayList<NotificationApp> tList = new ArrayList<>(mNSSupportedNotiAppMap.values());

        while (Utils.isExistAppId(pList, notificationApp, appID) ||
                Utils.isExistAppId(tList, notificationApp, appID)) {
            if (appID < 65535) {
                appID++;
            } else {
                appID = 250;
            }
        }

        return appID;
    }

    /**
     * Counts the entries in the provider and NS maps whose name, after Utils.getRealPackageName,
     * equals that of rawPackageName. getNotificationInfo uses the count to decide whether the
     * stored alert settings apply as they are.
     */
    private int getAppCount(String rawPackageName) {
        int appCount = 0;
        for (NotificationApp notificationApp : mProviderSupportedNotiAppMap.values()) {
            if (Utils.getRealPackageName(rawPackageName)
                    .equals(Utils.getRealPackageName(notificationApp.getPackageName()))) {
                appCount++;
            }
        }

        for (NotificationApp notificationApp : mNSSupportedNotiAppMap.values()) {
            if (Utils.getRealPackageName(rawPackageName)
                    .equals(Utils.getRealPackageName(notificationApp.getPackageName()))) {
                appCount++;
            }
        }

        return appCount;
    }

    /**
     * Searches mNSSupportedNotiAppMap, mProviderSupportedNotiAppMap and
     * nsBandSupportedAppMap for the passed appId.
     *
     * @param appId
     * @return
     */
    private NotificationApp getAppFromAllLists(int appId) {
        // The first match wins in the order NS, provider, band. An id present in two maps
        // therefore resolves to the NS entry.
        NotificationApp notificationApp = Utils.getNotificationAppByAppId(mNSSupportedNotiAppMap, appId);
        if (notificationApp != null) {
            return notificationApp;
        }
        notificationApp = Utils.getNotificationAppByAppId(mProviderSupportedNotiAppMap, appId);
        if (notificationApp != null) {
            return notificationApp;
        }
        return Utils.getNotificationAppByAppId(nsBandSupportedAppMap, appId);
    }

    /**
     * Predefined ids apply only to user 0. Apps of other users, and user 0 apps without a
     * predefined id (signalled by -1), get a generated id. Example: the same package for user 0
     * and for user 10 gets its predefined id and a generated one.
     */
    private int getAppId(NotificationApp notificationApp) {
        Integer appId = -1;

        if (notificationApp.getUserId() == 0) {
            appId = Utils.getPredefinedAppId(notificationApp.getPackageName());
        }

        if (appId != -1) {
            return appId;
        } else {
            appId = generateAppID(notificationApp);
            return appId;
        }
    }

    /**
     * Returns the stored apps of one user. It returns null when the context, model number or
     * device id is missing, or when the query throws. The result is passed to
     * UserUtils.isAppExistInDb.
     */
    private ArrayList<NotificationApp> getAppListFromDbByUserId(int userId) {
        ArrayList<NotificationApp> tmpList = null;
        if (mContext != null && mDeviceType != null && mDeviceId != null) {
            try {
                AppDataRoomDatabase appDataRoomDatabase =
                        AppDataRoomDatabase.getDatabase(mContext, mDeviceType, mDeviceId);
                tmpList = appDataRoomDatabase.getAppListByUserId(userId);
            } catch (Exception ex) {
                NSHMLog.e(TAG, "getAppListFromDbByUserId", "execption occurred for userID: " +
                        userId + ", message: " + ex.getMessage());
            }
        } else {
            NSHMLog.i(TAG, "getAppListFromDbByUserId",
                    "can not access AppDataRoomDatabase, returning null");
        }
        return tmpList;
    }

    /**
     * Looks up the NS entry stored for user 0 under the default call package's own name; returns
     * null when no such entry exists.
     */
    private NotificationApp getDefaultCallAppForNonSamsung() {
        String defaultCallApp = PredefinedCallPackage.INSTANCE.getDefaultCallPackage();
        return mNSSupportedNotiAppMap.get(new Key(defaultCallApp, 0));
    }

    /**
     * If VZW messaging is supported, the VZW messaging app is set to default off.
     *
     * @param pkg
     */
    private boolean getDefaultSet(String pkg) {
        //False when vzw supported and vzw app otherwise system settings
        return !(mIsVZWMessageSupported &&
                pkg.equalsIgnoreCase("com.verizon.messaging.vzmsgs")) && mDefault;
    }

    /**
     * Synchronized on the class, so concurrent callers for one device id share a single instance.
     * A new instance has already posted mInitRunnable in its constructor. The check here posts a
     * second copy because the first has not run yet, and that copy finds mIsInitialized set and
     * returns. If an earlier init failed for lack of a device id or model number, each later call
     * posts another attempt.
     */
    public synchronized static NotificationManager getInstance(String deviceId) {
        NotificationManager notificationManager = mInstanceTable.get(deviceId);
        if (notificationManager == null) {
            notificationManager = new NotificationManager(deviceId);
            mInstanceTable.put(deviceId, notificationManager);
        }
        if (!notificationManager.isInitialized()) {
            notificationManager.initNotificationManager();
        }

        return notificationManager;
    }

    /**
     * When pkgName matches an always-allowed package, ignoring case, returns a new app object with
     * that package's predefined id; the object is not stored in any map. Returns null for every
     * other package.
     */
    private NotificationApp getNotificationAppIfAlwaysAllowed(String pkgName) {
        NotificationApp notificationApp = null;
        for (String name : alwaysAllowedAppArray) {
            if (name.equalsIgnoreCase(pkgName)) {
                String label = Utils.getLocaleApplicationLabel(mContext, name);
                notificationApp = new NotificationApp(name, label, 25, true);
                notificationApp.setAppId(Utils.getPredefinedAppId(pkgName));
                break;
            }
        }

        return notificationApp;
    }

    /**
     * Records the new dialer in PredefinedCallPackage before comparing; the previous value is only
     * used in the log. The "call" entry is rewritten only when its real package differs from the
     * new dialer, compared ignoring case.
     */
    private void handleDefaultDialerUpdateForNonSamsung(String defaultDialerPackage) {
        Key key = new Key("call", 0);

        NotificationApp callApp = mNSSupportedNotiAppMap.get(key);
        String previousDefaultDialer = PredefinedCallPackage.INSTANCE.getDefaultCallPackage();
        PredefinedCallPackage.INSTANCE.updateDefaultCallPackage(defaultDialerPackage);
        if (callApp != null) {
            if (!callApp.getRealPackageName().equalsIgnoreCase(defaultDialerPackage)) {
                NSHMLog.i(TAG, "handleDefaultDialerUpdateForNonSamsung", "From package: "
                        + previousDefaultDialer
                        + " | to: " + defaultDialerPackage);
                updateAppMapForCallAppNonSamsung(callApp, defaultDialerPackage);
            } else {
                NSHMLog.i(TAG, "handleDefaultDialerUpdateForNonSamsung", "No need to update as same app is selected as default dialer");
            }
        } else {
            NSHMLog.e(TAG, "handleDefaultDialerUpdateForNonSamsung", "no call package found in mNSSupportedNotiAppMap");
        }
    }

    /**
     * Same flow on the provider map's "call" entry; the null and equality checks are left to
     * updateAppMapForCallAppSamsung.
     */
    private void handleDefaultDialerUpdateForSamsung(String defaultDialerPackage) {
        NSHMLog.i(TAG, "handleDefaultDialerUpdateForSamsung","defaultDialerPackage: " + defaultDialerPackage);
        Key key = new Key("call", 0);

        NotificationApp callApp = mProviderSupportedNotiAppMap.get(key);
        String previousDefaultDialer = PredefinedCallPackage.INSTANCE.getDefaultCallPackage();
        PredefinedCallPackage.INSTANCE.updateDefaultCallPackage(defaultDialerPackage);
        updateAppMapForCallAppSamsung(callApp, defaultDialerPackage, previousDefaultDialer);
    }

    /**
     * Sets the default flags of provider and NS apps from the current default-on list and, on
     * first setup, their marks too, then queues saves of all lists. Band apps are not changed.
     * Before createAppList has finished it only logs.
     */
    private void handlePrepareAppList(boolean isOOBE) {

        NSHMLog.i(TAG, "handlePrepareAppList - isOOBE - " + isOOBE);

        if (mIsListCreated) {
            ArrayList<String> defaultOnPackageList = Utils.getDefaultOnPackageList();
            setDefaultOnApp(defaultOnPackageList, mProviderSupportedNotiAppMap, isOOBE);
            setDefaultOnApp(defaultOnPackageList, mNSSupportedNotiAppMap, isOOBE);

            saveAppListAll();

        } else {
            NSHMLog.e(TAG, "mIsListCreated false");
        }

    }

    /**
     * A device id counts as usable when it is non-null and non-empty; its format is not checked.
     */
    private boolean isDeviceIdValid(String deviceID) {
        boolean valid = true;

        if (deviceID == null || deviceID.isEmpty()) {
            valid = false;
        }

        return valid;
    }

    /**
     * Registers a listener under TAG with SWCompanionLinker. When a state reports Completed, the
     * band map is emptied at once on the listener's thread, the preloaded band list is written to
     * the database through NotiUtil, and a type 4 read is queued to refill the map. Until that
     * read runs on the handler, the band map is empty. Other states, and onEnd, do nothing.
     */
    private void listenToEachStateDuringOOBE() {
        NSHMLog.i(TAG, "listenToEachStateDuringOOBE", "Enter");
        SWCompanionLinker.INSTANCE.addInitStatusListener(TAG, new ISWInitStatusListener.Stub() {
            @Override
            public void onStart(String deviceId, int currentState) {
                NSHMLog.i(TAG, "listenToEachStateDuringOOBE", "currentState: " +
                        SWInitState.Companion.getStateBy(currentState));
                if (currentState == SWInitState.Completed.getValue()) {
                    // Clear the band app list before reloading it
                    nsBandSupportedAppMap.clear();

                    NSHMLog.i(TAG, "listenToEachStateDuringOOBE nsBandSupportedAppMap.size() " +
                            nsBandSupportedAppMap.size());

                    NotiUtil.saveFit3AppListToDB(deviceId);
                    sendMessageReadAppList(4, nsBandSupportedAppMap);
                }

            }

            @Override
            public void onEnd(String deviceId, int currentState) {

            }
        });
    }

    /**
     * Runs only on devices with telephony. Builds the virtual "call" app and takes its label from
     * the dialer's application info. It then sets the real package to PredefinedCallPackage's
     * default call package and adds the app to the provider map. Nothing is added when the
     * dialer's info or label cannot be read.
     */
    private void recoveryCallApps() {
        NSHMLog.FUNC_BEGIN(TAG, "recoveryCallApps");
        if (StatusUtils.supportTelephony(mContext)) {
            NotificationApp callApp = createVirtualApp("call", true);
            ApplicationInfo aInfo = Utils.getApplicationInfo(mContext, callApp.getRealPackageName(), 0);

            if (aInfo != null) {
                final String appLabel = Utils.getAppLabelFromApplicationInfo(mContext, aInfo);
                if (appLabel != null) {
                    callApp.setLabel(appLabel);
                    callApp.setRealPackageName(PredefinedCallPackage.INSTANCE.getDefaultCallPackage());
                    callApp.setMarkFromWhere(true, 4);
                    NSHMLog.i(TAG, "recoveryCallApps", "name: " + callApp.getLabel() + " package: " + callApp.getPackageName()
                            + " realPackage: " + callApp.getRealPackageName() + " mark: " + callApp.getMark());
                    addToMap(mProviderSupportedNotiAppMap, callApp);
                } else {
                    NSLog.e(TAG, "recoveryCallApps", "Name not found for " + callApp.getRealPackageName());
                }
            }
        }

        NSHMLog.FUNC_END(TAG, "recoveryCallApps");
    }

    /**
     * Returns true when packageName is the real package behind a virtual provider app. In that
     * case the virtual app is added to the provider map, or relabelled if already present. Returns
     * false when mVirtualProviderSupportedAppSet was not loaded or Utils.isSamsungDevice() is
     * false.
     */
    private boolean recoveryProviderSupportedAppsFromPM(String packageName) {
        boolean isFound = false;
        if (Utils.isSamsungDevice()) {
            String provider = null;
            if (mVirtualProviderSupportedAppSet != null) {
                provider = mVirtualProviderSupportedAppSet.get(packageName);
            } else {
                NSHMLog.e(TAG, "recoveryProviderSupportedAppsFromPM() - mVirtualProviderSupportedAppSet == null");
            }
            if (provider != null) {
                isFound = true;
                NSHMLog.i(TAG, "recoveryProviderSupportedAppsFromPM : " + packageName + " / " + provider);
                NotificationApp notificationApp = createVirtualApp(provider, true);
                notificationApp.setMarkFromWhere(true, 4);
                addToMap(mProviderSupportedNotiAppMap, notificationApp);
            }
        }

        return isFound;
    }

    /**
     * A virtual name is replaced by the real package, so the remove request names an installed
     * package for that user.
     */
    private void removeActiveNotiWhenBlocked(NotificationApp app) {
        String pkgName = app.getPackageName();
        if (Utils.isVirtualPackageName(pkgName)) {
            pkgName = app.getRealPackageName();
        }
        NSLog.i(TAG, "removeActiveNotiWhenBlocked", "package: " + pkgName + " userID: "
                + app.getUserId());

        NotiRemoveProcessManager.INSTANCE.removeNotiFromPhoneWhenAppIsBlockedFromBand(pkgName, app.getUserId());
    }

    /**
     * Queues one save per map. Each is skipped while the list is not built, or while a save of the
     * same type is already waiting.
     */
    private void saveAppListAll() {
        NSHMLog.i(TAG, "saveAppListAll");
        sendMessageSaveAppList(2, mNSSupportedNotiAppMap);
        sendMessageSaveAppList(1, mProviderSupportedNotiAppMap);
        sendMessageSaveAppList(4, nsBandSupportedAppMap);
    }

    /**
     * Sends the silent phone alert option intent through BroadcastHelper.
     */
    private void sendBroadCastForMuteNotiOnPhone() {
        NSHMLog.i(TAG, "setSilentPhoneAlert : ACTION_NOTIFICATION_SILENT_PHONE_ALERT_OPTION");
        Intent intent = new Intent("android.intent.hostmanager.action.NOTIFICATION_SILENT_PHONE_ALERT_OPTION");
        BroadcastHelper.sendBroadcast(mContext, intent);
    }

    /**
     * Queues message 101 with the list type in arg1 and the map itself, not a copy, in obj.
     * Whatever the handler does with it acts on the manager's own map.
     */
    private void sendMessageReadAppList(final int notiType, ConcurrentHashMap<Key, NotificationApp> appList) {
        if (mNotificationHandler != null) {
            Message message = mNotificationHandler.obtainMessage(101);
            message.arg1 = notiType;
            message.obj = appList;
            mNotificationHandler.sendMessage(message);
        } else {
            NSHMLog.e(TAG, "mNotificationHandler is null");
        }
    }

    /**
     * Uses message id 120 plus the type, for example 122 for NS apps, so that hasMessages can find
     * a pending save. A second request while one is waiting is dropped, since the waiting message
     * already holds the same map object. Saves are refused entirely until mIsListCreated is set,
     * so no save is queued for a half-built map.
     */
    private void sendMessageSaveAppList(final int notiType, ConcurrentHashMap<Key, NotificationApp> appList) {
        if(mIsListCreated) {
            if (mNotificationHandler != null) {
                // save message id is 120 + list type
                if (!mNotificationHandler.hasMessages(120 + notiType)) {
                    Message message =
                            mNotificationHandler.obtainMessage(120 + notiType);
                    message.arg1 = notiType;
                    message.obj = appList;
                    mNotificationHandler.sendMessage(message);
                } else {
                    NSHMLog.i(TAG, "save message for " + NSConstants.getNotiTypeString(notiType) + " already in queue");
                }
            } else {
                NSHMLog.e(TAG, "mNotificationHandler is null");
            }
        } else {
            NSHMLog.e(TAG, "List is not created yet.");
        }
    }

    /**
     * Queues message 109 with the setting code in arg1, the value as 1 or 0 in arg2, and the model
     * number in obj.
     */
    private void sendMessageToStoreSetting(int type, boolean value) {
        Message message = mNotificationHandler.obtainMessage(109);
        message.arg1 = type;
        message.arg2 = value ? 1 : 0;
        message.obj = mDeviceType;
        mNotificationHandler.sendMessage(message);
    }

    /**
     * Sorts the given list in place with NotificationAppComparator and returns that same list.
     */
    private ArrayList<NotificationApp> sortingAppList(ArrayList<NotificationApp> arAllAppList) {
        NSHMLog.i(TAG, "sortingAppList()");
        Collections.sort(arAllAppList, new NotificationAppComparator());
        return arAllAppList;
    }

    /**
     * Repoints the NS "call" entry to a new dialer. If the old dialer was neither of the two
     * packages named in the condition, the new dialer's own NS entry is removed, because "call"
     * now stands for it. If the old dialer was one of those two, it gets its own type 2 entry
     * again, with a fresh id and its default-on state as mark, since combineCallApp had folded it
     * into "call". Then the call entry is relabelled and saved.
     */
    private void updateAppMapForCallAppNonSamsung(
            NotificationApp callApp, String defaultDialerPackage) {
        if (!callApp.getRealPackageName().equalsIgnoreCase("com.miui.notes") &&
        !callApp.getRealPackageName().equalsIgnoreCase("com.android.contacts")) {
            Key key = new Key(defaultDialerPackage, 0);
            final NotificationApp removedApp = mNSSupportedNotiAppMap.remove(key);

            if (removedApp != null) {
                NSHMLog.i(TAG, "updateAppMapForCallAppNonSamsung",
                        "remove app from map [label: " + removedApp.getLabel() +
                        " | appId: " + removedApp.getAppId() + "]");
            }
        } else {
            NotificationApp thirdPartyDialerApp = new NotificationApp(0,
                    callApp.getRealPackageName(),
                    callApp.getLabel(),
                    2);
            thirdPartyDialerApp.setAppId(getAppId(thirdPartyDialerApp));
            thirdPartyDialerApp.setMark(Utils.isDefaultOn(callApp.getRealPackageName()));

            Key key = new Key(callApp.getRealPackageName(), 0);
            mNSSupportedNotiAppMap.put(key, thirdPartyDialerApp);
            sendMessageInsertOrUpdateApp(2, thirdPartyDialerApp);
        }
        final String appLabel = Utils.getPackageLabel(mContext, defaultDialerPackage);
        Key key = new Key("call", 0);

        callApp.setLabel(appLabel);
        callApp.setRealPackageName(defaultDialerPackage);

        mNSSupportedNotiAppMap.put(key, callApp);

        sendMessageInsertOrUpdateApp(2, callApp);
        // The list-item broadcast is posted, so it goes out after the save message queued just
        // before it.
        mNotificationHandler.post(() -> {
            Utils.notifyListItemUpdated(mContext, callApp.getAppId(), callApp.getMark(), true);
        });
        NSHMLog.i(TAG, "updateAppMapForCallAppNonSamsung",
                "lable: " + callApp.getLabel() + " | package: " + callApp.getPackageName() +
                        " | real package: " + callApp.getRealPackageName() +
                        " | appId: " + callApp.getAppId() + " | mark: " + callApp.getMark());
    }

    /**
     * Changes the label and real package of the provider "call" entry only when the dialer really
     * changed. The entry stays under the same key, so only the save message and the posted
     * list-item broadcast are needed.
     */
    private void updateAppMapForCallAppSamsung(
            NotificationApp callApp, String defaultDialerPackage, String previousDefaultDialer) {
        if (callApp != null) {
            if (!callApp.getRealPackageName().equalsIgnoreCase(defaultDialerPackage)) {
                NSHMLog.i(TAG, "updateAppMapForCallAppSamsung",
                        "From package: " + previousDefaultDialer
                        + " | to: " + defaultDialerPackage);

                final String appLabel = Utils.getPackageLabel(mContext, defaultDialerPackage);
                callApp.setLabel(appLabel);
                callApp.setRealPackageName(defaultDialerPackage);

                sendMessageInsertOrUpdateApp(1, callApp);
                mNotificationHandler.post(() -> {
                    Utils.notifyListItemUpdated(mContext, callApp.getAppId(), callApp.getMark(), true);
                });
            } else {
                NSHMLog.i(TAG, "updateAppMapForCallAppSamsung", "No need to update as same app is selected as default dialer");
            }
        } else {
            NSHMLog.e(TAG, "updateAppMapForCallAppSamsung", "Call app is not found from map");
        }
    }

    /**
     * A virtual app is labelled from its real package. When the package manager does not know the
     * package, the locale label from Utils is used instead, and the old label stays if that one is
     * null too.
     */
    private void updateAppNameForNotificationApp(Context context, NotificationApp notificationApp) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = notificationApp.getPackageName();

        if (notificationApp.isVirtualApp()) {
            String rPkgName = notificationApp.getRealPackageName();
            packageName = rPkgName;
        }

        try {
            String appName = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(packageName, 0)).toString();
            notificationApp.setLabel(appName);
        } catch (PackageManager.NameNotFoundException ne) {
            NSHMLog.i(TAG, "updateAppNameForNotificationApp() - NameNotFound : " + notificationApp.getPackageName());

            final String appName = Utils.getLocaleApplicationLabel(context, packageName);
            if (appName != null) {
                notificationApp.setLabel(appName);
            }
        }
    }

    /**
     * Relabels band apps from app resources looked up by app id minus 20. Example: an app with id
     * 120 is looked up as 100. A null resource label leaves the stored label in place. It runs on
     * the caller's thread each time type 3 or type 4 is listed.
     */
    private void updateBandSupportedAppListWithLocaleLanguage() {
        NSHMLog.i(TAG, "updateBandSupportedAppListWithLocaleLanguage");
        for (NotificationApp notificationApp : nsBandSupportedAppMap.values()) {
            int originalAppId = notificationApp.getAppId() - 20;
            String fit3AppLabelFromResource = AppsUtils.Companion.getAppNameFromResource(
                    originalAppId, mContext);
            NSLog.i(TAG, "updateBandSupportedAppListWithLocaleLanguage: original appID " +
                    notificationApp.getAppId() + " modified appID " + originalAppId +
                    " label " + fit3AppLabelFromResource);

            if (fit3AppLabelFromResource != null) {
                notificationApp.setLabel(fit3AppLabelFromResource);
            }
        }
    }

    /**
     * For each preloaded band app, the stored row with the same package is put in the map instead,
     * so the stored marks are kept. Preloaded apps without a stored row are put in as they were
     * built. Keys always come from the preloaded app's package and user id.
     */
    private void updateBandSupportedAppMap(
            List<NotificationApp> bandPreLoadedAppList,
            ArrayList<NotificationApp> nsBandSupportedAppListFromDB) {
        NSHMLog.i(TAG, "updateBandSupportedAppMap:: enter");
        for (NotificationApp fit3NotificationApp : bandPreLoadedAppList) {
            boolean isPackageMatch = false;
            for (NotificationApp notificationAppFromDB : nsBandSupportedAppListFromDB) {
                if (fit3NotificationApp.getPackageName().equals(notificationAppFromDB.getPackageName())) {
                    nsBandSupportedAppMap.put(
                            new Key(fit3NotificationApp.getPackageName(),
                                    fit3NotificationApp.getUserId()), notificationAppFromDB);
                    NSHMLog.i(TAG, "updateBandSupportedAppMap:: entering from DB" +
                            nsBandSupportedAppMap.get(new Key(fit3NotificationApp.getPackageName(),
                                    fit3NotificationApp.getUserId())));
                    isPackageMatch = true;
                    break;
                }
            }
            if (!isPackageMatch) {
                // add new value.
                nsBandSupportedAppMap.put(
                        new Key(fit3NotificationApp.getPackageName(),
                                fit3NotificationApp.getUserId()), fit3NotificationApp);
                NSHMLog.i(TAG, "updateBandSupportedAppMap:: entering " +
                        nsBandSupportedAppMap.get(
                                new Key(fit3NotificationApp.getPackageName(),
                                        fit3NotificationApp.getUserId())));
            }
        }
    }

    /**
     * Adds the apps of every user other than 0 to the NS map. Packages in the virtual name mapping
     * are labelled from their mapped name, and other packages from their application info. An app
     * already stored for that user is reused from its database row, keeping its id and mark.
     * Otherwise a new type 2 app is built, and it is added unless Utils.isKnoxExcludeApp rejects
     * it.
     */
    private void updateMoreAppListForKnox(ConcurrentHashMap<NotificationApp.Key, NotificationApp> moreListAppMap) {

        // check with new real name app map
        Map<String, String> virtualKnoxNameRealAppMapping =
                Utils.prepareVirtualNameAppMap(mContext);
        Set<String> keySetKnox = virtualKnoxNameRealAppMapping.keySet();
        ArrayList<Integer> integerList = Utils.getUserIds(mContext);
        for (int userId : integerList) {
            if (userId != 0) {
                NSHMLog.i(TAG, "updateMoreAppListForKnox", "get apps for user: " + userId);
                final List<ResolveInfo> processedPkgList =
                        Utils.getListOfApplicableApps(mContext, userId);
                if (processedPkgList != null) {
                    ArrayList<NotificationApp> tmpList = getAppListFromDbByUserId(userId);
                    for (ResolveInfo resolvedInfo : processedPkgList) {
                        String pkgName = resolvedInfo.activityInfo.applicationInfo.packageName;
                        String appName = "";

                        if (keySetKnox.contains(pkgName)) {
                            NSHMLog.i(TAG, "Found, App with virtual name added in knox: " + pkgName);
                            appName = Utils.getLocaleApplicationLabel(mContext,
                                    virtualKnoxNameRealAppMapping.get(pkgName)
                            );
                        } else {
                            appName = Utils.getAppLabelFromApplicationInfo(
                                    mContext,
                                    resolvedInfo.activityInfo.applicationInfo);
                        }
                        if (appName != null) {
                            Pair notificationAppCharData =
                                    UserUtils.isAppExistInDb(pkgName, tmpList);
                            if ((Boolean) notificationAppCharData.getFirst()) {
                                // app already stored in db, reuse it
                                addToMap(mNSSupportedNotiAppMap,
                                        (NotificationApp) notificationAppCharData.getSecond());
                            } else {
                                // step-3 build notification object
                                NotificationApp notificationApp =
                                        new NotificationApp(userId, pkgName, appName,
                                                25
                                                , getDefaultSet(pkgName),
                                                2);

                                // step-4 check if it is not excluded and add to list
                                NSHMLog.i(TAG, "pkg : " + pkgName + " label : " + appName);
                                if (Utils.isKnoxExcludeApp(notificationApp)) {
                                    NSHMLog.i(TAG, "knox exclude app");
                                } else {
                                    addToMap(mNSSupportedNotiAppMap, notificationApp);
                                }
                            }
                        } else {
                            NSHMLog.e(TAG, "updateMoreAppListForKnox",
                                    "Name not found for pkg: " + pkgName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one extra type 2 app that is switched on: the phone app, or, for the manufacturer named
     * in the Build.MANUFACTURER check, the mms service app. The phone app's info is read first, so
     * if it is missing, nothing is added even for that manufacturer.
     */
    private void updateMoreAppListForNonSamsung(ConcurrentHashMap<NotificationApp.Key, NotificationApp> moreListAppMap) {
        final PackageManager packageManager = mContext.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    "com.android.phone", 0);
            String appName;
            NotificationApp notificationApp;
            if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                NSHMLog.i(TAG, "[vivo] detected - add mms service app to list");
                appName = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo("com.android.mms.service", 0)).toString();
                notificationApp =
                        new NotificationApp("com.android.mms.service", appName,
                                25, true,
                                2);
            } else {
                appName = packageManager.getApplicationLabel(applicationInfo).toString();
                notificationApp =
                        new NotificationApp("com.android.phone", appName,
                                25, true,
                                2);
            }
            addToMap(mNSSupportedNotiAppMap, notificationApp);
        } catch (PackageManager.NameNotFoundException ne) {
            ne.printStackTrace();
        }
    }

    /**
     * Computes the default on value from the default-on list or from
     * Utils.getDefaultAppAlertOnOffValue over all lists. Stored settings are kept, except that
     * when exactly one app matches the package, the stored on/off is aligned with that default;
     * with two or more matches the user's value stays. Without stored settings, a default entry is
     * created. Example: a package present once, stored off and default on, is switched on and
     * returned.
     */
    public AlertSettings addDefaultAlertSettings(String pkgName) {
        final ArrayList<NotificationApp> allAppList =
                getNotificationList(3, false);
        final ArrayList<String> defaultOnPackageList = Utils.getDefaultOnPackageList();
        boolean defaultOn =
                Utils.isDefaultOnApp(defaultOnPackageList, pkgName) ||
                Utils.getDefaultAppAlertOnOffValue(allAppList, pkgName);

        AlertSettings alertSettings;
        if (mAlertSettingsRepository.hasAlertSettings(pkgName)) {
            int count = Utils.getSameAppCount(allAppList, pkgName);
            if (count == 1) {
                // 한개의 패키지만 있을 경우에 Default에 따라 갱신
                boolean alertOn = mAlertSettingsRepository.getAppAlertOnOff(pkgName);
                if (alertOn != defaultOn) {
                    mAlertSettingsRepository.setAppAlertOnOff(pkgName, defaultOn, false);
                    NSHMLog.i(TAG, "addDefaultAlertSettings() - update AlertOnOff to " + defaultOn + " about " + pkgName);
                }
            }
            alertSettings = mAlertSettingsRepository.getAlertSettings(pkgName);
        } else {
            alertSettings = mAlertSettingsRepository.addDefaultAlertSettings(pkgName, defaultOn);
        }

        return alertSettings;
    }

    /**
     * Adds an app from another user profile to the NS map if it is not there yet, assigning its id
     * only at that point. It then queues the save, reruns combineCallApp in case the app is the
     * dialer, and announces the list change. Install history is written first on
     * ACTION_PACKAGE_ADDED, whether or not the app is new.
     */
    public void addMultiUserNonSamsungApp(NotificationApp app, String actionPerformed) {
        NSLog.i(TAG, "addMultiUserNonSamsungApp", "packageName: " + app.getPackageName() + " userID: " + app.getUserId());
        if (Intent.ACTION_PACKAGE_ADDED.equals(actionPerformed)) {
            if (statisticsDB != null) {
                statisticsDB.insertRecentlyInstalledHistory(mContext, new RecentlyInstalledHistory(app.getUserId(), app.getPackageName(), System.currentTimeMillis()));
            }
        }
        if (Utils.getAppFromMap(mNSSupportedNotiAppMap, app.getPackageName(),
                app.getUserId()) != null) {
            NSLog.i(TAG, "addMultiUserNonSamsungApp", "Already exist in app map, so not " +
                    "adding package: " + app.getPackageName() + " userId: " + app.getUserId());
        } else {
            Key key = new Key(app.getPackageName(), app.getUserId());
            // Set appId
            app.setAppId(getAppId(app));
            mNSSupportedNotiAppMap.put(key, app);
            // add the app to the db with updaetd key and values
            sendMessageInsertOrUpdateApp(2, app);
            NSLog.i(TAG, "addMultiUserNonSamsungApp", "added to NsSupported app map for package: " +
                    app.getPackageName() + " userId: " +  app.getUserId());

            combineCallApp();
            Utils.notifyListUpdated(mContext);
        }
    }

    /**
     * Handles an added or changed package. Calendar and alarm packages are renamed to their
     * virtual names first, so history, maps and ids use the virtual name. Provider-supported
     * packages go to the provider map, where an existing entry is relabelled and saved again;
     * excluded packages are ignored; every other package is added to the NS map once per package
     * and user. The provider path always ends with combineCallApp and a list-updated broadcast,
     * the NS path only when it adds.
     */
    @Override
    public void checkAndAddPackage(NotificationApp notificationApp, String actionPerformed) {
        NSHMLog.FUNC_BEGIN(TAG,
                "checkAndAddPackage() - pkgName: " + notificationApp.getPackageName() +
                ", userId: " + notificationApp.getUserId());
        if (Utils.isSamsungCalendarApp(mContext, notificationApp.getPackageName())) {
            notificationApp.setPackageName("calendar");
        } else if (Utils.isSamsungAlarmApp(mContext, notificationApp.getPackageName())) {
            notificationApp.setPackageName("alarm");
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(actionPerformed)) {
            if (statisticsDB != null) {
                statisticsDB.insertRecentlyInstalledHistory(mContext, new RecentlyInstalledHistory(notificationApp.getUserId(), notificationApp.getPackageName(), System.currentTimeMillis()));
            }
        }
        if (Utils.isProvioderSupportedApp(mContext, notificationApp.getPackageName())) {
            NSHMLog.i(TAG, "Normal App : " + notificationApp.getPackageName());
            NotificationApp matchedNotiApp = Utils.getAppFromMap(mProviderSupportedNotiAppMap, notificationApp.getPackageName(),
                    notificationApp.getUserId());
            if ( matchedNotiApp != null) {
                updateAppNameForNotificationApp(mContext, matchedNotiApp);
                notificationApp = matchedNotiApp;
            } else {
                notificationApp.setAppId(getAppId(notificationApp));
                notificationApp.setAppType(1);
                Key key = new Key(notificationApp.getPackageName(), notificationApp.getUserId());
                mProviderSupportedNotiAppMap.put(key, notificationApp);
            }
            // add the app to the db with updaetd key and values
            sendMessageInsertOrUpdateApp(1, notificationApp);
            combineCallApp();
            Utils.notifyListUpdated(mContext);

        } else if(Utils.isExcludeApp(notificationApp)) {
            NSHMLog.e(TAG, "app is exlclude app");
        } else {
            //Check whether package exists in mNSSupportedApps
            if (Utils.getAppFromMap(mNSSupportedNotiAppMap, notificationApp.getPackageName(),
                            notificationApp.getUserId()) != null) {
                //Entry already exists
                NSHMLog.i(TAG, "NOT added");
            } else {
                notificationApp.setAppId(getAppId(notificationApp));
                notificationApp.setAppType(2);
                Key key = new Key(notificationApp.getPackageName(), notificationApp.getUserId());
                mNSSupportedNotiAppMap.put(key, notificationApp);
                // add the app to the db with updaetd key and values
                sendMessageInsertOrUpdateApp(2, notificationApp);
                NSHMLog.i(TAG, "[MORE] added to more notification list");
                combineCallApp();
                Utils.notifyListUpdated(mContext);
            }
        }
    }

    /**
     * Removes the history first. Then it removes the entry for this package and user from the NS
     * map or, if it is absent there, from the provider map; the band map is not searched. A
     * removed app goes to the handler in message 107. The count is taken after removal, so it
     * counts the remaining instances: with installs for users 0 and 10, removing user 10 leaves 1
     * and deletes the alert settings. The call-app check runs even when nothing was removed.
     */
    @Override
    public void checkAndRemovePackage(String pkg, int userId) {
        NSHMLog.i(TAG, "checkAndRemovePackage() - pkg: " + pkg + ", userId: " + userId);
        Key key = new Key(pkg, userId);
        String listName = "";
        //remove from history also
        removeInstalledAppHistory(userId, pkg);

        NotificationApp notificationApp = mNSSupportedNotiAppMap.remove(key);
        if (notificationApp == null) {
            notificationApp = mProviderSupportedNotiAppMap.remove(key);
            listName = "ProviderSupportedList";
        } else {
            listName = "NSSupportedList";
        }

        if (notificationApp != null) {
            Message message =
                    mNotificationHandler.obtainMessage(107);
            message.arg1 = 0;
            message.obj = notificationApp;
            mNotificationHandler.sendMessage(message);

            int count = Utils.getSameAppCount(getNotificationList(3, false), notificationApp.getPackageName());
            NSHMLog.i(TAG, "checkAndRemovePackage() - appCount: " + count);
            if (count < 2) {
                mAlertSettingsRepository.removeAlertSettings(notificationApp.getPackageName());
            }
            NSHMLog.i(TAG, "removed from: " + listName);
        }

        checkIfDefaultCallAppRemoved(pkg, userId);

        if (notificationApp != null) {
            Utils.notifyListUpdated(mContext);
        }
    }

    /**
     * Writes the sorted NS and provider lists, then the settings, then the capabilities to prw.
     * Any exception stops the dump and is only logged.
     */
    @Override
    public void dumpNotificationData(PrintWriter prw) {
        NSHMLog.FUNC_BEGIN(TAG, "dumpNotificationData");

        if (mContext == null) {
            NSHMLog.i(TAG, "dumpNotificationData() - mContext is null");
            if (prw != null) {
                prw.println("dumpNotificationData() - mContext is null");
            }
            return;
        }

        try {
            ArrayList<NotificationApp> alertApps =
                    getNotificationList(2, true);
            ArrayList<NotificationApp> normalApps =
                    getNotificationList(1, true);

            // Dump list now
            DumpUtils.dumpAppList(prw, normalApps, alertApps);

            NotificationSettings notificationSettings = getNotificationSettings();

            DumpUtils.printSettings(prw, notificationSettings);

            NotiCapabilities notiCapabilities = getNotiCapabilities();

            DumpUtils.printNotiCapabilities(prw, notiCapabilities);
        } catch (Exception ex) {
            NSHMLog.i(TAG, "dumpNotificationData() - error " + ex);
        }

        NSHMLog.FUNC_END(TAG, "dumpNotificationData");
    }

    /**
     * When the context, device id or model number is missing, each one is filled in and stored in
     * its field before the same repository call. The context comes from HMApplication, the device
     * id from the last connected Bluetooth address, and the model number from BandInfoManager. The
     * stored values remain in place for later calls.
     */
    public NotificationAlertDetail getAlertSettingsByPackage(String packageName) {
        NSLog.i(TAG, "getAlertSettingsByPackage - packageName: " + packageName);

        NotificationAlertDetail alertSettingsByPackage;
        if(mContext != null && mDeviceId != null && mDeviceType != null) {
            NSLog.i(TAG, "getAlertSettingsByPackage - calling repository");
            alertSettingsByPackage = mAlertSettingsRepository.getDetailByPackage(
                    packageName, mContext, mDeviceId, mDeviceType
            );
        } else {
            if(mContext == null) {
                NSLog.e(TAG, "getAlertSettingsByPackage - context is null, so get context");
                mContext = HMApplication.getAppContext();
            }

            if(mDeviceId == null) {
                NSLog.e(TAG, "getAlertSettingsByPackage - mDeviceId is null, so get mDeviceId");
                mDeviceId = HMApplication.getWearableConnectionMgr().getLastConnectedBtAddress();
            }

            if(mDeviceType == null) {
                NSLog.e(TAG, "getAlertSettingsByPackage - mDeviceType is null, so get mDeviceType");
                mDeviceType = BandInfoManager.getInstance().getModelNumber(mDeviceId);
            }

            NSLog.i(TAG, "getAlertSettingsByPackage - mDeviceId: " + mDeviceId + " mDeviceType: "
                    + mDeviceType + " call repository now");
            alertSettingsByPackage = mAlertSettingsRepository.getDetailByPackage(
                    packageName, mContext, mDeviceId, mDeviceType
            );
        }
        NSLog.i(TAG, "getAlertSettingsByPackage - alertSettingsByPackage: " + alertSettingsByPackage);
        return alertSettingsByPackage;
    }

    public AlertSettings getAppAlertSettings(String packageName) {
        return mAlertSettingsRepository.getAlertSettings(packageName);
    }

    /**
     * Returns the live provider map for type 1 and the live NS map for type 2, and null for any
     * other type, including 4. Changes made through the returned map change the manager's state.
     */
    public ConcurrentHashMap<Key, NotificationApp> getAppMapBasedOnAppType(Integer appType) {
        if(appType == 1) {
            return mProviderSupportedNotiAppMap;
        } else if(appType == 2) {
            return mNSSupportedNotiAppMap;
        }
        return null;
    }

    /**
     * Searches the NS apps first, then the provider apps, for an exact package name match
     * regardless of user id. Returns the first label found, or null.
     */
    public String getAppNameByPackageNameFromAppMap(String packageName) {
        String appName = null;
        for(NotificationApp app : mNSSupportedNotiAppMap.values()) {
            if(app.getPackageName().equals(packageName)) {
                appName = app.getLabel();
                break;
            }
        }

        if(appName == null) {
            for(NotificationApp app : mProviderSupportedNotiAppMap.values()) {
                if(app.getPackageName().equals(packageName)) {
                    appName = app.getLabel();
                    break;
                }
            }
        }

        NSLog.i(TAG, "getAppNameByPackageNameFromAppMap", "returning app name: " + appName);
        return appName;
    }

    /**
     * Passes the current device id and model number to NotificationBNRUtil; the model number is
     * still null before init has resolved it.
     */
    public ArrayList<String> getFilesForBNR() {
        NSHMLog.FUNC_BEGIN(TAG, "getFilesForBNR");
        return NotificationBNRUtil.getFilesForBNR(mDeviceId, mDeviceType);
    }

    /**
     * Returns the frequent apps from the statistics database, or an empty list before it is
     * opened. When CommonUtils.isSamsungDevice() is false and getDefaultCallAppForNonSamsung finds
     * an entry, the first "call" entry for user 0 is renamed to that entry's package name.
     */
    public List<MostFrequentApp> getFrequentNotificationApps() {
        NSHMLog.FUNC_BEGIN(TAG, "getFrequentNotificationApps");
        if (statisticsDB != null) {
            ArrayList<MostFrequentApp> mostFrequentApps = statisticsDB.getFrequentNotificationApps();

            if (!CommonUtils.isSamsungDevice()) {
                NotificationApp defaultCallApp = getDefaultCallAppForNonSamsung();

                if (defaultCallApp != null) {
                    for (MostFrequentApp app : mostFrequentApps) {
                        if ("call".equals(app.getPackageName())
                                && app.getUserId() == 0) {
                            app.setPackageName(defaultCallApp.getPackageName());
                            break;
                        }
                    }
                }
            }
            return mostFrequentApps;
        } else {
            return new ArrayList<>();
        }
    }

    public boolean getIsBandChanrging() {
        return mIsBandChanrging;
    }

    public boolean getIsBandOnHand() {
        return mIsBandOnHand;
    }

    /**
     * Counts the marked provider and NS apps; band apps are not counted. Returns 0 before the list
     * is created.
     */
    @Override
    public int getMarkedAppsCount() {
        int count = 0;
        if(mIsListCreated) {
            ArrayList<NotificationApp> apps = new ArrayList<>();
            if (mProviderSupportedNotiAppMap != null) {
                apps.addAll(mProviderSupportedNotiAppMap.values());
            }
            if (mNSSupportedNotiAppMap != null) {
                apps.addAll(mNSSupportedNotiAppMap.values());
            }
            for (NotificationApp app : apps) {
                if (app.getMark()) {
                    count++;
                }
            }
        } else {
            NSHMLog.i(TAG, "getMarkedAppsCount() - list not yet created");
        }
        return count;
    }

    /**
     * Applies to the recent history list the same renaming of the "call" entry that
     * getFrequentNotificationApps applies to frequent apps.
     */
    public List<NotificationHistory> getMostRecentApps() {
        NSHMLog.FUNC_BEGIN(TAG, "getMostRecentApps");
        if (statisticsDB != null) {
            ArrayList<NotificationHistory> mostRecentApps =
                    statisticsDB.getMostRecentApps(NSConstants.NotificationHistoryType.RECENTLY);

            if (!CommonUtils.isSamsungDevice()) {
                NotificationApp defaultCallApp = getDefaultCallAppForNonSamsung();

                if (defaultCallApp != null) {
                    for (NotificationHistory app : mostRecentApps) {
                        if ("call".equals(app.getPackageName())
                                && app.getUserId() == 0) {
                            app.setPackageName(defaultCallApp.getPackageName());
                            break;
                        }
                    }
                }
            }
            return mostRecentApps;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Filters the live NS map by the current default-on list. It checks isInitialized, which is
     * set at the start of init, rather than mIsListCreated.
     */
    public ArrayList<NotificationApp> getNSSupportedDefaultOnAppList() {
        NSHMLog.FUNC_BEGIN(TAG, "getNSSupportedDefaultOnAppList");
        if (!isInitialized()) {
            NSHMLog.e(TAG, "getNSSupportedDefaultOnAppList() - list not initialized, returning null");
            return null;
        }
        ArrayList<NotificationApp> defaultOnNSAppList = new ArrayList<>();
        ArrayList<String> defaultOnPackageList = Utils.getDefaultOnPackageList();
        for (NotificationApp notificationApp : mNSSupportedNotiAppMap.values()) {
            if (Utils.isDefaultOnApp(defaultOnPackageList, notificationApp.getPackageName())) {
                defaultOnNSAppList.add(notificationApp);
            }
        }

        return defaultOnNSAppList;
    }

    /**
     * Looks the package up for user 0, first in the provider map and then in the NS map, whatever
     * userId is passed. Returns null for a null or empty name.
     */
    public NotificationApp getNotiAppByVirtualPackageForProviders(int userId, String packageName) {
        NSLog.i(TAG, "getNotiAppByVirtualPackageForProviders",
                "userId: " + userId + " packageName: " + packageName);
        if (packageName == null || packageName.length() == 0) {
            NSLog.e(TAG, "getNotiAppByVirtualPackageForProviders",
                    "parameter packageName is invalid, so returning null");
            return null;
        }

        NotificationApp notificationApp = Utils.getAppFromMap(mProviderSupportedNotiAppMap, packageName, 0);
        if (notificationApp == null) {
            notificationApp = Utils.getAppFromMap(mNSSupportedNotiAppMap, packageName, 0);
        }
        return notificationApp;
    }

    /**
     * Needs a usable device id. A missing model number is looked up once more and cached in
     * mDeviceType before NotificationCapabilityManager is asked. Null is returned if the model
     * number is still missing.
     */
    @Override
    public NotiCapabilities getNotiCapabilities() {
        NSHMLog.i(TAG, "getNotiCapabilities() - mDeviceId: " + mDeviceId);
        NotiCapabilities notiCapabilities = null;
        if (!isDeviceIdValid(mDeviceId)) {
            NSHMLog.e(TAG, "getNotiCapabilities() - mDeviceId not valid, returning null");
            return notiCapabilities;
        }

        if (mDeviceType == null) {
            NSHMLog.i(TAG, "getNotiCapabilities() - mDeviceType null, trying to det it again");
            mDeviceType = BandInfoManager.getInstance().getModelNumber(mDeviceId);
            if(mDeviceType == null) {
                NSHMLog.e(TAG, "getNotiCapabilities() - mDeviceType null, returning null");
                return notiCapabilities;
            }
        }

        notiCapabilities =
                mNotificationCapabilityManager.getNotiCapabilities(mDeviceId, mDeviceType);

        return notiCapabilities;
    }

    /**
     * Searches all three maps. When nothing matches, two ids get a new user 0 app that is not
     * stored in any map: the predefined id of the second package in alwaysAllowedAppArray, and the
     * predefined id of this application's own package. Any other unknown id yields null.
     */
    @Override
    public NotificationApp getNotificationAppByAppId(int appId) {
        NSHMLog.FUNC_BEGIN(TAG, "getNotificationAppByAppId");
        String packageName = mContext.getPackageName();
        NotificationApp notificationApp = getAppFromAllLists(appId);

        if (notificationApp == null) {
            if (appId == Utils.getPredefinedAppId("com.sec.android.GeoLookout")) {
                notificationApp = new NotificationApp();
                notificationApp.setPackageName("com.sec.android.GeoLookout");
                notificationApp.setUserId(0);
                notificationApp.setAppId(appId);
            }
        }
        // Respond if this app itself is marked on Band
        if (notificationApp == null) {
            if (appId == Utils.getPredefinedAppId(packageName)) {
                notificationApp = new NotificationApp();
                notificationApp.setPackageName(packageName);
                notificationApp.setUserId(0);
                notificationApp.setAppId(appId);
            }
        }

        if (notificationApp == null) {
            NSHMLog.e(TAG, "Notification for appid [" + appId + "] is not found");
        }
        return notificationApp;
    }

    /**
     * Decides whether a notification may be forwarded and builds what goes with it. The
     * always-allowed list is checked only when bit 2 of notiType is set. Otherwise, or when that
     * check misses, the telecom server package is treated as the phone app, and isExistAndMarked
     * must find a marked app. Returns null when nothing allows the notification.
     */
    @Override
    public NotificationInfo getNotificationInfo(int userId, String packageName, int notiType) {
        NSHMLog.i(TAG,
                "getNotificationInfo [" + packageName + "] usrerId : " + userId + " notiType : " +
                        notiType);

        NotificationInfo notiInfo = null;

        NotificationApp notiApp = null;
        if ((notiType & 2) > 0) {
            notiApp = getNotificationAppIfAlwaysAllowed(packageName);
        }

        if (notiApp == null) {
            if ("com.android.server.telecom".equals(packageName)) {
                packageName = "com.android.phone";
            }
            notiApp = isExistAndMarked(userId, packageName, notiType);
        }

        if (notiApp != null) {
            // smart assistant notifications are never shown while using the phone
            boolean isShowWhileUsingPhone =
                    !("com.samsung.android.application.smartassistant".equalsIgnoreCase(packageName));

            // For every other package, the value comes from setting 1, the setting that
            // setShowWhileUsingPhone saves.
            if (isShowWhileUsingPhone) {
                isShowWhileUsingPhone =
                        NotificationSettingsManager.INSTANCE.getNotificationSettingValue(1);
            }

            // appCount stays -1 when there are no alert settings. When the package appears fewer
            // than twice in the provider and NS maps, the returned alert settings are switched on.
            // Example: a single install gives a count of 1 and forces them on; installs for users
            // 0 and 10 give 2 and keep the stored value.
            int appCount = -1;
            AlertSettings appAlertSettings =
                    mAlertSettingsRepository.getAlertSettings(Utils.getVirtualPackageName(packageName));
            if (appAlertSettings != null) {
                appCount = getAppCount(packageName);
                if (appCount < 2) {
                    appAlertSettings.setAppIsOnOff(true);
                }
            }

            notiInfo =
                    new NotificationInfo(mDeviceId, mDeviceType, notiApp.getAppId(),
                            notiApp.getLabel(),
                            isShowWhileUsingPhone, appAlertSettings);

            NSHMLog.i(TAG, "[" + packageName + "] for Device(" + mDeviceId + ") is allowed" +
                    ", appCount: " + appCount + "");
            return notiInfo;
        }

        return notiInfo;
    }

    /**
     * Returns a new list holding the live app objects, or null before createAppList finishes. Type
     * 1 lists provider apps, 2 NS apps, 4 band apps, and 3 all three in that order. Types 3 and 4
     * refresh the band labels first. Any other type gives an empty list.
     */
    @Override
    public ArrayList<NotificationApp> getNotificationList(int type, boolean isNeedSorting) {
        NSHMLog.i(TAG, "getNotificationList: type: " + NSConstants.getNotiTypeString(type));
        if (mIsListCreated) {
            ArrayList<NotificationApp> filteredNotificationApps = new ArrayList<>();
            switch (type) {
                case 2:
                    filteredNotificationApps.addAll(mNSSupportedNotiAppMap.values());
                    break;
                case 1:
                    filteredNotificationApps.addAll(mProviderSupportedNotiAppMap.values());
                    break;
                case 4:
                    updateBandSupportedAppListWithLocaleLanguage();
                    filteredNotificationApps.addAll(nsBandSupportedAppMap.values());
                    break;
                case 3:
                    updateBandSupportedAppListWithLocaleLanguage();
                    filteredNotificationApps.addAll(mProviderSupportedNotiAppMap.values());
                    filteredNotificationApps.addAll(mNSSupportedNotiAppMap.values());
                    filteredNotificationApps.addAll(nsBandSupportedAppMap.values());
                    break;
            }

            if (isNeedSorting) {
                NSHMLog.i(TAG, "getNotificationList - isNeedSorting");
                filteredNotificationApps = sortingAppList(filteredNotificationApps);
            }

            return filteredNotificationApps;
        } else {
            NSHMLog.e(TAG, "getNotificationList() - list not yet created");
            return null;
        }
    }

    @Override
    public NotificationSettings getNotificationSettings() {

        NotificationSettings notificationSettings =
                NotificationSettingsManager.INSTANCE.getAllNotificationSettingsValue();

        if (notificationSettings == null) {
            NSHMLog.i(TAG, "getNotificationSettings", "notiSettings is null");
        }

        return notificationSettings;
    }

    /**
     * Returns the stored package name of the app that getNotificationAppByAppId finds. For virtual
     * apps this is the virtual name, such as "call", not the real package.
     */
    @Override
    public String getPackageName(int appId) {
        NSHMLog.i(TAG, "getPackageName appId : " + appId);
        String packageName = null;
        NotificationApp notificationApp = getNotificationAppByAppId(appId);
        if (notificationApp != null) {
            packageName = notificationApp.getPackageName();
        }

        if (packageName == null) {
            NSHMLog.e(TAG, "Notification for appid [" + appId + "] is not found");
        }

        return packageName;
    }

    /**
     * Returns an empty list until mInitRunnable has opened the statistics database.
     */
    public List<NotificationHistory> getRecentlyInstalledHistories() {
        NSHMLog.FUNC_BEGIN(TAG, "getRecentlyInstalledHistories");
        if (statisticsDB != null) {
            return statisticsDB.getRecentlyInstalledHistories();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Setting code 1 is the one setShowWhileUsingPhone writes and getNotificationInfo reads.
     */
    @Override
    public boolean getShowWhileUsingPhone() {
        return NotificationSettingsManager.INSTANCE.getNotificationSettingValue(1);
    }

    /**
     * Setting code 7 is the one setTurnOnForNewApps writes.
     */
    @Override
    public boolean getTurnOnForNewApps() {
        return NotificationSettingsManager.INSTANCE.getNotificationSettingValue(7);
    }

    /**
     * Only posts mInitRunnable; the work happens later on the handler thread. A copy that finds
     * mIsInitialized already set does nothing.
     */
    @Override
    public void initNotificationManager() {
        mNotificationHandler.post(mInitRunnable);
    }

    /**
     * Ignores notifications from this application itself. A real package behind a virtual provider
     * app is recorded under the virtual name, using a mapping read fresh from Utils rather than
     * the cached field. Nothing is written before the statistics database is open.
     */
    public void insertNotificationHistoryData(int userId, String packageName, long postTime) {
        NSHMLog.i(TAG, "insertNotificationHistoryData(userId: " + userId + ", packageName: " + packageName + ", postTime: " + postTime + ")");
        if (!packageName.equals(mContext.getPackageName())) {
            Map<String, String> providerSupportedAppMap = Utils.getVirtualProviderSupportedApps(mContext);
            boolean isProvider = providerSupportedAppMap.keySet().contains(packageName);

            if (isProvider) {
                packageName = providerSupportedAppMap.get(packageName);
            }
            if (statisticsDB != null) {
                statisticsDB.insertReceivedNotificationHistory(mContext, new ReceivedNotificationHistory(userId, packageName, true, "posted", postTime));
            }
        }
    }

    /**
     * Returns the app only when it is both found and marked; otherwise returns null. Predefined
     * call packages are first mapped to the default call package. notiType is a bit set: bit 2
     * searches the NS map for the given user, and bit 1 searches the provider map for user 0 only.
     * Example: with notiType 3 and no NS match, the provider entry is used; with notiType 2 the
     * provider apps are never looked at.
     */
    @Override
    public NotificationApp isExistAndMarked(int userId, String packageName, int notiType) {
        NSHMLog.i(TAG, "isExistAndMarked(userId:" + userId + ", package: " + packageName + ", type: " + notiType + ")");

        String pkgName = packageName;
        NotificationApp res = null;
        if (!mIsListCreated) {
            NSHMLog.e(TAG, "list not yet created");
        } else {
            if (pkgName != null && pkgName.length() != 0) {
                pkgName = convertCallPackage(packageName);

                if ((notiType & 2) > 0) {
                    res = Utils.getAppFromMap(mNSSupportedNotiAppMap, pkgName, userId);
                }

                if (res == null && (notiType & 1) > 0) {
                    res = Utils.getAppFromMap(mProviderSupportedNotiAppMap, pkgName, 0);
                }

                if (res != null) {
                    NSHMLog.i(TAG, "isExistAndMarked() - res: " + res.toString());
                } else {
                    NSHMLog.i(TAG, "isExistAndMarked() - res==null");
                }

                if (res == null || !res.getMark()) {
                    res = null;
                }
            } else {
                NSHMLog.e(TAG, "packageName is NULL");
            }
        }
        return res;
    }

    @Override
    public boolean isInitialized() {
        return mIsInitialized;
    }

    @Override
    public boolean isListCreated() {
        return mIsListCreated;
    }

    /**
     * Unlike getNotificationInfo, always-allowed packages pass here for any notiType. Every other
     * package needs a marked entry found by isExistAndMarked. Returns false before the list is
     * created.
     */
    @Override
    public boolean isNotificationEnabled(int userId, String packageName, int notiType) {
        boolean res = false;
        if (!mIsListCreated) {
            NSHMLog.e(TAG, "isNotificationEnabled() - list not yet created");
        } else {
            NotificationApp notiApp = getNotificationAppIfAlwaysAllowed(packageName);

            if (notiApp == null) {
                if ("com.android.server.telecom".equals(packageName)) {
                    packageName = "com.android.phone";
                }
                notiApp = isExistAndMarked(userId, packageName, notiType);
            }

            if (notiApp != null) {
                res = true;
            }
        }

        return res;
    }

    /**
     * Sets every app in all three maps to the same mark, stamps each with one "U_" update time,
     * and sets each package's alert on/off with the third flag true. The wearable app list is
     * updated between the provider loop and the band loop. A single message 104 then carries the
     * mark in arg1 and the stamp in obj.
     */
    @Override
    public void markAll(boolean isMark) {
        NSHMLog.i(TAG, "markAll() - mark: " + isMark);

        String buildDate = "U_" +CommonUtils.getCurrentTime();
        for (NotificationApp notificationApp : mNSSupportedNotiAppMap.values()) {
            notificationApp.setMark(isMark);
            notificationApp.setLastUpdateTimeDb(buildDate);
            mAlertSettingsRepository.setAppAlertOnOff(notificationApp.getPackageName(), isMark, true);

        }

        for (NotificationApp notificationApp : mProviderSupportedNotiAppMap.values()) {
            notificationApp.setMark(isMark);
            notificationApp.setLastUpdateTimeDb(buildDate);
            mAlertSettingsRepository.setAppAlertOnOff(notificationApp.getPackageName(), isMark, true);
        }

        // update wearable app list
        NotificationSettingsManager.INSTANCE.addOrRemovedAppsToWearableAppList(isMark);

        for (NotificationApp notificationApp : nsBandSupportedAppMap.values()) {
            notificationApp.setMark(isMark);
            notificationApp.setLastUpdateTimeDb(buildDate);
            mAlertSettingsRepository.setAppAlertOnOff(notificationApp.getPackageName(), isMark, true);
        }

        if (mNotificationHandler != null) {
            Message message = mNotificationHandler.obtainMessage(104);
            message.arg1 = isMark ? 1 : 0;
            message.obj = buildDate;
            mNotificationHandler.sendMessage(message);
        } else {
            NSHMLog.e(TAG, "markAll() - mNotificationHandler null");
        }
    }

    /**
     * Chooses by CommonUtils.isSamsungDevice(): on one side the provider map holds the "call"
     * entry, on the other the NS map holds it.
     */
    @Override
    public void onChangedDefaultDialerPackage(String packageName) {
        NSHMLog.i(TAG, "onChangedDefaultDialerPackage(packageName: " + packageName + ")");
        if(CommonUtils.isSamsungDevice()) {
            handleDefaultDialerUpdateForSamsung(packageName);
        } else {
            handleDefaultDialerUpdateForNonSamsung(packageName);
        }
    }

    /**
     * Applies the restored files through NotificationBNRUtil, then drops every pending handler
     * message and runnable, which also discards pending saves of the old maps. When the result is
     * 2 it queues message 150, and mReinitializeRunnable is queued behind that to rebuild
     * everything. An exception is only logged.
     */
    @Override
    public void onRestoreCompleted(String pathToPreferenceDir) {
        NSHMLog.i(TAG, "onRestoreCompleted() - " + pathToPreferenceDir);
        try {
            int result =
                    NotificationBNRUtil.handleNotificationRestore(mDeviceId, mDeviceType,
                            pathToPreferenceDir);
            NSHMLog.i(TAG, "onRestoreCompleted() - handleNotificationRestore: " + result);
            if (mNotificationHandler != null) {
                mNotificationHandler.removeCallbacksAndMessages(null);
                if (result == 2){
                    Message message = mNotificationHandler.obtainMessage(150);
                    mNotificationHandler.sendMessage(message);
                }
                mNotificationHandler.post(mReinitializeRunnable);
            } else {
                NSHMLog.i(TAG, "mNotificationHandler is null");
            }
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in onRestoreCompleted()", e);
        }
    }

    /**
     * With isOOBE, the work is posted as PrepareAppListRunnable, so it runs after any list
     * creation already queued. Otherwise handlePrepareAppList runs at once on the calling thread
     * and does nothing if the list is not built. Utils.gearGearCSC is called first in every case.
     */
    @Override
    public void prepareAppList(boolean isOOBE) {
        NSHMLog.i(TAG, "prepareAppList() - isOOBE: " + isOOBE);
        Utils.gearGearCSC(mContext);

        if (mNotificationHandler != null) {
            if(isOOBE) {
                mNotificationHandler.post(new PrepareAppListRunnable(true));
            } else {
                handlePrepareAppList(false);
            }
        } else {
            NSHMLog.e(TAG, "mNotificationHandler null");
        }
    }

    /**
     * Writes the provider and NS apps to XML, but not the band apps, and then all alert settings.
     * It runs on the calling thread with the current device id and model number.
     */
    @Override
    public void prepareForBackup() {
        NSHMLog.i(TAG, "prepareForBackup");

        ArrayList<NotificationApp> notiApps = new ArrayList<>();
        NotiXmlConverter xmlConv = new NotiXmlConverter(mDeviceId, mDeviceType);

        notiApps.addAll(mProviderSupportedNotiAppMap.values());
        notiApps.addAll(mNSSupportedNotiAppMap.values());

        xmlConv.saveAppListToXml(notiApps);

        // Saving AlertSettings object to XML
        xmlConv.saveAlertSettingsToXml(mAlertSettingsRepository.getAllAlertSettings());
    }

    /**
     * Clears all pending handler work before queueing mReinitializeRunnable, so saves or reads of
     * the current maps that were already queued do not run first.
     */
    @Override
    public void reinitializeNotificationManager() {
        NSHMLog.FUNC_BEGIN(TAG, "reinitializeNotificationManager");

        mNotificationHandler.removeCallbacksAndMessages(null);
        mNotificationHandler.post(mReinitializeRunnable);
    }

    /**
     * Uses the same virtual provider mapping as insertNotificationHistoryData, then removes both
     * the install history and the received-notification history for that user and name.
     */
    public void removeInstalledAppHistory(int userId, String packageName) {
        NSHMLog.i(TAG, "removeInstalledAppHistory(userId: " + userId + ", packageName: " + packageName + ")");

        Map<String, String> providerSupportedAppMap;
        providerSupportedAppMap = Utils.getVirtualProviderSupportedApps(mContext);
        boolean isProvider = providerSupportedAppMap.keySet().contains(packageName);

        if (isProvider) {
            packageName = providerSupportedAppMap.get(packageName);
        }

        if (statisticsDB != null) {
            statisticsDB.removeRecentlyInstalledHistory(mContext, userId, packageName);
            statisticsDB.removeReceivedNotificationHistory(mContext, userId, packageName);
        }
    }

    /**
     * Stops unless the model number can be read for this device. Otherwise it deletes the stored
     * notification icons, clears the flags, empties the handler queue, and queues message 106 and
     * then mResetRunnable, so the handler receives 106 before the lists are reloaded.
     */
    @Override
    public void reset(Context context) {
        NSHMLog.i(TAG, "reset - called from handleFirstConnection");

        String deviceType = BandInfoManager.getInstance().getModelNumber(mDeviceId);
        if (deviceType == null) {
            NSHMLog.e(TAG, "deviceType is null");
            return;
        }
        new ForwardManager().deleteAllNotificationIcons();

        // The flags are cleared before posting. getInstance posts mInitRunnable whenever
        // mIsInitialized is false.
        mIsInitialized = false;
        mIsListCreated = false;
        if (mNotificationHandler != null) {
            mNotificationHandler.removeCallbacksAndMessages(null);
            Message message = mNotificationHandler.obtainMessage(106);
            message.arg1 = 0;
            mNotificationHandler.sendMessage(message);
            mNotificationHandler.post(mResetRunnable);
        }
        NSHMLog.i(TAG, "After gear reset, need to init data of mgr_noti_screen_onoff");
    }

    /**
     * Only logs; restoring is handled by onRestoreCompleted.
     */
    @Override
    public void restore() {
        NSHMLog.FUNC_BEGIN(TAG, "restore");
    }

    /**
     * Queues message 105 with the list type in arg1 and the app object itself in obj.
     */
    public void sendMessageInsertOrUpdateApp(final int notiType, NotificationApp app) {
        if (mNotificationHandler != null) {
            Message message = mNotificationHandler.obtainMessage(105);
            message.arg1 = notiType;
            message.obj = app;
            mNotificationHandler.sendMessage(message);
        } else {
            NSHMLog.e(TAG, "sendMessageUpdateApp() - mNotificationHandler null");
        }
    }

    @Override
    public void sendNotiBlockAppRequest(int appID) {
        NSHMLog.i(TAG, "sendNotiBlockAppRequest() appID : " + appID);
        NotiMessageSender.Companion.getInstance().sendNotiBlockAppRequest(appID);
    }

    @Override
    public void sendNotiUnBlockAppRequest(int appID) {
        NSHMLog.i(TAG, "sendNotiUnBlockAppRequest() appID : " + appID);
        NotiMessageSender.Companion.getInstance().sendNotiUnBlockAppRequest(appID);
    }

    /**
     * The third argument is false here, whereas markAll passes true for its bulk change.
     */
    public void setAppAlertOnOff(String packageName, boolean value) {
        NSHMLog.i(TAG, "setAppAlertOnOff(packageName: " + packageName + ", value: " + value + ")");
        mAlertSettingsRepository.setAppAlertOnOff(packageName, value, false);
    }

    public void setAppAlertStyle(String packageName, int alertStyle) {
        NSHMLog.i(TAG, "setAppAlertStyle(packageName: " + packageName + ", style: " + alertStyle + ")");
        mAlertSettingsRepository.setAppAlertStyle(packageName, alertStyle);
    }

    /**
     * Changes the mark of the app with appId in whichever map holds it. A block coming from the
     * watch broadcasts the change with the last flag true and removes that app's active
     * notifications on the phone. Other changes broadcast only for type 1 apps, with the flag
     * false. Apps not of type 4 are also added to or removed from the wearable app list. Returns
     * true only when message 103 with the app has been queued.
     */
    @Override
    public boolean setAppMarked(int appId, boolean isMark, boolean isBlockedFromWatch) {
        boolean res = false;
        NotificationApp notiApp = getAppFromAllLists(appId);

        if (notiApp != null) {
            NSHMLog.i(TAG,
                    "setAppMarked() - " + notiApp.getLabel() + " / " + notiApp.getPackageName() + " / " +
                            isMark + " isBlockedFromWatch: " + isBlockedFromWatch);

            notiApp.setMark(isMark);
            if (isBlockedFromWatch) {
                Utils.notifyListItemUpdated(mContext, appId, isMark, true);
                removeActiveNotiWhenBlocked(notiApp);
            } else {
                if (notiApp.getAppType() == 1) {
                    Utils.notifyListItemUpdated(mContext, appId, isMark, false);
                }
            }


            // add/remove the app to the wearableApplist, except for band apps
            if(notiApp.getAppType() != 4) {
                NotificationSettingsManager.INSTANCE.addOrRemoveSingleAppToWearableAppList(CommonUtil.getPackageName(notiApp),
                        notiApp.getUserId(), isMark);
            }

            if (mNotificationHandler != null) {
                Message message = mNotificationHandler.obtainMessage(103);
                message.arg1 = isMark ? 1 : 0;
                message.obj = notiApp;
                mNotificationHandler.sendMessage(message);
                res = true;
            } else {
                NSHMLog.e(TAG, "setAppMarked() - mNotificationHandler null");
            }
        } else {
            NSHMLog.e(TAG, "setAppMarked() - app for appId: " + appId + " does not exist");
            res = false;
        }

        NSHMLog.i(TAG, "setAppMarked() - returning " + res);
        return res;
    }

    /**
     * Saves setting 3 and queues store code 1005. The setters below follow the same pattern with
     * their own pairs: 2 and 1007, 4 and 1004, 6 and 1001, 1 and 1006, 5 and 1003, 7 and 1002.
     */
    @Override
    public void setDNDSyncStatus(boolean isSyncDNDOnOff) {
        NSHMLog.i(TAG, "setDNDSyncStatus() value : " + isSyncDNDOnOff);
        NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                3, isSyncDNDOnOff);
        sendMessageToStoreSetting(1005, isSyncDNDOnOff);
    }

    public void setIsBandChanrging(boolean value) {
        NSHMLog.i(TAG, "setIsBandChanrging(" + value + ")");
        mIsBandChanrging = value;
    }

    public void setIsBandOnHand(boolean value) {
        NSHMLog.i(TAG, "setIsBandOnHand(" + value + ")");
        mIsBandOnHand = value;
    }

    /**
     * After saving, it also asks NotificationSettingsManager to update the phone mute alert state,
     * tagged with the UI source string.
     */
    @Override
    public void setMuteNotiOnPhone(boolean isMuteNoti) {
        NSHMLog.i(TAG, "setMuteNotiOnPhone() value : " + isMuteNoti);
        NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                2, isMuteNoti);
        sendMessageToStoreSetting(1007, isMuteNoti);
        NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState("MUTE_SETTINGS_VALUE_UPDATE_FROM_UI");
    }

    /**
     * Makes the same device id and model number checks as getNotiCapabilities; when either fails,
     * nothing is stored.
     */
    @Override
    public void setNotiCapabilities(NotiCapabilities notiCapabilities) {
        NSHMLog.i(TAG, "setNotiCapabilities() - mDeviceId: " + mDeviceId);
        if (!isDeviceIdValid(mDeviceId)) {
            NSHMLog.e(TAG, "setNotiCapabilities() - mDeviceId not valid, returning");
            return;
        }

        if (mDeviceType == null) {
            NSHMLog.i(TAG, "setNotiCapabilities() - mDeviceType null, trying to det it again");
            mDeviceType = BandInfoManager.getInstance().getModelNumber(mDeviceId);
            if(mDeviceType == null) {
                NSHMLog.e(TAG, "setNotiCapabilities() - mDeviceType null, returning");
                return;
            }
        }

        mNotificationCapabilityManager.setNotiCapabilities(notiCapabilities, mDeviceId, mDeviceType);
    }

    @Override
    public void setNotiIndication(boolean isNotiIndicate) {
        NSHMLog.i(TAG, "set DetailGesture() value : " + isNotiIndicate);
        NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                4, isNotiIndicate);
        sendMessageToStoreSetting(1004, isNotiIndicate);
    }

    @Override
    public void setNotificationScreenOnOff(boolean value) {
        NSHMLog.i(TAG, "setNotificationScreenOnoff() value : " + value);
        NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                6, value);
        sendMessageToStoreSetting(1001, value);

    }

    public void setNotificationStyleOnWatch(String packageName, boolean isConsolidated) {
        NSHMLog.i(TAG, "setNotificationStyleOnWatch(packageName: " + packageName + ", value: " + isConsolidated + ")");
        mAlertSettingsRepository.setNotificationStyleOnWatch(packageName, isConsolidated);
    }

    /**
     * After saving, it starts a pending-notification check and a mute-state update, both tagged
     * with the plugin source string.
     */
    @Override
    public void setShowWhileUsingPhone(boolean isShow) {
        NSHMLog.i(TAG, "setShowWhileUsingPhone() value : " + isShow);

        NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                1, isShow);
        sendMessageToStoreSetting(1006, isShow);
        NotificationPendingManager.INSTANCE.checkForPendingNotification(
                "SHOW_WHILE_USING_PHONE_SETTINGS_UPDATED_FROM_PLUGIN");
        NotificationSettingsManager.INSTANCE.updatePhoneMuteAlertState("SHOW_WHILE_USING_PHONE_SETTINGS_UPDATED_FROM_PLUGIN");
    }

    @Override
    public void setShowWithDetails(boolean isShowDetails) {
        NSHMLog.i(TAG, "setShowWithDetails value : " + isShowDetails);
        NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                5, isShowDetails);
        sendMessageToStoreSetting(1003, isShowDetails);
    }

    @Override
    public void setTurnOnForNewApps(boolean isTurnOnForApps) {
        NSHMLog.i(TAG, "setTurnOnForNewApps() value : " + isTurnOnForApps);
        NotificationSettingsManager.INSTANCE.saveNotificationSetting(
                7, isTurnOnForApps);
        sendMessageToStoreSetting(1002, isTurnOnForApps);
    }

    /**
     * Only sets the mark and its source on the in-memory app. Nothing is saved, broadcast or
     * queued, and an unknown appId is ignored.
     */
    @Override
    public void updateAppList(int appId, boolean isMarked, int markFrom) {
        NotificationApp notiApp = getAppFromAllLists(appId);

        if (notiApp != null) {
            NSHMLog.i(TAG,
                    "updateAppList() - " + notiApp.getLabel() + " / " + notiApp.getPackageName() + " / " +
                            isMarked + " / from: " + markFrom);

            notiApp.setMarkFromWhere(isMarked, markFrom);
        }
    }

    /**
     * Queues saves of all three maps, subject to the same list-created and duplicate checks as
     * saveAppListAll.
     */
    @Override
    public void updateAppListAll() {
        NSHMLog.FUNC_BEGIN(TAG, "updateAppListAll");
        saveAppListAll();
    }

    /**
     * Carries isOOBE onto the handler thread for handlePrepareAppList, so that when prepareAppList
     * posts it, the call runs after work already in the queue.
     */
    public class PrepareAppListRunnable implements Runnable {

        boolean isOOBE;
        String gearCSC;

        public PrepareAppListRunnable(boolean isOOBE) {
            this.isOOBE = isOOBE;
        }

        @Override
        public void run() {
            handlePrepareAppList(isOOBE);
        }
    }
}
