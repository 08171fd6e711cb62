/*
 * Starts services and manages a foreground notification that points the user to the
 * notification-listener settings while notification access is missing. startService starts
 * ForegroundService to show that notification before starting the requested service.
 * startServiceAfterNotiPiermission stops it again once access is granted. startForeground builds
 * the same notification when it can be shown and promotes the calling service, adding a
 * connected-device type on newer API levels. A static listener list collects callbacks that
 * sendResult fires once and then drops.
 */
package com.samsung.wearable.hostmanager.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import com.samsung.wearable.hostmanager.sharedlib.NotificationAccessPermissionUtil;

import java.util.ArrayList;

import com.samsung.wearable.fit3plugin.R;

public class ServiceHelper {
    private static final String TAG = ServiceHelper.class.getSimpleName();

    public static final int NOTIFICATION_ID = 2102;

    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

    /**
     * Returns the intent's explicit component on success, or null for a null intent or a thrown
     * exception. For an intent with only a package set, getComponent is null even when the start
     * succeeds.
     */
    public static ComponentName startService(Context context, Intent intent) {
        if (intent != null) {
            // The access check runs before startService, so ForegroundService is started even if
            // the requested start then fails.
            if (!isServiceEnabled(context)) {
                Log.d(TAG, "Notification Access Permission off");
                showNotification(context);
            }
            try {
                Log.d(TAG, "startService");
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            Log.d(TAG, "intent is null");
            return null;
        }

        return intent.getComponent();
    }

    /**
     * The context must be a Service because it is cast. When canShowNotification is false, the
     * builder has only the channel id set, and the service is promoted with that bare
     * notification.
     */
    @SuppressLint("WrongConstant")
    public static void startForeground(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = new Notification();
        if (canShowNotification(context)) {
            String title = context.getString(R.string.sbn_notification_access);
            String text = String.format(context.getString(R.string.sbn_notification_access_desc), context.getString(R.string.samsung_gear));
            builder = getNotification(context, title, text);
            Log.d(TAG, "canShowNotification");
        }

        int sdkVersion = Build.VERSION.SDK_INT;

        // The same channel id is set on both paths. getHostManagerNotificationImportance reads
        // this channel.
        builder.setChannelId("r.OTHER_NOTIFICATIONS");

        notification = builder.build();

        // sdkVersion > 33 means API 34 and above, where the three-argument call supplies the
        // connected-device service type. Lower levels use the two-argument form.
        if (sdkVersion > 33) {
            ((Service) context).startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            Log.d(TAG, "startForeground OS 14 or higher");
        } else {
            ((Service) context).startForeground(NOTIFICATION_ID, notification);
            Log.d(TAG, "startForeground OS 13 or lower");
        }
    }

    public static boolean isServiceEnabled(Context context) {
        return NotificationAccessPermissionUtil.INSTANCE.hasNotificationAccessPermission(context);
    }

    /**
     * Returns the importance of r.OTHER_NOTIFICATIONS, or 0 when the context, manager or channel
     * is null. 0 equals IMPORTANCE_NONE, so a missing channel counts as blocked in the checks
     * below.
     */
    public static int getHostManagerNotificationImportance(Context context) {
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel("r.OTHER_NOTIFICATIONS");
                if (notificationChannel != null) {
                    Log.d(TAG, "Importance : " + notificationChannel.getImportance());
                    return notificationChannel.getImportance();
                }
            }
        }
        return 0;
    }

    /**
     * Queries areNotificationsEnabled twice, once for the log. The context is dereferenced without
     * a null check.
     */
    public static boolean areNotificationsEnabled(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d(TAG, "areNotificationsEnabled() :" + notificationManager.areNotificationsEnabled());
        return notificationManager.areNotificationsEnabled();
    }

    /**
     * True only when access is still missing, the channel is not blocked and app notifications are
     * on. For example, once access is granted it is false whatever the channel state.
     */
    public static boolean canShowNotification(Context context) {
        return !isServiceEnabled(context) && getHostManagerNotificationImportance(context) != NotificationManager.IMPORTANCE_NONE && areNotificationsEnabled(context);
    }

    /**
     * Returns a builder with nothing set when the channel is blocked or notifications are off.
     * Otherwise it returns an ongoing, big-text notification whose tap opens the
     * notification-listener settings.
     */
    public static Notification.Builder getNotification(Context context, String title, String text) {
        Notification.Builder builder = new Notification.Builder(context);
        if (getHostManagerNotificationImportance(context) != NotificationManager.IMPORTANCE_NONE && areNotificationsEnabled(context)) {
            Intent settingsIntent = new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
            // FLAG_IMMUTABLE satisfies the mutability flag that API 31 and above require.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            builder.setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(R.drawable.ic_gear_disconncected)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true);

            Notification.BigTextStyle style = new Notification.BigTextStyle()
                    .bigText(text);

            builder.setStyle(style);
            builder.setChannelId("r.OTHER_NOTIFICATIONS");
        }
        return builder;
    }

    /**
     * Matches the notification to the current access state: granted access stops
     * ForegroundService, missing access starts it.
     */
    public static void startServiceAfterNotiPiermission(Context context) {
        Log.d(TAG, "startServiceAfterNotiPermission");
        if (isServiceEnabled(context)) {
            cancelNotification(context);
        } else {
            showNotification(context);
        }
    }

    /**
     * Any failure to start the foreground service is printed and logged, and the caller continues.
     */
    private static void showNotification(Context context) {
        try {
            context.startForegroundService(new Intent(context, ForegroundService.class));
            Log.d(TAG, "showNotification");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Can't show notification due to: " + e.getMessage());
        }
    }

    /**
     * Stops ForegroundService only when it is found running in the foreground. An instance running
     * in the background is left alone.
     */
    private static void cancelNotification(Context context) {
        if (isServiceRunningInForeground(context, ForegroundService.class)) {
            context.stopService(new Intent(context, ForegroundService.class));
            Log.d(TAG, "cancelNotification");
        }
    }

    public static void stopGearForegroundService(Context context) {
        Log.d(TAG, "stopGearForegroundService");
        cancelNotification(context);
    }

    public static void startGearForegroundService(Context context) {
        Log.d(TAG, "startGearForegroundService");
        showNotification(context);
    }

    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // On newer platform versions getRunningServices reports only the caller's own services,
        // which covers ForegroundService. Matching is by class name only.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    Log.d(TAG, "isServiceRunningInForeground() foreground service :" + service.service.getClassName());
                    return true;
                }
            }
        }
        Log.d(TAG, "isServiceRunningInForeground() false");
        return false;
    }

    /**
     * Created lazily by setNotificationAccessListener and set back to null by each sendResult.
     */
    public static ArrayList<NotificationAccessListener> mListener;

    public interface NotificationAccessListener {
        void getPermission();
    }

    /**
     * Fires each registered listener once, then drops the list, so a listener must register again
     * to hear the next result. A null or empty list just leaves mListener null.
     */
    public static void sendResult() {
        if (mListener != null && mListener.size() > 0) {
            for (NotificationAccessListener listener : mListener) {
                listener.getPermission();
            }
        }
        mListener = null;
    }

    /**
     * Duplicates are kept, so registering the same listener twice calls it twice.
     */
    public static void setNotificationAccessListener(NotificationAccessListener listener) {
        if (mListener == null) {
            mListener = new ArrayList<>();
        }
        mListener.add(listener);
    }

    /**
     * Uses contains rather than equals, so model strings that carry either listed value plus extra
     * characters also match.
     */
    public static boolean isSamsungGEDModel() {
        String model = Build.MODEL;
        if (model != null && (model.contains("SM-G900FG") || model.contains("GT-I9505G"))) {
            Log.d("GEDModelCheck", "SamsungGEDModel : " + model);
            return true;
        }
        return false;
    }

    /**
     * Returns false for the models matched by isSamsungGEDModel before comparing
     * Build.MANUFACTURER case-insensitively.
     */
    public static boolean isSamsungDevice() {
        if (isSamsungGEDModel()) {
            return false;
        }

        return Build.MANUFACTURER.equalsIgnoreCase("SAMSUNG");
    }
}
