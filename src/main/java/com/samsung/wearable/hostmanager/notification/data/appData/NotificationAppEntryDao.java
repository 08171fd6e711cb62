/*
 * Declares storage operations for app entries: insert, flag updates for one app or every row,
 * lookups by user or type, and deletes by app, type, user or all. The packageOwner parameters are
 * matched against the userId column.
 */
package com.samsung.wearable.hostmanager.notification.data.appData;

public interface NotificationAppEntryDao {

	void insert(NotificationAppEntry appEntry);

	void update(boolean isEnabled, String lastUpdateTime, String packageName, int packageOwner);

	void updateMarkForAll(boolean isEnabled, String lastUpdateTime);

	NotificationAppEntry[] getAppListByUserId(int userId);

	NotificationAppEntry[] getAppListByType(int notiType);

	void deleteApp(int packageOwner, String packageName);

	void deleteAppListByType(int notiType);

	void deleteAppListByUserID(int packageOwner);

	void deleteAllData();
}
