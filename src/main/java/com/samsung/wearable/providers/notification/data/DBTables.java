/*
 * Builds the SQL text and column projections for two tables, an icon cache and a notification
 * store, from string constants and static helpers. Each nested class pairs a table name and its
 * column keys with a CREATE statement and a projection array over the same columns. Schema
 * creation runs getCreateString; upgrading an older icon table runs getAlterQuery1_2 instead,
 * since the CREATE text already has the hash column. Cursor column indices follow the projection
 * order, not the CREATE order.
 */
package com.samsung.wearable.providers.notification.data;

public class DBTables {

  /**
   * Every column key here appears once in getCreateString and once in getSelectString, so adding a
   * column means editing all three places.
   */
  public static class TABLE_IMAGE_CACHE {

    public static final String TABLE_NAME = "NotiAppIcon";

    public static final String KEY_URI_ID = "uriId";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_IMAGE_WIDTH = "imageWidth";
    public static final String KEY_IMAGE_HEIGHT = "imageHeight";
    public static final String KEY_IMAGE_TYPE = "imageType";
    public static final String KEY_IMAGE = "image";
    public static final String KEY_IS_DEFAULT_APP = "is_default_app";
    public static final String KEY_IS_SYNCED = "is_synced";
    public static final String KEY_ICON_HASH = "image_hash";

    /**
     * Adds only the image_hash column, so it is for tables created before that column was in
     * getCreateString; SQLite rejects it on a table made by the current CREATE text because the
     * column already exists.
     */
    public static String getAlterQuery1_2() {
      return "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + KEY_ICON_HASH + " TEXT " ;
    }

    public static String getCreateString() {
      // AUTOINCREMENT on uriId makes SQLite hand out ids that are never reused, even after rows
      // are deleted; the two flag columns take 0 when an insert leaves them out.
      return "CREATE TABLE " + TABLE_NAME + "("
          + KEY_URI_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
          + KEY_PACKAGE_NAME + " TEXT, "
          + KEY_USER_ID + " INTEGER, "
          + KEY_APP_ID + " INTEGER, "
          + KEY_IMAGE_WIDTH + " INTEGER, "
          + KEY_IMAGE_HEIGHT + " INTEGER, "
          + KEY_IMAGE_TYPE + " INTEGER, "
          + KEY_IMAGE + " BLOB, "
          + KEY_IS_DEFAULT_APP + " INTEGER DEFAULT 0, "
          + KEY_IS_SYNCED + " INTEGER DEFAULT 0, "
          + KEY_ICON_HASH + " TEXT)";
    }

    public static String[] getSelectString() {
      // A new array is built on each call, so a caller can change its copy without affecting
      // others; the order matches the CREATE statement, so index 0 is uriId and index 10 is
      // image_hash.
      String[] query = {
          KEY_URI_ID,
          KEY_PACKAGE_NAME,
          KEY_USER_ID,
          KEY_APP_ID,
          KEY_IMAGE_WIDTH,
          KEY_IMAGE_HEIGHT,
          KEY_IMAGE_TYPE,
          KEY_IMAGE,
          KEY_IS_DEFAULT_APP,
          KEY_IS_SYNCED,
          KEY_ICON_HASH
      };
      return query;
    }

  }

  public static class TABLE_NOTIFICATION {

    public static final String TABLE_NAME = "NotiData";

    public static final String KEY_ID = "seqId";
    public static final String KEY_NOTI_ID = "notiId";
    public static final String KEY_NOTI_TAG = "notiTag";
    public static final String KEY_TIME = "time";
    public static final String KEY_WINDOW_ID = "windowId";
    public static final String KEY_APP_PACKAGE = "applicationPackage";
    public static final String KEY_APP_USER_ID = "applicationUserId";
    public static final String KEY_LINE1 = "line1";
    public static final String KEY_LINE2 = "line2";
    public static final String KEY_STATUS = "status";
    public static final String KEY_BUNDLE = "bundleBlob";
    public static final String KEY_COLOR = "color";
    public static final String KEY_SENT_TO_GEAR = "sentToGear";
    public static final String KEY_REPLY_ACTION_ID = "replyActionId";
    public static final String KEY_REPLY_ACTION_KEY = "replyActionKey";
    public static final String KEY_APP_NAME = "appname";
    public static final String KEY_ICON_URL = "iconurl";
    public static final String KEY_ELIGIBLE_FOR_SYNC = "eligibleForSync";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_APP_ICON_NEWLY_ADDED = "appIconNewlyAdded";


    public static String getCreateString() {
      // seqId is a plain INTEGER PRIMARY KEY, an alias of the SQLite rowid, so an insert without
      // it gets the next rowid; sentToGear defaults to 0 and replyActionId to -1 when not
      // supplied.
      return "CREATE TABLE " + TABLE_NAME + "("
          + KEY_ID + " INTEGER PRIMARY KEY, "
          + KEY_WINDOW_ID + " TEXT, "
          + KEY_APP_PACKAGE + " TEXT, "
          + KEY_NOTI_ID + " INTEGER, "
          + KEY_NOTI_TAG + " TEXT, "
          + KEY_APP_USER_ID + " INTEGER, "
          + KEY_LINE1 + " TEXT, "
          + KEY_LINE2 + " TEXT, "
          + KEY_STATUS + " INTEGER, "
          + KEY_BUNDLE + " TEXT, "
          + KEY_TIME + " TEXT, "
          + KEY_COLOR + " INTEGER, "
          + KEY_SENT_TO_GEAR + " INTEGER DEFAULT 0, "
          + KEY_REPLY_ACTION_ID + " INTEGER DEFAULT -1, "
          + KEY_REPLY_ACTION_KEY + " TEXT, "
          + KEY_APP_NAME + " TEXT, "
          + KEY_ICON_URL + " TEXT,  "
          + KEY_ELIGIBLE_FOR_SYNC + " TEXT, "
          + KEY_APP_ID + " INTEGER, "
          + KEY_CATEGORY + " TEXT, "
          + KEY_APP_ICON_NEWLY_ADDED + " INTEGER"
          + ")";
    }

    public static String[] getSelectString() {
      // Order differs from the CREATE statement: notiId is index 1 here but the fourth column in
      // the table, so cursor reads must use indices from this array or look columns up by name.
      String[] notiSelection = {
          KEY_ID,
          KEY_NOTI_ID,
          KEY_NOTI_TAG,
          KEY_TIME,
          KEY_WINDOW_ID,
          KEY_APP_PACKAGE,
          KEY_APP_USER_ID,
          KEY_LINE1,
          KEY_LINE2,
          KEY_STATUS,
          KEY_BUNDLE,
          KEY_COLOR,
          KEY_SENT_TO_GEAR,
          KEY_REPLY_ACTION_ID,
          KEY_REPLY_ACTION_KEY,
          KEY_APP_NAME,
          KEY_ICON_URL,
          KEY_ELIGIBLE_FOR_SYNC,
          KEY_APP_ID,
          KEY_CATEGORY,
          KEY_APP_ICON_NEWLY_ADDED
      };
      return notiSelection;
    }
  }
}
