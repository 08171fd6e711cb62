/*
 * Groups the intent actions each event-handler category listens for into string arrays, next to an
 * enum naming those categories. Most actions come from Constants, mixed with platform Intent and
 * NotificationManager actions and a few literal strings.
 */
package com.samsung.wearable.providers.notification.define;

import android.app.NotificationManager;
import android.content.Intent;

public class EventHandlerType {

  /**
   * Only four of these categories have an action array below.
   */
  public enum Event {
    ALL,
    NOTIFICATION,
    SAP,
    MUSIC,
    KNOX,
    HMSAP,
    ACCESSORY,
    NOTIEVENT
  }

  public static final String[] KNOX_EVENT = new String[] {

      Constants.CustomExternalIntents.ACTION_NOTIFICATION_POLICY_CHANGED };

  public static final String[] ACCESSORY_EVENT = new String[] {
      Constants.CustomExternalIntents.ACTION_COVER_OPEN,
      Intent.ACTION_DOCK_EVENT};

  public static final String[] HMSAP_EVENT = new String[] { Constants.CustomExternalIntents.ACTION_DEVICE_RESET,
      Constants.CustomExternalIntents.ACTION_NOTIFICATION_APP_NAME_UPDATE,
      "com.samsung.android.app.watchmanager.widget.SAPCONNECT",
      Constants.BAND_BATTERY_STATUS,
      Constants.BAND_WEAR_STATUS,
      Constants.BAND_SCREEN_STATUS
  };

  /**
   * The trailing comma after the last action is allowed in a Java array initializer and adds no
   * element, so the array holds ten actions.
   */
  public static final String[] NOTIFICATION_EVENT = new String[] { Intent.ACTION_PACKAGE_ADDED,
      Intent.ACTION_PACKAGE_REMOVED,
      Intent.ACTION_SCREEN_ON,
      Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT,
      Intent.ACTION_SHUTDOWN,
      "android.intent.hostmanager.action.NOTIFICATION_SILENT_PHONE_ALERT_OPTION",
      "com.samsung.android.plugin.BACKUP_LOG",
      Constants.CustomExternalIntents.ACTION_DUMP_NOTI,
      NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED,};

  public static final int EVENT_REQUEST_DUMP = 1002;

}
