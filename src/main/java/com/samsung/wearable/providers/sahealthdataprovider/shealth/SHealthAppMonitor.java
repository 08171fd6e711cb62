/*
 * Tracks the health app package on the phone and prompts the user to install or update it. A
 * receiver added by registerSHealthPackageEventReceiver reports add and remove events for the
 * health app and the watch manager package to OnAppPackageStatusListener.
 * unregisterSHealthPackageEventReceiver undoes this, and isRegistered keeps the two calls paired.
 * handleShealthInstallNoti and handleShealthUpgradeNoti parse byte messages and may post a single
 * notification, whose tap broadcasts to HealthInstallRequestReceiver. go_to_app_store_shealth and
 * show_on_mobile_health_settings open a store page or a settings deep link.
 */
package com.samsung.wearable.providers.sahealthdataprovider.shealth;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import com.samsung.wearable.providers.sahealthdataprovider.healthdataparsers.ModenByteToJsonDataParser;
import com.samsung.wearable.providers.sahealthdataprovider.logs.WLOG;
import com.samsung.wearable.providers.sahealthdataprovider.shealth.update.ShealthUpdateUtil;
import com.samsung.wearable.providers.sahealthdataprovider.util.FunctionUtil;

import app.lorrivik.IconResources;
import app.lorrivik.StringResources;

public class SHealthAppMonitor {

    private static final String JAPAN_COUNTRY_CODE = "JP";
    private static final String TAG = SHealthAppMonitor.class.getSimpleName();
    /**
     * Package add and remove broadcasts carry a URI of the form package:<name>, and the filter
     * must list this scheme or those intents would not match it.
     */
    private static final String DATA_SCHEME_RECEIVER = "package";
    private static final int CURRENT_SHEALTH_VERSION = 6030000;
    /**
     * Set after a register and cleared after a successful unregister, so repeated calls neither
     * register the receiver twice nor unregister one that is not registered.
     */
    private boolean isRegistered = false;
    private static final String WATCH_MANAGER_PACKAGE = "com.samsung.android.app.watchmanager";
    private OnAppPackageStatusListener mListener;
    private Context mContext = null;
    /**
     * Together with TAG as the notification tag, this id names the single prompt notification, so
     * a new prompt replaces the old one and cancelNotification removes it.
     */
    private static final int N_ID = 990;

    public SHealthAppMonitor(Context context, OnAppPackageStatusListener listener) {
        WLOG.d(TAG, "SHealthAppMonitor");
        mContext = context;
        mListener = listener;
        isRegistered = false;
    }

    private boolean isJapanDevice(Context context) {
        String country_code = FunctionUtil.getCountryCode(context);
        return JAPAN_COUNTRY_CODE.equals(country_code);
    }

