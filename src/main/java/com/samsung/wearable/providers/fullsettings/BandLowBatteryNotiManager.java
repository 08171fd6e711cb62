/*
 * Posts and removes a single low-battery notification for the connected wearable, driven by the
 * three public callbacks. When the device is not charging and reports a level of 5 or less, the
 * notification is posted once, and a per-device flag is written to shared preferences so later low
 * readings don't post it again. Charging or a disconnect cancels the notification and clears the
 * flag, so the next low reading can post again. A reading above 5 or a removed popup only cancels
 * it. One instance is shared through getInstance.
 */
package com.samsung.wearable.providers.fullsettings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.R;
import com.samsung.wearable.hostmanager.setting.FullSettingLog;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.util.Random;

import app.lorrivik.IconResources;

/**
 * This is for generating & updating LowBattery Notification.
 */


public class BandLowBatteryNotiManager {

    private final String TAG = "BandLowBatteryNoti";

    private BandLowBatteryNotiManager() { }

    private final String LOW_BATTERY_NOTI_PREF = "band_low_battery_pref";
    /**
     * Inclusive threshold: a level of 5 counts as low, and a level of 6 cancels the notification.
     */
    private final int LOW_BATTERY_VAL = 5;
    /**
     * The same ID is used for posting and cancelling, so a new post replaces the shown
     * notification and hideNotification removes it.
     */
    public final int LOW_BATTERY_NOTI_ID = 15088901;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile BandLowBatteryNotiManager mInstance;
    public static BandLowBatteryNotiManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two instances.
        if (mInstance == null) {
            synchronized (BandLowBatteryNotiManager.class) {
                if (mInstance == null) {
                    mInstance = new BandLowBatteryNotiManager();
                }
            }
        }
        return mInstance;
    }

    private SharedPreferences getLowBatterySharedPref() {
        // Every read and write of the flag goes through this preference file, opened on the
        // context that FileEncryptionUtils returns for the application context.
        Context context = FileEncryptionUtils.getEncryptionContext(HMApplication.getAppContext());
        return context.getSharedPreferences(LOW_BATTERY_NOTI_PREF, Context.MODE_PRIVATE);
    }

    /** Logical functions - BEGIN */
    private void hideNotification() {
        FullSettingLog.d(TAG, "hideNotification() called");
        NotificationManager notificationManager = (NotificationManager) HMApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling an ID with nothing posted has no effect, so callers can call this without
        // checking first.
        notificationManager.cancel(LOW_BATTERY_NOTI_ID);
    }

    private boolean needToShowLowBatteryNoti(String wearableDeviceId) {
        // Keys are device addresses; a missing key reads as false, so a device that has never been
        // flagged gets true.
        boolean ret = (!getLowBatterySharedPref().getBoolean(wearableDeviceId, false));
        FullSettingLog.d(TAG, "needToShowLowBatteryNoti(deviceId: "+ wearableDeviceId +"), ret: " + ret);
        return ret;
    }

    private void resetSharedPreff(String wearableDeviceId) {
        FullSettingLog.d(TAG, "resetSharedPreff(deviceId: "+ wearableDeviceId +")");
        SharedPreferences.Editor editor = getLowBatterySharedPref().edit();
        // Stores false instead of removing the key; needToShowLowBatteryNoti treats both the same.
        editor.putBoolean(wearableDeviceId, false);
        editor.apply();
    }

    private void setSharedPreff(String wearableDeviceId) {
        FullSettingLog.d(TAG, "setSharedPreff(deviceId: "+ wearableDeviceId +")");
        SharedPreferences.Editor editor = getLowBatterySharedPref().edit();
        editor.putBoolean(wearableDeviceId, true);
        editor.apply();
    }
    /** Logical functions - END */


    /**
     * Show Notification - BEGIN
     */
    private void showNotification(int batteryLevel) {
        FullSettingLog.d(TAG, "showNotification(batteryLevel: " + batteryLevel + ")");
        Context context = HMApplication.getAppContext();
        NotificationManager mNotiMgr = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Resources res = context.getResources();
        String notiText = "";
        notiText = res.getString(R.string.band_low_battery_noti_body);

        String wearableName = null;
        String wearableId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
        if ( wearableId != null ) {
            wearableName = CommonUtils.getOriginalBTName(wearableId);
        }
        String notiTitle = (wearableName != null) ? wearableName : "Band battery low!";

        //notification builder
        Notification.Builder notiBuilder = new Notification.Builder(context)
                .setContentTitle(notiTitle)
                .setContentText(notiText)
                .setSmallIcon(IconResources.wear_indicator)
                .setAutoCancel(true)
                .setStyle((new Notification.BigTextStyle()).bigText(notiText));

        notiBuilder.setChannelId("a.GENERAL_NOTIFICATION_CHANNEL_ID");

        //set intent
        Intent calledIntent = null;
        // If building the launch intent throws, the error is logged and the notification is still
        // built and posted.
        try {
            String launcherActivityName = HMApplication.getTuhmPackageName();
            calledIntent = context.getPackageManager().getLaunchIntentForPackage(launcherActivityName);
            calledIntent.putExtra("connected_wearable_id", wearableId);
        } catch (Exception e) {
            FullSettingLog.e(TAG, "exception in showNotification()", e);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, (new Random()).nextInt(100), calledIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notiBuilder.setContentIntent(contentIntent);

        //notification
        Notification notification = notiBuilder.build();
        // Set after build, so re-posting under the same ID updates the notification without
        // alerting again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        mNotiMgr.notify(LOW_BATTERY_NOTI_ID, notification);
    }
    /**
     * Show Notification - END
     */


    /**
     * Callback functions - BEGIN
     */
    public void onBatteryLevelChanged(int batteryLevel, boolean isCharging) {
        FullSettingLog.d(TAG, "onBatteryLevelChanged(batteryLevel: "+batteryLevel+", isCharging: " + isCharging + ")");

        // Example for one device: level 4, not charging, flag unset → posted and flag set; level 3
        // → flag already set, nothing posted; level 7 → cancelled, flag kept, so level 4 again
        // posts nothing; charging → cancelled and flag cleared, so the next low reading posts
        // again.
        if (isCharging) {
            hideNotification();
            String wearableDeviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
            if (wearableDeviceId != null) {
                resetSharedPreff(wearableDeviceId);
            }
        } else {
            if (batteryLevel <= LOW_BATTERY_VAL) {
                String wearableDeviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
                if (needToShowLowBatteryNoti(wearableDeviceId)) {
                    showNotification(batteryLevel);
                    // With no connected address the notification is still posted, but no flag is
                    // written.
                    if (wearableDeviceId != null) {
                        setSharedPreff(wearableDeviceId);
                    }
                }
            } else {
                hideNotification();
            }
        }
    }

    public void onBatteryPopupRemoved() {
        FullSettingLog.d(TAG, "onBatteryPopupRemoved() called");
        hideNotification();
    }

    public void onDisconnected(String wearableDeviceId) {
        FullSettingLog.d(TAG, "onDisconnected() called");
        hideNotification();
        if (wearableDeviceId != null) {
            resetSharedPreff(wearableDeviceId);
        }
    }
    /**
     * Callback functions - END
     */
}
