/*
 * Declares insert, read-all, per-pair delete and age-based delete for stored installed-app
 * records.
 */
package com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled;

public interface RecentlyInstalledHistoryDao {
    void insert(RecentlyInstalledHistory data);

    RecentlyInstalledHistory[] getAll();

    void delete(int userId, String packageName);

    void deleteOldHistories(long currentTime, long millsForDays);
}
