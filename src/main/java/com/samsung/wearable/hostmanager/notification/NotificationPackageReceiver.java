/*
 * Keeps the connected watch's notification app list in step with app installs, removals and
 * enable/disable changes on the phone, for the primary user and for other user profiles.
 * registerReceivers registers one shared static receiver for user 0. When Utils.isSamsungDevice()
 * is true it also registers one receiver per extra profile and keeps them in a static list, so
 * that unregisterReceivers can undo every registration. onReceive sends user and profile events to
 * a delayed step that reinitializes the manager and registers everything again. Package,
 * default-dialer and dump events go to the NotificationManager of the connected device, and are
 * dropped when no device is connected or its list is not built yet. The package handlers build or
 * remove NotificationApp entries under this receiver's user id, and each ends by deleting the
 * stored icon for the affected package through ForwardManager.
 */
package com.samsung.wearable.hostmanager.notification;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.UserHandle;
import android.os.UserManager;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.context.ContextFactory;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.userhandle.UserHandleFactory;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.manager.INotificationManager;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.notification.util.Utils;
import com.samsung.wearable.providers.notification.log.NSLog;
import com.samsung.wearable.providers.notification.process.ForwardManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one user id; the same class is both the registration entry point (static
 * methods) and the receiver that handles the broadcasts.
 */
public class NotificationPackageReceiver extends BroadcastReceiver {
    public static final String ACTION_MANAGED_PROFILE_ADDED = "android.intent.action.MANAGED_PROFILE_ADDED";

    private static final String ACTION_DUMP_NOTI = "com.samsung.android.hostmanager.notification.ACTION_DUMP_NOTI";
    private static final String KNOX_SETUP_COMPLETE = "com.sec.knox.SETUP_COMPLETE";
    private static final String SECURE_FOLDER_SETUP_COMPLETE = "com.samsung.knox.securefolder.SETUP_COMPLETE";
    private static final int NORMAL_USER = 0;
    private static final String TAG = NotificationPackageReceiver.class.getSimpleName();
    /**
     * Handles user 0 and is registered with plain registerReceiver calls, so a single
     * unregisterReceiver call removes all three of its filters at once.
     */
    private static final NotificationPackageReceiver mPackageReceiver = new NotificationPackageReceiver(NORMAL_USER);
    /**
     * Receivers for profiles other than user 0; filled by registerReceivers and emptied only by
     * unregisterReceivers.
     */
    private static ArrayList<NotificationPackageReceiver> mPackageReceiverForMultiUser = new ArrayList<>();
    /**
     * Looked up again on every onReceive from the connected device's address; the private handlers
     * use it and depend on that lookup having run first.
     */
    private INotificationManager mNotificationManager;
    /**
     * Profile this instance serves; passed to app lookups, new NotificationApp entries, removal
     * and icon deletion, so events from one profile never touch another profile's entries.
     */
    private int mUserId;

    public NotificationPackageReceiver(int userId) {
        mUserId = userId;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Reads the new default dialer package from the broadcast extra and forwards it; a missing or
     * empty name is only logged.
     */
    private void defaultDialerChanged(Intent intent) {
        if (intent == null) {
            NSHMLog.e(TAG, "defaultDialerChanged() - intent is null.");
            return;
        }

        String packageName = intent.getStringExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME);
        if (!TextUtils.isEmpty(packageName)) {
            mNotificationManager.onChangedDefaultDialerPackage(packageName);
        } else {
            NSHMLog.e(TAG, "defaultDialerChanged() - packageName is null.");
        }
    }

    private void onDumpNotification() {
        mNotificationManager.dumpNotificationData(null);
    }

