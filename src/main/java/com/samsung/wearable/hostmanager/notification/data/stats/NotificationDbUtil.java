/*
 * Static helpers that sit between the statistics database and the AIDL result types, turning a
 * Cursor of per-package counts, arrays of stored history rows, or a JSON list kept in shared
 * preferences into ArrayLists of MostFrequentApp or NotificationHistory. Two of the array
 * converters drop rows whose timestamp is seven days or more in the past, and the
 * sent-notification converter also keeps only one row per package and user. The remaining helpers
 * decide whether a package is ignored, whether a notification arrived within one second of the
 * previous one, and what schema version a database file has. No helper keeps state between calls.
 */
package com.samsung.wearable.hostmanager.notification.data.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.samsung.wearable.app.watchmanager.plugin.libfactory.util.FileEncryptionUtils;
import com.samsung.wearable.hostmanager.aidl.MostFrequentApp;
import com.samsung.wearable.hostmanager.aidl.NotificationApp;
import com.samsung.wearable.hostmanager.aidl.NotificationHistory;
import com.samsung.wearable.hostmanager.notification.data.stats.receivedNotification.ReceivedNotificationHistory;
import com.samsung.wearable.hostmanager.notification.data.stats.recentlyInstalled.RecentlyInstalledHistory;
import com.samsung.wearable.hostmanager.notification.define.NotificationSentOrBlockData;
import com.samsung.wearable.hostmanager.notification.util.NSHMLog;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationDbUtil {

    private static final String TAG = "NotificationDbUtil";

    /**
     * Compares against the two system package names case-insensitively, so "ANDROID" is ignored as
     * well; a null packageName throws here.
     */
    public static boolean checkIgnoreCase(String packageName) {
        return packageName.equalsIgnoreCase("com.android.systemui")
                || packageName.equalsIgnoreCase("android");
    }

    /**
     * Returns true only when a previous row exists and the two timestamps differ by less than 1000
     * ms in either direction; with no previous row the result is false, so StatsRoomDatabase
     * stores the first notification. Example: previous 10000 and new 10600 give 600 and true,
     * while new 11200 gives 1200 and false.
     */
    public static boolean checkInTimeNotification(long timeStamp,
            ReceivedNotificationHistory lastReceivedHistory) {

        boolean isInTimeNotification = false;

        if (lastReceivedHistory != null) {
            long diffTime = Math.abs(timeStamp - lastReceivedHistory.getTimeStamp());
            NSHMLog.w(TAG, "checkInTimeNotification", "diffTime from previous message: " + diffTime,
                    false);
            if (diffTime < 1000) {
                isInTimeNotification = true;
            }
        }

        return isInTimeNotification;
    }

    /**
     * True when the row is less than 604800000 ms (seven days) older than now; a row exactly seven
     * days old is rejected, and a future timestamp makes the difference negative, so it counts as
     * valid.
     */
    private static boolean checkValidHistory(long currentTimeStamp, long historyTimeStamp) {
        return (604800000L > currentTimeStamp - historyTimeStamp);
    }

    /**
     * Walks the cursor from its first row and maps each row in order; a null or empty cursor
     * yields an empty list, and the cursor ends up moved past its last row.
     */
    public static ArrayList<MostFrequentApp> convertMostFrequentAppArrayList(Cursor cursor) {

        ArrayList<MostFrequentApp> list = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    MostFrequentApp content = convertReceivedNotificationCountByPackage(cursor);
                    list.add(content);

                } while (cursor.moveToNext());
            }
        }

        return list;
    }

    /**
     * Copies each recently installed row into a NotificationHistory without send flag or reason,
     * skipping rows seven days or older. Now is sampled once, so every row is judged against the
     * same instant, and null or empty input gives an empty list.
     */
    public static ArrayList<NotificationHistory> convertNotificationHistoryArrayList(
            RecentlyInstalledHistory[] histories) {

        ArrayList<NotificationHistory> list = new ArrayList<>();
        long currentTimeStamp = System.currentTimeMillis();

        if (histories != null && histories.length > 0) {
            for (RecentlyInstalledHistory history : histories) {

                if (checkValidHistory(currentTimeStamp, history.getTimeStamp())) {
                    list.add(
                            new NotificationHistory(
                                    history.getUserId(),
                                    history.getPackageName(),
                                    history.getTimeStamp()
                            )
                    );
                }
            }
        }

        return list;
    }

    /**
     * Reads by column name, so the query behind the cursor must return columns named exactly
     * userId, packageName and COUNT(*); getColumnIndex gives -1 for a missing name.
     */
    private static MostFrequentApp convertReceivedNotificationCountByPackage(Cursor cursor) {

        return new MostFrequentApp(
                cursor.getInt(cursor.getColumnIndex("userId")),
                cursor.getString(cursor.getColumnIndex("packageName")),
                cursor.getInt(cursor.getColumnIndex("COUNT(*)"))
        );
    }

    public static ArrayList<NotificationHistory> convertRecentlySentNotificationArrayList(
            ReceivedNotificationHistory[] histories) {

        ArrayList<NotificationHistory> list = new ArrayList<>();
        // Remembers which (packageName, userId) pairs have already produced an entry.
        HashMap<NotificationApp.Key, ReceivedNotificationHistory> map = new HashMap<>();
        long currentTimeStamp = System.currentTimeMillis();

        if (histories != null && histories.length > 0) {
            NSHMLog.i(TAG, "convertNotificationHistoryArrayList() - histories.length: " + histories.length);
            for (ReceivedNotificationHistory history : histories) {

                if (checkValidHistory(currentTimeStamp, history.getTimeStamp())) {
                    NotificationApp.Key key = new NotificationApp.Key(history.getPackageName(), history.getUserId());
                    // Only the first row met for a pair in array order is kept. Example: [A/user0
                    // at 100, A/user0 at 50, B/user0 at 90] gives A at 100 and B at 90.
                    if (map.get(key) == null) {

                        NSHMLog.i(TAG, "history - " + history.toString());
                        list.add(
                                new NotificationHistory(
                                        history.getUserId(),
                                        history.getPackageName(),
                                        history.isSend(),
                                        history.getReason(),
                                        history.getTimeStamp()
                                )
                        );
                        map.put(key, history);
                    }
                }
            }
        }

        return list;
    }

    public static int getDataBaseVersion(String path) {

        int version = -1;

        // Opens the file read-only and closes it through try-with-resources; a missing or
        // unreadable file lands in the catch, so the method returns -1.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            version = db.getVersion();
        } catch (Exception e) {
            NSHMLog.e(TAG, "exception in getDataBaseVersion()", e);
        }

        NSHMLog.i(TAG, "getDataBaseVersion() - " + path + ",  version: " + version);
        return version;
    }

    public static ArrayList<NotificationHistory> getInstalledAppsOnPreference(Context context) {

        //Get recently installed apps from Shared Preference
        ArrayList<NotificationHistory> arrayList = new ArrayList<>();

        Context encryptionContext = FileEncryptionUtils.getEncryptionContext(context);
        SharedPreferences preferences = encryptionContext
                .getSharedPreferences(
                        "recent_installed_app",
                        Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE
                );

        // With no stored value this is null, and Gson's fromJson returns null for null input,
        // which the length check below turns into an empty list. Malformed JSON makes fromJson
        // throw, and nothing here catches it.
        String listQueueJson = preferences.getString(
                "listQueue", null
        );

        Gson gson = new Gson();
        NotificationSentOrBlockData[] arrayFromPreferences = gson.fromJson(
                listQueueJson,
                NotificationSentOrBlockData[].class
        );

        if (arrayFromPreferences != null && arrayFromPreferences.length > 0) {
            // Unlike convertNotificationHistoryArrayList, these entries get no age filter.
            for (NotificationSentOrBlockData app : arrayFromPreferences) {
                arrayList.add(
                        new NotificationHistory(
                                app.getUserId(), app.getPackageName(), app.getTimeStamp()
                        )
                );
            }
        }

        return arrayList;
    }
}
