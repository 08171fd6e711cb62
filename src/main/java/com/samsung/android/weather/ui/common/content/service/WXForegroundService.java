/*
 * Runs a service that, as soon as it is created, puts itself in the foreground with a notification
 * on the refresh channel. onCreate calls startForegroundService. That method looks up the channel,
 * or creates it, before building the notification, because the builder refers to the channel only
 * by its id. onBind returns null, so the service can only be started, not bound.
 */
package com.samsung.android.weather.ui.common.content.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.ui.common.R;

import androidx.core.app.NotificationCompat;

public class WXForegroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        SLog.i("", "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SLog.i("", "onCreate");
        startForegroundService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SLog.i("", "onDestroy");
    }

    public void startForegroundService() {
        SLog.d("", "set startForegroundService4");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            SLog.e("", "NotificationManager is null");
            return;
        }
        // The channel is created only when it does not exist yet. If it already exists, it is
        // reused as is, so changing the name, sound, badge or importance here has no effect on a
        // device that already has it.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel("weather.notification.refresh");
        if (notificationChannel == null) {
            notificationChannel = new NotificationChannel(
                    "weather.notification.refresh",
                    getResources().getString(R.string.notification_refresh_channel_name),
                    NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.setShowBadge(false);
            SLog.d("", "Refresh Noti Channel Created");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The builder needs the same channel id as above; a notification posted to a channel id
        // that does not exist is not shown.
        NotificationCompat.Builder notifiBuilder = new NotificationCompat.Builder(this, "weather.notification.refresh");
        notifiBuilder.setSmallIcon(R.drawable.stat_notify_weather)
                     .setContentTitle(this.getApplicationContext().getResources().getString(R.string.notification_updating))
                     .setCategory(Notification.CATEGORY_SERVICE);
        // Id 4 identifies this notification, so another startForeground call with id 4 replaces it
        // rather than adding a second one.
        startForeground(4, notifiBuilder.build());
    }
}