    /**
     * Ignores the add half of an app update (Utils.isAppUpdating), so an update does not reset the
     * app's stored on/off state. For a new app it resolves ApplicationInfo under mUserId and
     * builds a NotificationApp from the resolved name and label. Excluded apps are dropped here.
     * The app is then handed to checkAndAddPackage together with the broadcast action, which is
     * PACKAGE_CHANGED when the call comes from onPackageChanged.
     */
    private void onPackageAdded(Context context, Intent intent, int from) {
        NSHMLog.i(TAG, "onPackageAdded - user id : " + mUserId);

        if (Utils.isAppUpdating(intent)) {
            NSHMLog.i(TAG, "onPackageAdded -  App is updating, dont alter notiList. return");
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            String packageName = uri.getSchemeSpecificPart();
            NSHMLog.i(TAG, "onPackageAdded - " + packageName);

            ApplicationInfo appInfo = Utils.getApplicationInfo(context, packageName, mUserId);

            if(appInfo == null) {
                NSHMLog.e(TAG, "AppInfo is null!");
                return;
            }

            // The resolved ApplicationInfo supplies the name stored in the entry, rather than the
            // raw URI part.
            packageName = appInfo.packageName;

            PackageManager packageManager = context.getPackageManager();
            String appName = appInfo.loadLabel(packageManager).toString();
            NSHMLog.i(TAG, "pkg [" + packageName + "], label [" + appName + "]");
            NotificationApp newApp = new NotificationApp(mUserId, packageName,appName,
                    25, true, -1);

            if (Utils.isExcludeApp(newApp)) {
                NSHMLog.i(TAG, "onPackageAdded", newApp.getPackageName() + " is excluded app. Do not add.");
                return;
            }

            // Apps on the default-on list are always marked on; any other app follows the user's
            // "turn on for new apps" setting. In both cases `from` records which broadcast caused
            // the add.
            if (Utils.isDefaultOnApp(Utils.getDefaultOnPackageList(), newApp.getPackageName())) {
                NSHMLog.i(TAG, "onPackageAdded - " + newApp.getPackageName() + " is default on app.");
                newApp.setMarkFromWhere(true, from);
            } else {
                boolean isTurnOnForNewApps = mNotificationManager.getTurnOnForNewApps();
                NSHMLog.i(TAG, "isTurnOnForNewApps - " + isTurnOnForNewApps);
                newApp.setMarkFromWhere(isTurnOnForNewApps, from);
            }

            // Utils.checkRealPackageName sees the entry after it is marked and before it is handed
            // to the manager.
            Utils.checkRealPackageName(context, newApp);
            mNotificationManager.checkAndAddPackage(newApp, intent.getAction());
            deleteNotificationAppIcon(packageName, mUserId);
        }
    }

    /**
     * Maps an enable/disable change onto the add or remove path. Enabled apps are treated as
     * added, disabled ones as removed, and an app that cannot be resolved for this user only has
     * its icon deleted.
     */
    private void onPackageChanged(Context context, Intent intent, int from) {
        Uri uri = intent.getData();
        if (uri != null) {
            String packageName = uri.getSchemeSpecificPart();
            NSHMLog.i(TAG, "ACTION_PACKAGE_CHANGED - " + packageName);

            ApplicationInfo appInfo = Utils.getApplicationInfo(context, packageName, mUserId);

            if(appInfo == null) {
                NSHMLog.e(TAG, "AppInfo is null!");
                deleteNotificationAppIcon(packageName, mUserId);
            } else if (appInfo.enabled) {
                onPackageAdded(context, intent, from);
            } else {
                onPackageRemoved(context, intent);
            }
        }
    }

    /**
     * Ignores the remove half of an app update. On Samsung devices the removed name is first
     * mapped to the name the list stores: "email" for email packages, or the alias from the
     * virtual provider table. Removal and icon deletion both use that mapped name.
     */
    private void onPackageRemoved(Context context, Intent intent) {
        NSHMLog.i(TAG, "onPackageRemoved called - mUserId: " + mUserId);

        if (Utils.isAppUpdating(intent)) {
            NSHMLog.i(TAG, "onPackageRemoved: App is updating, dont alter notiList - return");
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            String packageName = uri.getSchemeSpecificPart();
            NSHMLog.i(TAG, "onPackageRemoved : " + packageName);

            if(Utils.isSamsungDevice()){
                if(Utils.isEmailPackage(packageName)) {
                    NSHMLog.i(TAG, "onPackageRemoved - email");
                    packageName = "email";
                } else {
                    // A null lookup means the package has no alias, so the original package name
                    // is kept.
                    String provider = (String)Utils.getVirtualProviderSupportedApps(context).get(packageName);
                    NSHMLog.i(TAG, "onPackageRemoved virtual name : " + provider);
                    if (provider != null) {
                        NSHMLog.w(TAG, "onPackageRemoved - need to change to virtual name" + provider);
                        packageName = provider;
                    }
                }
            }

            mNotificationManager.checkAndRemovePackage(packageName, mUserId);
            deleteNotificationAppIcon(packageName, mUserId);
        }
    }

    /**
     * Waits 500 ms on a Handler bound to the calling thread's Looper, then asks the connected
     * device's manager to reinitialize and rebuilds every registration so that the current profile
     * list is picked up. A failure in the reinitialize step is caught and logged, so registration
     * is still rebuilt.
     */
    private void onUserUpdate(final Context context) {
        NSHMLog.i(TAG, "onUserUpdate()");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String connectedDeviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
                    if (connectedDeviceId != null) {
                        NotificationManager.getInstance(connectedDeviceId).reinitializeNotificationManager();
                    }
                } catch (Exception e) {
                    NSHMLog.e(TAG, "error in onUserUpdate()", e);
                }

