/*
 * Tracks status-bar notification keys in a shared static set and classifies notifications as VoIP
 * calls. addKey and removeKey maintain the set. isOnGoingVoIPNotificationUpdated reports a match
 * and also removes the key, so it returns true at most once per add. Incoming-call detection needs
 * three things: the call category, a package in SUPPORT_VOIP_PACKAGES, and a full-screen intent.
 * Every method that touches the set is synchronized on the class.
 */
package com.samsung.wearable.providers.notification.voip;

import android.service.notification.StatusBarNotification;

import com.samsung.wearable.providers.notification.log.NSLog;

import java.util.HashSet;

public class VoIPManager {

    private static final String TAG = VoIPManager.class.getSimpleName();
    public static final String[] SUPPORT_VOIP_PACKAGES = {
            "com.kakao.talk",
            "com.facebook.orca",
            "jp.naver.line.android",
            "com.whatsapp",
            "org.telegram.messenger",
            "com.google.android.talk",
            "com.google.android.apps.tachyon"
    };

    private static HashSet<String> voipNotificationList = new HashSet<String>();

    private static final String KEY_INIT = "";

    public static synchronized void addKey(String key) {
        voipNotificationList.add(key);
    }

    public static synchronized void removeKey(String key) {
        voipNotificationList.remove(key);
    }

    public static synchronized boolean isOnGoingVoIPNotificationUpdated(StatusBarNotification sbn) {
        // Both conditions must hold: a non-ongoing notification whose key is in the set returns
        // false and leaves the key in place.
        boolean result = sbn.isOngoing() && voipNotificationList.contains(sbn.getKey());
        if (result) {
            voipNotificationList.remove(sbn.getKey());
        }
        return result;
    }

    public static boolean isVoIPInCommingCallNotification(StatusBarNotification sbn) {
        boolean result = isVoIPNotification(sbn) && sbn.getNotification().fullScreenIntent != null;
        if (result) {
            NSLog.i(TAG, "isVoIPInCommingCallNotification() - return : " + result);
        }
        return result;
    }

    private static boolean isVoIPNotification(StatusBarNotification sbn) {
        boolean result = false;
        // The category is tested first, so the package list is scanned only for call-category
        // notifications.
        if (android.app.Notification.CATEGORY_CALL.equals(sbn.getNotification().category)) {
            for (String entry : SUPPORT_VOIP_PACKAGES) {
                if (entry.equals(sbn.getPackageName())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

}
