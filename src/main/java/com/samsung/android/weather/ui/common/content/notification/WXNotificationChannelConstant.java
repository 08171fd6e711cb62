/*
 * Holds the notification channel ids and the numeric ids used when posting notifications. The
 * numeric ids are distinct, 1 through 4, so notifications of different kinds do not replace each
 * other.
 */
package com.samsung.android.weather.ui.common.content.notification;

public class WXNotificationChannelConstant {
    public static final String PANEL_NOTIFICATION_CHANNEL_ID = "weather.notification.panel";
    public static final String AUTO_REFRESH_NOTIFICATION_CHANNEL_ID = "weather.notification.autoRefresh";
    public static final String APP_UPDATE_NOTIFICATION_CHANNEL_ID = "weather.notification.appupdate";
    public static final String NORMAL_NOTIFICATION_CHANNEL_ID = "weather.notification.normal";
    public static final String REFRESH_NOTIFICATION_CHANNEL_ID = "weather.notification.refresh";
    public static final String DEX_NOTIFICATION_CHANNEL_ID = "weather.notification.dex";
    public static final int NORMAL_NOTIFICATION_ID = 1;
    public static final int PANEL_NOTIFICATION_ID = 2;
    public static final int APP_UPDATE_NOTIFICATION_ID = 3;
    public static final int REFRESH_NOTIFICATION_ID = 4;
}
