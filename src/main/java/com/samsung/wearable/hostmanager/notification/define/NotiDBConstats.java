/*
 * Defines database file names, versions, column keys and CREATE TABLE statements for two stores:
 * per-device app data with an app-entry table and an alert-detail table, and a statistics store
 * with history tables. The create strings build SQL by joining the key constants, so renaming a
 * key changes the schema text. Both statements use IF NOT EXISTS, so running one on a database
 * that already has the table leaves that table unchanged.
 */
package com.samsung.wearable.hostmanager.notification.define;

public class NotiDBConstats {

    /**
     * Database Name, Version and some configurable features of Notification App Data DB
     *
     */
    public final static class AppData {

        /**
         * Same text as NSConstants.NOTI_APP_DATA_DB_NAME, the suffix that getNotiAppDataDbName
         * uses. This plain name has no device prefix.
         */
        public static final String DATABASE_NAME = "_notiAppData.db";
        public static final int DATABASE_VERSION = 2;

        /*
        * Key-values for app list and alert settings
         */
        public static final String KEY_USER_ID = "userId";
        public static final String KEY_PACKAGE = "packageName";
        public static final String KEY_APP_IS_ON_OFF = "appIsOnOff";
        public static final String KEY_SAME_AS_PHONE_ALERT = "sameAsPhoneAlert";
        public static final String KEY_ALERT_STYLE = "alertStyle";
        public static final String KEY_APP_NAME = "appName";
        public static final String KEY_IS_ENABLED = "isEnabled";
        public static final String KEY_APP_ID = "appId";
        public static final String KEY_NOTI_TYPE = "notiType";
        public static final String KEY_LAST_UPDATE_TIME = "lastUpdateTime";

        /**
         * Joins the type, an underscore, the ID and the suffix. For example, type W and ID 12 give
         * W_12_notiAppData.db, and a null argument is appended as the text null.
         */
        public static String getNotiAppDataDbName(String shortDeviceType, String deviceId) {
            return new StringBuffer("").append(shortDeviceType).append("_")
                    .append(deviceId).append(NSConstants.NOTI_APP_DATA_DB_NAME)
                    .toString();
        }

        public static final class NotificationAppData {
            public static String getCreateString() {
                // The composite key (userId, packageName) gives one package a separate row for
                // each user. A second insert of the same pair breaks the primary key.
                return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                        KEY_USER_ID + " INTEGER NOT NULL, " +
                        KEY_PACKAGE + " TEXT NOT NULL, " +
                        KEY_NOTI_TYPE + " INTEGER NOT NULL, " +
                        KEY_APP_ID + " INTEGER NOT NULL, " +
                        KEY_APP_NAME + " TEXT, " +
                        KEY_IS_ENABLED + " INTEGER NOT NULL, " +
                        KEY_LAST_UPDATE_TIME + " TEXT, " +
                        "PRIMARY KEY(" + KEY_USER_ID + ", " + KEY_PACKAGE + "))";
            }

            public static final String TABLE_NAME = "NotificationAppEntry";
        }

        public static class NotificationAppAlertData {
            public static final String getCreateString() {
                // Keyed by package only, with no user column, so all users share one alert row per
                // package. Columns left out of an insert take 1, 1 and 0.
                return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                        KEY_PACKAGE + " TEXT NOT NULL, " +
                        KEY_APP_IS_ON_OFF + " INTEGER DEFAULT 1 NOT NULL, " +
                        KEY_SAME_AS_PHONE_ALERT + " INTEGER DEFAULT 1 NOT NULL, " +
                        KEY_ALERT_STYLE + " INTEGER DEFAULT 0 NOT NULL, " +
                        "PRIMARY KEY(" + KEY_PACKAGE + ") )";
            }

            public static final String TABLE_NAME = "NotificationAlertDetail";
        }
    }

    public final static class Statistics {

        public static final String DATABASE_NAME = "NotificationStatistics.db";
        public static final int DATABASE_VERSION = 1;

        public static final String KEY_PACKAGE_NAME = "packageName";
        /**
         * Same column names as in AppData, but they belong to the separate statistics database
         * file.
         */
        public static final String KEY_USER_ID = "userId";
        public static final String KEY_TIMESTAMP = "timestamp";

        public static final class ReceivedNotification {

            public static final String TABLE_NAME = "NotificationHistory";
            private static final String KEY_REASON = "reason";
            private static final String KEY_IS_SEND = "isSend";
        }

        public static final class InstalledApp {

            public static final String TABLE_NAME = "InstalledAppHistory";
        }
    }
}
