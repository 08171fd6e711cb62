/*
 * A Handler on a caller-supplied Looper that turns context bundles into band messages, a
 * roaming-clock prompt or a home-face broadcast. A MSG_PROCESS_RUNESTONE_DATA message carrying a
 * List<Bundle> is filtered in processRuneStoneData. That method copies each trigger bundle and
 * posts it back to this handler under a code chosen by its tpo_context. handleMessage then sends
 * the copy to the host manager as a five-parameter SAMessageData, posts a notification, or sends
 * the home broadcast. The notification's button broadcasts ACTION_SET_ROAMING_WATCH_FACE to
 * RoamingWatchFaceReceiver, and the home broadcast carries ACTION_SET_HOME_WATCH_FACE to the same
 * receiver. All of this runs on the looper's thread in the order messages are queued.
 */
package com.samsung.wearable.hostmanager.runestone;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import cj.SettingManager;

import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.R;
import com.samsung.wearable.hostmanager.info.BandInfoManager;
import com.samsung.wearable.hostmanager.message.SAMessageData;
import com.samsung.wearable.hostmanager.service.IUHostManager;

import java.util.List;


public class RunestoneHandler extends Handler {
    public static final String TAG = "RunestoneHandler";
    /**
     * Single shared handler; the looper passed on the first getInstance call fixes the thread for
     * all later messages.
     */
    private static RunestoneHandler instance = null;
    public static final String ACTION_SET_ROAMING_WATCH_FACE = "com.samsung.android.setroamingwatchface";
    public static final String ACTION_SET_HOME_WATCH_FACE = "com.samsung.android.sethomewatchface";
    public static final int NOTIFICATION_ID = 3103;

    private RunestoneHandler(Looper looper) {
        super(looper);
    }

    /**
     * Later calls return the existing handler and ignore their looper argument.
     */
    public static RunestoneHandler getInstance(Looper looper) {
        RSLog.i(TAG, "getInstance: ");
        if (instance == null) {
            instance = new RunestoneHandler(looper);
        }
        return instance;
    }

    /**
     * The action targets RoamingWatchFaceReceiver explicitly, and FLAG_IMMUTABLE fits because
     * nothing fills in the intent later. The channel ID must name an existing channel for the
     * notification to show on newer Android versions.
     */
    public static Notification.Builder getNotificationwithChannelId(Context context, String title, String subText, String channelId, String buttonText) {
        Notification.Builder notiBuilder = new Notification.Builder(context);

        Intent intent = new Intent(context, RoamingWatchFaceReceiver.class);
        intent.setAction(ACTION_SET_ROAMING_WATCH_FACE);

        PendingIntent localPendingIntent2 = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        notiBuilder.setContentTitle(title).setContentText(subText).setSmallIcon(R.drawable.samsung_gear).setStyle(new Notification.BigTextStyle().bigText(subText)).addAction(0, buttonText, localPendingIntent2); // button text

        notiBuilder.setChannelId(channelId); //channel id


        return notiBuilder;
    }