    private void notifyOnChannel(Context context, Notification.Builder notificationBuilder) {
        if (notificationBuilder == null) {
            WLOG.e(TAG, "****** notifyOnChannel: notificationBuilder is null");
            return;
        }
        notificationBuilder.setContentText(context.getText(StringResources.manage_your_health_data_from_band));
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(TAG, N_ID, notificationBuilder.build());
        }
    }

    /**
     * Posts the install prompt when update is false and the update prompt when it is true;
     * handleShealthInstallNoti passes false and handleShealthUpgradeNoti passes true. Any earlier
     * prompt is cancelled first, and devices whose country code is JP get the alternative title
     * strings.
     */
    private void showNotification(boolean update) {
        WLOG.d(TAG, "****** showNotification() " + update);
        cancelNotification();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.samsung.wearable.fit3plugin",
                "com.samsung.wearable.providers.sahealthdataprovider.shealth.HealthInstallRequestReceiver"));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_IMMUTABLE is set because apps targeting Android 12 and later must state a
        // PendingIntent's mutability.
        PendingIntent pi = PendingIntent
                .getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(mContext).setSmallIcon(IconResources.wear_indicator)
                .setOngoing(false).setAutoCancel(true).setShowWhen(true).setContentIntent(pi);
        // On Android 8 and later a notification shows only if a channel with this id exists;
        // setPriority below matters only on earlier versions, which have no channels.
        builder.setChannelId("a.GENERAL_NOTIFICATION_CHANNEL_ID");
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setPriority(Notification.PRIORITY_HIGH);
        if (update) {
            if (isJapanDevice(mContext)) {
                builder.setContentTitle(mContext.getText(StringResources.update_shealth));
            } else {
                builder.setContentTitle(mContext.getText(StringResources.update_samsung_health));
            }
            notifyOnChannel(mContext, builder);
        } else {
            if (isJapanDevice(mContext)) {
                builder.setContentTitle(mContext.getText(StringResources.try_shealth));
            } else {
                builder.setContentTitle(mContext.getText(StringResources.try_samsung_health));
            }
            notifyOnChannel(mContext, builder);
        }
    }

    public void cancelNotification() {
        WLOG.d(TAG, "****** cancelNotification()");
        NotificationManager notificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(TAG, N_ID);
        }
    }

    /**
     * Opens the health app's page in an installed app store. The search starts at index 0, and a
     * negative result means there is no store. If that launch throws ActivityNotFoundException,
     * the search runs once more from the next index, and its result is launched only if above 0.
     * Example: store 0 fails and the search from 1 returns 2, so intent 2 is tried; if it returns
     * -1 the method logs and stops. At most two launches are tried.
     */
    public void go_to_app_store_shealth() {

        WLOG.d(TAG, "go_to_app_store_shealth");

        screenOn();

        ShealthUpdateUtil savUtil = new ShealthUpdateUtil(mContext);

        int storeIndex = savUtil.getInstalledStore(0);
        WLOG.d(TAG, "go_to_app_store_shealth " + storeIndex);
        if (storeIndex >= 0) {
            Intent intent = savUtil.getIntent(storeIndex);
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                WLOG.d(TAG, "try goto app store again");
                storeIndex++;
                storeIndex = savUtil.getInstalledStore(storeIndex);

                if (storeIndex > 0) {
                    intent = savUtil.getIntent(storeIndex);
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    WLOG.e(TAG, "here is no more proper app store to download shealth app");
                }
                // Returning here skips the success log whether or not the second launch worked.
                return;
            }
            WLOG.d(TAG, "goto app store is succeed.");
        } else {
            WLOG.e(TAG, "here is no app store to download shealth app");
        }
    }

    /**
     * Expects at least three bytes: byte 1 must equal 0xD0, and byte 2 is read only for the log.
     * The install prompt is posted only when the health app is not installed. Shorter arrays are
     * ignored silently, and any exception, including one from a null array, is caught and printed.
     */
    public void handleShealthInstallNoti(byte[] data) {
        try {

            if (data.length < 3) {
                return;
            }
            // Masking with 0xFF turns the signed byte into 0 to 255, so a byte of -48 compares as
            // 208, which equals 0xD0.
            int noOfParams = data[1] & 0xFF;
            if (noOfParams == 0xD0) {
                int value = data[2] & 0xFF;
                boolean installed = FunctionUtil.isSHealthInstalled(mContext);
                WLOG.d(TAG, "****** handleShealthInstallNoti value : " + value + " installed " + installed);
                if (installed == false) {
                    showNotification(installed);
                }
            } else {
                WLOG.e(TAG, "****** handleShealthInstallNoti : no proper param " + noOfParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects at least six bytes: byte 1 must equal 0xD3, and bytes 2 to 5 hold the target
     * version, read as one integer from index 2. The update prompt is posted only when the app is
     * installed and its version code is below the target. For example, target 200 with installed
     * 150 posts it, while installed 200 does not. Nothing is posted when the app is missing.
     */
    public void handleShealthUpgradeNoti(byte[] data) {
        try {
            if (data.length < 6) {
                WLOG.e(TAG, "****** handleShealthUpgradeNoti(): There is no noOfParams field. Returning");
                return;
            }
            int noOfParams = data[1] & 0xFF;
            if (noOfParams == 0xD3) {
                int targetSHealthVersion = ModenByteToJsonDataParser.read4BytesAsInteger(data, 2);
                boolean installed = FunctionUtil.isSHealthInstalled(mContext);
                int installedSHealthVer = FunctionUtil.getSHealthVersionCode();
                WLOG.d(TAG, "****** handleShealthUpgradeNoti() targetSHealthVersion : " + targetSHealthVersion
                        + " installedSHealthVer : " + installedSHealthVer + " installed " + installed);
                if (installedSHealthVer < targetSHealthVersion) {
                    if (installed) {
                        showNotification(installed);
                    }
                }
            } else {
                WLOG.e(TAG, "****** handleShealthUpgradeNoti(): no proper param " + noOfParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WLOG.exel(TAG, e);
        }
    }

    /**
     * Registers the package receiver once; a null context skips registration and leaves
     * isRegistered false. The RECEIVER_EXPORTED flag exists from API 33, so older versions use the
     * overload without flags.
     */
    public void registerSHealthPackageEventReceiver() {
        if (!isRegistered) {
            if (mContext == null) {
                return;
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme(DATA_SCHEME_RECEIVER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mSamsungHealthPackageEventReceiver, filter, null, null,
                        Context.RECEIVER_EXPORTED);

            } else {
                mContext.registerReceiver(mSamsungHealthPackageEventReceiver, filter);
            }
            isRegistered = true;
        }
    }

    /**
     * Briefly wakes the screen. A new full wake lock with ACQUIRE_CAUSES_WAKEUP turns the display
     * on when acquired and is released at once, after which the display follows its normal
     * timeout. The lock is created per call, so nothing stays held after return.
     */
    public void screenOn() {

        if ((mContext == null)) {
            WLOG.e(TAG, "Context is null");
            return;
        }

        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (null == pm) {
            WLOG.e(TAG, "pm is null");
            return;
        }

        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                TAG);

        if (null == wakeLock) {
            WLOG.e(TAG, "wakeLock is null");
            return;
        }
        WLOG.d(TAG, "screenOn()");
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }

    /**
     * Opens the band management view through a deep-link URI whose query carries action,
     * destination, view and src, with src set to execType; for example, execType 3 ends the query
     * with src=3. setPackage limits the intent to the health app, and FLAG_ACTIVITY_NEW_TASK lets
     * a non-activity context start it. Any failure, such as no app to handle the link, is only
     * logged.
     */
    public void show_on_mobile_health_settings(int execType) {
        WLOG.dw(TAG, "show_on_mobile_health_settings - " + execType);
        // mobile displays the "manage my band" view.
        String strUrl = "https://shealth.samsung.com/deepLink?sc_id=app.main" + "&action=" + "view" + "&destination="
                + "settings.band" + "&view=" + "manage_exercises" + "&src=" + execType;

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setPackage("com.sec.android.app.shealth");

            mContext.startActivity(intent);
        } catch (Exception e) {
            WLOG.e(TAG, "WEARABLE_SHOW_ON_MOBILE: Exception occurs: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The flag is cleared only after the call returns, so a null context or an
     * IllegalArgumentException for an unknown receiver leaves it set.
     */
    public void unregisterSHealthPackageEventReceiver() {
        if (isRegistered) {
            try {
                if (mContext != null) {
                    mContext.unregisterReceiver(mSamsungHealthPackageEventReceiver);
                    isRegistered = false;
                }
            } catch (IllegalArgumentException e) {
                WLOG.d(TAG, "IllegalArgumentException while unregisterReceiver: " + e.getMessage());
            }
        }
    }

    /**
     * Each method receives true when its package was added and false when it was removed.
     */
    public interface OnAppPackageStatusListener {
        public void onSHealthUpdated(boolean installed);
        public void onThinManagerUpdated(boolean installed);

    }

    /**
     * Takes the package name from the part of the data URI after the scheme. Another package
     * counts only if it matches the watch manager name, ignoring case; its adds and removes go to
     * onThinManagerUpdated, and every other package is dropped. For the health app, an add cancels
     * the prompt when FunctionUtil.isSupportHealthConnectivity() is true and reports true, and a
     * removal reports false. An app update delivers a removal followed by an add, so the listener
     * sees false and then true.
     */
    private BroadcastReceiver mSamsungHealthPackageEventReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getData() != null) {
                String packageName = intent.getData().getSchemeSpecificPart();
                WLOG.d(TAG, "****** PackageName here: " + packageName);
                if (!"com.sec.android.app.shealth".equals(packageName)) {
                    WLOG.e(TAG, "****** PackageName is not com.sec.android.app.shealth");
                    if (WATCH_MANAGER_PACKAGE.equalsIgnoreCase(packageName)) {
                        WLOG.e(TAG, "****** PackageName is com.samsung.android.app.watchmanager");
                            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                                WLOG.d(TAG, "****** ACTION_PACKAGE_ADDED");
                                if (mListener != null) {
                                    mListener.onThinManagerUpdated(true);
                                }
                            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                                WLOG.d(TAG, "****** ACTION_PACKAGE_REMOVED");
                                if (mListener != null) {
                                    mListener.onThinManagerUpdated(false);
                                }
                            }
                    }
                    return;
                }
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    WLOG.d(TAG, "****** ACTION_PACKAGE_ADDED");
                    if (FunctionUtil.isSupportHealthConnectivity()) {
                        cancelNotification();
                    }
                    if (mListener != null) {
                        mListener.onSHealthUpdated(true);
                    }
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    WLOG.d(TAG, "****** ACTION_PACKAGE_REMOVED");
                    if (mListener != null) {
                        mListener.onSHealthUpdated(false);
                    }
                }
            } else {
                WLOG.e(TAG, "****** intent or intent.getData() is null Here");
            }
        }
    };

}
