/*
 * Pairs a StatusBarNotification with its NotificationListenerService.Ranking. Both are set only in
 * the constructor, since no setters exist, may be null, and are returned as stored.
 */
package com.samsung.wearable.providers.notification.define;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class SBNInformation {
    private StatusBarNotification mSbn = null;
    private NotificationListenerService.Ranking mRanking = null;

    public SBNInformation(StatusBarNotification sbn, NotificationListenerService.Ranking ranking) {
        mSbn = sbn;
        mRanking = ranking;
    }

    public NotificationListenerService.Ranking getRanking() {
        return mRanking;
    }

    public StatusBarNotification getSBN() {
        return mSbn;
    }
}
