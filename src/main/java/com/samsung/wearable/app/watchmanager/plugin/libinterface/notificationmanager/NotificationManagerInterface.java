/*
 * Declares per-user package-list operations (add, remove, replace, read), an exception-contacts
 * read, a per-package blocked check and two hint-state requests. Methods that take a Context and
 * userId act on the list of the given user.
 */
package com.samsung.wearable.app.watchmanager.plugin.libinterface.notificationmanager;

import android.content.Context;
import android.service.notification.NotificationListenerService;

import java.util.List;

public interface NotificationManagerInterface {

    boolean addWearableAppToList(Context contextWm, int userId, String packageName);

    boolean removeWearableAppFromList(Context contextWm, int userId, String packageName);

    /**
     * Replaces the list in one call, unlike the single-package add and remove above.
     */
    boolean setWearableAppList(Context contextWm, int userId, List<String> unauthorisedNotificationAppList);

    List<String> getWearableAppList(Context contextWm, int userId);

    List<String> getExceptionContacts(Context contextWm);

    boolean semIsNotificationsBlockedForPackage(Context contextWm, int userId, String packageName);

    /**
     * Returns nothing, whereas the Context-based form below returns a boolean.
     */
    void updateHintStateUsingSystemAPI(NotificationListenerService wearNotificationListener, int state);

    boolean requestListenerHintsForSamsungAboveROS(Context contextWn, int state);
}
