/*
 * Holds the prefix that NotificationManager puts at the start of its log tag.
 */
package com.samsung.wearable.app.watchmanager.plugin.selibrary.notificationmanager;

public class NotiConstant {
    public static String NOTI_TAG_PREFIX = "GW_Noti-Hm";
}
