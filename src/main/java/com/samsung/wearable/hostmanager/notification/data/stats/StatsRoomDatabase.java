/*
 * Process-wide Room database for notification statistics, holding received-notification rows and
 * recently installed app rows in NotificationStatistics.db under the context from
 * FileEncryptionUtils.getEncryptionContext. Read methods query the DAOs on the caller's thread and
 * pass the results to NotificationDbUtil for filtering and conversion. Write methods queue a
 * Runnable with AsyncTask.execute, which runs tasks one at a time on the serial executor, so
 * writes apply in call order. Each write then calls BroadcastUtil.notifyStatisticsChanged, and the
 * two insert methods first prune rows seven days or older.
 */
package com.samsung.wearable.hostmanager.notification.data.stats;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.aidl.MostFrequentApp;
import com.samsung.wearable.hostmanager.aidl.NotificationHistory;
import com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification.ReceivedNotificationHistory;
import com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification.ReceivedNotificationHistoryDao;
import com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled.RecentlyInstalledHistory;
import com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled.RecentlyInstalledHistoryDao;
import com.samsung.wearable.hostmanager.notification.define.NSConstants;
import com.samsung.wearable.hostmanager.notification.util.BroadcastUtil;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;

import java.util.ArrayList;

public abstract class StatsRoomDatabase extends RoomDatabase {

    /**
     * volatile, so the unlocked first check in getDatabase sees a fully built object.
     */
    private static volatile StatsRoomDatabase instance;

    private static final String TAG = "StatsRoomDatabase";

    /**
     * Only drops the reference; the next getDatabase call builds a new instance.
     */
    public static void destroy() {
        instance = null;
    }

    /**
     * Double-checked locking: the lock is taken only while instance is null, and the second check
     * stops two threads that both saw null from building two databases. Later calls return the
     * existing instance whatever context they pass.
     */
    public static StatsRoomDatabase getDatabase(Context context, String serverId, String agent) {

        if (instance == null) {
            synchronized (StatsRoomDatabase.class) {
                if (instance == null) {
                    // The builder does not allow main-thread queries, so the synchronous read
                    // methods below must run off the main thread or Room throws
                    // IllegalStateException.
                    instance = Room.databaseBuilder(
                            FileEncryptionUtils.getEncryptionContext(context),
                            StatsRoomDatabase.class, "NotificationStatistics.db"
                    ).build();
                }
            }
        }

        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Runs the DAO query synchronously and maps each cursor row to a MostFrequentApp.
     */
    public ArrayList<MostFrequentApp> getFrequentNotificationApps() {
        return NotificationDbUtil.convertMostFrequentAppArrayList(
                receivedNotificationHistoryDao().getMostFrequentApps());
    }

    public ArrayList<NotificationHistory> getMostRecentApps(
            NSConstants.NotificationHistoryType type) {

        NSHMLog.FUNC_BEGIN(TAG, "getMostRecentApps");
        // Gives one entry per package and user from all stored rows, leaving out rows seven days
        // or older.
        return NotificationDbUtil.convertRecentlySentNotificationArrayList(
                receivedNotificationHistoryDao().getAllHistories());

    }

    public ArrayList<NotificationHistory> getRecentlyInstalledHistories() {
        return NotificationDbUtil.convertNotificationHistoryArrayList(
                recentlyInstalledHistoryDao().getAll());
     }

    public void insertReceivedNotificationHistory(
            final Context context,
            final ReceivedNotificationHistory history) {

        // Runs on the caller's thread before anything is queued, so ignored packages never reach
        // the database or trigger a broadcast.
        if (NotificationDbUtil.checkIgnoreCase(history.getPackageName())) {
            NSHMLog.w(TAG, "insertReceivedNotificationHistory", history.getPackageName() + " is ignore package.");
            return;
        }

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ReceivedNotificationHistoryDao dao = receivedNotificationHistoryDao();

                    //delete old histories
                    dao.deleteOldHistories(System.currentTimeMillis(),
                            604800000L);

                    ReceivedNotificationHistory lastReceivedNotification = dao.getLastNotification(
                            history.getUserId(), history.getPackageName()
                    );

                    // A notification within 1000 ms of the previous one for the same user and
                    // package is not stored, so a burst counts once.
                    if (!NotificationDbUtil.checkInTimeNotification(
                            history.getTimeStamp(), lastReceivedNotification
                    )) {
                        NSHMLog.w(TAG, "insertReceivedNotificationHistory", history.toString());
                        dao.insert(history);
                    }
                    // Sent even when the row was skipped; any exception is printed and ends the
                    // task before this broadcast.
                    BroadcastUtil.notifyStatisticsChanged(context);
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void insertRecentlyInstalledHistory(final Context context, final RecentlyInstalledHistory history) {
        // Has no try/catch, so a failing DAO call ends the task and no broadcast is sent.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                NSHMLog.w(TAG, "insertRecentlyInstalledHistory", history.toString());
                recentlyInstalledHistoryDao().deleteOldHistories(
                        System.currentTimeMillis(),
                        604800000L);
                recentlyInstalledHistoryDao().insert(history);
                BroadcastUtil.notifyStatisticsChanged(context);
            }
        });
    }

    public abstract ReceivedNotificationHistoryDao receivedNotificationHistoryDao();

    public abstract RecentlyInstalledHistoryDao recentlyInstalledHistoryDao();

    public void removeReceivedNotificationHistory(
            final Context context, final int userId, final String packageName) {

        // Deletes whatever rows the DAO matches for this user and package on the serial executor,
        // then broadcasts.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                NSHMLog.w(TAG, "removeReceivedNotificationHistory",
                        "userId: " + userId + ", packageName: " + packageName);
                receivedNotificationHistoryDao().delete(userId, packageName);
                BroadcastUtil.notifyStatisticsChanged(context);
            }
        });
    }

    public void removeRecentlyInstalledHistory(
            final Context context, final int userId, final String packageName) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                NSHMLog.w(TAG, "removeRecentlyInstalledHistory",
                        "userId: " + userId + ", packageName: " + packageName);
                recentlyInstalledHistoryDao().delete(userId, packageName);
                BroadcastUtil.notifyStatisticsChanged(context);
            }
        });
    }
}
