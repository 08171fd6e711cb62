/*
 * Builds the status-bar notification about a wearable's connection state and cancels it when it no
 * longer applies. The singleton keeps the names, title, ticker, subtitle and icon in fields
 * between calls. Because of that, initDeviceNameForNoti must run before setNotification, which
 * returns early while either name is empty. setNotification first checks the database for
 * disconnections, then has makingNotiContent fill the text by notiType and connection type. It
 * builds a notification that opens the app's launcher intent, posts it only for a disconnection,
 * and schedules a check two seconds later that cancels it if the device is no longer paired. Every
 * post and cancel uses the same id, so each new notification replaces the previous one.
 */
package com.samsung.wearable.hostmanager.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.R;
import com.samsung.wearable.hostmanager.log.Log;
import com.samsung.wearable.hostmanager.status.StatusUtils;
import com.samsung.wearable.hostmanager.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import registry.DeviceDatabase;
import registry.DeviceRecord;
import app.lorrivik.IconResources;

public class GearNotificationIconManager {
    private final static String TAG = GearNotificationIconManager.class.getSimpleName();

    /**
     * One id is used for every post and cancel, so at most one such notification is shown at a
     * time.
     */
    private final int NOTI_ID = 721;

    /**
     * Set by makingNotiContent and read by setNotification when building the notification.
     */
    private int mIcon;

    private String mTitle;
    /**
     * Filled by initDeviceNameForNoti; setNotification returns without posting while this or
     * mAliasName is empty.
     */
    private String mSimpleName;
    private String mAliasName;

    private String mTicker;
    private String mSubTitle;

    /**
     * volatile together with a synchronized getter gives every thread the same single instance.
     */
    private volatile static GearNotificationIconManager instance;

    public static synchronized GearNotificationIconManager getInstance() {
        if (GearNotificationIconManager.instance == null) {
            GearNotificationIconManager.instance = new GearNotificationIconManager();
        }
        return GearNotificationIconManager.instance;
    }

