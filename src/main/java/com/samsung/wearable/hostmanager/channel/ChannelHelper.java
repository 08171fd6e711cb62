/*
 * Builds, registers and removes Android notification channels through the system
 * NotificationManager; a caller creates channels with createChannel and then passes them together
 * to createChannels.
 */
package com.samsung.wearable.hostmanager.channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;

public class ChannelHelper {
    /**
     * Registers the whole list in one system call; a null context makes this a no-op.
     */
    public static void createChannels(Context context, final ArrayList<NotificationChannel> notificationChannels) {
        if (context == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannels(notificationChannels);
    }

    public static NotificationChannel createChannel(String description, String channelId, int importanceType) {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, description, importanceType);

        // A channel with exactly this id is created silent, with neither a sound nor audio
        // attributes.
        if ("g.FOTA_CHANNEL_ID".equals(channelId)) {
            notificationChannel.setSound(null, null);
        }

        return notificationChannel;
    }

    public static void deleteNotificationChannel(Context context, String channelId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.deleteNotificationChannel(channelId);
        }
    }
}
