/*
 * Delivers the accessory notification result through the given callback. Both methods call
 * onResponse right away on the caller's thread, whatever the type. A null callback is skipped.
 */
package com.samsung.accessory.torritix.controller;

import notification.NotificationType;

public class NotificationController {

    protected NotificationCallback notificationCallback;

    public interface NotificationCallback {
        void onResponse();
    }

    public void sendAccessoryNotification(NotificationCallback notificationCallback, NotificationType type) {
        if (notificationCallback != null) {
            notificationCallback.onResponse();
        }
    }

    public void removeAccessoryNotification(NotificationCallback notificationCallback) {
        if (notificationCallback != null) {
            notificationCallback.onResponse();
        }
    }
}
