/*
 * Manages one SQLite file per device for a cached table of notification app icons, and passes
 * notification records through to one in-memory store shared by every instance. Instances are
 * cached by a "deviceType_deviceId" key, and the first constructor builds the shared store. All
 * icon-table work in every instance goes through one fair single-permit semaphore. Each
 * getReadableLock or getWritableLock that returns a database must be followed by exactly one
 * releaseLock, which closes the handle and returns the permit. closeMemoryDbLock drops the
 * instance from the cache and frees the shared store once no instance is left.
 */
package com.samsung.wearable.providers.notification.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.providers.notification.define.NotificationIconData;
import com.samsung.wearable.providers.notification.define.NotificationUnit;
import com.samsung.wearable.providers.notification.log.NSLog;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * The schema is created in onCreate and moved between versions in onUpgrade; the notification
 * methods touch only the shared memory store, not this file.
 */
public class DBProvider extends SQLiteOpenHelper {
    /**
     * Existing version-1 files get the 1-to-2 alter query in onUpgrade when next opened.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * Appended to the key, so deviceType "watch" and deviceId "42" give the file
     * "watch_42_notificationManager.db".
     */
    private static final String DATABASE_NAME = "_notificationManager.db";
    private static final String TAG = "DBProvider";

    /**
     * Holds the last id returned by addNotification; it is only logged and returned.
     */
    private int incrementalId = 0;

    /**
     * Shared by every instance. The first constructor creates it, and closeMemoryDbLock releases
     * it and sets it to null once the instance map is empty.
     */
    private static volatile DBMemory mDBMemory;
    /**
     * Entries are added in getInstance and removed in closeMemoryDbLock, both while holding the
     * DBProvider.class lock.
     */
    private static volatile HashMap<String, DBProvider> mInstanceTable = new HashMap<String, DBProvider>();

    /**
     * Matches the map key used in getInstance, so closeMemoryDbLock can remove exactly this entry.
     */
    private String mInstanceKey = null;

    /**
     * The single permit is static, so icon-table reads and writes across every device instance run
     * one at a time, and fairness hands the permit out in arrival order.
     */
    private static final Semaphore providerDbLock = new Semaphore(1, true);

    private DBProvider(Context context, String deviceType, String deviceId) {
        super(context, getDBName(deviceType, deviceId), null, DATABASE_VERSION);

        mInstanceKey = deviceType + "_" + deviceId;

        // Double-checked creation. The volatile field makes the new store visible to other
        // threads, and the lock on DBMemory.class stops two constructors from building two stores.
        if(mDBMemory == null) {
            synchronized (DBMemory.class) {
                if (mDBMemory == null) {
                    mDBMemory = new DBMemory(FileEncryptionUtils.getEncryptionContext(context));
                }
            }
        }
    }

    /**
     * Returns the text after the last underscore, so "icon_app_12" gives "12". String.split drops
     * trailing empty parts, so "a_b_" gives "b". A null URL, or one with no underscore, gives an
     * empty string.
     */
    private String getAppIdFromIconUrl(String iconUrl) {
        if (iconUrl != null) {
            String[] aryLocalTemp = iconUrl.split("_");
            
            if (aryLocalTemp.length > 1) {
                return aryLocalTemp[aryLocalTemp.length - 1];
            }
        }
        
        return "";
    }

    private static String getDBName(String deviceType, String deviceId) {
        String dbName = deviceType + "_" + deviceId + DATABASE_NAME;
        NSLog.e(TAG, "getDBName - " + dbName);
        return dbName;
    }

    /**
     * Double-checked lookup: the first map read takes no lock, and the second read and the insert
     * run under the class lock, so one key gets one instance.
     */
    public static DBProvider getInstance(Context context, String deviceType, String deviceId) {
        DBProvider retInstance = mInstanceTable.get(deviceType + "_" + deviceId);

        if(retInstance == null) {
            synchronized (DBProvider.class) {
                retInstance = mInstanceTable.get(deviceType + "_" + deviceId);

                if(retInstance == null) {
                    retInstance = new DBProvider(context, deviceType, deviceId);
                    mInstanceTable.put(deviceType + "_" + deviceId, retInstance);
                }
            }
        }
        return retInstance;
    }

