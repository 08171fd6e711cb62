/*
 * Empty abstract type with no members or behavior to inherit.
 */
package com.samsung.wearable.hostmanager.notification.apps;

public abstract class NotificationAppHelper {

}
