/*
 * Room data-access interface for the NotificationAppHistory table, which has one row per tracked
 * app. Callers write rows through the insert, update and delete methods and read them back whole
 * or as ranked lists of up to nine. Room generates the code, so each method's behavior comes from
 * its annotation.
 */
package com.samsung.wearable.hostmanager.notification.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.samsung.wearable.hostmanager.notification.database.entities.NotificationAppHistory

@Dao
abstract interface NotificationAppHistoryDao {

    @Insert
    fun insert(notiAppHistory: NotificationAppHistory)

    @Insert
    fun insertList(notiAppHistoryList: ArrayList<NotificationAppHistory>)

    @Update
    fun updateAppHistory(notiAppHistory: NotificationAppHistory)

    /**
     * Matches the row by rowId alone and ignores its other field values.
     */
    @Delete
    fun deleteNotiAppInfo(notiAppHistory: NotificationAppHistory)

    @Query("DELETE FROM NotificationAppHistory")
    fun deleteAllNotificationAppHistory()

    @Query("SELECT * FROM NotificationAppHistory")
    fun getNotiAppHistoryList(): ArrayList<NotificationAppHistory>

    //get most frequent App list in last 7 days.
    @Query("SELECT * FROM NotificationAppHistory ORDER BY notiCountInLastSevenDays DESC LIMIT 9")
    fun getMostFrequentNotificationAppList(): ArrayList<NotificationAppHistory>

    //get most recent App by last notification send time.
    @Query("SELECT * FROM NotificationAppHistory ORDER BY lastPostedNotiTimeStamp DESC LIMIT 9")
    fun getMostRecentNotificationAppList(): ArrayList<NotificationAppHistory>

    //check duplicate record
    @Query("SELECT * FROM NotificationAppHistory WHERE userId = :userId and packageName = :packageName")
    fun getAppHistoryByUserIdAndPackage(userId: Int, packageName: String): List<NotificationAppHistory>
}