    /**
     * The shared store assigns the id; this method only records it and logs it.
     */
    public int addNotification(NotificationUnit notificationUnit) {
        incrementalId = mDBMemory.addNotification(notificationUnit);
        NSLog.i(TAG, "incremental ID:" + incrementalId);
        return incrementalId;
    }

    public boolean checkDuplicationNotification(NotificationUnit notificationUnit) {
        return mDBMemory.checkDuplicationNotification(notificationUnit);
    }

    /**
     * Same as the full overload, with isDefaultApp set to 0.
     */
    public boolean addImageToCache(String packageName, int userId, int appId, int imageWidth, int imageHeight,
                                   int imageType, byte[] image, String hashVal) {
        return addImageToCache(packageName, userId, appId, imageWidth, imageHeight,
                imageType, image, 0, hashVal);
    }

    public boolean addImageToCache(String packageName, int userId, int appId, int imageWidth, int imageHeight,
                                   int imageType, byte[] image, int isDefaultApp, String hashVal) {
        // Rejected before locking, so no permit is taken for an empty image.
        if (image == null || image.length == 0) {
            NSLog.e(TAG, "addImageToCache image is null or empty.");
            return false;
        }

        // Null means the wait for the permit was interrupted or the file failed to open; in both
        // cases getWritableLock holds no permit on return.
        SQLiteDatabase writableDb = getWritableLock();
        if (writableDb == null) {
            NSLog.e(TAG, "Error getting DB in addImageToCache");
            return false;
        }

        long ret = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("packageName", packageName);
            values.put("userId", userId);
            values.put("appId", appId);
            values.put("imageWidth", imageWidth);
            values.put("imageHeight", imageHeight);
            values.put("imageType", imageType);
            values.put("image", image);
            values.put("is_default_app", isDefaultApp);
            values.put("image_hash", hashVal);
            // insert reports failure by returning -1. An exception is caught below and also leaves
            // ret at -1, so either way the method returns false.
            ret = writableDb.insert("NotiAppIcon", null, values);
            if (ret == -1) {
                NSLog.i(TAG, "Failed to cache image");
            }
        } catch(Exception excp) {
            NSLog.e(TAG, excp.getMessage());
        } finally {
            // Runs on success and on failure alike, so the permit is always returned once it was
            // taken.
            releaseLock(writableDb);
        }
        return ret != -1;
    }

    /**
     * This drops only this instance's key, and releases the shared memory store once no cached
     * instance remains. A later getInstance for this key builds a new instance, and its
     * constructor creates a fresh memory store if none remains.
     */
    public void closeMemoryDbLock() {
        NSLog.i(TAG, "Close memoryDB writable lock");
        // Uses the same lock as getInstance, so the removal and the empty-map check cannot
        // interleave with another thread creating or caching an instance.
        synchronized (DBProvider.class) {
            if(mInstanceKey != null) {
                mInstanceTable.remove(mInstanceKey);
            }

            if(mDBMemory != null && mInstanceTable.isEmpty()) {
                mDBMemory.releaseDb();
                mDBMemory = null;
            }
        }
    }

    /**
     * Removes every cached icon. On an exception, the catch logs it, then the finally block
     * releases the lock, and only then does the exception reach the caller.
     */
    public void deleteAllNotificationIcons() {
        NSLog.i(TAG, "deleteAllNotificationIcons");
        SQLiteDatabase writableDb = getWritableLock();

        if (writableDb == null) {
            NSLog.e(TAG, "Error getting DB in deleteImageForApp");
            return;
        }

        try {
            int count = writableDb.delete("NotiAppIcon", null, null);
            NSLog.i(TAG, "deleteImageForApp() - delete count: " + count);
        } catch (Exception e) {
            NSLog.e(TAG, "deleteImageForApp() - error : " + e.toString());
            throw e;
        } finally {
            releaseLock(writableDb);
        }
    }

    public void deleteImageForApp(String packageName, int userId) {
        NSLog.i(TAG, "deleteImageForApp(packageName: " + packageName +
                ", userId: " + userId + ")");

        SQLiteDatabase writableDb = getWritableLock();

        if (writableDb == null) {
            NSLog.e(TAG, "Error getting DB in deleteImageForApp");
            return;
        }

        try {
            // userId is bound as text, so userId 0 becomes the argument "0".
            int count = writableDb.delete("NotiAppIcon", "packageName=? AND userId=?",
                    new String[] {packageName, String.valueOf(userId)});
            NSLog.i(TAG, "deleteImageForApp() - delete count: " + count);
        } catch (Exception e) {
            NSLog.e(TAG, "deleteImageForApp() - error : " + e.toString());
            throw e;
        } finally {
            releaseLock(writableDb);
        }
    }

    /**
     * Keeps only the rows whose imageType equals the argument and deletes all others.
     */
    public void deleteImageForNotMatchingImageType(int imageType) {
        NSLog.i(TAG, "deleteImageForNotMatchingImageType(imageType: " +
                imageType + ")");

        SQLiteDatabase writableDb = getWritableLock();

        if (writableDb == null) {
            NSLog.e(TAG, "Error getting DB in deleteImageForNotMatchingImageType");
            return;
        }

        try {
            int count = writableDb.delete("NotiAppIcon", "imageType!=?",
                    new String[] {String.valueOf(imageType)});
            NSLog.i(TAG, "deleteImageForNotMatchingImageType() - " +
                    "delete count: " + count);
        } catch (Exception e) {
            NSLog.e(TAG, "deleteImageForNotMatchingImageType() - error : " +
                    e.toString());
            throw e;
        } finally {
            releaseLock(writableDb);
        }
    }

    public void deleteImageForNotMatchingSize(int imageWidth, int imageHeight) {
        NSLog.i(TAG, "deleteImageForNotMatchingSize(imageWidth: " +
                imageWidth + ", imageHeight: " + imageHeight + ")");

        SQLiteDatabase writableDb = getWritableLock();

        if (writableDb == null) {
            NSLog.e(TAG, "Error getting DB in deleteImageForNotMatchingSize");
            return;
        }

        try {
            // A row is deleted if either dimension differs, so passing 48 by 48 removes a 48 by 64
            // row.
            int count = writableDb.delete("NotiAppIcon",
                    "imageWidth!=? OR imageHeight!=?",
                    new String[] {String.valueOf(imageWidth), String.valueOf(imageHeight)});
            NSLog.i(TAG, "deleteImageForNotMatchingSize() - delete count: " + count);
        } catch (Exception e) {
            NSLog.e(TAG, "deleteImageForNotMatchingSize() - error : " +
                    e.toString());
            throw e;
        } finally {
            releaseLock(writableDb);
        }
    }

    /**
     * This method and the other one-line notification methods below pass straight through to the
     * shared memory store and take no semaphore.
     */
    public void deleteNotificationbySequenceNumber(int seq_num) {
        mDBMemory.deleteNotificationbySequenceNumber(seq_num);
    }

    public List<NotificationUnit> getNotificationByPackageAndUser(NotificationUnit unit) {
        return mDBMemory.getNotificationByPackageAndUser(unit);
    }

    public NotificationUnit getNotificationBySequenceId(int id) {
        return mDBMemory.getNotificationByDBID(id);
    }

    /**
     * Looks icons up by the appId parsed from the URL plus size and type. It returns null only
     * when the lock cannot be obtained. When no row matches, or the query throws, it releases the
     * lock and then throws IllegalStateException.
     */
    public byte[] getCachedImage(String imageUrl, int imageWidth,
                                 int imageHeight, int imageType) {
        String appId = getAppIdFromIconUrl(imageUrl);
        SQLiteDatabase readableDb = getReadableLock();

        if (readableDb == null) {
            NSLog.e(TAG, "Error getting DB in getCachedImageByUri");
            return null;
        }

        Cursor cursor = null;
        NSLog.i(TAG, "getCachedImage()" +
                " - appId: " + appId +
                ", imageWidth: " + imageWidth +
                ", imageHeight: " + imageHeight +
                ", imageType: " + imageType);

        try {
            cursor = readableDb.query("NotiAppIcon", new String[]{"image"},
                    "appId=? AND imageWidth=? AND imageHeight=? AND imageType=?",
                    new String[]{appId, String.valueOf(imageWidth),
                            String.valueOf(imageHeight), String.valueOf(imageType)
                    }, null, null, null, null);

            // If several rows match, only the first is returned.
            if (cursor != null && cursor.moveToFirst()) {
                int colIndex = cursor.getColumnIndex("image");
                byte[] channelData = cursor.getBlob(colIndex);

                NSLog.w2(TAG, "Image URI : "+imageUrl+" image size : "+channelData.length);
                // Returning here still runs the finally block, so the cursor is closed and the
                // permit released.
                return channelData;
            }
        } catch (Exception e) {
            NSLog.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            releaseLock(readableDb);
        }

        // Reached when no row matched or when the catch above swallowed a query error.
        throw new IllegalStateException("No data for id " + imageUrl +
                " in image");
    }

    /**
     * Has the same lookup and the same null-or-exception contract as getCachedImage, but reads the
     * stored hash instead of the image bytes.
     */
    public String getCachedImageHashvalue(String imageUrl, int imageWidth,
                                 int imageHeight, int imageType) {
        String appId = getAppIdFromIconUrl(imageUrl);
        SQLiteDatabase readableDb = getReadableLock();

        if (readableDb == null) {
            NSLog.e(TAG, "Error getting DB in getCachedImageHashvalue");
            return null;
        }

        Cursor cursor = null;
        NSLog.i(TAG, "getCachedImageHashvalue()" +
                " - appId: " + appId +
                ", imageWidth: " + imageWidth +
                ", imageHeight: " + imageHeight +
                ", imageType: " + imageType);

        try {
            cursor = readableDb.query("NotiAppIcon", new String[]{"image_hash"},
                    "appId=? AND imageWidth=? AND imageHeight=? AND imageType=?",
                    new String[]{appId, String.valueOf(imageWidth),
                            String.valueOf(imageHeight), String.valueOf(imageType)
                    }, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int colIndex = cursor.getColumnIndex("image_hash");
                String imageHashval = cursor.getString(colIndex);

                NSLog.w2(TAG, "Image URI : "+imageUrl+" hash value : "+imageHashval);
                return imageHashval;
            }
        } catch (Exception e) {
            NSLog.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            releaseLock(readableDb);
        }

        throw new IllegalStateException("No data for id " + imageUrl +
                " in image");
    }

    /**
     * Returns one entry per row, so an app with icons in two sizes appears twice. It returns an
     * empty list when there are no rows or the query fails, and null when the lock cannot be
     * obtained.
     */
    public ArrayList<String> getImageAppList() {
        ArrayList<String> appList = new ArrayList<String>();

        SQLiteDatabase readableDb = getReadableLock();

        if (readableDb == null) {
            NSLog.e(TAG, "Error getting DB in getCachedImageHashvalue");
            return null;
        }

        Cursor cursor = null;

        try {
            cursor = readableDb.query("NotiAppIcon", new String[]{"appId"},
                    null, null, null, null, null, null);

            if (cursor != null && cursor.getCount() >0) {
                if (cursor.moveToFirst()) {
                    do {
                        appList.add(cursor.getString(cursor.getColumnIndex("appId")));
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            NSLog.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            releaseLock(readableDb);
        }

        return appList;
    }

    public NotificationUnit getNotificationbyWindowId(String window_id) {
       return mDBMemory.getNotificationByWindowId(window_id);
    }

    public List<NotificationUnit> getNotificationsByStatus(int status) {
        return mDBMemory.getNotificationsByStatus(status);
    }

    /**
     * Blocks until the shared permit is free. On success the caller holds the permit and must call
     * releaseLock. If the wait is interrupted, or opening the file throws, it returns null with no
     * permit held.
     */
    public SQLiteDatabase getReadableLock() {
        SQLiteDatabase database = null;
        try {
            providerDbLock.acquire();
        } catch (InterruptedException e) {
            NSLog.e(TAG, "Error in locking in getReadableLock");
            e.printStackTrace();
            return null;
        }
        try {
            database = getReadableDatabase();
        } catch (Exception e) {
            NSLog.e(TAG, "Error in opening db in getReadableLock");
            e.printStackTrace();
            providerDbLock.release();
        }
        return database;
    }

    public List<NotificationUnit> getSentNotifications() {
        // Status 4 results are appended onto the list returned for status 3, so status 3 entries
        // come first.
        List<NotificationUnit> notiList = getNotificationsByStatus(3);
        notiList.addAll(getNotificationsByStatus(4));
        return notiList;
    }

    /**
     * Returns the first row flagged as a default app with is_synced still 0, or null when there is
     * none, on a query error or when the lock fails.
     */
    public NotificationIconData getUnsentDefaultApp() {
        SQLiteDatabase readableDb = getReadableLock();
        if (readableDb == null) {
            NSLog.e(TAG, "Error getting DB in getUnsentDefaultApp");
            return null;
        }
        Cursor cursor = null;
        NotificationIconData notiIconData = null;
        try {
            cursor = readableDb.query("NotiAppIcon",
                    DBTables.TABLE_IMAGE_CACHE.getSelectString(),
                    "is_default_app=? AND is_synced=?",
                    new String[]{String.valueOf(1), String.valueOf(0)}, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                notiIconData = new NotificationIconData();
                notiIconData.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
                notiIconData.setUserId(cursor.getInt(cursor.getColumnIndex("userId")));
                notiIconData.setAppId(cursor.getInt(cursor.getColumnIndex("appId")));
                notiIconData.setImage(cursor.getBlob(cursor.getColumnIndex("image")));
            }
        } catch (Exception e) {
            NSLog.e(TAG, "error in getUnsentDefaultApp()", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            releaseLock(readableDb);
        }
        return notiIconData;
    }

    /**
     * Takes the same permit as getReadableLock, so a read and a write never overlap, even across
     * device instances.
     */
    public SQLiteDatabase getWritableLock() {
        SQLiteDatabase database = null;
        try {
            providerDbLock.acquire();
        } catch (InterruptedException e) {
            NSLog.e(TAG, "Error in locking in getWritableLock");
            e.printStackTrace();
            return null;
        }
        try {
            database = getWritableDatabase();
        } catch (Exception e) {
            NSLog.e(TAG, "Error in opening db in getWritableLock");
            e.printStackTrace();
            providerDbLock.release();
        }
        return database;
    }

    public boolean getSentInfoExists(int sequence_id) {
        return mDBMemory.getSentInfoExists(sequence_id);
    }

    public List<NotificationUnit>getSentNotificationsExcludingSequenceNumberList(ArrayList<Integer> seqIdList) {
        return mDBMemory.getSentNotificationsExcludingSequenceNumberList(seqIdList);
    }

    public ArrayList<Integer> getSequenceIdOfSingleWindowId(String id) {
        return mDBMemory.getAllSequenceIdOfSingleWindowId(id);
    }

    public HashMap<Integer, String> getSequencesByStatusForSync(int status) {
        return mDBMemory.getSequencesByStatusForSync(status);
    }

    /**
     * A row counts as cached only when all six columns match exactly. Lock failures and query
     * errors both give false.
     */
    public boolean isImageCached(String packageName, int userId,
                                 int appId, int imageWidth, int imageHeight,
                                 int imageType) {
        boolean isCached = false;
        SQLiteDatabase readableDb = getReadableLock();

        if (readableDb == null) {
            NSLog.e(TAG, "Error getting DB in isImageCached");
            return isCached;
        }

        Cursor cursor = null;

        try {
            cursor = readableDb.query("NotiAppIcon", new String[]{"image"},
                    "packageName=? AND userId=? AND appId=? AND imageWidth=? AND imageHeight=? AND imageType=?",
                    new String[]{packageName, String.valueOf(userId), String.valueOf(appId),
                    String.valueOf(imageWidth), String.valueOf(imageHeight), String.valueOf(imageType)
            }, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                isCached = true;
            }
        } catch (Exception e) {
            NSLog.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            releaseLock(readableDb);
        }

        return isCached;
    }

    /**
     * Sets is_synced to 1 on every row with the parsed appId, whatever its package, size or type;
     * getUnsentDefaultApp then skips those rows.
     */
    public void markAppIconSent(String imageUrl) {
        NSLog.i(TAG, "markAppIconSent(iconUrl: " + imageUrl + ")");
        String appId = getAppIdFromIconUrl(imageUrl);
        NSLog.i(TAG, "markAppIconSent() appId: " + appId);
        SQLiteDatabase mDB = null;
        try {
            mDB = getWritableLock();
            if (mDB != null) {
                ContentValues values = new ContentValues();
                values.put("is_synced", 1);

                int count = mDB.update("NotiAppIcon", values,
                        "appId=?", new String[] {appId});
                NSLog.i(TAG, "markAppIconSent() - update count: " + count);
            } else {
                NSLog.e(TAG, "Error getting DB in markAppIconSent");
            }
        } catch (Exception e) {
            NSLog.e(TAG, "error in markAppIconSent()", e);
        } finally {
            // getWritableLock returns null with no permit held, so only a non-null handle is
            // released.
            if (mDB != null) {
                releaseLock(mDB);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase mDB) {
        NSLog.FUNC_BEGIN(TAG, "onCreate");
        mDB.execSQL(DBTables.TABLE_IMAGE_CACHE.getCreateString());
        NSLog.FUNC_END(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase mDB, int oldVersion, int newVersion) {
        NSLog.FUNC_BEGIN(TAG, "onUpgrade " + oldVersion + " -> " + newVersion);
        // Only the step to version 2 does work, and only from version 1. A call from 1 to 2 runs
        // the alter query, while any other new version only logs in the default branch.
        if (newVersion > oldVersion) {
            switch (newVersion) {
                case 2:
                    if (oldVersion == 1) {
                        mDB.execSQL(DBTables.TABLE_IMAGE_CACHE.getAlterQuery1_2());
                    }
                    break;
                default:
                    NSLog.i(TAG, "Default case for Upgrade");
            }
        }
    }

    public void printRecords(PrintWriter writer) {
        // Prints nothing after closeMemoryDbLock has released the shared store.
        if (mDBMemory != null) {
            NSLog.e(TAG, "printRecords");
            mDBMemory.printRecords(writer);
        }
    }

    /**
     * Closes the handle so the next get*Lock call reopens it through the helper, then returns the
     * permit. It must run exactly once per non-null handle from getReadableLock or
     * getWritableLock.
     */
    public void releaseLock(SQLiteDatabase database) {
        database.close();
        providerDbLock.release();
    }

    public void updateNotificationStatus(int sequence_id, int status) {
        mDBMemory.updateNotificationStatus(sequence_id, status);
    }
}
