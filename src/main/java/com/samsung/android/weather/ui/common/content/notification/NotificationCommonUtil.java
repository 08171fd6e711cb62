/*
 * Reports whether the ongoing weather notification can appear, by checking that its channel is not
 * blocked. The channel depends on the mode: the dex channel in desktop mode, the panel channel
 * otherwise. A missing notification manager or channel counts as disabled and is logged.
 */
package com.samsung.android.weather.ui.common.content.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.samsung.android.weather.infrastructure.debug.SLog;
import com.samsung.android.weather.infrastructure.system.lib.WXBuildInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXDesktopInterface;
import com.samsung.android.weather.infrastructure.system.lib.WXFloatingFeatureInterface;

public class NotificationCommonUtil {
    private static final String LOG_TAG = NotificationCommonUtil.class.getSimpleName();

    /**
     * getNotificationChannel exists from API 26; the annotation only tells lint so, and callers
     * must check the version themselves.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isOngoingNotificationEnabled(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            SLog.e(LOG_TAG, "NotificationManager is null");
            return false;
        }

        // Both channels are looked up before the mode is known; only one of them decides the
        // result.
        NotificationChannel panelChannel = notificationManager.getNotificationChannel(WXNotificationChannelConstant.PANEL_NOTIFICATION_CHANNEL_ID);
        NotificationChannel dexChannel = notificationManager.getNotificationChannel(WXNotificationChannelConstant.DEX_NOTIFICATION_CHANNEL_ID);
        final boolean onDesktopMode = WXDesktopInterface.get().isDesktopMode(
                context,
                WXFloatingFeatureInterface.get(),
                WXBuildInterface.get());

        if (onDesktopMode) {
            if (dexChannel == null) {
                SLog.e(LOG_TAG, "dexChannel is null");
                return false;
            }
            // Any importance other than IMPORTANCE_NONE, even the lowest, counts as enabled.
            return dexChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } else {
            if (panelChannel == null) {
                SLog.e(LOG_TAG, "panelChannel is null");
                return false;
            }
            return panelChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
    }
}
