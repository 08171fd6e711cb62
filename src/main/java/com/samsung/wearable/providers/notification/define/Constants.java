/*
 * Collects shared constants for the notification plugin: intent action strings, package and
 * component names, status codes for syncing notifications, and small enums. NotificationSyncStatus
 * and AlertStyle turn stored integers back into names or enum values, each with a fallback for
 * unknown input.
 */
package com.samsung.wearable.providers.notification.define;

public class Constants {
  public static final String STR_LOW_BATTERY = "low_battery";

  /**
   * Text used where a null value must be stored or compared as a string; NotificationData starts
   * its last-connected device with it.
   */
  public static final String NULL_STRING = "NULL";
  public static final String NULL_INDICATOR = "#%_VALUE_NULL_%#";

  public static final String BAND_SCREEN_STATUS = "com.samsung.android.modenplugin.intent.action.BAND_SCREEN_STATUS";
  public static final String BAND_WEAR_STATUS = "com.samsung.android.modenplugin.intent.action.BAND_WEAR_STATUS";
  public static final String BAND_BATTERY_STATUS = "com.samsung.android.app.watchmanager.widget.getwearablebatterystatus.LEVEL";

  public static final String[] SEND_GROUP_SUMMARY_NOTI_LIST = new String[]{"com.android.mms", "com.google.android.gm"};

  /**
   * Equals 262,144 (1024 × 256).
   */
  public static final int MEMDB_SEQUENCE_NUMBER_RANGE = 1024 * 256;

  /**
   * Codes 0 through 6, one per state; toString maps each back to its constant name for logs.
   */
  public static class NotificationSyncStatus {
    public static final int NOTIFICATION_PENDING = 0;
    public static final int NOTIFICATION_READ = 1;
    public static final int NOTIFICATION_DISMISS = 2;
    public static final int NOTIFICATION_SENT = 3;
    public static final int NOTIFICATION_SENT_WITH_POPUP = 4;
    public static final int NOTIFICATION_PENDING_READ = 5;
    public static final int NOTI_SENT_BUT_NO_CONFIRMATION_YET = 6;

    /**
     * Any code outside 0 to 6, such as 7 or -1, falls to the default branch and yields "UNKNOWN"
     * instead of throwing.
     */
    public static String toString(int status) {
      switch (status) {
        case NOTIFICATION_PENDING:
          return "NOTIFICATION_PENDING";
        case NOTIFICATION_READ:
          return "NOTIFICATION_READ";
        case NOTIFICATION_DISMISS:
          return "NOTIFICATION_DISMISS";
        case NOTIFICATION_SENT:
          return "NOTIFICATION_SENT";
        case NOTIFICATION_SENT_WITH_POPUP:
          return "NOTIFICATION_SENT_WITH_POPUP";
        case NOTIFICATION_PENDING_READ:
          return "NOTIFICATION_PENDING_READ";
        case NOTI_SENT_BUT_NO_CONFIRMATION_YET:
            return "NOTI_SENT_BUT_NO_CONFIRMATION_YET";
        default:
          return "UNKNOWN";
      }
    }
  }

  /**
   * Pairs each style with a fixed id, Alert 0 and Silent 1, so the stored number does not depend
   * on declaration order.
   */
  public enum AlertStyle {
    Alert(0), Silent(1);
    private int id;

    AlertStyle(int id) {
      this.id = id;
    }

    public int getId() {
      return this.id;
    }

    /**
     * Scans values() in declaration order and returns the first style whose id matches; an unknown
     * id falls back to Alert, so getItem(1) gives Silent while getItem(7) gives Alert.
     */
    public static AlertStyle getItem(int id) {
      for (AlertStyle item : AlertStyle.values()) {
        if (item.getId() == id) {
          return item;
        }
      }
      return Alert;
    }
  }

  public static final int AFTER_CONNECTION = 1;
  public static final int NOT_AFTER_CONNECTION = 0;

  public static final String PACKAGE_NAME = "com.samsung.wearable.fit3plugin";

  /**
   * Flattened component name in package/class form; the part before the slash equals PACKAGE_NAME.
   */
  public static final String NOTIFICATION_LISTENER_NAME = "com.samsung.wearable.fit3plugin/com.samsung.wearable.providers.notification.eventhandler.NotificationListener";

  /**
   * Same action text as the platform's Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, which opens
   * the screen where the user grants notification access.
   */
  public static final String NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

  public static final int NOTI_NEW_WITH_POPUP = 0;
  public static final int NOTI_NEW_WITH_NO_POPUP = 1;
  public static final int NOTI_WITH_DND = 2;

  public static final int RECOVER_EFFECTS = 0;

  public static final String TRANSPORTING_NOTIFICATION_ITEM_PERM = "com.samsung.accessory.permission.TRANSPORTING_NOTIFICATION_ITEM";

  /**
   * Keys for extras that name a notification's package and id.
   */
  public static class BundleFields {
    public static final String NOTI_PACKAGE_NAME = "NOTIFICATION_PACKAGE_NAME";
    public static final String NOTI_ID = "NOTIFICATION_ID";
  }

  public static class CustomExternalIntents {
    public static final String ACTION_PROVIDER_RECENTLY_RECEIVED_HISTORY_WRITE = "com.samsung.android.providers.notification.ACTION_PROVIDER_RECENTLY_RECEIVED_HISTORY_WRITE";
    public static final String ACTION_HOST_MANAGER_SERVICE_START = "com.samsung.android.hostmanager.service.START";
    public static final String ACTION_NOTIFICATION_APP_NAME_UPDATE = "android.intent.hostmanager.action.NOTIFICATION_APP_NAME_UPDATE";
    //from Knox
    public static final String ACTION_NOTIFICATION_POLICY_CHANGED = "samsung.knox.intent.action.NOTIFICATION_POLICY_CHANGED";
    public static final String ACTION_REMOVED_NOTIFICATION = "com.samsung.android.hostmanager.provider.sanotificationservice.ACTION_REMOVED_NOTIFICATION";
    public static final String ACTION_CLEAR_NOTIFICATION_FROM_GEAR = "com.samsung.accessory.goproviders.sanotificationservice.ACTION_REMOVE_MISSED_CALL_NOTI_FOR_NON_SAMSUNG";
    public static final String ACTION_SEND_LAUNCH = "com.samsung.accessory.intent.action.LAUNCH_NOTIFICATION_ITEM";
    public static final String ACTION_SEND_SBN_OBJECT = "com.samsung.android.hostmanager.provider.sanotificationservice.ACTION_SEND_SBN_OBJECT";

    public static final String ACTION_DUMP_NOTI = "com.samsung.android.hostmanager.notification.ACTION_DUMP_NOTI";
    public static final String ACTION_COVER_OPEN = "com.samsung.cover.OPEN";
    public static final String ACTION_DEVICE_RESET = "com.sec.android.app.MGR_B_SETUPWIZARD_FINISHED_MESSAGAE_REQ";
  }

}
