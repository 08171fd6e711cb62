/*
 * Declares the operations on stored received-notification records: inserting, reading all or per
 * user and package, fetching the latest for a pair, ranking pairs by count and by recency, and
 * deleting by pair or by age.
 */
package com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification;

import android.database.Cursor;

public interface ReceivedNotificationHistoryDao {
    void insert(ReceivedNotificationHistory data);

    ReceivedNotificationHistory[] getAllHistories();

    ReceivedNotificationHistory[] getAllHistoriesByPackage(int userId, String packageName);

    ReceivedNotificationHistory getLastNotification(int userId, String packageName);


    Cursor getMostFrequentApps();

    ReceivedNotificationHistory[] getMostRecentApps();


    void delete(int userId, String packageName);

    void deleteOldHistories(long currentTime, long millsForDays);
}