                // Unregistering first clears the static profile list and removes the old
                // registrations, so the new registration does not stack duplicate receivers.
                unregisterReceivers(context);
                registerReceivers(context);
            }
        }, 500);
    }

    /**
     * From API 33 the overload that takes flags is used and marks each registration exported;
     * older releases use the two-argument overload.
     */
    @SuppressLint("NewApi")
    public static void registerReceivers(Context context) {
        try {
            IntentFilter packageIntentFilter = new IntentFilter();
            packageIntentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            packageIntentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            // Package broadcasts carry a package: data URI, and an intent that has data matches no
            // filter without a data scheme, so without this line the filter would receive none of
            // them.
            packageIntentFilter.addDataScheme("package");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mPackageReceiver, packageIntentFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mPackageReceiver, packageIntentFilter);
            }

            IntentFilter defaultDialerFilter = new IntentFilter();
            defaultDialerFilter.addAction(TelecomManager.ACTION_DEFAULT_DIALER_CHANGED);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mPackageReceiver, defaultDialerFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mPackageReceiver, defaultDialerFilter);
            }

            // Profile receivers are added only on Samsung devices; elsewhere only user 0 is
            // covered.
            if (Utils.isSamsungDevice()) {
                UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
                List<UserHandle> profileList = um.getUserProfiles();
                if (profileList != null) {
                    NSHMLog.i(TAG, "registerReceivers() - profile count: " + profileList.size());

                    for (UserHandle profile : profileList) {
                        if (profile == null) continue;

                        int userId = UserHandleFactory.get().getIdentifier(profile);
                        // User 0 is skipped because the static receiver registered above already
                        // covers it.
                        if (userId == NORMAL_USER) {
                            NSHMLog.i(TAG, "registerReceivers - NORMAL_USER (0) already registered");
                            continue;
                        }

                        NSHMLog.i(TAG, "registerReceivers for User : " + profile + " / " + userId);
                        NotificationPackageReceiver receiver = new NotificationPackageReceiver(userId);
                        try {
                            ContextFactory.get().registerReceiverAsUser(context, receiver,
                                    profile, packageIntentFilter, null, null);
                            ContextFactory.get().registerReceiverAsUser(context, receiver,
                                    null, defaultDialerFilter, null, null);

                            NSHMLog.i(TAG, "Call registerReceiverAsUser() - for packages");

                            // An unlock of this profile is routed through onUserUpdate, which
                            // rebuilds all registrations.
                            IntentFilter addAction = new IntentFilter();
                            addAction.addAction(Intent.ACTION_USER_UNLOCKED);

                            ContextFactory.get().registerReceiverAsUser(context, receiver,
                                    profile, addAction, null, null);

                            NSHMLog.i(TAG, "Call registerReceiverAsUser - for user");

                        } catch (NullPointerException | NoSuchMethodException e) {
                            // A failed profile registration is only logged, and the loop moves on
                            // to the next profile; the receiver is still added to the list below,
                            // and unregisterReceivers logs the resulting exception when it reaches
                            // it.
                            NSHMLog.e(TAG, "registerReceiverAsUser() - " + e.toString());
                        }

                        mPackageReceiverForMultiUser.add(receiver);
                    }
                }
            }

            // User, Knox and secure-folder events go to the user-0 receiver; the dump action is
            // added only on "eng" builds.
            IntentFilter userFilter = new IntentFilter();
            userFilter.addAction(KNOX_SETUP_COMPLETE);
            userFilter.addAction(SECURE_FOLDER_SETUP_COMPLETE);
            userFilter.addAction("android.intent.action.USER_REMOVED");
            userFilter.addAction("android.intent.action.USER_ADDED");
            userFilter.addAction(ACTION_MANAGED_PROFILE_ADDED);

            if (Build.TYPE.equals("eng")) {
                userFilter.addAction(ACTION_DUMP_NOTI);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mPackageReceiver, userFilter, null, null, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(mPackageReceiver, userFilter);
            }
        } catch (Exception e) {
            // Any exception ends the remaining registrations, while the ones already made stay in
            // place.
            NSHMLog.e(TAG, "registerReceivers() - " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each unregister call is wrapped on its own, so one receiver that was never registered does
     * not stop the others from being removed. The loop runs over a copy of the list, and the real
     * list is cleared at the end. Calling this when nothing is registered only logs the
     * exceptions.
     */
    public static void unregisterReceivers(Context context) {
        try {
            context.unregisterReceiver(mPackageReceiver);
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in unregisterReceivers()");
        }
        ArrayList<NotificationPackageReceiver> tempPackageReceiverForMultiUser = new ArrayList<>();
        tempPackageReceiverForMultiUser.addAll(mPackageReceiverForMultiUser);
        for(BroadcastReceiver receiver : tempPackageReceiverForMultiUser) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                NSHMLog.e(TAG, "exception in unregisterReceivers() in for");
            }
        }
        mPackageReceiverForMultiUser.clear();
    }

    /**
     * Delete the notification app icon of a package
     *
     * @param pkgName : package name
     */
    public void deleteNotificationAppIcon(String pkgName, int userId) {
        // userId chooses which profile's icon is deleted; a null name returns before
        // ForwardManager is created.
        NSLog.i(TAG, "deleteNotificationAppIcon(pkgName: " + pkgName + ", userId: " + userId + ")");

        if (pkgName == null) {
            NSLog.e(TAG, "deleteNotificationAppIcon() - pkgName==null");
            return;
        }

        new ForwardManager().deleteNotificationAppIcon(pkgName, userId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Handles user events first and then package, dialer and dump events, mapping the action
        // string to a code and then the code to its handler.
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();

        if (action == null) {
            NSHMLog.e(TAG, "Action is null!");
            return;
        }

        NSHMLog.i(TAG, "onReceive:" + action + " mUserId: " + mUserId);

        // User and profile events are handled before the connection check, so registrations are
        // rebuilt even when no watch is connected.
        if (action.equals(KNOX_SETUP_COMPLETE) || action.equals(SECURE_FOLDER_SETUP_COMPLETE) ||
                action.equals("android.intent.action.USER_REMOVED") ||
                action.equals("android.intent.action.USER_ADDED") || action.equals(Intent.ACTION_USER_UNLOCKED) || action.equals(ACTION_MANAGED_PROFILE_ADDED)) {
            onUserUpdate(context);
            return;
        }

        String connectedDeviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        NSHMLog.i(TAG, "connectedDeviceId: " + connectedDeviceId);

        // With no connected device the event is dropped, not queued; an install made while
        // disconnected is not applied here.
        if (connectedDeviceId == null) {
            NSHMLog.e(TAG, "deviceInfo.getNotification() == NULL");
            return;
        }

        try {
            mNotificationManager = NotificationManager.getInstance(connectedDeviceId);

            // Events that arrive before the app list exists are dropped, so nothing is added to or
            // removed from a list still being built.
            if (!mNotificationManager.isListCreated()) {
                NSHMLog.e(TAG, "List is not created yet.");
                return;
            }

            // Any action not listed below keeps -1 and matches no case in the second switch.
            int actionCode = -1;

            switch (action) {
                case Intent.ACTION_PACKAGE_CHANGED:
                    actionCode = 0;
                    break;

                case Intent.ACTION_PACKAGE_ADDED:
                    actionCode = 1;
                    break;

                case Intent.ACTION_PACKAGE_REMOVED:
                    actionCode = 2;
                    break;

                case TelecomManager.ACTION_DEFAULT_DIALER_CHANGED:
                    actionCode = 3;
                    break;

                case ACTION_DUMP_NOTI:
                    actionCode = 4;
                    break;
            }

            switch (actionCode) {
                case 0: // Intent.ACTION_PACKAGE_CHANGED
                    // After the list is updated, the UI is sent the package name with 2 for a
                    // change, 0 for an install and 1 for a removal; the third argument to the
                    // handlers is passed on to setMarkFromWhere as the source of the change.
                    onPackageChanged(context, intent, 3);
                    Utils.sendAppInstallUninstallInfoToUI(intent.getData().getSchemeSpecificPart(), 2);
                    break;

                case 1: // Intent.ACTION_PACKAGE_ADDED
                    onPackageAdded(context, intent, 2);
                    Utils.sendAppInstallUninstallInfoToUI(intent.getData().getSchemeSpecificPart(), 0);
                    break;

                case 2: // Intent.ACTION_PACKAGE_REMOVED
                    onPackageRemoved(context, intent);
                    Utils.sendAppInstallUninstallInfoToUI(intent.getData().getSchemeSpecificPart(), 1);
                    break;

                case 3: // TelecomManager.ACTION_DEFAULT_DIALER_CHANGED
                    defaultDialerChanged(intent);
                    break;

                case 4: //ACTION_DUMP_NOTI
                    onDumpNotification();
                    break;
            }
        } catch (Exception e) {
            // An exception from any handler is caught and logged here, so a failure while handling
            // one broadcast does not escape onReceive.
            NSHMLog.e(TAG, "error in onReceive()", e);
        }
    }
}