    /**
     * In RTL layouts the subtitle is wrapped between U+202B (right-to-left embedding) and U+202C
     * (pop directional formatting). In LTR layouts only the closing mark is appended. The ticker
     * is never wrapped.
     */
    private void makingNotiContent(String deviceId, Context context, int notiType) {

        String preString = "";
        Resources resources = context.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                preString = "\u202b";
                Log.d(TAG, "makingNotiContent() it is rtl mode...");
            }
        }

        // 0: disconnected, 2: connected
        if (notiType == 0) {

            mSubTitle = preString + context.getString(R.string.indicator_noti_to_disconnect, mAliasName) + "\u202c";
            mTicker = context.getString(R.string.indicator_noti_to_disconnect, mTitle);
            mIcon = IconResources.ic_stat_notify_gw_appicon;
        } else if (notiType == 2) {

            mSubTitle = preString + context.getString(R.string.indicator_noti_subtitle, mAliasName) + "\u202c";
            mTicker = context.getString(R.string.indicator_noti_to, mTitle);
            mIcon = R.drawable.quickpanel_ic_gear01;

            // Only devices supporting the "scs" feature get a subtitle naming the transport;
            // otherwise the generic connected subtitle stays.
            if (StatusUtils.isSupportFeatureWearable(deviceId, "scs")) {
                int connectedType = -1;
                try {
                    // If this call throws, connectedType stays -1 and neither branch below
                    // applies.
                    connectedType = IUHostManager.getInstance().getConnectedType(deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "connectedType : " + printConnectType(connectedType));
                // check connect_type
                if (connectedType == 1) {
                    mSubTitle = preString + context.getString(R.string.indicator_noti_to_connect_bt, mAliasName) + "\u202c";
                } else if (connectedType == 2) {
                    mSubTitle = preString + context.getString(R.string.indicator_noti_to_connect_remotely, mAliasName) + "\u202c";
                }
            }
        }
        Log.d(TAG, "makingNotiContent() : mTicker " + mTicker + ", mSubTitle : " + mSubTitle);
    }

    /**
     * Maps connection types to names used only in log output.
     */
    private String printConnectType(int connectType) {
        switch (connectType) {
            case -1:
                return "CONNECT_TYPE_NONE";
            case 1:
                return "CONNECT_TYPE_BT";
            case 2:
                return "CONNECT_TYPE_SCS";
        }

        return "UNKNOWN_TYPE";
    }

    private String printNotiType(int notiType) {
        switch (notiType) {
            case 0:
                return "NOTI_DISCONNECTION";
            case 2:
                return "NOTI_CONNECTION";
        }

        return "UNKNOWN_TYPE";
    }

    /**
     * Cancels only this class's notification id, not every notification the app has posted.
     */
    public void cancellAllNotifications() {
        Log.d(TAG, "cancellAllNotifications");
        NotificationManager mNotificationManager = (NotificationManager) HMApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NOTI_ID);
    }

    /**
     * The alias name falls back from the connected BT alias, to the database deviceName, to the
     * simple name. The simple name falls back from the BT name to the simplified database
     * originalName.
     */
    public void initDeviceNameForNoti(String deviceId) {
        final Context context = HMApplication.getAppContext();
        mSimpleName = CommonUtils.getBTName(deviceId);
        mAliasName = CommonUtils.getConncectedBTAliasName(deviceId);

        DeviceDatabase manager = new DeviceDatabase();
        List<DeviceRecord> devices = manager.getDevicesById(deviceId, context);
        if (devices != null && !devices.isEmpty()) {
            if (TextUtils.isEmpty(mSimpleName)) {
                Log.d(TAG, "initDeviceNameForNoti() mSimpleName is empty, get from uhmDB");
                // Only the first database record is consulted.
                mSimpleName = CommonUtils.getSimpleBTName(devices.get(0).originalName);
            }
            if (TextUtils.isEmpty(mAliasName)) {
                Log.d(TAG, "initDeviceNameForNoti() aliasName is empty, get from uhmDB");
                mAliasName = devices.get(0).deviceName;
            }
        }

        if (TextUtils.isEmpty(mAliasName)) {
            mAliasName = mSimpleName;
        }
        // The title is the prefix string followed by the simple name; the ticker and subtitle
        // later embed the title and alias.
        mTitle = context.getString(R.string.noti_title_prefix) + mSimpleName;
        Log.d(TAG, "initDeviceNameForNoti() final mTitle : " + mTitle + ", aliasName : " + mAliasName);
    }

    public void setNotification(String deviceId, int notiType) {
        Log.d(TAG, "setNotification() state : " + printNotiType(notiType));

        Context context = HMApplication.getAppContext();
        // For a disconnection, the device is looked up through the encryption context. A device no
        // longer in the database gets its notification removed instead of a new one posted.
        if (notiType == 0) {
            DeviceDatabase devicedb = new DeviceDatabase();
            Context encryptionContext = FileEncryptionUtils.getEncryptionContext(context);
            ArrayList<DeviceRecord> devices = (ArrayList<DeviceRecord>) devicedb.getDevicesById(deviceId, encryptionContext);
            if (devices == null || devices.size() == 0) {
                Log.e(TAG, "setNotification() do not have this device in DB, so shall remove Notification");
                cancellAllNotifications();
                return;
            }
        }

        // Stops here when initDeviceNameForNoti has not run or found no names.
        if (TextUtils.isEmpty(mSimpleName) || TextUtils.isEmpty(mAliasName)) {
            return;
        }

        makingNotiContent(deviceId, context, notiType);

        Intent intent = null;
        try{
            // The intent opens the launcher activity of the package returned by
            // getTuhmPackageName. If that package has no launcher activity or the lookup throws,
            // intent stays null and nothing is posted.
            intent = context.getPackageManager().getLaunchIntentForPackage(HMApplication.getTuhmPackageName());
            if (intent != null) {
                intent.putExtra("connected_wearable_id", deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (intent != null) {
            // setting for notification
            Notification.Builder builder = new Notification.Builder(context);

            // Request code 99 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so a tap carries the latest device id.
            builder.setContentIntent(PendingIntent.getActivity(context, 99, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                    .setSmallIcon(mIcon)
                    .setColor(context.getColor(R.color.gw_default_color))
                    .setTicker(mTicker)
                    .setContentTitle(mTitle)
                    .setContentText(mSubTitle)
                    .setOngoing(false)
                    .setAutoCancel(false)
                    .setShowWhen(false) //hide the original time on time layout
                    .setStyle(new Notification.BigTextStyle().bigText(mSubTitle));

            builder.setChannelId("e.DEVICE_DISCONNECTED_CHANNEL_ID");

            Notification notification = builder.build();

            //FLAG_NO_CLEAR = 0x00000008;
            notification.flags |= Notification.FLAG_NO_CLEAR;

            // Only disconnections are posted, and only while the gear connection notification
            // setting is on. A connection still builds content but posts nothing.
            if (notiType == 0) {
                if (CommonUtils.getGearConnectionNotiSetting()) {
                    NotificationManager mNotificationManager = (NotificationManager) HMApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.notify(NOTI_ID, notification);
                }
            } else {
                // we don't show connection noti anymore ...
                Log.d(TAG, "setNotification() we don't show connection noti anymore...");
            }

            final String tempDeviceId = deviceId;
            Handler notiHandler = new Handler(Looper.getMainLooper());
            // Runs on the main thread 2000 ms later for either notiType, and removes the
            // notification if the device has been unpaired in the meantime.
            notiHandler.postDelayed(() -> {
                //if device is not paired, remove noti by force.
                if (!CommonUtils.isPaired(tempDeviceId)) {
                    Log.d(TAG, tempDeviceId + "[notiHandler]setNotification() is unpaired. remove noti icon.");
                    NotificationManager mNotificationManager = (NotificationManager) HMApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.cancel(NOTI_ID);
                }
            }, 2000);

            try {
                // A failure here is only printed and does not affect the notification.
                IUHostManager.getInstance().showNotiTickerToApp(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "setNotification() content is null");
        }
    }
}