    public static boolean areNotificationsEnabled(Context mContext) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        RSLog.i(TAG, "areNotificationsEnabled() :" + notificationManager.areNotificationsEnabled());
        // The manager is queried a second time here rather than reusing the logged value.
        return notificationManager.areNotificationsEnabled();
    }

    /**
     * Any exception along the settings chain yields false, so bedtime contexts are then dropped in
     * processRuneStoneData.
     */
    private boolean isTurnOnDailyEnabled() {
        boolean isTurnOnDailyEnabled = false;
        try {
            isTurnOnDailyEnabled = SettingManager.getInstance().getAdvancedFeatures().getmSleepModeTurnOnSchedule().getTurnOnAsSchedule();
        } catch (Exception e) {
            RSLog.e(TAG, "isTurnOnDailyEnabled : " + e.getMessage());
            e.printStackTrace();
        }
        RSLog.i(TAG, "isTurnOnDailyEnabled : " + isTurnOnDailyEnabled);
        return isTurnOnDailyEnabled;
    }

    /**
     * Posts under NOTIFICATION_ID so RoamingWatchFaceReceiver can cancel it, and so a repeat post
     * replaces the earlier one instead of stacking.
     */
    private void postNotificationFontNotSupportedLanguages() {
        RSLog.i(TAG, "postNotificationFontNotSupportedLanguages: ");
        Context mContext = HMApplication.getAppContext();
        if (areNotificationsEnabled(mContext)) {
            RSLog.i(TAG, "canShowNotification ");
            Notification notification = getNotificationwithChannelId(mContext, mContext.getString(R.string.travelling), mContext.getString(R.string.turn_on_roaming_clock), "a.GENERAL_NOTIFICATION_CHANNEL_ID", mContext.getString(R.string.button_turn_on)).build();

            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.notify(NOTIFICATION_ID, notification);
            } else
                RSLog.i(TAG, "mNotificationManager is null");

        } else
            RSLog.i(TAG, "cannot Show Notification ");

    }

    /**
     * Packs the bundle as format 1 with parameters keyed 0 to 4 in RunestoneConstants order. A
     * missing string key is sent as null and a missing long as 0.
     */
    private void sendRunestoneDataToModen(Bundle bundle) {
        RSLog.i(TAG, "sendRunestoneDataToModen: ");
        if (bundle == null) {
            RSLog.i(TAG, "sendRunestoneDataToModen:bundle is null.");
            return;
        }

        SAMessageData.Builder builder = new SAMessageData.Builder()
                .setMessageFormat((byte) 1)
                .setMessageType((byte) 0)
                .setMessageID((byte) 0)
                .setNumberOfParam((byte) 5)
                .addParam((byte) RunestoneConstants.CATEGORY, bundle.getString("category"))
                .addParam((byte) RunestoneConstants.SUBCATEGORY, bundle.getString("subcategory"))
                .addParam((byte) RunestoneConstants.TPO_CONTEXT, bundle.getString("tpo_context"))
                .addParam((byte) RunestoneConstants.TIME, bundle.getLong("time"))
                .addParam((byte) RunestoneConstants.EXPIRE_TIME, bundle.getLong("expired_time"));

        IUHostManager.getInstance().sendRunestoneData(builder.build());
    }

    /**
     * Only bundles with is_trigger_context set are forwarded; the rest, and null entries, are
     * skipped.
     */
    private void processRuneStoneData(List<Bundle> rsBundleList) {
        Bundle finalBundle;
        Message msg;
        RSLog.i(TAG, "processRuneStoneData: ");
        if (rsBundleList == null || rsBundleList.size() <= 0)
            return;

        for (Bundle bundle : rsBundleList) {
            if (bundle == null)
                continue;

            String tpoType = bundle.getString("tpo_context");
            boolean isTrigger = bundle.getBoolean("is_trigger_context");
            String category = bundle.getString("category");
            String subCategory = bundle.getString("subcategory");
            long time = bundle.getLong("time");
            long expiredTime = bundle.getLong("expired_time");

            RSLog.w(TAG, "TpoContext to check : " + tpoType);

            if (isTrigger) {
                // The copy keeps only the five fields that sendRunestoneDataToModen packs,
                // dropping the trigger flag.
                finalBundle = new Bundle();
                finalBundle.putString("category", category);
                finalBundle.putString("subcategory", subCategory);
                finalBundle.putString("tpo_context", tpoType);
                finalBundle.putLong("time", time);
                finalBundle.putLong("expired_time", expiredTime);

                RSLog.w(TAG, "Final bundle: " + finalBundle.toString());

                if (tpoType == null) {
                    RSLog.i(TAG, "Tpo context is null, can't proceed");
                    // Returning here, rather than skipping, leaves any later bundles in the list
                    // unexamined.
                    return;
                }

                if (tpoType.equals("BEFORE_BEDTIME") || tpoType.equals("BEFORE_WAKEUP_TIME")) {

                    // Bedtime and wake-up contexts go out only when scheduled turn-on is enabled;
                    // when it is off this also returns, ending the loop.
                    if (!isTurnOnDailyEnabled()) {
                        RSLog.i(TAG, "TurnOnDaily is off, no need to send good night mode event to band");
                        return;
                    }

                    msg = new Message();
                    msg.what = RunestoneConstants.SEND_GOODNIGHT_MODE_DATA_TO_MODEN;
                    msg.obj = finalBundle;
                    // Queued to this same handler, so it runs after the current message finishes;
                    // any tpo_context other than the four checked is ignored.
                    sendMessage(msg);
                } else if (tpoType.equals("FOREIGN_COUNTRY")) {
                    msg = new Message();
                    msg.what = RunestoneConstants.SEND_DUAL_WATCH_FACE_TO_MODEN;
                    msg.obj = finalBundle;
                    sendMessage(msg);
                } else if (tpoType.equals("HOME_COUNTRY")) {
                    msg = new Message();
                    msg.what = RunestoneConstants.SEND_BROADCAST_SET_HOME_WATCHFACE;
                    msg.obj = finalBundle;
                    sendMessage(msg);
                }
                
            }
        }
    }

    private void sendBroadcastToSetNonRoamingWatchface() {
        RSLog.i(TAG, "send broadcast to restore home watch face since user returned to home country ");

        Context context = HMApplication.getAppContext();
        Intent intent = new Intent(context, RoamingWatchFaceReceiver.class);
        intent.setAction(ACTION_SET_HOME_WATCH_FACE);
        context.sendBroadcast(intent);
    }

    @Override
    public void handleMessage(Message msg) {
        RSLog.i(TAG, "handleMessage: " + msg.what);
        super.handleMessage(msg);
        switch (msg.what) {
            case RunestoneConstants.MSG_PROCESS_RUNESTONE_DATA:
                // Unchecked cast: senders must put a List<Bundle> in obj for this code.
                List<Bundle> rsBundleList = (List<Bundle>) msg.obj;
                processRuneStoneData(rsBundleList);
                break;

            case RunestoneConstants.SEND_GOODNIGHT_MODE_DATA_TO_MODEN:
                sendRunestoneDataToModen((Bundle) msg.obj);
                break;

            case RunestoneConstants.SEND_DUAL_WATCH_FACE_TO_MODEN:
                // A missing Bluetooth address drops the context without sending data or notifying.
                String deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
                if (deviceId == null) {
                    RSLog.i(TAG, "deviceID is null, return");
                    return;
                }

                boolean isLocaleSupported = BandInfoManager.getInstance().isLocaleSupported(deviceId);
                RSLog.i(TAG, "isLocaleSupported : " + isLocaleSupported);
                // Bands that support the locale get the foreign-country context directly;
                // otherwise the user is prompted, but only while the band is connected.
                if (isLocaleSupported) {
                    sendRunestoneDataToModen((Bundle) msg.obj);
                } else {
                    RSLog.i(TAG, "trying to posting notification for roaming clock");
                    try {
                        IUHostManager mHostManager = IUHostManager.getInstance();
                        if (mHostManager.isConnected(deviceId)) {
                            RSLog.i(TAG, "isConnected is true, posting notification");
                            postNotificationFontNotSupportedLanguages();
                        }
                    } catch (Exception e) { // the in-process service declares no RemoteException
                        e.printStackTrace();
                    }

                }
                break;

            case RunestoneConstants.SEND_BROADCAST_SET_HOME_WATCHFACE:
                // Home context is forwarded, and the home watch face restored, only while a band
                // address is known.
                deviceId = HMApplication.getWearableConnectionMgr().getConnectedBTAddress();
                if (deviceId == null) {
                    RSLog.i(TAG, "deviceId is null, return");
                    return;
                }
                // Data is sent before the broadcast; the receiver then restores the saved face
                // only if position 5 is still set.
                sendRunestoneDataToModen((Bundle) msg.obj);
                sendBroadcastToSetNonRoamingWatchface();
                break;

            default:
                // Unknown codes are logged and otherwise ignored.
                RSLog.i(TAG, "undefined message : " + msg.what);
                break;
        }
    }
}
