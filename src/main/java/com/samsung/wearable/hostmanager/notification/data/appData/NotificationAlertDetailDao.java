/*
 * Declares storage operations for alert settings keyed by package name: reading one row or all
 * rows, inserting, updating, and deleting one row or all of them.
 */
package com.samsung.wearable.hostmanager.notification.data.appData;

public interface NotificationAlertDetailDao {

    void delete(String packageName);

    void deleteAllData();

    NotificationAlertDetail[] getAllDetailInformation();

    NotificationAlertDetail getDetailInformation(String packageName);

    void insert(NotificationAlertDetail notificationAlertDetail);

    void update(NotificationAlertDetail notificationAlertDetail);
}
