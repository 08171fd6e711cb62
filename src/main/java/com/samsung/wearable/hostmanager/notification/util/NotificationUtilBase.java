/*
 * Empty abstract base that declares no members and no behaviour.
 */
package com.samsung.wearable.hostmanager.notification.util;

public abstract class NotificationUtilBase {
}
