/*
 * A Room database with two tables, one of notification app entries and one of per-package alert
 * details, reached through one process-wide instance that getDatabase builds. The instance methods
 * use the two DAOs to turn NotificationApp and AlertSettings objects into table rows and back.
 * Most of them catch and log any exception and then return null or nothing, so callers see a
 * failure only as a missing result. getDatabase's build step, destroyInstance and clearDatabase
 * all hold the same class lock.
 */
package com.samsung.wearable.hostmanager.notification.data.appData;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.HMApplication;
import com.samsung.wearable.hostmanager.aidl.AlertSettings;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.notification.define.NSConstants;
import com.samsung.wearable.hostmanager.notification.define.NotiDBConstats;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;
import com.samsung.wearable.hostmanager.notification.util.Utils;
import com.samsung.wearable.providers.notification.log.NSLog;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDataRoomDatabase extends RoomDatabase {

    private static final String TAG = AppDataRoomDatabase.class.getSimpleName();

    /**
     * Volatile, so the unlocked null check in getDatabase sees an instance only after it is fully
     * built; destroyInstance sets it back to null.
     */
    private static volatile AppDataRoomDatabase mInstance;

    public abstract NotificationAppEntryDao notificationAppEntryDao();

    public abstract NotificationAlertDetailDao alertDetailDao();

    /**
     * Empties both tables through the DAOs, app entries first; if that first delete throws, the
     * alert details stay in place and only a log line is written.
     */
    public void deleteAllData() {
        NSHMLog.FUNC_BEGIN(TAG, "deleteAllData");
        try {
            notificationAppEntryDao().deleteAllData();
            alertDetailDao().deleteAllData();
        } catch (Exception e) {
            NSHMLog.e(TAG, "Exception in deleteAllData() - " + e.getMessage(), e);
        }
    }

    public void insertAlertSetting(final AlertSettings alertSettings) {
        // Runs the insert on AsyncTask's background executor, so this method returns before the
        // row is written, and an exception thrown there is not caught here.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                NotificationAlertDetail alertDetail = new NotificationAlertDetail(alertSettings);
                alertDetailDao().insert(alertDetail);
            }
        });
    }

    /**
     * The ids only name the database file when an instance is first built; later calls get the
     * cached instance whatever ids they pass, until destroyInstance clears it. The builder does
     * not allow main-thread queries, so Room rejects the synchronous DAO calls below on the main
     * thread.
     */
    public static AppDataRoomDatabase getDatabase(final Context context, String providerId, String peerID) {

        if (mInstance == null) {
            synchronized (AppDataRoomDatabase.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (mInstance == null) {
                    // With MIGRATION_1_2 registered, a version 1 file is upgraded to the version 2
                    // schema instead of making Room fail to open it.
                    mInstance =
                            Room.databaseBuilder(FileEncryptionUtils.getEncryptionContext(context),
                                    AppDataRoomDatabase.class,
                                    NotiDBConstats.AppData.getNotiAppDataDbName(providerId, peerID))
                                    .addMigrations(MIGRATION_1_2)
                                    .build();
                }
            }
        }
        return mInstance;
    }

    /**
     * Migration from Version 1 to Version 2 in AppDataBase.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            NSHMLog.FUNC_BEGIN(TAG, "MIGRATION_1_2");
            String tableName = "NotificationAppEntry";

            // Moves the old table aside so its rows survive while new tables are created under the
            // original name.
            database.execSQL("ALTER TABLE " + tableName + " RENAME TO old" + tableName);
            database.execSQL(NotiDBConstats.AppData.NotificationAppData.getCreateString());
            // Both create statements come from NotiDBConstats; the tables they make must match the
            // layout the open helper validates after migrating, or Room refuses to open the
            // database.
            database.execSQL(NotiDBConstats.AppData.NotificationAppAlertData.getCreateString());

            // The copy goes by position, not by name: the seven old columns, such as package and
            // marked, fill the new table's columns in their declared order, so that order must
            // line up with this select list.
            database.execSQL("INSERT INTO " + tableName + " SELECT userId, package, notiType, appId, entryName, marked, lastUpdateTime FROM old" + tableName);

            // The old table is dropped only after its rows have been copied.
            database.execSQL("DROP TABLE old" + tableName);
            NSHMLog.FUNC_END(TAG, "MIGRATION_1_2");
        }
    };

    /**
     * Use this method to retrieve the app list based on Noti Type and Map it to a @NotificationApp object
     *
     * @param type NotiType
     * @return list of NotificationApp
     */
    public ArrayList<NotificationApp> getAppListByType(int type) {
        NSHMLog.i(TAG, "getAppListByType() called for type: " + NSConstants.getNotiTypeString(type));
        try {
            // When no rows match or a DAO call throws, the method returns null rather than an
            // empty list, so callers must check for null.
            NotificationAppEntry[] appEntries = notificationAppEntryDao().getAppListByType(type);
            if (appEntries != null && appEntries.length > 0) {
                ArrayList<NotificationApp> appList = new ArrayList<>();
                NSHMLog.i(TAG, "getAppListByType() - appEntries count: " + appEntries.length);
                for (NotificationAppEntry entry : appEntries) {
                    NotificationApp app = new NotificationApp();
                    app.setUserId(entry.getUserId());
                    app.setPackageName(entry.getPackageName());
                    app.setAppType(entry.getNotiType());
                    app.setAppId(entry.getAppId());
                    app.setLabel(entry.getAppName());
                    // isEnabled is stored as an int, and only 1 maps to marked; a stored 0 or 2
                    // both give an unmarked app.
                    app.setMark(entry.getIsEnabled() == 1);
                    app.setLastUpdateTimeDb(entry.getLastUpdateTime());
                    appList.add(app);
                }
                NSHMLog.i(TAG, "getAppListByType", "returns appList size: " + appList.size());
                return appList;
            } else {
                NSHMLog.i(TAG, "getAppListByType", "appEntries is null or empty");
            }
        } catch (Exception e) {
            NSHMLog.e(TAG, "Exception in getAppListByType() - " + e.getMessage(), e);
        }
        NSHMLog.i(TAG, "getAppListByType", "returns null");
        return null;
    }

    /**
     * Uses the same row mapping and the same null-on-empty rule as getAppListByType, but filters
     * by user id, and its exception log has no stack trace.
     */
    public ArrayList<NotificationApp> getAppListByUserId(int userID) {
        NSHMLog.i(TAG, "getAppListByUserId", "userID: " + userID);
        try {
            NotificationAppEntry[] appEntries = notificationAppEntryDao().getAppListByUserId(userID);
            if (appEntries != null && appEntries.length > 0) {
                ArrayList<NotificationApp> appList = new ArrayList<>();

                NSHMLog.i(TAG, "getAppListByUserId", "app count: " + appEntries.length);
                for (NotificationAppEntry entry : appEntries) {
                    NotificationApp app = new NotificationApp();
                    app.setUserId(entry.getUserId());
                    app.setPackageName(entry.getPackageName());
                    app.setAppType(entry.getNotiType());
                    app.setAppId(entry.getAppId());
                    app.setLabel(entry.getAppName());
                    app.setMark(entry.getIsEnabled() == 1);
                    app.setLastUpdateTimeDb(entry.getLastUpdateTime());
                    appList.add(app);
                }
                return appList;
            } else {
                NSHMLog.i(TAG, "getAppListByUserId", "appEntries is null or empty");
            }
        } catch (Exception e) {
            NSHMLog.e(TAG, "getAppListByUserId", "exception for UserID: " + userID + ", message: " + e.getMessage());
        }

        NSHMLog.i(TAG, "getAppListByUserId", "return null for userID: " + userID);
        return null;
    }

    /**
     * Use this method to replace the app if present in db based on unique combination of
     * packageName & userId
     */
    public void replaceApp(int notiType, NotificationApp app) {
        NSHMLog.i(TAG, "replaceApp called for app: " + app.toString());
        try {
            // The mark is stored as 1 or 0. The table's primary key is userId plus packageName,
            // the pair the method comment refers to.
            NotificationAppEntry appEntry = new NotificationAppEntry(notiType, app.getUserId(), app.getPackageName(),
                    app.getLabel(), app.getAppId(), (app.getMark() ? 1 : 0), app.getLastUpdateTime());
            notificationAppEntryDao().insert(appEntry);
        } catch (Exception e) {
            NSHMLog.e(TAG, "Exception in replaceApp() - " + e.getMessage(), e);
        }
    }

    /**
     * Each map entry gets its own insert with no surrounding transaction. If one app fails, it is
     * logged and the rest are still written, so a failure leaves a partial update rather than
     * none.
     */
    public void replaceAppList(int notiType, ConcurrentHashMap<NotificationApp.Key, NotificationApp> appMap) {
        NSHMLog.i(TAG, "replaceAppList called for type: " + notiType + ", map size: " + appMap.size());
        for (NotificationApp app : appMap.values()) {
            NSHMLog.i(TAG, app.toString());
        }

        for (NotificationApp app : appMap.values()) {
            try {
                NotificationAppEntry appEntry = new NotificationAppEntry(notiType, app.getUserId(), app.getPackageName(),
                        app.getLabel(), app.getAppId(), (app.getMark() ? 1 : 0), app.getLastUpdateTime());
                notificationAppEntryDao().insert(appEntry);
                // Notify marked alarm items on Samsung devices
                if ((Utils.isSamsungDevice() && (notiType == 1)) &&
                        (app.getPackageName().equals("alarm")) && app.getMark()) {
                    Utils.notifyListItemUpdated(HMApplication.getAppContext().getApplicationContext(),
                            app.getAppId(), app.getMark(), false);
                }
            } catch (Exception e) {
                NSHMLog.e(TAG, "Exception in replaceAppList() - for app: (" + app.getUserId() + ", " + app.getPackageName() + ")", e);
            }
        }
    }

    public void deleteAppListByType(int notiType) {
        NSHMLog.i(TAG, "deleteAppListByType() - list: " + NSConstants.getNotiTypeString(notiType));
        try {
            notificationAppEntryDao().deleteAppListByType(notiType);
        } catch (Exception e) {
            NSHMLog.e(TAG, "Exception in deleteAppListByType() - " + e.getMessage(), e);
        }
    }

    /**
     * Unlike the other deletes, a failure here is logged at info level and without the stack
     * trace.
     */
    public void deleteAppListByUserId(int userID) {
        NSHMLog.i(TAG, "deleteAppListByUserId", "userId: " + userID);
        try {
            notificationAppEntryDao().deleteAppListByUserID(userID);
        } catch (Exception e) {
            NSHMLog.i(TAG, "deleteAppListByUserId", "exception for userId: " + userID + ", message: " + e.getMessage());
        }
    }

    public void deleteApp(NotificationApp app) {
        // A null app is logged and ignored; any other app's row is found by user id and package
        // name, the same pair as the table's key.
        if (app == null) {
            NSHMLog.e(TAG, "deleteApp() - app null");
            return;
        }
        NSHMLog.i(TAG, "deleteApp() - " + app.toString());
        try {
            notificationAppEntryDao().deleteApp(app.getUserId(), app.getPackageName());
        } catch (Exception e) {
            NSHMLog.e(TAG, "Exception in deleteApp() - " + e.getMessage(), e);
        }
    }

    /**
     * Marks or Un-Marks all apps.
     */
    public void updateMarkForAll(boolean isEnabled, String lastUpdatedTime) {
        NSHMLog.i(TAG, "updateMarkForAll() - isEnabled: " + isEnabled);
        try {
            // The time string goes to the DAO as given; no time is made here.
            notificationAppEntryDao().updateMarkForAll(isEnabled, lastUpdatedTime);
        } catch (Exception e) {
            NSHMLog.e(TAG, "Exception in updateMarkForAll() - " + e.getMessage(), e);
        }
    }

    public void updateAppMark(NotificationApp app) {
        // A null app returns silently; otherwise the mark and last update time are written for the
        // row matching package name and user id.
        if (app == null) return;

        NSHMLog.i(TAG, "updateAppMark() called for: " + app.toString());
        try {
            notificationAppEntryDao().update(app.getMark(), app.getLastUpdateTime(), app.getPackageName(), app.getUserId());
        } catch (Exception e) {
            NSHMLog.e(TAG, "Exception in updateAppMark() - " + e.getMessage(), e);
        }
    }

    /**
     * Closes the cached instance and drops the reference. The next getDatabase builds a new
     * instance, possibly for different ids.
     */
    public static void destroyInstance() {
        // This holds the same lock as getDatabase's build step, so a new instance is never built
        // while the old one is being closed.
        synchronized (AppDataRoomDatabase.class) {
            if (mInstance != null) {
                mInstance.close();
            }
            mInstance = null;
        }
    }

    public static void clearDatabase() {
        NSLog.i(TAG, "clearDatabase");

        // Only rows are removed; the instance stays open and cached. When no instance exists yet,
        // nothing is deleted.
        synchronized (AppDataRoomDatabase.class) {
            try {
                if (mInstance != null) {
                    mInstance.deleteAllData();
                } else {
                    NSLog.i(TAG, "mInstance is null, could not clear database");
                }
            } catch (Exception e) {
                NSLog.i(TAG, "exception occurred " + e.getMessage());
            }
        }
    }

    public NotificationAlertDetail getAlertDetail(String packageName) {
        NSLog.i(TAG, "getAlertDetail - packageName: " + packageName);
        try {
            // Returns the stored row for the package, or null when there is none or the lookup
            // throws.
            NotificationAlertDetail detailInformation = alertDetailDao().getDetailInformation(packageName);
            if (detailInformation != null) {
                NSLog.i(TAG, "getAlertDetail - package: " + packageName + " detailInformation: " + detailInformation);
                return detailInformation;
            } else {
                NSLog.i(TAG, "getAlertDetail - no alert detail info stored in db for: " + packageName);
            }
        }catch (Exception e) {
            NSLog.e(TAG, "getAlertDetail - exception: " + e.getMessage());
        }
        return null;
    }

    public ArrayList<AlertSettings> getAllAlertDetail() {
        // Unlike the app list methods, this returns an empty list instead of null when there are
        // no rows, and it does not catch DAO exceptions, so they reach the caller.
        ArrayList<AlertSettings> alertList = new ArrayList<>();
        NotificationAlertDetail[] detailList = alertDetailDao().getAllDetailInformation();

        if (detailList != null && detailList.length > 0) {
            for (NotificationAlertDetail detail : detailList) {
                alertList.add(convertAlertSettings(detail));
            }
        } else {
            NSHMLog.e(TAG, "getAllAlertDetail() - detailList is null");
        }

        return alertList;
    }

    private AlertSettings convertAlertSettings(NotificationAlertDetail notiDetail){
        // Only a stored 1 turns the on/off and same-as-phone flags true; the alert style integer
        // is copied as it is.
        return new AlertSettings(notiDetail.getPackageName(),
                notiDetail.getAppIsOnOff() == 1,
                notiDetail.getSameAsPhoneAlert() == 1,
                notiDetail.getAlertStyle());
    }

}
